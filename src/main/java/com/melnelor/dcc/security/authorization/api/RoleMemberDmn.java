/*
 * Domain service over RoleMemberEntity rows keyed by Integer, linking a role GUID to a member GUID
 * of a given member type. It queries those links from either side, role to members or member to
 * roles. It also deletes links in batches, reorders members and generates sort numbers.
 */
package com.melnelor.dcc.security.authorization.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.authorization.Role;
import com.melnelor.dcc.security.api.authorization.RoleMember;
import com.melnelor.dcc.security.authorization.impl.jpa.RoleMemberEntity;

import java.util.Collection;
import java.util.List;

public interface RoleMemberDmn extends GenericDmn<RoleMemberEntity,Integer> {

	/**
	 * Takes a nullable Integer member type.
	 */
	void checkMemberType(Integer memberType);
	void deleteMembersFromRole(String roleGuid, Collection<String> userGuids);

	//查询角色的成员
	List<RoleMember> getMembersByType(String roleGuid, Integer memberType);

	/**
	 * Batch form of the previous method: it spans several roles and also takes a collection of
	 * order types.
	 */
	List<RoleMember> getMembersByType(Collection<String> roleGuids, Integer memberType, Collection<Integer> orderTypes);

	RoleMemberEntity getByRoleAndMember(String roleGuid, Integer memberType, String memberGuid);

	//查询用户的角色
	List<RoleMember> getByRolesAndMember(Collection<String> roleGuids, Integer memberType, String userGuid);

    void deleteRolesFromMember(Collection<String> roleGuids, Integer memberType, String memberGuid);

	/**
	 * Two overloads: one sets a single member's order number, the other sets order numbers for two
	 * members, from and to, in one call.
	 */
	void changeMemberSort(String fromGuid, Integer orderNo);

	void changeMemberSort(String fromGuid, Integer orderNo, String toGuid, Integer orderNo1);

	Collection<Integer> getTypes(Collection<Integer> memberTypes);

	/**
	 * Produces a sort number for a new member under parentGuid, taking a maxNumber argument.
	 */
	Integer genSortNo(String parentGuid, Integer maxNumber);

	RoleMemberEntity getEntity(String roleGuid, String memberGuid,Integer memberType);

	List<Role> getRoleOfMember(Collection<String> memberGuid, List<Integer> memberTypes);

	List<String> getRolesHasMember();

	int countByRoleGuid(String roleGuid);

	List<RoleMember> getByMemberGuid(String memberGuid);

	List<User> getUserByRoleMutexNot(List<Integer> roleMutexes);

	/**
	 * Deletes every role link of the given member GUID.
	 */
	void deleteByMembereGuid(String targetGuid);

	Collection<RoleMember> getByMemberGuidIn(Collection<String> userGuid);

	boolean existsByRoleGuidAndMemberGuid(String roleGuid, String memberGuid);
}
