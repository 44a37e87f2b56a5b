/*
 * Static helpers for portal server tooling in the Eclipse workbench. One group checks projects and
 * virtual components for facets or portlet validity, collects module lists from EAR components or
 * from a server's modules, and reads portlet.xml, catalog.xml and wps.properties. A second group
 * copies configuration from an older portal configuration directory into a newer one: it rewrites
 * resources.xml through a DOM with temp-file and backup renames, and rewrites deployment.xml line
 * by line. updateOrInstallApplication chooses among remote admin commands by asking isServerRemote
 * and isPreDeployed. The class keeps no instance state; EAR artifact edits opened inside a try
 * block are disposed in its finally block.
 */
package com.ibm.etools.portal.server.tools.common.core;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.server.tools.common.core.admin.RemoteEARAvailableCommand;
import com.ibm.etools.portal.server.tools.common.core.admin.RemoteEARInstallCommand;
import com.ibm.etools.portal.server.tools.common.core.admin.RemoteEARUninstallCommand;
import com.ibm.etools.portal.server.tools.common.core.admin.RemoteEARUpdateCommand;
import com.ibm.etools.portal.server.tools.common.core.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.core.internal.util.WPSParserUtil;
import com.ibm.etools.portal.server.tools.common.core.internal.util.trace.Logger;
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
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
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
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WPSCommonUtil {

    /**
     * Directory name used in two places: in the replacement token written into deployment.xml, and
     * as the first segment below the profile location in the pre-deployed check.
     */
    private static final String INSTALLLOCATION = "installedApps";
    private static final String EAR = ".ear";
    /**
     * Facet ids passed to ProjectFacetsManager.getProjectFacet by the facet checks and the iWidget
     * module collectors. These fields are static but not final.
     */
    private static String IWIDGET_FACET = "enabler.widgets";
    private static String WABFILTER_FACET = "portal.wab";
    private static String JQUERY_FACET = "portlet.jQuery";//$NON-NLS-1$
      
    /**
     * A null component gives false without touching the facet manager. Otherwise the check runs
     * against the component's project.
     */
    public static boolean isWABFilterModule(IVirtualComponent module){
    	if (module == null) return false;
    	return isWABFilterProject(module.getProject());
    }
    
    /**
     * Returns true only when the faceted project carries the facet. A CoreException from the facet
     * manager prints its stack trace and counts as false.
     */
    public static boolean isWABFilterProject(IProject project) {   
    	if(project==null) return false;
    	IFacetedProject fProject = null;
    	try {
        fProject = ProjectFacetsManager.create(project);
        IProjectFacet facet = ProjectFacetsManager.getProjectFacet(WABFILTER_FACET);
        if(!fProject.hasProjectFacet(facet))return false;
      } 
    	catch (CoreException e) {
        e.printStackTrace();
        return false;
      }

      return true;
    }
    /**
     * Uses the same facet test as the WAB check, but a CoreException is written to the error trace
     * through Logger, and only when error tracing is on.
     */
    public static boolean isJQueryCorePortletProject(IProject project){
    	if(project == null) return false;
    	IFacetedProject fProject = null;
    	try {
			fProject = ProjectFacetsManager.create(project);
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet(JQUERY_FACET);
	        if(!fProject.hasProjectFacet(facet)) return false;
		} catch (CoreException e) {
			if (Logger.ERROR)
				Logger.println("/debug/error", WPSCommonUtil.class.getName(), "isJQueryCoreProject()", e.getMessage()); //$NON-NLS-1$
			return false;
		}
    	return true;    	
    }
    
    public static boolean isJQueryCorePortletProject(IVirtualComponent module){
    	if(module==null) return false;
    	return isJQueryCorePortletProject(module.getProject());
    }
    
    public static boolean isIwidgetProject(IProject project) {   
    	if(project==null) return false;
    	IFacetedProject fProject = null;
    	try {
        fProject = ProjectFacetsManager.create(project);
        IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
        if(!fProject.hasProjectFacet(facet))return false;
      } 
    	catch (CoreException e) {
        e.printStackTrace();
        return false;
      }

      return true;
    }
    
    /**
     * Resolves the workbench component by the project's name and then applies the portlet module
     * test to it.
     */
    public static boolean isPortletProject(IProject project) {
    	if(project == null) return false;
    	return isPortletModule(ComponentUtilities.getComponent(project.getName()));
    }
    
    public static boolean isIwidgetModule(IVirtualComponent module){
    	if(module==null) return false;
    	return isIwidgetProject(module.getProject());
    }    
    
    public static boolean isPortletModule(IVirtualComponent module){
	if(module == null) return false;    	
	return PortletArtifactEdit.isValidPortletModule(module);
    }
    
    /**
     * The path is resolved relative to the component's root folder. Any exception raised while
     * resolving it gives null instead of propagating.
     */
    public static IResource getPortletXml (IVirtualComponent module) {
        if(module == null) return null;
        try{
        	return module.getRootFolder().getFile("WEB-INF/portlet.xml").getUnderlyingResource();
        }catch (Exception e){
        	return null;
        }
    }
    
    /**
     * The artifact edit is disposed before the comparison, so only the type string outlives it.
     * The result is true only for the exact, case-sensitive value "JSR168".
     */
    public static boolean isJSRPortletProject(IVirtualComponent module) {
      PortletArtifactEdit portletAE = PortletArtifactEdit.getPortletArtifactEditForRead(module);
      String type = portletAE.getPortletType();
      portletAE.dispose();
      return "JSR168".equals(type);
    }

    /**
     * Works like the JSR168 check but compares against "JSR286".
     */
    public static boolean isJSR286PortletProject(IVirtualComponent module) {
      PortletArtifactEdit portletAE = PortletArtifactEdit.getPortletArtifactEditForRead(module);
      String type = portletAE.getPortletType();
      portletAE.dispose();
      return "JSR286".equals(type);
    }
    
    /**
     * Builds a file: URL from the resource's OS location and parses the stream through
     * WPSParserUtil. A missing portlet.xml or any parse or I/O exception gives null; exceptions
     * are logged only when error tracing is on.
     */
    public static Element getPortletXmlDocumentElement(IVirtualComponent module) {

        IResource portletXml = WPSCommonUtil.getPortletXml(module);
        if(portletXml != null){
          try {
            String urlStr = "file:" + portletXml.getLocation().toOSString();
            URL url = new URL(urlStr);
            InputSource inputSource = new InputSource(url.openStream());
            Document document = WPSParserUtil.parseDocument(inputSource);
            Element root = document.getDocumentElement();
            return root;
          } catch (Exception e) {
            if (Logger.ERROR) {
              Logger.println("/debug/error", WPSCommonUtil.class, "getPortletXmlDocumentElement()", e.toString());
            }
          }
        }

        return null;
    }
    
    /**
     * Return the names of wpsMarkups corresponding to the passed in mimeType
     * and wpsVersion.  Return an empty array if none are found.
     * @param mimeType
     * @param wpsVersion
     * @return
     */
    public static String[] getWpsMarkupNames(String mimeType, String wpsVersion) {

      // Collects every configuration element contributed to this plugin's wpsMarkups extension
      // point.
      IExtensionRegistry registry = Platform.getExtensionRegistry();
      IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.ibm.etools.portal.server.tools.common.core", "wpsMarkups");
      ArrayList wpsMarkupNameLst = new ArrayList();
      int size = elements.length;

      for (int i = 0; i < size; i++) {
        try {
          String curVersion = elements[i].getAttribute("version");
          String curMimeType = elements[i].getAttribute("mimeType");
          String curName = elements[i].getAttribute("name");
          // An element counts only when all three attributes are present and its version and
          // mimeType equal the arguments exactly, case included. A throwable raised while reading
          // one element skips just that element.
          if (curVersion != null && curMimeType != null && curName != null &&
              curVersion.equals(wpsVersion) && curMimeType.equals(mimeType))
          { 
            wpsMarkupNameLst.add(curName);
          }
        } catch (Throwable t) {
          // skip extensions that cannot be read
        }
      }
      // The typed array is sized to the match count, so when nothing matches the caller gets an
      // empty array, not null.
      return (String[])wpsMarkupNameLst.toArray(new String[wpsMarkupNameLst.size()]);
    }

    /**
     * Remove all of the modules from the ear project.
     * @param earComp
     */
    public static void removeModulesFromEARProject(IVirtualComponent earComp) {
      // Opens a writable EAR edit, empties the application's module list and saves with a null
      // progress monitor. The finally block disposes the edit even when save throws.
      EARArtifactEdit earAE  = null;
      try {
        earAE = EARArtifactEdit.getEARArtifactEditForWrite(earComp);
        EList modules = earAE.getApplication().getModules();
        // Removing index 0 again and again shifts the remaining modules down each time, until the
        // list is empty.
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
     * Wraps WPSParserUtil parsing by file name; any parse exception goes to the caller.
     */
    private static Document readFile(String xmlFileName) throws Exception {
      Document doc = WPSParserUtil.parseDocument(xmlFileName);
      return doc;
    }

    /**
     * Rename the file resources.xml to resources.xml.tkb.
     * Rename resources.xml.tmp to resources.xml.
     * @param originalFileName
     * @param outputFileName
     * @param backupFileName
     */
    private static void backupFile(String originalFileName, String outputFileName, String backupFileName) {
      // The original has to be moved away before the output can take its name. If a .tkb backup
      // already exists, that earlier backup is kept and the current original is deleted instead.
      // The boolean results of delete and renameTo are not checked.
      File originalFile = new File(originalFileName);
      File outputFile = new File(outputFileName);
      File backupFile = new File(backupFileName);
   
      // if the backup file already exists then delete the
      // original file, otherwise rename the original file 
      // with the backup file name.
      if (backupFile.exists()) {
        originalFile.delete();
      } else {
        originalFile.renameTo(backupFile);
      }

      // rename the output file with the original file name
      outputFile.renameTo(originalFile);
    }

    /**
     * For example, ".../resources.xml" becomes ".../resources.xml.tkb". copyResourcesXml also
     * treats this name as a marker that the file was already changed.
     */
    private static String getBackupFileName(String xmlFileName) {
      return xmlFileName + ".tkb";
    }

    /** 
     * Change the attribute of the element resources.resources.jdbc:JDBCProvider.factories
     * -name relationalResourceAdapter from 
     * -value="cells/localhost/nodes/localhost/resources.xml#attribute-value"
     * -to value="attribute-value".
     * Change the node resources.resources.jdbc:JDBCProvider.factories to
     * remove the child element named relationalResourceAdapter.
     * @param xmlFileName located at $curConfigPath/cells/localhost/nodes/localhost
     */
    private static void modifyResourcesXml(String xmlFileName) throws Exception {

      Document doc = readFile(xmlFileName);
      NodeList factoriesLst = doc.getElementsByTagName("factories");
      // With no factories elements the method returns before writing anything, so neither a .tmp
      // file nor a backup is created.
      int nodeCount = (factoriesLst != null) ? factoriesLst.getLength() : 0;
      if (nodeCount == 0) {
        return;
      }

      Element factories, element;
      NodeList nodeLst;
      String href;
      int index;
      boolean isReplaceNeeded = false;

      for (int i = 0; i < factoriesLst.getLength(); i++) {

        factories = (Element)factoriesLst.item(i);
        // getElementsByTagName searches descendants at any depth. Only the first
        // relationalResourceAdapter found under each factories element is examined.
        nodeLst = factories.getElementsByTagName("relationalResourceAdapter");
        if (nodeLst.getLength() > 0) {
          element = (Element)nodeLst.item(0);
          href = element.getAttribute("href");

          // if href is of the form
          // cells/localhost/nodes/localhost/resources.xml#attribute-value
          // consume the attribute-value.  Otherwise, ignore it.
          index = href.lastIndexOf("resources.xml#");
          if (index != -1) {
            // The reference held in the child element becomes a plain attribute on factories, and
            // the child is then removed, so the file holds only one form.
            factories.setAttribute("relationalResourceAdapter", href.substring(index + "resources.xml#".length()));
            factories.removeChild(element);
            isReplaceNeeded = true;
          }
        }
      }

      // The file is rewritten only when at least one factories element actually changed. Otherwise
      // the copied file stays byte-for-byte as copied.
      if (isReplaceNeeded) {
        // Update the resources.xml file with the change to
        // relationalResourceAdapter attribute. 
        String outputFileName = xmlFileName + ".tmp";
        String backupFileName = getBackupFileName(xmlFileName);
        XMLDocumentFileWriter.writeFile(doc, outputFileName);
        backupFile(xmlFileName, outputFileName, backupFileName);
      }
    }

    private static IPath getResourcesXmlPath(IPath configPath) {

      // $configPath/cells/localhost/nodes/localhost/resources.xml
      if (configPath != null) {
        // The cell and node segments are fixed to "localhost"; only the leading configuration path
        // varies. A null configuration path gives null, which callers treat as nothing to do.
        return configPath.append("cells").
          append("localhost").
          append("nodes").
          append("localhost").
          append("resources.xml");
      }

      return null;
    }

    private static String getResourcesXmlPathName(IPath configPath) {
      IPath resourcesXmlPath = getResourcesXmlPath(configPath);
      if (resourcesXmlPath != null)
        return resourcesXmlPath.toOSString();
      else
        return null;
    }

    /**
     * @param orgConfigPath original config directory of the original portal
     * @param curConfigPath config directory of the newly migrated portal
     */
    public static void copyResourcesXml(IPath orgConfigPath, IPath curConfigPath) throws Exception {
      
      // example of $orgResourcesXml and $curResourcesXml
      // $orgResourcesXml=$orgConfigPath/cells/localhost/nodes/localhost/resources.xml 
      // $curResourcesXml=$curConfigPath/cells/localhost/nodes/localhost/resources.xml 

      // if $curResourcesXml is null, just return.
      String curResourcesXml = getResourcesXmlPathName(curConfigPath);
      if (curResourcesXml == null) {
        return;
      }

      // if $curResourcesXml.tkb exists, just return.  It is indication
      // that resources.xml has been modified from a previous migration.
      String backupFileName = getBackupFileName(curResourcesXml);
      File backupFile = new File(backupFileName);
      // The .tkb file is produced by backupFile when an earlier call changed resources.xml. Its
      // presence stops this call before the copy, so a second migration does not overwrite the
      // already converted file.
      if (backupFile.exists()) {
        return;
      }

      // if $orgResourcesXml is null, just return.
      String orgResourcesXml = getResourcesXmlPathName(orgConfigPath);
      if (orgResourcesXml == null) {
        return;
      }

      // copy $orgResourcesXml over top of $curResourcesXml
      FileUtil.copyFile(orgResourcesXml, curResourcesXml);

      // modify $curResourcesXml
      modifyResourcesXml(curResourcesXml);
    }

    /**
     * Reads the whole file into memory and closes the reader before reopening the same path for
     * writing, because FileWriter truncates the file as it opens. The order matters: opening the
     * writer first would leave nothing to read. A null path returns without any I/O.
     */
    private static void modifyDeploymentXml(IPath deploymentXml) throws IOException {

      if (deploymentXml == null) {
        return;
      }

      BufferedReader reader = null;
      PrintWriter writer = null;
      Vector lines = new Vector();
      int index;
      String[] strings;
      String line;

      try {
        // read the deployment.xml into memory
        reader = new BufferedReader(new InputStreamReader(new FileInputStream(deploymentXml.toString())));
        while ((line = reader.readLine()) != null) {
          lines.addElement(line);
        }
        // Copying to an array fixes the line count before the file is truncated. println later
        // writes each line with the platform line separator, whatever the file used before.
        strings = new String[lines.size()];
        lines.copyInto(strings);

        // close the reader stream for the deployment.xml
        if (reader != null) {
          try {
            reader.close();
          } catch (Exception ex) {
            ;
          }
        }

        // create the writer stream for deployment.xml
        writer = new PrintWriter(new BufferedWriter(new FileWriter(deploymentXml.toString())));
        
        // modify the deployment xml in so much has been read into memory.
        for (int i = 0; i < strings.length; i++) {
          // Worked example: the line binariesURL="$(APP_INSTALL_ROOT)/node/wps.ear" becomes
          // binariesURL="$(WAS_INSTALL_ROOT)/installedApps/node/wps.ear". The search runs once per
          // line, so only the first occurrence on a line is replaced.
          index = strings[i].indexOf("$(APP_INSTALL_ROOT)");
          if (index != -1) {
            strings[i] = strings[i].substring(0, index) +
                         "$(WAS_INSTALL_ROOT)/" + INSTALLLOCATION +
                         strings[i].substring(index + "$(APP_INSTALL_ROOT)".length());
          }
          writer.println(strings[i]);
        }
        writer.flush();
      } catch (IOException ex) {
        // The failure is rethrown as a new IOException that carries only the original's toString
        // text.
        throw new IOException(ex.toString());
      } finally {
        // The reader may already be closed from the try block; closing it again is harmless, and
        // any close exception is swallowed.
        if (reader != null) {
          try {
            reader.close();
          } catch (Exception ex) {
            ;
          }
        }
        if (writer != null) {
          try {
            writer.close();
          } catch (Exception ex) {
            ;
          }
        }
      }
    }

    /**
     * For example, configuration path /cfg gives
     * /cfg/cells/localhost/applications/wps.ear/deployments/wps.
     */
    private static IPath getWpsApplicationPath(IPath configPath) {

      // $configPath/cells/localhost/applications/wps.ear/deployments/wps
      if (configPath != null) {
        return configPath.append("cells").
          append("localhost").
          append("applications").
          append("wps.ear").
          append("deployments").
          append("wps");
      }
      
      return null;
    }

    /**
     * Appends deployment.xml to the WPS application path; null when the configuration path is
     * null.
     */
    private static IPath getWpsAppDeploymentXmlPath(IPath configPath) {
      IPath wpsAppPath = getWpsApplicationPath(configPath);
      if (wpsAppPath != null) {
        return wpsAppPath.append("deployment.xml");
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
     * Same layout as the WPS path, but with the wmmApp.ear and wmmApp segments.
     */
    private static IPath getWmmApplicationPath(IPath configPath) {

      // $configPath/cells/localhost/applications/wmmApp.ear/deployments/wmmApp
      if (configPath != null) {
        return configPath.append("cells").
          append("localhost").
          append("applications").
          append("wmmApp.ear").
          append("deployments").
          append("wmmApp");
      }
      
      return null;
    }

    private static IPath getWmmAppDeploymentXmlPath(IPath configPath) {
      IPath wmmAppPath = getWmmApplicationPath(configPath);
      if (wmmAppPath != null) {
        return wmmAppPath.append("deployment.xml");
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
     * @param orgConfigPath original config directory of the original portal
     * @param curConfigPath config directory of the newly migrated portal
     */
    public static void copyWpsAppDir(IPath orgConfigPath, IPath curConfigPath) {

      // The deployment.xml path is taken from the current configuration, so the rewrite applies to
      // the freshly copied files and not to the originals.
      IPath wpsAppDeploymentXml = getWpsAppDeploymentXmlPath(curConfigPath);
      String orgWpsAppDir = getWpsApplicationPathName(orgConfigPath);
      String curWpsAppDir = getWpsApplicationPathName(curConfigPath);
      
      // exit routine if paths for copying WPS application files does not exist.
      if (orgWpsAppDir == null || curWpsAppDir == null) {
        return;
      }

      // An IOException in the WPS copy or rewrite is only logged as a warning, and the WMM copy
      // below still runs.
      try {
        // Copy $orgWpsAppDir over top $curWpsAppDir.
        // Replace the $(APP_INSTALL_ROOT) in the deployment.xml in the WPS application with
        // $(WAS_INSTALL_ROOT)/installedApps
        FileUtil.copyDir(orgWpsAppDir, curWpsAppDir);
        modifyDeploymentXml(wpsAppDeploymentXml);
      } catch (IOException ioe) {
        if (Logger.WARNING) {
          Logger.println("/debug/warning", WPSCommonUtil.class, "copyWpsAppDir", "Failure in copying wpsAppDeployment", ioe);
        }
      }

      IPath wmmAppDeploymentXml = getWmmAppDeploymentXmlPath(curConfigPath);
      String orgWmmAppDir = getWmmApplicationPathName(orgConfigPath);
      String curWmmAppDir = getWmmApplicationPathName(curConfigPath);
      
      // These paths come from the same arguments as the WPS ones. They can be null only in the
      // same cases, which already returned above.
      if (orgWmmAppDir == null || curWmmAppDir == null) {
        return;
      }
      
      // Same copy-then-rewrite order as the WPS block; the copy must finish before deployment.xml
      // is rewritten.
      try {
        // Copy $orgWmmAppDir over top $curWmmAppDir.
        // Replace the $(APP_INSTALL_ROOT) in the deployment.xml in the WMM application with
        // $(WAS_INSTALL_ROOT)/installedApps
        FileUtil.copyDir(orgWmmAppDir, curWmmAppDir);
        modifyDeploymentXml(wmmAppDeploymentXml);
      } catch (IOException ioe) {
        if (Logger.WARNING) {
          Logger.println("/debug/warning", WPSCommonUtil.class, "copyWpsAppDir", "Failure in copying wmmAppDeployment", ioe);
        }
      }
    }

    /**
     * Parse failures are swallowed, leaving the NodeList null, so an unreadable or missing file
     * gives an empty list and not an exception.
     */
    public static List getDeployedApplications(String serverXmlFileName) {
      ArrayList deploymentApplicationLst = new ArrayList();
      NodeList serverEntriesLst = null;
      try {
        Document doc = readFile(serverXmlFileName);
        serverEntriesLst = doc.getElementsByTagName("serverEntries");
      } catch (Exception ex) {
        ;
      }
      int nodeCount = (serverEntriesLst != null) ? serverEntriesLst.getLength() : 0;

      Element entries, element;
      NodeList nodeLst;
      Node node;

      for (int i = 0; i < nodeCount; i++) {
        entries = (Element)serverEntriesLst.item(i);
        // Only serverEntries whose serverName attribute equals this exact constant are read;
        // entries for other servers are ignored.
        if ("WebSphere_Portal".equals(entries.getAttribute("serverName"))) {

          nodeLst = entries.getElementsByTagName("deployedApplications");
          for (int j = 0; j < nodeLst.getLength(); j++) {
            element = (Element)nodeLst.item(j);
            node = element.getFirstChild();
            if (node != null && node.getNodeType() == Node.TEXT_NODE) {
              String application = node.getNodeValue();
              // Keeps the text before ".ear/". For example, "wps.ear/deployments/wps" yields
              // "wps". Elements whose first child is not a text node are skipped.
              deploymentApplicationLst.add(application.substring(0, application.indexOf(".ear/")));
            }
          }
        }
      }
      return deploymentApplicationLst;
    }

    /**
     * Opens a read-only EAR edit and returns the component behind each J2EE module reference, in
     * reference order. If no edit can be obtained, the list is empty.
     */
    public static List getModules(IVirtualComponent ear) {
    	List components = new ArrayList();
    	EARArtifactEdit earAE  = null;
    	try {
      	earAE = EARArtifactEdit.getEARArtifactEditForRead(ear);
      	if(earAE!=null){
	    	  IVirtualReference[] refs = earAE.getJ2EEModuleReferences();
	    	  for (int i = 0; i < refs.length; i++) {
					  IVirtualComponent component = refs[i].getReferencedComponent();
					  components.add(component);
	    	  	}
      		return components;
      	}
    	} finally {
    		if(earAE!=null) {
    			earAE.dispose();
    		}
    	}
    	
    	return components;
    }

    /**
     * Same traversal as getModules, but keeps only components that pass the portlet module test.
     */
    public static List getPortletModules(IVirtualComponent ear) {
      List components = new ArrayList();
      EARArtifactEdit earAE  = null;
      try {
        earAE = EARArtifactEdit.getEARArtifactEditForRead(ear);
        if(earAE!=null){
          IVirtualReference[] refs = earAE.getJ2EEModuleReferences();
          for (int i = 0; i < refs.length; i++) {
            IVirtualComponent component = refs[i].getReferencedComponent();
            if(PortletArtifactEdit.isValidPortletModule(component))
              components.add(component);
          }
          return components;
        }
      } finally {
        if(earAE!=null) {
          earAE.dispose();
        }
      }
      
      return components;
    }
    
    /**
     * For each enterprise application module on the server, resolves its component by project name
     * and keeps the referenced modules whose project has the iWidget facet. A CoreException is
     * logged and the loop moves on to the next server module.
     */
    public static List getIwidgetModules(IServer server){
    	List components = new ArrayList();
    	IModule[] modules = server.getModules();
    	for (int i = 0; i < modules.length; i++) {
        if (J2EEUtil.isEnterpriseApplication(modules[i])) {
          try {
        	  IVirtualComponent comp = ComponentUtilities.getComponent(modules[i].getProject().getName());
        	  IVirtualReference[] refs =  EarUtilities.getJ2EEModuleReferences(comp);
        	  IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
        	  for (int j = 0; j < refs.length; j++) {
    					IVirtualComponent component = refs[j].getReferencedComponent();
    					IFacetedProject projectFacet = ProjectFacetsManager.create(component.getProject());
    				  if(projectFacet.hasProjectFacet(facet))
    					components.add(component);
        	  }
      		}catch (CoreException ce){
      			WPSCommonCorePlugin.log(IStatus.ERROR, ce.getMessage(), ce);
      		}
    	  }
    	}
    	return components;
    }
    
    /**
     * Works like the server variant, but for a single EAR component. A CoreException ends the
     * scan, and whatever was collected before it is returned.
     */
    public static List getIwidgetModules(IVirtualComponent ear){
    	List components = new ArrayList();
    	try {
    	  IVirtualReference[] refs =  EarUtilities.getJ2EEModuleReferences(ear);
    	  IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
    	  for (int i = 0; i < refs.length; i++) {
					IVirtualComponent component = refs[i].getReferencedComponent();
					IFacetedProject projectFacet = ProjectFacetsManager.create(component.getProject());
				    if(projectFacet.hasProjectFacet(facet))
					  components.add(component);
    	}
		}catch (CoreException ce){
			WPSCommonCorePlugin.log(IStatus.ERROR, ce.getMessage(), ce);
		}
    	return components;
    }

    /**
     * Reaches each enterprise application through its J2EEFlexProjDeployable adapter and its
     * read-only EAR edit, keeping referenced components that pass the portlet module test.
     * Non-enterprise modules are skipped.
     */
    public static List getPortletModules(IServer server){
    	List components = new ArrayList();
    	IModule[] modules = server.getModules();
    	for (int i = 0; i < modules.length; i++) {
        if (J2EEUtil.isEnterpriseApplication(modules[i])) {
          J2EEFlexProjDeployable deployable = (J2EEFlexProjDeployable) modules[i].loadAdapter(J2EEFlexProjDeployable.class, null);
          EARArtifactEdit earAE = EARArtifactEdit.getEARArtifactEditForRead(deployable.getProject());
          if(earAE!=null){
    	    IVirtualReference[] refs = earAE.getJ2EEModuleReferences();
    	    for (int j = 0; j < refs.length; j++) {
  					IVirtualComponent component = refs[j].getReferencedComponent();
    					if(PortletArtifactEdit.isValidPortletModule(component))
    					  components.add(component);
    	    }
          }
    	  }
    	  
    	}
    	return components;
    }
    /**
     * 	the given server should be a wpserver
     * @param server
     * @return
     */
    public static List getEarComponents(IServer server){
    	List components = new ArrayList();
    	IModule[] modules = server.getModules();
    	for (int i = 0; i < modules.length; i++) {
        if (J2EEUtil.isEnterpriseApplication(modules[i])) {
          J2EEFlexProjDeployable deployable = (J2EEFlexProjDeployable) modules[i].loadAdapter(J2EEFlexProjDeployable.class, null);
          IVirtualComponent component = ComponentUtilities.getComponent(deployable.getProject().getName());
          try{
          if(EARArtifactEdit.isValidEARModule(component))
    	    components.add(component);
          }catch(UnresolveableURIException ex){
        	//ignore
          }
    	}
      
    	}
    	return components;
    }
    
    /**
     * Scans every workbench component and returns the first one whose read-only EAR edit lists the
     * given component among its references, compared with equals. The finally block disposes the
     * edit even on that early return. Returns null when no EAR references the component.
     */
    public static IVirtualComponent findEAR(IVirtualComponent portlet){
    	IVirtualComponent[] ears = ComponentUtilities.getAllWorkbenchComponents();
    	for (int i = 0; i < ears.length; i++) {
    	EARArtifactEdit earAE  = null;
      	try{
      	earAE =  EARArtifactEdit.getEARArtifactEditForRead(ears[i]);
      	if(earAE!=null){
  			IVirtualReference[] refs = earAE.getComponentReferences();
  			for (int j = 0; j < refs.length; j++) {
  				IVirtualComponent comp = refs[j].getReferencedComponent();
  				if(comp.equals(portlet)){
  					return ears[i];
  				}
  			}
      	}
      	} finally {
      		if(earAE!=null){
      			earAE.dispose();
      		}
      	}
    	}
    	return null;
    }
    
    /**
     * Writes into an xmlaccess folder under the plugin state location, creating it if needed and
     * overwriting any existing file of that name. The bytes are decoded as UTF-8 and written back
     * as UTF-8. I/O failures are ignored, so a caller cannot tell whether the file was written.
     */
    public static void saveBoutToFile(ByteArrayOutputStream bout, String filename){
    	FileOutputStream fos;
    	OutputStreamWriter osw;
		try {
			IPath path = WPSCommonCorePlugin.getInstance().getStateLocation().append("xmlaccess");
			path.toFile().mkdirs();
			fos = new FileOutputStream(path.append(filename).toOSString());
			osw = new OutputStreamWriter(fos, "UTF8");
	    	osw.write(bout.toString("UTF8"));
	    	osw.close();
	    	fos.close();
		} catch (FileNotFoundException e) {
			//ignore
		} catch (IOException e) {
			//ignore
		}	
    }
 
    /** 
     * Get the version of the portal from the specified portal path. 
     * If portal is not installed at that path, return null.
     * @param portalPath
     * @return portal version string
     */
    public static String getPortalVersion(IPath portalPath) {
      FileInputStream fileIn;
      Properties wpsProps;
      String portalVersion = null;
      try {
        fileIn = new FileInputStream(portalPath.append("wps.properties").toFile());
        wpsProps = new Properties();
        wpsProps.load(fileIn);
        fileIn.close();
        portalVersion = wpsProps.getProperty("version");
        return portalVersion;
      } catch (FileNotFoundException e) {
        return null;
      } catch (IOException e) {
        return null;
      }
    }

    /**
     * Converts the string to a Path and delegates to the IPath overload.
     */
    public static String getPortalVersion(String portalPath) {
      return getPortalVersion(new Path(portalPath));
    }

    /**
     * For both portlet application model types the model id is used; when it is null, the
     * component name without spaces plus ".war" is used instead. Either way ".webmod" is appended,
     * so "My Portlet" with no id gives "MyPortlet.war.webmod". A PortletAppDef uid is returned
     * without a suffix, and any other model gives null.
     */
    public static String getWebAppUid(IVirtualComponent component) {
      String id = null;
      PortletAppModel portletAppModel = PortletArtifactEdit.getPortletArtifactEditForRead(component).getPortletAppModel();
      if (portletAppModel instanceof PortletAppType) {
        id = ((PortletAppType)portletAppModel).getId();
        if (id == null) {
          id = component.getName().replaceAll(" ", "").concat(".war");
        }
        id += ".webmod";
      } else if (portletAppModel instanceof com.ibm.etools.portal.model.app20.PortletAppType) {
          id = ((com.ibm.etools.portal.model.app20.PortletAppType)portletAppModel).getId();
          if (id == null) {
            id = component.getName().replaceAll(" ", "").concat(".war");
          }
          id += ".webmod";
      } else if (portletAppModel instanceof PortletAppDef) {
        id = ((PortletAppDef)portletAppModel).getPortletApp().getUid();
      }
      return id;
    }
    
    /**
     * Runs the availability command first; its result decides the path. An unavailable application
     * is installed fresh. An available one is updated in place when the server is remote or the
     * EAR is already pre-deployed. Otherwise it is uninstalled and then installed again, with the
     * delete-source and EJB-deploy flags passed to whichever install or update runs.
     */
    public static void updateOrInstallApplication(String appName, String location, 
            IWPServer server, boolean deleteSource, boolean runEjbDeploy) throws CoreException{
        
        RemoteEARAvailableCommand availableCmd = WPSRemoteAdmin.generateRemoteEARAvailableCommand(appName, server);
        availableCmd.execute();
        if (availableCmd.getResult()) {
            if (isServerRemote(server) || isPreDeployed(appName, server)) {
                RemoteEARUpdateCommand cmd = WPSRemoteAdmin.generateRemoteEARUpdateCommand(appName, location, server);
                cmd.setDeleteSourceEar(deleteSource);
                cmd.setRunEJBDeploy(runEjbDeploy);
                cmd.execute();
            }else{
                // The uninstall has to finish before the install, so both commands do not act on
                // the same application name at once.
                RemoteEARUninstallCommand cmd1 = WPSRemoteAdmin.generateRemoteEARUninstallCommand(appName, server);
                cmd1.execute();
                RemoteEARInstallCommand cmd2 = WPSRemoteAdmin.generateRemoteEARInstallCommand(appName, location, server);
                cmd2.setDeleteSourceEar(deleteSource);
                cmd2.setRunEJBDeploy(runEjbDeploy);
                cmd2.execute();
            }
        } else {
            RemoteEARInstallCommand cmd = WPSRemoteAdmin.generateRemoteEARInstallCommand(appName, location, server);
            cmd.setDeleteSourceEar(deleteSource);
            cmd.setRunEJBDeploy(runEjbDeploy);
            cmd.execute();
        }
    }

    /**
     * The server counts as local only when its host is localhost and its
     * isRunServerWithWorkspaceResources attribute is true; the attribute defaults to false when
     * unset. Every other combination is treated as remote. The cast to the internal Server class
     * gives access to getAttribute with a default.
     */
    public static boolean isServerRemote(IWPServer server){
        if (SocketUtil.isLocalhost(server.getHost()) && 
                (((Server)server.getIServer()).getAttribute("isRunServerWithWorkspaceResources", false))){
            return false;
        }
        return true;
    }
    
    /**
     * The host value first stored in cell is replaced by WPSRemoteAdmin.getCell before it is used.
     * The check is true when <profile>/installedApps/<cell>/<appName>.ear exists; for example,
     * appName "MyApp" looks for MyApp.ear in that cell folder.
     */
    public static boolean isPreDeployed(String appName, IWPServer server){
        String cell = server.getHost();
        
        WPSRemoteAdmin.getInstance();
		cell = WPSRemoteAdmin.getCell(server);
		
        IPath path = new Path(server.getPortalProfileLocation());
        path = path.append(INSTALLLOCATION);
        path = path.append(cell);
        path = path.append(appName.concat(EAR));
        File test = path.toFile();
        if (test.exists()){
            return true;
        }
        return false;
    }

    /**
     * Merges the new, deleted and modified entries into one list; null or empty delta lists add
     * nothing. Only resources of type FILE are examined.
     */
    public static boolean isNeedConfigRepublish(ApplicationDelta delta, int projectTpye){

    	List files = new ArrayList();
    	List tempList = delta.getNewFiles();
    	if (tempList!=null && !tempList.isEmpty()){	
    		files.addAll(tempList);
    	}
    	tempList = delta.getDeletedFiles();
    	if (tempList!=null && !tempList.isEmpty()){
    		files.addAll(tempList);
    	}
    	tempList = delta.getModifiedFiles();
    	if (tempList!=null && !tempList.isEmpty()){
    		files.addAll(tempList);
    	}
    	
    	if (!files .isEmpty()){
    		Iterator itr =files.iterator();
    		while (itr.hasNext()){
    			ApplicationDeltaInfo res = (ApplicationDeltaInfo)itr.next();
    			IFile deltaFile = res.getDeltaFile();
    			
    			if (deltaFile.getType()==IResource.FILE){
    				// File names are lower-cased before comparison, so "Portlet.XML" matches
    				// "portlet.xml".
    				String fileName = deltaFile.getName().toLowerCase();
    				
    				// project type 1: portlet, 4: iWidget
    				if (projectTpye==1){
	    				if (fileName.equals("portlet.xml")){
	    					return true;
	    				}
    				} else if (projectTpye==4){
	    				if (fileName.equals("catalog.xml") || fileName.equals("iwidget.xml")){
	    					return true;
	    				}
    				}
    			}
    		}
    		return false;
    	} else {
    		return false;
    	}
    }
    
    /**
     * Looks first for WebContent/WEB-INF/catalog.xml under the project location, then for
     * WebContent/catalog.xml. It returns the parsed document, or null when neither file exists or
     * reading fails with a logged IOException.
     */
    public static Document getCatalogXmlFile(IVirtualComponent component){
    	String filePath = component.getProject().getLocation().toOSString();
	    
	   	File catalogFile = null;
	   	File f = new File(filePath + File.separator + "WebContent" + File.separator + "WEB-INF" + File.separator + "catalog.xml");
	   	if (f.exists()){
	   		catalogFile = f;
	   	} else {
	   		f = new File(filePath + File.separator + "WebContent" + File.separator + "catalog.xml");
	   		if (f.exists()){
	   			catalogFile = f;
	   		}
	   	}
	   	
	   	Document catalogXmlDoc = null;
	   	if (catalogFile != null) {
      	InputStream stream=null;
      	try {
			stream = new FileInputStream(catalogFile);
			catalogXmlDoc = WPSParserUtil.parseDocument(new InputSource(stream));
		} catch (IOException ioe) {
			WPSCommonCorePlugin.log(IStatus.ERROR, ioe.getMessage(), ioe);
		} finally {
			try{
				stream.close();
			}catch(IOException ioe){
				WPSCommonCorePlugin.log(IStatus.ERROR, ioe.getMessage(), ioe);
			}
		}
   	} 
   	return catalogXmlDoc;
    }
    
}
