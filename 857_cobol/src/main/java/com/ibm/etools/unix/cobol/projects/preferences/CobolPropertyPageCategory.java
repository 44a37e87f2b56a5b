/*
 * Adds an empty entry under which other COBOL property pages can be grouped, holding no settings
 * of its own.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPropertyPage;

/**
 * Provides a category "folder" in the property dialogs for Cobol
 * 
 */
public class CobolPropertyPageCategory extends SystemBasePropertyPage implements
		IWorkbenchPropertyPage {

	/**
	 * Adds an empty composite that fills the parent, so the page shows nothing.
	 */
	protected Control createContentArea(Composite parent) {
		// create a blank box
		GridData gridData = new GridData(GridData.FILL_BOTH);
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(gridData);
		return parent;
	}

	@Override
	protected boolean verifyPageContents() {
		// Always reports its contents as valid, since it has nothing to check.
		return true;
	}

}
