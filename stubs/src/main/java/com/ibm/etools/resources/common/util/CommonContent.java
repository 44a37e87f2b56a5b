// Stand-in for the maker's common resources plug-in class com.ibm.etools.resources.common.util.CommonContent
// (no registry serves it): versioned resource files (e.g. the Struts libraries) kept in that plug-in under
// <name>/<version>/. Versions are the folders found under <name>/ in the installed bundle; none when the
// bundle is not installed.
package com.ibm.etools.resources.common.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class CommonContent {

	public static final String BUNDLE_ID = "com.ibm.etools.resources.common"; //$NON-NLS-1$

	/** The versions held for the named resource, in ascending order. */
	public static Vector getResourceVersions(String name) {
		Vector versions = new Vector();
		Bundle bundle = Platform.getBundle(BUNDLE_ID);
		if (bundle == null)
			return versions;
		Enumeration paths = bundle.getEntryPaths(name + "/"); //$NON-NLS-1$
		while (paths != null && paths.hasMoreElements()) {
			String path = (String) paths.nextElement();
			if (path.endsWith("/")) //$NON-NLS-1$
				versions.add(path.substring(name.length() + 1, path.length() - 1));
		}
		Collections.sort(versions);
		return versions;
	}
}
