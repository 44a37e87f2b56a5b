package com.ibm.etools.portlet.wizard.dojo.util;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.webtools.dojo.core.DojoSettings;

/**
 * The portlet Dojo settings of a web project, kept with the project's Dojo settings (project
 * preferences of the Dojo core): the Dojo init JSP fragment and the JavaScript namespace of the
 * generated portlet classes.
 */
public class PortletDojoSettings {

	public static final String DOJO_INIT_JSPF = "dojo-init-jspf"; //$NON-NLS-1$
	public static final String JS_NAMESPACE = "js-namespace"; //$NON-NLS-1$

	public static String getProjectDojoSetting(IProject project, String name) {
		return DojoSettings.getProjectDojoSetting(project, name);
	}

	/** The Dojo init JSP fragment's path, or "__portlet-jsp__" when the portlet JSP holds it; null when not set. */
	public static String getDojoInitJSP(IProject project) {
		return getProjectDojoSetting(project, DOJO_INIT_JSPF);
	}

	/** The JavaScript namespace of the generated portlet classes; null when not set. */
	public static String getJSNamespace(IProject project) {
		return getProjectDojoSetting(project, JS_NAMESPACE);
	}
}
