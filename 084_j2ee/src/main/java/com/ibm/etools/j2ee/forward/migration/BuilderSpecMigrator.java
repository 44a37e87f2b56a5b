/*
 * Rewrites a project's build spec in one pass and saves it back with setDescription. migrate
 * clears the error state, runs the rewrite, and converts any exception into a status. Only the
 * first error of a run is kept, and getStatus returns it or OK.
 */
package com.ibm.etools.j2ee.forward.migration;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * 	Scans the project's spec for the builder 
 * 	com.ibm.etools.j2ee.LibCopyBuilder and 
 * 	replaces it with the builder org.eclipse.jst.j2ee.LibCopyBuilder,
 * 	provided the latter builder is not already present. 
 *
 */
public class BuilderSpecMigrator extends AbstractMigration {

	private static final String OLD_BUILDER_SPEC = "com.ibm.etools.j2ee.LibCopyBuilder"; //$NON-NLS-1$
	private static final String NEW_BUILDER_SPEC = "org.eclipse.jst.j2ee.LibCopyBuilder"; //$NON-NLS-1$
	/**
	 * Holds the first error of the current run; null means success. init clears it, so a reused
	 * instance does not carry a failure into the next project.
	 */
	private IStatus currentErrorStatus;
	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		try {
			init();
			migrateBuilderSpec(project);
		} catch (Exception e) {
			reportError(e);
		}
		
		return new MigrationStatus(getStatus());
	}
	
	
	private void init (){
		currentErrorStatus = null;	
	}
	private void migrateBuilderSpec(IProject project) throws Exception {
			IProjectDescription description = project.getDescription();
			ICommand[] builderCommands = description.getBuildSpec();
			List result = new ArrayList();
			boolean alreadyPresent = false;
			// Builders keep their relative order. For example, [A, OLD, B] becomes [A, B] here and
			// [A, B, NEW] after the append below. [OLD, NEW] becomes [NEW], so the new builder is
			// never added twice.
			for (int i = 0; i < builderCommands.length; i++) {
				ICommand builder = builderCommands[i];
				//The old builder need not be migrated
				boolean reject = false;
				if (builder.getBuilderName().equals(OLD_BUILDER_SPEC))
					reject = true;
				else if (builder.getBuilderName().equals(NEW_BUILDER_SPEC))
					alreadyPresent = true;
				if (!reject) 
					result.add(builder);
			}
			//Add the libcopybuilder specification if not already present
			if (!alreadyPresent){
				ICommand newBuilder = description.newCommand();
				newBuilder.setBuilderName(NEW_BUILDER_SPEC);
				result.add(newBuilder);
			}
			
			ICommand[] resultantBuilders = (ICommand[]) result.toArray(new ICommand[result.size()]);
			description.setBuildSpec(resultantBuilders);
			// Changes reach the project only through this call, and a failure here surfaces
			// through reportError.
			project.setDescription(description, null);
	}
	
	protected void reportError(Exception e) {
		J2EEMigrationPlugin.logError(e);
		String msg = e.getMessage();
		if (msg == null)
			msg = e.toString();
		// Later errors are still logged but do not replace the first recorded status.
		if (currentErrorStatus == null)
			currentErrorStatus = J2EEMigrationPlugin.createStatus(IStatus.ERROR, msg, e);
	}

	protected IStatus getStatus() {
		if (currentErrorStatus != null)
			return currentErrorStatus;
		return Status.OK_STATUS;
	}

	@Override
	public List<IFile> getResourcesToChange(IProject proj,
			IProgressMonitor monitor) {
		// Only .project is listed, since the build spec is stored there.
		List<IFile> files = new ArrayList<IFile>();
		files.add(proj.getFile(".project"));
		return files;
	}

}
