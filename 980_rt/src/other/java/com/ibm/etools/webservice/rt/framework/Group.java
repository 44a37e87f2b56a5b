package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.CachedResource;
import com.ibm.etools.webservice.rt.resource.ResourceCache;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceGroup;
import com.ibm.etools.webservice.rt.resource.ResourceLoader;
import com.ibm.etools.webservice.rt.resource.ResourceNotFoundException;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xml.Imports;
import com.ibm.etools.webservice.rt.xml.ImportsContentHandler;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;

/**
 * Every group is a resource group, which provides a set
 * of common-to-all-groups characteristics of a group.  However,
 * certain characteristics change from group to group, so this class
 * provides a generic framework for getting at what we need to do stuff.
 *
 */
public class Group extends ResourceGroup
{
	public static final String 
	copyright = "(c) Copyright Sample Vendor 2000, 2002.";
	public static final String ID_PREFIX = "http://tempuri.org";
	public static String GROUP_NAMESPACE_URI = "groupNamespaceUri";
	public static final String GROUPS_DIRECTORY = "/groups";
	public static final String GROUP_PROPERTIES_FILE = "group.properties";
	public static final String GROUP_IMPORTS_FILE = "group.imports";
	public static final String ENABLE_HTTP_BINDINGS = "enableHTTPBindings";

	// private fields
	private String groupDirectory;
	private String groupIdPrefix;
	private String groupPath;
	private String namespaceUri;
	private GroupManager manager;
	private ResourceDescriptor propertiesDescriptor;
	private String webServiceScheme;
	private String webServiceType;	// resource type optionally passed to loader
	private CachedResource importsCachedResource;
	protected boolean documentStyle = false;
	protected boolean useWrapping = true;
	private boolean supportSOAPBindings = true;
	private boolean supportHTTPBindings = true;


	/**
	 * Deploys a service descriptor.
	 */
	private void deploy(DeploymentDescriptor dd)
		throws SOAPException
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "deploy(DeploymentDescriptor)", "trace entry");

		// Deployment happens only under auto reload; otherwise this returns without touching the
		// service manager. A descriptor whose qname is already deployed is undeployed first. The
		// recursive call then deploys it once isDeployed reports false.
		if (isAutoReload())
		{
			String qname = dd.getQName().toString();
			if (!isDeployed(qname))
				manager.getServiceManager().deploy(dd);
			else //DEPLOYMENT HAS CHANGED 
			{
				undeploy(qname);
				deploy(dd);
			}
		}
	}   

	/**
	 * Find a webservice  deployment descriptor
	 */
	public DeploymentDescriptor getDeploymentDescriptorFromServiceManager(String resource)
		throws SOAPException, WORFRuntimeException
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "getDeploymentDescriptorFromService(String)", "trace entry");
			
		return manager.getServiceManager().query(resource, this.getGroupName());
	}

	/**
	 * Return the HTTP path that indexes this group.
	 */
	public String getGroupPath()
	{	return groupPath;
	}

  /**
   * Get the SOAP ACTION for a resource.
   *
   * @param resource The local path to the resource, relative to this group
	 * @exception IllegalArgumentException
   */
	public String getSOAPACTIONFromResource(String resource)
		throws IllegalArgumentException, WORFRuntimeException
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "getSOAPACTIONFromResource(String)", "trace entry");
			
		String resourcePath = getLocalPathFromResource(resource);
		return groupIdPrefix + resourcePath;
	}
	
	public String getWebServiceIDFromService(Service service)
		throws IllegalArgumentException, WORFRuntimeException
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "getWebServiceIDFromService(String)", "trace entry");
		String sFile = service.getResourceDescriptor().getResource();
		return getSOAPACTIONFromResource(sFile);
  }

	/**
	 * Return the set of imports specified with this Group.
	 */
	public Imports getImports()
		throws Exception
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "getImports()", "trace entry");
			
		// Only valid after initGroup has registered importsCachedResource; each call goes through
		// updateContent on that cached group.imports resource.
		return (Imports)importsCachedResource.updateContent(this);
	}
	
	/**
	 * Convert a resource to the tail-end of its resource-name.
	 *
	 * <code>getLocalPathFromResource</code> is the inverse function of
	 * <code>getResourceFromId</code>, which takes a Web Service Identifier and
	 * funnels it into the group.
	 *
	 * @param resource Resource Name
	 * @exception IllegalArgumentException
	 */
	public String getLocalPathFromResource(String resource)
		throws IllegalArgumentException
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "getLocalPathFromResource(String)", "trace entry");
			
		// This is the inverse of getResourceFromId and strips groupDirectory, so
		// "/groups/g/a.dadx" becomes "/a.dadx". A null resource, or one outside the group
		// directory, throws IllegalArgumentException.
		if ((resource != null) && (resource.startsWith(groupDirectory)))
			return resource.substring(groupDirectory.length());
		else
		{
			String[] args = new String [] { resource, groupDirectory };
			throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_053",args));
		}
	}
	
	public GroupManager getManager() {
		return manager;
	}

	/**
	 * Return the namespace Uri for this group.
	 */
	public String getNamespaceUri()
	{	return namespaceUri;
	}

	/**
	 * Return the location of this groups WebService Properties
	 */
	public ResourceDescriptor getPropertiesDescriptor()
	{	return propertiesDescriptor;
	}
	
	/**
		 * Convert a Web Service Identifier into a Resource Name for this group.
		 *
		 * <code>getResourceFromId</code> is the inverse of
		 * <code>getLocalPathFromResource</code>
		 *
		 * @param webServiceId
		 * @exception IllegalArgumentException
		 */
	public String getResourceFromId(String webServiceId)
		throws IllegalArgumentException
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "getResourceFromId(String)", "trace entry");
			
		if ((webServiceId != null) && (webServiceId.startsWith(groupIdPrefix)))
		{
			return groupDirectory + webServiceId.substring(groupIdPrefix.length());
		}
		else
		{
			String[] args = new String [] { webServiceId, groupIdPrefix };
			throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_049",args));
		}
	}

	public Service getService(String resourceName)
			throws WORFRuntimeException
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "getService(String)", "trace entry");
			
		ResourceCache cache = this.getResourceCache();
		// Only looks in the cache. A resource that prepareService has not yet added is reported as
		// a WORFRuntimeException rather than loaded.
		CachedResource	resource  = cache.findResource(resourceName) ;
		if( resource == null )
			throw new WORFRuntimeException(WORFMessages.getMessage("WORF_MSG_127",resourceName));
		return (Service) resource.getContent();
	}

	public Service getServiceFromID(String serviceName)
		throws WORFRuntimeException
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "getServiceFromID(String)", "trace entry");
			
		return getService(getResourceFromId(serviceName));
	}

	/**
	 * Return the protocol scheme for the web services prepared in this group.
	 */
	public String getWebServiceScheme()
	{	return webServiceScheme;
	}

	/**
	 * Return the optional type argument for the web services prepared in this group.
	 */
	public String getWebServiceType()
	{	return webServiceType;
	}
	/**
	 * This method should be called right after an empty Group object is constructed
	 * to initialize the Group.
	 */
	public void initGroup(GroupManager manager, String webServicePrefix, String groupPath)
		throws Exception
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "initGroup(GroupManager, String, String)", "trace entry");
			
		// initialize fields
		this.manager = manager;
		this.groupPath = groupPath;
		// This is the default id prefix. With document style and a configured namespace URI it is
		// replaced below.
		this.groupIdPrefix = ID_PREFIX + groupPath;
		// Example: webServicePrefix "/g" gives groupDirectory "/groups/g". Ids and resource names
		// are translated between groupIdPrefix and this directory.
		this.groupDirectory = GROUPS_DIRECTORY + webServicePrefix;
		
		// load the group properties
		String groupPropertiesFile = groupDirectory + "/" + GROUP_PROPERTIES_FILE;
		ResourceLoader loader = manager.getLoader();
		this.propertiesDescriptor = loader.makeResourceDescriptor(groupPropertiesFile);
		Properties props = loadProperties(propertiesDescriptor);
		
		// Document style is read before the namespace step because that step consults
		// getDocumentStyle. Any value other than "true" (in any case) sets false, and an absent
		// key keeps the default.
		String format = props.getProperty( Group.DOCSTYLE);
		if( format != null)
			documentStyle = format.equalsIgnoreCase("true");
		
		format = props.getProperty(ENABLE_HTTP_BINDINGS);
		
		if( format != null)
			supportHTTPBindings = format.equalsIgnoreCase("true");	
			
		//
		// set the namespaceUri based on the prefixes
		namespaceUri = props.getProperty(GROUP_NAMESPACE_URI);
		if (namespaceUri == null || namespaceUri.length() == 0)
			namespaceUri = manager.getNamespaceUri() + groupPath;
		else
		{
			hasConfiguredNamespaceUri = true;
			if (getDocumentStyle())
				groupIdPrefix = namespaceUri + groupPath;
		}

		// initialize reload policy
		initResourceGroup(webServicePrefix, props);

		// set the web services scheme, which indicates how
		// the WebService will be prepared.
		webServiceScheme = "class" ;

		// initialize the resourceCache
		ResourceCache rc = getResourceCache();
		rc.addResourceLoader(webServiceScheme, loader);
		
		// The type name "imports" passed to addResource below selects this handler.
		rc.addContentHandler("imports", new ImportsContentHandler()); 
		
		// register the group imports and recompute
		ResourceDescriptor descriptor = getPropertiesDescriptor();
		// group.imports is resolved against the location of group.properties.
		importsCachedResource = rc.addResource(
			descriptor.getScheme(),
			descriptor.resolveReference(GROUP_IMPORTS_FILE),
			"imports");
		
		//Load up the JDBC Accounting information from the Properties File
		String jdbcAccounting = props.getProperty("JDBCAccounting"); 
		// Accounting headers are read only when JDBCAccounting is "Header" in any case; otherwise
		// jccProperties stays null and getJCCProperties returns null. Each header value that is
		// present must parse in jccHeaderName, or initGroup fails.
		if (jdbcAccounting != null  &&  jdbcAccounting.compareToIgnoreCase("Header") == 0) {
			jccProperties = new Hashtable();
			logger = WORFLogger.getLogger();
			logger.log((short) 6, null, "initGroup(GroupManager, String, String)",
					"JDBC Accounting information enabled - in SOAP header");
			String v;
			if (( v = props.getProperty("ClientUserHeader")) != null) {
				jccProperties.put(JCC_DB2_CLIENT_USER, jccHeaderName(v.trim()));
			}
			if (( v = props.getProperty("ClientWorkstationHeader")) != null) {
				jccProperties.put(JCC_DB2_CLIENT_WORKSTATION, jccHeaderName(v.trim()));
			}
			if (( v = props.getProperty("ClientApplicationInformationHeader")) != null) {
				jccProperties.put(JCC_DB2_CLIENT_APPLICATION_INFO, jccHeaderName(v.trim()));
			}
			if (( v = props.getProperty("ClientAccountingInformationHeader")) != null) {
				jccProperties.put(JCC_DB2_CLIENT_ACCOUNTING_INFO, jccHeaderName(v.trim()));
			}
		}

	}

	private static javax.xml.namespace.QName jccHeaderName(String vname) throws DADXRuntimeException {
		javax.xml.namespace.QName qname = null;
		// Parses "{uri}local" notation, so "{urn:acct}user" gives namespace "urn:acct" and local
		// name "user". A value that is a single character, does not start with '{', or has no
		// later '}' throws DADXRuntimeException.
		if (vname.length() > 1 && vname.charAt(0) == '{') {	// must not be empty and start with '{'
			int end = vname.lastIndexOf('}');
			if (end > 0) {	// must also be greater than zero
				String uri = vname.substring(1,end);
				if (vname.length() > end) {	// must also have local-name
					String lname = vname.substring(end+1);
					qname = new javax.xml.namespace.QName(uri, lname);
				}
			}
		}
		if (qname == null) {			
			throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_076", vname));
		}
		return qname;
	}

	// JDBCAccounting properties Hashtable
	private Hashtable jccProperties = null;
	
	public Hashtable getJCCProperties() {
		return jccProperties;
	}
	
	public static String JCC_DB2_CLIENT_USER = "DB2ClientUser";
	public static String JCC_DB2_CLIENT_WORKSTATION = "DB2ClientWorkstation";
	public static String JCC_DB2_CLIENT_APPLICATION_INFO = "DB2ClientApplicationInformation";
	public static String JCC_DB2_CLIENT_ACCOUNTING_INFO = "DB2ClientAccountingInformation";


	/**
	 * Determine if a service has been deployed.
	 */
	private boolean isDeployed(String serviceName)
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "isDeployed(String)", "trace entry");
			
		return manager.getServiceManager().isDeployed(serviceName, getGroupName());
	}

	/**
	 * Load the properties of the WebService group.  These properties
	 * define the web service group being accessed
	 */
	public static Properties loadProperties(ResourceDescriptor propertiesDescriptor)
		throws Exception
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, "Group", "loadProperties(ResourceDescriptor)", "trace entry");
			
		Properties props = new Properties();
		InputStream s = null;
		s = propertiesDescriptor.getResourceAsStream();
		props.load(s);
		if (s != null)
		{
			s.close();
		}
		return props;
	}

	/**
	 * Resolve a partial URL against the server, location or group URI of the request.
	 */
	public String makeAbsoluteUrl(HttpServletRequest req, String partUrl)
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "makeAbsoluteUrl(HttpServketRequest, String)", "trace entry");
			
		// Null stays null. "../../x" becomes the server URI + "/x" and "../x" becomes the location
		// URI + "/x", because the substring keeps the leading '/'. A path starting with '/' is
		// placed under this group's location; anything else is returned unchanged.
		if (partUrl == null) {
			return null;
		}
		else if (partUrl.startsWith("../../")) {
			return GroupManager.makeServerUri(req) + partUrl.substring(("../.." ).length());
		}
		else if (partUrl.startsWith("../")) {
			return GroupManager.makeLocationUri(req) + partUrl.substring(("..").length());
		}
		else if (partUrl.charAt(0) == '/') {
			return makeLocationUri(req) + partUrl;
		}
		else return partUrl;
	}

	/**
	 * Extract from an HttpServletRequest a URI pointing to the root of this group.
	 */
	public String makeLocationUri(HttpServletRequest req)
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "makeLocationUri(HttpServletRequest)", "trace entry");
				
		String locationUri = GroupManager.makeLocationUri(req);
		return locationUri + groupPath;
	}
	/**
	 * Enables a service with the given name to be deployed, and return the 
	 * QName of the prepared service, if prepared successfully.
	 */
	public synchronized String prepareService(String resourceName)
		throws Exception
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "prepareService(String)", "trace entry");
			
		// Synchronized on the group, like replaceService, so lookup, cache insertion and
		// deployment for one group run one at a time.
		if (resourceName == null)
			throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_078"));
	
		// retrieve the cached service		
		ResourceCache cache = getResourceCache();
		CachedResource descriptor = cache.findResource(resourceName);
			
		// if the descriptor has not yet been prepared, do it now.
		if (descriptor == null)
		{
			// On the first request the resource is registered under the group scheme and type,
			// then loaded and deployed with nothing to undeploy.
			cache.addResource(getWebServiceScheme(), resourceName, getWebServiceType());
			return replaceService(null, resourceName);
		}
		
		// if the descriptor has expired, and should be updated
		boolean replace = descriptor.updateExpired(getReloadPolicy());

		// if this descriptor should not be reloaded, simply deploy it
		Service webservice = (Service) descriptor.getContent();
		// Content that has not expired keeps its current deployment; its qname is returned without
		// redeploying.
		if (replace == false)
			return webservice.getDeploymentDescriptor().getQName().toString();

		// update service with new version...compute the old qname of the service
		// to replace...then replace with the new qname of the service.
		String oldQNameString = null;
		if (webservice != null)	
			oldQNameString = webservice.getDeploymentDescriptor().getQName().toString();
			
		// The old qname is undeployed before the reloaded content is deployed, because the new
		// version may carry a different qname.
		return replaceService(oldQNameString, resourceName);
	}

	public String getXsdForResource(String resourceName)
		throws Exception
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "getXsdForResource(String)", "trace entry");
			
			throw new ResourceNotFoundException(resourceName);
	}

  /**
	 * Replaces a service with a newer version by undeploying the old one
	 * and deploying the updated one through the service manager.
	 */
	private synchronized String replaceService(String oldQNameString, String resourceName)
		throws Exception
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "replaceService(String, String)", "trace entry");
		
		// The old deployment is removed first. A null resourceName then ends after the undeploy
		// and returns null.
		if (oldQNameString != null)
			undeploy(oldQNameString);

		if (resourceName == null)
			return null;

		// update the service
		ResourceCache cache = getResourceCache();
		CachedResource rd = cache.findResource(resourceName);
		// updateContent reloads the content through this group before it is deployed.
		Service service = (Service) rd.updateContent(this);

		// deploy it; this throws an exception if it fails
		DeploymentDescriptor dd = service.getDeploymentDescriptor();
		deploy(dd);
		return dd.getQName().toString();
	}

	/**
	 * Set the protocol scheme for the web services prepared in this group.
	 */
	public void setWebServiceScheme(String string)
	{	webServiceScheme = string;
	}

	/**
	 * Set the optional type argument for the web services prepared in this group.
	 */
	public void setWebServiceType(String string)
	{	webServiceType = string;
	}
	
	/**
	 * Undeploy a service with a service name.
	 */
	private void undeploy(String serviceName)
		throws SOAPException
	{
		WORFLogger logger = WORFLogger.getLogger();
		logger.log((short) 4, this, "undeploy(String)", "trace entry");
						
		if (isAutoReload() && isDeployed(serviceName))
			manager.getServiceManager().undeploy(serviceName, getGroupName());
	}

	//
	// Location of the host that deployed this group.
	//
	private String location;
	
	/** Returns the documentStyle. */
	public boolean getDocumentStyle()
	{	return documentStyle;
	}

	/** Returns the location. */
	public String getLocation()
	{	return location;
	}

	/** Sets the location. */
	public void setLocation(String location)
	{	this.location = location;
	}


	/** Sets the supportSOAPBindings */
	public void setSupportSOAPBindings(boolean supportSOAPBindings)
	{
		this.supportSOAPBindings = supportSOAPBindings;
	}

	/** Sets the supportHTTPBindings */
	public void setSupportHTTPBindings(boolean supportHTTPBindings)
	{
		this.supportHTTPBindings = supportHTTPBindings;
	}
	
	/** Sets the useWrapping */
	public void setUseWrapping(boolean useWrapping)
	{
		this.useWrapping = useWrapping;
	}
	
		/** Returns the supportSOAPBindings. */
	public boolean getSupportSOAPBindings()
	{	return supportSOAPBindings;
	}
	
	/** Returns the supportHTTPBindings. */
	public boolean getSupportHTTPBindings()
	{	return supportHTTPBindings;
	}

	/** Returns the useWrapping. */
	public boolean getUseWrapping()
	{	return useWrapping;
	}
	public static final String DOCSTYLE = "useDocumentStyle";


	/** Returns the idPrefix. */
	public String getIDPrefix()
	{
		
		return groupIdPrefix;
	}
	
	private boolean hasConfiguredNamespaceUri = false;
	public boolean hasConfiguredNamespaceUri() 
	{	return hasConfiguredNamespaceUri;	}

}
