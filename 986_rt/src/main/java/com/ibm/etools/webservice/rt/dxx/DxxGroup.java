/*
 * Configures a DXX web-service group and serves the connections and documents its services need.
 * initGroup reads the group properties to build the connection factory, the XML CLOB flag and an
 * optional namespace table, and registers loaders and content handlers in the resource cache. The
 * document getters then register a resource on first request and read it through that cache.
 * getXsdForResource chains the namespace table to a DTDID document to get a schema. DQS services
 * are recorded by group path when their id is computed, so ids carrying the DQS namespace map back
 * to them; other ids go to the base Group, and getResourceFromId may first rewrite a placeholder
 * namespace to the configured one.
 */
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class DxxGroup extends Group {
    public final static String copyright = 
    	"(c) Copyright IBM Corporation 2000, 2002.";

    /**
     * namespace table (nst) resource property.
     */
    public final static String NAMESPACE_TABLE = "namespaceTable";

    /**
     * enable xml clob property.
     */
    public final static String ENABLE_XML_CLOB = "enableXmlClob";

    /**
     * Holds the namespaceTable property value until initGroup resolves it against the properties
     * descriptor; null when the property is absent, which leaves the namespace table unconfigured.
     */
    private String namespaceTable;
    /**
     * Stays false unless initGroup finds the enableXmlClob property equal to "true" in any letter
     * case, or setEnableXmlClob sets it.
     */
    private boolean enableXmlClob;

    /**
     * Shared result of getNst when no namespace table is configured, so callers get an NST object
     * instead of null.
     */
    private NST emptyNst = new NST();
    /**
     * Cache entry for the namespace table, added by initGroup only when the property is present;
     * null otherwise.
     */
    private CachedResource nstCachedResource;
    /**
     * Built by initGroup from the group properties and also handed to the xmlCollection and dtdid
     * loaders, so the getConnection methods and those loaders need initGroup to have run first.
     */
    private ConnectionFactory connectionFactory;

    /**
     * Keyed by this group's path, so a DQS service recorded while the path is unchanged replaces
     * the previous one; filled only by getWebServiceIDFromService.
     */
    private Hashtable theDQSServices = new Hashtable();  // mapping between group path and DQS service

    public Connection getConnection(Properties t_properties) throws Exception {
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "getConnection()", "trace entry");
        
        return connectionFactory.getConnection(t_properties);
    }

    public Connection getConnection(String t_userID, String t_password, Properties t_properties) throws Exception {
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "getConnection(String t_userID, String t_password)", "trace entry");
        
        return connectionFactory.getConnection(t_userID, t_password, t_properties);
    }

    /**
     * The cache is searched by resource name alone; on a miss the name is registered with the
     * "class" scheme and the "dad" content type, and updateContent produces the document with this
     * group passed in. Because scheme and type play no part in the lookup, whichever getter first
     * registers a name fixes how it is loaded, and the cast here fails if that was another
     * document type.
     */
    public DadDocument getDadDocument(String t_resource) throws Exception {
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "getDadDocument(String)", "trace entry");
        
        ResourceCache resourceCache = getResourceCache();
        CachedResource cachedResource = resourceCache.findResource(t_resource);
        
        if (cachedResource == null)
            cachedResource = resourceCache.addResource("class", t_resource, "dad");
        
        return (DadDocument) cachedResource.updateContent(this);
    }

    /**
     * Same lookup-or-register pattern as getDadDocument, but a miss uses the "xmlCollection"
     * scheme, whose loader initGroup builds with the connection factory, and the
     * "dadXmlCollection" handler.
     */
    public DadXmlCollectionDocument getDadDocumentByCollectionName(String t_resource) throws Exception {
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "getDadDocumentByCollectionName(String)", "trace entry");
        
        ResourceCache resourceCache = getResourceCache();
        CachedResource cachedResource = resourceCache.findResource(t_resource);

        if (cachedResource == null)
            cachedResource = resourceCache.addResource("xmlCollection", t_resource, "dadXmlCollection");

        return (DadXmlCollectionDocument) cachedResource.updateContent(this);
    }

    /**
     * Like getDadDocumentByCollectionName, except that a miss reads the same "dadXmlCollection"
     * content through the "class" scheme instead of the xmlCollection loader.
     */
    public DadXmlCollectionDocument getDadDocumentByRef(String t_resource) throws Exception {
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "getDadDocumentByRef(String)", "trace entry");
        
        ResourceCache resourceCache = getResourceCache();
        CachedResource cachedResource = resourceCache.findResource(t_resource);

        if (cachedResource == null)
            cachedResource = resourceCache.addResource("class", t_resource, "dadXmlCollection");

        return (DadXmlCollectionDocument) cachedResource.updateContent(this);
    }

    /**
     * A miss registers the name with the "dtdid" loader and handler that initGroup installs;
     * getXsdForResource calls this with a location taken from the namespace table.
     */
    public DtdidDocument getDtdidDocument(String t_resource) throws Exception {
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "getDtdDocument(String)", "trace entry");
        
        ResourceCache resourceCache = getResourceCache();
        CachedResource cachedResource = resourceCache.findResource(t_resource);

        if (cachedResource == null)
            cachedResource = resourceCache.addResource("dtdid", t_resource, "dtdid");

        return (DtdidDocument) cachedResource.updateContent(this);
    }

    /**
     * Returns the namespace table content through its cache entry, or the shared empty NST when
     * initGroup saw no namespaceTable property.
     */
    public NST getNst() throws Exception {
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "getNST()", "trace entry");
        
        if (nstCachedResource != null)
            return (NST) nstCachedResource.updateContent(this);
        else
            return emptyNst;
    }

    public void initGroup(GroupManager t_groupManager, String t_groupPath, String t_groupName) throws Exception {
        // The base initialisation runs before anything here reads getProperties, getResourceCache
        // or getPropertiesDescriptor.
        super.initGroup(t_groupManager, t_groupPath, t_groupName);
        
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "initGroup(GroupManager, String, String)", "trace entry");
        
        Properties properties = getProperties();
        
        connectionFactory = new DxxConnectionFactory(properties);
         
        namespaceTable = properties.getProperty(NAMESPACE_TABLE);
        
        String enableXmlClobString = properties.getProperty(ENABLE_XML_CLOB);
        // A missing property leaves the flag as it was; any other value is compared ignoring case,
        // e.g. "TRUE" sets the flag and "yes" clears it.
        if (enableXmlClobString != null) {
        	enableXmlClob = enableXmlClobString.equalsIgnoreCase("true");
        }
        
        ResourceCache resourceCache = getResourceCache();
        
        // These handlers and loaders are what the document getters name when they add a missing
        // resource, so they must be registered before any getter is called.
        resourceCache.addContentHandler("dxx", new DxxContentHandler());
    	setWebServiceType("dxx");
    	
        resourceCache.addContentHandler("dadXmlCollection", new DadXmlCollectionContentHandler());
        resourceCache.addResourceLoader("xmlCollection", new XmlCollectionLoader(connectionFactory));
        
        resourceCache.addResourceLoader("dtdid", new DtdidLoader(this, connectionFactory));
        resourceCache.addContentHandler("dtdid", new DtdidContentHandler());

        // When the property is set, its value is resolved relative to the group's properties
        // descriptor and registered under that descriptor's scheme, so the table is loaded through
        // the same scheme as the properties resource.
        if (namespaceTable != null) {
            resourceCache.addContentHandler("nst", new NstContentHandler());

            ResourceDescriptor resourceDescriptor = getPropertiesDescriptor();

            String scheme = resourceDescriptor.getScheme();

            namespaceTable = resourceDescriptor.resolveReference(namespaceTable);

            nstCachedResource = resourceCache.addResource(scheme, namespaceTable, "nst");
        }
    }

    public boolean isEnableXmlClob() {
    	return enableXmlClob;
    }

    /**
     * Return the xsd for the specified resource.
     */
    public String getXsdForResource(String t_resource) throws Exception {
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "getXsdForResource(String)", "trace entry");
        
        // The namespace table maps the resource name to a DTDID document location; that document
        // supplies the schema text returned here.
        String resourceUri = getNst().location_dtdid(t_resource);

        if (resourceUri != null) {
            DtdidDocument dtdidDocument = getDtdidDocument(resourceUri);
            
            String schema = dtdidDocument.getXsd();
            
        	if (logger.loggable((short) 6))
        		logger.log((short) 6, this, "Constructor", "schema : \n" + schema);
            
            return schema;
        }

        // Reached when the namespace table has no location for the requested name.
        throw new ResourceNotFoundException(t_resource);
    }
    
    public void setEnableXmlClob(boolean t_enableXmlClob) {
    	enableXmlClob = t_enableXmlClob;
    }
    
    /**
     * get a webservice id from the service
     */
	public String getWebServiceIDFromService(Service service) throws IllegalArgumentException, WORFRuntimeException {
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "getWebServiceIDFromService(Service)", "trace entry");
    	
		// Any service other than a DxxService makes this cast throw ClassCastException.
		DxxService theService = (DxxService)service;
		if (theService.isDQSService()) {
			// Recording the service here is what lets getServiceFromID map the fixed DQS id back
			// to it, so an id must be computed before it can be resolved.
			theDQSServices.put(getGroupPath(), theService);
			// Document-style groups get the types/soap form of the DQS namespace and RPC-style
			// groups the plain form; both are fixed strings, not derived from the resource.
			if (getDocumentStyle())
				return "http://schemas.ibm.com/db2/dqs/types/soap";
			else
			    return "http://schemas.ibm.com/db2/dqs";
		}
		else
			return getSOAPACTIONFromResource(theService.getResourceDescriptor().getResource());
	}
	
	/**
	 * get a dxx service from an id
	 */
	public Service getServiceFromID(String id) throws WORFRuntimeException {
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "getServiceFromID(String)", "trace entry");
    	
		// Both DQS ids produced by getWebServiceIDFromService begin with the plain DQS namespace,
		// so either test matches them; the result is the service last recorded for this group
		// path, or null if none was.
		if (id.startsWith("http://schemas.ibm.com/db2/dqs/types/soap")
				|| id.startsWith("http://schemas.ibm.com/db2/dqs")) {
			return (Service) theDQSServices.get(getGroupPath());
		}
		else
		    return super.getServiceFromID(id);
	}
	
	/**
	 * get the SOAPACTION from a resource uri (in the DADX document)
	 */
	public String getSOAPACTIONFromResource(String resourceURI) throws IllegalArgumentException, WORFRuntimeException {
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "getSOAPACTIONFromResource(String)", "trace entry");
    	
		// Adds only a trace entry before delegating to the base Group.
		return super.getSOAPACTIONFromResource(resourceURI);
	}
	
	/**
	 * get the DQS dxx service from a resource uri
	 */
	public DxxService getDQSServiceFromResource(String resourceURI) {
		// Linear scan over the recorded DQS services comparing each resource string exactly; the
		// first match wins, and null is returned when none matches.
		Enumeration e = theDQSServices.elements();
		while (e.hasMoreElements()) {
			DxxService service = ((DxxService) e.nextElement());
			if (service.getResourceDescriptor().getResource().equals(resourceURI))
				return service;
		}
		return null;
	}
	
	/**
	 * convert a soapaction back to a resource uri
	 */
	public String getResourceFromId(String id) throws IllegalArgumentException {
    	WORFLogger logger = WORFLogger.getLogger();
    	logger.log((short) 4, this, "getResourceFromId(String)", "trace entry");
    	
    	// For document style services with a configured namespace, a soapaction using
    	// "http://tempuri.org" + the grouppath is mapped to the configured namespace.
		if ((hasConfiguredNamespaceUri()) && (getDocumentStyle())) {
			String soapAction = id;
			if (soapAction != null) {
				String slash = "/"; //$NON-NLS-1$
				// The operation part is the text from the last slash on, e.g. with group path "/g"
				// an id ending "/g/op" gives "/op"; an id with no slash makes substring throw
				// StringIndexOutOfBoundsException.
				String operation = soapAction.substring(soapAction.lastIndexOf(slash));
    			// The namespace is everything before the last occurrence of the operation text, so
    			// in the same example it ends in "/g".
    			String namespace = soapAction.substring(0, soapAction.lastIndexOf(operation));
    			String workaroundNamespace = "http://tempuri.org" + getGroupPath();
				// When that namespace is exactly the placeholder prefix followed by the group
				// path, the id is rebuilt as the configured namespace plus "/g" plus "/op".
				if (namespace.compareTo(workaroundNamespace) == 0) 
					soapAction = getNamespaceUri() + getGroupPath() + operation;
			}
			id = soapAction;
		}
    	// The base class converts the possibly rewritten id into a resource.
    	return super.getResourceFromId(id);
	}
}
