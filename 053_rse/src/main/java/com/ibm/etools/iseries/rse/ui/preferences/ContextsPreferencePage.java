/*
 * Shows one checkbox that decides whether the contexts subsystem is hidden, and keeps its value in
 * the IBMiRSEPlugin preference store under HIDE_CONTEXTS_SUBSYSTEM. The field editor framework
 * loads, resets and saves the value, so the page needs no code of its own for performOk or
 * defaults.
 */
package com.ibm.etools.iseries.rse.ui.preferences;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.propertypages.SystemBooleanFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for showing or hiding the contexts sub-system
 * 
 */
public class ContextsPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
	public static String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$

    public ContextsPreferencePage()
    {
        super(FieldEditorPreferencePage.GRID);
        // The store is set in the constructor so it is in place before createFieldEditors runs and
        // the added editor is bound to it.
        setPreferenceStore(IBMiRSEPlugin.getDefault().getPreferenceStore());
    }

	/**
	 * Create contents of the preference page.
	 * @param parent
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
	}

	/**
	 * Create the field editors
	 */
	protected void createFieldEditors() 
	{
		Composite parent = getFieldEditorParent();
				
	    // The editor is bound to the HIDE_CONTEXTS_SUBSYSTEM key, and a checked box stores true
	    // for that key.
	    SystemBooleanFieldEditor hideFiles = new SystemBooleanFieldEditor(IBMiUIPreferenceConstants.HIDE_CONTEXTS_SUBSYSTEM, IBMiUIResources.RESID_CONTEXTS_SUBSYSTEM_HIDE, parent);
	    hideFiles.setToolTipText(IBMiUIResources.RESID_CONTEXTS_SUBSYSTEM_HIDE_TOOLTIP);
		addField(hideFiles);
		
		Mnemonics mn = new Mnemonics();		
		// Mnemonics are assigned only after every control is in the parent, so each label can get
		// a distinct access key.
		mn.setOnPreferencePage(true).setMnemonics(parent);

	}	

	/**
	 * Initialize the preference page.
	 */
	public void init(IWorkbench workbench) {
	}

}
