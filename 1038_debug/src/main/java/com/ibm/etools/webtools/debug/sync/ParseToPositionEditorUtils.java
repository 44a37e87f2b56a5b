package com.ibm.etools.webtools.debug.sync;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.UrlsToFileTree;
import com.ibm.etools.webtools.debug.console.FileHyperlink;
import com.ibm.etools.webtools.debug.console.FireFoxErrorMessage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Finds the workspace files behind the URLs and file names the browser reports, so that editors can
 * be opened at the positions it names.
 */
public final class ParseToPositionEditorUtils {

	private ParseToPositionEditorUtils() {
	}

	/**
	 * The workspace file a browser URL most likely shows: one recorded for the URL, one the plug-in's
	 * own server serves under its workspace URL, the file at a file: URL's location, or the file
	 * whose path in a project (or in a folder at its top) is the longest tail of the URL's path.
	 * Null when none exists.
	 */
	public static IFile guessIFileForURL(String url) {
		if (url == null) {
			return null;
		}
		FireclipsePlugin plugin = FireclipsePlugin.getDefault();
		if (plugin != null) {
			IFile recorded = plugin.getUrlsToFileTree().findFile(url);
			if (recorded != null) {
				return recorded;
			}
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		String stripped = UrlsToFileTree.strip(url);
		if (plugin != null && plugin.getServerURL() != null) {
			String workspaceURL = plugin.getWorkspaceURL();
			if (stripped.startsWith(workspaceURL) && stripped.length() > workspaceURL.length()) {
				IFile file = root.getFile(new Path(decode(stripped.substring(workspaceURL.length()))));
				if (file.exists()) {
					return file;
				}
			}
		}
		if (stripped.startsWith("file:")) { //$NON-NLS-1$
			try {
				return root.getFileForLocation(new Path(new File(new URI(stripped)).getAbsolutePath()));
			} catch (Exception e) {
				return root.getFileForLocation(new Path(decode(stripped.substring("file:".length())))); //$NON-NLS-1$
			}
		}
		String[] segments = urlPathSegments(stripped);
		for (int first = 0; first < segments.length; first++) {
			IPath tail = new Path(join(segments, first));
			for (IProject project : root.getProjects()) {
				if (!project.isAccessible()) {
					continue;
				}
				IFile file = project.getFile(tail);
				if (file.exists()) {
					return file;
				}
				try {
					for (IResource member : project.members()) {
						if (member instanceof IContainer) {
							file = ((IContainer) member).getFile(tail);
							if (file.exists()) {
								return file;
							}
						}
					}
				} catch (CoreException e) {
					// an unreadable project has no file to offer
				}
			}
		}
		return null;
	}

	/** The decoded segments of the URL's path (after the host); none for a URL without one. */
	static String[] urlPathSegments(String url) {
		String path;
		try {
			path = new URL(url).getPath();
		} catch (Exception e) {
			path = url;
		}
		return new Path(decode(path)).segments();
	}

	private static String join(String[] segments, int first) {
		StringBuilder b = new StringBuilder();
		for (int i = first; i < segments.length; i++) {
			b.append('/').append(segments[i]);
		}
		return b.toString();
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/** The workspace resource at a full path (/project/...), or null. */
	public static IResource getWorkspaceResource(IPath fullPath) {
		return ResourcesPlugin.getWorkspace().getRoot().findMember(fullPath);
	}

	/** A link to the line of the file the URL shows; null when no workspace file is found. */
	public static FileHyperlink getLink(String href, String lineNumber) {
		IFile file = guessIFileForURL(href);
		if (file == null) {
			return null;
		}
		int line;
		try {
			line = Integer.parseInt(lineNumber.trim());
		} catch (RuntimeException e) {
			line = 1;
		}
		return new FileHyperlink(file, line);
	}

	/**
	 * A file system path as its workspace full path (/project/...) where it lies in the workspace,
	 * else unchanged.
	 */
	public static IPath getWorkspaceRelativePath(IPath path) {
		if (path == null || !path.isAbsolute()) {
			return path;
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IResource resource = root.getFileForLocation(path);
		if (resource == null) {
			resource = root.getContainerForLocation(path);
		}
		return resource == null ? path : resource.getFullPath();
	}

	/** "path:line", the form the console links read. */
	public static String convertToFileColonLine(IPath path, int line) {
		return path.toString() + ":" + line; //$NON-NLS-1$
	}

	/**
	 * The file system path of a "file" field of a browser message: a file: URL, another URL of a
	 * workspace file, or a plain path. Null for a URL with no workspace file behind it.
	 */
	public static IPath getPathForFileField(String fileField) throws Exception {
		if (fileField == null) {
			return null;
		}
		if (fileField.startsWith("file:")) { //$NON-NLS-1$
			return new Path(new File(new URI(fileField.replace(" ", "%20"))).getAbsolutePath()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (fileField.indexOf("://") > 0) { //$NON-NLS-1$
			IFile file = guessIFileForURL(fileField);
			return file == null ? null : file.getLocation();
		}
		return new Path(fileField);
	}

	/**
	 * The derived folder of the project that holds the sources the browser evaluated; made on first
	 * use and recorded on the project.
	 */
	public static IFolder getTemporaryFolder(IProject project) throws CoreException {
		IFolder folder = project.getFolder(FireFoxErrorMessage.temporaryFolderKey.getLocalName());
		if (!folder.exists()) {
			folder.create(true, true, null);
			folder.setDerived(true, null);
			project.setPersistentProperty(FireFoxErrorMessage.temporaryFolderKey, folder.getFullPath().toString());
		}
		return folder;
	}
}
