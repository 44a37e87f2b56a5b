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
import com.ibm.etools.webservice.rt.framework.GroupManager;
import com.ibm.etools.webservice.rt.nst.NST;
import com.ibm.etools.webservice.rt.nst.NstContentHandler;
import com.ibm.etools.webservice.rt.resource.CachedResource;
import com.ibm.etools.webservice.rt.resource.ConnectionFactory;
import com.ibm.etools.webservice.rt.resource.ResourceCache;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceNotFoundException;

import java.io.Writer;
import java.sql.Connection;
import java.util.Properties;

/**
 * A group of DXX web services sharing one property set, one connection factory and one resource
 * cache. The content handlers and loaders registered in initGroup must exist before any of the
 * document getters below are called.
 */
public class DxxGroup extends Group {
	public static final String NAMESPACE_TABLE = "namespaceTable";
	public static final String PARSER_CLASS = "parserClass";
	private String namespaceTable;
	private String parserClass;
	private NST emptyNst = new NST();
	private CachedResource nstCachedResource;
	private ConnectionFactory connectionFactory;

	/**
	 * Return an open JDBC Connection.
	 */
	public Connection getConnection() throws Exception {
		return connectionFactory.getConnection();
	}

	/**
	 * Return a cached DadDocument object.
	 */
	public DadDocument getDadDocument(String ref) throws Exception {
		// Get the resource information for the DAD::Configuration.
		ResourceCache cache = getResourceCache();
		// Lookup first, then add on a miss, so each reference is registered in the cache once. The
		// same key space is shared with the other getters, so a name already registered under
		// another kind returns that existing entry.
		CachedResource cachedResource = cache.findResource(ref);
		if (cachedResource == null) {
			cachedResource =
				cache.addResource("class", ref, "dad");
		}
		// Get the DAD::Configuration and return it.
		return (DadDocument) cachedResource.updateContent(this);
	}

	/**
	 * Return a cached DadXmlCollectionDocument object for an XML collection.
	 */
	public DadXmlCollectionDocument getDadDocumentByCollectionName(String name)
		throws Exception {
		// Get the resource information for the DAD::Configuration.
		ResourceCache cache = getResourceCache();
		CachedResource cachedResource = cache.findResource(name);
		if (cachedResource == null) {
			cachedResource =
				cache.addResource(
					"xmlCollection",
					name,
					"dadXmlCollection");
		}
		// Get the DAD::Configuration and return it.
		return (DadXmlCollectionDocument) cachedResource.updateContent(this);
	}

	/**
	 * Return a cached DadXmlCollectionDocument object for a DAD reference.
	 */
	public DadXmlCollectionDocument getDadDocumentByRef(String name)
		throws Exception {
		// Get the resource information for the DAD::Configuration.
		ResourceCache cache = getResourceCache();
		CachedResource cachedResource = cache.findResource(name);
		if (cachedResource == null) {
			cachedResource =
				cache.addResource(
					"class",
					name,
					"dadXmlCollection");
		}
		// Get the DAD::Configuration and return it.
		return (DadXmlCollectionDocument) cachedResource.updateContent(this);
	}

	/**
	 * Return a cached DtdidDocument object.
	 */
	public DtdidDocument getDtdidDocument(String dtdid) throws Exception {
		// Get the resource information for the DTD::ID.
		ResourceCache resourceCache = getResourceCache();
		CachedResource cachedResource = resourceCache.findResource(dtdid);
		if (cachedResource == null) {
			cachedResource =
				resourceCache.addResource("dtdid", dtdid, "dtdid");
		}
		// Get the DTD::ID and return it.
		return (DtdidDocument) cachedResource.updateContent(this);
	}

	/**
	 * Return this group's namespace table, or an empty one if none is configured.
	 */
	public NST getNst() throws Exception {
		// nstCachedResource is set only when the namespaceTable property was present at initGroup.
		// Without it every lookup sees an empty table rather than null.
		if (nstCachedResource != null) {
			return (NST) nstCachedResource.updateContent(this);
		} else {
			return emptyNst;
		}
	}

	/**
	 * Initialize a new DxxGroup object with the specified property group.
	 */
	public void initGroup(
		GroupManager groupManager,
		String name,
		String propertyPath)
		throws Exception {
		// Perform generic Group initialization processing first.
		super.initGroup(groupManager, name, propertyPath);
		// Properties are available only after super.initGroup has run, so this must stay after
		// that call.
		Properties props = getProperties();
		// The XML collection and DTD ID loaders below receive this same factory, so they share the
		// group's connection settings.
		connectionFactory = new DxxConnectionFactory(props);
		parserClass = props.getProperty(PARSER_CLASS);
		namespaceTable = props.getProperty(NAMESPACE_TABLE);
		// initialize ResourceLoader and ContentHandler
		ResourceCache cache = getResourceCache();
		DxxContentHandler contentHandler = new DxxContentHandler();
		cache.addContentHandler("dxx", contentHandler);
		setWebServiceType("dxx");
		DadXmlCollectionContentHandler dadContentHandler =
			new DadXmlCollectionContentHandler();
		cache.addContentHandler("dadXmlCollection", dadContentHandler);
		// Add a resource loader for XML collections.
		XmlCollectionLoader xmlCollectionLoader =
			new XmlCollectionLoader(connectionFactory);
		cache.addResourceLoader("xmlCollection", xmlCollectionLoader);
		// Add a resource loader for Validation assets (DTD::ID,..).
		DtdidLoader dtdidLoader =
			new DtdidLoader(connectionFactory);
		cache.addResourceLoader("dtdid", dtdidLoader);
		// Add a content handler for DTD::Metadata.
		DtdidContentHandler dtdidContentHandler =
			new DtdidContentHandler();
		cache.addContentHandler("dtdid", dtdidContentHandler);
		// Associate the cached resource handler to the namespace table (NST).
		if (namespaceTable != null) {
			NstContentHandler nstContentHandler = new NstContentHandler();
			cache.addContentHandler("nst", nstContentHandler);
			ResourceDescriptor nstDescriptor = getPropertiesDescriptor();
			String scheme = nstDescriptor.getScheme();
			// The table path is resolved against the group's own properties descriptor and loaded
			// with the same scheme, so a relative name is read from beside the properties file.
			namespaceTable = nstDescriptor.resolveReference(namespaceTable);
			nstCachedResource =
				cache.addResource(scheme, namespaceTable, "nst");
		}
	}

	/**
	 * Print the XSD Schema for the specified resource.
	 */
	public void printXsdForResource(String pathInfo, Writer writer) 
	    throws Exception {
		// Get the DTDID for this resource.
		NST nst = getNst();
		String dtdid = nst.location_dtdid(pathInfo);
		// A path with no DTD ID in the namespace table is reported as a missing resource rather
		// than written as empty output.
		if (dtdid == null) {
			throw new ResourceNotFoundException(pathInfo);
		}
		// Get the DTDID XSD.
		DtdidDocument doc = getDtdidDocument(dtdid);
		String xsd = doc.getXsd();
		writer.write(xsd);
	}
}
