package com.ibm.etools.msg.importer.framework;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;

/**
 * Copies XSD files named by a map of source path to destination path into the workspace. Sources
 * may be workspace files or entries inside an archive.
 */
public class InternalFileImporter {

	/**
	 * Imports internal XSD files provided via the map. The key is a fully qualified IPath to
	 * the location of the XSD file which could be either within an archive or a regular file within
	 * the workspace. The map's value is the fully qualified IPath to the target of the import which
	 * is a regular file within the workspace.
	 * 
	 * @return True if properly imported, False if failed.
	 */
	public static boolean importInternalXSDFiles(Map xsdFilePathMapping) {

		IFile importTargetFile = null;
		Iterator iter = xsdFilePathMapping.keySet().iterator();
		while (iter.hasNext()) {

			// Only the current entry's paths are used; an entry whose source is neither an
			// accessible workspace file nor an "archive:" path is skipped without error.
			IPath sourceXSDPath = (IPath) iter.next();
			IPath destXSDPath = (IPath) xsdFilePathMapping.get(sourceXSDPath);

			InputStream stream = null;
			java.util.zip.ZipFile zipFile = null; // will be non null if sourceXSDPath is inside an
													// archive
			try {
				// Get a reference to the workspace.
				final IWorkspace workspace = ResourcesPlugin.getWorkspace();
				final IWorkspaceRoot root = workspace.getRoot();

				// Look for a reference to the source file in the workspace.
				IFile fileInWorkspace = root.getFile(sourceXSDPath);
				if ((fileInWorkspace != null && fileInWorkspace.exists() && fileInWorkspace.isAccessible())
						|| (sourceXSDPath.getDevice() != null && sourceXSDPath.getDevice().equals("archive:"))) {

					// Assigned before anything can throw, so the error handlers below can always
					// name the target file of the failing entry.
					importTargetFile = root.getFile(destXSDPath);

					// If parent folder doesn't exist, then the following call will generate it.
					CoreModelResourceHelper.generateContainer(importTargetFile.getFullPath().removeLastSegments(1),
							new NullProgressMonitor());

					if (sourceXSDPath.getDevice() != null && sourceXSDPath.getDevice().equals("archive:")) {

						// If here, then we're importing from INSIDE an archive.
						IFile projectOrArchiveHandle = null;
						// Stays 0 for the first string copy, so removeLastSegments(0) only drops
						// the device and keeps every segment.
						int segmentIndex = 0;

						// Strip off everything from the last "!" to discover the
						// archive file name on disk.
						// Copy the ipath as a string, without the device
						String sourceXSDAsString  = sourceXSDPath.removeLastSegments(segmentIndex).setDevice(null).toString();
						IPath existingPath = new Path(sourceXSDAsString);
						if (sourceXSDAsString.indexOf("!") > -1) {
							// Everything before the last "!" is taken as the archive's own path,
							// so that the code can check whether it exists on the local disk.
							existingPath = new Path(sourceXSDAsString.substring(0, sourceXSDAsString.lastIndexOf("!")));
						}													
						boolean onDisk = existingPath.toFile().exists();
						if (onDisk) {
							IPath sourceXSDPathRefactored = new Path(sourceXSDAsString);
							// For an archive on disk, drops the leading segments shared with the
							// workspace root location, leaving a path relative to the root that
							// the walk below can resolve.
							sourceXSDPath = sourceXSDPathRefactored.removeFirstSegments(sourceXSDPathRefactored.matchingFirstSegments(ResourcesPlugin.getWorkspace().getRoot().getLocation()));
						}
						
						// walk up the path until we find the first existing file.
						for (; segmentIndex < sourceXSDPath.segmentCount(); ++segmentIndex) {
							// Copy the ipath as a string, without the device
							String path = sourceXSDPath.removeLastSegments(segmentIndex).setDevice(null).toString();
							// A segment ending in "!" marks the archive file itself, so the marker
							// is dropped before the workspace lookup.
							if (path.endsWith("!"))
								path = path.substring(0, path.length() - 1);
							
							// Walks from the full path upward; segmentIndex ends as the number of
							// trailing segments that form the entry name inside the archive.
							projectOrArchiveHandle = root.getFile(new Path(path));
							if (projectOrArchiveHandle != null && projectOrArchiveHandle.exists()) {
								break;
							}
						}

						// grab the remainder of the path, this will be the filename within the
						// archive
						// Copy the ipath as a string, without the device						
						String fileWithinArchive = sourceXSDPath.removeFirstSegments(sourceXSDPath.segmentCount() - segmentIndex).setDevice(null).toString();

						// getFile returns a handle even when nothing exists there, so this can be
						// non-null although no existing file was found in the walk.
						if (projectOrArchiveHandle != null) {
							// Found the archive, let's load the input stream to the zip file so we
							// can read the schema.
							try {
								// Get the File object.
								IPath projectOrArchiveLocation = root.getLocation().append(projectOrArchiveHandle.getFullPath());
								File zipFileDiskHandle = projectOrArchiveLocation.toFile();

								// Open the zip file and get the XSD file entry, then open input
								// stream
								zipFile = new java.util.zip.ZipFile(zipFileDiskHandle.getPath());
								ZipEntry sourceXSDZipEntry = zipFile.getEntry(fileWithinArchive);
								// If the entry is missing, getEntry returns null and
								// getInputStream will fail; the IOException catch below covers
								// only the opening steps.
								stream = zipFile.getInputStream(sourceXSDZipEntry);
								// Stream is opened, we're ready to roll...
							} catch (IOException e) {
								// The archive could not be read; go on with whatever stream we have.
							}
						} else {
							// An entry whose archive handle is null is skipped; the loop goes on
							// to the next mapping.
							continue;
						}
					} else {
						stream = fileInWorkspace.getContents();
					}

					if (importTargetFile != null) {
						// Open the target file for update if it already exists
						if (importTargetFile.exists() && !importTargetFile.isReadOnly()) {
							// A read-only target that already exists is left untouched; neither
							// branch writes to it.
							importTargetFile.setContents(stream, true, true, null);
						} else {
							// Otherwise make it anew
							if (!importTargetFile.exists())
								importTargetFile.create(stream, false, null);
						}
					}
				}
			} catch (CoreException exc) {
				String title = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
				Object[] subs = { (importTargetFile.getFullPath()).toOSString() };
				CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null, subs, exc);
				// The first failure stops the whole import; any later entries in the map are not
				// copied.
				return false;
			} finally {
				// Closing happens for every entry, including one that is skipped or fails, so no
				// archive stays open across iterations.
				try {
					if (stream != null)
						stream.close();
					if (zipFile != null) {
						zipFile.close();
						zipFile = null;
					}
				} catch (IOException e) {
					String title = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
					Object[] subs = { (importTargetFile.getFullPath()).toOSString() };
					CoreModelUtilitiesPlugin.getPlugin().postError(116, title, null, subs, e);
					return false;
				}
			}
		}
		return true;
	}
}
