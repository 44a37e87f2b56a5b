/*
 * Workbench preference page with two checkboxes, restart and the unsecure Struts warning, backed
 * by the plugin's StrutsPreferences. createContents builds the checkboxes and seeds them from
 * stored values. performDefaults resets only the widgets from the registered defaults, and
 * performOk writes both selections back. validatePage clears every message, so the page never
 * reports an error.
 */
package com.ibm.etools.struts.preference;

import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class StrutsPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, ModifyListener {

	private Button restartCheckbox;
	private Button securityCheckbox;

	protected Control createContents(Composite parent) {
		// The outer composite stacks the rows in one column; each row composite has two columns
		// for its checkbox.
		Composite pageComponent = WidgetUtils.createComposite(parent, 1);
		Composite restart_composite = WidgetUtils.createComposite(pageComponent, 2);
		Composite security_composite = WidgetUtils.createComposite(pageComponent, 2);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.struts.pref0000");
		createRestartCheckbox(restart_composite);
		createSecurityWarningbox(security_composite);
		return pageComponent;
	}

	private void createRestartCheckbox(Composite pageComponent) {
		restartCheckbox = WidgetUtils.createCheckBox(pageComponent, ResourceHandler.Preference_restart);
		// The checkbox starts from the stored value, not from the default.
		restartCheckbox.setSelection(getPreferences().getRestart());
	}

	private void createSecurityWarningbox(Composite pageComponent) {
		securityCheckbox = WidgetUtils.createCheckBox(pageComponent, ResourceHandler.Properties_project_UnsecureStrutsPropertyPageCheckBox);
		securityCheckbox.setSelection(getPreferences().getSecurityWarning());
	}

	protected StrutsPreferences getPreferences() {
		return StrutsPlugin.getDefault().getStrutsPreferences();
	}

	public void init(IWorkbench desktop) {

	}

	public void modifyText(ModifyEvent event) {
		validatePage();
	}

	/**
	 * Only the widgets change here; the store is updated only when performOk runs.
	 */
	protected void performDefaults() {
		restartCheckbox.setSelection(getPreferences().getRestartDefault());
		securityCheckbox.setSelection(getPreferences().getSecurityWarningDefault());
		super.performDefaults();
	}

	public boolean performOk() {
		getPreferences().setRestart(restartCheckbox.getSelection());
		getPreferences().setSecurityWarning(securityCheckbox.getSelection());
		// Returning true always lets the dialog accept the values.
		return true;
	}
	
	private void validatePage() {
		setMessage(null);
		setErrorMessage(null);
		setValid(true);
	}
}
