/*
 * Backs the new pattern project wizard's data model. It declares the project name and toolkit
 * installer properties, and supplies as its default operation a
 * NewPatternProjectDataModelOperation bound to this same model. It validates the project name and
 * hands validation of nested models to those models.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.data;

import com.ibm.etools.rpe.mobile.patterns.internal.nls.Messages;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class NewPatternProjectDataModelProvider extends AbstractDataModelProvider implements INewPatternProjectDataModelProperties {

	@SuppressWarnings("unchecked")
	public Set getPropertyNames() {
		// The raw set holds exactly the two property keys the operation reads.
		Set propertyNames = new HashSet();
		propertyNames.add("INewPatternProjectDataModelProperties.PROJECT_NAME"); //$NON-NLS-1$
		propertyNames.add("INewPatternProjectDataModelProperties.TOOKIT_INSTALLERS"); //$NON-NLS-1$
		return propertyNames;
	}
	
	public IDataModelOperation getDefaultOperation() {
		IDataModelOperation operation = new NewPatternProjectDataModelOperation();
		// The operation reads the name and installers from this model, so it must be bound before
		// it executes.
		operation.setDataModel(getDataModel());
		return operation;
	}
	
	@Override
	public IStatus validate(String propertyName)
	{
		// Checks run in order and the first failure is returned: a null or blank name, then a name
		// the workspace rejects for projects, then an existing project of that name. For example "
		// " fails the first check.
		if ("INewPatternProjectDataModelProperties.PROJECT_NAME".equals(propertyName)) //$NON-NLS-1$
		{
			String value = getDataModel().getStringProperty("INewPatternProjectDataModelProperties.PROJECT_NAME"); //$NON-NLS-1$
			if (value == null || value.trim().isEmpty())
				return new Status(IStatus.ERROR, "com.ibm.etools.rpe.mobile.patterns", Messages.NewPatternProjectDataModelProvider_specify_project_name); //$NON-NLS-1$
		 
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IStatus nameStatus = workspace.validateName(value, IResource.PROJECT);
			if (!nameStatus.isOK())
				return nameStatus;
		 
		    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(value);
		    if (project.exists())
		    	return new Status(IStatus.ERROR, "com.ibm.etools.rpe.mobile.patterns", Messages.NewPatternProjectDataModelProvider_project_exists); //$NON-NLS-1$
		    
		}
		else if (model.isNestedModel(propertyName))
			return model.getNestedModel(propertyName).validate();
		
		// Also reached when the project name passes every check.
		return super.validate(propertyName);
	}

	@Override
	public Object getDefaultProperty(String propertyName)
	{
		return super.getDefaultProperty(propertyName);
	}

}
