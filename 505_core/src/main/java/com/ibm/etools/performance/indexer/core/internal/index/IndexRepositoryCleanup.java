package com.ibm.etools.performance.indexer.core.internal.index;

import com.ibm.etools.performance.indexer.core.IndexMetadata;
import com.ibm.etools.performance.indexer.core.internal.Activator;
import com.ibm.etools.performance.indexer.core.internal.Messages;
import com.ibm.etools.performance.indexer.core.internal.Trace;
import com.ibm.support.trace.core.InternalTrace;

import java.io.File;
import java.io.FileFilter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * A job to be scheduled on plug-in startup that deletes stale index repositories.
 * A stale index repository is one whose associated install location no longer
 * exists.
 *
 */
public class IndexRepositoryCleanup extends Job
{

	/**
	 * Creates the cleanup job for the given repository home location.
	 */
	public IndexRepositoryCleanup(File repoHome)
	{
		super(Messages.InitializingRepository);

		if (Trace.TRACE)
		{
			Activator.getTrace().traceEntry(null, repoHome);
		}

		// A system job at build priority runs in the background and is not shown to the user as
		// its own task.
		setPriority(Job.BUILD);
		setSystem(true);

		this.repositoryHomeLocation = repoHome;

		if (Trace.TRACE)
		{
			Activator.getTrace().traceExit(null);
		}
	}

	/**
	* (non-Javadoc)
	*
	* @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime. IProgressMonitor)
	*/
	@Override
	protected IStatus run(IProgressMonitor monitor)
	{
		if (Trace.TRACE)
		{
			Activator.getTrace().traceEntry(null);
		}

		IStatus result = Status.OK_STATUS;

		// The expected layout is root/<type>/<repository>/metadata.properties, which is two
		// directory levels below the root.
		if (repositoryHomeLocation.exists())
		{
			File[] repositoryTypeDirectories = repositoryHomeLocation.listFiles(new FileFilter()
			{
				@Override
				public boolean accept(File f)
				{
					return f.isDirectory();
				}
			});
			if (Trace.TRACE)
			{
				Activator.getTrace().trace(null,
						InternalTrace.convertToString("repository type directories", repositoryTypeDirectories)); //$NON-NLS-1$
			}

			// listFiles returns null on an I/O error or for a non-directory, so a null result
			// skips the level instead of failing.
			if (repositoryTypeDirectories != null)
			{
				/* For each repository type */
				for (File repositoryTypeDirectory : repositoryTypeDirectories)
				{
					/* Check each repository. */
					File[] repositoryDirectories = repositoryTypeDirectory
							.listFiles(new FileFilter()
							{
								@Override
								public boolean accept(File f)
								{
									return f.isDirectory();
								}
							});
					if (Trace.TRACE)
					{
						Activator.getTrace().trace(null,
								InternalTrace.convertToString("repository directories", repositoryDirectories)); //$NON-NLS-1$
					}

					if (repositoryDirectories != null)
					{
						/* Purge all stale index repositories. */
						for (File repositoryDirectory : repositoryDirectories)
						{
							purgeRepositoryDirectory(repositoryDirectory);
						}
					}
				}
			}
		}

		if (Trace.TRACE)
		{
			Activator.getTrace().traceExit(null, result);
		}

		return result;
	}



	/**
	 * Purges the repository in the given directory if the resource installation
	 * location no longer exists.
	 * 
	 * @param repositoryDirectory a directory that houses an index repository
	 */
	private final void purgeRepositoryDirectory(File repositoryDirectory)
	{
		if (Trace.TRACE)
		{
			Activator.getTrace().traceEntry(null, repositoryDirectory);
		}

		File metadataFile = new File(repositoryDirectory, "metadata.properties"); //$NON-NLS-1$
		if (metadataFile.isFile())
		{
			if (Trace.TRACE)
			{
				Activator.getTrace().trace(null, "The metadata file for this directory exists."); //$NON-NLS-1$
			}

			IndexMetadata metadata = new IndexMetadata(repositoryDirectory);
			String value = metadata.getValue("install_location"); //$NON-NLS-1$
			if (Trace.TRACE)
			{
				Activator.getTrace().trace(null, "resource installation location: " + value); //$NON-NLS-1$
			}
			// A repository whose metadata has no install_location is kept, because it cannot be
			// judged stale.
			if (value != null)
			{
				File installLocation = new File(value);
				if (!installLocation.exists())
				{
					if (Trace.TRACE)
					{
						Activator.getTrace().trace(null,
								"resource installation location no longer exists... purging index repository."); //$NON-NLS-1$
					}
					// The result of the purge is ignored, so a partly deleted repository is left
					// in place until the next run.
					purge(repositoryDirectory);
				}
				else
				{
					if (Trace.TRACE)
					{
						Activator.getTrace().trace(null,
								"resource installation location still exists... ignoring."); //$NON-NLS-1$
					}
				}
			}
		}
		else
		{
			if (Trace.TRACE)
			{
				Activator.getTrace().trace(null,
						"The metadata file for this directory does not exist... ignoring."); //$NON-NLS-1$
			}
		}

		if (Trace.TRACE)
		{
			Activator.getTrace().traceExit(null);
		}

		return;
	}



	/**
	 * Purges an index repository directory. A "purge" is merely a method
	 * of deleting all files and sub-directories of the provided directory,
	 * recursively, followed by the directory itself.
	 * 
	 * @param repositoryDirectory the index repository directory to be deleted
	 * 
	 * @return <code>true</code> if all files and sub-directories below the
	 *          provided directory, and the directory itself, were successfully
	 *          deleted
	 */
	private final boolean purge(File repositoryDirectory)
	{
		// listFiles can return null here, for example if the directory disappears before this
		// call.
		File[] allFiles = repositoryDirectory.listFiles();
		boolean result = true;
		for (File file : allFiles)
		{
			if (file.isDirectory())
			{
				result &= purge(file);
			}
			else
			{
				result &= file.delete();
			}
		}

		// The directory itself is deleted only after all of its children have been deleted;
		// otherwise File.delete would fail on a non-empty directory.
		if (result)
		{
			result &= repositoryDirectory.delete();
		}

		return result;
	}


	/**
	 * The location of the index repositories.
	 */
	private final File	repositoryHomeLocation;
}
