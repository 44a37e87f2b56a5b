/*
 * Works out which portlets referenced by a portal project cannot be shown on the target server,
 * and records each with a reason code in an XML file under the plugin state location. It can also
 * upload and install a bundled placeholder WAR. createPlaceholderXml is the entry point: it drops
 * the cached lookup maps, gathers one entry per qualifying portlet element from the portal
 * topology, and classifies each against the server content and the workspace. It then writes out
 * only the entries whose code is not ok. Two lazily built static maps from portlet application UID
 * to module are shared by the checks under locks and emptied by a memory listener connected when
 * the class loads.
 */
package com.ibm.etools.portal.server.tools.common.internal;

import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.portlet.PortletInfo;
import com.ibm.etools.portal.internal.portlet.PortletUtil;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.Logger;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.admin.WebSphereJmxConnection;
import com.ibm.etools.portal.server.tools.common.xmlaccess.ServerAppContent;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriter;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.InstallPlaceholderPortletXmlRequest;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.cachecoordinator.MemoryListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.osgi.framework.BundleContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Utility class to help with management of the placeholder application.
 * 
 */
public class PlaceholderManager
{
  public static String PLACEHOLDER_XML = "placeholder.xml";   //$NON-NLS-1$
  
  /**
   * Element and attribute names of the generated XML: a placeholders root holding one portlet
   * element per entry, with uid, name and errorcode attributes.
   */
  public static String PLACEHOLDERS = "placeholders"; //$NON-NLS-1$
  public static String PORTLET      = "portlet";      //$NON-NLS-1$
  public static String UID          = "uid";          //$NON-NLS-1$
  public static String NAME         = "name";         //$NON-NLS-1$
  public static String ERRORCODE    = "errorcode";    //$NON-NLS-1$
  
  /**
   * Parameter names looked up on each topology portlet element in createAllEntries.
   */
  private static final String PORTLET_APP_UID = "portlet-app-uid"; //$NON-NLS-1$
  private static final String TRANSFORMATION_APP_UID = "transformation-app-uid"; //$NON-NLS-1$
  private static final String PORTLET_NAME = "portlet-name";       //$NON-NLS-1$
  private static final String WSRP_PRODUCER_REF = "wsrp-producer-ref"; //$NON-NLS-1$
  
  /**
   * Values written to the errorcode attribute; CODE_OK marks entries that are dropped before the
   * file is written.
   */
  public static String CODE_OK           = "ok";          //$NON-NLS-1$
  public static String CODE_NOEAR        = "noear";       //$NON-NLS-1$
  public static String CODE_UNADDEDEAR   = "unaddedear";  //$NON-NLS-1$
  public static String CODE_NOTONSERVER  = "notonserver"; //$NON-NLS-1$
  

  /**
   * Fixed identifiers of the placeholder application; deployPlaceholder uses the app name and WAR
   * name to locate the bundled resource.
   */
  public static final String PLACEHOLDER_APPNAME               = "rpholder";                                   //$NON-NLS-1$
  public static final String PLACEHOLDER_CONTEXTROOT           = ".rationalplaceholder";                       //$NON-NLS-1$
  public static final String PLACEHOLDER_PORTLETNAME           = "Rational Placeholder";                       //$NON-NLS-1$
  public static final String PLACEHOLDER_WEBAPP_UID            = "rationalplaceholder.RationalPlaceholderPortlet.1bce5ef290.webmod"; //$NON-NLS-1$
  public static final String PLACEHOLDER_PORTLETAPP_UID        = "rationalplaceholder.RationalPlaceholderPortlet.1bce5ef290";        //$NON-NLS-1$
  public static final String PLACEHOLDER_EARNAME               = "rpholder.ear";                               //$NON-NLS-1$
  public static final String PLACEHOLDER_WARNAME               = "rpholder.war";                               //$NON-NLS-1$
  
  
  /**
   * Inner class to manage pluggin memory listener.
   */
  private static class PlaceholderManagerMemoryListner extends MemoryListener
  {
    /**
     * Evaluated once when the listener class initializes; it is null if the plugin instance does
     * not exist yet.
     */
    protected static BundleContext CONTEXT = WPSDebugPlugin.getInstance() != null ? WPSDebugPlugin.getInstance().getBundle().getBundleContext() : null;

    public PlaceholderManagerMemoryListner()
    {
      super();
    }

    /* 
     * Clears the cached portlet maps when memory runs low.
     */
    protected void handleMemoryEvent(Severity severity)
    {
      // The null checks matter because the maps are built lazily and reset to null by
      // createPlaceholderXml; clearing happens under the same locks the lookups use.
      if(associatedPortletMap != null)
      {
        synchronized(associatedPortletMapLock)
        {
          associatedPortletMap.clear();
        }
      }
      if(workspacePortletMap != null)
      {
        synchronized(workspacePortletMapLock)
        {
          workspacePortletMap.clear();
        }
      }
    }
  }
  
  /**
   * Holds one portlet being checked; code starts as CODE_OK and is overwritten by
   * createPlaceholderEntries when a problem is found.
   */
  private static class PlaceholderEntry
  {
    public String uid;
    public String name;
    public String code;
    public IVirtualComponent component;
    public boolean wsrpConsumer;
    
    public PlaceholderEntry(String uid, String name, boolean wsrpConsumer)
    {
      this.uid  = uid;
      this.name = name;
      this.code = CODE_OK;
      this.component = null;
      this.wsrpConsumer = wsrpConsumer;
    }
  }

  /**
   * Cache from portlet application UID to the server's portlet module, built on the first
   * isAssociated call.
   */
  private static Map     associatedPortletMap = null;
  private static String  associatedPortletMapLock = ""; //$NON-NLS-1$

  /**
   * Cache from portlet application UID to the workspace portlet module, built on the first
   * existsInWorkspace call and reused by hasEAR and hasAssociatedEAR.
   */
  private static Map     workspacePortletMap  = null;
  private static String  workspacePortletMapLock = ""; //$NON-NLS-1$
  
  /**
   * Holds the flag from the latest createPlaceholderXml call; createPlaceholderEntries reads it
   * while classifying entries.
   */
  private static boolean requireEars;
  
  static
  {
    // Runs once at class load, so cache clearing on low memory is active before any map is built.
    PlaceholderManagerMemoryListner listener = new PlaceholderManagerMemoryListner();
    listener.connect();
  }
  
  /**
   * Create the placeholder XML configuration file for the given server 
   * content.  If the file is successfully created then get the path, if 
   * there is any content to be placed into it.
   * 
   * @param portal The Portal archive
   * @param wpServer The server (needed to verify existence on the server.
   * @param serverContent The server content.
   * @return True if the placeholder XML file has content.
   */
  public static boolean createPlaceholderXml(
    IVirtualComponent portal, 
    IWPServer         wpServer,
    ServerAppContent  serverContent,
    boolean           requireEars)
  {
    // Resetting both caches to null makes this run rebuild them from the current server and
    // workspace state.
    synchronized(associatedPortletMapLock)
    {
      associatedPortletMap = null;
    }
    synchronized(workspacePortletMapLock)
    {
      workspacePortletMap = null;
    }
    
    PlaceholderManager.requireEars = requireEars;
    // The returned list contains only entries with a non-ok code.
    List entries = createPlaceholderEntries(portal, wpServer, serverContent);

    Document doc = new DocumentImpl();
    Element e = doc.createElement(PLACEHOLDERS);
    doc.appendChild(e);
    
    for(int i = 0; i < entries.size(); i++)
    {
      PlaceholderEntry entry = (PlaceholderEntry) entries.get(i);
      
      Element portletElement = doc.createElement(PORTLET);
      portletElement.setAttribute(UID, entry.uid);
      portletElement.setAttribute(NAME, entry.name);
      portletElement.setAttribute(ERRORCODE, entry.code);
      e.appendChild(portletElement);
    }
    
    // The file is written even when there are no entries, leaving an empty placeholders root.
    IPath path = getPlaceholderXmlPath();
    
    FileOutputStream file;
    try
    {
      file = new FileOutputStream(path.toFile());
      XMLDocumentWriter.write(doc, file);
      file.close();
    }
    catch (IOException e1)
    {
      // A write failure is reported as no content, the same result as an empty list.
      return false;
    }
    
    // Return true if we have content for the placeholder web app.
    if(entries.size() > 0)
      return true;
    
    return false;
  }
  
  public static IPath getPlaceholderXmlPath()
  {
    // The path is the same on every call, so each run overwrites the previous file.
    return WPSDebugPlugin.getInstance().getStateLocation().append(PLACEHOLDER_XML);
  }
  
  private static List createPlaceholderEntries(IVirtualComponent portal, IWPServer wpServer, ServerAppContent serverContent)
  {
    //  Create list of all placeholder entries.
    List entries = createAllEntries(portal);
    
    // Check each portlet for errors.
    for(int i = 0; i < entries.size(); )
    {
      // Classification example: a non-WSRP UID missing from the server and absent from the
      // workspace becomes notonserver. If it is in the workspace and requireEars is false, it
      // stays ok. With requireEars true, it becomes noear when no EAR contains its module, or
      // unaddedear when the module is not on the server.
      PlaceholderEntry entry = (PlaceholderEntry) entries.get(i);
      
      // Only non-WSRP portlets are checked against the server's app areas.
      if(! entry.wsrpConsumer)
      {
        
        // WSRP consumer entries skip every check below, so they always keep CODE_OK and are
        // removed.
        if (! serverContent.containsPortletApp(entry.uid))
        {
          // The portlet does not exist on the server.
          
          // If the portlet exists in the workspace, check deeper.
          if(existsInWorkspace(entry, wpServer))
          {
            // If we care if the portlet is deployed
            // in an EAR or not, verify this.
            if(requireEars)
            {
              // If the portlet does not exist in a 
              // EAR then we have to ignore it.
              if(! hasEAR(entry))
              {
                entry.code = CODE_NOEAR;
              }
              // Else if the project is not associated
              // with this server, we will not be able to
              // install it.
              else if (! hasAssociatedEAR(wpServer, entry))
              {
                entry.code = CODE_UNADDEDEAR;
              }
            }
          }
          else
          {
            entry.code = CODE_NOTONSERVER;
          }
        }
      }
            
      // If the portlet has no errors remove the entry
      // from the list to be installed.  We don't need,
      // need to be told the placeholder is installed.
      if(entry.code.equals(CODE_OK))
      {
        // The index is not advanced after a removal because the next entry shifts into slot i; for
        // codes [ok, noear], index 0 is removed, then noear at index 0 is kept and i becomes 1.
        entries.remove(i);
      }
      else
      {
        i++;
      }
    }
    
    return entries;
  }
  
  private static List createAllEntries(IVirtualComponent portal)
  {
    // Create list of all placeholder entries.
    List entries = new ArrayList();
    // The type passed to getApplicationElements is chosen by a fixed number here; only elements of
    // that type are considered.
    Iterator portletIterator = ProjectUtil.getApplicationElements(portal, ApplicationElementType.get(1)).iterator();
    while(portletIterator.hasNext())
    {
      ApplicationElement portletElement = (ApplicationElement) portletIterator.next();
      
      Iterator params = portletElement.getParameter().iterator();
      String transformationAppUid = null;
      String portletAppUid = null;
      String name = null;
      boolean wsrpConsumer = false;
      // An element yields at most one entry, added as soon as a UID and a name are both known. The
      // break stops the scan, so later parameters are not read.
      while(params.hasNext())
      {
        Parameter param = (Parameter) params.next();
        if(param.getName().equals(PORTLET_APP_UID))
        {
          EList valueList = param.getValue();
          if(valueList != null && valueList.size() > 0)
            portletAppUid = (String) valueList.get(0);
        }
        else if (param.getName().equals(TRANSFORMATION_APP_UID))
        {
          EList valueList = param.getValue();
          if(valueList != null && valueList.size() > 0)
            transformationAppUid = (String) valueList.get(0);
        }
        else if (param.getName().equals(PORTLET_NAME))
        { 
          EList valueList = param.getValue();
          if(valueList != null && valueList.size() > 0)
            name = (String) valueList.get(0);
        }
        else if (param.getName().equals(WSRP_PRODUCER_REF))
        {
          // wsrpConsumer only affects the entry if this parameter comes before the UID and name
          // are complete; with order uid, name, wsrp-producer-ref, the entry is added with false.
          wsrpConsumer = true;
        }
        // The portlet app UID takes priority only when it is already known at this check; with a
        // transformation UID and a name seen first, the entry uses the transformation UID.
        if(portletAppUid != null && name != null)
        {
          entries.add( new PlaceholderEntry(portletAppUid, name, wsrpConsumer));
          break;
        }
        else if(transformationAppUid != null && name != null)
        {
          entries.add( new PlaceholderEntry(transformationAppUid, name, wsrpConsumer));
          break;
        }
      }
    }
    return entries;
  }
  
  private static boolean isAssociated(PlaceholderEntry entry, IWPServer server)
  {
    synchronized(associatedPortletMapLock)
    {
      if(associatedPortletMap == null)
      {
        associatedPortletMap = new HashMap();
        // Only modules attached to the server's IServer are scanned, each portlet's UID mapping to
        // its module; a later module with the same UID replaces the earlier mapping.
        List comps = WPSDebugUtil.getPortletModules(server.getIServer());
        for(int i = 0; i < comps.size(); i++)
        {
          IVirtualComponent comp = (IVirtualComponent) comps.get(i);
          if(PortletArtifactEdit.isValidPortletModule(comp))
          {
            Iterator portlets = PortletUtil.getPortlets(comp).iterator();
            while(portlets.hasNext())
            {
              associatedPortletMap.put(((PortletInfo)portlets.next()).getPortletAppUID(), comp);
            }
          }
        }
      }

      // Runs under the lock, so a concurrent clear or reset cannot happen between building the map
      // and the lookup.
      return associatedPortletMap.containsKey(entry.uid);
    }
  }

  private static boolean existsInWorkspace(PlaceholderEntry entry, IWPServer server)
  {
    synchronized(workspacePortletMapLock)
    {
      if(workspacePortletMap == null)
      {
        workspacePortletMap = new HashMap();
        // Scans every workbench component, not just those on the server. Non-portlet modules are
        // skipped by isValidPortletModule.
        IVirtualComponent[] comps = ComponentUtilities.getAllWorkbenchComponents();
        for(int i=0; i < comps.length; i++)
        {
          IVirtualComponent comp = comps[i];
          if(PortletArtifactEdit.isValidPortletModule(comp))
          {
            Iterator portlets = PortletUtil.getPortlets(comp).iterator();
            while(portlets.hasNext())
            {
              workspacePortletMap.put(((PortletInfo)portlets.next()).getPortletAppUID(), comp);
            }
          }
        }
      }
      return workspacePortletMap.containsKey(entry.uid);
    }
  }
  
  private static boolean hasEAR(PlaceholderEntry entry)
  {
    synchronized(workspacePortletMapLock)
    {
      if(workspacePortletMap == null)
      {
        // Java monitors are re-entrant, so calling existsInWorkspace while already holding
        // workspacePortletMapLock does not block; it fills the map before the lookup.
        existsInWorkspace(entry, null);
      }
      
      IVirtualComponent comp = (IVirtualComponent) workspacePortletMap.get(entry.uid);
      if(comp == null)
        return false;
      
      // A portlet counts as having an EAR when findEAR returns any EAR for its workspace module.
      return WPSDebugUtil.findEAR(comp) != null;
    }
  }
  
  private static boolean hasAssociatedEAR(IWPServer server, PlaceholderEntry entry)
  {
    synchronized(workspacePortletMapLock)
    {
      if(workspacePortletMap == null)
      {
        existsInWorkspace(entry, null);
      }
      
      IVirtualComponent comp = (IVirtualComponent) workspacePortletMap.get(entry.uid);
      if(comp == null)
        return false;
      
      // Compares the workspace module object with the server's module list, so the module must be
      // attached to this server.
      return WPSDebugUtil.getPortletModules(server.getIServer()).contains(comp);
    }
  }

  
  /**
   * Returns the webmod uid of the placeholder portlet web app
   */
  public static String getPlaceholderWebAppUid()
  {
    return PlaceholderManager.PLACEHOLDER_WEBAPP_UID;
  }

  /**
   * Returns the UID of the placeholder portlet application
   */
  public static String getPlaceholderPortletAppUid()
  {
    return PlaceholderManager.PLACEHOLDER_PORTLETAPP_UID;
  }

  /**
   * Returns the application name of the placeholder application.
   */
  public static String getPlaceholderPortletAppName()
  {
    return PlaceholderManager.PLACEHOLDER_APPNAME;
  }

  /**
   * Returns the portlet name for the placeholder portlet.
   */
  public static String getPlaceholderPortletName()
  {
    return PlaceholderManager.PLACEHOLDER_PORTLETNAME;
  }

  /**
   * Returns the context root of the placeholder portlet web app.
   */
  public static String getPlaceholderContextRoot()
  {
    return PlaceholderManager.PLACEHOLDER_CONTEXTROOT;
  }
  
  public static boolean deployPlaceholder(IWPServer wpServer)
  {
    try
    {
      // Looks for the WAR inside the plugin bundle at rpholder/rpholder.war; a missing resource
      // returns false without any server call.
      URL url = WPSDebugPlugin.getInstance().getBundle().getResource(PLACEHOLDER_APPNAME + "/" + PLACEHOLDER_WARNAME);
      if(url == null)
          return false;
      
      InputStream in = url.openStream();
  
      // The WAR is copied to the plugin state location because uploadFile takes a local file.
      IPath warPath = WPSDebugPlugin.getInstance().getStateLocation().append(PLACEHOLDER_WARNAME);
      FileOutputStream out = new FileOutputStream(warPath.toFile());
  
      byte[] buf = new byte[16384];
      int len = in.read(buf);
      // InputStream.read returns -1 at end of stream, which ends the copy loop.
      while(len > 0)
      {
          out.write(buf, 0, len);
          len = in.read(buf);
      }
  
      WebSphereJmxConnection connection = WPSRemoteAdmin.getInstance().generateWebSphereJmxConnection(wpServer);
      // Including the current time in milliseconds gives each upload a different remote file name.
      String remoteFilename = PLACEHOLDER_APPNAME + "." + System.currentTimeMillis() + ".war"; //$NON-NLS-1$
      // The returned URL is the server-side location that the install request points at.
      String warURL = connection.uploadFile(warPath.toFile(), remoteFilename, null, true);
      
      InstallPlaceholderPortletXmlRequest installRequest = new InstallPlaceholderPortletXmlRequest(warURL); 
      installRequest.executeWithLogging(wpServer);  
      
      return true;
    }
    catch(Exception e)
    {
      // Any failure in copying, connecting, uploading or installing is logged at level 2, and the
      // method then returns false.
      Logger.println(2, "deployPlaceholder(): " + e.getMessage());
    }

    return false;
  }
}
