package com.ibm.etools.team.sclm.bwb.Wizard;

import com.ibm.etools.team.sclm.bwb.pages.ExportResourcesPage;
import com.ibm.etools.team.sclm.bwb.pages.MemberInformationPage;
import com.ibm.etools.team.sclm.bwb.pages.ProjectArchitectureDetailsPage;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Wizard used to add new members to SCLM
 * 
 *
 */
public class SCLMAddMembersWizard extends Wizard {
	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$ 
		+ "5724-T07" //$NON-NLS-1$ 
		+ "(C) Copyright IBM Corp. 2009 " //$NON-NLS-1$ 
		+ "All Rights Reserved. US Government Users Restricted Rights " //$NON-NLS-1$
		+ "- Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with IBM Corp.";  //$NON-NLS-1$   
	
	ExportResourcesPage resourcePage;
	MemberInformationPage memberInfoPage;
	ProjectArchitectureDetailsPage archPage;
	StructuredSelection selection;
	IResource[] resList;
	boolean singleSelect = false;
	
	String authCode = ""; //$NON-NLS-1$
	String changeCode = ""; //$NON-NLS-1$
	String securitySubproject = ""; //$NON-NLS-1$
	
	/**
	 * Creates a wizard used to add members to SCLM 
	 * 
	 * @param res -- array of resources to be added to SCLM
	 */
	public SCLMAddMembersWizard(IResource[] res) {
		setWindowTitle(NLS.getString("SCLMAddMembersWizard.Title")); //$NON-NLS-1$
		
		resList = res;
		
		// A single file skips the resource selection page; a single folder or several resources
		// still get it, so the selection then comes from that page.
		singleSelect = (resList.length == 1 && resList[0] instanceof IFile);
	}
	
	/**
	 * Adds the appropriate pages to the given wizard
	 */
	public void addPages() {
		// add file selection page if multiple files were selected
		if (!singleSelect) {
			// Only built when several resources or a non-file were passed; resourcePage stays null
			// on the single-file path, which getSelectedResources relies on.
			selection = new StructuredSelection(resList); 
			// All pages are bound to the project of the first resource, so an empty array fails
			// here with an index error.
			resourcePage = new ExportResourcesPage(resList[0].getProject(), selection);
			addPage(resourcePage);
		}
		
		// information page
		memberInfoPage = new MemberInformationPage(resList[0].getProject());
		addPage(memberInfoPage);
		// architecture page
		archPage = new ProjectArchitectureDetailsPage(resList[0].getProject());
		addPage(archPage);
	}
	
	/**
	 * Craetes the controls and relevant information for each page
	 * 
	 * @param pageContainer -- the contianer for the pages
	 */
	public void createPageControls(Composite pageContainer) {
		// Packing after the pages exist sizes the shell to the largest page, and that size becomes
		// the minimum so the user cannot shrink it below the content.
		super.createPageControls(pageContainer);
		
		Shell shell = this.getShell();
		shell.pack();
		shell.setMinimumSize(shell.getSize().x, shell.getSize().y);
	}
	
	/**
	 * Performs the actions when the finish button is clicked
	 */
	public boolean performFinish() {
		// Both pages must finish, and the member page is asked first; if it fails, the
		// architecture page's finish is not run.
		if (memberInfoPage.finish() && archPage.finish()) {
			// Forced migrate asks for confirmation; answering no keeps the wizard open by
			// returning false even though both pages already finished.
			if (forceMigrate()) {
				if (!MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), 
						NLS.getString("ForcedMigrate.Title"), NLS.getString("ForcedMigrate.Message"))) {  //$NON-NLS-1$ //$NON-NLS-2$
					return false;
				}
			}
			
			return true;
		}
		
		return false;
	}
	
	// wizard methods
	
	/**
	 * Gets the list of selected resources 
	 * 
	 * @return the list of resources which user selected
	 */
	public List getSelectedResources() {
		if (singleSelect) {
			// Copied into a new ArrayList so callers can change the list without touching resList.
			return new ArrayList(Arrays.asList(resList));
		} else {
			// Only reached when singleSelect is false, which is when addPages created
			// resourcePage.
			return resourcePage.getSelectedResources();
		}
	}
	
	/**
	 * Gets the members infomation from member page
	 * 
	 * @return members information
	 */
	public ArrayList getMemberInfo() {
		return memberInfoPage.getTableContents();
	}
	
	/**
	 * Whether the migrate need to be force migrated
	 * 
	 * @return whether migrate should be forced
	 */
	public boolean forceMigrate() {
		return memberInfoPage.forceMigrateSelected();
	}
	
	/**
	 * Accumulates JCL statements added by the user 
	 * 
	 * @return Accumulated users JCL statements 
	 */
	public String jclCommands() {
		return memberInfoPage.getBatchJobJCL();
	}
	
	/**
	 * Need to know if the migrate needs to be executed as a batch job
	 * 
	 * @return Wheather migrate should be executed as a batch job
	 */
	public boolean batchMigrate() {
		return memberInfoPage.batchBuildSelected();
	}
	
	/**
	 * The name of the archdef selected by the user on the arch def page
	 * 
	 * @return The name of the archdef selected by the user
	 */
	public String getArchdefName() {
		return archPage.getArchdefName();
	}
	
	/**
	 * The type of the archdef selected by the user on the arch def page
	 * 
	 * @return The type of the archdef selected by the user
	 */
	public String getArchdefTye() {
		return archPage.getArchdefType();
	}
	
	/**
	 * The change code for the arch def selected by the user on the arch def page
	 * 
	 * @return The change code for the arch def selected by the user
	 */
	public String getArchdefChangeCode() {
		return archPage.getArchdefChangeCode();
	}
	
	/**
	 * The authorization code for the arch def selected by the user on the arch def page
	 * 
	 * @return The authorization code for the arch def selected by the user
	 */
	public String getArchdefAuthCode() {
		return archPage.getArchdefAuthCode();
	}
	
	/**
	 * Wheather a new Java project is being created
	 * 
	 * @return Wheather a new Java project is being created
	 */
	public boolean isNewJavaProject() {
		return archPage.isNewJavaProject();
	}
	
	/**
	 * 
	 * 
	 * @return The name of the archdef to be built for the new Java project
	 */
	public String getNewProjBuildScriptName() {
		// Returns the same value as getArchdefName; for a new Java project the selected archdef
		// name is the build script name.
		return archPage.getArchdefName();
	}
	
	/**
	 * 
	 * 
	 * @return The typename of the new Java project being created
	 */
	public String getNewProjType() {
		return archPage.getProjectType();
	}
	
	/**
	 * 
	 * 
	 * @return The type key of the new Java project being created
	 */
	public String getNewProjTypeKey() {
		return archPage.getProjectTypeKey();
	}
	
	/**
	 * 
	 * @return The archdefs extended by the archdef
	 */
	public String getArchdefRefList() {
		return archPage.getArchdefRefs();
	}

	/**
	 * The change code entered on the member page
	 * 
	 * @return The change code entered on the member page
	 */
	public String getChangeCode() {
		return memberInfoPage.getChangeCode();
	}
	
	/**
	 * The authorization code entered on the member page
	 * 
	 * @return The authorization code entered on the member page
	 */
	public String getAuthCode() {
		return memberInfoPage.getAuthCode();
	}
	
	/**
	 * The Security Subproject Text
	 * 
	 * @return The Security Subproject entered on the member page
	 */
	public String getSecuritySubproject() {
		return memberInfoPage.getSecuritySubproject();
	}
	
	/**
	 * Determine wheather the wizard is allowed to finish
	 */
	public boolean canFinish() {
		// Uses canFlipToNextPage as the member page's completeness test, so finish follows the
		// same rule as moving on from that page.
		if (memberInfoPage.canFlipToNextPage()
				&& archPage.enableFinish()) {
			return true;
		}
		return false;
	}
	
	/**
	 * If selected will create a new Java based BWB project
	 */
	public void createBuildScript() {
		// Does nothing unless the architecture page chose a new Java project.
		if (archPage.isNewJavaProject()) {
			archPage.createBuildScript();
		}
	}
	
	/**
	 * Sets the change code to be used in the windows
	 * 
	 * @param change -- change code to be set
	 */
	public void setChangeCode(String change) {
		changeCode = change;
		// archPage is null until addPages runs; the field still keeps the value in that case.
		if (archPage != null) {
			archPage.setChangeCode(change);
		}
	}
	
	/**
	 * Sets the authorization code to be used in the windows
	 * 
	 * @param auth -- authorization code to be set
	 */
	public void setAuthCode(String auth) {
		authCode = auth;
		if (archPage != null) {
			archPage.setAuthCode(auth);
		}
	}
	
	/**
	 * Sets the security subproject code to be used in the windows
	 * 
	 * @param sub -- security subproject to be set
	 */
	public void setSecuritySubproject(String sub) {
		securitySubproject = sub;
		if (archPage != null) {
			archPage.setSecuritySub(sub);
		}
	}
}
