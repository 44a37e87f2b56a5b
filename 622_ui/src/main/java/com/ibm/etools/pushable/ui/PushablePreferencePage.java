/*
 * Workbench preference page that shows the managed-sync preferences panel and hands the page's
 * lifecycle to it. createContents builds the panel, Restore Defaults asks it to reset, and OK asks
 * it to save. The panel field stays null until createContents runs, so performDefaults and
 * performOk depend on the page having been shown first.
 */
package com.ibm.etools.pushable.ui;

import com.ibm.etools.pushable.ui.internal.ManagedSyncPreferencesComposite;
import com.ibm.etools.pushable.ui.internal.PushableUINLS;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Implementation of the workbench preference for the Pushable resources
 */
public class PushablePreferencePage extends PreferencePage implements
        IWorkbenchPreferencePage {
    public static final String COPY_RIGHT = "  Licensed Materials - Property of Sample Vendor, 5724-T07, Copyright Sample Vendor 2007, 2009 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
    

    /** The preferences page panel **/
    protected ManagedSyncPreferencesComposite msPrefComposite = null;
    
    /**
     * @see PreferencePage#createContents(Composite).
     * @param parent
     * @return the local Preference Page panel.
     */
    protected Control createContents(Composite parent) {
        setTitle(PushableUINLS.REMOTE_SYNC_TITLE);
        msPrefComposite = new ManagedSyncPreferencesComposite(parent, SWT.NONE,null);        
        return msPrefComposite;
    }
    
    /**
     * The panel resets its own values first, and then the superclass default handling runs.
     */
    protected void performDefaults() {
        msPrefComposite.resetToDefaults();
        super.performDefaults();
    }
    
    /**
     * Always reports success: whatever save does is not checked here, so the dialog closes
     * regardless.
     */
    public boolean performOk() {
        msPrefComposite.save();
        return true;
    }
    
    public void init(IWorkbench workbench) {

    }
}
