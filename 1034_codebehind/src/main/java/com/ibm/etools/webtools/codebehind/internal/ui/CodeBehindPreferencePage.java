/*
 * Preference page that edits three boolean code-behind settings in the code-behind API plugin's
 * preference store, each shown as a checkbox. createContents builds the checkboxes and loads them
 * from the store. performDefaults resets them to the store defaults, and performOk writes them
 * back, so the store only changes when the user confirms. Both of those methods use the checkbox
 * fields, so they rely on createContents having run first.
 */
package com.ibm.etools.webtools.codebehind.internal.ui;

import com.ibm.etools.webtools.codebehind.api.CodebehindApiPlugin;
import com.ibm.etools.webtools.codebehind.internal.nls.Messages;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.PreferenceLinkArea;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

public class CodeBehindPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
    
    private Button fSupressCodebehind;
    private Button fSyncDeletes;
    private Button fAutoGenerate;

	public CodeBehindPreferencePage() {
		// Binds the page to the plugin's store, so getPreferenceStore returns that store in every
		// method below.
		setPreferenceStore(CodebehindApiPlugin.getInstance().getPreferenceStore());
	}

	public boolean performOk() {
	    // Keys must match the ones read in createContents and performDefaults; returning true lets
	    // the preference dialog go on.
	    getPreferenceStore().setValue("codebehind.supresscodegen", fSupressCodebehind.getSelection()); //$NON-NLS-1$
	    getPreferenceStore().setValue("codebehind.synchronizedeletes", fSyncDeletes.getSelection()); //$NON-NLS-1$
	    getPreferenceStore().setValue("codebehind.autogenerate", fAutoGenerate.getSelection()); //$NON-NLS-1$
	    return true;
	}
	
	
	protected Control createContents(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayout(new GridLayout());
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(Messages.CodeBehindPreferencePage_2);

		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		main.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		
		Composite controlContainer = new Composite(group, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		controlContainer.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_BOTH);
		controlContainer.setLayoutData(gd);

		fSupressCodebehind = new Button(controlContainer, SWT.CHECK);
		fSupressCodebehind.setText(Messages.CodeBehindPreferencePage_0);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		fSupressCodebehind.setLayoutData(gd);
		// Each checkbox spans both columns of the container, so the three stack one per row, and
		// each starts from the stored value.
		fSupressCodebehind.setSelection(getPreferenceStore().getBoolean("codebehind.supresscodegen")); //$NON-NLS-1$

		fSyncDeletes = new Button(controlContainer, SWT.CHECK);
		fSyncDeletes.setText(Messages.CodeBehindPreferencePage_3);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		fSyncDeletes.setLayoutData(gd);
		fSyncDeletes.setSelection(getPreferenceStore().getBoolean("codebehind.synchronizedeletes")); //$NON-NLS-1$

		fAutoGenerate = new Button(controlContainer, SWT.CHECK);
		fAutoGenerate.setText(Messages.CodeBehindPreferencePage_4);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		fAutoGenerate.setLayoutData(gd);
		fAutoGenerate.setSelection(getPreferenceStore().getBoolean("codebehind.autogenerate")); //$NON-NLS-1$

		// Adds a link to another preference page, opened through this page's workbench preference
		// container; the cast assumes the page is shown inside one.
		new PreferenceLinkArea(controlContainer, SWT.NONE, "com.ibm.etools.webtools.packagepreferences.workspace.preference.page", Messages.CodeBehindPreferencePage_5, (IWorkbenchPreferenceContainer)getContainer(), null); //$NON-NLS-1$

		return controlContainer;
	}
	
	/**
	 * Nothing to set up here; the store is bound in the constructor.
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * Only the checkboxes change here; the defaults reach the store when performOk runs.
	 */
	protected void performDefaults() {
	    fSupressCodebehind.setSelection(getPreferenceStore().getDefaultBoolean("codebehind.supresscodegen")); //$NON-NLS-1$
	    fSyncDeletes.setSelection(getPreferenceStore().getDefaultBoolean("codebehind.synchronizedeletes")); //$NON-NLS-1$
	    fAutoGenerate.setSelection(getPreferenceStore().getDefaultBoolean("codebehind.autogenerate")); //$NON-NLS-1$
	}

  
}
