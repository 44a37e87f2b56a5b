package com.ibm.etools.iseries.codecoverage;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * The code coverage preference page of IBM i debugging, registered in the workbench preferences
 * under com.ibm.etools.iseries.codecoverage.CodeCoveragePreferencePage and opened alone by
 * IDEALPreferencesHandler. Its settings live in this plug-in's instance preferences. No part
 * describes any IBM i-specific coverage setting, so the page holds its description only.
 */
public class IDEALCodeCoveragePreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
	public static final String PLUGIN_ID = "com.ibm.etools.iseries.codecoverage";

	public IDEALCodeCoveragePreferencePage()
	{
		setDescription("Code coverage settings for IBM i.");
		noDefaultAndApplyButton();
	}

	/** The plug-in's instance preferences, made when the page first asks for its store. */
	protected IPreferenceStore doGetPreferenceStore()
	{
		return new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
	}

	public void init(IWorkbench workbench)
	{
	}

	protected Control createContents(Composite parent)
	{
		// the page's description, shown above, is all it holds
		return new Composite(parent, SWT.NONE);
	}
}
