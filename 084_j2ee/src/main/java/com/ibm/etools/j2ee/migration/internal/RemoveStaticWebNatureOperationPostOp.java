/*
 * Removes two static web nature ids from the project held in the data model's
 * IConvertStaticWebToDyamnicProperties.PROJECT property, removing each only when the project
 * description lists it.
 */
package com.ibm.etools.j2ee.migration.internal;

import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.WTPProjectUtilities;

public class RemoveStaticWebNatureOperationPostOp extends AbstractDataModelOperation {

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		removeStaticWebNature();
		return OK_STATUS;
	}

	public void removeStaticWebNature() {
		try {
			// Both ids share one try block, so a CoreException while handling the first skips the
			// second; the error is logged and execute still reports OK_STATUS.
			removeNatureIfExists("com.ibm.etools.j2ee.StaticWebNature"); //$NON-NLS-1$
			removeNatureIfExists("com.ibm.wtp.web.StaticWebNature"); //$NON-NLS-1$	
		} catch (CoreException e) {
			J2EEMigrationPlugin.logError(e);
		}		
	}

	private void removeNatureIfExists(String natureId) throws CoreException {
		// The property must hold a non-null IProject, otherwise the getDescription call throws a
		// NullPointerException.
		IProject project = (IProject) model.getProperty("IConvertStaticWebToDyamnicProperties.PROJECT"); //$NON-NLS-1$						
		if (project.getDescription().hasNature(natureId)) {
			WTPProjectUtilities.removeNatureFromProject(project, natureId);
		}
	}
}
