/*
 * Configures the shared insert-navigation wizard for a site map.
 */
package com.ibm.etools.siteedit.extensions.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Insert site map wizard, 
 */
public class InsertSiteMapWizard extends AbstractInsertNavWizard {
	/**
	 * Wizard for inserting a site map
	 */
	public InsertSiteMapWizard(IVirtualComponent component, IDOMModel model,IFile targetFile) {
		super(component, model, WINDOW_TITLE_SITEMAP,targetFile);
	}

	public String getNavTagID(){
		return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.sitemap";
	}

	public void addPages() {
		// NAVEMAP yields the spec page and the site map level page, with no link detail page, and
		// adds the navigation type page only for JSP documents.
		addPages(NAVEMAP);
	}
	
}
