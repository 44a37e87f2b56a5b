/*
 * Prepares the shared insert-navigation wizard for vertical graphical tabs.
 */
package com.ibm.etools.siteedit.extensions.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Insert vertical tab wizard.
 */
public class InsertVerticalTabWizard extends AbstractInsertNavWizard {
	/**
	 * Wizard for inserting tabs
	 */
	public InsertVerticalTabWizard(IVirtualComponent component, IDOMModel model, IFile targetFile) {
		super(component, model, WINDOW_TITLE_VERTICAL_TAB, targetFile);
	}

	public String getNavTagID() {
		// Unlike the horizontal tab ID, this one does not match the base class check, so the
		// horizontal graphical flag on the spec data stays false.
		return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.vertical.graphical";
	}

	/**
	 * Add pages
	 */
	public void addPages() {
		// NAVETAB adds the navigation type page whatever the document type.
		addPages(NAVETAB);
	}

}
