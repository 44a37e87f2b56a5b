/*
 * Extends the generic generation wizard page with EGL-specific behaviour: it pushes the chosen
 * library package and web version into the RDB model tool held by the global context, and
 * validates the project and package names the user typed. Both validators reset a shared
 * StatusInfo, record a message in it, show that message through setErrorMessage and return true
 * while the page has an error. Project candidates are limited to projects carrying the EGL nature,
 * and package lookups read the package fragment names of the named EGL project.
 */
package com.ibm.etools.mdl.egl.gen;

import com.ibm.etools.egl.internal.ui.dialogs.StatusInfo;
import com.ibm.etools.egl.internal.ui.wizards.NewWizardMessages;
import com.ibm.etools.egl.model.core.EGLCore;
import com.ibm.etools.egl.model.core.EGLModelException;
import com.ibm.etools.egl.model.core.IEGLProject;
import com.ibm.etools.egl.model.core.IPackageFragment;
import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.egl.rdb.RDBModelTool;
import com.ibm.etools.mdl.egl.ui.gen.GeneratePage;
import com.ibm.etools.mdl.model.InterfaceCluster;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

public class EGLGeneratePage extends  GeneratePage{

	/**
	 * Shared by both validators; each resets it to OK first, so its message reflects only the
	 * latest check.
	 */
	private StatusInfo status = new StatusInfo();
	/**
	 * Constructor for EGLGeneratePage.
	 * @param pageName
	 * @param cluster
	 * @param heading
	 * @param wizardBanner
	 * @param helpContextID
	 * @param multiDatasets
	 */
	public EGLGeneratePage(
			String pageName,
			InterfaceCluster cluster,
			String heading,
			ImageDescriptor wizardBanner,
			String helpContextID,
			boolean multiDatasets) {
		
		super(pageName, cluster, heading, wizardBanner, helpContextID, multiDatasets);

		
	}

	/**
	 * The web version is copied only for a single-dataset page, matching displayErrorPackage,
	 * which checks that combo only in that case.
	 */
	protected void initializeContextTechnology() {
		RDBModelTool modelTool = ((RDBModelTool)MdlContext.getTechManager().getModelTool());
		modelTool.setLibraryName(comboLibraryPackage.getText());
		if (!hasMultiDatasets)//non multiple
			modelTool.setWebVersion(comboWebVersion.getText());
	}
	
	/**
	 * Reads back the library name from the same model tool that initializeContextTechnology writes
	 * to.
	 */
	protected String getLibraryPackage()
	{
		return ((RDBModelTool)MdlContext.getTechManager().getModelTool()).getLibraryName();
	}
	
	protected boolean displayErrorProject()
	{
		// Starts as true; only a name the workspace reports as fully OK can clear it.
		boolean hasError = true;
		status.setOK();
		String projName = cbbProjectName.getText();
		if(projName.length() == 0){
			status.setError(IDEWorkbenchMessages.getString("WizardNewProjectCreationPage.projectNameEmpty")); //$NON-NLS-1$
		}else {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IStatus nameStatus = workspace.validateName(projName, IResource.PROJECT);
			
			// A dash is allowed but warned about; if the workspace itself returns a WARNING, the
			// branch below replaces this dash warning with its own message.
			if (nameStatus.getSeverity() != IStatus.ERROR){
				if (projName.indexOf("-") != -1) {//$NON-NLS-1$
					// add warning
					status.setWarning(NewWizardMessages.getString("NewProjectCreationWizardPage.warning.namecontainsdash"));   //$NON-NLS-1$
				}
			}
			// A name validated with only a warning still leaves hasError true, even though the
			// message shown is a warning.
			if (nameStatus.isOK()) {
								
				hasError = false;
				IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
				
				for(int i=0; i<allProjects.length; i++)
				{
					
					// A name matching an existing workspace project is accepted only if that
					// project is also offered by getProjects, i.e. it has the EGL nature; the
					// method returns at the first match.
					if(allProjects[i].getName().equals(cbbProjectName.getText()))
					{
						Object[] projects = getProjects();	
						int j = 0;
						for (j = 0; j < projects.length; j++) {
							if (((IProject)projects[j]).getName().equals(cbbProjectName.getText()))
								break;
						}
						//existing project is not among the selectable projects, display error message
						if(j == projects.length){
							status.setError(MdlRDBPlugin.getResourceString("_PROJECT_NAME_ERROR")); //$NON-NLS-1$
							hasError = true;
						}
				
						// This early return skips the final setErrorMessage below, so the message
						// must be shown here.
						setErrorMessage(status.getMessage());
						return hasError;
						
					}
				}
			}
			else if (nameStatus.getSeverity() == IStatus.ERROR) {
				status.setError(nameStatus.getMessage());
			} else if (nameStatus.getSeverity() == IStatus.WARNING) {
				status.setWarning(nameStatus.getMessage());
			}
		}
		setErrorMessage(status.getMessage());
		return hasError;
	}	
	
	//Function to check generated package values for duplication
	protected boolean displayErrorPackage()
	{
		// Exactly one branch of this else-if chain runs, tested in the order logic, data, library,
		// web version; hasError becomes false only in the final branch, reached when none of the
		// earlier conditions hold.
		boolean hasError = true;
		// reset to OK status
		status.setOK();
		if(!hasMultiDatasets && comboLogicPackage.getText().length() == 0){
			status.setError(NewWizardMessages.getString("NewPackageWizardPage.error.EnterName")); //$NON-NLS-1$
		}
		else if(!hasMultiDatasets && comboLogicPackage.getText().length() > 0 && getPackages(cbbProjectName.getText()).length > 0)
		{		
			// Compares case-insensitively but skips an exact match, so typing "Data" when "data"
			// exists is an error while typing "data" itself is not.
			String actualLogicValue = comboLogicPackage.getText().toLowerCase();
			Object[] currentPackages = getPackages(cbbProjectName.getText());
			int logicLen = currentPackages.length;

			for (int i = 0; i < logicLen; i++)
			{
				String existingPkg = (String)currentPackages[i];
				if(!existingPkg.equals(comboLogicPackage.getText()) && existingPkg.toLowerCase().equals(actualLogicValue))
				{
					status.setError(MdlRDBPlugin.getResourceString("_LOGIC_PACKAGE_NAME_ERROR")); //$NON-NLS-1$	
					break;
				}
			}
		}
		else if(comboDataPackage.getText().length() == 0){
			status.setError(NewWizardMessages.getString("NewPackageWizardPage.error.EnterName")); //$NON-NLS-1$
		}
		else if(comboDataPackage.getText().length() > 0  && getPackages(cbbProjectName.getText()).length > 0)
		{
			String actualDataValue = comboDataPackage.getText().toLowerCase();
			Object[] currentPackages = getPackages(cbbProjectName.getText());
			int dataLen = currentPackages.length;
			for (int i = 0; i < dataLen; i++)
			{
				String existingPkg = (String)currentPackages[i];
				if(!existingPkg.equals(comboDataPackage.getText()) && existingPkg.toLowerCase().equals(actualDataValue))
				{
					status.setError(MdlRDBPlugin.getResourceString("_DATA_PACKAGE_NAME_ERROR")); //$NON-NLS-1$
					break;
				}
			}
		}
		else if(comboLibraryPackage.getText().length() == 0){
			status.setError(NewWizardMessages.getString("NewPackageWizardPage.error.EnterName")); //$NON-NLS-1$
		}
		else if(comboLibraryPackage.getText().length() > 0 && getPackages(cbbProjectName.getText()).length > 0)
		{
			String actualLibraryValue = comboLibraryPackage.getText().toLowerCase();
			Object[] currentPackages = getPackages(cbbProjectName.getText());
			int libraryLen = currentPackages.length;
			for (int i = 0; i < libraryLen; i++)
			{
				String existingPkg = (String)currentPackages[i];
				if(!existingPkg.equals(comboLibraryPackage.getText()) && existingPkg.toLowerCase().equals(actualLibraryValue))
				{
					status.setError(MdlRDBPlugin.getResourceString("_LIBRARY_PACKAGE_NAME_ERROR")); //$NON-NLS-1$					
					break;
				}
			}
		}
		else if(!hasMultiDatasets && comboWebVersion.getText().length() == 0){
			status.setError(NewWizardMessages.getString("NewPackageWizardPage.error.EnterName")); //$NON-NLS-1$
		}
		// validate the package names
		else{
			// Each failing name overwrites the status message, so if several fail the library
			// error is the one shown; hasError stays true if any failed.
			List errs = new ArrayList();
			hasError = false;
			if(!hasMultiDatasets)
			{
				errs = com.ibm.etools.egl.internal.validation.part.EGLNameValidator.validate(comboLogicPackage.getText(), 30);
				if(errs.size() > 0)
				{
					status.setError(MdlRDBPlugin.getResourceString("_LOGIC_PACKAGE_NAME_ERROR")); //$NON-NLS-1$
					hasError = true;
				}
			}
			errs = com.ibm.etools.egl.internal.validation.part.EGLNameValidator.validate(comboDataPackage.getText(), 30);
			if(errs.size() > 0)
			{
				status.setError(MdlRDBPlugin.getResourceString("_DATA_PACKAGE_NAME_ERROR")); //$NON-NLS-1$	
				hasError = true;
			}
			errs = com.ibm.etools.egl.internal.validation.part.EGLNameValidator.validate(comboLibraryPackage.getText(), 30);
			if(errs.size() > 0)
			{
				status.setError(MdlRDBPlugin.getResourceString("_LIBRARY_PACKAGE_NAME_ERROR")); //$NON-NLS-1$	
				hasError = true;
			}
		}										
		setErrorMessage(status.getMessage());
		return hasError;
	}
	
	/**
	 * Multi-dataset pages consider every workspace project, other pages the superclass list;
	 * either way only projects whose EGL nature lookup is non-null are kept.
	 */
	protected Object[] getProjects(){
		Object[] projects=null;
		if(hasMultiDatasets)
		{
			projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		}
		else
		{
			projects = super.getProjects();
		}
		
		List newList = new ArrayList();
		for(int i = 0; i < projects.length; i++)
		{
			IProject project = (IProject)projects[i];
			// getNature throws for a closed or missing project; such a project is silently left
			// out of the list.
			try {
				if (project.getNature("com.ibm.etools.egl.core.EGLNature") != null) { //$NON-NLS-1$
					newList.add(project);
				}
				
			} catch (Exception e) {
				
			}
		}
		
		return newList.toArray();
	}
	
	/**
	 * Returns the names of the package fragments of the named project.
	 */
	protected Object[] getPackages(String projectName) {
		//find the project
		IProject project = null;
		// Matches the project by exact name; if none matches, the method returns an empty array.
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (projects[i].getName().equals(projectName)) {
				project = projects[i];
				break;
			}
		}
		
		Object[] pkgs = null;
		List newlist = new ArrayList();
		if (project != null) {
			IEGLProject egProject = EGLCore.create(project);
			try {
				// An EGLModelException is swallowed, so the method still returns normally with the
				// names collected before the failure.
				IPackageFragment[] packageFragments = egProject.getPackageFragments();
				for (int i = 0; i < packageFragments.length; i++) {
					newlist.add(((IPackageFragment)packageFragments[i]).getElementName());
				}
				
			} catch (EGLModelException eme) {
			}
			
		}
		return newlist.toArray();
	}
}
