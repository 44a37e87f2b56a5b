/*
 * Configures the shared insert-navigation wizard for a navigation trail.
 */
package com.ibm.etools.siteedit.extensions.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Insert navigation trail wizard, 
 */
public class InsertNavigationTrailWizard extends AbstractInsertNavWizard {
	/**
	 * Wizard for inserting a navigation trail
	 */
	public InsertNavigationTrailWizard(IVirtualComponent component, IDOMModel model,IFile targetFile) {
		super(component, model, WINDOW_TITLE_TRAIL,targetFile);
	}

	public String getNavTagID(){
		return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.trail";
	}

	/**
	 * Create pages for wizard
	 */
	public void addPages() {
		// NAVETRAIL yields the spec selection page, then the trail separator page, and the
		// navigation type page follows only for JSP documents.
		addPages(NAVETRAIL);
	}
	
}
