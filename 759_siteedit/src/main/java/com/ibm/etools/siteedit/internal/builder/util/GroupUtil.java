/*
 * Abstract access to a component's tree of groups, where createGroupUtil returns a GroupUtilImpl
 * bound to that component. GroupData nodes link to parent and children, and removeChildren,
 * addChildren and setParent let callers rebuild the tree.
 */
package com.ibm.etools.siteedit.internal.builder.util;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Access to the groups defined for a web component.
 */
public abstract class GroupUtil{

	public interface GroupData{
		public String getTitle();
		public String getGroupId();
		public IVirtualComponent getComponent();
		public GroupData[]  getChildren();
		public GroupData  getParent();
		
		public void setParent(GroupData parent);
		public String getEncodedGroupIdFor();
		public void removeChildren();
		public void addChildren(GroupData[] children);
	}

	public static GroupUtil createGroupUtil(IVirtualComponent component){
		return new GroupUtilImpl(component);
	}
	
	public abstract GroupData[] getGroups();
	public abstract GroupData getGroupsRoot();
}
