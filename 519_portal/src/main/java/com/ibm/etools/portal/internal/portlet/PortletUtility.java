/*
 * Defines the operations a portlet utility provides: listing the portlets of a project or
 * component, and finding a portlet's initial page and localized title from its web-app,
 * portlet-app and portlet name ids.
 */
package com.ibm.etools.portal.internal.portlet;

import java.util.Locale;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public interface PortletUtility
{
	Set getPortletInfos(IProject project);
	Set getPortletInfos(IVirtualComponent component);
	String getInitialPage(IVirtualComponent component, String webappid, String portletappid, String portletname);
	String getTitle(IVirtualComponent component, String webappid, String portletappid, String portletname, Locale locale);
}
