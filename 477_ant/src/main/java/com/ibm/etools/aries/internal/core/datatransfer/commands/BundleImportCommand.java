/*
 * Copies every entry of a bundle archive into a new workspace project. run rejects an archive
 * without META-INF/MANIFEST.MF before creating anything. It then creates the project and the
 * content folder and walks the archive's resources, recreating folders and writing files. Last, it
 * applies the target runtime inherited from ImportCommand. The content path and the runtime must
 * be set before run.
 */
package com.ibm.etools.aries.internal.core.datatransfer.commands;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.jee.archive.IArchive;
import org.eclipse.jst.jee.archive.IArchiveResource;

import com.ibm.etools.aries.internal.core.datatransfer.DataTransferUtils;

/**
 * Imports a bundle jar as a new project: every file of the jar goes into the project's content
 * folder (BundleContent unless another is set), its manifest at META-INF/MANIFEST.MF there.
 */
public class BundleImportCommand extends ImportCommand {

	private final IProject project;
	private final IArchive archive;

	public BundleImportCommand(IProject project, IArchive archive) {
		this.project = project;
		this.archive = archive;
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		// Checked first, so nothing is created in the workspace for an archive that is not a
		// bundle.
		if (!archive.containsArchiveResource(new Path("META-INF/MANIFEST.MF"))) { //$NON-NLS-1$
			throw new CoreException(new Status(IStatus.ERROR, DataTransferUtils.PLUGIN_ID,
					"The archive " + archive.getPath() + " is not a bundle: it has no META-INF/MANIFEST.MF.")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		DataTransferUtils.createProject(project, monitor);
		IPath content = new Path(contentPath);
		DataTransferUtils.makeFolders(project, content, monitor);
		IContainer into = project.getFolder(content);
		List<IArchiveResource> resources = archive.getArchiveResources();
		try {
			for (IArchiveResource resource : resources) {
				IPath path = resource.getPath();
				// Directory entries only create folders. A file entry gets its parent folders made
				// first, so "a/b/C.class" makes a/b and then writes C.class, whether or not the
				// archive lists those folders.
				if (resource.getType() == IArchiveResource.DIRECTORY_TYPE) {
					DataTransferUtils.makeFolders(into, path, monitor);
					continue;
				}
				if (path.segmentCount() > 1) {
					DataTransferUtils.makeFolders(into, path.removeLastSegments(1), monitor);
				}
				InputStream in = resource.getInputStream();
				try {
					// Each file is read whole into memory, then written. Its stream is closed even
					// when reading or writing fails.
					DataTransferUtils.writeFile(into.getFile(path), DataTransferUtils.readAll(in), monitor);
				} finally {
					in.close();
				}
			}
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, DataTransferUtils.PLUGIN_ID, e.getMessage(), e));
		}
		// Reached only after all content is written. An IOException earlier skips it and leaves
		// what was already written in place.
		target(project, monitor);
	}
}
