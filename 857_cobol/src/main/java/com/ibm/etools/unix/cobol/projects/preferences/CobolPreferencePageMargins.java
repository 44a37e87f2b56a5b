/*
 * Field-editor page with three checkboxes, one per margin line, each bound to its own boolean key
 * in the plug-in's preference store. The constructor sets the store before any field editor is
 * created, so each checkbox loads from and saves to that store, and Restore Defaults resets it to
 * the values from initDefaults.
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
 * Which margin lines the COBOL editor draws (area A, area B, right margin of area B).
 */
public class CobolPreferencePageMargins extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public static final String DISPLAY_LEFT_MARGIN_AREA_A = "com.ibm.etools.unix.cobol.projects.displayLeftMarginAreaA"; //$NON-NLS-1$
	public static final String DISPLAY_LEFT_MARGIN_AREA_B = "com.ibm.etools.unix.cobol.projects.displayLeftMarginAreaB"; //$NON-NLS-1$
	public static final String DISPLAY_RIGHT_MARGIN_AREA_B = "com.ibm.etools.unix.cobol.projects.displayRightMarginAreaB"; //$NON-NLS-1$

	public CobolPreferencePageMargins() {
		super(GRID);
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription(CblMessages.CobolPreferencePage_select_margins_description);
	}

	/**
	 * All three margin lines are drawn until a user turns them off.
	 */
	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(DISPLAY_LEFT_MARGIN_AREA_A, true);
		store.setDefault(DISPLAY_LEFT_MARGIN_AREA_B, true);
		store.setDefault(DISPLAY_RIGHT_MARGIN_AREA_B, true);
	}

	/**
	 * The checkboxes appear in the order they are added, area A first.
	 */
	protected void createFieldEditors() {
		addField(new BooleanFieldEditor(DISPLAY_LEFT_MARGIN_AREA_A,
				CblMessages.CobolPreferencePage_displayLeftMarginAreaA, getFieldEditorParent()));
		addField(new BooleanFieldEditor(DISPLAY_LEFT_MARGIN_AREA_B,
				CblMessages.CobolPreferencePage_displayLeftMarginAreaB, getFieldEditorParent()));
		addField(new BooleanFieldEditor(DISPLAY_RIGHT_MARGIN_AREA_B,
				CblMessages.CobolPreferencePage_displayRightMarginAreaB, getFieldEditorParent()));
	}

	public void init(IWorkbench workbench) {
	}
}
