package com.ibm.etools.mft.pattern.community.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

import com.ibm.etools.mft.pattern.community.Activator;
import com.ibm.etools.mft.pattern.community.Messages;

/**
 * Patterns preference page (id com.ibm.etools.mft.pattern.community.preference.basic): the remote
 * repository location (a custom URL used instead of the default when enabled) and the connection
 * timeout in seconds.
 */
public class PatternsPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public PatternsPreferencePage() {
		super(GRID);
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
	}

	protected void createFieldEditors() {
		addField(new BooleanFieldEditor("ENABLE_CUSTOM_URL", //$NON-NLS-1$
				Messages.PatternsPreferencePage_RemotePatternRepositories_EnableCustomURL, getFieldEditorParent()));
		addField(new StringFieldEditor("CUSTOM_URL", //$NON-NLS-1$
				Messages.PatternsPreferencePage_RemotePatternRepositories_CustomURL, getFieldEditorParent()));
		addField(new IntegerFieldEditor("connection_timeout_in_seconds", //$NON-NLS-1$
				Messages.PatternsPreferencePage_ConnectionTimeout, getFieldEditorParent()));
	}

	public void init(IWorkbench workbench) {
	}
}
