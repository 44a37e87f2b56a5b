/*
 * Lets the user pick the WebLogic version ("wls61" or "wls70") for an EAR export with two radio
 * buttons. The first time the page is shown, it asks WeblogicProjectUtil which versions the
 * selected EAR project is enabled for. It enables only those buttons, preselects wls70 if possible
 * and otherwise wls61, and reports an error when neither is available. The chosen key is kept in
 * weblogicVersion, which both the defaults and the radio listeners set; the export wizard reads it
 * when it builds the operation.
 */
package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.eclipse.ear.archiveui.EARExportWizard;
import com.ibm.etools.weblogic.internal.WeblogicProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WeblogicEarExportVersionPage extends WizardPage {

	protected WeblogicEarExportWizard parentWizard;
	
	protected Button version61;
	protected Button version70;
	
	/**
	 * The last chosen version key; null until the page is first shown or a button is clicked.
	 */
	protected String weblogicVersion;
	
	/**
	 * Set after the first showing, so later showings keep the user's choice instead of recomputing
	 * the defaults.
	 */
	private boolean isReloaded;
	
	public WeblogicEarExportVersionPage(WeblogicEarExportWizard importWizard) {
		super(WeblogicArchiveMessages.getString("EarExportVersionPage.page_name")); //$NON-NLS-1$
		this.parentWizard = importWizard;
		setTitle(WeblogicArchiveMessages.getString("EarExportVersionPage.title")); //$NON-NLS-1$
		setDescription(WeblogicArchiveMessages.getString("EarExportVersionPage.desc")); //$NON-NLS-1$
	}
	
	
	/**
	 * Falls back in order: the stored choice, then wls70 if the project is enabled for it, then
	 * wls61 if enabled, and finally wls70. Before the controls exist it returns wls70 without
	 * asking the project.
	 */
	public String getWeblogicVersion() {
		if(isControlCreated()){
			if(weblogicVersion != null)
				return weblogicVersion;
			if(shouldEnableWeblogic70())
				return "wls70"; //$NON-NLS-1$
			if(shouldEnableWeblogic61())
				return "wls61"; //$NON-NLS-1$
		}
		return "wls70"; //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		initializeDialogUnits(composite);
		// create the version controls
		createVersionControls(composite);
		setControl(composite);
		setPageComplete(false);
	}
	
	public void setVisible(boolean visible) {
		if (visible && !isReloaded) {
			determineDefaultSelection();
			isReloaded = true;
		}
		super.setVisible(visible);
	}
	
	protected void createVersionControls(Composite parent){

		Composite composite = new Composite(parent,SWT.NULL);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label label = new Label(composite,SWT.WRAP);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		label.setText(WeblogicArchiveMessages.getString("EarExportVersionPage.message"));//$NON-NLS-1$
		// Radio buttons in the same composite form one SWT group, so selecting one clears the
		// other.
		version61 = new Button(composite, SWT.RADIO);
		version61.setText(WeblogicArchiveMessages.getString("EarExportVersionPage.wls61"));//$NON-NLS-1$
		version61.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent sEvent){
				weblogicVersion = "wls61"; //$NON-NLS-1$
			}
		});
	
		version70 = new Button(composite, SWT.RADIO);		
		version70.setText(WeblogicArchiveMessages.getString("EarExportVersionPage.wls70"));//$NON-NLS-1$
		version70.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent sEvent){
				weblogicVersion = "wls70"; //$NON-NLS-1$
			}
		});
		
		// create a dummy label --  simply to push down the buttons
		new Label(composite, SWT.NULL);
	
	}
	
	protected IProject getProject(){
		// The cast relies on WeblogicEarExportWizard being an EARExportWizard.
		return ((EARExportWizard)parentWizard).getSelectedEARProject();
	}

	protected void determineDefaultSelection(){
		if(WeblogicProjectUtil.getSupportedVersionCount(getProject())==0){
			// if the selected project is not weblogic enabled
			// then we should indicate that in the message bar
			setErrorMessage(WeblogicArchiveMessages.getString("EarExportVersionPage.err_no_nature")); //$NON-NLS-1$
			setPageComplete(false);
		}
		version70.setEnabled(shouldEnableWeblogic70());
		version61.setEnabled(shouldEnableWeblogic61());
		// wls70 wins when both versions are enabled. Storing weblogicVersion here lets
		// getWeblogicVersion return this default even if the user never clicks.
		if(version70.isEnabled()){
			weblogicVersion = "wls70"; //$NON-NLS-1$
			version70.setSelection(true);
			setPageComplete(true);
		}
		else if(version61.isEnabled()){
			weblogicVersion = "wls61"; //$NON-NLS-1$
			version61.setSelection(true);
			setPageComplete(true);
		}
		else{
			// Reached when the project is enabled for neither key; this message replaces any
			// message set above.
			setErrorMessage(WeblogicArchiveMessages.getString("EarExportVersionPage.err_partial_nature")); //$NON-NLS-1$
			setPageComplete(false);
		}
	}
	
	protected boolean shouldEnableWeblogic61(){
		return WeblogicProjectUtil.isEarEnabledForVersion(getProject(), "wls61"); //$NON-NLS-1$
	}
	
	protected boolean shouldEnableWeblogic70(){
		return WeblogicProjectUtil.isEarEnabledForVersion(getProject(), "wls70"); //$NON-NLS-1$
	}
}
