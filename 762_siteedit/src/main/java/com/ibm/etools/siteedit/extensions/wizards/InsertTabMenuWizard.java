/*
 * Prepares the shared insert-navigation wizard for a tabbed menu; unlike the horizontal and
 * vertical menus, it seeds keepSelection as true.
 */
package com.ibm.etools.siteedit.extensions.wizards;

import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class InsertTabMenuWizard extends AbstractInsertNavWizard {
	
	public InsertTabMenuWizard(IVirtualComponent component, IDOMModel model,IFile targetFile) {
		super(component, model, WINDOW_TITLE_TAB_MENU,targetFile);
		// These are set after the base constructor returns, so they are absent while
		// setDefaultSpecType runs.
		navAttr.put("type","tabbedMenu");
		navAttr.put("keepSelection",SiteTagStrings.TRUE);
	}
	public void addPages() {
		addPages(NAVEMENU);
	}
	public String getNavTagID(){
		return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.tabs.menu";
	}
}
