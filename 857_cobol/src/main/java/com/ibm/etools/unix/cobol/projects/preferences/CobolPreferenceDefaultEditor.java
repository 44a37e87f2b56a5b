/*
 * Field-editor preference page with a combo of editor ids and a checkbox, both bound to the
 * plug-in's preference store, which FieldEditorPreferencePage loads, saves and resets. The combo
 * lists the LPEX editor first, then each other editor the workbench registers for a .cbl file
 * name.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ComboFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * The editor that opens COBOL files of AIX COBOL projects, and whether it overrides the
 * workbench's file association.
 */
public class CobolPreferenceDefaultEditor extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public static final String DEFAULT_EDITOR = "com.ibm.etools.unix.cobol.projects.aixCobolDefaultEditor"; //$NON-NLS-1$
	public static final String OVERRIDE_EDITOR = "com.ibm.etools.unix.cobol.projects.overrideEditor"; //$NON-NLS-1$
	/** The remote systems LPEX editor. */
	public static final String LPEX_EDITOR_ID = "com.ibm.etools.systems.editor"; //$NON-NLS-1$

	public CobolPreferenceDefaultEditor() {
		super(GRID);
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription(CblMessages.CobolPreferenceDefaultEditor_description);
	}

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(DEFAULT_EDITOR, LPEX_EDITOR_ID);
		store.setDefault(OVERRIDE_EDITOR, true);
	}

	protected void createFieldEditors() {
		// Editors are looked up for the sample name "a.cbl", so the choices follow whatever is
		// associated with the .cbl extension.
		IEditorDescriptor[] editors = PlatformUI.getWorkbench().getEditorRegistry().getEditors("a.cbl"); //$NON-NLS-1$
		java.util.List<String[]> entries = new java.util.ArrayList<String[]>();
		// The LPEX entry is added in every case, so the default from initDefaults always has a
		// matching choice even when no editor is registered for .cbl; the loop skips its id so it
		// is listed once.
		entries.add(new String[] { "Remote Systems LPEX Editor", LPEX_EDITOR_ID }); //$NON-NLS-1$
		for (IEditorDescriptor editor : editors) {
			if (!LPEX_EDITOR_ID.equals(editor.getId())) {
				entries.add(new String[] { editor.getLabel(), editor.getId() });
			}
		}
		// Each entry is a {label, value} pair, and the value stored under DEFAULT_EDITOR is the
		// editor id.
		addField(new ComboFieldEditor(DEFAULT_EDITOR, CblMessages.CobolPreferenceDefaultEditor_defaultEditorLabel,
				entries.toArray(new String[entries.size()][]), getFieldEditorParent()));
		addField(new BooleanFieldEditor(OVERRIDE_EDITOR, CblMessages.CobolPreferenceDefaultEditor_overrideCheckbox,
				getFieldEditorParent()));
	}

	public void init(IWorkbench workbench) {
	}
}
