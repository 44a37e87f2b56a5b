package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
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
 * A Group is used to group a set of web services so they can registered 
 * with the SOAP service manager as a group.
 * The model for a Group is that of a directory that contains web service descriptors and
 * optional shared resources.
 *
 */
public class Group extends ResourceGroup {
	/**
	 * copyright
	 */
	public static final String copyright =
		"(c) Copyright IBM Corporation 2000, 2002.";

	/**
	 * Prefix of every group ID prefix unless a configured namespace URI replaces it for
	 * document-style groups.
	 */
	public static final String ID_PREFIX = "http://tempuri.org";
	
	public static String GROUP_NAMESPACE_URI = "groupNamespaceUri";
	/**
	 * Base of the groups directory within the resource tree.
	 */
	public static final String GROUPS_DIRECTORY = "/groups";

	/**
	 * Name of group properties file.
	 */
	public static final String GROUP_PROPERTIES_FILE = "group.properties";

	/**
	 * Name of imports file.
	 */
	public static final String GROUP_IMPORTS_FILE = "group.imports";

	/**
	 * Name of enableHTTPBindings property.
	 */
	public static final String ENABLE_HTTP_BINDINGS =
		 "enableHTTPBindings";

	/**
	 * Directory of this group in the resource tree, eg: /groups/demo1
	 */
	private String groupDirectory;
	/**
	 * The prefix of any resource id taken from this group,
	 * eg: http://tempuri.org/demo1
	 */
	private String groupIdPrefix;
	/**
	 * The path of this group in the URL, eg: /demo1
	 */
	private String groupPath;
	/**
	 * URI used for services within this group and used
	 * to generate web service IDs used by SOAP listeners.
	 */
	private String namespaceUri;
	/**
	 * The manager of this group.
	 */
	private GroupManager manager;
	
	private ResourceDescriptor propertiesDescriptor;
	/**
	 * Scheme used to load services found using getResourceCache().findResource().
	 */
	private String webServiceScheme;
	/**
	 * The type of web service created using getResourceCache().findResource().
	 */
	private String webServiceType;

	/**
	 * A cached resource for group.imports.
	 */
	private CachedResource importsCachedResource;

	/**
	 * True if this group should use RPC Document style, false otherwise
	 */
	protected boolean documentStyle = false;

	/**
	 * True if this group should use WebFlow wrapping when using RPC style.
	 */
	protected boolean useWrapping = true;

	/**
	 * True if this group should support SOAP bindings
	 */
	private boolean supportSOAPBindings = true;

	/**
	 * True if this group should support HTTP bindings
	 */
	private boolean supportHTTPBindings = true;

	/**
	 * Name of the property for whether or not a group should be
	 * built with RPC Document Style support.
	 */
	public static final String DOCSTYLE = "useDocumentStyle";
	
	private String baseURL;
	private String location;
	/**
	 * True if and only if a namespace URI has been configured for this group.
	 */
	private boolean hasConfiguredNamespaceUri;
	
	/**
	 * Constructor for Group.
	 */
	public Group() {
		baseURL = null;
		hasConfiguredNamespaceUri = false;
	}
	
	/**
	 * Deploy the given deployment descriptor, replacing any deployed one.
	 * @param dd DeploymentDescriptor
	 */
	private void deploy(DeploymentDescriptor dd) throws SOAPException {
        WORFLogger.getLogger().log((short) 4, this, "deploy(DeploymentDescriptor)", "trace entry");
		// Deployment and undeployment are skipped entirely when auto reload is off, so the
		// descriptor is then never handed to the service manager.
		if (isAutoReload()) {
			String id = dd.getQName().toString();
			if (!isDeployed(id)) {
				manager.getServiceManager().deploy(dd);
			} else {
				// An already deployed ID is undeployed first and the call then recurses once. This
				// assumes undeploy removes the ID, otherwise the recursion would not end.
				undeploy(id);
				deploy(dd);
			}
		}
	}
	
	/**
	 * Get deployment descriptor for the given web service id.
	 * @param id String    ID used to find deployment descriptor.
	 * @exception SOAPException
	 * @exception WORFRuntimeException
	 */
	public DeploymentDescriptor getDeploymentDescriptorFromServiceManager(
		String id) throws SOAPException, WORFRuntimeException {
        WORFLogger.getLogger().log((short) 4, this, "getDeploymentDescriptorFromService(String)", "trace entry");
		return manager.getServiceManager().query(id, getGroupName());
	}
	
	/**
	 * Returns the groupPath.
	 * @return String
	 */
	public String getGroupPath() {
		return groupPath;
	}
	
	/**
	 * Get web service SOAPAction header for the given resource path.
	 * @param resource String
	 * @return String
	 * @exception IllegalArgumentException This resource is not in this group
	 * @exception WORFRuntimeException
	 */
	public String getSOAPACTIONFromResource(String resource)
		throws IllegalArgumentException, WORFRuntimeException {
        WORFLogger.getLogger().log((short) 4, this, "getSOAPACTIONFromResource(String)", "trace entry");
		String lastPart = getLocalPathFromResource(resource);
		return groupIdPrefix + lastPart;
	}
	
	/**
	 * Get web service SOAPAction header for the given web service.
	 * @param service WebService
	 * @return String
	 * @exception IllegalArgumentException This resource is not in this group
	 * @exception WORFRuntimeException
	 */
	public String getWebServiceIDFromService(Service service)
		throws IllegalArgumentException, WORFRuntimeException {
        WORFLogger.getLogger().log((short) 4, this, "getWebServiceIDFromService(String)", "trace entry");
		return getSOAPACTIONFromResource(service.getResourceDescriptor().getResource());
	}

	/**
	 * Get the Imports object for this Group. This object keeps track of
	 * what WSDL files have been imported and is maintained in the
	 * group.imports file.
	 * @return Imports    Object specifying what has been imported for this Group
	 * @exception Exception
	 */
	public Imports getImports() throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "getImports()", "trace entry");
		// Reloads group.imports through the cache as needed. Only valid after initGroup has
		// created importsCachedResource.
		return (Imports) importsCachedResource.updateContent(this);
	}
	
	/**
	 * Get the relative path of a resource within this group.
	 * @param resource String
	 * @return String
	 * @exception IllegalArgumentException This resource is not in this group.
	 */
	public String getLocalPathFromResource(String resource)
		throws IllegalArgumentException {
        WORFLogger.getLogger().log((short) 4, this, "getLocalPathFromResource(String)", "trace entry");
		// A null resource, or one outside the group directory, is rejected. This is a plain prefix
		// test, so "/groups/demo10/a" also passes for directory "/groups/demo1".
		if ((resource != null) && resource.startsWith(groupDirectory)) {
			return resource.substring(groupDirectory.length());
		}
		throw new IllegalArgumentException(
			WORFMessages.getMessage(
				"WORF_MSG_053",
				new String[] { resource, groupDirectory }));
	}
	
	/**
	 * Get manager.
	 * @return GroupManager
	 */
	public GroupManager getManager() {
		return manager;
	}
	
	/**
	 * Get namespace uri. Used for WSDL for this group.
	 * @return String
	 */
	public String getNamespaceUri() {
		return namespaceUri;
	}
	
	/**
	 * Gets the propertiesDescriptor.
	 * @return ResourceDescriptor
	 */
	public ResourceDescriptor getPropertiesDescriptor() {
		return propertiesDescriptor;
	}
	
	/**
	 * Get group resource for a given web service ID.
	 * @param id String
	 * @return String
	 * @exception IllegalArgumentException This resource is not in this group
	 */
	public String getResourceFromId(String id)
		throws IllegalArgumentException {
        WORFLogger.getLogger().log((short) 4, this, "getResourceFromId(String)", "trace entry");
		if ((id != null) && id.startsWith(groupIdPrefix)) {
			return groupDirectory + id.substring(groupIdPrefix.length());
		}
		throw new IllegalArgumentException(
			WORFMessages.getMessage(
				"WORF_MSG_049",
				new String[] { id, groupIdPrefix }));
	}
	
	/**
	 * Find a service from its resource descriptor if it
	 * exists in the cache. Note: it does not load the service if
	 * it isn't in the resource cache. (i.e., it must be previously loaded).
	 * @param resource String    Resource string for the service
	 * (see ResourceDescriptor).
	 * @return Service  A service object.
	 * @exception WORFRuntimeException if not found in resource cache.
	 */
	public Service getService(String resource)
		throws WORFRuntimeException {
        WORFLogger.getLogger().log((short) 4, this, "getService(String)", "trace entry");
		CachedResource cr =		getResourceCache().findResource(resource);

        // findResource returns null for a resource never added to the cache; this method does not
        // load it.
        if (cr==null) //check for non-existent resource
			throw new WORFRuntimeException(
				WORFMessages.getMessage("WORF_MSG_127",resource));

		return (Service) cr.getContent();
	}

	/**
	 * Get a service given a web service ID.
	 * @param id String    Web service ID (typically the SOAPACTION).
	 * @return Service  A service object.
	 * @exception WORFRuntimeException if not found in resource cache.
	 */
	public Service getServiceFromID(String id) throws WORFRuntimeException {
        WORFLogger.getLogger().log((short) 4, this, "getServiceFromID(String)", "trace entry");
		return getService(getResourceFromId(id));
	}
	
	/**
	 * The scheme used to load services from the resource group.
	 * @return String
	 */
	public String getWebServiceScheme() {
		return webServiceScheme;
	}
	
	/**
	 * The type of web service in this Group.
	 * @return String
	 */
	public String getWebServiceType() {
		return webServiceType;
	}
	
	/**
	 * Initialize a "group" of ordered files.
	 * @param m GroupManager    Manager controlling this group.
	 * @param g String			Group name.
	 * @param p String			Group path relative to server root. 
	 * @exception Exception
	 */
	public void initGroup(GroupManager m, String g, String p) throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "initGroup(GroupManager, String, String)", "trace entry");
		// The order here matters. groupIdPrefix and groupDirectory must be set before the
		// properties path is built, and the prefix may be overwritten below.
		manager = m;
		groupPath = p;
		// p and g are appended as given, so both are expected to start with "/", for example
		// "/demo1".
		groupIdPrefix = ID_PREFIX + p;
		groupDirectory = GROUPS_DIRECTORY + g;
		/*
		 * First determine the contents of the properties file.
		 * Default: RPC style (not DocumentStyle).
		 */
		String propsName = groupDirectory + "/" + GROUP_PROPERTIES_FILE;
		ResourceLoader loader = manager.getLoader();
		propertiesDescriptor = loader.makeResourceDescriptor(propsName);
		Properties gprops = loadProperties(propertiesDescriptor);

		// Only a case-insensitive "true" enables document style. Any other value leaves RPC style.
		String docStyle = gprops.getProperty(DOCSTYLE);
		if (docStyle != null)
			documentStyle = docStyle.equalsIgnoreCase("true");

		// Without document style, RPC style is required, so the group fails to initialise if the
		// SOAP engine lacks RPC support.
		if (!documentStyle && !Factory.getInstance().doesSupportRPCStyle()) {
			throw new WORFRuntimeException(
				WORFMessages.getMessage("NO_RPC_SUPPORT_BY_SOAP_ENGINE"));
		}

		String httpEnabled = gprops.getProperty(ENABLE_HTTP_BINDINGS);
		if (httpEnabled != null)
			 supportHTTPBindings = 
				 httpEnabled.equalsIgnoreCase("true");

		namespaceUri = gprops.getProperty(GROUP_NAMESPACE_URI);
		// A missing or empty namespace URI falls back to the manager's URI plus the group path,
		// and does not count as configured.
		if ((namespaceUri == null) || (namespaceUri.length() == 0)) {
			namespaceUri = manager.getNamespaceUri() + p;
		}
		else {
			hasConfiguredNamespaceUri = true;
			// Only document-style groups take their ID prefix from the configured namespace. RPC
			// groups keep the tempuri.org prefix.
			if (getDocumentStyle())
				groupIdPrefix = namespaceUri + p;
		}

		// Must run before getResourceCache() is used below, since the cache set-up depends on it.
		initResourceGroup(g, gprops);

		webServiceScheme = "class";
		ResourceCache cache = getResourceCache();
		cache.addResourceLoader(webServiceScheme, loader);
		cache.addContentHandler("imports", new ImportsContentHandler());

		ResourceDescriptor pdesc = getPropertiesDescriptor();
		// group.imports is resolved relative to group.properties, so it lives in the same
		// directory.
		importsCachedResource =
			cache.addResource(
				pdesc.getScheme(),
				pdesc.resolveReference(GROUP_IMPORTS_FILE),
				"imports");

		/*
		 * Get JDBC Accounting option.
		 */
		String jdbcAccounting = gprops.getProperty("JDBCAccounting");
		// Accounting headers are enabled only when the value is "Header", ignoring case. Otherwise
		// jccProperties stays null.
		if (jdbcAccounting != null &&
			jdbcAccounting.compareToIgnoreCase("Header") == 0) {
			jccProperties = new Hashtable();
			WORFLogger.getLogger().log(
				(short) 6,
				null,
				"initGroup(GroupManager, String, String)",
				"JDBC Accounting information enabled - in SOAP header");

			/* 
			 * Get names of header elements used for JDBC accounting.
			 */
			String clientUser = gprops.getProperty("ClientUserHeader");
			// Each header property is optional. A property that is present but malformed throws
			// DADXRuntimeException and aborts initGroup.
			if (clientUser != null)
				jccProperties.put(JCC_DB2_CLIENT_USER, jccHeaderName(clientUser.trim()));
						
			String workstation =
				gprops.getProperty("ClientWorkstationHeader");
			if (workstation != null)
				jccProperties.put(JCC_DB2_CLIENT_WORKSTATION, 
					jccHeaderName(workstation.trim()));
						
			String application =
				gprops.getProperty(
					"ClientApplicationInformationHeader");
			if (application != null)
				jccProperties.put(JCC_DB2_CLIENT_APPLICATION_INFO,
					jccHeaderName(application.trim()));

			String accounting =
				gprops.getProperty(
					"ClientAccountingInformationHeader");
			if (accounting != null)
				jccProperties.put(JCC_DB2_CLIENT_ACCOUNTING_INFO,
					jccHeaderName(accounting.trim()));
		}
		return;
	}

	public static String JCC_DB2_CLIENT_USER = 
		"DB2ClientUser";
	public static String JCC_DB2_CLIENT_WORKSTATION =
		"DB2ClientWorkstation";
	public static String JCC_DB2_CLIENT_APPLICATION_INFO = 
		"DB2ClientApplicationInformation";
	public static String JCC_DB2_CLIENT_ACCOUNTING_INFO =
		"DB2ClientAccountingInformation";	

	/*
	 * Convert string value of JDBC Accounting header property into a QName,
	 * given as "{namespace}localname".
	 */
	private static QName jccHeaderName(String nsPlusName)
		throws DADXRuntimeException {
		QName headerName = null;
		// Expects "{namespace}localname". For example, "{urn:a}user" gives namespace "urn:a" and
		// local name "user". A value without a leading "{" or without any "}" is rejected.
		if (nsPlusName.length() > 1 && nsPlusName.charAt(0) == '{') {
			int rCurly = nsPlusName.lastIndexOf('}');
			if (rCurly > 0) {
				String namespace = nsPlusName.substring(1, rCurly);
				// This test always holds, so "{urn:a}" is accepted with an empty local name.
				if (nsPlusName.length() > rCurly) {
					String localname = nsPlusName.substring(rCurly + 1);
					headerName = new QName(namespace, localname);
				}
			}
		}
		if (headerName == null)
			throw new DADXRuntimeException(
				WORFMessages.getMessage("WORF_MSG_076", nsPlusName));
		return headerName;
	}
	
	/**
	 * JCC properties, used to define headers for SOAP header processing. 
	 * Defining the properties turns on processing and defines the names
	 * of header elements (as QName) within a specific namespace for user, 
	 * workstation, application and accounting.
  	 */
	private Hashtable jccProperties = null;

	public Hashtable getJCCProperties() {
		return jccProperties;
		}

	/**
	 * Check if web service with given id is already deployed.
	 * @param id String
	 * @return boolean
	 */
	private boolean isDeployed(String id) {
        WORFLogger.getLogger().log((short) 4, this, "isDeployed(String)", "trace entry");
		return manager.getServiceManager().isDeployed(id, getGroupName());
	}
	
	/**
	 * Load properties from a ResourceDescriptor.
	 * @param descriptor ResourceDescriptor
	 * @return Properties
	 */
	public static Properties loadProperties(ResourceDescriptor descriptor)
		throws Exception {
        WORFLogger.getLogger().log((short) 4, "Group", "loadProperties(ResourceDescriptor)", "trace entry");
		Properties p = new Properties();
		// If getResourceAsStream returns null, Properties.load throws NullPointerException. If
		// load fails, the stream is left open.
		InputStream istream = null;
		istream = descriptor.getResourceAsStream();
		p.load(istream);
		if (istream != null) istream.close();
		return p;
	}
	
	/**
	 * Make an absolute url from a relative one.
	 *
	 * @param baseURL base of URL that is the same as the request to this service.
	 * @param s String that can be a relative or absolute URL.
	 * @return String String as an absolute URL (not relative)
	 */
	public String makeAbsoluteUrl(String baseURL, String s) { 
        WORFLogger.getLogger().log((short) 4, this, "makeAbsoluteUrl(HttpServketRequest, String)", "trace entry");
		if (s == null) return null;
		
		/*
		 * we need to convert relative URLs into absolute URLs
		 */
		if (s.startsWith("../../")) {
			return (
				GroupManager.makeServerUri(baseURL)
					+ s.substring("../..".length()));
		}
		// "../" resolves against the manager location URI, without the group path.
		if (s.startsWith("../")) {
			return (
				GroupManager.makeLocationUri(baseURL)
					+ s.substring("..".length()));
		}
		// An empty string throws StringIndexOutOfBoundsException here. A leading "/" is resolved
		// under this group's location, which does include the group path.
		if (s.charAt(0) == '/') {
			return makeLocationUri(baseURL) + s;
		}
		return s;
	}

	/**
	 * Make an absolute url from a relative one.
	 *
	 * @param req HttpServletRequest request to this service.
	 * @param s String that can be a relative or absolute URL.
	 * @return String String as an absolute URL (not relative)
	 */
	public String makeAbsoluteUrl(HttpServletRequest req, String s) { 
		return makeAbsoluteUrl(ServiceInvoker.makeBaseURL(req, false), s);
	}

	/**
	 * Make an absolute URI with the group path.
	 * @param url base of URL that is the same as the request to this service.
	 */
	public String makeLocationUri(String url) {
        WORFLogger.getLogger().log((short) 4, this, "makeLocationUri(HttpServletRequest)", "trace entry");
		String someServerUri = GroupManager.makeLocationUri(url);
		return someServerUri + groupPath;
	}

	/**
	 * Prepare a service for use. The service is reloaded depending on the 
	 * reload policy and the service's resource.
	 * @param resource
	 * @return webServiceId
	 */
	public synchronized String prepareService(String resource)
		throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "prepareService(String)", "trace entry");
		if (resource == null) {
			throw new IllegalArgumentException(
				WORFMessages.getMessage("WORF_MSG_078"));
		}
		
		/*
		 * Look for the service in the local resource cache.
		 */
		ResourceCache cache = getResourceCache();
		// Synchronised so that concurrent requests do not both add and deploy the same resource.
		CachedResource cResource = cache.findResource(resource);
		
		/*
		 * Not found, first time. Create and deploy web service.
		 */
		if (cResource == null) {
			/*
			 * Create a CachedResource and place in cache.
			 */
			cache.addResource(getWebServiceScheme(), resource, getWebServiceType());
			/*
			 * Either replace and deploy or just deploy.
			 */
			return replaceService(null, resource);
		} else {
			/*
			 * Service found, now check if we should reload.
			 */
			String qName = null;
			// Checking for expiry may refresh the cached state under the group reload policy, so
			// it is done before reading the content.
			boolean expired = cResource.updateExpired(getReloadPolicy());
			Service service = (Service)cResource.getContent();
			
			if (!expired) {
				/*
				 * No -- return the existing web service ID.
				 */
				return service.getDeploymentDescriptor().getQName().toString();
			} else {
				/*
				 * Yes -- undeploy existing if any and deploy the new one.
				 */
				if (service != null) {
					// A null service means nothing was loaded before, so there is nothing to
					// undeploy.
					qName = service.getDeploymentDescriptor().getQName().toString();
				}
				return replaceService(qName, resource);
			}
		}
	}
	
	/**
	 * Get the XSD for the given resource. Not supported by this group;
	 * always throws ResourceNotFoundException.
	 */
	public String getXsdForResource(String resource) throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "getXsdForResource(String)", "trace entry");
		throw new ResourceNotFoundException(resource);
	}
	
	/**
	 * Replace the given web service ID with a new ID formed from the
	 * supplied resource.
	 * @param qName String    qName of web service to undeploy.
	 * @param resource String
	 * @return String    qName of the deployed web service, or null.
	 */
	private synchronized String replaceService(String qName, String resource)
		throws Exception {
        WORFLogger.getLogger().log((short) 4, this, "replaceService(String, String)", "trace entry");
		/*
		 * If there is any existing one that needs to be removed, do it now.
		 */
		if (qName != null) {
			// The old ID is undeployed before the new content is loaded. If loading fails, the
			// service is left undeployed.
			undeploy(qName);
		}
		/*
		 * If there isn't a new one to create (because the caller simply wants
		 * to undeploy an existing web service, then we're done).
		 */
		if (resource == null) {
			return null;
		}
		/*
		 * Deploy the web Service specified by the resource.
		 * Have Service get the deployment descriptor.
		 */
		CachedResource cResource = getResourceCache().findResource(resource);
		// Assumes the resource is already in the cache. Callers add it first, otherwise cr is
		// null.
		Service service = (Service)cResource.updateContent(this);
		
		DeploymentDescriptor descriptor = service.getDeploymentDescriptor();
		deploy(descriptor);
		return descriptor.getQName().toString();
	}
			
	/**
	 * Set the scheme used to load services.
	 * @param webServiceScheme String
	 */
	public void setWebServiceScheme(String webServiceScheme) {
		this.webServiceScheme = webServiceScheme;
	}
	
	/**
	 * Set the type of web service in this group.
	 * @param webServiceType String
	 */
	public void setWebServiceType(String webServiceType) {
		this.webServiceType = webServiceType;
	}
	
	/**
	 * Undeploy the web services with given id.
	 * @param id String
	 */
	private void undeploy(String id) throws SOAPException {
        WORFLogger.getLogger().log((short) 4, this, "undeploy(String)", "trace entry");
		if ((isAutoReload()) && isDeployed(id))
			manager.getServiceManager().undeploy(id, getGroupName());
	}
	
	/**
	 * Get documentStyle.
	 * @return boolean
	 */
	public boolean getDocumentStyle() {
		return documentStyle;
	}

	/**
	 * Get location.
	 * @return String
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * Set the location for the web service.
	 * @param aLocation String
	 */
	public void setLocation(String aLocation) {
		location = aLocation;
	}

	/**
	 * Set 'supportSOAPBindings'
	 * @param boolean
	 */
	public void setSupportSOAPBindings(boolean s) {
		supportSOAPBindings = s;
	}

	/**
	 * Set 'supportHTTPBindings'
	 * @param boolean
	 */
	public void setSupportHTTPBindings(boolean s) {
		supportHTTPBindings = s;
	}

	/**
	 * Set 'useWrapping'
	 * @param boolean
	 */
	public void setUseWrapping(boolean wrapping) {
		useWrapping = wrapping;
	}

	public boolean getSupportSOAPBindings() {
		return supportSOAPBindings;
	}

	public boolean getSupportHTTPBindings() {
		return supportHTTPBindings;
	}

	public boolean getUseWrapping() {
		return useWrapping;
	}
	
	/**
	 * Get server-specific base URL for group.
	 * @return String
	 */
	public String getBaseURL() {
		return getManager().getBaseURL() + groupPath;
	}
	

	/**
	 * Returns the groupIDPrefix.
	 * @return String
	 */
	public String getGroupIDPrefix() {
		return groupIdPrefix;
	}

	/**
	 * True if and only if a namespace URI has been configured for this group.
	 * @return boolean	 true if a namespace URI is configured for the group.
	 */
	public boolean hasConfiguredNamespaceUri() {
		return hasConfiguredNamespaceUri;
	}

}
