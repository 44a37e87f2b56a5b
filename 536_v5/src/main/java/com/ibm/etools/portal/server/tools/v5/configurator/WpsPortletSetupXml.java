/*
 * Prepares the portlet setup XML for a portal test server by filling the base builder from the
 * server configuration. The constructor sets the admin and debugger ids, the selected project and
 * a list of portlet projects. Each project entry has its install directory and context root. It
 * then overrides the debug page title and ordinal when WPSDebugUtilV5 supplies values. Install
 * directories are found by locating the root project whose children include the portlet project. A
 * path is derived only for local UnitTestPortalServer instances.
 */
package com.ibm.etools.portal.server.tools.v5.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.configurator.WpsProjectInfo;
import com.ibm.etools.portal.server.tools.common.configurator.WpsV5PortletSetupXml;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPSDebugUtilV5;
import com.ibm.etools.portal.server.tools.v5.server.PortalServerConfiguration;
import com.ibm.etools.portal.server.tools.v5.server.UnitTestPortalServer;
import com.ibm.etools.websphere.tools.v5.UnitTestServer;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * Builds the portlet setup XML for the test server.
 *
 */
public class WpsPortletSetupXml extends WpsV5PortletSetupXml{

	protected	PortalServerConfiguration	serverConfiguration;
	/**
	 * Kept so getInstalledDir can check the server type and whether it is local.
	 */
	protected UnitTestServer	serverInstance;
	/**
	 * Constructor.
	 * @param serverInstance
	 * @param serverConfiguration
	 */
	public WpsPortletSetupXml(UnitTestServer serverInstance, PortalServerConfiguration serverConfiguration) {
		
		this.serverInstance = serverInstance;
		
		this.serverConfiguration = serverConfiguration;

		if(serverConfiguration !=null){
			WPSInfo info=serverConfiguration.getWpsInfo();
			if(info != null){
	        	super.setAdminId(info.getAdminId());
	        	super.setDebuggerId(info.getDebuggerId());
	        }
		}
		super.setProjectInfoLst(createProjectInfoLst());

		// This call dereferences serverConfiguration without a null check, so the constructor
		// needs a non-null configuration.
		super.setSelectedProject(serverConfiguration.getSelectedProject());
        super.setProjectInfoLst(createProjectInfoLst());
		
		// override the debug page title when one is configured
		String _pageTitle=WPSDebugUtilV5.getDebugPageTitle();
		if(_pageTitle != null){
			// Fields inherited from the base builder; the base values stay in place when no
			// override is configured.
			super.debugPageTitle=_pageTitle;
		}
		
		// override the debug page ordinal when one is configured
		String _pageNbr=WPSDebugUtilV5.getDebugPageOrdinal();
		if(_pageNbr != null){
			super.debugPageOrdinal=_pageNbr;
		}
	}
	

	/**
	 * Creates the list of portlet projects below the server's root projects.
	 * @return
	 */
	protected List createProjectInfoLst(){
		List list = new ArrayList();
		IProject[] projObj = serverConfiguration.getProjects();
		if (projObj == null) {
			return null;
		}
		IProject rootProject = null;
		for (int i = 0; i < projObj.length; i++) {
			rootProject = projObj[i];
			Vector vec=getChildProjLst(rootProject);
			for(int j = 0; j<vec.size();j++){
				IProject prj = (IProject)vec.get(j);
				if(WPSDebugUtil.isPortletProject(prj) ){
					WpsProjectInfo info = new WpsProjectInfo();
					info.setProject(prj);
					// The install directory is resolved separately for each portlet project,
					// repeating the root and child scan.
					info.setInstalledDir(getInstalledDir(prj));

					//add context path to WpsPortletSetupXml
					info.setContextRoot(serverConfiguration.getProjectContextRoot(prj));
					list.add(info);
					if (Logger.isLog())
						Logger.println(1, this, "WpsPortletSetupXml.createProjectInfoLst()", "add " + prj.getName());
				}
			}
		}
		return list;
	}
	/**
	 * Scans the same root and child structure as createProjectInfoLst and uses the first root
	 * whose children include prj. It returns null when no root contains it.
	 */
	protected String getInstalledDir(IProject prj){
		IProject[] projObj = serverConfiguration.getProjects();
		if (projObj == null) {
			return null;
		}
		IProject rootProject = null;
		for (int i = 0; i < projObj.length; i++) {
			rootProject = projObj[i];
			Vector vec=getChildProjLst(rootProject);
			for(int j = 0; j<vec.size();j++){
				IProject proj = (IProject)vec.get(j);
				if(prj.equals(proj)){
					return getInstalledDir(rootProject,prj);
				}
			}
		}
		return null;
	}
	
	/**
	 * Gives a path only for a local UnitTestPortalServer: the root project's file-system location
	 * plus "/" and its web module path. For example, location /ws/App with module path WebContent
	 * gives /ws/App/WebContent. Other cases return null.
	 */
	protected String getInstalledDir(IProject rootProject,IProject project)
	{	
		if(serverInstance == null)
			return null;
		if( serverInstance instanceof UnitTestPortalServer){
			String ret=null;
				
			String portletModulePath = null;
			boolean isLocal= serverInstance.isLocal();
			try {
				if(isLocal){
					J2EEWebNatureRuntime webNature = (J2EEWebNatureRuntime) rootProject
							.getNature("com.ibm.etools.j2ee.WebNature");
					if (webNature != null) {
						portletModulePath = "/"
								+ webNature.getBasicWebModulePath().toString();
					}
				}
			} catch (Exception e) {
			}
			String fullPathToFile=null;
			if(isLocal){
				// IProject is an IResource, so the cast only exposes getLocation for the
				// file-system path.
				IResource res=(IResource) rootProject;
				IPath loc= res.getLocation();
				fullPathToFile=loc.toString() + portletModulePath;
			}
			ret = fullPathToFile;
			return ret;
		}
		else {
			return null;
		}
	}
	
}
