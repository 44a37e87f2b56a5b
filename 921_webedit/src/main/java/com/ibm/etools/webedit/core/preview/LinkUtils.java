package com.ibm.etools.webedit.core.preview;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/** Link helpers of the page editor's preview. */
public class LinkUtils {

	/**
	 * A file: URL naming a workspace path, made relative to the folder of the workspace file base
	 * ("file:////P/WebContent/dojo/" from /P/WebContent/pages/a.html gives "../dojo/"); any other URL
	 * is returned unchanged. The flag is not used by this version.
	 */
	public static String makeRelative(String url, IPath base, boolean flag) {
		if (url == null || base == null || !url.startsWith("file:")) //$NON-NLS-1$
			return url;
		String p = url.substring("file:".length()).replace('\\', '/').replaceFirst("^/+", "/"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return new Path(p).makeRelativeTo(base.removeLastSegments(1)).toString();
	}
}
