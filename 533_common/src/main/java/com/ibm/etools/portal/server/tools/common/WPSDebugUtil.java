/*
 * Static helpers for portal server tooling. They sort workbench projects and virtual components
 * into portlet, portal and iWidget modules, and gather those modules from EARs, from a server's
 * module list or from the whole workspace. They also copy and rewrite WebSphere configuration
 * files (resources.xml and the deployment.xml of the wps and wmmApp applications) from an original
 * config root into a current one. Finally, they pick between install, update or
 * uninstall-then-install of an EAR through remote admin commands. Many lookups open an EAR,
 * portlet or portal artifact edit for read, walk its references, then dispose the edit. The class
 * holds no mutable state, only constant strings.
 */
package com.ibm.etools.portal.server.tools.common;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.portlet.PortletManager;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.PortalSettings;
import com.ibm.etools.portal.internal.project.PortalSettingsManager;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARAvailableCommand;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARInstallCommand;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARUninstallCommand;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARUpdateCommand;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.wrd.websphere.core.ApplicationDelta;
import com.ibm.etools.wrd.websphere.core.ApplicationDeltaInfo;
import com.ibm.ws.ast.st.core.internal.util.FileUtil;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.deployables.J2EEFlexProjDeployable;
import org.eclipse.jst.j2ee.project.EarUtilities;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WPSDebugUtil {

	/**
	 * Directory under the portal profile location where isPreDeployed looks for an already
	 * installed EAR.
	 */
	private final static String INSTALLLOCATION = "installedApps";  //$NON-NLS-1$
	/**
	 * Suffix added to the application name to form the installed EAR directory name in
	 * isPreDeployed.
	 */
	private static final String EAR = ".ear"; //$NON-NLS-1$
 
	/**
	 * Facet id whose presence marks a project as an iWidget project; read by isIwidgetProject and
	 * both getIwidgetModules variants.
	 */
	private static String IWIDGET_FACET = "enabler.widgets"; //$NON-NLS-1$
	
	/**
	 * Returns true only for a non-null project whose faceted view contains the iWidget facet; a
	 * CoreException while creating that view is printed and reported as false.
	 */
	public static boolean isIwidgetProject(IProject project) {
		if (project == null) {
			return false;
		}
		
		try {
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
			if (!fProject.hasProjectFacet(facet)) {
				return false;
			}
		} catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	/**
	 * Check whether the input project is portlet or not.
	 * @param project
	 * @return
	 */
	public static boolean isPortletProject(IProject project)
	{
		// A null project is not a portlet project; otherwise the workbench component is looked up
		// by project name, and isPortletModule handles a null component.
		if (project == null)
		{
			return false;
		}
		return isPortletModule(ComponentUtilities.getComponent(project.getName()));
	}
	
	/**
	 * Check whether the input project is Portal or not.
	 * @param project
	 * @return
	 */
	public static boolean isPortalProject(IProject project)
	{
		if (project == null)
		{
			return false;
		}
		// Same lookup as isPortletProject, delegating to the portal check instead.
		return isPortalModule(ComponentUtilities.getComponent(project.getName()));
	}
	

	/**
	 * The iWidget test goes through the component's project, so it reflects the project's facets,
	 * not the component model.
	 */
	public static boolean isIwidgetModule(IVirtualComponent module) {
		if(module == null) {
			return false;
		}
		
		return isIwidgetProject(module.getProject());
	}
	
	/**
	 * Check whether the input module is portlet or not.
	 * @param module
	 * @return
	 */
	public static boolean isPortletModule(IVirtualComponent module)
	{
		if (module == null)
		{
			return false;
		}
		// Validity is decided entirely by PortletArtifactEdit for a non-null module.
		return PortletArtifactEdit.isValidPortletModule(module);
	}
	
	/**
	 * Check whether the input module is portal or not.
	 * @param module
	 * @return
	 */
	public static boolean isPortalModule(IVirtualComponent module)
	{
		if (module == null)
		{
			return false;
		}
		
		try {
			// An UnresolveableURIException while resolving the module is reported as "not a portal
			// module" rather than passed to the caller.
			return PortalArtifactEdit.isValidPortalModule(module);
		} catch (UnresolveableURIException e) {
			return false;
		}
	}
	
	/**
	 * Resolves WEB-INF/portlet.xml under the component's root folder to its underlying workspace
	 * resource; a null module or any exception during resolution gives null.
	 */
	public static IResource getPortletXml(IVirtualComponent module)
	{
		if (module == null)
		{
			return null;
		}
		try
		{
			return module.getRootFolder().getFile("WEB-INF/portlet.xml").getUnderlyingResource();
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	  public static boolean isJSRPortletProject(IVirtualComponent module)
	  {
	    // The read-only edit is disposed right after the type is read, so it is not held open; a
	    // null type compares unequal and gives false.
	    PortletArtifactEdit portletAE = PortletArtifactEdit.getPortletArtifactEditForRead(module);
	    String type = portletAE.getPortletType();
	    portletAE.dispose();
	    return "JSR168".equals(type);
	  }
	  
	  public static boolean isJSR286PortletProject(IVirtualComponent module)
	  {
	    // Same steps as isJSRPortletProject, but matches the "JSR286" type string, so for one
	    // module at most one of the two checks is true.
	    PortletArtifactEdit portletAE = PortletArtifactEdit.getPortletArtifactEditForRead(module);
	    String type = portletAE.getPortletType();
	    portletAE.dispose();
	    return "JSR286".equals(type);
	  }

	  /**
	   * Given a module, get the document element of its portlet.xml file.
	   * 
	   * @param module
	   *            the module containing WEB-INF/portlet.xml.
	   */
	  public static Element getPortletXmlDocumentElement(IVirtualComponent module)
	  {
		// Null from getPortletXml, for a null module or a lookup failure, falls through to the
		// final return null.
		IResource portletXml = getPortletXml(module);
	    if (portletXml != null)
	    {
	      try
	      {
	        // Builds a file: URL from the resource's OS path and parses it with a Xerces DOM
	        // parser; any failure (no location, IO error, parse error) is logged when logging is
	        // on and yields null.
	        String urlStr = "file:" + portletXml.getLocation().toOSString(); //$NON-NLS-1$
	        URL url = new URL(urlStr);
	        InputSource inputSource = new InputSource(url.openStream());
	        DOMParser domparser = new DOMParser();
	        domparser.parse(inputSource);
	        Document document = domparser.getDocument();
	        Element root = document.getDocumentElement();
	        return root;
	      }
	      catch (Exception e)
	      {
	          if (Logger.isLog()) 
	          {
	              Logger.println(IStatus.ERROR, WPSDebugUtil.class, "getPortletXmlDocumentElement()", e.toString()); //$NON-NLS-1$
	          }
	        return null;
	      }
	    }
	    return null;
	  }

	  /**
	   * Scans every "wpsMarkups" contribution to this plugin's extension point and keeps the name
	   * of each whose version and mimeType equal the arguments exactly. For contributions
	   * (text/html, A, "html") and (text/html, B, "html2"), asking for text/html and A returns
	   * {"html"}.
	   */
	  public static String[] getWpsMarkupNames(String mimeType, String wpsVersion) {
		  IExtensionRegistry registry = Platform.getExtensionRegistry();
		  IConfigurationElement[] elements = registry.getConfigurationElementsFor( "com.ibm.etools.portal.server.tools.common", "wpsMarkups"); //$NON-NLS-1$ //$NON-NLS-2$
		  ArrayList wpsMarkupNameLst = new ArrayList();
		  for( int i = 0, size = elements.length; i < size; i++ ) {
			  try {
				  String curVersion = elements[i].getAttribute("version"); //$NON-NLS-1$
				  String curMimeType = elements[i].getAttribute("mimeType"); //$NON-NLS-1$
				  String curName = elements[i].getAttribute("name"); //$NON-NLS-1$
				  // Entries missing any of the three attributes are skipped; a throwable from one
				  // element is swallowed so the rest are still checked.
				  if (curVersion != null && curMimeType != null && curName != null &&
						  curVersion.equals(wpsVersion) && curMimeType.equals(mimeType)) {
					  wpsMarkupNameLst.add(curName);
				  }
			  } catch(Throwable t) {
			  }
		  }
		  // Gives an empty array, not null, when nothing matches.
		  return (String[])wpsMarkupNameLst.toArray(new String[wpsMarkupNameLst.size()]);
	  }
	  
	  /**
	   * Reads the portal topology of the component and collects the "portlet-app-uid" parameter of
	   * each portlet-entity application element in model order. Duplicates are kept and elements
	   * without the parameter are skipped. An empty list comes back when no edit or topology is
	   * available.
	   */
	  public static List getPortletAppUids(IVirtualComponent component) {
		  ArrayList portletAppUidLst = new ArrayList();
		  
			PortalArtifactEdit portalAE = null;
			try{
				portalAE = PortalArtifactEdit.getPortalArtifactEditForRead(component);
				
				if (portalAE != null){
					IbmPortalTopology portal = portalAE.getIbmPortalTopology();
					if (portal != null){
						Iterator iter = ModelUtil.getApplicationElements(portal,ApplicationElementType.PORTLETENTITY_LITERAL).iterator();
						while(iter.hasNext()){
							ApplicationElement portlet = (ApplicationElement) iter.next();
							String portletAppUid = (String) ModelUtil.getParameter(portlet.getParameter(), "portlet-app-uid"); //$NON-NLS-1$
							if (portletAppUid != null) {
								portletAppUidLst.add(portletAppUid);
							}
						}
						// This early return still runs the finally block, so the artifact edit is
						// disposed on every path.
						return portletAppUidLst;
					}
				}
				
			}finally{
				if (portalAE!=null){
					portalAE.dispose();
				}
			}
			return portletAppUidLst;
	  }	  
	  
	// remove all module references from the EAR's application deployment descriptor
	public static void removeModulesFromEARProject(IVirtualComponent earComp) {
		EARArtifactEdit earAE = null;
		try {
			// Opens a write edit on the EAR. Removing index 0 until the list is empty clears the
			// live module list of the application descriptor in place. save(null) persists it
			// without a progress monitor. The finally disposes the edit even if saving throws.
			earAE = EARArtifactEdit.getEARArtifactEditForWrite(earComp);
			EList modules = earAE.getApplication().getModules();
			
			while (modules.size() > 0) {
				modules.remove(0);
			}
			earAE.save(null);
					
		} finally {
			if (earAE != null) {
				earAE.dispose();
			}
		}
		
	}

	/**
	 * Parses the named file, passed to Xerces as a system id, and returns its DOM; parse and IO
	 * errors go to the caller.
	 */
	private static Document readFile(String xmlFileName) throws Exception {
		DOMParser parser = new DOMParser();
		parser.parse(xmlFileName);
		return parser.getDocument();
	}

	/**
	 * Swaps the rewritten file in. If a backup already exists the original is deleted rather than
	 * renamed, so the backup always keeps the oldest copy. The output file then takes the
	 * original's name.
	 */
	private static void backupFile(String originalFileName, String outputFileName, String backupFileName) {
		File originalFile = new File(originalFileName);
		File outputFile = new File(outputFileName);
		File backupFile = new File(backupFileName);

		// Backup the original resources.xml file.
		//
		if (backupFile.exists()) {
			originalFile.delete();
		} else {
			originalFile.renameTo(backupFile);
		}
		// Rename the modified file.
		//
		outputFile.renameTo(originalFile);
	}

	/**
	 * Backups are the file name plus ".tkb"; copyResourcesXml treats an existing backup as a sign
	 * the copy and rewrite were already done.
	 */
	private static String getBackupFileName(String xmlFileName) {
		return xmlFileName + ".tkb"; //$NON-NLS-1$
	}

	/**
	 * In each factories element, takes the first relationalResourceAdapter descendant. If its href
	 * contains "resources.xml#", the text after the last such marker becomes a
	 * relationalResourceAdapter attribute on the factories element and the child is removed.
	 * Example: href "x/resources.xml#Adapter_1" gives attribute value "Adapter_1". Only if some
	 * factory changed is the file rewritten.
	 */
	private static void modifyResourcesXml(String xmlFileName) throws Exception {
		final String factories = "factories"; //$NON-NLS-1$
		final String tagRRA = "relationalResourceAdapter"; //$NON-NLS-1$
		final String attrHref = "href"; //$NON-NLS-1$
		final String attrRRA = "relationalResourceAdapter"; //$NON-NLS-1$
		final String strResourcesXml = "resources.xml#"; //$NON-NLS-1$

		Document doc = readFile(xmlFileName);
		NodeList factoriesLst = doc.getElementsByTagName(factories);
		// A document with no factories elements is left untouched, with no temp or backup file
		// made.
		int nodeCount = factoriesLst != null ? factoriesLst.getLength() : 0;
		if (nodeCount == 0) {
			return;
		}

		boolean isReplaceNeeded = false;
		for (int i = 0; i < factoriesLst.getLength(); i++) {
			Element factories2 = (Element) factoriesLst.item(i);
			// getElementsByTagName searches all descendants, not only direct children; later
			// matches in the same factory are ignored.
			NodeList nodeLst = factories2.getElementsByTagName(tagRRA);
			if (nodeLst.getLength() > 0) {
				Element element = (Element) nodeLst.item(0);
				String href = element.getAttribute(attrHref);
				int index = href.lastIndexOf(strResourcesXml);
				if (index != -1) {
					factories2.setAttribute(attrRRA, href.substring(index + strResourcesXml.length()));
					factories2.removeChild(element);
					isReplaceNeeded = true;
				}
			}
		}

		if (isReplaceNeeded) {
			// Writing to a ".tmp" file first means the original is replaced only after the whole
			// document has been written.
			String outputFileName = xmlFileName + ".tmp"; //$NON-NLS-1$
			String backupFileName = getBackupFileName(xmlFileName);
			XMLDocumentFileWriter.writeFile(doc, outputFileName);
			backupFile(xmlFileName, outputFileName, backupFileName);
		}
	}
	
	/**
	 * Builds configRoot/cells/localhost/nodes/localhost/resources.xml, with cell and node names
	 * fixed to "localhost"; a null root gives null.
	 */
	private static IPath getResourcesXmlPath(IPath configPath) {
		final String cells = "cells"; //$NON-NLS-1$
		final String localhost = "localhost"; //$NON-NLS-1$
		final String nodes = "nodes"; //$NON-NLS-1$
		final String resourcesxml = "resources.xml"; //$NON-NLS-1$

		if (configPath != null) {
			return configPath.append(cells).append(localhost).append(nodes).append(localhost).append(resourcesxml);
		}

		return null;
	}

	/**
	 * OS-specific string form of that path; null passes through.
	 */
	private static String getResourcesXmlPathName(IPath configPath) {
		IPath resourcesXmlPath = getResourcesXmlPath(configPath);
		if (resourcesXmlPath != null) {
			return resourcesXmlPath.toOSString();
		}

		return null;
	}

	/**
	 * Copies resources.xml from the original config tree over the current one and rewrites it,
	 * unless a ".tkb" backup next to the current file shows this already happened. It returns
	 * quietly when either config root is null; copy and parse errors propagate. When the rewrite
	 * finds nothing to change no backup is made, so the next call copies and checks again.
	 */
	public static void copyResourcesXml(IPath orgConfigPath, IPath curConfigPath) throws Exception {
		String curResourcesXml = getResourcesXmlPathName(curConfigPath);
		if (curResourcesXml == null) {
			return;
		}
		String backupFileName = getBackupFileName(curResourcesXml);
		File backupFile = new File(backupFileName);
		if (backupFile.exists()) {
			return;
		}

		String orgResourcesXml = getResourcesXmlPathName(orgConfigPath);
		if (orgResourcesXml == null) {
			return;
		}
		FileUtil.copyFile(orgResourcesXml, curResourcesXml);
		modifyResourcesXml(curResourcesXml);
	}

	/**
	 * Replaces the first "$(APP_INSTALL_ROOT)" on each line with
	 * "$(WAS_INSTALL_ROOT)/installedApps". Example: a line "$(APP_INSTALL_ROOT)/x/wps.ear" becomes
	 * "$(WAS_INSTALL_ROOT)/installedApps/x/wps.ear". Further occurrences on the same line are
	 * kept. A null path does nothing. IO failures are rethrown as a new IOException carrying the
	 * original's text.
	 */
	private static void modifyDeploymentXml(IPath deploymentXml) throws IOException {
		final String APP_INSTALL_ROOT = "$(APP_INSTALL_ROOT)"; //$NON-NLS-1$
		final String WAS_INSTALL_ROOT_INSTALLEDAPPS = "$(WAS_INSTALL_ROOT)/installedApps"; //$NON-NLS-1$

		if (deploymentXml == null) {
			return;
		}

		BufferedReader reader = null;
		PrintWriter writer = null;
		Vector lines = new Vector();

		// Read deployment.xml
		try {
			// The whole file is read into memory before the writer is opened, because opening a
			// FileWriter on the same path truncates it.
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(deploymentXml.toString())));

			String line;
			while ((line = reader.readLine()) != null) {
				lines.addElement(line);
			}
			String[] strings = new String[lines.size()];
			lines.copyInto(strings);

			// The reader is closed before the same file is reopened for writing; the second close
			// in finally is a no-op for an already closed reader.
			if (reader != null) 
			{
				try 
				{
					reader.close();
				} 
				catch (Exception e) 
				{
				}
			}

			// println ends every line with the platform line separator, whatever separator the
			// file had before.
			writer = new PrintWriter(new BufferedWriter(new FileWriter(deploymentXml.toString())));
			for (int i = 0; i < strings.length; i++) {
				int index = strings[i].indexOf(APP_INSTALL_ROOT);
				if (index != -1) {
					strings[i] = strings[i].substring(0, index) + WAS_INSTALL_ROOT_INSTALLEDAPPS + strings[i].substring(index + APP_INSTALL_ROOT.length());
				}
				writer.println(strings[i]);
			}
			writer.flush();
		} catch (IOException e) {
			throw new IOException(e.toString());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Builds configRoot/cells/localhost/applications/wps.ear/deployments/wps, the deployment
	 * directory of the wps application; null for a null root.
	 */
	private static IPath getWpsApplicationPath(IPath configPath) {
		final String cells = "cells"; //$NON-NLS-1$
		final String localhost = "localhost"; //$NON-NLS-1$
		final String appsDir = "applications"; //$NON-NLS-1$
		final String wps = "wps.ear"; //$NON-NLS-1$
		final String deployments = "deployments"; //$NON-NLS-1$
		final String wpsDir = "wps"; //$NON-NLS-1$

		if (configPath != null) {
			return configPath.append(cells).append(localhost).append(appsDir).append(wps).append(deployments).append(wpsDir);
		}

		return null;
	}

	/**
	 * deployment.xml inside the wps deployment directory, or null for a null root.
	 */
	private static IPath getWpsAppDeploymentXmlPath(IPath configPath) {
		final String deploymentxml = "deployment.xml"; //$NON-NLS-1$

		IPath wpsAppPath = getWpsApplicationPath(configPath);
		if (wpsAppPath != null) {
			return wpsAppPath.append(deploymentxml);
		}

		return null;
	}

	private static String getWpsApplicationPathName(IPath configPath) {
		IPath wpsAppPath = getWpsApplicationPath(configPath);
		if (wpsAppPath != null) {
			return wpsAppPath.toOSString();
		}

		return null;
	}

	/**
	 * Same layout as getWpsApplicationPath, but for wmmApp.ear/deployments/wmmApp.
	 */
	private static IPath getWmmApplicationPath(IPath configPath) {
		final String cells = "cells"; //$NON-NLS-1$
		final String localhost = "localhost"; //$NON-NLS-1$
		final String appsDir = "applications"; //$NON-NLS-1$
		final String wps = "wmmApp.ear"; //$NON-NLS-1$
		final String deployments = "deployments"; //$NON-NLS-1$
		final String wpsDir = "wmmApp"; //$NON-NLS-1$

		if (configPath != null) {
			return configPath.append(cells).append(localhost).append(appsDir).append(wps).append(deployments).append(wpsDir);
		}

		return null;
	}

	/**
	 * deployment.xml inside the wmmApp deployment directory, or null for a null root.
	 */
	private static IPath getWmmAppDeploymentXmlPath(IPath configPath) {
		final String deploymentxml = "deployment.xml"; //$NON-NLS-1$

		IPath wmmAppPath = getWmmApplicationPath(configPath);
		if (wmmAppPath != null) {
			return wmmAppPath.append(deploymentxml);
		}

		return null;
	}

	private static String getWmmApplicationPathName(IPath configPath) {
		IPath wmmAppPath = getWmmApplicationPath(configPath);
		if (wmmAppPath != null) {
			return wmmAppPath.toOSString();
		}

		return null;
	}

	/**
	 * Copies the wps deployment directory from the original config tree into the current one and
	 * rewrites its deployment.xml, then does the same for wmmApp. An IOException in either step is
	 * logged and does not stop the other.
	 */
	public static void copyWpsAppDir(IPath orgConfigPath, IPath curConfigPath) {
		IPath wpsAppDeploymentXml = getWpsAppDeploymentXmlPath(curConfigPath);
		String orgWpsAppDir = getWpsApplicationPathName(orgConfigPath);
		String curWpsAppDir = getWpsApplicationPathName(curConfigPath);

		if (orgWpsAppDir != null && curWpsAppDir != null) {
			try {
				FileUtil.copyDir(orgWpsAppDir, curWpsAppDir);
				modifyDeploymentXml(wpsAppDeploymentXml);
			} catch (IOException ioe) {
				Logger.println(IStatus.ERROR, WPSDebugUtil.class, "copyWpsAppDir", "Failure in copying wpsAppDeployment", ioe);//$NON-NLS-1$ //$NON-NLS-2$
			}
		
			// For WMM.
			IPath wmmAppDeploymentXml = getWmmAppDeploymentXmlPath(curConfigPath);
			// These names derive from the same two roots as the wps names checked above, so they
			// are non-null here too.
			String orgWmmAppDir = getWmmApplicationPathName(orgConfigPath);
			String curWmmAppDir = getWmmApplicationPathName(curConfigPath);

			if (orgWmmAppDir != null && curWmmAppDir != null) {
				try {
					FileUtil.copyDir(orgWmmAppDir, curWmmAppDir);
					modifyDeploymentXml(wmmAppDeploymentXml);
				} catch (IOException ioe) {
					Logger.println(IStatus.ERROR, WPSDebugUtil.class, "copyWpsAppDir", "Failure in copying wmmAppDeployment", ioe);//$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}
	/**
	 * Parses a server XML file. For each serverEntries element whose serverName is
	 * "WebSphere_Portal", it collects the text of every deployedApplications descendant, cut
	 * before the first ".ear/". Example: "x/applications/foo.ear/deployments/foo" gives
	 * "x/applications/foo". A read or parse failure leaves the list empty.
	 */
	public static List getDeployedApplications(String serverXmlFileName) {
		final String serverEntries = "serverEntries"; //$NON-NLS-1$
		final String serverName = "serverName"; //$NON-NLS-1$
		final String wpsVal = "WebSphere_Portal"; //$NON-NLS-1$
		final String deployedApplications = "deployedApplications"; //$NON-NLS-1$
		final String earExt = ".ear/"; //$NON-NLS-1$

		ArrayList deploymentApplicationLst = new ArrayList();
		NodeList serverEntriesLst = null;
		try {
			Document doc = readFile(serverXmlFileName);
			serverEntriesLst = doc.getElementsByTagName(serverEntries);
		} catch (Exception e) {
		}
		int nodeCount = serverEntriesLst != null ? serverEntriesLst.getLength() : 0;
		for (int i = 0; i < nodeCount; i++) {
			Element entries = (Element) serverEntriesLst.item(i);
			if (wpsVal.equals(entries.getAttribute(serverName))) {
				NodeList nodeLst = entries.getElementsByTagName(deployedApplications);
				for (int j = 0; j < nodeLst.getLength(); j++) {
					Element element = (Element) nodeLst.item(j);
					Node node = element.getFirstChild();
					// Only a text node as the first child is read. The text must contain ".ear/";
					// otherwise indexOf gives -1 and substring throws
					// StringIndexOutOfBoundsException.
					if (node != null && node.getNodeType() == Node.TEXT_NODE) {
						String application = node.getNodeValue();
						deploymentApplicationLst.add(application.substring(0, application.indexOf(earExt)));
					}
				}
			}
		}

		return deploymentApplicationLst;
	}
	
	/**
	 * 
	 * @param server
	 * @return List of Portal IVirtualComponents from the given server
	 */
	public static List getPortalModules(IServer server) {
		// For each enterprise-application module on the server, adapts it to a deployable, opens
		// its project's EAR edit for read, and keeps every J2EE module reference that is a valid
		// portal module. Unresolvable references are skipped. A component referenced by two EARs
		// is added twice.
		List components = new ArrayList();
		IModule[] modules = server.getModules();
		for( int i = 0; i < modules.length; i++) {	
			if (J2EEUtil.isEnterpriseApplication(modules[i])) {
				J2EEFlexProjDeployable deployable = (J2EEFlexProjDeployable)modules[i].loadAdapter(J2EEFlexProjDeployable.class,null);
				if (deployable!=null && deployable.getProject()!=null) {
					EARArtifactEdit earAE = EARArtifactEdit.getEARArtifactEditForRead(deployable.getProject());
					if (earAE != null) {
						IVirtualReference[] j2eeRefs = earAE.getJ2EEModuleReferences();
						for (int j = 0; j < j2eeRefs.length; j++) {
							IVirtualComponent component = j2eeRefs[j].getReferencedComponent();
							try {
								if (PortalArtifactEdit.isValidPortalModule(component))
								{
									components.add(component);
								}
							} catch (UnresolveableURIException e) {
							}
						}
						// The edit is released once all references of this EAR are checked.
						earAE.dispose();
					}
				}
			}
		}
		return components;
	}
	
	
    /**
     * returns a list of modules from a given ear.
     * @param ear
     * @return list of modules
     */
    public static List getModules(IVirtualComponent ear) {
        // Returns every J2EE module reference of the EAR in order, with no filtering; an EAR whose
        // edit is null gives an empty list.
        List components = new ArrayList();
        EARArtifactEdit earAE = null;
        try {
            earAE = EARArtifactEdit.getEARArtifactEditForRead(ear);
            if (earAE != null) {
                IVirtualReference[] refs = earAE.getJ2EEModuleReferences();
                for (int i = 0; i < refs.length; i++) {
                    IVirtualComponent component = refs[i].getReferencedComponent();
                    components.add(component);
                }
            }
        } finally {
            if (earAE != null) {
                earAE.dispose();
            }
        }
        return components;
    }
	
	
    /**
	 * Get all the Portal modules from an Ear (IVirtualComponent)
	 * @param ear
	 * @return  List of components
	 */
	public static List getPortalModules(IVirtualComponent ear) {
		// Same walk as getModules, keeping only valid portal modules; a reference that cannot be
		// resolved is skipped rather than ending the scan.
		List components = new ArrayList();
		EARArtifactEdit earAE = null;
		try {
			earAE = EARArtifactEdit.getEARArtifactEditForRead(ear);
			if (earAE != null) {
				IVirtualReference[] refs = earAE.getJ2EEModuleReferences();
				for (int i = 0; i < refs.length; i++) {
					IVirtualComponent component = refs[i].getReferencedComponent();
          try {
            if (PortalArtifactEdit.isValidPortalModule(component))
            {
              components.add(component);
            }
          } catch (UnresolveableURIException e) {
          }
				}
			}
		} finally {
			if (earAE != null) {
				earAE.dispose();
			}
		}
		return components;
	}
	
    /**
	 * Get all the Portlet modules from an Ear (IVirtualComponent)
	 * @param ear
	 * @return  List of components
	 */
	public static List getPortletModules(IVirtualComponent ear) {
		// Same walk as getModules, keeping only components PortletArtifactEdit accepts as portlet
		// modules.
		List components = new ArrayList();
		EARArtifactEdit earAE = null;
		try {
			earAE = EARArtifactEdit.getEARArtifactEditForRead(ear);
			if (earAE != null) {
				IVirtualReference[] refs = earAE.getJ2EEModuleReferences();
				for (int i = 0; i < refs.length; i++) {
					IVirtualComponent component = refs[i].getReferencedComponent();
					if (PortletArtifactEdit.isValidPortletModule(component))
					{
						components.add(component);
					}
				}
			}
		} finally {
			if (earAE != null) {
				earAE.dispose();
			}
		}
		return components;
	}	
	
	/**
	 * 
	 * @param server
	 * @return List of all IWidget Module IVirtualComponents from the given server
	 */
	public static List getIwidgetModules(IServer server) {
		// Resolves each enterprise-application module's project to a component, lists its J2EE
		// module references through EarUtilities, and keeps those whose project has the iWidget
		// facet. A CoreException skips the rest of that EAR's references and is logged; the loop
		// then moves on to the next server module.
		List components = new ArrayList();
		IModule[] modules = server.getModules();
		
		for( int i = 0; i < modules.length; i++) {	
			if (J2EEUtil.isEnterpriseApplication(modules[i])) {
				try {
					IVirtualComponent comp = ComponentUtilities.getComponent(modules[i].getProject().getName());
					IVirtualReference[] refs = EarUtilities.getJ2EEModuleReferences(comp);
					IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
					for (int j = 0; j < refs.length; j++) {
						IVirtualComponent component = refs[j].getReferencedComponent();
						IFacetedProject projectFacet = ProjectFacetsManager.create(component.getProject());					
						if(projectFacet.hasProjectFacet(facet)) {
							components.add(component);
						}
					}
				} catch (CoreException ce) {
					WPSDebugPlugin.log(IStatus.ERROR, ce.getMessage(), ce);	
				}
			}
		}
		return components;
	}
	
	public static List getIwidgetModules(IVirtualComponent ear) {
		// Single-EAR form of the server variant; a CoreException ends the scan, and the components
		// found so far are returned.
		List components = new ArrayList();

		try {
			IVirtualReference[] refs = EarUtilities.getJ2EEModuleReferences(ear);
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
			for (int i = 0; i < refs.length; i++) {
				IVirtualComponent component = refs[i].getReferencedComponent();
				IFacetedProject projectFacet = ProjectFacetsManager.create(component.getProject());					
				if(projectFacet.hasProjectFacet(facet)) {
					components.add(component);
				}
			}
		} catch (CoreException ce) {
			WPSDebugPlugin.log(IStatus.ERROR, ce.getMessage(), ce);	
		}

		return components;		
	}
	/**
	 * Get a List of the Portal and Portlet modules from a given Ear
	 * @param ear
	 * @return List of portlet and portal components
	 */
	public static List getPortalAndPortletModules(IVirtualComponent ear) {
		// The portlet check runs first and the portal check only for non-portlets, so each
		// reference is added at most once. An UnresolveableURIException skips only that reference.
		List components = new ArrayList();
		EARArtifactEdit earAE = null;
		try {
			earAE = EARArtifactEdit.getEARArtifactEditForRead(ear);
			if (earAE != null) {
				IVirtualReference[] refs = earAE.getJ2EEModuleReferences();
				for (int i = 0; i < refs.length; i++) {
          try {
  					IVirtualComponent component = refs[i].getReferencedComponent();
  					if (PortletArtifactEdit.isValidPortletModule(component)) 
  					{
  						components.add(component);
  					}
  					else if (PortalArtifactEdit.isValidPortalModule(component)) 
  					{
  						components.add(component);
  					}
          } catch (UnresolveableURIException e) {
          }
				}
			}
		} finally {
			if (earAE != null) {
				earAE.dispose();
			}
		}
		return components;
	}	
	
	
	/**
	 * 
	 * @param server
	 * @return List of all portlet IVirtualComponents from the given server
	 */
	public static List getPortletModules(IServer server) 
	{
		// Server-wide portlet walk: each enterprise-application module is adapted to a deployable
		// and its EAR's J2EE module references are filtered with the portlet check.
		List components = new ArrayList();
		IModule[] modules = server.getModules();
		for( int i = 0; i < modules.length; i++) 
		{
			if (J2EEUtil.isEnterpriseApplication(modules[i])) 
			{
				J2EEFlexProjDeployable deployable = (J2EEFlexProjDeployable)modules[i].loadAdapter(J2EEFlexProjDeployable.class,null);
				EARArtifactEdit earAE = EARArtifactEdit.getEARArtifactEditForRead(deployable.getProject());
				if (earAE != null) 
				{
					IVirtualReference[] refs = earAE.getJ2EEModuleReferences();
					for (int j = 0; j < refs.length; j++) 
					{
						IVirtualComponent component = refs[j].getReferencedComponent();
						if (PortletArtifactEdit.isValidPortletModule(component)) 
						{
							components.add(component);
						}
					}
				}
			}
		}
		return components;
	}
	
	
	public static List getEarComponents(IServer server) 
	{
		// Resolves the project of each enterprise-application module to a workbench component and
		// keeps it when EARArtifactEdit accepts it as an EAR module; unresolvable ones are
		// skipped.
		List components = new ArrayList();
		IModule[] modules = server.getModules();
		for( int i = 0; i < modules.length; i++) 
		{
			if (J2EEUtil.isEnterpriseApplication(modules[i])) 
			{
				J2EEFlexProjDeployable deployable = (J2EEFlexProjDeployable)modules[i].loadAdapter(J2EEFlexProjDeployable.class,null);
				IVirtualComponent component = ComponentUtilities.getComponent(deployable.getProject().getName());
        try {
  				if (EARArtifactEdit.isValidEARModule(component)) 
  				{
  					components.add(component);
  				}
        } catch (UnresolveableURIException e) {
        }
			}
		}
		return components;
		
	}
	/**
	 * Return all of the portal and portlet IVirtualComponents from a given server
	 * @param server
	 * @return List of portal and portlet modules
	 */
	public static List getPortalAndPortletModules(IServer server) 
	{
		// Like the EAR variant but across all server EARs. The || stops early, so the portal
		// check, the only one that can throw here, runs only for non-portlets.
		List components = new ArrayList();
		IModule[] modules = server.getModules();
		for( int i = 0; i < modules.length; i++) 
		{
			if (J2EEUtil.isEnterpriseApplication(modules[i])) 
			{
				J2EEFlexProjDeployable deployable = (J2EEFlexProjDeployable)modules[i].loadAdapter(J2EEFlexProjDeployable.class,null);
				EARArtifactEdit earAE = EARArtifactEdit.getEARArtifactEditForRead(deployable.getProject());
				if (earAE != null) 
				{
					IVirtualReference[] refs = earAE.getJ2EEModuleReferences();
					for (int j = 0; j < refs.length; j++) 
					{
            try {
  						IVirtualComponent component = refs[j].getReferencedComponent();
  						if (PortletArtifactEdit.isValidPortletModule(component) || PortalArtifactEdit.isValidPortalModule(component))
  						{
  							components.add(component);
  						}
            } catch (UnresolveableURIException e) {
            }
					}
					earAE.dispose();
				}
			}
		}
		return components;
	}
	/**
	 * Find the ear that a portlet is contained in
	 * 
	 * @param portlet - Portlet IVirtualComponent to search for
	 * @return IVirtualComponent
	 */
	public static IVirtualComponent findEAR(IVirtualComponent portlet)
	{
		// Walks every workbench component as a possible EAR and returns the first whose component
		// references contain the given component by equals. These are all component references,
		// not only J2EE module ones. A null read edit skips that component. The finally disposes
		// the edit also on the early return, and null comes back when no EAR matches.
		IVirtualComponent[] ears = ComponentUtilities.getAllWorkbenchComponents();		
		for (int i=0; i < ears.length; i++)
		{
			EARArtifactEdit earAE = null;
			try
			{
				earAE = EARArtifactEdit.getEARArtifactEditForRead(ears[i]);
				if (earAE != null)
				{
					IVirtualReference[] refs =  earAE.getComponentReferences();
					for (int j=0; j<refs.length;j++)
					{
					  IVirtualComponent comp = refs[j].getReferencedComponent();
					  if (comp.equals(portlet))
					  {
					  	return ears[i];
					  }
					}					  
				}
			}
			finally
			{
				if (earAE != null)
				{
					earAE.dispose();
				}
			}
		}				
		return null;
	}
  /**
   * Decodes the buffer as UTF-8 and writes it under the plugin state location in an "xmlaccess"
   * directory, made first if needed; an existing file of that name is overwritten and IO errors
   * are ignored.
   */
  public static void saveBoutToFile(ByteArrayOutputStream bout, String filename) {   
    FileOutputStream fos;
    try {
      IPath path = WPSDebugPlugin.getInstance().getStateLocation().append("xmlaccess");  //$NON-NLS-1$
      path.toFile().mkdirs();     
      fos = new FileOutputStream(path.append(filename).toOSString());
      OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF8"); //$NON-NLS-1$
      osw.write(bout.toString("UTF8")); //$NON-NLS-1$
      osw.close();
      fos.close();
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
    }
  }

  /**
   * Loads wps.properties from the given directory and returns its "version" property, or null when
   * the file is missing or unreadable or lacks that key.
   */
  public static String getPortalVersion(IPath portalPath)
  {
    String portalVersion = null;
    FileInputStream fileIn;
    try
    {
      fileIn = new FileInputStream(portalPath.append("wps.properties").toFile());
      Properties wpsProps = new Properties();
      wpsProps.load(fileIn);
      fileIn.close();
      portalVersion = wpsProps.getProperty("version");

      return portalVersion;
    } 
    catch (FileNotFoundException e) 
    {
    }
    catch (IOException e) 
    {
    }
    
    return null;
  }

  public static String getPortalVersion(String portalPath)
  {
      // Convenience form that wraps the string in a Path.
      return getPortalVersion(new Path(portalPath));
  }
  
    /**
     * @param portal portal module
     * @return the ear component that contains the portal
     */
    public static IVirtualComponent getPortalEAR(IVirtualComponent portal) {
        // Same search as findEAR: the first EAR whose component references include the portal by
        // equals, or null.
        IVirtualComponent[] ears = ComponentUtilities.getAllWorkbenchComponents();      
        for (int i=0; i < ears.length; i++)
        {
            EARArtifactEdit earAE = null;
            try
            {
                earAE = EARArtifactEdit.getEARArtifactEditForRead(ears[i]);
                if (earAE != null)
                {
                    IVirtualReference[] refs =  earAE.getComponentReferences();
                    for (int j=0; j<refs.length;j++)
                    {
                      IVirtualComponent comp = refs[j].getReferencedComponent();
                      if (comp.equals(portal))
                      {
                          return ears[i];
                      }
                    }                 
                }
            }
            finally
            {
                if (earAE != null)
                {
                    earAE.dispose();
                }
            }
        }               
        return null;
    }  
    
    /**
     * @param component
     * @return portal version defined in the portal 
     */
    public static String getPortalVersion(IVirtualComponent component) {
        // Asks the settings manager for the component's portal settings, reads the version, and
        // releases the settings before returning; null when the component or its settings are
        // absent.
        if (component == null) {
            return null;
        }
        PortalSettings settings = PortalSettingsManager.getInstance().getPortalSettings(component);
        if (settings != null) {
            String version = settings.getPortalVersion();
            settings.release();
            return version;
        }
        
        return null;
    }   	
    
 
    /**
     * @param portal portal whose portlets are added
     * @param server Server to add the portlets to
     */
    public static void addPortletModules(IVirtualComponent portal, IServer server) {
        // Adds all EAR modules from getPortletModulesToAdd to the server in one working-copy
        // change, saved with force set to true; nothing happens for an empty list, and a
        // CoreException is logged with a fixed message.
        List toAdd = getPortletModulesToAdd(portal, server);
        if (toAdd.size() > 0) {
            IServerWorkingCopy serverWC = server.createWorkingCopy();
            try {
                serverWC.modifyModules((IModule[]) toAdd.toArray(new IModule[toAdd.size()]),null,null);
                serverWC.save(true, null);
            } catch (CoreException e) {
                Logger.println(IStatus.ERROR, Messages.WPSDebugUtil_0);
            }
        }
    }
  
    /**
     * 
     * @param portal
     * @param server
     * @return returns a list of ears that need to be added for this portal.
     */
    public static List getPortletModulesToAdd(IVirtualComponent portal, IServer server) {
        // Maps each workspace project to the portlet modules its EAR references, leaving out
        // projects with none. Then for each portlet the portal references that no server EAR
        // already holds, it takes the first EAR project in the map containing it and adds that
        // project's module once. Example: portal uses P1 and P2, the server already has P1, EAR A
        // holds P2, so the result is [module of A].
        List associated = getPortletModules(server);
        Map earMap = new HashMap();
        IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for (int i = 0; i < projects.length; i++) {
          List portlets = getPortletModules(ComponentUtilities.getComponent(projects[i].getName()));
          if (portlets != null && portlets.size() > 0) {
              earMap.put(projects[i],portlets);
          }         
        }

        List toAdd = new ArrayList();
        Iterator portlets = PortletManager.getInstance().getReferencedPortletComponents(portal).iterator();
        while (portlets.hasNext()) {
       	    IVirtualComponent portlet = (IVirtualComponent) portlets.next();
	        if (associated.contains(portlet)) {
		        continue;
    	    }
    	    // HashMap key order is unspecified, so when several EARs contain the same portlet,
    	    // which one is chosen is not defined.
    	    Iterator ears = earMap.keySet().iterator();
    	    while (ears.hasNext()) {
    		    IProject earProject = (IProject) ears.next();
    		    List portletList = (List) earMap.get(earProject);
    		    if (portletList.contains(portlet)) {
    		    	IModule earModule = ServerUtil.getModule(earProject);
    		    	if (!toAdd.contains(earModule)) {
    		    		toAdd.add(earModule);
    		    	}
    		    	// only the first ear containing the portlet is used
    		    	break;
    		    }
    	    }
        }
        
        return toAdd;
    }
    
    /**
     * @param component - Portal Or Portlet artifact component
     * @return  the webmod uid
     */
    public static String getWebAppUid(IVirtualComponent component) {
        // For either PortletAppType model it uses the portlet-app id. Without one, it uses the
        // component name with spaces removed plus ".war". ".webmod" is then appended; e.g. "My
        // Portlet" with no id gives "MyPortlet.war.webmod". A PortletAppDef model returns its
        // portlet-app uid unchanged; other models give null.
        String id = null;
        PortletArtifactEdit portletAE = PortletArtifactEdit.getPortletArtifactEditForRead(component);
        PortletAppModel portletAppModel = portletAE.getPortletAppModel();
        if (portletAppModel instanceof PortletAppType) {
            id = ((PortletAppType)portletAppModel).getId();
            if (id == null) {
                id = component.getName().replaceAll(" ", "").concat(".war"); //$NON-NLS-1$
            }
            id = id + ".webmod"; //$NON-NLS-1$
            
            return id;
        } else if (portletAppModel instanceof com.ibm.etools.portal.model.app20.PortletAppType) {
            id = ((com.ibm.etools.portal.model.app20.PortletAppType)portletAppModel).getId();
            if (id == null) {
                id = component.getName().replaceAll(" ", "").concat(".war"); //$NON-NLS-1$
            }
            id = id + ".webmod"; //$NON-NLS-1$
            
            return id;
        } else if (portletAppModel instanceof PortletAppDef) {
            id = ((PortletAppDef)portletAppModel).getPortletApp().getUid();
            return id;
        }
        return id;
    }  
    
    /**
     * Install or update an EAR file
     * @param appName
     * @param location
     * @param server
     * @param deleteSource
     * @param runEjbDeploy
     * @throws CoreException
     */
	public static void updateOrInstallApplication(String appName, String location, IWPServer server, boolean deleteSource, boolean runEjbDeploy) throws CoreException
  {
  	// See if it is currently installed
  	RemoteEARAvailableCommand availableCmd = WPSRemoteAdmin.generateRemoteEARAvailableCommand(appName, server);
  	// The availability command runs first, and its result picks the branch below.
  	availableCmd.execute();
  	if (availableCmd.getResult()) {
  		// The app is already installed
  		if ( isServerRemote(server) || isPreDeployed(appName, server) ) {
  			// Already installed: a remote server, or an app already present under installedApps in
  			// the profile, gets an in-place update. Otherwise the app is uninstalled and installed
  			// again with the same source-deletion and EJB-deploy options.
  			RemoteEARUpdateCommand cmd = WPSRemoteAdmin.generateRemoteEARUpdateCommand(appName, location, server);
  			cmd.setDeleteSourceEar(deleteSource);
  			cmd.setRunEJBDeploy(runEjbDeploy);
  			cmd.execute();
  		}
  		else {
  			RemoteEARUninstallCommand cmd2 = WPSRemoteAdmin.generateRemoteEARUninstallCommand(appName, server);
  			cmd2.execute();
  			RemoteEARInstallCommand cmd3 = WPSRemoteAdmin.generateRemoteEARInstallCommand(appName, location, server);
  			cmd3.setDeleteSourceEar(deleteSource);
  			cmd3.setRunEJBDeploy(runEjbDeploy);
  			cmd3.execute();	
  		}
  	}
  	else {
  		// Not installed yet: a plain install with the given options.
  		RemoteEARInstallCommand cmd3 = WPSRemoteAdmin.generateRemoteEARInstallCommand(appName, location, server);
  		cmd3.setDeleteSourceEar(deleteSource);
  		cmd3.setRunEJBDeploy(runEjbDeploy);
  		cmd3.execute();			
  	}
  }

	public static boolean isServerRemote(IWPServer server) {
		// The server counts as local only when its host is localhost and its
		// "isRunServerWithWorkspaceResources" attribute is true, defaulting to false; any other
		// case is remote. The cast requires the IServer to be the internal Server implementation.
		if (SocketUtil.isLocalhost(server.getHost())
				&& ((Server)server.getIServer()).getAttribute("isRunServerWithWorkspaceResources", false)) //$NON-NLS-1$
			return false;
		else
			return true;
	}
	
	public static boolean isPreDeployed(String appName, IWPServer server) {
		String cell = server.getHost();
		// The host value assigned above is overwritten here by the cell name from the remote
		// admin.
		cell = WPSRemoteAdmin.getInstance().getCell(server);
		// Checks for <profile>/installedApps/<cell>/<appName>.ear on the local file system; e.g.
		// profile /p, cell c, app Foo gives /p/installedApps/c/Foo.ear.
		IPath path = new Path(server.getPortalProfileLocation());
		path = path.append(INSTALLLOCATION);
		path = path.append(cell);		
		path = path.append(appName + EAR);	
			
		File test = path.toFile();
		if (test.exists())
			return true;
		return false;
	}
	
	/**
	 * Merges the new, deleted and modified entries and returns true at the first file that matters
	 * for the project type. Type 1 matches portlet.xml; type 4 matches catalog.xml or iwidget.xml.
	 * Any other type, or an empty delta, returns false.
	 */
	public static boolean isNeedConfigRepublish(ApplicationDelta delta, 
		  int projectTpye) {
	  	
	  	List files = new ArrayList();
	  	List tempList = delta.getNewFiles();
	  	if (tempList != null && !tempList.isEmpty()) {
	  		files.addAll(tempList);
	  	}

	  	tempList = delta.getDeletedFiles();
	  	if (tempList != null && !tempList.isEmpty()) {
	  		files.addAll(tempList);
	  	}
	  	
		tempList = delta.getModifiedFiles();
		if (tempList != null && !tempList.isEmpty()) {
			files.addAll(tempList);
		}
	  	
		if(!files.isEmpty()) {
			Iterator itr = files.iterator();
			while(itr.hasNext()) {
				ApplicationDeltaInfo res = (ApplicationDeltaInfo) itr.next();
				IFile deltaFile = res.getDeltaFile();
			  	if (deltaFile.getType() == IResource.FILE) {
					// Non-file resources are ignored; the name is lowercased, so "iWidget.xml"
					// under type 4 still returns true.
					String fileName = deltaFile.getName().toLowerCase();
					// 1: portlet project, 4: iWidget project
					if (projectTpye == 1) {
						if (fileName.equals("portlet.xml") == true) { //$NON-NLS-1$
							return true;
						} 
					}
				    else if (projectTpye == 4){
				    	if (fileName.equals("catalog.xml") == true || fileName.equals("iwidget.xml") == true){ //$NON-NLS-1$ //$NON-NLS-2$
				    		return true;
				    	}
				    }
				}
			}
			return false;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Parses the catalog.xml file of the given component.
	 *@param component 
	 *@return the parsed document, or null if none was found or it could not be read
	 */
	public static Document getCatalogXmlFile(IVirtualComponent component) {
		
		// Looks under the project's file-system location, not the component's root folder.
		String filePath = component.getProject().getLocation().toOSString();
		
		File catalogFile = null;
		// WebContent/WEB-INF/catalog.xml is tried first; WebContent/catalog.xml is only checked
		// when it is absent.
		File f = new File(filePath + File.separator
				+ "WebContent" + File.separator + "WEB-INF" + File.separator + "catalog.xml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (f.exists()) {
			catalogFile = f;
		} else {
			f = new File(filePath + File.separator
						+ "WebContent" + File.separator + "catalog.xml"); //$NON-NLS-1$ //$NON-NLS-2$
			if (f.exists())
				catalogFile = f;
		}
		
		/*
		 * 
		 *  XML Document for catalog.xml
		 */
		Document catalogXmlDoc = null;
		// Parse and IO errors are logged and leave the result null; the stream is closed in
		// finally whether or not parsing succeeded.
		if (catalogFile != null) {
			InputStream stream = null;
			try {
				stream = new FileInputStream(catalogFile);
				DOMParser parser = new DOMParser();
				parser.parse(new InputSource(stream));
				catalogXmlDoc = parser.getDocument();

			} catch(SAXException saxe) {
				WPSDebugPlugin.log(IStatus.ERROR,saxe.getMessage(),saxe);
			} catch(IOException ioe) {
				WPSDebugPlugin.log(IStatus.ERROR,ioe.getMessage(),ioe);
			} finally {
				try {
					if (stream != null) {
						stream.close();
					}
				} catch (IOException e) {
					WPSDebugPlugin.log(IStatus.ERROR,e.getMessage(),e);
				}				
			} 
		} 
		return catalogXmlDoc;
	}
}
