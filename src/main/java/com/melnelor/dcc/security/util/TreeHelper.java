/*
 * Rebuilds hierarchical tree codes on entities. The treeCode, guid and parentGuid fields are
 * reached by name through reflection. Roots are nodes whose parent GUID is blank or matches no
 * node in the collection. They are numbered first, and then each node's children get the parent's
 * code plus a fixed-width sibling number, recursing down the tree. The repository entry point
 * loads every record, rewrites the codes in memory and saves them all back.
 */
package com.melnelor.dcc.security.util;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.util.base.BeanUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TreeHelper	{
	/**
	 * Digits each tree level adds to a code.
	 */
	public static final int LEVEL_LENGTH=3;
	static Logger logger = LoggerFactory.getLogger(TreeHelper.class);
	
	public static void reGenTreeCode(GuidCrudRepository repo) {
		try {
			Collection collection = repo.findAll();
			reGenTreeCode(collection);
			// The save runs only if no IllegalAccessException was thrown; that exception is logged
			// and swallowed, so nothing is written when it occurs.
			repo.save(collection);
		} catch (IllegalAccessException e) {
			logger.error("重设TreeCode失败", e);
		}
	}

	public static <T> Collection<T> reGenTreeCode(Collection<T> treeEntitys) throws IllegalAccessException {
		List<T> result = new ArrayList<>();
		if (CollectionUtils.isEmpty(treeEntitys))
			return result;
		// 下边最好是从树菜根得起点才开始生成树菜编码
		Field fieldTreeCode = BeanUtil.getField(treeEntitys.iterator().next().getClass(), "treeCode");
		fieldTreeCode.setAccessible(true);

		Field fieldGuid = BeanUtil.getField(treeEntitys.iterator().next().getClass(), "guid");
		fieldGuid.setAccessible(true);
		Field fieldParentGuid = BeanUtil.getField(treeEntitys.iterator().next().getClass(), "parentGuid");
		fieldParentGuid.setAccessible(true);
		if (fieldTreeCode == null || fieldGuid == null || fieldParentGuid == null) {
			return treeEntitys;
		}
		Collection<T> roots = new ArrayList<>();
		// 第一步，获取根节点
		for (T treeEntity : treeEntitys) {
			String treeEntityParentGuid = (String) fieldParentGuid.get(treeEntity);
			// A blank or null parent GUID makes the node a root.
			if (treeEntityParentGuid == null || StringUtils.isBlank(treeEntityParentGuid)) {
				roots.add(treeEntity);
				continue;
			}
			boolean isRoot = true;

			// A parent GUID found on no node in the collection also makes the node a root; the
			// scan compares every pair of nodes.
			for (T parent : treeEntitys) {
				String parentGuid = (String) fieldGuid.get(parent);
				if (parentGuid == null) {
					continue;
				}
				if (StringUtils.equals(treeEntityParentGuid, parentGuid)) {
					// 找到了父，不是根节点，退出，检查下一个
					isRoot = false;
					break;
				}
			}
			// 是一个根节点的情况
			if (isRoot) {
				roots.add(treeEntity);
			}
		}
		// Codes are written into the given objects, so the same collection is returned with its
		// members changed; the new list is returned only for empty input.
		reGenTreeCode(roots, true, treeEntitys);
		return treeEntitys;
	}

	public static <T> void reGenTreeCode(Collection<T> parents, boolean isRootNode, Collection<T> allTreeEntitys)
			throws IllegalAccessException {
		int index = 0;
		// parents must be non-empty, since the field is looked up on its first element.
		Field fieldTreeCode = BeanUtil.getField(parents.iterator().next().getClass(), "treeCode");
		fieldTreeCode.setAccessible(true);

		// 对根节点是直接处理
		if (isRootNode) {
			// Roots are coded in iteration order as 001, 002, and so on, with no parent prefix.
			for (T parent : parents) {
				String treeCode = genTreeCode(null, index);
				fieldTreeCode.set(parent, treeCode);
				index++;
			}
		}
		for (T parent : parents) {
			// The counter restarts for each parent, so every group of siblings is numbered from
			// 001.
			index = 0;
			Collection<T> children = getChildren(parent, allTreeEntitys);
			String parentTreeCode = (String) fieldTreeCode.get(parent);
			for (T child : children) {
				// 生成树节点树菜代码
				String currentTreeCode = genTreeCode(parentTreeCode, index);
				fieldTreeCode.set(child, currentTreeCode);
				index++;

			}
			// Recursion goes one level deeper per generation, and every level scans the whole
			// collection to find children.
			if (CollectionUtils.isNotEmpty(children))
				reGenTreeCode(children, false, allTreeEntitys);

		}
	}

	static <T> Collection<T> getChildren(T parent, Collection<T> allTreeEntitys) throws IllegalAccessException {
		List<T> children = new ArrayList<>();
		if (parent == null) {
			return children;
		}
		Field fieldGuid = BeanUtil.getField(parent.getClass(), "guid");
		fieldGuid.setAccessible(true);
		Field fieldParentGuid = BeanUtil.getField(parent.getClass(), "parentGuid");
		fieldParentGuid.setAccessible(true);
		// Children are matched by comparing their parentGuid with this parent's guid through
		// StringUtils.equals.
		String parentGuid = (String) fieldGuid.get(parent);

		for (T child : allTreeEntitys) {
			if (child == null) {
				continue;
			}
			String childParentGuid = (String) fieldParentGuid.get(child);
			if (StringUtils.equals(parentGuid, childParentGuid)) {
				children.add(child);
			}
		}
		return children;
	}

	public static String genTreeCode(String parentTreecode, int currentNo) {
		if (parentTreecode == null) {
			parentTreecode = "";
		}
		// 怕超过目前规范能表达的空间，所以只截取最后LEVEL_LENGTH位
		StringBuffer prefix = new StringBuffer("");
		// 对于超过的规范的节点，全部以最后的3位表示
		for (int i = 0; i < LEVEL_LENGTH; i++) {
			prefix.append("0");
		}
		currentNo++;
		// currentNo is made 1-based, padded with three zeros, and only the last three characters
		// are kept: 0 gives 001, 12 gives 013, and 1233 gives 234.
		prefix.append(currentNo);
		int subIndex = prefix.length() - LEVEL_LENGTH;
		return parentTreecode + prefix.substring(subIndex);

	}
}
