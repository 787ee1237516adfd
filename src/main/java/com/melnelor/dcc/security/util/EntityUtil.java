/*
 * Static helpers built on BeanUtil for entity work. They read or copy a single field by name
 * through reflection, and check lengths and patterns, throwing BusinessException on failure. They
 * also convert Org, User and Role entities, lists and pages into DTOs, look up records by GUID in
 * batches through a GenericDmn, and strip nulls and duplicates from lists in place. The methods
 * share no state; findByGuidInBigSize takes its batches from getSubList.
 */
package com.melnelor.dcc.security.util;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.bdf.util.base.BeanUtil;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.api.authorization.Role;
import com.melnelor.dcc.security.api.authorization.RoleDTO;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.util.CollectionUtils;

public class EntityUtil extends BeanUtil {
    /**
     * Copies the half-open index range from pageIndex*pageSize to (pageIndex+1)*pageSize, cut at
     * the list end, into a new list; e.g. size 7, pageIndex 1, pageSize 5 gives indices 5 and 6,
     * and a page past the end gives an empty list.
     */
    public static <T> List<T> getSubList(List<T> set, int pageIndex, int pageSize) {
        List<T> list = new ArrayList<>();
        for (int i = pageIndex * pageSize;
             i < (pageIndex + 1) * pageSize && i < set.size();
             i++) {
            list.add(set.get(i));
        }
        return list;
    }

    /**
     * The field is looked up on newEntity's class, and its value is written into oldEntity under
     * the same name, so both objects must carry that field; a missing field raises
     * BusinessException.
     */
    public static <T> T updateEntity(T oldEntity, T newEntity, String fieldStr) throws IllegalArgumentException, IllegalAccessException {
        Field field = getField(newEntity.getClass(), fieldStr);
        if (field == null)
            throw new BusinessException(String.format("没有在找到源[Class=%s]的属性%s", newEntity == null ? null : newEntity.getClass().toString(), fieldStr));
        makeAccessible(field);
        Object value = field.get(newEntity);
        setFieldValue(oldEntity, fieldStr, value);
        return oldEntity;
    }

    /**
     * Same lookup as updateEntity, but it returns the raw field value, bypassing getters and
     * access modifiers.
     */
    public static <T> Object getObjectFieldValue(T objEntity, String fieldStr) throws IllegalArgumentException, IllegalAccessException {
        Field field = getField(objEntity.getClass(), fieldStr);
        if (field == null)
            throw new BusinessException(String.format("没有在找到源[Class=%s]的属性%s", objEntity == null ? null : objEntity.getClass().toString(), fieldStr));
        makeAccessible(field);
        return field.get(objEntity);
    }

    /**
     * Both bounds are inclusive and null counts as a failure; with min 2 and max 5, "ab" passes
     * while "a" and null both throw the same message.
     */
    public static void checkFieldLength(String fieldName, String fieldValue, int minLength, int maxLength) {
        if (fieldValue == null)
            throw new BusinessException("字段{0}的长度不符合规范。", fieldName);
        if (fieldValue.length() < minLength || fieldValue.length() > maxLength)
            throw new BusinessException("字段{0}的长度不符合规范。", fieldName);
    }

    /**
     * This overload compares the number itself, not its digit count; with min 1 and max 10, the
     * value 10 passes and 11 throws.
     */
    public static void checkFieldLength(String fieldName, Integer fieldValue, int minLength, int maxLength) {
        if (fieldValue == null)
            throw new BusinessException("字段{0}的长度不符合规范。", fieldName);
        if (fieldValue < minLength || fieldValue > maxLength)
            throw new BusinessException("字段{0}的长度不符合规范。", fieldName);
    }

    public static void checkFieldValue(String fieldName, String fieldValue, String regex) {

        // String.matches needs the whole value to match the pattern, and a null value raises
        // NullPointerException rather than BusinessException.
        if (!fieldValue.matches(regex))
            throw new BusinessException("字段{0}不符合规范。", fieldName);
    }

    /**
     * Accepts a mixed collection of GUID strings and Role objects and keeps their order and any
     * repeats; elements of any other type are skipped without error.
     */
    public static List<String> getEntityGuids(Collection rolesOrRoleGuids) {
        List<String> roleGuids = new ArrayList<>();
        for (Object role : rolesOrRoleGuids) {
            if (role instanceof String)
                roleGuids.add((String) role);
            else if (role instanceof Role)
                roleGuids.add(((Role) role).getGuid());
        }
        return roleGuids;
    }

    @Deprecated
    public static OrgDTO convertToOrgVo(Org org) {
        // A null org yields null rather than an empty DTO.
        OrgDTO vo = null;
        if (org != null) {
            vo = new OrgDTO();
            vo.setCreateDate(org.getCreateDate());
            vo.setFullName(org.getFullName());
            vo.setGuid(org.getGuid());
            vo.setId(org.getId());
            vo.setOrgCode(org.getOrgCode());
            vo.setOrgType(org.getOrgType());
            vo.setParentGuid(org.getParentGuid());
            vo.setParentId(org.getParentId());
            vo.setPy(org.getPy());
            vo.setRemark(org.getRemark());
            vo.setResponsibility(org.getResponsibility());
            vo.setShortName(org.getShortName());
            vo.setSortNo(org.getSortNo());
            vo.setState(org.getState());
            vo.setTreeCode(org.getTreeCode());
        }
        return vo;
    }

    @Deprecated
    public static UserDTO convertToUserVo(User user) {
        UserDTO vo = null;
        if (user != null) {
            vo = new UserDTO();
            vo.setCreateDate(user.getCreateDate());
            vo.setEmail(user.getEmail());
            vo.setGuid(user.getGuid());
            vo.setIconUrl(user.getIconUrl());
            vo.setId(user.getId());
            vo.setLastOnlineDate(user.getLastOnlineDate());
            vo.setLoginName(user.getLoginName());
            vo.setLoginFailCount(user.getLoginFailCount());
            vo.setMobilephone(user.getMobilephone());
            vo.setPostcode(user.getPostcode());
            vo.setPy(user.getPy());
            vo.setRemark(user.getRemark());
            vo.setSortNo(user.getSortNo());
            vo.setState(user.getState());
            vo.setTelephone(user.getTelephone());
            vo.setUserName(user.getUserName());
            vo.setIsLocked(user.getIsLocked());
            vo.setUserType(user.getUserType());
        }
        return vo;
    }

    @Deprecated
    public static List<OrgDTO> convertToOrgVo(List<Org> orgs) {
        // A null or empty input yields an empty list, while null elements become null entries.
        List<OrgDTO> orgVos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(orgs)) {
            for (Org org : orgs)
                orgVos.add(convertToOrgVo(org));
        }
        return orgVos;
    }

    @Deprecated
    public static List<UserDTO> convertToUserVo(List<User> users) {
        List<UserDTO> userVos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(users)) {
            for (User user : users) {
                userVos.add(convertToUserVo(user));
            }
        }
        return userVos;
    }

    @Deprecated
    public static Page<OrgDTO> convertToOrgVo(Page<Org> orgs) {
        // The new Pageable is rebuilt from page number and size only, so any sort on the source
        // page is not carried over; the total element count is.
        List<OrgDTO> orgVos = convertToOrgVo(orgs.getContent());
        Pageable pageable = new PageRequest(orgs.getNumber(), orgs.getSize());
        return new PageImpl<>(orgVos, pageable, orgs.getTotalElements());
    }

    @Deprecated
    public static Page<UserDTO> convertToUserVo(Page<User> users) {
        List<UserDTO> userVos = convertToUserVo(users.getContent());
        Pageable pageable = new PageRequest(users.getNumber(), users.getSize());
        return new PageImpl<>(userVos, pageable, users.getTotalElements());
    }

    @Deprecated
    public static Page<RoleDTO> convertToRoleVo(Page<Role> roles) {
        // Role fields are copied by BeanHelper.copyProperties by property name, not field by field
        // as for Org and User.
        List<RoleDTO> roleVos = BeanHelper.copyProperties(roles.getContent(), RoleDTO.class);
        Pageable pageable = new PageRequest(roles.getNumber(), roles.getSize());
        return new PageImpl<>(roleVos, pageable, roles.getTotalElements());
    }

    public static <T, S> Page<T> convertPage(Page<S> source, Class<T> clazz) {
        Pageable pageable = new PageRequest(source.getNumber(), source.getSize());
        return new PageImpl<>(BeanHelper.copyProperties(source.getContent(), clazz), pageable, source.getTotalElements());
    }

    public static List findByGuidInBigSize(GenericDmn dmn, List<String> guids) {

        // Under 1000 GUIDs, one query is made and its result is returned as is, without the
        // de-duplication below.
        if (guids.size() < 1000) {
            return dmn.findByGuids(guids);
        }
        // Batches of 500 are gathered into a LinkedHashSet, which drops records repeated across
        // batches while keeping first-seen order. For 1200 GUIDs, batches cover 0-499, 500-999 and
        // 1000-1199, with count reaching 500, 1000 and then 1500, which ends the loop.
        Set userSet = new LinkedHashSet<>();
        int index = 0, size = 500, count = 0;
        do {
            List<String> list = getSubList(guids, index, size);
            userSet.addAll(dmn.findByGuids(list));
            index++;
            count = count + size;
        } while (count < guids.size());
        return new ArrayList(userSet);
    }

    /**
     * Works in place, so the list must support removal. Nulls go first; then the first element's
     * type picks how equality is judged, and every other element is cast to that kind. The first
     * occurrence of each value is kept.
     */
    public static void removeDuplicate(List lists) {

        if (!CollectionUtils.isEmpty(lists)) {
            List nullList = new ArrayList();
            nullList.add(null);
            // removeAll with a list holding one null removes every null, not just the first.
            lists.removeAll(nullList);
        }
        if (CollectionUtils.isEmpty(lists))
            return;
        Object firstElement = lists.iterator().next();
        // 如果是GUIDBaseEntity
        if (firstElement instanceof GUIDBaseEntity) {
            for (int i = 0; i < lists.size() - 1; i++) {
                // j runs from the end down to i+1, so a removal only shifts elements already
                // checked. For [a,b,a,a], i=0 removes index 3, then index 2, leaving [a,b].
                for (int j = lists.size() - 1; j > i; j--) {
                    GUIDBaseEntity entityJ = (GUIDBaseEntity) lists.get(j);
                    GUIDBaseEntity entityI = (GUIDBaseEntity) lists.get(i);
                    // Entities are compared by GUID alone, so distinct objects sharing a GUID
                    // count as duplicates, and two null GUIDs count as equal.
                    if (StringUtils.equals(entityJ.getGuid(), entityI.getGuid()))
                        lists.remove(j);
                }
            }
        }
        // 如果是字符串
        else if (firstElement instanceof String) {
            for (int i = 0; i < lists.size() - 1; i++) {
                for (int j = lists.size() - 1; j > i; j--) {
                    String sj = (String) lists.get(j);
                    String si = (String) lists.get(i);
                    if (StringUtils.equals(sj, si))
                        lists.remove(j);
                }
            }
        } else {
            for (int i = 0; i < lists.size() - 1; i++) {
                for (int j = lists.size() - 1; j > i; j--) {
                    Object oj = lists.get(j);
                    Object oi = lists.get(i);
                    // Here Object.equals decides, so types without their own equals are only
                    // removed when they are the same instance.
                    if (oj.equals(oi))
                        lists.remove(j);
                }
            }

        }

    }
}
