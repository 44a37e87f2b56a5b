/*
 * Stand-in for the maker's early Web Tools Java project creation data model (com.ibm.wtp.jdt.integration), which
 * no registry serves: the project is the workspace project named by the model's project name property.
 */
package com.ibm.wtp.jdt.integration;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

public class JavaProjectCreationDataModel extends WTPOperationDataModel {

	/** A new model for the Java project of the given name. */
	public static JavaProjectCreationDataModel createProjectCreationDataModel(String projectName) {
		JavaProjectCreationDataModel model = new JavaProjectCreationDataModel();
		model.setProperty("EditModelOperationDataModel.PROJECT_NAME", projectName); //$NON-NLS-1$
		return model;
	}

	/** The operation that creates the project this model describes. */
	public WTPOperation getDefaultOperation() {
		return new JavaProjectCreationOperation(this);
	}

	public IProject getProject() {
		return ResourcesPlugin.getWorkspace().getRoot().getProject((String) getProperty("EditModelOperationDataModel.PROJECT_NAME")); //$NON-NLS-1$
	}
}
