/*
 * Exposes a group's members as a read-only map from member to Boolean.TRUE, so a SiteNavItemImpl
 * can be tested for membership in the group. The entry set is built lazily from the group itself
 * plus its content, down to the group model's depth. Equality and hashing follow the wrapped
 * group.
 */
package com.ibm.etools.siteedit.internal.builder.site;

import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavGroup;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SiteNavGroupImpl implements SiteNavGroup {
	final GSGroup group;
	private SiteNavGroupMemberPredicateImpl containPredicate;

	public SiteNavGroupImpl(GSGroup group) {
		super();
		this.group = group;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavGroup#getContains()
	 */
	public Map getContains() {
		if (containPredicate == null)
			containPredicate = new SiteNavGroupMemberPredicateImpl();
		return containPredicate;
	}

	private class SiteNavGroupMemberPredicateImpl extends AbstractMap {
		private HashSet entrySet;

		public boolean containsKey(Object key) {
			if (!(key instanceof SiteNavItemImpl))
				return false;
			// AbstractMap searches the entry set by key equality, so an item is looked up by the
			// GSPage it wraps. A key of any other type is never a member.
			return super.containsKey(((SiteNavItemImpl) key).getGSPage());
		}

		public Object get(Object key) {
			if (!(key instanceof SiteNavItemImpl))
				return null;
			return super.get(((SiteNavItemImpl) key).getGSPage());
		}

		public synchronized Set entrySet() {
			if (entrySet == null) {
				entrySet = new HashSet();
				entrySet.add(new SiteNavGroupMemberPredicateEntry(group));
				// A depth of zero or less means no limit. With depth 2, the group content and its
				// children are added, but not grandchildren.
				int d = group.getGroupModel().getDepth();

				// The nested entrySet() call returns the field that was just assigned, so the same
				// set is filled.
				createEntry(group.getGroupContent(), entrySet(),
						d <= 0 ? Integer.MAX_VALUE : d);
			}
			return entrySet;
		}

		private void createEntry(GSPage[] pages, Set set, int depth) {
			for (int i = 0; i < pages.length; i++) {
				set.add(new SiteNavGroupMemberPredicateEntry(pages[i]));
				if (depth > 1)
					createEntry(pages[i].getChildren(), set, depth - 1);
			}
		}

		/**
		 * Every mutator and keySet throw, which keeps the map read-only.
		 */
		public void clear() {
			throw new UnsupportedOperationException();
		}

		public Set keySet() {
			throw new UnsupportedOperationException();
		}

		public Object put(Object key, Object value) {
			throw new UnsupportedOperationException();
		}

		public void putAll(Map map) {
			throw new UnsupportedOperationException();
		}

		public Object remove(Object key) {
			throw new UnsupportedOperationException();
		}
	}

	private static class SiteNavGroupMemberPredicateEntry implements Map.Entry {
		private GSPage key;

		public SiteNavGroupMemberPredicateEntry(GSPage key) {
			super();
			this.key = key;
		}

		public Object getKey() {
			return key;
		}

		public Object getValue() {
			return Boolean.TRUE;
		}

		public Object setValue(Object value) {
			throw new UnsupportedOperationException();
		}

	}

	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof SiteNavGroupImpl))
			return false;

		return group.equals(((SiteNavGroupImpl) other).group);

	}

	public int hashCode() {
		return group.hashCode();
	}

}
