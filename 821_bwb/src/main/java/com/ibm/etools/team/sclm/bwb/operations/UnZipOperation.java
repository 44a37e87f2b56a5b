/*
 * Copies every file entry of the zip that an ImportOperation produced into a workspace project,
 * making parent folders first, with no host connection. execute walks the entries in order and
 * reads each one fully into memory. It then either creates the file or, with overwrite, replaces
 * an existing file's contents; otherwise an existing file is left as it is.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Unpacks the zip file an import brought from the host into the workspace project: each entry
 * becomes the project file of the same path (folders made as needed); with overwrite, files that
 * exist get the new contents, otherwise they are kept. Needs no host.
 */
public class UnZipOperation extends SCLMOperation {

	public static final String MultipleEntriesInSCLM = "UnZipOperation.MultipleEntriesInSCLM"; //$NON-NLS-1$

	public static final String MultipleEntriesInSCLMTitle = "UnZipOperation.MultipleEntriesInSCLMTitle"; //$NON-NLS-1$

	private IProject project;

	private ImportOperation importOp;

	private boolean overwrite;

	public UnZipOperation(IProject project, ImportOperation importOp, boolean overwrite) {
		// No connection and no location: connected is false but RC stays 0, and execute never
		// checks the connection.
		super(new SCLMFunctionProperties(), null);
		this.project = project;
		this.importOp = importOp;
		this.overwrite = overwrite;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		File zip = importOp.getZipFile();
		if (zip == null || !zip.exists()) {
			throw new SCLMException(org.eclipse.core.runtime.IStatus.ERROR, NLS.getString("SCLM.NoZipFile")); //$NON-NLS-1$
		}
		monitor.beginTask(getName(), IProgressMonitor.UNKNOWN);
		ZipInputStream in = null;
		try {
			in = new ZipInputStream(new FileInputStream(zip));
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				checkCanceled();
				// Directory entries are skipped because folders come from file paths through
				// createFolders, so an empty directory in the zip is not created.
				if (entry.isDirectory())
					continue;
				Path path = new Path(entry.getName());
				createFolders(project, path.removeLastSegments(1), monitor);
				IFile file = project.getFile(path);
				java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				// The ZipInputStream returns -1 at the end of the current entry, so data holds
				// exactly this entry's bytes.
				while ((n = in.read(buffer)) > 0)
					data.write(buffer, 0, n);
				java.io.ByteArrayInputStream contents = new java.io.ByteArrayInputStream(data.toByteArray());
				if (!file.exists())
					file.create(contents, true, monitor);
				else if (overwrite)
					file.setContents(contents, true, false, monitor);
				monitor.worked(1);
			}
			setSuccess(true);
		} catch (IOException e) {
			throw new SCLMException(org.eclipse.core.runtime.IStatus.ERROR, e.getMessage(), e);
		} catch (CoreException e) {
			throw new SCLMException(org.eclipse.core.runtime.IStatus.ERROR, e.getMessage(), e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private static void createFolders(IContainer container, org.eclipse.core.runtime.IPath path, IProgressMonitor monitor) throws CoreException {
		// Counting from 1 makes each ancestor before its child: for a/b, i=1 makes a and i=2 makes
		// a/b. An entry at the project root gives an empty path and no folder.
		for (int i = 1; i <= path.segmentCount(); i++) {
			IFolder folder = container.getFolder(path.uptoSegment(i));
			if (!folder.exists())
				folder.create(true, true, monitor);
		}
	}
}
