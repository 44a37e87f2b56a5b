package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dad.DadDocument;
import com.ibm.etools.webservice.rt.dad.DadXmlCollectionContentHandler;
import com.ibm.etools.webservice.rt.dad.DadXmlCollectionDocument;
import com.ibm.etools.webservice.rt.dad.XmlCollectionLoader;
import com.ibm.etools.webservice.rt.dtdid.DtdidContentHandler;
import com.ibm.etools.webservice.rt.dtdid.DtdidDocument;
import com.ibm.etools.webservice.rt.dtdid.DtdidLoader;
import com.ibm.etools.webservice.rt.dxx.exec.DxxConnectionFactory;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.nst.NST;
import com.ibm.etools.webservice.rt.nst.NstContentHandler;
import com.ibm.etools.webservice.rt.resource.CachedResource;
import com.ibm.etools.webservice.rt.resource.ConnectionFactory;
import com.ibm.etools.webservice.rt.resource.ResourceCache;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceNotFoundException;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Properties;

/**
 * A DXX group. The group properties file may contain the following properties:
 * <ul>
 * <li> namespaceTable : enables the namespace features
 * <li> enableXmlClob
 * </ul>
 */
public class DxxGroup extends Group {
	public static final String copyright = "(c) Copyright Acme Widgets 2000, 2002.";

	public final static String NAMESPACE_TABLE	=	"namespaceTable";

	public final static String ENABLE_XML_CLOB = "enableXmlClob";

	private  String namespaceTable; // use to enable namespace features
	private  boolean enableXmlClob;

	private NST emptyNst = new NST();

	/**
	 * A cached NST object, kept as a Resource Cache entry so that it is
	 * reloaded when the resource changes.
	 */
	private CachedResource nstCachedResource;

	private ConnectionFactory connectionFactory;

	/**
	 * The DQS services of this group, keyed by group path.
	 */
	private Hashtable theDQSServices = new Hashtable();

	// **********************************************************************
	// Public Methods
	// **********************************************************************

	/**
	 * Get a conection to the database for this group.
	 * @param uid
	 * @return A database connection.
	 */
	public Connection getConnection(Properties uid) throws Exception {
	    WORFLogger.getLogger().log((short) 4, this, "getConnection()", "trace entry");
		// connectionFactory is created in initGroup, and both overloads need that to have run.
		return connectionFactory.getConnection(uid);
	}

	/**
	 * Get a conection to the database for this group.
	 * @param t_userID
	 * @param t_password
	 * @param uid
	 * @return A database connection.
	 */
	public Connection getConnection(String t_userID, String t_password, Properties uid) throws Exception {
	    WORFLogger.getLogger().log((short) 4, this, "getConnection(String t_userID, String t_password)", "trace entry");
		return connectionFactory.getConnection(t_userID, t_password, uid);
	}
	
	/* Get a DadDocument in Resource Cache. The resource adress is specified as the resource.
	 */
	public DadDocument getDadDocument(String t_resource) throws Exception {
	    
	    WORFLogger.getLogger().log((short) 4, this, "getDadDocument(String)", "trace entry");
		DadDocument t_doc;
		ResourceCache t_cache = getResourceCache();
		// The lookup is by resource name only, so an entry first added under another scheme or
		// content handler is returned as it is.
		CachedResource t_res = t_cache.findResource(t_resource);
		if (t_res == null) {
			t_res = t_cache.addResource("class",t_resource,"dad");
		}

		// updateContent brings the cached content up to date with the resource before it is
		// returned.
		t_doc = (DadDocument)t_res.updateContent(this);
		return t_doc;
	}

	/* Get a DadXmlCollectionDocument in Resource Cache. The resource is specified as the base URI of the XML collection. 
	 */
	public DadXmlCollectionDocument getDadDocumentByCollectionName(String t_resource) throws Exception {
	    
	    WORFLogger.getLogger().log((short) 4, this, "getDadDocumentByCollectionName(String)", "trace entry");
		DadXmlCollectionDocument t_doc;
		ResourceCache t_cache = getResourceCache();
		// A new entry is loaded by the xmlCollection loader registered in initGroup.
		CachedResource t_res = t_cache.findResource(t_resource);
		if (t_res == null) {
			t_res = t_cache.addResource("xmlCollection",t_resource,"dadXmlCollection");
		}

		t_doc = (DadXmlCollectionDocument)t_res.updateContent(this);
		return t_doc;
	}
	/* Get a DadXmlCollectionDocument in Resource Cache. The resource is loaded through the "class" scheme.
	 */
	public DadXmlCollectionDocument getDadDocumentByRef(String t_resource) throws Exception {
	    
	    WORFLogger.getLogger().log((short) 4, this, "getDadDocumentByRef(String)", "trace entry");
		DadXmlCollectionDocument t_doc;
		ResourceCache t_cache = getResourceCache();
		// A new entry is loaded through the "class" scheme but parsed by the dadXmlCollection
		// handler.
		CachedResource t_res = t_cache.findResource(t_resource);
		if (t_res == null) {
			t_res = t_cache.addResource("class",t_resource,"dadXmlCollection");
		}

		t_doc = (DadXmlCollectionDocument)t_res.updateContent(this);
		return t_doc;
	}

    /**
     * Get a DtdidDocument in Resource Cache. The resource is added with the "dtdid"
     * scheme the first time it is requested.
     */
	public DtdidDocument getDtdidDocument(String t_resource) throws Exception {
	    
	    WORFLogger.getLogger().log((short) 4, this, "getDtdDocument(String)", "trace entry");
		DtdidDocument t_doc;
		ResourceCache t_cache = getResourceCache();
		CachedResource t_res = t_cache.findResource(t_resource);
		if (t_res == null)  {// we've never seen this resource before
			// The dtdid loader and handler used here are registered in initGroup.
			t_res = t_cache.addResource("dtdid",t_resource,"dtdid");
		}
		t_doc = (DtdidDocument)t_res.updateContent(this);
		return t_doc;
	}

	/**
	 * Get the Group's NST object. The returned NST object always is up to date;
	 * this method calls <code>{@link com.ibm.etools.webservice.rt.resource.CachedResource#updateContent}</code>
	 * and lets it do all the work. Without a namespace table an empty NST is returned.
	 * @return A NST object.
	 */
	public NST getNst() throws Exception {
	    
	    WORFLogger.getLogger().log((short) 4, this, "getNST()", "trace entry");
		// nstCachedResource is set only when a namespaceTable property was given.
		if (nstCachedResource != null)
			return (NST)nstCachedResource.updateContent(this);
		else {
			return emptyNst;
		}
	}
	
	/**
	 * Initialize the Group object from its properties.
	 * @param t_manager
	 * @param t_groupName
	 * @param t_baseUri
	 */
	public void initGroup(GroupManager t_manager, String t_groupName, String t_baseUri) throws Exception {
	    // The base group is initialised first; getProperties and getResourceCache are used only
	    // after it.
	    super.initGroup(t_manager, t_groupName, t_baseUri);
        WORFLogger.getLogger().log((short) 4, this, "initGroup(GroupManager, String, String)", "trace entry");
		
		Properties t_prop = getProperties();

		//
		// Create a connection factory
		//

		connectionFactory = new DxxConnectionFactory(t_prop);

		//
		// Capture the namespaceTable and enableXmlClob
		//

		namespaceTable	= t_prop.getProperty(NAMESPACE_TABLE);
		
			String t_enableXmlClob = t_prop.getProperty(ENABLE_XML_CLOB);
			// Only "true", in any case, enables XML CLOB. A missing property leaves the current
			// value, which is false unless setEnableXmlClob was called.
			if (t_enableXmlClob != null) enableXmlClob = t_enableXmlClob.equalsIgnoreCase("true");

		//
		// Add content handlers and resource loaders into the resource cache
		//

		ResourceCache t_cache = getResourceCache();

		t_cache.addContentHandler("dxx", new DxxContentHandler());
		setWebServiceType("dxx");
		t_cache.addContentHandler("dadXmlCollection", new DadXmlCollectionContentHandler());
		// The loaders and handlers registered here serve the getDad... and getDtdidDocument
		// lookups by their scheme and handler names.
		t_cache.addResourceLoader("xmlCollection",new XmlCollectionLoader(connectionFactory));

		// Resource loader dealing with dtdid references
		t_cache.addResourceLoader("dtdid", new DtdidLoader(this, connectionFactory));
		t_cache.addContentHandler("dtdid", new DtdidContentHandler());

		//
		// Capture the namespace features configuration parameters
		//

		if (namespaceTable != null) {
			// The nst handler must be registered before addResource names it.
			t_cache.addContentHandler("nst", new NstContentHandler());

			// Resolve the NST resource relative to the location
			// of the group's property file.

			ResourceDescriptor resDesc = getPropertiesDescriptor();
			String scheme = resDesc.getScheme();

			// A relative namespaceTable is resolved against the properties file location and
			// loaded with that file's scheme.
			namespaceTable = resDesc.resolveReference(namespaceTable);

			nstCachedResource = t_cache.addResource(scheme, namespaceTable, "nst");
		}
	}

    /**
     * @return the enableXmlClob
     */
    public boolean isEnableXmlClob() {
        return enableXmlClob;
    }
    
	/**
	 * Return the XSD of the dtdid that this group's NST maps a given resource name to.
	 *
	 * @param t_resource	The resource name to find the corresponding XSD.
	 * @return The XSD corresponding to t_resource
	 * @exception com.ibm.etools.webservice.rt.resource.ResourceNotFoundException
	 * 						The resource is not found.
	 */
	public String getXsdForResource(String t_resource) throws Exception {
	
	    WORFLogger.getLogger().log((short) 4, this, "getXsdForResource(String)", "trace entry");
		String t_nstID = getNst().location_dtdid(t_resource);
		// A resource that the NST does not map is reported as ResourceNotFoundException.
		if (t_nstID == null) throw new ResourceNotFoundException(t_resource);

		DtdidDocument t_dtdid = getDtdidDocument(t_nstID);
		String t_xsd = t_dtdid.getXsd();
		
		WORFLogger logger = WORFLogger.getLogger();
		if (logger.loggable((short) 6)) logger.log((short) 6, this, "Constructor", "schema : \n"+t_xsd);

		return t_xsd;
	}

	/**
	 * Set the enableXmlClob property for this DxxGroup.
	 * @param enableXmlClob a value that enables or disables use of XML_CLOB for this DxxGroup
	 */
	public void setEnableXmlClob(boolean enableXmlClob) {
	   this.enableXmlClob = enableXmlClob;
	}
	
	/**
	 * @see com.ibm.etools.webservice.rt.framework.Group#getWebServiceIDFromService(Service)
	 */
	public String getWebServiceIDFromService(Service t_service) throws IllegalArgumentException, WORFRuntimeException {
	    
	    WORFLogger.getLogger().log((short) 4, this, "getWebServiceIDFromService(Service)", "trace entry");

		DxxService t_dxxService = (DxxService)t_service;
		if (t_dxxService.isDQSService()) {
			
			// One DQS service is kept per group path. A later one replaces the earlier, and
			// getServiceFromID returns it.
			theDQSServices.put( getGroupPath(), t_dxxService );

			if (getDocumentStyle()) {
				return ( "http://schemas.ibm.com/db2/dqs/types/soap" );
			} else {
				return ( "http://schemas.ibm.com/db2/dqs" );
			}
		}
		// Services other than DQS derive their ID from the resource name.
		return (getSOAPACTIONFromResource(t_service.getResourceDescriptor().getResource()));
	}

	/**
	 * This function first checks if the t_id is for a DQS service; if
	 * it is it returns the service found in the appropriate data structure.
	 * If it not a DQS service, it calls super's getServiceFromID method.
	 */
	public Service getServiceFromID(String t_id) throws WORFRuntimeException {
	    
	    WORFLogger.getLogger().log((short) 4, this, "getServiceFromID(String)", "trace entry");
		// Any ID with the DQS prefix goes to the recorded DQS service, or null if none was
		// recorded for this group path.
		if (t_id.startsWith("http://schemas.ibm.com/db2/dqs/types/soap") || t_id.startsWith("http://schemas.ibm.com/db2/dqs")) {
			return ((Service) theDQSServices.get(getGroupPath()));
		} else
			return super.getServiceFromID(t_id); 
	}
	/**
	 * @see com.ibm.etools.webservice.rt.framework.Group#getSOAPACTIONFromResource(String)
	 */
	public String getSOAPACTIONFromResource(String resource) throws IllegalArgumentException, WORFRuntimeException {
	    WORFLogger.getLogger().log((short) 4, this, "getSOAPACTIONFromResource(String)", "trace entry");
		return super.getSOAPACTIONFromResource(resource);
	}
	
	public String getResourceFromId(String id) throws IllegalArgumentException {
	    WORFLogger.getLogger().log((short) 4, this, "getResourceFromId(String)", "trace entry");
		if (hasConfiguredNamespaceUri() && getDocumentStyle()) {
			if (id != null) {
				// map an id in the default namespace onto the configured namespace URI
				String t_methodName = id.substring(id.lastIndexOf('/'));
				String t_idPattern = id.substring(0, id.lastIndexOf(t_methodName));
				if (t_idPattern.compareTo("http://tempuri.org" + getGroupPath()) == 0) {
                    id = getNamespaceUri() + getGroupPath() + t_methodName;
                }
			}
		}
		return super.getResourceFromId (id);
	}
}
