package com.ibm.etools.webtools.dojo.core.internal;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Checks on a Dojo source: a Dojo root folder or its dojo.js, given as a file system path, a
 * workspace path or a remote (http/https) location; and checks on a Dojo source on disk the project setup's element
 * selection reads (an archive or a Dojo root folder).
 */
public class DojoCoreUtil {

	private DojoCoreUtil() {
	}

	/**
	 * True when the source names something that exists: a remote location is taken as given; a
	 * local one must exist in the file system or, failing that, in the workspace.
	 */
	public static boolean isValidDojoSource(String source) {
		if (source == null || source.trim().length() == 0) {
			return false;
		}
		String s = source.trim();
		String lower = s.toLowerCase();
		if (lower.startsWith("http://") || lower.startsWith("https://")) { //$NON-NLS-1$ //$NON-NLS-2$
			return s.indexOf("://") + 3 < s.length(); //$NON-NLS-1$
		}
		if (new File(s).exists()) {
			return true;
		}
		try {
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IResource resource = root.findMember(new Path(s));
			return resource != null && resource.exists();
		} catch (IllegalStateException e) {
			// no workspace (outside the platform)
			return false;
		}
	}

	/** True when the path names an existing file on disk. */
	public static boolean isFile(String path) {
		return path != null && path.length() > 0 && new File(path).isFile();
	}

	/** True when the path names an existing folder on disk. */
	public static boolean isFolder(String path) {
		return path != null && path.length() > 0 && new File(path).isDirectory();
	}

	/** True when the folder looks like a Dojo root: it holds dojo/dojo.js. */
	public static boolean looksLikeDojoRootFolder(String path) {
		return isFolder(path) && new File(new File(path, "dojo"), "dojo.js").isFile(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** True when the name is that of an archive a Dojo source comes in: .zip, .tar, .tar.gz, .tgz or .gz. */
	public static boolean looksLikeCompressedDojo(String path) {
		if (path == null) {
			return false;
		}
		String lower = path.toLowerCase();
		return lower.endsWith(".zip") || lower.endsWith(".tar") || lower.endsWith(".tgz") || lower.endsWith(".gz"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/** True when the path names an existing archive file of a kind a Dojo source comes in. */
	public static boolean isValidDojoSourceArchive(String path) {
		return isFile(path) && looksLikeCompressedDojo(path);
	}
}
