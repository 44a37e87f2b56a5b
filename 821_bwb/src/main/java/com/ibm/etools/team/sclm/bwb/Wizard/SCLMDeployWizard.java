package com.ibm.etools.team.sclm.bwb.Wizard;

import com.ibm.etools.team.sclm.bwb.actions.SCLMDeployWizardAction;
import com.ibm.etools.team.sclm.bwb.pages.DeploymentScriptContentsPage;
import com.ibm.etools.team.sclm.bwb.pages.DeploymentScriptInfoPage;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard used to set the information required to generate the XML deployment script 
 * 
 *
 */
public class SCLMDeployWizard extends Wizard {
	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$ 
		+ "5724-T07" //$NON-NLS-1$ 
		+ "(C) Copyright IBM Corp. 2009 " //$NON-NLS-1$ 
		+ "All Rights Reserved. US Government Users Restricted Rights " //$NON-NLS-1$
		+ "- Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with IBM Corp.";  //$NON-NLS-1$   
	
	private DeploymentScriptInfoPage selectionPage;
	private DeploymentScriptContentsPage contentsPage;
	private IResource resource;
	private SCLMDeployWizardAction action;
	
	/**
	 * Creates the SCLMDeployWizard
	 * 
	 * @param project -- IResource which will be deployed
	 * @param action -- the SCLM Deployment Wizard Action object
	 */
	public SCLMDeployWizard(IResource project, SCLMDeployWizardAction action) {
		setWindowTitle(NLS.getString("DeploymentPage.Title")); //$NON-NLS-1$
		resource = project;
		this.action = action;
	}
	
	/**
	 * Adds pages to the wizard
	 */
	public void addPages() {
		selectionPage = new DeploymentScriptInfoPage(resource);
		addPage(selectionPage);
		
		// The contents page is given the info page so it can read what was chosen there.
		contentsPage = new DeploymentScriptContentsPage(selectionPage);
		addPage(contentsPage);
	}
	
	/**
	 * Craetes the controls on the pages
	 */
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
	}
	
	/**
	 * Action need to be preformed on the pages to finalize the deployment script
	 */
	public boolean performFinish() {
		// nextPressed is run again at finish so finishing from the first page gets the same
		// processing as pressing Next; if it reports false, finishing stops before either page's
		// finish runs.
		if (selectionPage.nextPressed()) {
			if (selectionPage.finish() && contentsPage.finish()) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Flips over to the next page when next is pressed
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		if (page instanceof DeploymentScriptInfoPage) {
			// The info page's processing runs on each move forward from it, before the contents
			// page is shown.
			selectionPage.nextPressed();
		}
		return super.getNextPage(page);
	}
	
	/**
	 * Detrimes wheather the wizard is allowed to complete. parameter collection needs to be finished
	 */
	public boolean canFinish() {
		if (selectionPage.isPageComplete() && contentsPage.isPageComplete()) {
			return true;
		}
		return false;
	}
	
	// wizard methods
	
	/**
	 * Gets wheather the script is to be only reviewed
	 * 
	 * @return wheather the script is to be only reviewed
	 */
	public boolean isReview() {
		return contentsPage.isReview();
	}
	
	/**
	 * Gets the generated script 
	 * 
	 * @return the generated XML DeploymentType script 
	 */
	public String getGeneratedXML() {
		return this.selectionPage.getGenaratedXML();
	}
	
	/**
	 * Gets wheather the script needs to be run as a batch job
	 * 
	 * @return wheather the script needs to run as a batch job
	 */
	public boolean isBatchMode() {
		return this.selectionPage.isBatchMode();
	}
	
	/**
	 * Gets the name of the deployment script
	 * 
	 * @return the name of the deployment script
	 */
	public String getScriptName() {
		return this.selectionPage.getDeploymentScriptNameValue();
	}
	
	/**
	 * Gets the group to which the XML script is to be saved
	 * 
	 * @return the group to which the XML script is to be saved
	 */
	public String getScriptGroup() {
		return this.selectionPage.getDeploymentScriptLocationGroupValue();
	}
	
	/**
	 * Gets the group that the script is being deployed from
	 * 
	 * @return the group that the script is being deployed from
	 */
	public String getDeployGroup() {
		return this.selectionPage.getDeploymentDeployGroupValue();
	}
	
	/**
	 * Gets the orignial XML script before deletions were performed in the table
	 * 
	 * @return the orignial XML script before deletions were performed in the table
	 */
	public Object getOriginalXML() {
		// The original XML is returned as Object, so callers must cast it to whatever type the
		// info page stores.
		return this.selectionPage.getOriginalXML();
	}
	
	/**
	 * Gets wheather the current script is for a report
	 * 
	 * @return wheather the current script is for a report
	 */
	public boolean isReportMode() {
		return this.selectionPage.isReportMode();
	}
	
	/**
	 * Wheather the script is to be loaded from SCLM or from a USS file
	 * 
	 * @return Wheather the script is to be loaded from SCLM or from a USS file
	 */
	public boolean isScriptFromSCLM() {
		return selectionPage.isScriptFromSCLM();
	}
	
	/**
	 * The full path and file name given by the user to by loaded from USS
	 * 
	 * @return The full path and file name given by the user to by loaded from USS
	 */
	public String getUSSFileName() {
		return selectionPage.getDeploymentUSSPath();
	}
}
