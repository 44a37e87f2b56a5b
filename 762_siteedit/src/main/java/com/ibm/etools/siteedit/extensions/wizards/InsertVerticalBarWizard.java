/*
 * Prepares the shared insert-navigation wizard for a vertical bar, which differs from the
 * horizontal bar only in title and tag ID.
 */
package com.ibm.etools.siteedit.extensions.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Insert vertical navbar wizard, 
 */
public class InsertVerticalBarWizard extends AbstractInsertNavWizard {
	/**
	 * Wizard for inserting a vertical navbar
	 */
	public InsertVerticalBarWizard(IVirtualComponent component, IDOMModel model,IFile targetFile) {
		super(component, model, WINDOW_TITLE_VERTICAL,targetFile);
	}
	
	public String getNavTagID(){
		return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.vertical";
	}
	
	/**
	 * Add pages
	 */
	public void addPages() {
		// This is the same NAVEBAR sequence as the horizontal bar: the spec page, the link detail
		// page, and the type page only for JSP documents.
		addPages(NAVEBAR);
	}

}
