/*
 * Field-editor page with a two-choice radio group bound to SOURCE_FORMAT_EXTEND in the plug-in's
 * preference store, loaded, saved and reset by FieldEditorPreferencePage.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Source format of COBOL files: compatible (fixed, columns 8-72) or extended (no right margin).
 * Stored as the boolean sourceFormatExtend.
 */
public class CobolPreferencePageSrcFormat extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public static final String SOURCE_FORMAT_EXTEND = "com.ibm.etools.unix.cobol.projects.sourceFormatExtend"; //$NON-NLS-1$

	public CobolPreferencePageSrcFormat() {
		super(GRID);
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription(CblMessages.CobolPreferencePage_sourceFormatPageDescription);
	}

	/**
	 * false selects the compatible format by default.
	 */
	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(SOURCE_FORMAT_EXTEND, false);
	}

	protected void createFieldEditors() {
		// The radio values are the strings "false" and "true", so the stored value reads back as
		// the boolean; the choices stand in one column inside a titled group (last argument true).
		addField(new RadioGroupFieldEditor(SOURCE_FORMAT_EXTEND,
				CblMessages.CobolPreferencePage_sourceFormatGroupDescription, 1,
				new String[][] { { CblMessages.CobolPreferencePage_sourceFormatCompat, "false" }, //$NON-NLS-1$
						{ CblMessages.CobolPreferencePage_sourceFormatExtend, "true" } }, //$NON-NLS-1$
				getFieldEditorParent(), true));
	}

	public void init(IWorkbench workbench) {
	}
}
