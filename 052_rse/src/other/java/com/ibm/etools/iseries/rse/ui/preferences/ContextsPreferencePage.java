/*
 * Shows one checkbox that stores a boolean under the hide-contexts-subsystem key in the plugin's
 * preference store, with a tooltip. The field editor is registered through addField, so the page
 * loads it, saves it on OK and resets it on Restore Defaults.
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
 * Preference page used to specify contexts subsystem preferences.
 */
public class ContextsPreferencePage
        extends FieldEditorPreferencePage
        implements IWorkbenchPreferencePage
{

    public static String copyright = "\ufffd Copyright Example Corp 2008."; //$NON-NLS-1$

    public ContextsPreferencePage()
    {
        super(GRID);
        setPreferenceStore(IBMiRSEPlugin.getDefault().getPreferenceStore());
    }

    public void createControl(Composite parent)
    {
        super.createControl(parent);
    }

    protected void createFieldEditors()
    {
        Composite parent = getFieldEditorParent();
        /*
         * Boolean field for hiding the contexts subsystem
         */
        SystemBooleanFieldEditor hideSubsystemEditor = new SystemBooleanFieldEditor(
                "com.ibm.etools.iseries.rse.ui.preferences.hide.contexts.subsystem", IBMiUIResources.RESID_CONTEXTS_SUBSYSTEM_HIDE, parent); //$NON-NLS-1$
        hideSubsystemEditor.setToolTipText(IBMiUIResources.RESID_CONTEXTS_SUBSYSTEM_HIDE_TOOLTIP);
        addField(hideSubsystemEditor);
        // Runs after the checkbox is created so that its label gets a mnemonic.
        new Mnemonics().setOnPreferencePage(true).setMnemonics(parent);
    }

    public void init(IWorkbench workbench)
    {
    }
}
