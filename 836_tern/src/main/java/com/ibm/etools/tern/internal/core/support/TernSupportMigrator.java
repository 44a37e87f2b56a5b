/*
 * Migration step that enables Tern support on a project and declares the .tern-project file as the
 * one resource it changes. A CoreException from enabling is traced, and its status is returned
 * inside the migration status rather than thrown.
 */
package com.ibm.etools.tern.internal.core.support;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.tern.internal.core.Activator;
import com.ibm.etools.tern.internal.core.Trace;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class TernSupportMigrator extends AbstractMigration {

	@Override
	public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
		List<IFile> files = new ArrayList<IFile>(1);
		files.add(project.getFile(".tern-project"));
		return files;
	}

	@Override
	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		
		IStatus status = Status.OK_STATUS;
		try {
			TernSupportEnabler.addTernSupport(project);
		} catch (CoreException e) {
			if (Trace.ERROR) {
				Activator.getTrace().trace(Activator.PLUGIN_ID, e.getMessage(), e);
			}
			// The exception's own status is passed on, so the framework gets the message built by
			// the enabler or by the Tern plugin. Without an error, OK_STATUS is returned.
			status = e.getStatus();
		}
		return new MigrationStatus(status);
	}
}
