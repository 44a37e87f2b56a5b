package com.ibm.etools.rpe.dojo.internal.server;

import com.ibm.etools.rpe.dojo.internal.util.Debug;
import com.ibm.etools.rpe.extension.AbstractRequestHandlerParticipant;
import com.ibm.etools.webtools.dojo.core.DojoSettings;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * Serves Dojo toolkit files for requests the project itself cannot satisfy, by mapping the request
 * path onto the configured Dojo root on disk.
 */
public class DojoRequestHandlerParticipant extends
		AbstractRequestHandlerParticipant {

	/**
	 * Returns true only when a file was found and sent; false lets other handlers try the request.
	 */
	public boolean handle(String target, HttpServletRequest req,
			HttpServletResponse resp) throws IOException, ServletException {
		IProject project = getContainingProject(target);
		IContainer file = getContainingFolder(project, new Path(target)
				.removeFirstSegments(1));
		// With Dojo deployed from another project, the loader script must still come from that
		// shared root even when a local copy exists.
		boolean isLoaderSpecialCase = target.endsWith(DojoSettings.getDojoLoaderJS(project))
										&& "ProjectSetupProperties.deploy.from.another.project".equals(DojoSettings.getDojoDeployLocationOption(project)); //$NON-NLS-1$
		// A file that exists in the project is served normally, so this participant steps aside.
		if (file != null && file.exists() && file.exists(new Path(new Path(
				target).lastSegment())) && !isLoaderSpecialCase) {
			return false;
		}
		Object dojoRoot = DojoSettings.getDojoRoot(project);
		if (dojoRoot instanceof IPath) {
			IPath dojoRootPath = (IPath) dojoRoot;
			IPath targetPath = getProjectRelativePath(project, target);
			if (targetPath == null) {
				return false;
			}
			// Example: root a/b/dojo against target a/b/dojo/x.js gives 3 matching segments, which
			// covers the whole root; against a/b/other.js it gives 2, which is reset to 0.
			int matchSegs = dojoRootPath.matchingFirstSegments(targetPath);
			// only a match of the whole dojo root counts; otherwise no
			// leading segments are replaced
			if( matchSegs < dojoRootPath.segmentCount() ) {
				matchSegs = 0;
			}
			String dojoRootFile = DojoSettings.getSourceMetadataRoot(project);
			
			// The shared root lives in another project, so the workspace path is turned into an
			// absolute file system location for the disk check below.
			if ("ProjectSetupProperties.deploy.from.another.project".equals(DojoSettings.getDojoDeployLocationOption(project))) { //$NON-NLS-1$
				// get full path to this IProject's Dojo root directory
				dojoRootFile = ResourcesPlugin
						.getWorkspace()
						.getRoot()
						.getFolder(
								new Path(dojoRootFile)).getLocation()
						.addTrailingSeparator().toString();
				IPath inProjectDojoRootRelativePath = getInProjectDojoRootRelativePath(
						project, target);
				if (inProjectDojoRootRelativePath != null
						&& targetPath.toString().endsWith(inProjectDojoRootRelativePath.toString())) {
					// Example: target web/lib/dojo/x.js with relative part dojo/x.js leaves 2
					// leading segments, which are added to the count to be replaced.
					int baseSegCount = targetPath.segmentCount()
							- inProjectDojoRootRelativePath.segmentCount();
					// if we're mapping to a different dojoRoot project, must
					// factor the
					// directory depth of this project to the common dojo tree
					matchSegs += baseSegCount;
				}
			}

			// replace the matching segments with the dojo root path
			String matchSegments = targetPath
					.uptoSegment(matchSegs).toString();
			// replaceFirst reads the segment string as a regular expression, so characters that
			// are special in patterns affect the match.
			String resourceJsFilePath = targetPath.toString().replaceFirst(
					matchSegments, dojoRootFile);
			// is it a Dojo resource?
			if (new File(resourceJsFilePath).exists()) {
				Debug.trace("[srv-dojo] loading from '" + resourceJsFilePath //$NON-NLS-1$
						+ "'", "server-dojo"); //$NON-NLS-1$ //$NON-NLS-2$

				IPath resourcePath = new Path(resourceJsFilePath);
				// On systems with drive letters the path carries a device such as C:; it is sent
				// separately and the path is made absolute behind a leading slash.
				String device = resourcePath.getDevice();
				// paths with a device get a leading slash
				if(device != null) {
					resourcePath = new Path("/").append(resourcePath).makeAbsolute(); //$NON-NLS-1$
				}
				handleResourceLoad(device,
						resourcePath.toString(), req, resp);
				return true;
			}
		}
		return false;
	}

	/**
	 * Finds the project relative path of the resource the request target
	 * points to.
	 * 
	 * @param project
	 *            the project containing the target
	 * @param target
	 *            the request target
	 * @return the project relative path, or null if it cannot be determined
	 */
	private IPath getProjectRelativePath(final IProject project,
			final String target) {
		// Any failure while resolving yields null, which makes the caller decline the request.
		IVirtualComponent component = null;
		try {
			component = ComponentCore.createComponent(project);
			if (component != null) {
				IVirtualFolder folder = component.getRootFolder();
				if (folder != null) {
					IContainer bestUnderlyingFolder = null;
					int bestMatchValue = 0;

					IContainer[] underlyingFolders = folder
							.getUnderlyingFolders();
					IPath srcFolderPath = null;
					// The first segment of the target is the context root, so it is dropped before
					// matching.
					IPath targetPath = new Path(target).removeFirstSegments(1);
					// progress through all underlying folders and find the one
					// with the best match value
					for (int i = 0; i < underlyingFolders.length; i++) {
						srcFolderPath = underlyingFolders[i]
								.getProjectRelativePath();
						int matchValue = srcFolderPath
								.matchingFirstSegments(targetPath);
						// A strict greater-than keeps the first folder found when two folders
						// match equally well, and a folder with zero matching segments is never
						// chosen.
						if (matchValue > bestMatchValue) {
							bestMatchValue = matchValue;
							bestUnderlyingFolder = underlyingFolders[i];
						}
					}

					// if we have a "great" match, then that's what to use
					if (bestUnderlyingFolder != null) {
						targetPath = targetPath.removeFirstSegments(
								bestMatchValue).makeAbsolute();
						IFile realFile = project.getFile(targetPath);
						return realFile.getProjectRelativePath();
					}

					// otherwise resolve the target through the virtual folder
					IVirtualFile virtualFile = folder.getFile(targetPath);
					
					// with a single underlying folder, strip that folder's
					// segments from the resolved project relative path
					IPath returnPath = virtualFile.getUnderlyingResource().getProjectRelativePath();
					// With a single content folder its segments are stripped, so the result is
					// relative to that folder rather than to the project.
					if(underlyingFolders.length == 1) {
						int remove = underlyingFolders[0].getProjectRelativePath().segmentCount();
						returnPath = returnPath.removeFirstSegments(remove);
					}
					
					return returnPath;
				}
			} else if (project != null) {
				// Without a virtual component the raw target is used as a file path inside the
				// project.
				IResource resource = project.getFile(target);
				if (resource != null) {
					return resource.getFullPath();
				}
			}
		} catch (Exception e) {
			// ignored, null is returned
		}
		return null;
	}

	/**
	 * Given a request target, find the path relative to the Dojo Root
	 * folder, when that Dojo Root resides within the given Project. If the
	 * referenced Dojo Root does NOT reside within the project, returns null.
	 * 
	 * @param project
	 *            the project containing the target
	 * @param target
	 *            the request target
	 * @return a path relative to the dojo target inside of the project
	 */
	private IPath getInProjectDojoRootRelativePath(final IProject project,
			String target) {
		IVirtualComponent component;
		try {
			Object dojoRoot = DojoSettings.getDojoRoot(project);
			if (!(dojoRoot instanceof IPath)) {
				return null;
			}
			IPath dojoRootPath = (IPath) dojoRoot;
			if (ResourcesPlugin.getWorkspace().getRoot()
					.getFile((IPath) dojoRoot).getProject() != project) {
				// this project doesn't host the dojo root
				return null;
			}
			component = ComponentCore.createComponent(project);
			if (component == null) {
				return null;
			}
			IVirtualFolder folder = component.getRootFolder();
			if (folder == null) {
				return null;
			}
			IContainer[] underlyingFolders = folder.getUnderlyingFolders();
			// Only a single content folder gives a definite mapping; with several folders null is
			// returned.
			if (underlyingFolders.length != 1) {
				return null;
			} else {
				IPath trimmedPath = new Path(target).removeFirstSegments(1);
				// virtual path
				IVirtualFile virtualFile = folder.getFile(trimmedPath);
				// now making it relative to the dojo root
				IPath actualFilePath = virtualFile.getUnderlyingResource()
						.getFullPath();
				// Removes the leading segments shared with the Dojo root, leaving the part of the
				// path below that root.
				IPath projectRelativePath = actualFilePath
						.removeFirstSegments(dojoRootPath
								.matchingFirstSegments(actualFilePath));
				return projectRelativePath;
			}

		} catch (Exception e) {
			// ignored, null is returned
		}
		return null;
	}

}
