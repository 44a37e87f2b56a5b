/*
 * Hosts an SCAPreferencesComposite with a null project, so the composite reads and writes the
 * workspace-wide SCA settings, and forwards Restore Defaults and OK to it. createContents must run
 * before performDefaults or performOk, because both use the composite field that it sets.
 */
package com.ibm.etools.sca.internal.ui.preferences;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

public class SCAPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

    public static final String PAGE_ID = "com.ibm.etools.sca.ui.preferences.mainPreferencePage"; //$NON-NLS-1$
    
    private String INFOPOP_SCAPREFERENCES = "com.ibm.etools.sca.ui" + ".SCAPREFERENCES"; //$NON-NLS-1$ //$NON-NLS-2$
    private SCAPreferencesComposite preferencesComposite;
    
    public void init(IWorkbench workbench) {
        // nothing required
    }
    @Override
    protected Control createContents(Composite parent) {
        
        // Attaches the help context to the parent, so the help key on this page opens that topic.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, INFOPOP_SCAPREFERENCES);
        
        // A null project makes the composite use workspace settings and link to the workspace
        // policy page. The container cast lets the link switch pages inside the same preferences
        // dialog.
        preferencesComposite = new SCAPreferencesComposite(
                parent, SWT.NONE, null, 
                (IWorkbenchPreferenceContainer)this.getContainer());
        preferencesComposite.createContents();
        // Runs after all children exist, so the dialog font reaches every control just created.
        Dialog.applyDialogFont(parent);
        return preferencesComposite;
    }

    @Override
    protected void performDefaults() {
        preferencesComposite.performDefaults();
    }
    
    @Override
    public boolean performOk() {
        
        // store values here and then pass to super implementation
        boolean okToSave = preferencesComposite.isDirty();
        // Values are written only when the table or checkbox changed, but super.performOk runs and
        // decides the return value either way.
        if(okToSave){
            preferencesComposite.storeValues();
        }
        return super.performOk();
    }
    
  

}
