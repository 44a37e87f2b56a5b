/*
 * Maps a web project's J2EE module version to its matching JSP version through a fixed table of
 * four entries. Any version that is not in the table, including null, falls back to 2.1.
 */
package com.ibm.etools.webtools.webpage.javaee.core.internal.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;

public class JSPModelUtil
{
	private static Map<String, String> WEB_TO_JSP_VERSION_MAP = new HashMap<String, String>();

	static
	{
		WEB_TO_JSP_VERSION_MAP.put("2.2", "1.2"); //$NON-NLS-1$ //$NON-NLS-2$
		WEB_TO_JSP_VERSION_MAP.put("2.3", "1.4"); //$NON-NLS-1$ //$NON-NLS-2$
		WEB_TO_JSP_VERSION_MAP.put("2.4", "2.0"); //$NON-NLS-1$ //$NON-NLS-2$
		WEB_TO_JSP_VERSION_MAP.put("2.5", "2.1"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getJSPVersionForProject(IProject project)
	{
		// assume latest version
		String jspVersionString = "2.1"; //$NON-NLS-1$

		String webVersionString = J2EEProjectUtilities.getJ2EEProjectVersion(project);
		// For example, a project version of "2.4" yields "2.0", while "3.0" is not a key and keeps
		// the default "2.1".
		if (WEB_TO_JSP_VERSION_MAP.containsKey(webVersionString))
			jspVersionString = WEB_TO_JSP_VERSION_MAP.get(webVersionString);

		return jspVersionString;
	}
}
