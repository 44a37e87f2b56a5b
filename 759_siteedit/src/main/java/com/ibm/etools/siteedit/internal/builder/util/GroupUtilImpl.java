/*
 * Builds a tree of GroupData entries for one web component's site groups and hands out each level
 * sorted. process wraps the component in a GSStructure whose site model comes from
 * getSiteModelLocal. It then walks the top pages with enumGroup and enumGroupHandleGroup,
 * attaching each GSGroup either under its enclosing group or under a title-less root entry. A
 * group's depth setting decides how many page levels below it a nested group may sit and still
 * count as its child; a group nested deeper goes to the root. Each call to getGroups or
 * getGroupsRoot rebuilds the whole tree.
 */
package com.ibm.etools.siteedit.internal.builder.util;

import com.ibm.etools.siteedit.core.SiteCorePlugin;
import com.ibm.etools.siteedit.internal.builder.site.GSGroup;
import com.ibm.etools.siteedit.internal.builder.site.GSPage;
import com.ibm.etools.siteedit.internal.builder.site.GSStructure;
import com.ibm.etools.siteedit.internal.builder.site.SiteModelProvider;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.SiteModelContainer;
import com.ibm.icu.text.Collator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public final class GroupUtilImpl extends GroupUtil {
	/**
	 * Component whose groups are listed; GroupDataImpl also uses it to order children and to
	 * encode group ids.
	 */
	final IVirtualComponent component;

	public GroupUtilImpl(IVirtualComponent component) {
		this.component = component;
	}

	public GroupUtil.GroupData[] getGroups() {
		return getGroupsRoot().getChildren();
	}

	public GroupUtil.GroupData getGroupsRoot() {
		return process(component);
	}

	private GroupUtil.GroupData process(IVirtualComponent component) {
		// The provider reads the model through getSiteModelLocal and reports a modification stamp
		// of -1 for every component.
		GSStructure struc = new GSStructure(component, new SiteModelProvider(){
			public SiteModel getSiteModel(IVirtualComponent comp) {
				return getSiteModelLocal(comp);
			}
			public long getModificationStamp(IVirtualComponent comp) {
				return -1;
			}
		});
		// Root entry built with a null group, so its title, group id and group component are all
		// null; every group that cannot be placed under another group is added here.
		GroupDataImpl head = new GroupDataImpl(null, component);
		enumGroup(struc.getTop(), null, 0, head);
		return head;
	}

	/**
	 * Walks a list of pages, where parentDepth is how many more page levels a group found here may
	 * sit below parent and still become its child. Pages collected into done by an earlier group
	 * in the same list are skipped.
	 */
	private void enumGroup(GSPage[] children, GroupDataImpl parent, int parentDepth, GroupDataImpl head) {
		HashSet done = new HashSet(children.length);
		for (int i = 0; i < children.length; i++) {
			if (done.contains(children[i])) {
				continue;
			}
			if (children[i] instanceof GSGroup) {
				enumGroupHandleGroup((GSGroup)children[i], parent, parentDepth, head, done);
			} else {
				// A plain page is not a group: its children are searched with the same parent but
				// one level less depth left.
				enumGroup(children[i].getChildren(), parent, parentDepth-1, head);
			}
		}
	}

	/**
	 * Adds the group under parent when parent is set and parentDepth is still positive, otherwise
	 * under head. Example: a group of depth 1 holding page P whose child is group G2 reaches G2
	 * with parentDepth 0, so G2 goes to head; with depth 2, parentDepth is 1 and G2 stays under
	 * this group.
	 */
	private void enumGroupHandleGroup(GSGroup group, GroupDataImpl parent, int parentDepth, GroupDataImpl head, HashSet done) {
		done.add(this);
		GroupDataImpl toAdd = head;
		if (parent != null && parentDepth > 0) {
			toAdd = parent;
		}
		GroupDataImpl data = new GroupDataImpl(group, component);
		toAdd.addChild(data);
		int depth = group.getGroupModel().getDepth();
		// A depth of zero or less is treated as unlimited, so nested groups always stay under this
		// group.
		if (depth <= 0) {
			depth = Integer.MAX_VALUE;
		}
		GSPage[] children = group.getGroupContent();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof GSGroup) {
				GSGroup gsgroup = (GSGroup)children[i];
				// A group placed directly in this group's content gets the full depth and so
				// always becomes its child.
				enumGroupHandleGroup(gsgroup, data, depth, head, done);
			} else {
				// Marks the content page so that the enumGroup call which passed in done does not
				// walk it a second time.
				done.add(children[i]);
				enumGroup(children[i].getChildren(), data, depth - 1, head);
			}
		}
	}

	/**
	 * One node of the group tree. component is the component the tree was built for;
	 * groupComponent is the component that owns the group.
	 */
	static class GroupDataImpl implements GroupData {
		final IVirtualComponent component;
		final IVirtualComponent groupComponent;
		final String groupId;
		final String title;
		ArrayList children;
		GroupUtil.GroupData parent;
		GroupDataImpl(GSGroup group, IVirtualComponent component) {
			this.component = component;
			this.groupComponent = group == null ? null : group.getComponent();
			this.groupId = group == null ? null : group.getGroupModel().getGourpId();
			this.title = group == null ? null : group.getGroupModel().getTitle();
		}

		public String getTitle() {
			return title;
		}
		public IVirtualComponent getComponent() {
			return groupComponent;
		}
		public String getGroupId() {
			return groupId;
		}
		/**
		 * Returns a new sorted array on each call and leaves the stored list in insertion order;
		 * with no children, an empty array.
		 */
		public GroupUtil.GroupData[] getChildren() {
			if (children == null) {
				return new GroupUtil.GroupData[0];
			}
			GroupUtil.GroupData[] result =  (GroupUtil.GroupData[]) children.toArray(new GroupUtil.GroupData[children.size()]);
			// Groups owned by the tree's own component come first, ordered by title with the ICU
			// collator; the others are ordered by encoded component text, then by title. Example:
			// children from components B, own and own give the two own groups by title, then the B
			// group.
			Arrays.sort(result, new Comparator() {
				private Collator collator = Collator.getInstance();
				public int compare(Object o1, Object o2) {
					GroupUtil.GroupData g1 = (GroupUtil.GroupData)o1;
					GroupUtil.GroupData g2 = (GroupUtil.GroupData)o2;
					if (component.equals(g1.getComponent())) {
						if (component.equals(g2.getComponent())) {
							return compareTitle(g1, g2);
						} else {
							return -1;
						}
					}
					if (component.equals(g2.getComponent())) {
						return 1;
					}
					int comp = WebComponentUtil.encodeComponentToText(g1.getComponent()).compareTo(
							WebComponentUtil.encodeComponentToText(g2.getComponent()));
					return comp != 0 ? comp : compareTitle(g1, g2);
				}
				private int compareTitle(GroupUtil.GroupData g1, GroupUtil.GroupData g2) {
					return collator.compare(g1.getTitle(), g2.getTitle());
				}
			});
			return result;
		}
		/**
		 * Returns the bare id for groups of the tree's own component, or when no component is set;
		 * otherwise the encoded component text, a slash and the id.
		 */
		public String getEncodedGroupIdFor() {
			if(component == null || groupComponent.equals(component)) {
				return groupId;
			} else {
				return WebComponentUtil.encodeComponentToText(groupComponent) + '/' + groupId;
			}
		}

		/**
		 * Sets the child's parent link to this entry; the list is created on first use.
		 */
		public void addChild(GroupUtil.GroupData child) {
			if (children == null) {
				children= new ArrayList(3);
			}
			children.add(child);
			child.setParent(this);
		}

		public GroupUtil.GroupData getParent() {
			return parent;
		}

		public void setParent(GroupUtil.GroupData parent) {
			this.parent = parent;
		}

		public void removeChildren() {
			if (children != null) {
				children.clear();
			}
			
		}
		/**
		 * Unlike addChild, this does not set the parent of the added entries.
		 */
		public void addChildren(GroupUtil.GroupData[] children) {
			if (this.children == null) {
				this.children= new ArrayList(3);
			}
			this.children.addAll(Arrays.asList(children));
		}
	}
	/**
	 * Takes the site model container for read and releases it in the finally block, whether
	 * getSiteModel returns or throws; returns null when there is no container.
	 */
	protected SiteModel getSiteModelLocal(IVirtualComponent component) {
		SiteModelContainer smc = SiteCorePlugin.getDefault().getSiteModelManager().getModelContainerForRead(component);
		try {
			if (smc == null) {
				return null;
			}
			return smc.getSiteModel();
		} finally {
			if (smc != null) {
				smc.release();
			}
		}
	}
}
