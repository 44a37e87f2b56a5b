package com.ibm.etools.sfm.migrators;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.StreamUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * <code>URIMigrator</code> rewrites the old namespace URIs in seqflow, seqmap
 * and mset files to the SFM namespace URIs.
 */
public class URIMigrator extends WorkspaceModifyOperation {

	public static final String copyright =
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$ 
	"AIMCSFM00 5724T07 " +                                                                             
	"(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " +                  
	"US Government Users Restricted Rights - Use, duplication or " +              
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private MultiStatus status;
	private IContainer container;
	
	private static final String SFMNATURE = "com.ibm.etools.sfm.NeoNature"; //$NON-NLS-1$
	private static final String EXT_SEQFLOW = "seqflow"; //$NON-NLS-1$
	private static final String EXT_SEQMAP = "seqmap"; //$NON-NLS-1$
	private static final String EXT_MSET = "mset"; //$NON-NLS-1$
	
	private static final int INDEX_SEQFLOW = 0;
	private static final int INDEX_SEQMAP = 1;
	private static final int INDEX_MSET = 2;
	
	/**
	 * Indexed by INDEX_SEQFLOW, INDEX_SEQMAP and INDEX_MSET; each row pairs an old URI with its
	 * new one. The pairs are applied in order as regular expressions, so the dots match any
	 * character and a later pair sees the output of earlier ones.
	 */
	private static final String[][][] migrationTable = {
			{
				{ "http://www.ibm.com/2005/eflow", "http://www.ibm.com/sfm/2005/eflow"}, //$NON-NLS-1$ //$NON-NLS-2$
				{ "http://www.ibm.com/wbi/2005/eflow_utility", "http://www.ibm.com/sfm/2005/eflow_utility"}, //$NON-NLS-1$ //$NON-NLS-2$
				{ "http://www.ibm.com/wbi/2005/eflow", "http://www.ibm.com/sfm/mb/2005/eflow"}, //$NON-NLS-1$ //$NON-NLS-2$
				{ "http://www.ibm.com/wbi/2005/eseq", "http://www.ibm.com/sfm/2005/eseq"} //$NON-NLS-1$ //$NON-NLS-2$
			},
			{
				{ "http://www.ibm.com/wbi/2005/mfmap", "http://www.ibm.com/sfm/2005/mfmap"} //$NON-NLS-1$ //$NON-NLS-2$
			},
			{
				{ "http://www.ibm.com/msgmodel/2003/MSGCoreModel", "http://www.ibm.com/sfm/msgmodel/2003/MSGCoreModel"}, //$NON-NLS-1$ //$NON-NLS-2$
				{ "http://www.ibm.com/msgmodel/2003/MSGModel", "http://www.ibm.com/sfm/msgmodel/2003/MSGModel"} //$NON-NLS-1$ //$NON-NLS-2$
			}
	};
	
	/**
	 * Constructs a URIMigrator with a given container (project or folder) that will
	 * be searched for files to migrate.
	 * 
	 * @param container A given container (project or folder)
	 */
	public URIMigrator(IContainer container) {
		this.container = container;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute(IProgressMonitor monitor) {
		// status stays null unless an error is recorded, so a run that ends with null status
		// succeeded.
		status = null; // reset, in case this operation got run more than once somehow
		MultiStatus multi = new MultiStatus("com.ibm.etools.sfm", IStatus.OK, //$NON-NLS-1$
				neoPlugin.getString("URIMigrator.MIGRATE_ERRORS"), null); //$NON-NLS-1$
		IFile[] filesToMigrate = null;
		try {
			filesToMigrate = getFilesToMigrate(container);
		} catch (CoreException e) {
			multi.add(e.getStatus());
			status = multi;
			monitor.done();
			return;
		}

		// Three units per file: read, replace, write.
		monitor.beginTask(neoPlugin.getString("URIMigrator.MIGRATING"), //$NON-NLS-1$
				filesToMigrate.length * 3);
		for (int i = 0; i < filesToMigrate.length; i++) {
			monitor.subTask(filesToMigrate[i].getFullPath().toString());
			try {
				// A failure in one file is recorded and the other files still migrate.
				migrateFile(filesToMigrate[i], monitor);
			} catch (CoreException e) {
				multi.add(e.getStatus());
			}
		}
		monitor.done();
		if (multi.getChildren().length > 0)
			status = multi;
	}
	
	private void migrateFile(IFile file, IProgressMonitor monitor) throws CoreException {
		// Files with any other extension get -1 and are left unchanged.
		int tableIndex = EXT_SEQFLOW.equals(file.getFileExtension()) ? INDEX_SEQFLOW : EXT_SEQMAP
				.equals(file.getFileExtension()) ? INDEX_SEQMAP : EXT_MSET
				.equals(file.getFileExtension()) ? INDEX_MSET : -1;
		if (tableIndex < 0)
			return; // don't migrate things which cannot be migrated

		String[][] indexedMigrationTable = migrationTable[tableIndex];
		
		String contents = getFileContents(file);
		monitor.worked(1);
		for (int i = 0; i < indexedMigrationTable.length; i++) {
			String[] stringMigration = indexedMigrationTable[i];
			String oldString = stringMigration[0];
			String newString = stringMigration[1];
			contents = contents.replaceAll(oldString, newString);
		}
		monitor.worked(1);
		setFileContents(file, contents, monitor);
		monitor.worked(1);
	}
	
	private String getFileContents(IFile file) throws CoreException {
		String contents = null;
		try {
			contents = StreamUtil.getStringFromInputStream(file.getContents());
		} catch (IOException e) {
			Status s = new Status(IStatus.ERROR, "com.ibm.etools.sfm", -1, //$NON-NLS-1$
					neoPlugin.getString("URIMigrator.READ_ERROR", file //$NON-NLS-1$
							.getFullPath().toString()), e);
			throw new CoreException(s);
		}
		return contents;
	}
	
	private void setFileContents(IFile file, String contents, IProgressMonitor monitor) throws CoreException {
		// Writes without force, keeping local history.
		file.setContents(StreamUtil.getInputStreamFromString(contents), false, true, monitor);
	}
	
	private IFile[] getFilesToMigrate(IContainer root) throws CoreException {
		Vector files = new Vector();
		IResource[] members = root.members();
		for (int i = 0; i < members.length; i++) {
			// Nested projects are searched only if they have the SFM nature; folders are always
			// searched.
			if (members[i] instanceof IProject) {
				IProject project = (IProject)members[i];
				if (project.hasNature(SFMNATURE)) {
					IFile[] recurseResult = getFilesToMigrate(project);
					files.addAll(Arrays.asList(recurseResult));
				}
			} else if (members[i] instanceof IFolder) {
				IFolder folder = (IFolder) members[i];
				IFile[] recurseResult = getFilesToMigrate(folder);
				files.addAll(Arrays.asList(recurseResult));
			} else if (members[i] instanceof IFile) {
				IFile file = (IFile) members[i];
				String ext = file.getFileExtension();
				if (EXT_SEQFLOW.equals(ext) || EXT_SEQMAP.equals(ext) || EXT_MSET.equals(ext)) {
					files.add(file);
				}
			}
		}
		return (IFile[])files.toArray(new IFile[0]);
	}
	
	/**
	 * Returns the status of the current migration. This should be null if no
	 * problems were encountered and the migration is successful.
	 * 
	 * @return The status of the current migrator run, or <code>null</code> if
	 *         there is no status to report.
	 */
	public IStatus getStatus() {
		return status;
	}

}
