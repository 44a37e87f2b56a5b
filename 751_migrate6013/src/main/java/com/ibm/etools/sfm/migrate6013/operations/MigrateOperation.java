package com.ibm.etools.sfm.migrate6013.operations;

import com.ibm.etools.sfm.migrate6013.util.StreamUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class MigrateOperation extends WorkspaceModifyOperation {
	private MultiStatus status;
	
	private static final String SFMNATURE = "com.ibm.etools.sfm.NeoNature"; //$NON-NLS-1$
	
	private static final String EXT_SEQFLOW = "seqflow"; //$NON-NLS-1$
	private static final String EXT_SEQMAP = "seqmap"; //$NON-NLS-1$
	private static final String EXT_MSET = "mset"; //$NON-NLS-1$
	
	
	private static final int INDEX_SEQFLOW = 0;
	private static final int INDEX_SEQMAP = 1;
	private static final int INDEX_MSET = 2;

	private static final String[][][] migrationTable = {
		/* References in Sequence Flows */
		{
			{"http://www.ibm.com/2005/eflow", "http://www.ibm.com/sfm/2005/eflow"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"http://www.ibm.com/wbi/2005/eflow_utility", "http://www.ibm.com/sfm/2005/eflow_utility"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"http://www.ibm.com/wbi/2005/eflow", "http://www.ibm.com/sfm/mb/2005/eflow"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"http://www.ibm.com/wbi/2005/eseq", "http://www.ibm.com/sfm/2005/eseq"} //$NON-NLS-1$ //$NON-NLS-2$
		},
		/* References in Sequence Maps */
		{
			{"http://www.ibm.com/wbi/2005/mfmap", "http://www.ibm.com/sfm/2005/mfmap"} //$NON-NLS-1$ //$NON-NLS-2$
		},
		/* References in Message Set */
		{
			{"http://www.ibm.com/msgmodel/2003/MSGCoreModel", "http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel"}, //$NON-NLS-1$ //$NON-NLS-2$
			{"http://www.ibm.com/msgmodel/2003/MSGModel", "http://www.ibm.com/sfm/msgmodel/2003/MSGModel"}  //$NON-NLS-1$ //$NON-NLS-2$
		}
	};

	public void execute(IProgressMonitor monitor) {
		status = new MultiStatus("com.ibm.etools.sfm.migrate6013", 0, "Errors occurred while migrating the workspace:", null);
			
		IFile[] filesToMigrate = null;
		
		try {
			filesToMigrate = getFilesToMigrate(ResourcesPlugin.getWorkspace().getRoot());
		} catch (CoreException e) {
			// Error retrieving files from Workspace
			status.add(e.getStatus());
			monitor.done();
			return;
		}

		// Each file reports three units of work (read, rewrite, write), so the total is three per
		// file.
		monitor.beginTask("Migrating files...", filesToMigrate.length*3);
		
		// A failure on one file is added to the status and the loop moves on to the next file.
		for (int i=0; i<filesToMigrate.length; i++) {
			monitor.subTask(filesToMigrate[i].getFullPath().toString());
			try {
				migrateFile(filesToMigrate[i], monitor);
			} catch (CoreException e) {
				status.add(e.getStatus());
			}
		}
		monitor.done();
	}
	
	/**
	 * Migrates individual files.
	 * 
	 * @param file
	 * @param monitor
	 * @throws CoreException
	 */
	private void migrateFile(IFile file, IProgressMonitor monitor) throws CoreException {
			// Only these three extensions map to a table. Anything else gets -1 and is left
			// untouched.
			int tableIndex =
				EXT_SEQFLOW.equals(file.getFileExtension()) ? INDEX_SEQFLOW :
					EXT_SEQMAP.equals(file.getFileExtension()) ? INDEX_SEQMAP :
						EXT_MSET.equals(file.getFileExtension()) ? INDEX_MSET : -1;
			
			if (tableIndex < 0) {
				return;
			}
			
			/* Retrieve the appropriate table */
			String[][] indexedMigrationTable = MigrateOperation.migrationTable[tableIndex];
			
			/* Retrieve the file contents */
			String contents = getFileContents(file);
			// Counts as the first of the three units given to this file in execute.
			monitor.worked(1);

			/* Migrate the file contents */
			for (int i=0 ; i< indexedMigrationTable.length; i++) {
				String[] stringMigration = indexedMigrationTable[i];
				String oldString = stringMigration[0];
				String newString = stringMigration[1];
				
				contents = contents.replaceAll(oldString, newString);
			}
			
			monitor.worked(1);
			
			/* Set the migrated file contents */
			setFileContents(file, contents, monitor);
			monitor.worked(1);
	}

	/**
	 * Extracts as a string, the contents read from a workspace file
	 * 
	 * @param file
	 * @return String file contents
	 * @throws CoreException
	 */
	private String getFileContents(IFile file) throws CoreException {
		String contents = null;
		
		try {
			contents =  StreamUtil.getStringFromInputStream(file.getContents());
			return contents;
		} catch (IOException e) {
			Status s = new Status(IStatus.ERROR, "com.ibm.etools.sfm.migrate6013", -1, "An error occurred while attempting to read " + file.getFullPath().toString(), e);
			throw new CoreException(s);
		}
	}

	/**
	 * Sets the contents of a file with the given string
	 * @param file
	 * @param contents
	 * @param monitor
	 * @throws CoreException
	 */
	private void setFileContents(IFile file, String contents, IProgressMonitor monitor) throws CoreException {
		// Writes the rewritten text back over the file. The false argument means the write is not
		// forced, and the true argument keeps the prior contents in local history.
		file.setContents(StreamUtil.getInputStreamFromString(contents), false, true, monitor);
	}
	
	/**
	 * Recursive method that returns all appropriate workspace
	 * files within an IContainer.
	 * 
	 * Note that this will prune out any project that does not
	 * have the proper sfm nature.
	 * 
	 * @param root The IContainer to search
	 * @return IFile[] the list of IFiles found 
	 * @throws CoreException
	 */
	private IFile[] getFilesToMigrate(IContainer root) throws CoreException {
		// Collects matches from this container and everything below it, in member order.
		Vector files = new Vector();
		IResource[] members = root.members();
		
		for (int i=0 ; i<members.length; i++) {
			// At the workspace root the members are projects. Projects without the SFM nature are
			// skipped whole, folders included.
			if (members[i] instanceof IProject) {
				IProject project = (IProject) members[i];
				if (project.hasNature(SFMNATURE)) {
					IFile[] recurseResult = getFilesToMigrate(project);
					files.addAll(Arrays.asList(recurseResult));
				}
			}
			else if (members[i] instanceof IFolder) {
				IFolder folder = (IFolder) members[i];
				IFile[] recurseResult = getFilesToMigrate(folder);
				files.addAll(Arrays.asList(recurseResult));
			}
			else if (members[i] instanceof IFile) {
				IFile file = (IFile) members[i];
				String ext = file.getFileExtension();
				// This filter must match the extensions accepted by migrateFile, so every file
				// returned here is rewritten and uses its three progress units.
				if (EXT_SEQFLOW.equals(ext) ||
						EXT_SEQMAP.equals(ext) ||
						EXT_MSET.equals(ext)) {
					files.add(file);
				}
			}
		}
		
		IFile result[] = (IFile[]) files.toArray(new IFile[0]); 
		return result;
	}
	
	/**
	 * Returns null until execute has run. After that it holds every error collected, one child
	 * status per failure.
	 */
	public IStatus getStatus() {
		return status;
	}

}
