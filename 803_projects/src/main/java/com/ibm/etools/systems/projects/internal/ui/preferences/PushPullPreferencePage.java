package com.ibm.etools.systems.projects.internal.ui.preferences;

import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page with the push on save, push on build and pull on local project creation
 * options; subclasses name the store and the three boolean keys it edits.
 */
public class PushPullPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	private final String _pushOnSaveKey;
	private final String _pushOnBuildKey;
	private final String _pullOnLocalProjectCreationKey;

	public PushPullPreferencePage(IPreferenceStore store, String pushOnSaveKey, String pushOnBuildKey,
			String pullOnLocalProjectCreationKey) {
		super(GRID);
		setPreferenceStore(store);
		_pushOnSaveKey = pushOnSaveKey;
		_pushOnBuildKey = pushOnBuildKey;
		_pullOnLocalProjectCreationKey = pullOnLocalProjectCreationKey;
	}

	protected void createFieldEditors() {
		Composite parent = getFieldEditorParent();
		addField(new BooleanFieldEditor(_pushOnSaveKey, ProjectsUIResources.PushPullPreferencePage_save, parent));
		addField(new BooleanFieldEditor(_pushOnBuildKey, ProjectsUIResources.PushPullPreferencePage_build, parent));
		BooleanFieldEditor pull = new BooleanFieldEditor(_pullOnLocalProjectCreationKey,
				ProjectsUIResources.PushPullPreferencePage_pullFromRemoteOnLocalProjectCreation, parent);
		pull.getDescriptionControl(parent).setToolTipText(
				ProjectsUIResources.PushPullPreferencePage_pullFromRemoteOnLocalProjectCreation_tooltip);
		addField(pull);
	}

	public void init(IWorkbench workbench) {
	}
}
