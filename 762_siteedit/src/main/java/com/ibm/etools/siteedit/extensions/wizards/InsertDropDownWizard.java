/*
 * Gives the shared insert-navigation wizard a drop-down title and tag ID, and reuses the bar page
 * sequence.
 */
package com.ibm.etools.siteedit.extensions.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Insert drop-down navigation wizard, 
 */
public class InsertDropDownWizard extends AbstractInsertNavWizard {
	/**
	 * Wizard for inserting a drop-down navigation
	 */
	public InsertDropDownWizard(IVirtualComponent component, IDOMModel model,IFile targetFile) {
		super(component, model, WINDOW_TITLE_DROPDOWN,targetFile);
	}

	public String getNavTagID(){
		return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.dropdown";
	}
	/**
	 * Add pages
	 */
	public void addPages() {
		// NAVEBAR yields the spec page and the link detail page, plus the navigation type page
		// only when the document is JSP.
		addPages(NAVEBAR);
	}
	
}
