/*
 * Reports WebFacing projects to an interop collector. getProjectInfo asks getHatsCapableProjects
 * for open projects that HATSEnabled.isEnabled accepts, then builds one ProjectInfo per project.
 * Host and port are read from WEB-INF/web.xml under the project's web content folder through
 * ProjectPropertiesWebDescriptor. If that file is not accessible or fails to parse, the entry has
 * a null ConnectionInfo. When the model manager holds no models, it is refreshed once before the
 * search, so a first call may scan the workspace.
 */
package com.ibm.etools.webfacing.ui.util;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingModel;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.wdht.interop.ConnectionInfo;
import com.ibm.wdht.interop.IProjectInfoCollector;
import com.ibm.wdht.interop.ProjectInfo;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.w3c.dom.Document;

public class FindWebFacingHatsProjects implements IProjectInfoCollector {

	public FindWebFacingHatsProjects() { // required public default
											// constructor
	}

	// optional, initialization data specified in the plugin.xml
	public void setInitializationData(IConfigurationElement config,
			String propertyName, Object data) throws CoreException {
	}

	/**
	 * Returns null rather than an empty array when no project qualifies. Otherwise array slot i
	 * matches vector element i, so three qualifying projects give a three-element array.
	 */
	public ProjectInfo[] getProjectInfo() {
		Vector projects = getHatsCapableProjects();
		if (projects.size() > 0) {
			ProjectInfo[] proj = new ProjectInfo[projects.size()];
			for (int i = 0; i < projects.size(); i++) {
				IWebFacingProject iwp = (IWebFacingProject) projects.elementAt(i);
				IFile  file = WebFacingPlugin.getPlugin().getWebContentFolder(iwp.getProject()).getFolder("WEB-INF").getFile("web.xml");
				ConnectionInfo ci = null;
				if (file.isAccessible()) {
					try {
						Document document = XMLUtils.parseDocument(file);
						ProjectPropertiesWebDescriptor ppwd = new ProjectPropertiesWebDescriptor(document);
						ci = new ConnectionInfo(ppwd.getDefaultHostName(), ppwd.getDefaultPortName(), null);
					} catch (Exception e) {
						WFTrace.logError("getProjectInfo()", e);
					}
				}
				ProjectInfo pi = new ProjectInfo(iwp.getProject().getName(), ci, null);
				proj[i] = pi;
			}
			return proj;
		}
		return null;
	}

	/**
	 * Returns an empty vector when there is no model manager. Projects from every model are
	 * collected, and closed projects and those HATSEnabled rejects are skipped.
	 */
	private Vector getHatsCapableProjects() {
		Vector v = new Vector();
		WebfacingModelManager wmm = WebfacingModelManager.getWebfacingModelManager();
		if (wmm == null)
			return v;
		Enumeration enumeration = wmm.getWebfacingModels();
		if (enumeration.hasMoreElements() == false) {
			wmm.refreshWorkspace(WebFacingPlugin.getPluginWorkspace(), false);
			enumeration = wmm.getWebfacingModels();
		}
		while (enumeration.hasMoreElements()) 
		{
			WebfacingModel wm = (WebfacingModel)enumeration.nextElement();
			IWebFacingProject webfacingProjects[] = wm.getWebfacingProjectsArray();
			if ( webfacingProjects != null )
			{
				for ( int i = 0; i < webfacingProjects.length; i++ )
				{
					if (webfacingProjects[i].getProject().isOpen() && HATSEnabled.isEnabled(webfacingProjects[i]))
					{
						v.addElement(webfacingProjects[i]);
					}
				}
			}
		}
		return v;
	}

}
