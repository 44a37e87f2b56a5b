/*
 * Holds what JSR286PortletUtility gathers for one portlet: project name, component root path, web
 * app and portlet app identifiers, portlet name and localized title. The package-private
 * constructor sets every field, and the getters only read them.
 */
package com.ibm.etools.portal.internal.portlet;

import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.core.runtime.IPath;

public class PortletInfo {

	String projectName;
	String webAppUID;
	String portletAppUID;
	String portletReuserefName;
	Title portletTitle;
	private IPath componentProjectRelativePath;

	/**
	 * componentName receives the component root folder's project-relative path, which
	 * getComponentPath returns.
	 */
	PortletInfo(String projectName, IPath componentName,  String webAppUID,String portletAppUID,String portletReuserefName,Title portletTitle ){
		this.projectName	= projectName;
		this.componentProjectRelativePath	= componentName;
		this.webAppUID		= webAppUID;
		this.portletAppUID	= portletAppUID;
		this.portletReuserefName	= portletReuserefName;
		this.portletTitle	= portletTitle;
	}

	public String getProjectName(){
		return projectName;
	}

	public String getPortletAppUID(){
		return portletAppUID;
	}

	public String getPortletReuserefName(){
		return portletReuserefName;
	}

	public String getWebAppUID(){
		return webAppUID;
	}

	public Title getPortletTitle(){
		return portletTitle;
	}

	public IPath getComponentPath() {
		return componentProjectRelativePath;
	}

}
