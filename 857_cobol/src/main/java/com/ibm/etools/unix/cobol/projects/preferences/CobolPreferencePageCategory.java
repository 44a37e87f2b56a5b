/*
 * Field-editor page with one checkbox bound to PULL_ON_LOCAL_PROJECT_CREATION in the plug-in's
 * preference store; FieldEditorPreferencePage loads, stores and resets it, so the page needs no
 * performOk of its own.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The COBOL category page (Remote Systems > AIX COBOL): whether a new local project pulls its
 * files from the remote location.
 */
public class CobolPreferencePageCategory extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public static final String PULL_ON_LOCAL_PROJECT_CREATION = "com.ibm.etools.unix.cobol.projects.pullfromremotelocationonlocalprojectcreation"; //$NON-NLS-1$

	public CobolPreferencePageCategory() {
		super(GRID);
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription(CblMessages.CobolPreferencePage_AIXCategory_description);
	}

	/**
	 * The checkbox starts checked; initDefaults must have run on the store before the page reads
	 * it, or the boolean would read as false.
	 */
	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(PULL_ON_LOCAL_PROJECT_CREATION, true);
	}

	protected void createFieldEditors() {
		addField(new BooleanFieldEditor(PULL_ON_LOCAL_PROJECT_CREATION,
				CblMessages.CobolPreferencePage_pullFromRemoteOnLocalProjectCreation, getFieldEditorParent()));
	}

	public void init(IWorkbench workbench) {
	}
}
