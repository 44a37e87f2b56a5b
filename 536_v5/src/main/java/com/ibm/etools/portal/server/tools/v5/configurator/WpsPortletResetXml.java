/*
 * Prepares the reset XML for a portal test server by filling the base builder with data from the
 * server configuration. The constructor copies the admin and debugger ids, the list of portlet
 * projects and the web application list into the inherited setters. The base class then produces
 * the request through create(objIds, uniqueNames).
 */
package com.ibm.etools.portal.server.tools.v5.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.configurator.WpsProjectInfo;
import com.ibm.etools.portal.server.tools.common.configurator.WpsV5PortletResetXml;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v5.WPSDebugUtilV5;
import com.ibm.etools.portal.server.tools.v5.server.PortalServerConfiguration;
import com.ibm.etools.websphere.tools.v5.UnitTestServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

/**
 * Builds the portlet reset XML for the test server.
 *
 */
public class WpsPortletResetXml extends WpsV5PortletResetXml{

	/**
	 * Read by createProjectInfoLst, so it is assigned before that method runs in the constructor.
	 */
	protected	PortalServerConfiguration	serverConfiguration;

	/**
	 * Constructor.
	 * @param serverInstance
	 * @param serverConfiguration
	 */
	public WpsPortletResetXml(UnitTestServer serverInstance, PortalServerConfiguration serverConfiguration) {
		
		this.serverConfiguration = serverConfiguration;

		if( serverConfiguration !=null ){
			WPSInfo info=serverConfiguration.getWpsInfo();
			if(info != null){
	        	super.setAdminId(info.getAdminId());
	        	super.setDebuggerId(info.getDebuggerId());
	        }
		}
		// Runs after the field assignment above because createProjectInfoLst reads
		// serverConfiguration.
		super.setProjectInfoLst(createProjectInfoLst());

		super.setWpsWebAppLst(WPSDebugUtilV5.getWpsWebAppLst());
	}

	/**
	 * Creates the list of portlet projects below the server's root projects.
	 * @return
	 */
	protected List createProjectInfoLst(){
		// Returns null rather than an empty list when the configuration has no projects.
		List list = new ArrayList();
		IProject[] projObj = serverConfiguration.getProjects();
		if (projObj == null) {
			return null;
		}
		IProject rootProject = null;
		for (int i = 0; i < projObj.length; i++) {
			rootProject = projObj[i];
			// Each root project is expanded into its child projects; only those children are
			// examined, not the root itself.
			Vector vec=getChildProjLst(rootProject);
			for(int j = 0; j<vec.size();j++){
				IProject prj = (IProject)vec.get(j);
				// Only portlet projects are kept, and each entry carries just the project, with no
				// install directory or context root.
				if(WPSDebugUtil.isPortletProject(prj) ){
					WpsProjectInfo info = new WpsProjectInfo();
					info.setProject(prj);
					list.add(info);
				}
			}
		}
		return list;
	}
}
