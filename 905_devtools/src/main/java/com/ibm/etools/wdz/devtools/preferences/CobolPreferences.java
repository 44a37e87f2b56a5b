/*
 * Supplies a COBOL preference page that shows only a description above an empty panel, usable both
 * as a workbench preference page and as a property page.
 */
package com.ibm.etools.wdz.devtools.preferences;

import com.ibm.etools.wdz.devtools.ui.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PropertyPage;

public class CobolPreferences extends PropertyPage implements
		IWorkbenchPreferencePage {

	public CobolPreferences() {
		super();
		// The description is set in the constructor so it is already available when the page
		// control is built.
		setDescription(Messages.Preferences_Description);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
    protected Control createContents(Composite parent) {
		// The returned composite has no children or layout, so the page body below the description
		// stays blank.
		Composite pageComposite = new Composite(parent, SWT.NONE);
		return pageComposite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	@Override
    public void init(IWorkbench workbench) {
	}

}
