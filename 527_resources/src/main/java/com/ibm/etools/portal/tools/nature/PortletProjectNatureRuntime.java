package com.ibm.etools.portal.tools.nature;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Runtime side of the portlet project nature: the id of the classpath container that gives portlet
 * projects the portal server's libraries (options follow it as further path segments).
 */
public class PortletProjectNatureRuntime {

	public static final IPath PORTAL_CLASSPATH_CONTAINER = new Path("com.ibm.etools.portal.tools.PORTAL_CLASSPATH_CONTAINER"); //$NON-NLS-1$

	private PortletProjectNatureRuntime() {
	}
}
