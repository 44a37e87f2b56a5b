/*
 * Shows a workbench preference page with a single check box that turns off the migration prompt.
 * createContents builds a zero-margin container, createOptions adds the check box to it, and
 * initializeValues then loads the box from the stored flag through RdbPreferences. performOk
 * writes the box back under RdbPreferences.PREF_STORE_NO_MIGRATION_PROMPT. doGetPreferenceStore
 * points the page at the plugin's store, so the page and RdbPreferences read and write the same
 * value.
 */
package com.ibm.etools.mft.rdb.preference;

import com.ibm.etools.mft.rdb.plugin.RdbPlugin;
import com.ibm.etools.mft.rdb.plugin.RdbPluginMessages;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class RdbPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage {
	
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2011 - All Rights Reserved.Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Stays null until createOptions runs, so performDefaults, initializeValues and performOk work
	 * only after createContents has built the page.
	 */
	private Button noPromptWhenMigrating = null;
	 

    public void init(IWorkbench workbench) 
    {
    		
    }

 

    @Override
    protected void performDefaults() 
    {
        // Only the widget changes here; the unchecked default reaches the store when performOk
        // runs.
        noPromptWhenMigrating.setSelection(false);
    }
 
    
    protected void initializeValues() 
    {
    		noPromptWhenMigrating.setSelection(RdbPreferences.isNoMigrationPrompt());
    }

    
    @Override
    public boolean performOk() {
        // Saves under the same key that RdbPreferences.isNoMigrationPrompt reads, before the
        // superclass completes the OK handling.
        getPreferenceStore().setValue(RdbPreferences.PREF_STORE_NO_MIGRATION_PROMPT,  noPromptWhenMigrating.getSelection());
        return super.performOk();
    }

    @Override
    protected Control createContents(Composite parent) 
    {
        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        container.setLayout(layout);
        container.setLayoutData(new GridData(GridData.FILL_BOTH));
        createOptions(container);
        // Must follow createOptions, which creates the button that initializeValues sets.
        initializeValues();
        return container;
    }

    
    @Override
    protected IPreferenceStore  doGetPreferenceStore() {
    	
        return RdbPlugin.getInstance().getPreferenceStore();
    }
    
    protected void createOptions(Composite parent) 
    {
        Composite group = new Composite(parent, SWT.NONE);
        group.setLayout(new GridLayout(1, false));
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        noPromptWhenMigrating = new Button(group, SWT.CHECK);
        noPromptWhenMigrating.setText(RdbPluginMessages.RDBPreference_doNotPromptWhenMigrate);  	
        noPromptWhenMigrating.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    }

}
