/*
 * Provides a preference page that edits two entries in the editor plugin's preference store:
 * whether autosave is on and its interval. The field editors are bound to the store by key, so the
 * superclass loads and saves them. initDefaults supplies the values used when the store holds
 * none. On OK the values are saved first and only then passed to the autosave controller.
 */
package com.ibm.etools.systems.editor.internal;

import com.ibm.etools.systems.core.ui.Mnemonics;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.core.ui.propertypages.SystemBooleanFieldEditor;
import com.ibm.etools.systems.editor.SystemEditorPlugin;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class SystemTextEditorPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {
	
	public static final String copyright=
		"(c) Copyright Example Corp 2002, 2006.";	

	private SystemBooleanFieldEditor autosave;
	private IntegerFieldEditor autosaveFreq;
	
	public SystemTextEditorPreferencePage() {
		super(FieldEditorPreferencePage.FLAT);
		// The store must be set here, before createFieldEditors runs, so the field editors load
		// from and save to the plugin's store.
		setPreferenceStore(SystemEditorPlugin.getDefault().getPreferenceStore());
	}

	public void init(IWorkbench workbench) { }

	protected void createFieldEditors() {
		Composite f = getFieldEditorParent();
		autosave = new SystemBooleanFieldEditor(
			"com.ibm.etools.systems.editor.autosave",
			SystemEditorPlugin.getString("com.ibm.etools.systems.editor.ui.preferences.autosave.label"),
			f);
		autosave.setToolTipText(SystemEditorPlugin.getString("com.ibm.etools.systems.editor.ui.preferences.autosave.tooltip"));
		autosave.setHelp("com.ibm.etools.systems.editor.autosave");

		autosaveFreq = new IntegerFieldEditor(
			"com.ibm.etools.systems.editor.autosaveFreq",
			SystemEditorPlugin.getString("com.ibm.etools.systems.editor.ui.preferences.autosave.freq.label"),
			f );
		// Two characters fit the largest allowed value, 60, but "75" still fits and is rejected by
		// the range check below.
		autosaveFreq.setTextLimit(2);
		// A value outside 1..60, such as 0 or 61, shows the error message and marks the page
		// invalid.
		autosaveFreq.setValidRange(1,60);
		autosaveFreq.setErrorMessage(SystemEditorPlugin.getString("com.ibm.etools.systems.editor.ui.preferences.autosave.freq.error"));
		autosaveFreq.getTextControl(f).setToolTipText(SystemEditorPlugin.getString("com.ibm.etools.systems.editor.ui.preferences.autosave.freq.tooltip"));
		SystemWidgetHelpers.setHelp(autosaveFreq.getTextControl(f),"com.ibm.etools.systems.editor.autosave");

		addField(autosave);
		addField(autosaveFreq);
		// This runs last so it sees every control created above.
		new Mnemonics().setOnPreferencePage(true).setMnemonics(f);		
	}
	
	public static void initDefaults(IPreferenceStore store)
	{
		// These keys must match the field editor keys, or the page starts blank.
		store.setDefault("com.ibm.etools.systems.editor.autosave", true);
		store.setDefault("com.ibm.etools.systems.editor.autosaveFreq", 5);				
	}
		
	public boolean performOk()
	{
		if(super.performOk())
		{
			// The controller is updated only after the superclass save succeeds; on failure it
			// keeps its old settings.
			SystemAutosaveController.getInstance().applyPreferenceUpdates(autosave.getBooleanValue(), autosaveFreq.getIntValue());
			return true;
		}
		else return false; 
	}

}
