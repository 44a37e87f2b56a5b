package com.ibm.etools.webtools.dojo.core.internal;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * Checks on a Dojo source: a Dojo root folder or its dojo.js, given as a file system path, a
 * workspace path or a remote (http/https) location.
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
}
