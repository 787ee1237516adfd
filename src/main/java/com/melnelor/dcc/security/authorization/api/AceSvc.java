/*
 * Contract for access control entries (ACEs) that grant a subject, such as a user or role, an
 * operation on a resource. It also covers the queries built on those entries: URL permissions,
 * functions, realms, organisations and users. Subjects are identified in three ways across the
 * methods: login name, user GUID or role GUID. The resource queries share one filter set: resource
 * type, operation codes, realm GUID, a notStrict flag, a filterByRealm switch and a sort string.
 */
package com.melnelor.dcc.security.authorization.api;

import com.melnelor.dcc.security.api.TreeNodeDTO;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.SimpleUserDTO;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.authorization.Ace;
import com.melnelor.dcc.security.api.authorization.Function;
import com.melnelor.dcc.security.api.authorization.FunctionDTO;
import com.melnelor.dcc.security.api.authorization.Realm;
import com.melnelor.dcc.security.api.authorization.Resource;
import com.melnelor.dcc.security.auth.api.CurrentAction;

import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Page;

public interface AceSvc {
    /**
     * Interface constants are implicitly public static final. This one holds the Chinese display
     * text for a user's own authority source.
     */
    public static final String AUTH_SRC_USER_SELF = "自身权限";

    Set<String> getUrlPermissionsOfUserByLoginName(String userName);

    /**
     * The two add overloads differ only in parameter shape: this one is keyed by action and
     * resource, the next by user and target.
     */
    Ace add(int actionType, String resourceGuid, String actionGuid, int resourceType, String operation);

    Ace add(String userGuid, int userType, String targetGuid, String operation, int authSrc);

    /**
     * Takes both a single targetGuid and a targetGuids list, with resourceGuids passed as one
     * String.
     */
    List<Ace> batchSet(CurrentAction currentAction, String targetGuid, String resourceGuid, int role, String resourceGuids, int authSrc, List<String> targetGuids);

    Ace delete(String resourceGuid, String operation);

    List<Ace> getByUserGuidAndResourceGuid(String userGuid, String resourceGuid);

    List<Ace> getByRoleGuidAndResourceType(String userGuid, int resourceType);

    List<Ace> getByUserNameAndResourceType(String loginName, int resourceType);

    List<Ace> getByLoginName(String loginName);

    Set<Function> getPermissionsByLoginName(String loginName);

    List<Realm> getRealmsByLoginName(String loginName);

    /**
     * The getResourcesOf* variants take the same filters and differ in how the subject is given.
     * This one takes a User object, the next two take a GUID or login name, and the last takes a
     * role GUID. The GUID and role variants return a raw Set.
     */
    Set<Resource> getResourcesOfUser(User operator, int resourceType, List<Integer> operations, String realmGuid, int notStrict, boolean filterByRealm, String sort);

    Set getResourcesOfUserByGuid(String userGuid, int resourceType, List<Integer> operations, String realmGuid, int notStrict, boolean filterByRealm, String sort);

    Set<Resource> getResourcesOfUserByLoginName(String loginName, int resourceType, List<Integer> operations, String realmGuid, int notStrict, boolean filterByRealm, String sort);

    Set getResourcesOfRole(String roleGuid, int resourceType, List<Integer> operations, String realmGuid, int notStrict, boolean filterByRealm, String sort);

    List getOperationsOfUserResource(String resourceGuid, String loginName);

    List getAuthzBySubjectGuid(String subjectGuid, String resourceGuid, int subjectType);

    List<Org> getOrgsByRealm(String realmGuid);

    List<OrgDTO> getOrgsOfRealmOfUserByGuid(String userGuid);

    List<FunctionDTO> getFunctionsOfUserByGuid(String userGuid, String pid);

    List<User> listUsersOfRealmByGuid(String realmGuid);

    Page<User> pageUsersOfRealmByGuid(int page, int pageSize, String realmGuid);

    /**
     * Revokes by subject GUID.
     */
    void revokeBySubject(String subjectGuid);

    List<TreeNodeDTO> getSubjectByAuth(String resourceGuid, String operation);

    List<SimpleUserDTO> getAuthorizedAppUser(String appGuid);
}
