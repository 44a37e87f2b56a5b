/*
 * Keeps the groups of one web application context, keyed by name, and lists the web services they
 * offer. init must run before services are listed: it takes the service manager and engine name
 * from the given factory and builds the group-directory reader and servlet URL mapping from the
 * context's real root path. getServices walks the group directories, creates each group once
 * through getGroup with its URL location, and asks it to prepare and return one service per WSDL
 * name. Static helpers build server and location URIs from a request and expose the default XSD
 * and XSI namespace URIs set when the class loads.
 */
package com.ibm.etools.webservice.rt.framework.abstraction;

import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ResourceLoader;
import com.ibm.etools.webservice.rt.util.GroupContent;
import com.ibm.etools.webservice.rt.util.GroupDirectoryContent;
import com.ibm.etools.webservice.rt.util.ServletMapping;
import com.ibm.etools.webservice.rt.util.WORFMessages;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class GroupManager
{

	public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

	public static final String GROUP_MANAGER_ATTRIBUTE_NAME =
		"worf.group.manager";

	public static final String NAMESPACE_URI_PREFIX = "http://tempuri.org";

	protected ServletContext context;
	
	protected ServiceManager serviceManager;
	
	/**
	 * Maps a group name ('/' followed by the directory name, as built in getServices2) to its
	 * Group; getGroup with three arguments fills it, and the other lookups only read it.
	 */
	protected Hashtable name_group;
	
	protected ResourceLoader loader;
	
	protected String namespaceUri;
	
	protected String contextPath;
	
	/**
	 * Set once, by the static initializer through initCurrentNamespaceUris.
	 */
	protected static String currentXsdNamespaceUri;

	private static String currentXsiNamespaceUri;
	
	protected String groupLocation;
	
	protected ClassLoader groupClassLoader;
	
	protected GroupDirectoryContent groupDirCon;
	
	protected ServletMapping servletMapping;
	
	public GroupManager()
	{
		serviceManager = null;
		name_group = new Hashtable();
		WORFLogger.getLogger().log( (short) 4, this, "GroupManager()", "trace entry");
	}

	/**
	 * With a null factory, engineName stays null and no service manager is created, so
	 * getServiceManager returns null.
	 */
	public void init(ServletContext context, String contextPath, Factory f) throws WORFRuntimeException
	{
		WORFLogger.getLogger().log( (short) 4, this, "init(HttpServlet, HttpServletRequest)", "trace entry");
		String engineName = null;
		if (f != null)
		{
			engineName = f.getSOAPEngineName();
			serviceManager = f.createServiceManager(contextPath);
		}
		this.context = context;
		this.contextPath = contextPath;
		
		groupDirCon = new GroupDirectoryContent(context.getRealPath("/"), engineName);
		servletMapping = new ServletMapping(context.getRealPath("/"));
		groupLocation = context.getRealPath("/");
	}

	/**
	 * This method may throw an IllegalArgumentException if the group with the
	 * given name cannot be found.
	 */
	public Group findGroup(String name) throws IllegalArgumentException
	{
		WORFLogger.getLogger().log( (short) 4, this, "findGroup(String)", "trace entry");
		Group g = null;
		g = (Group) name_group.get( name );
		if(g == null)
			throw new IllegalArgumentException(name);
		return g;
	}

	public String getContextPath()
	{
		return contextPath;
	}

	public static String getCurrentXsdNamespaceUri()
	{
		return currentXsdNamespaceUri;
	}

	public static String getCurrentXsiNamespaceUri()
	{
		return currentXsiNamespaceUri;
	}
	
	/**
	 * Creates, initializes and caches the group on the first request for a name; later calls with
	 * that name return the cached group and ignore location and className. The check is repeated
	 * under the name_group lock so that concurrent callers create only one instance.
	 * groupClassLoader must be set before a group is created here.
	 */
	public Group getGroup( String name, String location, String className ) throws Exception
	{
		WORFLogger.getLogger().log( (short) 4, this, "getGroup(String, String, String)", "trace entry");
		Group g = null;
		if((g = (Group) name_group.get(name)) == null)
		{
			synchronized(name_group) 
			{
				if((g = (Group) name_group.get(name)) == null)
				{
					g = (Group)(groupClassLoader.loadClass(className).newInstance());
					g.initGroup(this, name, location);
					g.setLocation(groupLocation);
					name_group.put(name, g);
				}
			}
		}
		return g;
	}
	
	public Group getGroup( String name ) throws Exception
	{
		WORFLogger.getLogger().log( (short) 4, this, "getGroup(String)", "trace entry");
		Group g = null;
		if ((g = (Group) name_group.get(name)) == null)
		{
			// Unlike findGroup, an unknown name here produces a checked Exception instead of
			// IllegalArgumentException.
			throw new Exception(WORFMessages.getMessage("WORF_MSG_046: group not found"));
		}
		return g;
	}
	
	public ResourceLoader getLoader()
	{
		return loader;
	}
	
	public String getNamespaceUri()
	{
		return namespaceUri;
	}

	public ServiceManager getServiceManager()
	{
		return serviceManager;
	}
	
	/**
	 * Reads the default XSD and XSI namespace URIs from the Constants class,
	 * falling back to the 2001 schema URIs if that fails.
	 */
	private static void initCurrentNamespaceUris()
	{
		WORFLogger.getLogger().log( (short) 4, "GroupManager", "initCurrentNamespaceUris()", "trace entry");
		try {
			Class c = Class.forName("com.ibm.etools.webservice.rt.util.Constants");
			currentXsdNamespaceUri = (String) c.getField("URI_DEFAULT_SCHEMA_XSD").get(null);
			currentXsiNamespaceUri = (String) c.getField("URI_DEFAULT_SCHEMA_XSI").get(null);
		} catch (Exception e) {
			WORFLogger.getLogger().log(
				(short) 7,
				"GroupManager",
				"initCurrentNamespaceUris",
				e);
			currentXsdNamespaceUri = "http://www.w3.org/2001/XMLSchema";
			currentXsiNamespaceUri = "http://www.w3.org/2001/XMLSchema-instance";
		}
	}
	
	public synchronized String[] listGroupNames()
	{
		WORFLogger.getLogger().log( (short) 4, this, "listGroupNames()", "trace entry");
		// The array is sized from the table, filled with its keys, then sorted, so callers get an
		// alphabetical snapshot.
		String names[] = new String[name_group.size()];
		Enumeration keys;
		int i = 0;
		
		for (keys = name_group.keys(); keys.hasMoreElements();)
		{
			names[i++] = (String) keys.nextElement();
		}
		Arrays.sort(names);
		return names;
	}
	
    public static String makeLocationUri(HttpServletRequest request)
    {
    		WORFLogger.getLogger().log( (short) 4, "GroupManager", "makeLocationUri(HttpServletRequest)", "trace entry");
    	    return makeServerUri(request) + request.getContextPath();
    } 
	
    public static String makeServerUri(HttpServletRequest request)
    {
    	WORFLogger.getLogger().log( (short) 4, "GroupManager", "makeServerUri(HttpServletRequest)", "trace entry");
		String scheme = request.getScheme();
		String server = request.getServerName();
		int port = request.getServerPort();
		String uri = scheme + "://" + server;

		if ((scheme.equals("http") && (port != 80)) ||
			(scheme.equals("https") && (port != 443)))
		{
			uri = uri + ":" + port;
		}
		return uri;	
    }
    
	public String getGroupLocation()
	{
		return groupLocation;
	}
	
	public List getServices() throws Exception
	{
		WORFLogger.getLogger().log( (short) 4, "GroupManager", "getServices(HttpServletRequest, HttpServlet, String)", "trace entry");
		return getServices2(null);		
	}
	
	public List getServicesByGroupName(String groupName) throws Exception
	{
		WORFLogger.getLogger().log( (short) 4, "GroupManager", "getServicesByGroupname(HttpServletRequest, HttpServlet, String, String)", "trace entry");
		return getServices2(groupName);		
	}
	
    /**
     * A null groupName refreshes the directory listing and covers all groups; a name covers only
     * that group, and an unknown name returns an empty list.
     */
    private List getServices2(String groupName) throws Exception
    {
    	WORFLogger.getLogger().log( (short) 4, this, "getServices2(HttpServletRequest, HttpServlet, String)", "trace entry");
		LinkedList result = new LinkedList();
		Group group       = null;
		Object[] groupContents = null;
		
		if (groupName == null)
		{
			groupDirCon.updateGroupDirContent();
			groupContents = groupDirCon.getGroupDirContent();
		}
		else
		{
			GroupContent groupContent = groupDirCon.getGroupContent(groupName);
			if (groupContent == null)
			{
				return result;
			}
			groupContents = new Object[1];
			groupContents[0] = groupContent;
		}
		String  dirName  = null;
	    String  url      = null;
	    String  location = null;		
		for (int i=0; i<groupContents.length; i++)
		{
			dirName = ((GroupContent) groupContents[i]).getName();
			// Directories without properties, or whose servlet mapping is missing or does not end
			// in '*', are skipped and contribute no services.
			if(((GroupContent) groupContents[i]).hasProperties())
			{
				url = servletMapping.getURLByString(dirName);
				if((url != null) && (url.endsWith("*")))
				{
					location = url.substring(0, url.length() - 1);
					if (location.endsWith("/"))
					{
						location = location.substring(0, location.length() - 1);
					}
					group = getGroup('/' + dirName, location, (dxxGroupClass == null ? (dxxGroupClass = classForName("com.ibm.etools.webservice.rt.dxx.DxxGroup")) : dxxGroupClass).getName());
					String[] wsdlNames = ((GroupContent) groupContents[i]).getGroupContent();
			   		for (int y=0; y<wsdlNames.length; y++)
					{
						try
						{
							// A service that fails to prepare or load is logged and left out, so
							// the group's other WSDL files are still listed.
							group.prepareService("/groups/"+dirName+"/"+wsdlNames[y]);
							result.add(group.getService("/groups/"+dirName+"/"+wsdlNames[y]));						
						}
						catch (Exception e)
						{
							 WORFLogger.getLogger().log( (short) 7, this, "getServices2", e);
						}
					}
			 	}
			}
		}
		return result;
	}

	/**
	 * Cached DxxGroup class, looked up once on first use in getServices2.
	 */
	static Class dxxGroupClass;
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException cnfe)
		{
			// A missing class is reported as NoClassDefFoundError, an unchecked error, so callers
			// do not have to handle ClassNotFoundException.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}	

	// Determine the XSD and XSI namespace URIs in use by default.
	static
	{
		initCurrentNamespaceUris();
	}
  
}
