/*
 * Runs as an operation on a server context root data model and asks the reference manager to
 * re-evaluate triggered enablement for the project that the model names.
 */
package com.ibm.etools.references.web.internal.triggers;

import com.ibm.etools.references.management.ReferenceManager;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class ContextRootUpdateListener extends AbstractDataModelOperation {

	public ContextRootUpdateListener() {
		super();
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// The project is read from the data model by a literal property key, and a missing project
		// skips the request.
		IProject project = (IProject)model.getProperty("IServerContextRootDataModelProperties.PROJECT"); //$NON-NLS-1$
		if (project != null) {
			// No trigger id or arguments are given, only the single project and the caller's
			// monitor.
			ReferenceManager.getReferenceManager().requestTriggeredEnablement(Collections.singleton((IResource)project), null, null, monitor);
		}
		// The status is OK whether or not a request was made.
		return Status.OK_STATUS;
	}

}
