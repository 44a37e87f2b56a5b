package com.ibm.etools.webtools.dojo.core.facet;

import org.eclipse.core.runtime.Path;

/**
 * Picks the main style sheet of a Dojo theme out of a list of CSS paths (Dojo core, in no part): a
 * theme lives in a folder under a "themes" folder and its main sheet is named after that folder,
 * as in dijit/themes/claro/claro.css.
 */
public class DojoThemeCSSFilter {

	public boolean select(String cssPath) {
		if (cssPath == null) {
			return false;
		}
		Path path = new Path(cssPath.trim());
		int n = path.segmentCount();
		if (n < 3 || !"css".equalsIgnoreCase(path.getFileExtension())) { //$NON-NLS-1$
			return false;
		}
		String theme = path.segment(n - 2);
		return "themes".equals(path.segment(n - 3)) && theme.equals(path.removeFileExtension().lastSegment()); //$NON-NLS-1$
	}
}
