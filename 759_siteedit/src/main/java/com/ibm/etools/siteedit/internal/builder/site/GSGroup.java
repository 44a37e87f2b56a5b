/*
 * Group node in the navigation graph. Its ordinary child list is kept empty. The pages under the
 * group are fetched through the owning GSStructure on first request and cached in groupContent.
 */
package com.ibm.etools.siteedit.internal.builder.site;

import com.ibm.etools.siteedit.site.model.GroupModel;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class GSGroup extends GSPage {
	GSPage[] groupContent;

	/* (non-Javadoc)
	 * @see com.ibm.etools.siteedit.internal.builder.site.GSPage#GSPage(com.ibm.etools.siteedit.site.model.SiteComponent, org.eclipse.wst.common.componentcore.resources.IVirtualComponent, com.ibm.etools.siteedit.internal.builder.site.GSStructure)
	 */
	GSGroup(GroupModel c, IVirtualComponent comp, GSStructure struc) {
		super(c, comp, struc);
	}

  public GSPage[] getGroupContent(){
    if(groupContent==null)
      buildGroupContent();
    return groupContent;
  }

	public GSPage[] getChildren() {
		if(child == null){
			child = new GSPage[0];
		}
		return child;
	}

  /**
   * Follows web project entries, so a group's content can include pages from another component's
   * site model.
   */
  private void buildGroupContent() {
    groupContent = struc.getChildThroughProject(this);
  }
  
  public GroupModel getGroupModel(){
    return (GroupModel)getSiteComponent();
  }
	
}
