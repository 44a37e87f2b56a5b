package com.ibm.etools.osgi.rad.ext.ant.task;

import com.ibm.etools.aries.internal.core.datatransfer.EBAArchive;
import com.ibm.etools.aries.internal.core.datatransfer.commands.ApplicationImportCommand;
import com.ibm.etools.osgi.rad.ext.ant.messages.Messages;

import org.apache.tools.ant.BuildException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.j2ee.internal.archive.JavaEEArchiveUtilities;
import org.eclipse.jst.jee.archive.IArchive;
import org.eclipse.jst.jee.archive.IArchiveFactory;

/**
 * An OSGICompositeBundleImport task, which imports a composite bundle archive to the eclipse workspace
 */
public class OSGICompositeBundleImport extends OSGIApplicationImport {
		
	/**
	 * Constructor
	 */
	public OSGICompositeBundleImport() {
		super();
		
		setTaskName("osgiCompositeBundleImport"); //$NON-NLS-1$
	}

	/** Overrides the super.execute method to open the archive as an EBAArchive */
	@Override
	public void execute() throws BuildException
	{
		IProgressMonitor mon = OSGIMonitorHelper.getProgressMonitor(this);
		
		IArchive archive = null;
		try
		{
			IPath ebaPathObject = new Path(archivePath);
			archive = ((IArchiveFactory) JavaEEArchiveUtilities.INSTANCE).openArchive(ebaPathObject);
			// The raw archive is wrapped and analyzed before validation, because
			// validateAttributes and getIncludedBundles both read the analyzed EBA contents.
			EBAArchive ebaArchive = new EBAArchive(archive);
			ebaArchive.analyze(mon);
			
			// Validation needs the analyzed archive, so it must follow analyze; the finally block
			// still closes the raw archive if it throws.
			validateAttributes(ebaArchive);			
						
			IProject intoProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			Object[] bundles = getIncludedBundles(ebaArchive, false);
			// The application import command is reused for composite bundles, with the bundles
			// selected from the analyzed archive.
			ApplicationImportCommand command = new ApplicationImportCommand(intoProject, ebaArchive, bundles);
		
			command.setContentPath(contentPath);
			
			if (targetRuntimeObject != null)
				command.setTargetRuntime(targetRuntimeObject);
			else
				command.setTargetRuntime(noneTargetRuntime);
			
		
			command.run(mon);
						
		} catch(Exception e) {
			throw new BuildException(e.toString());
		} finally {
			if (archive != null)
				((IArchiveFactory) JavaEEArchiveUtilities.INSTANCE).closeArchive(archive);
				
			
			// Always waits for any target definition load job before returning, even after a
			// failure.
			IJobManager jobMan = Job.getJobManager();
			try {
				//if we fetched the target platform, we must wait for it to finish 
				jobMan.join("LoadTargetDefinitionJob", mon); //$NON-NLS-1$
			} catch (OperationCanceledException e) {
				throw new BuildException(e.toString());
			} catch (InterruptedException e) {
				throw new BuildException(e.toString());
			}	
		}
	}

	/**
	 * Returns the "bundle could not be found" message
	 * 
	 * @param bindings substitutions to put in the message
	 */
	@Override
	protected String getBundleNotFoundMessage(Object[] bindings) {
		// Overrides the inherited message so a missing bundle is reported against the composite
		// bundle archive.
		return Messages.bind(Messages.BUNDLE_CANNOT_BE_FOUND_IN_CBA_FILE, bindings);
	}

	/**
	 * Returns the "archive does not exist" message
	 * 
	 * @return the "archive does not exist" message
	 */	
	@Override
	protected String getArchiveDoesNotExistMessage() {
		// Overrides the inherited message so a missing file is reported as a composite bundle
		// archive.
		return Messages.bind(Messages.CBA_DOES_NOT_EXIST, archivePath);
	}

}
