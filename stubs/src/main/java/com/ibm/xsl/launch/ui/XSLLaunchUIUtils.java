// Stand-in for outside code: IBM XSL Tools launch UI (com.ibm.xsl.launch.ui), not available here.
package com.ibm.xsl.launch.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Launches an XSL transformation of an XML file in a project. The XSL launch tooling is not part of
 * this environment, so a launch fails with a CoreException.
 */
public class XSLLaunchUIUtils {

	public static void launchTransform(IProject project, String xslFile, String xmlFile, String mode) throws CoreException {
		throw new CoreException(new Status(IStatus.ERROR, "com.ibm.xsl.launch.ui", 0,
				"XSL launch support is not available: cannot " + mode + " " + xslFile + " on " + xmlFile, null));
	}
}
