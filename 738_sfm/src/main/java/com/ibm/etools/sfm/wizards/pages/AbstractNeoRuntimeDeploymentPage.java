package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.generator.INeoRuntimeLocation;
import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * Collect the required input and optional settings needed to deploy
 * one or more runtime applications.
 */
public abstract class AbstractNeoRuntimeDeploymentPage extends WizardPage {
	public static final String copyright = "Licensed Materials - Property of Acme Systems AIMCSFM00 (C) Copyright Acme Systems 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	protected static boolean debug = false;
	/**
	 * If there are errors that are not initially displayed, save the message
	 * here.
	 */
	protected String baseErrorMessage = null;
	private String title, description;
	
	/**
	 * This page has no next page.
	 */
	public IWizardPage getNextPage() { return null; }
	

	/**
	 * Construct the page.
	 * @param pageTitle The title to display for this page.
	 * @param pageDescription Description of this page.
	 */
	public AbstractNeoRuntimeDeploymentPage(String pageTitle, String pageDescription) {
		super("NeoRuntimeGeneratorPage");
		setTitle(pageTitle);
		setDescription(pageDescription); 
		// The fields keep their own copy of the title and description alongside the values passed
		// to the WizardPage setters.
		this.title = pageTitle;
		this.description = pageDescription;
	}
	

	/**
	 * Show all the controls for this page
	 */
	public void createControl(Composite parent) {
		// Delegates with the default group and list labels so a sub-class can override the
		// three-argument form and still be reached from the wizard.
		createControl(parent, neoPlugin.getString("RUNGEN_WIZ_LOCATION_GROUP"), neoPlugin.getString("RUNGEN_WIZ_PROJECT"));
	}
		


	/**
	 * Create the controls for this page.  A sub-class can override this method to
	 * reorganize, remove, and add other control.
	 * @param parent  Parent of the page.
	 * @param locationGroupLabel  The label for the group of control for the deployment locations.
	 * @param listLabel the label of the list of control for the deployment list.
	 */
	public void createControl(Composite parent, String locationGroupLabel, String listLabel) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		
		layout.numColumns = 1;
		GridData deployScrollGD = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        container.setLayoutData(deployScrollGD);
        
        // Sub-class values are applied before setControl, so the page is fully populated by the
        // time the wizard first shows it.
        setInitialValues();
        
		setControl(container);
	}


    /**
     * Called when one of the values in one of the controls changes.
     */
    protected void dialogChanged() {
        verifyFields();
    }   
	

	/**
	 * A sub-class can override this method to set the values of the controls
	 * when the page is initialization.  
	 */
    protected void setInitialValues() {
    }
 

	/**
	 * Verify the fields and expect to do error checking on all
	 * the input data entered or selected.
	 */
 	protected void verifyFields() {
 		// Passing false means an error found here is both recorded and meant for display.
 		verifyFields(false);
 	}
 		
	/**
	 * Verify the fields and display the error if required.
	 * 
	 * @param suppressErrorMessage If true, save the error message
	 * but just don't display it at this time.
	 */
	protected void verifyFields(boolean suppressErrorMessage) { 
		// This base check finds no errors, so the status always clears; sub-classes supply real
		// checks by overriding.
		String errorMessage = null;
        updateStatus(errorMessage, suppressErrorMessage);
	}
	
	/**
	 * Get a list of the projects that are currently in the workspace.
	 * @return IProject A list of all project in the current workspace.
	 */
	protected IProject[] getProjects() {
		return(ResourcesPlugin.getWorkspace().getRoot().getProjects());
   }		
	
	protected void updateStatus(String message, boolean suppressErrorMessage) {
		// A suppressed message is dropped rather than saved, so baseErrorMessage is null whenever
		// suppression is requested.
		baseErrorMessage = suppressErrorMessage ? null : message;
	}
	
	/**
	 * Set up the grid layout.
	 *
	 * @param layout		the layout to set
	 * @param margins		whether this layout is for a page or a table
	 * @return				the layout set
	 */
	protected GridLayout initGridLayout(GridLayout layout, boolean margins) {
		// Spacing is given in dialog units so it scales with the dialog font; 4 DLUs between
		// cells, 7 DLUs of margin for a page.
		layout.horizontalSpacing= convertHorizontalDLUsToPixels(4);
		layout.verticalSpacing= convertVerticalDLUsToPixels(4);
		if (margins) {
			layout.marginWidth= convertHorizontalDLUsToPixels(7);
			layout.marginHeight= convertVerticalDLUsToPixels(7);
		} else {
			// A table nested inside another layout gets zero margins so it lines up with its
			// parent's edges.
			layout.marginWidth= 0;
			layout.marginHeight= 0;
		}
		return(layout);
	}
	
	/**
	 * Let the user pick a folder within the local workspace. 
	 * Return an empty string if the user cancels the operation.
	 */
	public String selectFolder() {

		String locationName = "";

		ContainerSelectionDialog selectDialog = 
			new ContainerSelectionDialog(getShell(),
				ResourcesPlugin.getWorkspace().getRoot(), false,
				neoPlugin.getString("RUNGEN_WIZ_LOCAL_PROJECT_FOLDER"));

		// Cancel returns the empty string, so callers must treat "" as no selection.
		if (selectDialog.open() != ContainerSelectionDialog.OK)
			return(locationName); 	// user cancels the operation?

		Object[] result = selectDialog.getResult();

		if (result != null && result.length > 0) {
			// Only the first selected container is used; the dialog was opened without multiple
			// selection.
			locationName = new Path(result[0].toString()).toString();
		}
		
		return(locationName);

	}
	
	/**
	 * Get a list of the locations chosen for deploying any of the
	 * runtime application selected on this page.
	 */
	public abstract INeoRuntimeLocation[] getLocations();
	
}
