/*
 * Preference page for visual rendering settings that hands all of its widgets to a
 * StrutsVCTRenderingPreference. createContents builds both setting groups into the parent, and
 * performDefaults and performOk forward to that helper. createContents therefore has to run before
 * either of them.
 */
package com.ibm.etools.struts.preference;

import com.ibm.etools.struts.StrutsPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class StrutsVCTPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	private StrutsVCTRenderingPreference vctRenderingPreference;

	protected Control createContents(Composite parent) {

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.struts.pref0001");
		createVCTRenderingPreference(parent);
		// The parent itself is returned, because the groups were added directly to it.
		return parent;
	}

	private void createVCTRenderingPreference(Composite pageComponent) {
		vctRenderingPreference = new StrutsVCTRenderingPreference();
		vctRenderingPreference.createPreferenceGroup(pageComponent);
		vctRenderingPreference.createPreferenceGroup1_1(pageComponent);
	}

	protected StrutsPreferences getPreferences() {
		return StrutsPlugin.getDefault().getStrutsPreferences();
	}

	public void init(IWorkbench desktop) {

	}

	protected void performDefaults() {
		vctRenderingPreference.performDefaults();
		super.performDefaults();
	}

	/**
	 * The helper writes every value first; returning true then lets the dialog close.
	 */
	public boolean performOk() {
		vctRenderingPreference.performOk();
		return true;
	}
}
