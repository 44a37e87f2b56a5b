/*
 * Preference page with one checkbox inside a group that reads and writes the boolean
 * DISABLE_WORKSPACE_VALIDATION_PREFERENCE in the plug-in's instance-scope preferences through
 * JavaEEUIPlugin.getPreferences. createContents loads the stored value into the checkbox. Apply
 * and OK both call storePreferences, which saves the checkbox state and then clears the validator
 * marker messages across the workspace. Restore Defaults only unchecks the box, so nothing is
 * saved until Apply or OK.
 */
package com.ibm.etools.maven.javaee.ui.preferences;

import com.ibm.etools.maven.javaee.ui.JavaEEUIPlugin;
import com.ibm.etools.maven.javaee.ui.validation.MavenValidationUtility;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class MavenProjectPreferenceValidationPage extends PreferencePage
		implements IWorkbenchPreferencePage {

	/**
	 * Preference key; a checked box is stored as true under it, and an absent key reads as false.
	 */
	public static final String DISABLE_WORKSPACE_VALIDATION_PREFERENCE = "DISABLE_MAVEN_WORKSPACE_VALIDATION_PREFERENCE";
	private Button validateWorkspace;

	@Override
	public void init(IWorkbench arg0) {
	}

	@Override
	protected Control createContents(Composite parent) {
		Composite page = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		page.setLayout(layout);

		Group validationGroup = new Group(page, SWT.NONE);
		validationGroup.setLayoutData(GridDataFactory.fillDefaults().grab(
				true, false).create());
		validationGroup.setLayout(new GridLayout(1, false));
		validationGroup.setText(MavenPreferencePageMessages.MavenPreferenceValidationPage_0);

		validateWorkspace = new Button(validationGroup, SWT.CHECK);
		validateWorkspace.setText(MavenPreferencePageMessages.MavenPreferenceValidationPage_1);
		validateWorkspace.setLayoutData(GridDataFactory.fillDefaults()
				.create());
		validateWorkspace
				.setSelection(JavaEEUIPlugin
						.getDefault()
						.getPreferences()
						.getBoolean(
								DISABLE_WORKSPACE_VALIDATION_PREFERENCE, false));

		return page;
	}

	@Override
	protected void performApply() {
		storePreferences();
		super.performApply();
	}

	@Override
	protected void performDefaults() {
		// Unchecked matches the false default used when the key is read.
		validateWorkspace.setSelection(false);
		super.performDefaults();
	}

	@Override
	public boolean performOk() {
		storePreferences();
		return super.performOk();
	}

	private void storePreferences() {
		JavaEEUIPlugin
				.getDefault()
				.getPreferences()
				.putBoolean(DISABLE_WORKSPACE_VALIDATION_PREFERENCE,
						validateWorkspace.getSelection());

		// Runs after every save with the workspace root and the validator's marker type, so
		// markers left from the previous setting are removed right away.
		MavenValidationUtility.clearMessages(ResourcesPlugin.getWorkspace().getRoot(), 
				"com.ibm.etools.maven.javaee.ui.MavenProjectSettingsValidatorMarker");
	}
}
