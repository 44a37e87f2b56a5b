package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.resource.ClassResourceLoader;
import com.ibm.etools.webservice.rt.resource.ResourceLoader;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.ServiceManager;
import org.apache.soap.server.http.ServerHTTPUtils;

/**
 * GroupManager keeps a list of all active Groups for this WORF context.
 */
public class GroupManager {

  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  /**
   * Name of the attribute in the ServletContext that always holds
   * an instance of GroupManager for this web application context.
   */
  public static final String GROUP_MANAGER_ATTRIBUTE_NAME
    = "worf.group.manager";

  /**
   * URI Prefix: we prepend this to create all service names.
   */
  public static final String NAMESPACE_URI_PREFIX = "http://tempuri.org";

  private ServletContext context;
  private ServiceManager serviceManager;
  private Hashtable name_group = new Hashtable();
  private ResourceLoader loader;
  private SOAPContext soapContext;
  private String namespaceUri;
  private String contextPath;

  private static String currentXsdNamespaceUri;
  private static String currentXsiNamespaceUri;
  static {
    initCurrentNamespaceUris();
  }

  /**
   * Create a GroupManager instance for a given WORF context path.
   */
  public GroupManager (ServletContext context, String contextPath) {
    this.context = context;
    this.contextPath = contextPath;
    soapContext = new SOAPContext();
    ClassLoader cl = ServerHTTPUtils.getServletClassLoaderFromContext (context);
    soapContext.setClassLoader (cl);
    serviceManager = ServerHTTPUtils.getServiceManagerFromContext (context);
    String docRoot = context.getRealPath ("/");
    loader = new ClassResourceLoader (cl, docRoot);
    namespaceUri = new StringBuffer(NAMESPACE_URI_PREFIX)
      .append(contextPath)
      .toString();
  } // GroupManager



  /**
   * Find the Group instance of the given name.
   * Throw an IllegalArgumentException if the Group does not exist.
   */
  public synchronized Group findGroup (String groupName)
    throws IllegalArgumentException
  {
    Group group;
    // The instance lock is already held, so this inner lock only guards against code locking the
    // table directly.
    synchronized (name_group) {
      group = (Group) name_group.get (groupName);
      if (group == null)
        throw new IllegalArgumentException (groupName);
    }
    return group;

  } // findGroup



  /**
   * Get the servlet ServletContext for this WORF context.
   */
  public ServletContext getContext()
  {
    return context;

  } // getContext



  /**
   * Get the context path for this WORF context.
   */
  public String getContextPath()
  {
    return contextPath;

  } // getContextPath



  /**
   * Get the current XSD namespace URI (which varies based
   * on the version of SOAP being used).
   */
  public static String getCurrentXsdNamespaceUri()
  {
    return currentXsdNamespaceUri;

  } // getCurrentXsdNamespaceUri



  /**
   * Get the current XSI namespace URI (which varies based
   * on the version of SOAP being used).
   */
  public static String getCurrentXsiNamespaceUri()
  {
    return currentXsiNamespaceUri;

  } // getCurrentXsiNamespaceUri



  /**
   * Get a GroupManager for a given servlet context and find/instantiate
   * a named Group instance maintained therein.
   *
   * @param  context  The Servlet Context
   * @param  contextPath  The context path for this WORF web application
   * @param  groupName  The group name
   * @param  groupPath  The group path
   * @param  groupClassName  The Group class name, if it has to be instantiated.
   *   Otherwise, ignored.
   *
   * @return the Group object corresponding to the specified name properties.
   */
  public static Group getFromContext (ServletContext context,
    String contextPath, String groupName, String groupPath,
    String groupClassName)
    throws Exception
  {
    GroupManager manager = null;
    // Locking the context means that, within one context, only one GroupManager is ever created
    // and stored. Concurrent first requests all receive the same manager.
    synchronized (context) {
      manager = (GroupManager) context.getAttribute (
        GROUP_MANAGER_ATTRIBUTE_NAME);
      if (manager == null) {
        manager = new GroupManager (context, contextPath);
        context.setAttribute (GROUP_MANAGER_ATTRIBUTE_NAME, manager);
      }
    }
    // Context path and group path are used only when the manager or group is first created. Later
    // calls with different values get the existing objects.
    return manager.getGroup (groupName, groupPath, groupClassName);

  } // getFromContext



  /**
   * Find or initialize the Group with the given parameters.
   */
  public synchronized Group getGroup (String groupName, String groupPath,
    String groupClassName)
    throws Exception
  {
    Group group;
    synchronized (name_group) {
      Group existingGroup = (Group) name_group.get (groupName);
      if (existingGroup == null) {
        // The group class is loaded through the web application's class loader, and it must extend
        // Group.
        Class groupClass = soapContext.loadClass (groupClassName);
        existingGroup = (Group) groupClass.newInstance();
        // The group is registered only after initGroup succeeds. A failure leaves no entry, so the
        // next call retries the creation.
        existingGroup.initGroup (this, groupName, groupPath);
        name_group.put (groupName, existingGroup);
      }
      group = existingGroup;
    }
    return group;

  } // getGroup



  /**
   * Get the ResourceLoader for Web Service Groups (loads from classes).
   */
  public ResourceLoader getLoader()
  {
    return loader;

  } // getLoader



  /**
   * Get the namespace URI prefix for this GroupManager.
   * This is produced when this is instantiated, by appending the context
   * path to NAMESPACE_URI_PREFIX.
   */
  public String getNamespaceUri()
  {
    return namespaceUri;

  } // getNamespaceUri



  /**
   * Get the service manager for this manager.
   */
  public ServiceManager getServiceManager()
  {
    return serviceManager;

  } // getServiceManager



  /**
   * Get the SOAPContext (ContextClassLoader, etc).
   */
  public SOAPContext getSoapContext()
  {
    return soapContext;

  } // getSoapContext



  /**
   * Make sure we know which version of SOAP we are using to set
   * the namespace URIs for XSD and XSI.
   */
  private static void initCurrentNamespaceUris()
  {
    // Reflection is used to read the constants from whichever Apache SOAP library is on the
    // classpath. If a field is missing, the fallback below supplies the 2001 XML Schema
    // namespaces.
    try {
      Class constantsClass = Class.forName ("org.apache.soap.Constants");
      Field xsdField = constantsClass.getField ("NS_URI_CURRENT_SCHEMA_XSD");
      currentXsdNamespaceUri = (String) xsdField.get (null);
      Field xsiField = constantsClass.getField ("NS_URI_CURRENT_SCHEMA_XSI");
      currentXsiNamespaceUri = (String) xsiField.get (null);
    }
    catch (Exception e) {
      e.printStackTrace();
      currentXsdNamespaceUri = "http://www.w3.org/2001/XMLSchema";
      currentXsiNamespaceUri = "http://www.w3.org/2001/XMLSchema-instance";
    }
  } // initCurrentNamespaceUris



  /**
   * Get a list of all initialized Group names.
   */
  public synchronized String[] listGroupNames()
  {
    String[] list = new String[name_group.size()];
    Enumeration e = name_group.keys();
    int i=0;
    while (e.hasMoreElements())
      list[i++] = (String) e.nextElement();
    // Sorting gives a stable alphabetical order, whereas Hashtable key order is unspecified.
    Arrays.sort (list);
    return list;

  } // listGroupNames



  /**
   * Make the full location URI (http://server:port/context).
   */
  public static String makeLocationUri (HttpServletRequest req)
  {
    String contextUri = makeServerUri (req);
    String contextPath = req.getContextPath();
    contextUri = new StringBuffer(contextUri)
      .append(contextPath)
      .toString();
    return contextUri;
  } // makeLocationUri



  /**
   * Make the full server URI (http://server:port).
   */
  public static String makeServerUri (HttpServletRequest req)
  {
    String scheme = req.getScheme();
    String serverName = req.getServerName();
    int serverPort = req.getServerPort();

    String serverUri
      = new StringBuffer(scheme)
        .append("://")
        .append(serverName)
        .toString();
    // The default port is omitted for http on 80 and https on 443. Any other scheme always gets an
    // explicit port.
    if ((scheme.equals ("http") && serverPort != 80) ||
        (scheme.equals ("https") && serverPort != 443)) {
      serverUri = new StringBuffer(serverUri)
        .append(":")
        .append(serverPort)
        .toString();
    }
    return serverUri;
  } // makeServerUri



} // GroupManager
