/*
 * Preference page with one checkbox that stores a validate-before-save flag in the SQL builder
 * plugin's preference store; once the editor is added, FieldEditorPreferencePage loads, defaults
 * and saves it.
 */
package com.ibm.etools.sqlbuilder.views;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class SQLPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {
    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

public SQLPreferencePage() {
	// FLAT style places the field editors directly on the page.
	super(FLAT);
	setPreferenceStore( SQLBuilderPlugin.getPlugin().getPreferenceStore());
}

public void init(IWorkbench workbench) {
}

protected void createFieldEditors() {
	Composite parent = getFieldEditorParent();

    // Attaches a help context id to the page control so help shows the matching topic.
    PlatformUI.getWorkbench().getHelpSystem().setHelp(this.getControl(),"com.ibm.etools.sqlbuilder.sqlb1200");

	// The first argument is the preference key; the label text comes from the plugin's string
	// table.
	BooleanFieldEditor  validateBeforeSave = new BooleanFieldEditor(
		"com.ibm.etools.sqlbuilder.P_VALIDATE_BEFORE_SAVE", 
		SQLBuilderPlugin.getSQLString("_UI_VALIDATE_PREFERENCE_LABEL"), parent); //$NON-NLS-1$

	addField(validateBeforeSave);	

	validateBeforeSave.setFocus();
}
}
