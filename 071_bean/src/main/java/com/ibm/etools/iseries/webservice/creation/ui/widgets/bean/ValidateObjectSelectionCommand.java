package com.ibm.etools.iseries.webservice.creation.ui.widgets.bean;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/**
 * First step of developing an IBM i web service: checks that the wizard's object selection names
 * exactly one object and that a service project was chosen before the runtime's own steps run.
 * Its properties are filled from the earlier wizard commands (ObjectSelection, ServiceProjectName,
 * ResourceContext).
 */
public class ValidateObjectSelectionCommand extends AbstractDataModelOperation {

	static final String PLUGIN_ID = "com.ibm.etools.iseries.webservice.creation.ui"; //$NON-NLS-1$

	private IStructuredSelection objectSelection;
	private String serviceProjectName;
	private Object resourceContext;

	public void setObjectSelection(IStructuredSelection objectSelection) {
		this.objectSelection = objectSelection;
	}

	public void setServiceProjectName(String serviceProjectName) {
		this.serviceProjectName = serviceProjectName;
	}

	public void setResourceContext(Object resourceContext) {
		this.resourceContext = resourceContext;
	}

	public Object getResourceContext() {
		return resourceContext;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (objectSelection == null || objectSelection.isEmpty()) {
			return new Status(IStatus.ERROR, PLUGIN_ID, "No object is selected for the web service."); //$NON-NLS-1$
		}
		if (objectSelection.size() > 1) {
			return new Status(IStatus.ERROR, PLUGIN_ID, "Select only one object for the web service."); //$NON-NLS-1$
		}
		if (serviceProjectName == null || serviceProjectName.trim().length() == 0) {
			return new Status(IStatus.ERROR, PLUGIN_ID, "No service project is chosen for the web service."); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}
}
