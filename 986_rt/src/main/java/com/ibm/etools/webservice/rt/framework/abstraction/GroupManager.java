package com.ibm.etools.webservice.rt.framework.abstraction;

import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ResourceLoader;
import com.ibm.etools.webservice.rt.util.GroupContent;
import com.ibm.etools.webservice.rt.util.GroupDirectoryContent;
import com.ibm.etools.webservice.rt.util.ServletMapping;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletContext;

/**
 * The GroupManager manages a collection of groups that are deployed in a servlet context.
 * It locates and loads all of the files required for the given context path.
 *
 */
public class GroupManager
{
  public static final String copyright = "(c) " + "Copyright Sample " + "Vendor 2000, 2002.";

  public static final String GROUP_MANAGER_ATTRIBUTE_NAME = "worf.group.manager";

  public static final String NAMESPACE_URI_PREFIX ="http://tempuri.org";

  protected ServletContext context;			// The servlet context in which the groups are deployed
  protected ServiceManager serviceManager = null;		// The owning service manager, if any
  protected Hashtable name_group = new Hashtable();	// A mapping from names to Group instances

  protected ResourceLoader loader;			// The resource loader for resources in the content
  // directory
  protected String namespaceUri;			// The namespace URI
  protected String contextPath;
  /**
   * Shared by all managers and set once by the static initializer.
   */
  protected static String currentXsdNamespaceUri;
  private static String currentXsiNamespaceUri;

  protected String groupLocation;
  protected ClassLoader groupClassLoader;
  protected GroupDirectoryContent groupDirCon;
  protected ServletMapping servletMapping;
  protected String baseURL;

  static {
    // Fills the XSD and XSI namespace fields when the class is loaded.
    initCurrentNamespaceUris();
  }
      
/**
 * Filled on first use in getServices2 and reused afterwards.
 */
static Class dxxGroupClass;
/**
 * Constructs a GroupManager.
 */
public GroupManager()
{
  super();
  WORFLogger.getLogger().log((short) 4, this, "GroupManager()", "trace entry");

}
/**
 * Base initializer
 */
public void init(ServletContext servletContext, String contextPathFragment,
                 Factory factory) throws WORFRuntimeException
{
  WORFLogger.getLogger().log((short) 4, this, "init(HttpServlet, HttpServletRequest)", "trace entry");

  String strSOAPEngineName = null;

  // A null factory leaves the engine name and the service manager unset.
  if (factory != null)
  {
    strSOAPEngineName = factory.getSOAPEngineName();
    serviceManager = factory.createServiceManager(contextPathFragment);
  }
  context = servletContext;
  contextPath = contextPathFragment;

  // All three use the context's real root path. getRealPath returns null when the container cannot
  // map a path to the file system.
  groupDirCon = new GroupDirectoryContent(servletContext.getRealPath("/"), strSOAPEngineName);
  servletMapping = new ServletMapping(servletContext.getRealPath("/"));
  groupLocation = servletContext.getRealPath("/");

}
/**
 * Finds the group with the given name.
 */
public Group findGroup(String name) throws IllegalArgumentException
{
  WORFLogger.getLogger().log((short) 4, this, "findGroup(String)", "trace entry");

  Group group = (Group) name_group.get(name);
  if (group == null)
    throw new IllegalArgumentException(name);
  return group;
}
/**
 * Returns the manger's context path.
 */
public String getContextPath()
{
  return contextPath;
}

/**
    * Returns the XML Schema namespace corresponding to the default XML Schema
    * version used by WORF.
    *
    * @return the namespace URI for XML Schema
    */

    public static String getCurrentXsdNamespaceUri()
    {
      return currentXsdNamespaceUri;
    }
    
    /**
    * Returns the XML Schema-instance namespace corresponding to the default XML Schema
    * version used by WORF.
    *
    * @return the namespace URI for XML Schema-instance
    */
    public static String getCurrentXsiNamespaceUri()
    {
      return currentXsiNamespaceUri;
    }
/**
 * Finds the group with the given name or if not found, creates an instance of the given
 * class and stores it away.
 */

public Group getGroup (String name, String wsdlContextPath, String groupClassName) throws Exception
{
  WORFLogger.getLogger().log((short) 4, this, "getGroup(String, String, String)", "trace entry");

  Group g = null;

  // The lock and recheck make sure only one thread creates and stores the group for a given name.
  g = (Group) name_group.get(name);
  if (g == null)
    synchronized (name_group)
    {
      g = (Group) name_group.get(name);
      if (g == null)
      {
        // The group is fully initialised before it is put in the table, so another thread's lookup
        // never finds it half set up.
        g = (Group) groupClassLoader.loadClass(groupClassName).newInstance();
        g.initGroup(this, name, wsdlContextPath);
        g.setLocation(groupLocation);
        name_group.put(name, g);
      }
    }

  return (g);
}
/**
 * Finds the group with the given name or if not found, an exception
 * is thrown.
 */
public Group getGroup(String name) throws Exception
{
  WORFLogger.getLogger().log((short) 4, this, "getGroup(String)", "trace entry");

  Group g = null;
  if ((g = (Group) name_group.get(name)) != null)
    return (g);
  else
  {
    throw new Exception(WORFMessages.getMessage("WORF_MSG_046: group not found"));
  }
}
/**
 * Returns the manger's resource loader.
 */
public ResourceLoader getLoader()
{
  return loader;
}
/**
 * Returns the manger's namespace URI (optional).
 */
public String getNamespaceUri()
{
  return namespaceUri;
}
/**
 * Returns the service manager, if any.
 */
public ServiceManager getServiceManager()
{
  return serviceManager;
}




private static void initCurrentNamespaceUris() {
  WORFLogger.getLogger().log((short) 4, "GroupManager", "initCurrentNamespaceUris()", "trace entry");

  try {
    Class consClass = Class.forName("com.ibm.etools.webservice.rt.util.Constants");
    // Read reflectively. If the class or either field is missing, the catch falls back to the 2001
    // XML Schema namespaces.
    currentXsdNamespaceUri = (String) consClass.getField("URI_DEFAULT_SCHEMA_XSD").get(null);
    currentXsiNamespaceUri = (String) consClass.getField("URI_DEFAULT_SCHEMA_XSI").get(null);
  }
  catch (Exception e) {
    WORFLogger.getLogger().log((short) 7, "GroupManager", "initCurrentNamespaceUris", e);
    currentXsdNamespaceUri  = "http://www.w3.org/2001/XMLSchema";
    currentXsiNamespaceUri  = "http://www.w3.org/2001/XMLSchema-instance";
  }
}

/**
 * Lists the names of all of the groups that have been accessed so far in this context.
 */
public synchronized String[] listGroupNames()
{
  WORFLogger.getLogger().log((short) 4, this, "listGroupNames()", "trace entry");

  String names[] = new String[name_group.size()];
  Enumeration msgs = name_group.keys();
  int idx = 0;
  while (msgs.hasMoreElements())
    names[idx++] = (String) msgs.nextElement();
  // Sorted so the listing order does not depend on the table's hash order.
  Arrays.sort(names);
  return names;
}

public String getGroupLocation()
{
  return groupLocation;
}
public List getServices() throws Exception
{
  WORFLogger.getLogger().log((short) 4, "GroupManager", "getServices(HttpServletRequest, HttpServlet, String)", "trace entry");
  return getServices2(null);
}
public List getServicesByGroupName(String groupName) throws Exception
{
  WORFLogger.getLogger().log((short) 4, "GroupManager", "getServicesByGroupname(HttpServletRequest, HttpServlet, String, String)", "trace entry");
  return (getServices2(groupName));
}
/**
 * A null group name rescans the group directory and lists every group. A name with no content
 * yields an empty list. Only groups that have properties and a URL mapping ending in '*'
 * contribute services.
 */
private List getServices2(String groupName) throws Exception
{
  WORFLogger.getLogger().log((short) 4, this, "getServices2(HttpServletRequest, HttpServlet, String)", "trace entry");

  GroupContent gCon = null;
  Object[] gStuff = null;
  LinkedList sTuffs = new LinkedList(); // list of services
  Group grp = null;
  String groupName2 = null;
  boolean hasProperties;
  String[] serviceNames;
  String urlPattern;

  if (groupName == null)
  {
    groupDirCon.updateGroupDirContent();
    gStuff = groupDirCon.getGroupDirContent();

  }
  else
  {
    gCon = groupDirCon.getGroupContent(groupName);
    if (gCon == null)
    {
      return sTuffs;
    }
    gStuff = new Object[1];
    gStuff[0] = gCon;
  }

  String servletPath = null;
for (int i = 0; i < gStuff.length; i++)
  {
    groupName2 = ((GroupContent)gStuff[i]).getName(); 
    hasProperties = ((GroupContent)gStuff[i]).hasProperties();

    if ( hasProperties )
    {
      urlPattern = servletMapping.getURLByString(groupName2);
       if (urlPattern != null && urlPattern.endsWith("*") )
      {
        servletPath = urlPattern.substring( 0 , urlPattern.length() - 1 );
       if ( servletPath.endsWith("/"))
        {
          servletPath = servletPath.substring(0, servletPath.length() - 1);
        }
try
       {
         // Groups are stored under the name with a leading '/' and are always created as DxxGroup.
         grp = getGroup("/" + groupName2, servletPath, (dxxGroupClass == null ? (dxxGroupClass = classForName("com.ibm.etools.webservice.rt.dxx.DxxGroup")) : dxxGroupClass).getName());
         serviceNames = ((GroupContent)gStuff[i]).getGroupContent();

         for (int k = 0; k < serviceNames.length; k++)
         {
           // Each service is prepared before it is fetched; its path has the form
           // "/groups/<group>/<service>".
           grp.prepareService("/groups/" + groupName2 + "/" + serviceNames[k]);

           sTuffs.add(grp.getService("/groups/" + groupName2 + "/" + serviceNames[k]));
         }
       }
      catch (Exception ex1)
      {
        // A failing group is logged and skipped, and any services already added from it stay in
        // the list.
        WORFLogger.getLogger().log((short) 7, this, "getServices2", ex1);
      }
      }
    }
  }
  return sTuffs;

}
public Enumeration getDeployedServices()
{
  return (name_group.elements());
}
public void setBaseURL(String bURL)
{
  baseURL = bURL;
}
public java.lang.String getBaseURL()
{
  return baseURL;
}
/**
 * Turns a missing class into NoClassDefFoundError, so callers need not handle a checked exception.
 */
static Class classForName(String s)
{
  try
  {
    return Class.forName(s);
  }
  catch (ClassNotFoundException classnotfoundexception)
  {
    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
  }
}

    /**
     * Return the server location portion of the given URI.
     * The end result will be <protocol>://<host>, followed by :<port>
     * when the port is not the protocol's default.
     */
    public static String makeServerUri(String uri)
    {
      WORFLogger.getLogger().log((short) 4, "GroupManager", "makeServerUri(HttpServletRequest)", "trace entry");

    	URL urlRequest = null;
      try
      {
        urlRequest = new URL(uri);
      }
      catch (MalformedURLException ex1)
      {
        WORFLogger.getLogger().log((short) 7, "GroupManager", "makeServerUri(HttpServletRequest)", ex1);
        return (null);
      }

      String protocol = urlRequest.getProtocol();
      String host = urlRequest.getHost();
      int port = urlRequest.getPort();

      String uri2 = protocol + "://" + host;

      // -1 means no port was given in the URI
      if (port != -1 && (protocol.equals("http") && port != 80 || protocol.equals("https") && port != 443))
        uri2 += ":" + port;

      return uri2;
    }

    /**
     * Return the server location of the given URI followed by its first path segment.
     */
    public static String makeLocationUri(String url)
    {
      WORFLogger.getLogger().log((short) 4, "GroupManager", "makeLocationUri(HttpServletRequest)", "trace entry");

      String uri2 = GroupManager.makeServerUri(url);
      String basePath = url;

       basePath = basePath.substring(uri2.length());

      String firstSegment = basePath.substring(0, basePath.indexOf("/", 1));
      uri2 = uri2 + firstSegment;

       return uri2;
    }

}
