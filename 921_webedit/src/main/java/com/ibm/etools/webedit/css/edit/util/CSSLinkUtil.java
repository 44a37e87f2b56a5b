/*
 * Resolves a link target against a workspace file and turns the result into a local file system
 * path. getPathFromWorkspaceRoot takes the file's file system location as the base, makes the
 * target absolute with LinkUtilBase, then hands it to getFileLocation. It returns null when the
 * file or URL cannot be resolved.
 */
package com.ibm.etools.webedit.css.edit.util;

import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.links.util.URI;
import com.ibm.etools.webedit.util.Logger;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class collect all required to resolve links
 * relative to a workspace resource.
 */
public class CSSLinkUtil {

	public static IPath getPathFromWorkspaceRoot(String target, IPath basePath) {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(basePath);
		if (file == null) {
			// can not find file
			return null;
		}

		IPath baseLoc = file.getLocation();
		// The workspace file's location serves as both base arguments, so a relative target
		// resolves against that file's folder.
		String absURL = LinkUtilBase.getAbsURL(baseLoc, baseLoc, target, true);
		if (absURL == null) {
			// can not resolve path
			return null;
		}

		return getFileLocation(absURL);
	}

	/**
	 * Only an absolute URL with no scheme, or with a "file" scheme, yields a path. An http URL
	 * returns null, and so does a file URL that FileURL rejects, after it is logged.
	 */
	private static IPath getFileLocation(String absURL) {
		IPath filePath = null;
		String scheme = URI.getOnlyScheme(absURL);
		if (scheme == null || scheme.length() <= 0) {
			filePath = new Path(absURL);
		} else if (scheme.compareToIgnoreCase("file") == 0) {
			try {
				FileURL fileURL = new FileURL(absURL);
				filePath = fileURL.getPath();
			} catch (InvalidURLException e) {
				Logger.log(e);
			}
		}
		return filePath;
	}
}
