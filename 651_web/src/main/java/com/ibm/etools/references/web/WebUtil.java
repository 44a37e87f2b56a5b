package com.ibm.etools.references.web;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * WebUtil is a utility class for web projects in relation to the WST references provider
 * infrastructure.
 */
@SuppressWarnings("restriction")
public class WebUtil {

	/**
	 * Maps a workspace-relative path to its container by segment count: no segments is the
	 * workspace root, one is a project, more is a folder. The returned handle may not exist on
	 * disk. A null path gives null.
	 */
	public static IContainer getContainer(IPath path){
		if(path == null){
			return null;
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		switch(path.segmentCount()){
		case 0: return root;
		case 1 : return root.getProject(path.segment(0));
		default: return root.getFolder(path);
		}
	}

	/**
	 * The component is always looked up for the resource's project, so any resource in a project
	 * yields that project's component.
	 */
	public static IVirtualComponent findComponent(IResource resource){
		return resource == null ? null :
			getCachedComponent(resource.getProject());
	}

	private static IVirtualComponent getCachedComponent(IProject project) {
		return ComponentCore.createComponent(project);
	}


	/**
	 * Returns null when the component is null or has no root folder, so callers must handle a
	 * missing document root.
	 */
	public static IPath getWorkspaceRelativeDocRootPath(IVirtualComponent component){
		if(component != null){
			IVirtualFolder folder = component.getRootFolder();
			if(folder != null){
				return folder.getWorkspaceRelativePath();
			}
		}
		return null;
	}

	public static IPath getProjectRelativeDocRootPath(IVirtualComponent component) {
		if(component != null){
			IVirtualFolder folder = component.getRootFolder();
			if(folder != null){
				return folder.getProjectRelativePath();
			}
		}
		return null;
	}

	/**
	 * Null flows through: a null component or missing root folder gives a null container.
	 */
	public static IContainer getDocumentRootContainer(IVirtualComponent component) {
		return getContainer(getWorkspaceRelativeDocRootPath(component));
	}

	public static IContainer getDocumentRootContainer(IResource file) {
		return file == null ?  null :	getDocumentRootContainer(WebUtil.findComponent(file));
	}


	/**
	 * Strips the document root prefix and makes the rest absolute, e.g. /P/WebContent/a/b.html
	 * with root /P/WebContent gives /a/b.html. Returns null when no document root is found.
	 */
	public static IPath getDocumentRootRelativePath(IFile file){
		IContainer container = getDocumentRootContainer(file);
		if(container == null){
			return null;
		}
		IPath filePath = file.getFullPath();
		int matchSegs = filePath.matchingFirstSegments(container.getFullPath());
		filePath = filePath.removeFirstSegments(matchSegs);
		filePath = filePath.makeAbsolute();
		return filePath;
	}

	/**
	 * In this specific context, return a full location IPath if possible. If
	 * the returned IPath would be invalid, return null <br>
	 * <br>
	 * For instance, ../b.html to a file that is in the webroot should return
	 * null, but ../../foo/bar/b.html should return /foo/bar/b.html from a file
	 * that has a html doc root of MyProject/WebContent/MyWebModule/
	 * 
	 * @param referredFile
	 * @param uri
	 * @return - a full path, (ie, from the document container) or null
	 */
	public static final IPath getWorkspacePathForRelativeURI(IFile referredFile, URIUtil.ParsedURI uri) {
		// IPath treats the path portion of the URL like a file system path, so we
		// can sort-of rely on it for parsing relative paths.
		// there's some special-case code later that check to see whether navigating
		// the relative paths goes "too far" (into ugly paths that the user of the page
		// wouldn't enter in directly) this case is considered a "bad" link, and should
		// be valid navigation that has been messed up
		IPath absPath = null;
		// An empty path with a fragment, such as "#top", points at the referring file itself.
		if(uri.path.length() == 0 && uri.fragment != null){
			//direct link to same doc with a fragment id attached
			//no processing necessary
			absPath = referredFile.getFullPath();
			return absPath;
		}

		// Resolves against the referring file's folder first; this result is returned unless the
		// ".." handling below replaces it.
		absPath = referredFile.getParent().getFullPath().append(uri.path);
		// if the navigation goes far enough up the webroot to navigate
		// into a different module, we must manually parse navigation
		IContainer docRootFolder = WebUtil.getDocumentRootContainer(referredFile);
		if(docRootFolder == null){
			//can't do anything smart, just return
			return absPath;
		}
		IPath filePath = referredFile.getFullPath();
		int maxDoubleDotLimit = 0;
		// The ".." limit stays 0 when the file lies outside the document root, so any leading ".."
		// counts as going above the root.
		if(docRootFolder.getFullPath().isPrefixOf(filePath)){
			int matches = filePath.matchingFirstSegments(docRootFolder.getFullPath());
			filePath = filePath.removeFirstSegments(matches); //MyModule/MyFile.html
			filePath = filePath.removeLastSegments(1);     //MyModule/
			// For /P/WebContent/MyModule/MyFile.html with root /P/WebContent, this leaves
			// MyModule, so the limit is 1.
			maxDoubleDotLimit = Math.max(0, filePath.segmentCount());
			//at this point, maxDoubleDotLimit equals the number of components you can '..' up the directory structure
			//and arrive at the same directory as the doc root

		}
		int doubleDotCount = 0;
		// Only leading ".." and "." segments are counted; counting stops at the first real
		// segment.
		String[] split = uri.path.split("/");
		for(int i = 0; i < split.length; i++){
			if("..".equals(split[i])){ //$NON-NLS-1$
				doubleDotCount++;
			}
			else if (".".equals(split[i])){ //$NON-NLS-1$
				//do nothing, continue through the loop
			}
			else{
				//hit a real path segment, return immediately
				break;
			}
		}

		if(doubleDotCount > maxDoubleDotLimit ){//we're going 'up' past the document root
			// Going exactly one level above the document root is allowed and treated as a jump
			// into another module's context root. Going two or more levels above gives null.
			if(doubleDotCount - maxDoubleDotLimit > 1){
				//we're navigating up more than 1 level
				//we assume that the page is malformed at this point
				return null;
			}
			IPath thePath = new Path(uri.path);
			thePath = thePath.removeFirstSegments(doubleDotCount);
			if(thePath.segmentCount() == 0){
				//no file segment left after the '..' navigation
				return null;
			}
			// Tries ever longer prefixes as a context root, starting at one segment. It stops
			// before the whole path, so at least one segment is always left to resolve under the
			// matched root.
			for(int i = 1; i < thePath.segmentCount(); i++){
				IPath possibleContextRoot = thePath.uptoSegment(i);
				possibleContextRoot = possibleContextRoot.makeAbsolute();
				//check to see where this context root points to
				IProject project = getProjectWithContextRoot(possibleContextRoot);
				if(project != null) {
					IContainer docRoot = getDocumentRootContainer(project);
					if(docRoot != null) {
						absPath = docRoot.getFullPath().append(thePath.removeFirstSegments(i));
						return absPath;
					}
					// else keep going
				}
				//else keep going
			}
			// If no project claims any prefix, the plain relative resolution from above is
			// returned.
			return absPath;
		}
		return absPath;
	}

	/**
	 * Helper methods that calls the private method with a 'false' for
	 * looking up the context path
	 * 
	 * @param containerFile
	 * @param uri
	 */
	public static final IPath getWorkspacePathForServerContextURI(IFile containerFile, URIUtil.ParsedURI uri) {
		// Resolves against the file's own project first, then falls back to other projects.
		return getPathForURI(containerFile.getProject(), uri, false);
	}

	/**
	 * Use instead {@link #getContextRootForServerContextURI}.
	 * 
	 * @param containerProject
	 * @param uri
	 */
	@Deprecated
	public static final IPath getContextRootForURI(IProject containerProject, URIUtil.ParsedURI uri) {
		return getContextRootForServerContextURI(containerProject, uri);
	}

	public static final IPath getContextRootForServerContextURI(IProject localProject, URIUtil.ParsedURI uri) {
		return getPathForURI(localProject, uri, true);
	}


	private static IProject getProjectWithContextRoot(IPath contextRoot){
		// Context roots are compared in absolute form, so a relative argument is rejected with
		// IllegalArgumentException.
		Assert.isLegal(contextRoot.isAbsolute(), "This method only works with absolute IPaths");
		IProject[] project = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for(int i = 0; i < project.length; i++){
			// The first project in workspace order whose context root matches wins; projects
			// without a context root are skipped.
			String actualDocRoot = ComponentUtilities.getServerContextRoot(project[i]);
			if(actualDocRoot != null){
				IPath actualDocRootPath = new Path(actualDocRoot);
				actualDocRootPath = actualDocRootPath.makeAbsolute();
				if(contextRoot.equals(actualDocRootPath)){
					return project[i];
				}
			}
		}
		return null;
	}

	// returns the workspace full path of the file URL, or null if it is not inside the project
	public static final IPath convertFileURLToWorkspacePath(String fileUrlPath, IProject project){
		//Parse out the IProject, and the path within the Project

		String path = fileUrlPath;
		if(path.startsWith("file:///")){ //$NON-NLS-1$
			path = path.substring("file:///".length()); //get rid of leading "file:///" //$NON-NLS-1$
		}
		else if(path.startsWith("file://")){ //$NON-NLS-1$
			path = path.substring("file://".length()); //get rid of leading "file://" //$NON-NLS-1$
		}
		IPath p = new Path(path);
		IPath fullPathOfPath = getFullPathOfPath(p, project);
		return fullPathOfPath;
	}

	private static final IPath getFullPathOfPath(IPath fullLocalIPath, IProject project){
		if(project == null){
			return null;
		}
		IPath projLoc = project.getLocation();
		// Only paths under the project's file system location map into the workspace. A project
		// with no location yields null.
		if(projLoc != null && projLoc.isPrefixOf(fullLocalIPath)){
			//file is indeed in this project
			int seg = projLoc.segmentCount();
			return project.getFullPath().append(fullLocalIPath.removeFirstSegments(seg));
		}
		return null;
	}

	//for /context/stuff/more/stuff#fragmentid, this method expects /context/stuff/more/stuff
	//this method parses a relative or server-context URI into a full location IPath
	//return null for unresolvables such as http://
	public static IPath getAbsolutePathFromURI(IFile container, URIUtil.ParsedURI uri){
		IPath absPath = null;
		if(uri.scheme != null){
			if(uri.scheme.equals("file")){ //$NON-NLS-1$
				String filePath = uri.path;
				// A file URI with an authority has the authority placed in front of the path
				// before conversion.
				if(uri.authority != null && uri.authority.length() > 0){
					filePath = uri.authority + uri.path;
				}
				absPath = convertFileURLToWorkspacePath(filePath, container.getProject());
			}
			else{
				//there is some unsupported scheme we don't know about (like the http example above)
			}
		}
		else{//no scheme, could be a local path, like ../otherfile.html or /context/root/foo.html
			// A leading "/" or "\" marks a server-context link. Anything else is resolved relative
			// to the referring file.
			if(uri.path.startsWith("/") || uri.path.startsWith("\\")){ //$NON-NLS-1$  //$NON-NLS-2$
				absPath = WebUtil.getWorkspacePathForServerContextURI(container, uri);
			}
			else{
				absPath = WebUtil.getWorkspacePathForRelativeURI(container, uri);
			}

		}
		return absPath;
	}

	/**
	 * Given an absolute IPath, trim it to be relative to the document root of
	 * the container. If the document root does not contain the path, return
	 * null.
	 * 
	 * @param targetPath
	 */
	public static final IPath getWebAppRootRelativePath(IPath targetPath) {
		IPath linkPath = null;
		if (targetPath != null) {
			// okay, so we want to resolve the target to a file in the workspace
			//   so that we can check whether the file is in webroot or context root
			IFile targetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);
			if (targetFile != null) {
				//we have a resolved file that we can query for document root
				IContainer docRootFolder = WebUtil.getDocumentRootContainer(targetFile);
				if (docRootFolder != null) {
					IPath docRootFolderPath = docRootFolder.getFullPath();
					// Only the segments shared with the document root are removed, and the result
					// is not made absolute.
					int matchingFirstSegments = targetPath.matchingFirstSegments(docRootFolderPath);
					linkPath = targetPath.removeFirstSegments(matchingFirstSegments);
				}//else we could not find the webroot for the element we are resolving.
				//okay do nothing
			}
		}
		return linkPath;
	}

	public static final IPath getServerRootRelativePath(IPath targetPath) { 
		if(targetPath != null){
			// okay, so we want to resolve the target to a file in the workspace
			//    so that we can check whether the file is in webroot or context root
			IFile targetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);
			if(targetFile != null){
				//we have a resolved file that we can query for document root
				IPath path = WebUtil.getDocumentRootRelativePath(targetFile);
				if(path == null){
					return null;
				}
				//grab the server context root for this file, prepend it to the docroot relative path
				String actualDocRoot = ComponentUtilities.getServerContextRoot(targetFile.getProject());
				// A missing context root adds nothing to the path. A root without a leading '/'
				// gets one, so the result is always server-absolute.
				if(actualDocRoot == null){
					actualDocRoot = ""; // don't need to prepend anything to get to the web path //$NON-NLS-1$
				}
				else{
					actualDocRoot = actualDocRoot.trim();
				}
				if(actualDocRoot.length() > 0 && actualDocRoot.charAt(0) != '/' ){
					actualDocRoot = '/' + actualDocRoot;
				}
				IPath docRoot = new Path(actualDocRoot);
				//add the full docroot relative path to the context root to find the server absolute path
				docRoot = docRoot.append(path);
				return docRoot;
			}//else the target could not be resolved into a valid resource
		}
		return null;
	}

	private static IPath getPathForURI(IProject containerProject, URIUtil.ParsedURI uri, boolean getContextRoot){
		// A path containing ':' (such as a drive letter) is rejected before it is built into a
		// Path.
		if(uri.path.contains(":")){
			//we wouldn't have gotten through the URIUtil test if this was a local path, so we don't support it here
			//we really don't support absolute paths that start with C:/ anywhere here
			return null;
		}

		IPath path = null;
		IPath uriPath = new Path(uri.path);
		// An empty path returns null here, before the absolute-path assertion could fail on it.
		if(uriPath.segmentCount() == 0){
			return null;
		}
		Assert.isLegal(uriPath.isAbsolute(), "This method only handles absolute-style links. Invalid URI Path: " + uri.path);
		// We want to determine if there are any projects that contain the context root
		String actualDocRoot = ComponentUtilities.getServerContextRoot(containerProject);
		// A project with no context root returns absolute links unchanged and does not search
		// other projects.
		if(actualDocRoot == null){
			//this container project doesn't claim context roots
			//so we don't understand these kinds of paths
			//well, okay, we can understand paths as long as they don't point to a different web project
			if(uriPath.toString().startsWith("/")){ //$NON-NLS-1$
				//since we don't understand where we're pointing, just leave the path alone
				return uriPath;
			}
			return null;
		}
		if(getContextRoot){
			path = getContextRootForServerContextURI(containerProject, uriPath);
		}else{
			path = getWorkspacePathForServerContextURI(containerProject, uriPath);
		}
		if(path == null){
			//our local container project uri didn't work, try other projects in the workspace
			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			// Other projects are tried only when the local project fails. The first match in
			// workspace order is used.
			PROJECT_ITERATION: for(IProject potentialProject : projects) {
				//Ignore containerProject from loop iteration
				if(potentialProject != containerProject){//NOSONAR : same object test is ok in this case
					if(getContextRoot){
						path = getContextRootForServerContextURI(potentialProject, uriPath);
					} else {
						path = getWorkspacePathForServerContextURI(potentialProject, uriPath);
					}
					if(path != null){
						//someone else understands our context path too
						break PROJECT_ITERATION;
					}
				}
			}
		}
		return path;
	}

	private static IPath getWorkspacePathForServerContextURI(IProject potentialProject, IPath uriPath) {
		IPath absPath = null;
		String contextRoot = ComponentUtilities.getServerContextRoot(potentialProject);
		if(contextRoot != null){
			IPath contextRootPath = new Path(contextRoot);
			contextRootPath = contextRootPath.makeAbsolute();
			// The match is by whole segments, so root /app matches /app/x but not /apple/x.
			if(contextRootPath.isPrefixOf(uriPath)){
				IContainer crossProjectFolder = WebUtil.getDocumentRootContainer(WebUtil.findComponent(potentialProject));
				if(crossProjectFolder != null){
					// Drops the context root segments and appends the rest to that project's
					// document root, e.g. /app/x.html under root /P/WebContent gives
					// /P/WebContent/x.html.
					IPath path = crossProjectFolder.getFullPath().append(uriPath.removeFirstSegments(contextRootPath.segmentCount()));
					absPath = path;
				}
			}
		}
		return absPath;
	}

	private static IPath getContextRootForServerContextURI(IProject potentialProject, IPath uriPath) {
		IPath contextRootPath = null;
		String contextRoot = ComponentUtilities.getServerContextRoot(potentialProject);
		if(contextRoot != null){
			IPath possibleContextRootPath = new Path(contextRoot);
			possibleContextRootPath = possibleContextRootPath.makeAbsolute();
			if(possibleContextRootPath.isPrefixOf(uriPath)){
				contextRootPath = possibleContextRootPath;
			}
		}
		return contextRootPath;
	}
}
