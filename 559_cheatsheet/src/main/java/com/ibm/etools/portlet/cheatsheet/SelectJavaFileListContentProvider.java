package com.ibm.etools.portlet.cheatsheet;

import org.eclipse.core.resources.IFile;

/** Tree content of the Java file select dialog: projects, folders and .java files. */
public class SelectJavaFileListContentProvider extends SelectProjectListContentProvider {
	protected boolean accept(IFile file) {
		return "java".equals(file.getFileExtension()); //$NON-NLS-1$
	}
}
