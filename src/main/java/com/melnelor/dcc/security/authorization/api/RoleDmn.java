/*
 * Domain service over RoleEntity rows keyed by Integer. It covers role create, read, modify and
 * delete, plus lookups by name, parent, realm and role-type list. Listing methods return either
 * Role or RoleDTO, and paged ones return Spring Data Page. Most paged methods take a page number
 * and size, while the last two take a Pageable.
 */
package com.melnelor.dcc.security.authorization.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dcc.security.api.authorization.Role;
import com.melnelor.dcc.security.api.authorization.RoleDTO;
import com.melnelor.dcc.security.authorization.impl.jpa.RoleEntity;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface RoleDmn extends GenericDmn<RoleEntity,Integer> {

	/**
	 * resetSql is passed as a string together with the root GUID, role types and role GUID.
	 */
	String prepare(String rootGuid, List<Integer> roleTypes, String roleGuid, String resetSql);

	Role addRole(Role role);

	Role getRole(String roleGuid);

	/**
	 * Takes a single String of role GUIDs even though the name is plural.
	 */
	void deleteRole(String roleGuids);

	Role modifyRole(Role role);

	List<Role> getAvailableRolesByOrg(String orgGuid);

	List<Role> getRolesByName(String key,Collection<String> realmGuids, List<Integer> roleTypes);

	List<Role> getRolesOfRoleByGuid(Collection<String> guids, Collection<String> types, List<Integer> roleTypes);

	List<Role> getByTypes(List<Integer> roleTypes);

	Page<Role> pageByTypes(int page, int pageSize, List<Integer> roleTypes);

	Page<Role> pageAll(int page, int pageSize);

	List<Role> getByName(String name);

	List<Role> getByNames(List<String> names);

	Role getOneByName(String name);

	/**
	 * roleType is a boxed Integer, so callers can pass null, unlike the int roleType in
	 * getTypesAndRealmGuid.
	 */
	Page<Role> pageSearch(int pageNo, int pageSize, Integer roleType, String key, Collection<String> realmGuids);

    List<Role> getRoleChildPrepare(List<String> roleGuids, List<Integer> roleTypes);

	List<RoleDTO> listByRealmGuids(List<String> realmGuids);

	List<Role> listByRealmsAndTypes(List<String> realmGuids, List<Integer> roleTypes);

	Page<Role> pageByRealmsAndTypes(int pageNo, int pageSize, List<String> realmGuids, List<Integer> roleTypes);

	List<RoleDTO> getByParentGuid(String parentGuid);

	Page<RoleDTO> pageChildren(int pageNo, int pageSize, String roleGuid);

	int countByRealmGuid(String realmGuid);

	List<RoleDTO> getChildren(String parentGuid, List<Integer> ruleTypes);

	/**
	 * Lists a realm's roles of the given types, leaving out the GUIDs in notRoleGuids.
	 */
	List<Role> getByRealmGuidAndRoleTypeInAndGuidNotIn(String realmGuid, List<Integer> roleTypes, List<String> notRoleGuids);

	long countByRoleNamePrefix(String rolePrefix);

	/**
	 * Paged with Pageable, restricted to one realm and one role type, and excluding the listed
	 * role GUIDs. getTypesAndRealmGuid is the same query without the exclusion.
	 */
	Page<Role> getTypesAndRealmGuidAndGuidNotIn(Pageable pageable, String realmGuid, int roleType, List<String> roleGuids);

	Page<Role> getTypesAndRealmGuid(Pageable pageable, String realmGuid, int roleType);
}
