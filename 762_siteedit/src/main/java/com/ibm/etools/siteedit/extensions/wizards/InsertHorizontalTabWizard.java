/*
 * Configures the shared insert-navigation wizard for horizontal graphical tabs.
 */
package com.ibm.etools.siteedit.extensions.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Insert horizontal tab wizard.
 */
public class InsertHorizontalTabWizard extends AbstractInsertNavWizard {
	/**
	 * Wizard for inserting tabs
	 */
	public InsertHorizontalTabWizard(IVirtualComponent component, IDOMModel model, IFile targetFile) {
		super(component, model, WINDOW_TITLE_HORIZONTAL_TAB, targetFile);
	}

	public String getNavTagID() {
		// The base class matches this exact ID to mark the spec data as horizontal graphical.
		return "com.ibm.etools.siteedit.extensions.actions.InsertNavigation.horizontal.graphical";
	}

	/**
	 * Add pages
	 */
	public void addPages() {
		// NAVETAB always adds the navigation type page, even for documents that are not JSP.
		addPages(NAVETAB);
	}

}
