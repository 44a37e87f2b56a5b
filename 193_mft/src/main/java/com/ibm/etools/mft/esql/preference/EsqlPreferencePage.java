/*
 * Provides a preference page that shows only a description from the resource bundle:
 * createContents returns an empty composite, and performOk accepts without storing anything. It is
 * attached to the plugin preference store like the code generation page, but it reads and writes
 * no settings.
 */
package com.ibm.etools.mft.esql.preference;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class EsqlPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Constructor
	 */
	public EsqlPreferencePage() {
		super();
		// ResourceBundle.getString throws MissingResourceException for an absent key, which would
		// make page construction fail.
		setDescription(((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle().getString(
				"Preference.ESQL.Page.Description"));
		setPreferenceStore(((AbstractUIPlugin) EsqlPlugin.getInstance()).getPreferenceStore());
	}

	/**
	 * Provide our own control for this page.
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);

		return composite;
	}

	/**
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * Saves the new settings when this page is exited
	 */
	public boolean performOk() {
		// Returns true, so this page never blocks the dialog's OK.
		return true;
	}
}
