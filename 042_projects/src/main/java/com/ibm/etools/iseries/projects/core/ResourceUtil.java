package com.ibm.etools.iseries.projects.core;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Workspace helpers for the i Project metadata files.
 */
public class ResourceUtil {

	/**
	 * Creates, inside the project, every missing folder of the given project-relative file path
	 * (all its segments but the last).
	 */
	public static void ensureDirectoryExists(IPath filePath, IProject project, IProgressMonitor monitor) throws CoreException {
		IPath folderPath = filePath.removeLastSegments(1);
		SubMonitor progress = SubMonitor.convert(monitor, folderPath.segmentCount());
		for (int i = 1; i <= folderPath.segmentCount(); i++) {
			IFolder folder = project.getFolder(folderPath.uptoSegment(i));
			if (!folder.exists()) {
				folder.create(true, true, progress.split(1));
			} else {
				progress.worked(1);
			}
		}
	}
}
