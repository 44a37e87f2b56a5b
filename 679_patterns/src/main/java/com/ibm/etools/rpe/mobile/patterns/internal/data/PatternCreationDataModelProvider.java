/*
 * Backs a pattern-creation data model with four properties: a target project name, a pattern name,
 * a pattern id and a pattern folder. The id and folder get derived defaults: the id comes from the
 * name, and the folder comes from the id and the project's pattern set file. Setting the name
 * fires a change for the id so its derived default is re-read. Validation checks the project, name
 * and id against the workspace, and the default operation is handed this provider's data model to
 * act on.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.data;

import com.ibm.etools.rpe.mobile.patterns.internal.PatternProjectPropertyTester;
import com.ibm.etools.rpe.mobile.patterns.internal.nls.Messages;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class PatternCreationDataModelProvider extends AbstractDataModelProvider implements IPatternCreationDataModelProperties
{
	/**
	 * Only these four names are properties of the model, and each call builds a fresh set.
	 */
	public Set getPropertyNames()
	{
		Set<String> propertyNames = new HashSet<String>();

		propertyNames.add(PROJECT_NAME);
		propertyNames.add(PATTERN_NAME);
		propertyNames.add(PATTERN_ID);
		propertyNames.add(PATTERN_FOLDER);

		return propertyNames;
	}

	public IDataModelOperation getDefaultOperation()
	{
		IDataModelOperation operation = new PatternCreationDataModelOperation();

		// The operation reads its inputs from the same model this provider serves, so it sees
		// whatever values the wizard set.
		operation.setDataModel(this.getDataModel());

		return operation;
	}

	public Object getDefaultProperty(String propertyName)
	{
		if (PATTERN_ID.equals(propertyName)){
			
			// The id is the lower-cased name with each run of whitespace turned into one dot, so
			// "My List  Pattern" becomes "my.list.pattern".
			String patternName = getStringProperty(PATTERN_NAME);
			String patternId = patternName.toLowerCase();
			patternId = patternId.replaceAll("[\\s]+", ".");
			
			return patternId;
		}
		else if (PATTERN_FOLDER.equals(propertyName)){
			// The folder is derived only once the project name validates, because the pattern set
			// file is found through that project; otherwise the superclass default is used.
			if (getDataModel().isPropertyValid(PROJECT_NAME)){
				MobilePatternSetEditor editor = new MobilePatternSetEditor(getProject());
				IFile patterSetFile = editor.getPatternSetFile();
				// This is a sibling folder of the pattern set file, named by the current pattern
				// id, so with id "my.list" it is the folder "my.list" beside that file.
				return (patterSetFile.getParent()).getFolder(new Path(getStringProperty(PATTERN_ID)));
			}
		}

		return super.getDefaultProperty(propertyName);
	}

	public IStatus validate(String name){

		// Project checks run in order and stop at the first failure: a blank name, a name the
		// workspace rejects, a project that is not present, or a project the tester does not
		// accept as a pattern project.
		if (PROJECT_NAME.equals(name)){
			String projectName = getStringProperty(PROJECT_NAME);
			
			if (projectName == null || projectName.trim().isEmpty()){
				return new Status(IStatus.ERROR, "com.ibm.etools.rpe.mobile.patterns", Messages.PatternCreationDataModelProvider_select_existing_pattern_project); //$NON-NLS-1$
			}
			
			IStatus projectNameStatus = ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT);
			if (!projectNameStatus.isOK()) {
	            return projectNameStatus;
	        }
			
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			if(!project.exists())
				return new Status(IStatus.ERROR, "com.ibm.etools.rpe.mobile.patterns", Messages.PatternCreationDataModelProvider_select_existing_pattern_project); //$NON-NLS-1$
			
			PatternProjectPropertyTester tester = new PatternProjectPropertyTester();
			if (!tester.test(project, "isPatternProject", null, null)){ //$NON-NLS-1$
				return new Status(IStatus.ERROR, "com.ibm.etools.rpe.mobile.patterns", Messages.PatternCreationDataModelProvider_project_not_pattern_project); //$NON-NLS-1$
			}
		}
		if (PATTERN_NAME.equals(name)){
			String patternName = getStringProperty(PATTERN_NAME);
			if (patternName == null || patternName.trim().isEmpty()){
				return new Status(IStatus.ERROR, "com.ibm.etools.rpe.mobile.patterns", Messages.PatternCreationDataModelProvider_pattern_name_cannot_be_empty); //$NON-NLS-1$
			}
			
			IStatus patternNameStatus = ResourcesPlugin.getWorkspace().validateName(patternName, IResource.FOLDER);
			if (!patternNameStatus.isOK()) {
	            return patternNameStatus;
	        }
		} 
		if (PATTERN_ID.equals(name)){
			String patternId = getStringProperty(PATTERN_ID);
			if (patternId == null || patternId.trim().isEmpty()){
				return new Status(IStatus.ERROR, "com.ibm.etools.rpe.mobile.patterns", Messages.PatternCreationDataModelProvider_pattern_id_cannot_be_empty); //$NON-NLS-1$
			}
			
			IStatus patternIdStatus = ResourcesPlugin.getWorkspace().validateName(patternId, IResource.FOLDER);
			if (!patternIdStatus.isOK()) {
	            return patternIdStatus;
	        }
			
			// A pattern counts as existing when a folder named by its id is already present under
			// the project's web root folder.
			IVirtualComponent component = ComponentCore.createComponent(getProject());

			IContainer webRootFolder = component.getRootFolder().getUnderlyingFolder();
			IFolder folder = webRootFolder.getFolder(new Path(patternId));
			
			if(folder.exists()){
				return new Status(IStatus.ERROR, "com.ibm.etools.rpe.mobile.patterns", Messages.PatternCreationDataModelProvider_pattern_already_exist); //$NON-NLS-1$
			}
		}
		
		// Reached when every check for the named property passes, or for properties this method
		// does not check.
		return super.validate(name);
	}
	
	public IProject getProject () {
		// The project name is resolved as a workspace path, and the project that contains the
		// found resource is returned.
		String containerName = model.getStringProperty(PROJECT_NAME);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IResource resource = root.findMember(new Path(containerName));
		IContainer container = (IContainer) resource;		
		IProject activeProject = container.getProject();
		return activeProject;		
		
	}
	
	/**
	 * Returns the workspace path of defaultMobilePatternSet.xml in the project's web root, or null
	 * when that file is absent.
	 */
	public IPath getXMLFile() {
		IVirtualComponent component = ComponentCore.createComponent(getProject());

		IContainer webRootFolder = component.getRootFolder().getUnderlyingFolder();
		IFile file = webRootFolder.getFile(new Path("defaultMobilePatternSet.xml"));  //$NON-NLS-1$

		IPath path = file.getFullPath();
		
		if(!file.exists())
		{
		
			return null;
		}
		
		return path;
		
		
	}
	
	/**
	 * True when a folder with the given name exists directly under the project's web root, with
	 * the name taken as a path relative to that root.
	 */
	public boolean HasDojoOrJQuery(IProject project, String name)
	{
		IVirtualComponent component = ComponentCore.createComponent(project);

		IContainer webRootFolder = component.getRootFolder().getUnderlyingFolder();
		IFolder folder = webRootFolder.getFolder(new Path(name));
		if(!folder.exists())
		{
		
			return false;
		}
		else
		    return true;
	}
	
	public boolean propertySet(String propertyName, Object propertyValue)
	{
		if (PATTERN_NAME.equals(propertyName)){
			// the default pattern id is derived from the pattern name
			this.getDataModel().notifyPropertyChange(PATTERN_ID, 2);
		}
		
		return super.propertySet(propertyName, propertyValue);
	}

}
