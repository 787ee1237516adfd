/*
 * Service contract for saving realms and operations, adding and modifying functions, and querying
 * organisations and function children by realm. It also deletes realms or apps, either by a single
 * GUID or by a list of GUIDs.
 */
package com.melnelor.dcc.security.authorization.api;

import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.authorization.FunctionDTO;
import com.melnelor.dcc.security.api.authorization.OperationDTO;
import com.melnelor.dcc.security.api.authorization.RealmDTO;

import java.util.List;

public interface AuthroizationService
{
	RealmDTO saveRealm(RealmDTO realmDTO);

	OperationDTO saveOperation(OperationDTO operationDTO);

	FunctionDTO addFunction(FunctionDTO functionDTO);
	
	FunctionDTO modifyFunction(FunctionDTO functionDTO);
	
	String prepareFunction(String realmGuid, String parentGuid, String name);

	List<OrgDTO> getOrgsByRealm(String realmGuid, int orgType);

	List<OrgDTO> getOrgsByRealmPrepare(String realmGuid, int orgType);

	List<FunctionDTO> getFunctionChildren(String id, int functionType, Boolean installed, String realm);
	/**
	 * 删除租户信息
	 * @param ids
	 */
	void deleteRealmByGuid(List<String> ids);

	/**
	 * Single-GUID overload of the list delete above; deleteAppByGuid and deleteAppByGuids pair the
	 * same way.
	 */
	void deleteRealmByGuid(String id);

	void deleteAppByGuid(String id);

	void deleteAppByGuids(List<String> ids);
}
