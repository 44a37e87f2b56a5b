package org.eclipse.cdt.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;

/* Stand-in for the C/C++ tools' core plug-in (CDT): the C/C++ content type ids and their look-up by file name. */
public class CCorePlugin {
	public static final String PLUGIN_ID = "org.eclipse.cdt.core"; //$NON-NLS-1$
	public static final String CONTENT_TYPE_CSOURCE = PLUGIN_ID + ".cSource"; //$NON-NLS-1$
	public static final String CONTENT_TYPE_CHEADER = PLUGIN_ID + ".cHeader"; //$NON-NLS-1$
	public static final String CONTENT_TYPE_CXXSOURCE = PLUGIN_ID + ".cxxSource"; //$NON-NLS-1$
	public static final String CONTENT_TYPE_CXXHEADER = PLUGIN_ID + ".cxxHeader"; //$NON-NLS-1$

	/** The content type the platform knows for the file name; null when none (or no platform). */
	public static IContentType getContentType(String filename) {
		return Platform.isRunning() ? Platform.getContentTypeManager().findContentTypeFor(filename) : null;
	}

	/** Project-specific content type settings are not modelled: the same as {@link #getContentType(String)}. */
	public static IContentType getContentType(IProject project, String filename) {
		return getContentType(filename);
	}
}
