/*
 * Describes one web service inside an owning Group and derives its identity from that group. The
 * constructor builds the service's namespace URIs from the group's namespace URI and the
 * resource's local path. Per-request location URIs are built the same way from the group's
 * location URI. Operations are looked up by name in a table supplied through setOperations.
 * Parameter types are resolved through the type mapping registry that the group's service manager
 * keeps for the deployment descriptor. The deployment descriptor and the operations table are both
 * null after construction, so their setters must run before getID, getMethodNames, findOperation,
 * buildSoapMappingRegistry or makeSchema. Subclasses supply locateNamespace and can override
 * addSchemaDefinitions.
 */
package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.framework.abstraction.TypeMappingRegistry;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.wsdl.Documentation;
import com.ibm.etools.webservice.rt.xml.Import;
import com.ibm.etools.webservice.rt.xml.Imports;
import com.ibm.etools.webservice.rt.xml.NamespaceLocator;
import com.ibm.etools.webservice.rt.xsd.XsdConstants;
import com.ibm.etools.webservice.rt.xsd.XsiConstants;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Element;

public abstract class Service implements NamespaceLocator {
    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	/**
	 * Assigned only in the constructor. It supplies the namespace URI, the document-style flag,
	 * local paths, imports and the manager used for type mapping.
	 */
	private Group group; // Owner.
	/**
	 * Not set by the constructor; it stays null until setDeploymentDescriptor is called, and
	 * getID, getMethodNames and buildSoapMappingRegistry all read it.
	 */
	private DeploymentDescriptor dd;

	protected Documentation wsdlDocumentation = new Documentation();

	/**
	 * Maps an operation name to its Operation; it is null until setOperations is called.
	 */
	protected Hashtable operations;

	private ResourceDescriptor resourceDescriptor;
	private Import implementsBinding;

	/**
	 * The instance constants are picked lazily from the GroupManager's current namespace URIs,
	 * while the schema constants below default to the no-argument constructors.
	 */
	private XsdConstants instanceXsdConstants;
	private XsdConstants schemaXsdConstants;
	private XsiConstants instanceXsiConstants;
	private XsiConstants schemaXsiConstants;

	// The following 5 namespace urls are created once on the instantiation of 
	// the service object and may be replaced through their setters.
	private String wsdlNamespaceUri;
	private String wsdlBindingNamespaceUri;
	private String wsdlServiceNamespaceUri;
	private String xsdNamespaceUri;
	/**
	 * Has no setter, so it keeps its constructed value. For example, with a group namespace of
	 * "urn:g" and a local path of "/Svc", it is "urn:g/Svc" and the rpc-style XSD namespace is
	 * "urn:g/Svc/XSD".
	 */
	private String namespaceUri;
	/******************************************************
	 * Cached class of org.w3c.dom.Element, loaded lazily by javaType.
	 */
	static Class elementClass;


/********************************************************************************/
public Service(Group inGroup, ResourceDescriptor inDescriptor) 
	throws Exception {

	super();
	WORFLogger.getLogger().log((short) 4, this, "Service(Group, ResourceDescriptor)", "trace entry");

	group = inGroup;
	resourceDescriptor = inDescriptor;

	// The service namespace is the group namespace followed by the resource's local path, with no
	// separator added here.
	String groupUri = group.getNamespaceUri();
	String uri = group.getLocalPathFromResource(inDescriptor.getResource());

	namespaceUri = groupUri + uri;

	// In document style the XSD namespace comes from the group, which receives this object before
	// the three WSDL URIs below are assigned, so they are still null during that call.
	if (!group.getDocumentStyle())
		xsdNamespaceUri = namespaceUri + "/" + "XSD";
	else	
		xsdNamespaceUri = group.getWebServiceIDFromService(this);

	// Each WSDL namespace is the service namespace plus a fixed suffix.
	wsdlNamespaceUri = namespaceUri + "/" + "WSDL";
	wsdlBindingNamespaceUri = namespaceUri + "/" + "WSDLbinding";
	wsdlServiceNamespaceUri = namespaceUri + "/" + "WSDLservice";
}


/********************************************************************************/
/**
 * @param aSchema com.ibm.etools.webservice.rt.framework.Schema
 */

public void addSchemaDefinitions(Schema aSchema) {
}


/********************************************************************************/
/*
 * Obtains the Type Mapping Registry for this service's deployment descriptor
 * from the group's service manager.
 */

public TypeMappingRegistry buildSoapMappingRegistry() {
	WORFLogger.getLogger().log((short) 4, this, "buildSoapMappingRegistry()", "trace entry");

	// This local variable shadows the field. If no descriptor was set it is null and is handed to
	// the service manager unchanged.
	DeploymentDescriptor dd = getDeploymentDescriptor();

	GroupManager gm = getGroup().getManager();
	ServiceManager sm = gm.getServiceManager();

	return (sm.getTypeMappingRegistry(dd));
}


/********************************************************************************/
/**
 * @param aName java.lang.String
 */

public Operation findOperation(String aName) throws WORFRuntimeException {
	WORFLogger.getLogger().log((short) 4, this, "findOperation(String)", "trace entry");

	// Hashtable does not accept a null key, so a null name ends in a NullPointerException rather
	// than the message below. A null table also fails here.
	Operation operation = (Operation) operations.get(aName);
	// An unknown name is reported as WORF_MSG_112 carrying that name.
	if (operation == null) {
		throw new WORFRuntimeException(
			WORFMessages.getMessage("WORF_MSG_112", aName));
	} // end if
	return operation;
}


/********************************************************************************/
/**
 * @return String[]
 */

public String[] getOperationNames() {
	WORFLogger.getLogger().log((short) 4, this, "getOperationsNames()", "trace entry");

	// No operations, no names.
	String[] names = null;
	// Returns null, not an empty array, when no operations table has been set.
	if (operations != null) {
		names = new String[operations.size()];
		int i = 0;
		// Names are taken from each Operation rather than from the table keys, and they come out
		// in the Hashtable's unspecified enumeration order.
		for (Enumeration e = operations.elements(); e.hasMoreElements();) {
			names[i] = ((Operation) e.nextElement()).getName();
			i++;
		}
	}
	return names;
}


/********************************************************************************/

public Class getMappingRegistryClass() throws WORFRuntimeException {
	WORFLogger.getLogger().log((short) 4, this, "getMappingRegistryClass()", "trace entry");

	// This class supplies no registry class, so callers receive null unless a subclass overrides
	// the method.
	return null;
}


/********************************************************************************/
/**
 * @return com.ibm.etools.webservice.rt.xml.Imports
 */

public Imports getImports(HttpServletRequest aRequest) throws Exception {
	WORFLogger.getLogger().log((short) 4, this, "getImports(HttpServletRequest)", "trace entry");

	// The request is not used; every service returns its group's imports.
	return (group.getImports());
}


/********************************************************************************/
/**
 * @return com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor
 */

public com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor getDeploymentDescriptor() {
	return (dd);
}


/********************************************************************************/
/*
 * Returns the documentation text held by wsdlDocumentation.
 */

public String getDocumentation() {
	WORFLogger.getLogger().log((short) 4, this, "getDocumentation()", "trace entry");

	return (wsdlDocumentation.getDocumentation());
}


/********************************************************************************/
/**
 * @return com.ibm.etools.webservice.rt.framework.Group
 */

public Group getGroup() {
	return group;
}


/********************************************************************************/
/**
 * @return java.lang.String
 */

public String getID() {
	WORFLogger.getLogger().log((short) 4, this, "getID()", "trace entry");

	// Fails with a NullPointerException when no deployment descriptor has been set.
	return getDeploymentDescriptor().getQName().toString();
}


/********************************************************************************/
/**
 * @return com.ibm.etools.webservice.rt.xml.Import
 */

public Import getImplementsBinding() {
	WORFLogger.getLogger().log((short) 4, this, "getImplementsBinding()", "trace entry");

	return (implementsBinding);
}


/********************************************************************************/
/**
 * @return com.ibm.etools.webservice.rt.xsd.XsdConstants
 */

public XsdConstants getInstanceXsdConstants() {
	WORFLogger.getLogger().log((short) 4, this, "getInstanceXsdConstants()", "trace entry");

	// Computed on the first call and reused afterwards unless setInstanceXsdConstants replaces it.
	// The URI is scanned for "1999" before "2000", so a URI containing "1999" yields
	// XsdConstants(1999), and one containing neither uses the default.
	if (instanceXsdConstants == null) {
		String nuri = GroupManager.getCurrentXsdNamespaceUri();
		if (nuri.indexOf("1999") != -1)
			instanceXsdConstants = new XsdConstants(1999);
		else
			if (nuri.indexOf("2000") != -1)
				instanceXsdConstants = new XsdConstants(2000);
			else
				instanceXsdConstants = new XsdConstants();
	}

	return instanceXsdConstants;
}


/********************************************************************************/
/**
 * @return com.ibm.etools.webservice.rt.xsd.XsiConstants
 */

public XsiConstants getInstanceXsiConstants() {
	WORFLogger.getLogger().log((short) 4, this, "getInstaneXsiConstants()", "trace entry");

	if (instanceXsiConstants == null) {
		Group g = getGroup();

		// Uses the same year test as getInstanceXsdConstants, but it is applied to the XSI
		// namespace URI.
		String nuri = GroupManager.getCurrentXsiNamespaceUri();
		if (nuri.indexOf("1999") != -1)
			instanceXsiConstants = new XsiConstants(1999);
		else
			if (nuri.indexOf("2000") != -1)
				instanceXsiConstants = new XsiConstants(2000);
			else
				instanceXsiConstants = new XsiConstants();
	}

	return instanceXsiConstants;
}


/********************************************************************************/
public String[] getMethodNames() {
	WORFLogger.getLogger().log((short) 4, this, "getMethodNames()", "trace entry");

	// Delegates to the deployment descriptor; makeSchema relies on every returned name also being
	// a key in the operations table.
	return getDeploymentDescriptor().getMethodNames();
}


/********************************************************************************/
/*
 * The namespace URI is the group's namespace URI followed by the local path
 * of the resource, built at construction.
 */

public String getNamespaceUri() {
	WORFLogger.getLogger().log((short) 4, this, "getNamespaceUri()", "trace entry");

	return namespaceUri;
}


/********************************************************************************/
/**
 * @return com.ibm.etools.webservice.rt.resource.ResourceDescriptor
 */

public ResourceDescriptor getResourceDescriptor() {
	WORFLogger.getLogger().log((short) 4, this, "getResourceDescriptor()", "trace entry");

	return resourceDescriptor;
}


/********************************************************************************/
/**
 * @return com.ibm.etools.webservice.rt.xsd.XsdConstants
 */

public XsdConstants getSchemaXsdConstants() {
	WORFLogger.getLogger().log((short) 4, this, "getSchemaXsdConstants()", "trace entry");

	// Unlike the instance constants, this ignores the current namespace URIs and uses the default
	// constructor, unless a value was set earlier.
	if (schemaXsdConstants == null)
		schemaXsdConstants = new XsdConstants();

	return schemaXsdConstants;
}


/********************************************************************************/
/**
 * @return com.ibm.etools.webservice.rt.xsd.XsiConstants
 */

public XsiConstants getSchemaXsiConstants() {
	WORFLogger.getLogger().log((short) 4, this, "getSchemaXsiConstants()", "trace entry");

	if (schemaXsiConstants == null)
		schemaXsiConstants = new XsiConstants();

	return schemaXsiConstants;
}


/********************************************************************************/
/**
 * @return java.lang.String
 */

public String getWsdlBindingNamespaceUri() {
	WORFLogger.getLogger().log((short) 4, this, "getWsdlBindingNamespaceUri()", "trace entry");

	return wsdlBindingNamespaceUri;
}


/********************************************************************************/

public void setWsdlBindingNamespaceUri(String bindingUri) {
	// Replacing this URI does not affect makeWsdlBindingLocationUri, which derives its result from
	// the request instead.
	wsdlBindingNamespaceUri = bindingUri;
}


/********************************************************************************/
/**
 * @return java.lang.String
 */

public String getWsdlNamespaceUri() {
	return wsdlNamespaceUri;
}


/********************************************************************************/

public void setWsdlNamespaceUri(String uri) {
	// The per-request makeWsdlLocationUri does not read this field.
	wsdlNamespaceUri = uri;
}


/********************************************************************************/
/**
 * @return java.lang.String
 */

public String getWsdlServiceNamespaceUri() {
	return wsdlServiceNamespaceUri;
}


/********************************************************************************/

public void setWsdlServiceNamespaceUri(String serviceUri) {
	// The per-request makeWsdlServiceLocationUri does not read this field.
	wsdlServiceNamespaceUri = serviceUri;
}


/********************************************************************************/

public String getXsdNamespaceUri() {
	return xsdNamespaceUri;
}


/********************************************************************************/

public void setXsdNamespaceUri(String xsdUri) {
	// The per-request makeXsdLocationUri does not read this field.
	xsdNamespaceUri = xsdUri;
}


/********************************************************************************/

public void importDocumentation(Element documentationElement) {
	WORFLogger.getLogger().log((short) 4, this, "importDocumentation(Element)", "trace entry");

	// Delegates to the Documentation holder, which getDocumentation reads later.
	wsdlDocumentation.importDocumentation(documentationElement);
}


/********************************************************************************/
/**
 * This method converts a type into a class. I.e., it determines the class which
 * 'handles' the QName via the app's appropriate typeMappingRegistry. Note that
 * it must handle both document/literal and rpc/perhaps-not-literal styles
 */

public Class javaType(OperationParameter aParameter) throws WORFRuntimeException {
	WORFLogger.getLogger().log((short) 4, this, "javaType(OperationParameter)", "trace entry");

	Class clazz = null;

	// A parameter that is not a type maps to org.w3c.dom.Element. That class is loaded once and
	// cached in the static field shared by all services.
	if (!aParameter.isType()) {
		if (elementClass == null)
			elementClass = loadClass("org.w3c.dom.Element");
		clazz = elementClass;
	}
	else {
		TypeMappingRegistry tmr;
		// The registry is looked up again on every call rather than cached.
		tmr = buildSoapMappingRegistry();

		String qName = aParameter.getQname();
		String encStyleUri;
		// In rpc style the parameter's own encoding style is used. In document style the SOAP
		// encoding style URI from the Factory is used in every case.
		if (getGroup().getDocumentStyle()==false)
			encStyleUri = aParameter.getEncodingStyleUri();
		else
			encStyleUri = Factory.getInstance().getSOAPEncodingEncodingStyleURI();

		clazz = tmr.getClassForQName(qName,encStyleUri);
	}

	return clazz;
}


/********************************************************************************/
/**
 * The location URI is the group's location URI followed by the local path
 * of this service's resource.
 */

public String makeLocationUri(HttpServletRequest aRequest) {
	WORFLogger.getLogger().log((short) 4, this, "makeLocationUri(HttpServletRequest)", "trace entry");

	String uri = group.makeLocationUri(aRequest);
	String resource = resourceDescriptor.getResource();
	String localPath = group.getLocalPathFromResource(resource);

	return uri + localPath;
}


/********************************************************************************/
/**
 * Augment to add domain-specific definitions
 */

public Schema makeSchema(HttpServletRequest aRequest) throws Exception {
	WORFLogger.getLogger().log((short) 4, this, "makeSchema(HttpServletRequest)", "trace entry");

	// Service-level definitions are added first, then each operation's definitions in the order
	// given by the deployment descriptor, and finally the XSD namespace import.
	Schema schemaDef = new Schema(aRequest, this);
	addSchemaDefinitions(schemaDef);

	// Add definitions for our operations.
	String[] operationNames = getMethodNames();
	// If a name from the descriptor has no entry in the operations table, findOperation throws and
	// no schema is returned.
	for (int i = 0; i < operationNames.length; i++)
		findOperation(operationNames[i]).addSchemaDefinitions(schemaDef);

	// Add the basic imports.
	schemaDef.addImports(getSchemaXsdConstants().getNamespaceUri());

	return schemaDef;
}


/********************************************************************************/

public abstract String locateNamespace(
	HttpServletRequest request,
	String uri) throws Exception;

/********************************************************************************/
/*
 * The wsdlBindingLocationUri is the location URI for this service, followed 
 * by "/WSDLbinding"
 */

public String makeWsdlBindingLocationUri(HttpServletRequest aRequest) {
	WORFLogger.getLogger().log((short) 4, this, "makeWsdlBindingLocationUri(HttpServletRequest)", "trace entry");

	String uri = makeLocationUri(aRequest);

	return uri + "/" + "WSDLbinding";
}


/********************************************************************************/
/*
 * The wsdlLocationUri is the location URI for this service, followed by "/WSDL"
 */

public String makeWsdlLocationUri(HttpServletRequest aRequest) {
	WORFLogger.getLogger().log((short) 4, this, "makeWsdlLocationUri(HttpServletRequest)", "trace entry");

	String uri = makeLocationUri(aRequest);

	return uri + "/" + "WSDL";
}


/********************************************************************************/

 public String makeWsdlServiceLocationUri(HttpServletRequest aRequest) {
	WORFLogger.getLogger().log((short) 4, this, "makeWsdlServiceLocationUri(HttpServletRequest)", "trace entry");

	String uri = makeLocationUri(aRequest);
	return uri + "/" + "WSDLservice";
}


/********************************************************************************/

public String makeXsdLocationUri(HttpServletRequest aRequest) {
	WORFLogger.getLogger().log((short) 4, this, "makeXsdLocationUri(HttpServletRequest)", "trace entry");

	String uri = makeLocationUri(aRequest);
	return uri + "/" + "XSD";
}


/********************************************************************************/
/**
 * @param newValue com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor
 */

public void setDeploymentDescriptor(DeploymentDescriptor newValue) {
	// This must be called before any method that reads the descriptor.
	this.dd = newValue;
}


/********************************************************************************/
/**
 * @param newValue com.ibm.etools.webservice.rt.xml.Import
 */

public void setImplementsBinding(Import newValue) {
	this.implementsBinding = newValue;
}


/********************************************************************************/
/**
 * @param aConstant com.ibm.etools.webservice.rt.xsd.XsdConstants
 */

public void setInstanceXsdConstants(XsdConstants aConstant) {
	this.instanceXsdConstants = aConstant;
}


/********************************************************************************/
/**
 * @param aConstant com.ibm.etools.webservice.rt.xsd.XsiConstants
 */

public void setInstanceXsiConstants(XsiConstants aConstant) {
	this.instanceXsiConstants = aConstant;
}


/********************************************************************************/
/**
 * @param newValue java.util.Hashtable
 */

public void setOperations(Hashtable newValue) {
	// The table is stored as given, and findOperation and getOperationNames read it directly.
	this.operations = newValue;
}


/********************************************************************************/
/**
 * @param newValue com.ibm.etools.webservice.rt.xsd.XsdConstants
 */

public void setSchemaXsdConstants(XsdConstants newValue) {
	this.schemaXsdConstants = newValue;
}


/********************************************************************************/
/**
 * @param newValue com.ibm.etools.webservice.rt.xsd.XsiConstants
 */

public void setSchemaXsiConstants(XsiConstants newValue) {
	this.schemaXsiConstants = newValue;
}


/********************************************************************************/
/*
 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
 */

static Class loadClass(String clazzName) {
	try {
		return Class.forName(clazzName);
	}
	catch (ClassNotFoundException exc){
		// The checked exception becomes an Error, so javaType can load a class without declaring
		// or catching ClassNotFoundException.
		throw new NoClassDefFoundError(exc.getMessage());
	}
}


} // End of class
