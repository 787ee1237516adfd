/*
 * Unit tests for the static helpers in EntityUtil, run without a Spring context. They cover
 * zero-based paging of a list, reading and copying fields by name, length, range and pattern
 * checks that raise BusinessException, collecting guids, converting entities and pages to DTOs,
 * looking up guids in batches, and removing duplicates in place. The helper user() builds the
 * small entities these cases share, and assertRefused() passes only when a call throws
 * BusinessException.
 */
package com.melnelor.dcc.security.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dcc.security.account.impl.jpa.OrgEntity;
import com.melnelor.dcc.security.account.impl.jpa.UserEntity;
import com.melnelor.dcc.security.api.account.Org;
import com.melnelor.dcc.security.api.account.OrgDTO;
import com.melnelor.dcc.security.api.account.SimpleUserDTO;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.dcc.security.api.authorization.Role;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;

public class EntityUtilTest {

    /**
     * Sets only guid and login name, which is all the copy, conversion and de-duplication cases
     * read.
     */
    static UserEntity user(String guid, String loginName) {
        UserEntity user = new UserEntity();
        user.setGuid(guid);
        user.setLoginName(loginName);
        return user;
    }

    /**
     * Returning normally reaches fail, whose AssertionError is not caught; any exception other
     * than BusinessException also propagates and fails the test.
     */
    static void assertRefused(Runnable call) {
        try {
            call.run();
            fail("not refused");
        } catch (BusinessException e) {
            // refused as the rule says
        }
    }

    @Test
    public void getSubListTakesAZeroBasedPage() {
        // Page 1 of size 2 starts at index 2 and gives [2, 3]; page 2 starts at 4 and is cut at
        // the end to [4]; page 3 would start at 6, past the end, and gives an empty list instead
        // of an error.
        List<Integer> numbers = Arrays.asList(0, 1, 2, 3, 4);
        assertEquals(Arrays.asList(2, 3), EntityUtil.getSubList(numbers, 1, 2));
        assertEquals(Arrays.asList(4), EntityUtil.getSubList(numbers, 2, 2));
        assertEquals(Collections.emptyList(), EntityUtil.getSubList(numbers, 3, 2));
    }

    @Test
    public void fieldsAreReadAndCopiedByNameIncludingInheritedOnes() throws Exception {
        // Only the named field guid is copied, onto the old entity itself, which is also returned;
        // loginName stays alice. guid is declared in a superclass, so the lookup has to search
        // superclasses.
        UserEntity old = user("old", "alice");
        assertEquals(old, EntityUtil.updateEntity(old, user("new", "bob"), "guid"));
        assertEquals("new", old.getGuid());
        assertEquals("alice", EntityUtil.getObjectFieldValue(old, "loginName"));
        try {
            // A field name that no class in the hierarchy declares is refused with
            // BusinessException.
            EntityUtil.updateEntity(old, user("new", "bob"), "missing");
            fail("missing field copied");
        } catch (BusinessException e) {
            // no such field
        }
    }

    @Test
    public void fieldChecksRefuseNullAndValuesOutsideInclusiveBounds() {
        // Both bounds are inclusive, so lengths 2 and 3 pass while 1 and 4 are refused; null is
        // refused, not skipped. The Integer form bounds the value itself, so 120 passes and 121
        // does not.
        EntityUtil.checkFieldLength("name", "ab", 2, 3);
        EntityUtil.checkFieldLength("name", "abc", 2, 3);
        assertRefused(() -> EntityUtil.checkFieldLength("name", "a", 2, 3));
        assertRefused(() -> EntityUtil.checkFieldLength("name", "abcd", 2, 3));
        assertRefused(() -> EntityUtil.checkFieldLength("name", (String) null, 2, 3));
        EntityUtil.checkFieldLength("age", 120, 0, 120);
        assertRefused(() -> EntityUtil.checkFieldLength("age", 121, 0, 120));
        assertRefused(() -> EntityUtil.checkFieldLength("age", (Integer) null, 0, 120));
        // "xA12" is refused although "A12" inside it matches, so the whole value must match the
        // pattern.
        EntityUtil.checkFieldValue("code", "A12", "[A-Z][0-9]+");
        assertRefused(() -> EntityUtil.checkFieldValue("code", "xA12", "[A-Z][0-9]+"));
    }

    @Test
    public void getEntityGuidsTakesStringsAndRolesAndSkipsTheRest() {
        // Role is built as a lambda that gives its guid. A String is kept as it is, a Role adds
        // its guid, and the Integer 7 is dropped, in list order.
        Role role = () -> "role-guid";
        assertEquals(Arrays.asList("guid", "role-guid"), EntityUtil.getEntityGuids(Arrays.asList("guid", role, 7)));
    }

    @Test
    public void conversionsCopyTheFieldsAndKeepThePaging() {
        UserEntity user = user("u1", "alice");
        user.setIsLocked(true);
        // The cast picks the single-object overload; a null user gives null, not an empty DTO.
        UserDTO userDTO = EntityUtil.convertToUserVo((User) user);
        assertEquals("alice", userDTO.getLoginName());
        assertEquals(Boolean.TRUE, userDTO.getIsLocked());
        assertNull(EntityUtil.convertToUserVo((User) null));

        OrgEntity org = new OrgEntity();
        org.setTreeCode("001");
        // A null element becomes null at the same index, so both lists keep the same length.
        List<Org> orgs = Arrays.asList(org, null);
        List<OrgDTO> orgDTOs = EntityUtil.convertToOrgVo(orgs);
        assertEquals("001", orgDTOs.get(0).getTreeCode());
        assertNull(orgDTOs.get(1));

        // Page index 2, size 1 and 5 elements in total must pass unchanged through both the
        // UserDTO conversion and the generic one.
        Page<User> users = new PageImpl<>(Arrays.asList((User) user), new PageRequest(2, 1), 5);
        Page<UserDTO> userPage = EntityUtil.convertToUserVo(users);
        Page<SimpleUserDTO> simplePage = EntityUtil.convertPage(users, SimpleUserDTO.class);
        for (Page<?> page : Arrays.asList(userPage, simplePage)) {
            assertEquals(2, page.getNumber());
            assertEquals(1, page.getSize());
            assertEquals(5, page.getTotalElements());
        }
        assertEquals("alice", simplePage.getContent().get(0).getLoginName());
    }

    @Test
    public void findByGuidInBigSizeBatchesByFiveHundredFromAThousandOn() {
        List<Integer> batchSizes = new ArrayList<>();
        // Records the size of each batch that findByGuids receives and returns the guids
        // unchanged, so the result shows the batches joined back in order; the other methods are
        // not called here.
        GenericDmn dmn = new GenericDmn<String, Integer>() {
            public List<String> findByGuids(List<String> guids) {
                batchSizes.add(guids.size());
                return guids;
            }

            public String save(String entity) {
                return null;
            }

            public String loadByGuid(String guid) {
                return null;
            }

            public String getByGuid(String guid) {
                return null;
            }

            public List findAll() {
                return null;
            }
        };
        List<String> guids = new ArrayList<>();
        for (int i = 0; i < 1200; i++) {
            guids.add("g" + i);
        }
        // 1200 guids are looked up as 500, 500 and 200, and the joined result equals the input in
        // order.
        assertEquals(guids, EntityUtil.findByGuidInBigSize(dmn, guids));
        assertEquals(Arrays.asList(500, 500, 200), batchSizes);

        batchSizes.clear();
        // Below a thousand, all 999 guids go in one call.
        assertEquals(999, EntityUtil.findByGuidInBigSize(dmn, guids.subList(0, 999)).size());
        assertEquals(Arrays.asList(999), batchSizes);
    }

    @Test
    public void removeDuplicateKeepsTheFirstOccurrenceAndDropsNulls() {
        UserEntity first = user("u1", "first");
        // The raw list lets null sit among entities. The null is dropped, the first u1 is kept,
        // the later u1 is dropped although its login name differs, and u2 is kept, which leaves 2.
        List entities = new ArrayList<>(Arrays.asList(null, first, user("u2", "b"), user("u1", "again")));
        EntityUtil.removeDuplicate(entities);
        assertEquals(2, entities.size());
        assertEquals(first, entities.get(0));

        // Strings and numbers are compared by equals; here too the null is removed and the first
        // of each repeat keeps its place.
        List strings = new ArrayList<>(Arrays.asList("a", "b", null, "a", "b"));
        EntityUtil.removeDuplicate(strings);
        assertEquals(Arrays.asList("a", "b"), strings);

        List numbers = new ArrayList<>(Arrays.asList(1, 2, 1));
        EntityUtil.removeDuplicate(numbers);
        assertEquals(Arrays.asList(1, 2), numbers);
    }
}
