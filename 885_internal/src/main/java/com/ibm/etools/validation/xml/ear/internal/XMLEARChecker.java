package com.ibm.etools.validation.xml.ear.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * This is a little uility class that is used to check the basic plausibility
 * of of validating a particular file.
 */
public class XMLEARChecker {
	/**
	 * This is the main entry point.  It assumes that you pass it a file, and
	 * it tells you if you should validate based on the file's path.
	 * @param file The file in question.
	 * @return Should validate?
	 */
	static public boolean shouldValidate(IFile file) {
		IPath path = file.getProject().getFullPath();
		// For a project at /P this builds /P/META-INF/ibmconfig, so /P/META-INF/ibmconfig/a.xml is
		// skipped.
		path = path.append("META-INF").addTrailingSeparator().append("ibmconfig");
		// Prefix match is by whole path segments, so /P/META-INF/ibmconfigX is still validated.
		if (path.isPrefixOf(file.getFullPath())) {
			return false;
		}
		return true;
		
	}
}
