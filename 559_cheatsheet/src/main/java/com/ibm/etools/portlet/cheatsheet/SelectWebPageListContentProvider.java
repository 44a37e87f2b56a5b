package com.ibm.etools.portlet.cheatsheet;

import org.eclipse.core.resources.IFile;

/** Tree content of the web page select dialog: projects, folders and web page files. */
public class SelectWebPageListContentProvider extends SelectProjectListContentProvider {
	private static final String[] EXTENSIONS = { "jsp", "jspf", "jspx", "html", "htm", "xhtml" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	protected boolean accept(IFile file) {
		for (String ext : EXTENSIONS)
			if (ext.equalsIgnoreCase(file.getFileExtension()))
				return true;
		return false;
	}
}
