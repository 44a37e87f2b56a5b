package com.ibm.etools.common.internal.migration.ui;

import com.ibm.etools.common.internal.migration.plugin.MigrationPlugin;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Written for com.ibm.etools.j2ee.backward.compatibility.migration.MigrationPreferencePage (this
 * base is in no part): edits the common migration plug-in's preferences that BackwardMigrator and
 * the backward compatibility operations read from MigrationPlugin.getPluginPreferences():
 * "backward_compatible" and its "backward_compatible_v60" and "backward_compatible_v512" steps.
 * OK stores the check boxes and saves the plug-in preferences; Restore Defaults shows the
 * preferences' default values.
 */
public class MigrationPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	private static final String[] KEYS = { "backward_compatible", "backward_compatible_v60", "backward_compatible_v512" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	private Button[] buttons;

	public void init(IWorkbench workbench) {
	}

	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		String[] labels = { Messages.backward_compatible, Messages.backward_compatible_v60, Messages.backward_compatible_v512 };
		Preferences preferences = MigrationPlugin.getDefault().getPluginPreferences();
		buttons = new Button[KEYS.length];
		for (int i = 0; i < KEYS.length; i++) {
			buttons[i] = new Button(composite, SWT.CHECK);
			buttons[i].setText(labels[i]);
			buttons[i].setSelection(preferences.getBoolean(KEYS[i]));
		}
		return composite;
	}

	protected void performDefaults() {
		Preferences preferences = MigrationPlugin.getDefault().getPluginPreferences();
		for (int i = 0; i < KEYS.length; i++)
			buttons[i].setSelection(preferences.getDefaultBoolean(KEYS[i]));
		super.performDefaults();
	}

	public boolean performOk() {
		Preferences preferences = MigrationPlugin.getDefault().getPluginPreferences();
		for (int i = 0; i < KEYS.length; i++)
			preferences.setValue(KEYS[i], buttons[i].getSelection());
		MigrationPlugin.getDefault().savePluginPreferences();
		return true;
	}
}
