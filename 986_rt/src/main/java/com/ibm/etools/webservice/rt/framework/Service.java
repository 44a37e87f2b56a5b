/*
 * Holds a service's group, resource descriptor, deployment descriptor and operation table, and
 * derives from them a family of namespace URIs and location URIs. The constructor joins the group
 * namespace with the resource's local path and derives the XSD and WSDL namespaces from that
 * result; setters can replace each derived value afterwards. makeSchema builds a Schema, whose
 * constructor reads this object's XSD namespace, schema constants, imports and group style. It
 * then lets the service and each operation add definitions. The XSD/XSI constants objects are
 * created lazily on first get. The deployment descriptor and operation table come only through
 * setters, and getID, getMethodNames, makeSchema, findOperation and buildSoapMappingRegistry
 * dereference them.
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

/**
 * The Service serves as the base class for web services; it holds the
 * group, deployment descriptor, operations and derived namespaces of
 * a service.
 */
public abstract class Service
    implements NamespaceLocator
{
    public static final String  copyright = "(c) Copyright IBM Corporation 2000, 2002.";

    // --- Instance Fields -----------------------------------------------

    // group metadata
    private Group group;

    // Deployment descriptor for this service
    private DeploymentDescriptor dd;

    // wsdl documentation
    protected Documentation wsdlDocumentation = new Documentation();

    // publicly-visible operations
    protected Hashtable operations;

    // descriptor for the location of the service implementation
    private ResourceDescriptor resourceDescriptor;
    
    // PortType binding that this service implements
    private Import implementsBinding;

    // Instance-specific XSD constants, chosen from the current XSD namespace.
    private XsdConstants instanceXsdConstants;

    // schema-specific XSD constants
    private XsdConstants schemaXsdConstants;

    // Instance-specific XML Schema Instance constants, chosen from the
    // current XSI namespace.
    private XsiConstants instanceXsiConstants;

    // schema-specific XSI constants
    private XsiConstants schemaXsiConstants;

    // available namespaces

    private String wsdlNamespaceUri;
    private String wsdlBindingNamespaceUri;
    private String wsdlServiceNamespaceUri;
    private String xsdNamespaceUri;
    /**
     * Base namespace plus resource path; the four URIs above are derived from it in the
     * constructor, but unlike them it has no setter.
     */
    private String namespaceUri;

    // --- Public Constructor --------------------------------------------

    public Service(
		   final Group group, final ResourceDescriptor resourceDescriptor)
	throws Exception
    {
	WORFLogger.getLogger().log((short)4, this, "Service(Group, ResourceDescriptor)", "trace entry");
   
	// capture the metadata
        this.group = group;
    
	// capture the resource descriptor
	this.resourceDescriptor = resourceDescriptor;
	
	// the namespace is the concatenation of the base namespace with the path
        // relative to the resource directory
	final String namespaceUri     = group.getNamespaceUri();
	final String resourceLocation = group.getLocalPathFromResource (
	    resourceDescriptor.getResource());
	
	// Plain concatenation with no separator added, so the local path must bring its own; e.g. base
	// "urn:g" and path "/p" give "urn:g/p".
	this.namespaceUri = namespaceUri + resourceLocation;
	
	// cache the other derivative namespaces

	if (!group.getDocumentStyle())
	{
	    // RPC style: the schema namespace is the service namespace plus "/XSD", e.g. "urn:g/p"
	    // becomes "urn:g/p/XSD".
	    xsdNamespaceUri = this.namespaceUri + "/" + "XSD";
	} 
	else
	{
	    // Document style asks the group for the web service ID while this constructor is still
	    // running: namespaceUri is already set here, but the three WSDL namespace fields below are
	    // still null.
	    xsdNamespaceUri = group.getWebServiceIDFromService(this);
	}

	// These three suffixes apply in both styles; the setters further down can override them later.
	wsdlNamespaceUri        = this.namespaceUri + "/" + "WSDL";
	wsdlBindingNamespaceUri = this.namespaceUri + "/" + "WSDLbinding";
	wsdlServiceNamespaceUri = this.namespaceUri + "/" + "WSDLservice";
    }
    
    //
    // addSchemaDefinitions
    //
    public void addSchemaDefinitions (Schema schema)
    {
	// Hook that does nothing in the base class; makeSchema calls it before any operation adds
	// definitions, so an overriding subclass gets its definitions in first.
	return;
    }

    //
    // buildSoapMappingRegistry
    //
    public  TypeMappingRegistry buildSoapMappingRegistry()
    {
	WORFLogger.getLogger().log((short)4, this, "buildSoapMappingRegistry()", "trace entry");
   
	// first, obtain the deployment descriptor from the service
	DeploymentDescriptor dd = getDeploymentDescriptor();
	
        // Uses the descriptor given to setDeploymentDescriptor; the registry is fetched through
        // the group's manager chain on every call, and nothing is kept here.
        return getGroup().getManager().getServiceManager().
		getTypeMappingRegistry (dd);
    }
    
    //
    // findOperation
    //
    //      finds an operation by the given name; throws a WORFRuntimeException
    //      if no such operation exists.
    //
    public Operation findOperation (String name)
        throws WORFRuntimeException
    {
	WORFLogger.getLogger().log((short)4, this, "findOperation(String)", "trace entry");
   
	// Looks up by key in the table given to setOperations, so that table must be set before this
	// is called.
	Operation operation = (Operation) operations.get (name);

	if (operation == null) {
	    // An unknown name is reported through message WORF_MSG_112 filled with the requested name,
	    // instead of returning null.
	    throw new WORFRuntimeException (
                    WORFMessages.getMessage ("WORF_MSG_112", name));
	}

	return operation;
    }
   
    //
    // getOperationNames
    // 
    //      returns the unsorted names of all public methods
    //      for a web service.
    //
    public String[] getOperationNames()
    {
	WORFLogger.getLogger().log((short)4, this, "getOperationsNames()", "trace entry");
   
	// Stays null, not an empty array, when setOperations has not been called, so callers must
	// check for null.
	String operationNames[] = null;

	if (operations != null) {
            int position = 0;
            operationNames = new String[operations.size()];
            for (Enumeration e = operations.elements();
		e.hasMoreElements(); ) {
                Operation operation = (Operation) e.nextElement();
                // Names come from each Operation's getName, not from the table keys, and follow
                // the Hashtable's enumeration order.
                operationNames[position++] = operation.getName();
	    }
	}

	return operationNames;
    }
    
    //
    // getMappingRegistryClass
    //
    public Class getMappingRegistryClass()
	throws com.ibm.etools.webservice.rt.framework.WORFRuntimeException
    {
	  WORFLogger.getLogger().log((short)4, this, "getMappingRegistryClass()", "trace entry");
   
	  // The base class supplies no registry class.
	  return null;
    }

    //
    // getImports
    //
    public Imports getImports (String req)
	throws Exception
    {
	WORFLogger.getLogger().log((short)4, this, "getImports(HttpServletRequest)", "trace entry");
   
	// The request argument is not used; every caller gets the group's imports.
	return group.getImports();
    }

    public DeploymentDescriptor getDeploymentDescriptor()
    {
	return dd;
    }

    //
    // getDocumentation
    //
    public String getDocumentation()
    {
	WORFLogger.getLogger().log((short)4, this, "getDocumentation()", "trace entry");
   
	return wsdlDocumentation.getDocumentation();
    }
    
    //
    // getGroup
    //
    //      Returns the parent group definition.
    //
    public Group getGroup()
    {
        return group;
    }

    //
    // getID
    //
    //      Returns the qualified name of the deployment descriptor.
    public String getID()
    {
	WORFLogger.getLogger().log((short)4, this, "getID()", "trace entry");
   
	// Requires setDeploymentDescriptor to have been called first.
	return this.getDeploymentDescriptor().getQName().toString();
    }
    
    //
    // getImplementsBinding
    //
    public Import getImplementsBinding()
    {
	WORFLogger.getLogger().log((short)4, this, "getImplementsBinding()", "trace entry");
   
	return implementsBinding;
    }

    //
    // getInstanceXsdConstants
    //
    public XsdConstants getInstanceXsdConstants()
    {
	WORFLogger.getLogger().log((short)4, this, "getInstanceXsdConstants()", "trace entry");
   
      if (instanceXsdConstants == null) {
        final String xsd = GroupManager.getCurrentXsdNamespaceUri();
        // Picks the constants by substring, testing "1999" before "2000"; a namespace containing
        // neither, e.g. one with "2001", uses the no-argument constructor.
        if (xsd.indexOf("1999") != -1) {
          instanceXsdConstants = new XsdConstants(1999);
        } else if (xsd.indexOf("2000") != -1) {
          instanceXsdConstants = new XsdConstants(2000);
        } else {
          instanceXsdConstants = new XsdConstants();
        }
      }
      // The choice is made once per service from the namespace current at first call; later
      // changes to GroupManager's value do not affect it unless setInstanceXsdConstants replaces
      // it.
      return instanceXsdConstants;
    }
    
    //
    // getInstanceXsiConstants
    //
    public XsiConstants getInstanceXsiConstants()
    {
	WORFLogger.getLogger().log((short)4, this, "getInstaneXsiConstants()", "trace entry");
   
      if (instanceXsiConstants == null) {
        final String xsi = GroupManager.getCurrentXsiNamespaceUri();
        // Same substring rule and caching as the XSD constants above, applied to the current XSI
        // namespace.
        if (xsi.indexOf("1999") != -1) {
          instanceXsiConstants = new XsiConstants(1999);
        } else if (xsi.indexOf("2000") != -1) {
          instanceXsiConstants = new XsiConstants(2000);
        } else {
          instanceXsiConstants = new XsiConstants();
        }
      }
      return instanceXsiConstants;
    }
    
    //
    // getMethodNames
    //
    public String[] getMethodNames()
    {
	// The names come from the deployment descriptor, not the operation table; makeSchema expects
	// each one to also be a key in that table.
	WORFLogger.getLogger().log((short)4, this, "getMethodNames()", "trace entry");
   
	/*
	* Return the method names from the deployment descriptor
	*/
	return this.getDeploymentDescriptor().getMethodNames();
    }

    //
    // getNamespaceUri
    // 
    public String getNamespaceUri()
    {
	WORFLogger.getLogger().log((short)4, this, "getNamespaceUri()", "trace entry");
   
	return namespaceUri;
    }

    //
    // getResourceDescriptor
    //
    public ResourceDescriptor getResourceDescriptor()
    {
	WORFLogger.getLogger().log((short)4, this, "getResourceDescriptor()", "trace entry");
   
	return resourceDescriptor;
    }
    
    //
    // getSchemaXsdConstants
    //
    public XsdConstants getSchemaXsdConstants()
    {
	WORFLogger.getLogger().log((short)4, this, "getSchemaXsdConstants()", "trace entry");
   
      if (schemaXsdConstants == null) {
        // Unlike the instance constants, this ignores the current namespace and always starts from
        // the default constructor; Schema uses it for the namespace of the elements it creates.
        schemaXsdConstants = new XsdConstants();
      }
      return schemaXsdConstants;
    }

    //
    // getSchemaXsiConstants
    //
    public XsiConstants getSchemaXsiConstants()
    {
	WORFLogger.getLogger().log((short)4, this, "getSchemaXsiConstants()", "trace entry");
   
      if (schemaXsiConstants == null) {
        schemaXsiConstants = new XsiConstants();
      }
      return schemaXsiConstants;
    }
 
    //
    // getWsdlBindingNamespaceUri
    //
    public String getWsdlBindingNamespaceUri()
    {
	WORFLogger.getLogger().log((short)4, this, "getWsdlBindingNamespaceUri()", "trace entry");
   
	return wsdlBindingNamespaceUri;
    }
    
    /**
     * Overwrites the value derived in the constructor.
     */
    public void setWsdlBindingNamespaceUri(String bindingNsUri)
    {
	this.wsdlBindingNamespaceUri = bindingNsUri;
    }

    //
    // getWsdlNamespaceUri
    //
    public String getWsdlNamespaceUri()
    {
        return wsdlNamespaceUri;
    }
    
    public void setWsdlNamespaceUri(String wsdlNsUri )
    {
        this.wsdlNamespaceUri = wsdlNsUri;
    }

    //
    // getWsdlServiceNamespaceUri
    //
    public String getWsdlServiceNamespaceUri()
    {
        return wsdlServiceNamespaceUri;
    }
    
    public void setWsdlServiceNamespaceUri(String serviceNsUri )
    {
        this.wsdlServiceNamespaceUri = serviceNsUri;
    }

    //
    // getXsdNamespaceUri
    //
    public String getXsdNamespaceUri()
    {
        return xsdNamespaceUri;
    }
    
    /**
     * Only Schemas built afterwards see the new value, because Schema copies it as its target
     * namespace when constructed.
     */
    public void setXsdNamespaceUri(String xsdNsUri)
    {
        this.xsdNamespaceUri = xsdNsUri;
    }

    //
    // importDocumentation
    //
    public void importDocumentation (Element service)
    {
	WORFLogger.getLogger().log((short)4, this, "importDocumentation(Element)", "trace entry");
   
        wsdlDocumentation.importDocumentation(service);
    }

    //
    // javaType
    //
    public Class javaType (OperationParameter param)
	throws WORFRuntimeException
    {
	WORFLogger.getLogger().log((short)4, this, "javaType(OperationParameter)", "trace entry");
   
	// in case the parameter has no declared type
	if (!param.isType()) {
	    // Untyped parameters map to the DOM Element class, loaded on first need and then reused
	    // from the static field.
	    return (elementClass == null)
		? (elementClass = loadClass("org.w3c.dom.Element"))
		: elementClass;
	}

        // get the mapping registry for this service 
	TypeMappingRegistry tmr = buildSoapMappingRegistry();
	
	/*
	 * if we are in rpc / encoded then param.getEncodingStyleUri() should
	 * be fine; but if we are in doc / literal we need to use the SOAP 
	 * encoding constant.
	 */
	String encStyle = null;
	if (!getGroup().getDocumentStyle())
	{
	    // RPC style trusts the encoding style declared on the parameter.
	    encStyle = param.getEncodingStyleUri();
	}
	else
	{
	    // Document style always looks up the SOAP encoding mapping, so the registry's encoded
	    // entries serve literal parameters too.
	    encStyle = Factory.getInstance().getSOAPEncodingEncodingStyleURI();
	}
	return tmr.getClassForQName (param.getQname(), encStyle);
    }

    //
    // makeLocationUri
    //
    public String makeLocationUri (String req)
	{
          WORFLogger.getLogger().log((short)4, this, "makeLocationUri(HttpServletRequest)", "trace entry");
   
          // Here req is already a base URL string, as produced by the servlet overload below.
          String base = group.makeLocationUri (req);
          
	  String resource = resourceDescriptor.getResource();
	  
	  String location = group.getLocalPathFromResource (resource);
	  
	  StringBuffer buf = new StringBuffer();
	  buf.append (base).append (location);
	  
	  return buf.toString();
      }

      //
      // makeLocationUri
      //
     public String makeLocationUri (HttpServletRequest req)
     {
         // Turns the servlet request into a base URL with makeBaseURL(req, false), then uses the
         // string overload.
         return makeLocationUri (ServiceInvoker.makeBaseURL(req, false));
     }

    //
    // makeSchema
    //
    // Preconditions:
    //      The target namespace must be established.
    public Schema makeSchema(final String req)
	throws Exception
    {
	WORFLogger.getLogger().log((short)4, this, "makeSchema(HttpServletRequest)", "trace entry");
   
        // The Schema constructor reads this service's XSD namespace, imports and group style, so
        // these must already be in place.
        final Schema schema = new Schema (req, this);

	// get any definitions that have been added for this service
	addSchemaDefinitions (schema);

	// add any other definitions that are required for this service
	final String[] methods = getMethodNames();
	// Definitions go in in a fixed order: service-level first, then one operation per descriptor
	// method name in descriptor order, and imports last, after all definitions exist.
	for (int i = 0; i < methods.length; i++) {
	    // A method name missing from the operation table throws here and aborts the whole schema
	    // build.
	    Operation operation = findOperation (methods[i]);
	    operation.addSchemaDefinitions (schema);
	}
	
	// add namespace stuff
	schema.addImports(getSchemaXsdConstants().getNamespaceUri());

	// all done
	return schema;
    }

    //
    // makeWsdlBindingLocationUri
    //
    public String makeWsdlBindingLocationUri (String req)
    {
	WORFLogger.getLogger().log((short)4, this, "makeWsdlBindingLocationUri(HttpServletRequest)", "trace entry");
   
	String base = makeLocationUri (req);

	StringBuffer buf = new StringBuffer();

	buf.append(base)
	    .append("/")
	    .append("WSDLbinding");

	return buf.toString();
    }
    
    public String makeWsdlBindingLocationUri(HttpServletRequest req)
    {
        // Converts the request to a base URL, then delegates to the string overload.
        return makeWsdlBindingLocationUri (ServiceInvoker.makeBaseURL(req, false));
    }
 
    //
    // makeWsdlLocationUri
    //
    public String makeWsdlLocationUri (String req)
    {
	WORFLogger.getLogger().log((short)4, this, "makeWsdlLocationUri(HttpServletRequest)", "trace entry");
   
	String base = makeLocationUri (req);

	StringBuffer buf = new StringBuffer();

	buf.append(base)
	    .append("/")
	    .append("WSDL");

	// Location URI plus "/WSDL".
	return buf.toString();
    }

    public String makeWsdlLocationUri(HttpServletRequest req)
    {
        return makeWsdlLocationUri (ServiceInvoker.makeBaseURL(req, false));
    }
    
    //
    // makeWsdlServiceLocationUri
    //
    public String makeWsdlServiceLocationUri (String req)
    {
	WORFLogger.getLogger().log((short)4, this, "makeWsdlServiceLocationUri(HttpServletRequest)", "trace entry");
   
	String base = makeLocationUri(req);

	StringBuffer buf = new StringBuffer();

	buf.append(base)
	    .append("/")
	    .append("WSDLservice");

	// Location URI plus "/WSDLservice".
	return buf.toString();
    }

    public String makeWsdlServiceLocationUri(HttpServletRequest req)
    {
        return makeWsdlServiceLocationUri (ServiceInvoker.makeBaseURL(req, false));
    }
    
    //
    // makeXsdLocationUri
    //
    public String makeXsdLocationUri (String req)
    {
	WORFLogger.getLogger().log((short)4, this, "makeXsdLocationUri(HttpServletRequest)", "trace entry");
   
	String base = makeLocationUri(req);

	StringBuffer buf = new StringBuffer();

	buf.append(base)
	    .append("/")
	    .append("XSD");

	// Location URI plus "/XSD", matching the suffix used for the RPC-style XSD namespace.
	return buf.toString();
    }

    public String makeXsdLocationUri(HttpServletRequest req)
    {
        return makeXsdLocationUri (ServiceInvoker.makeBaseURL(req, false));
    }
   
    // --- Setters -------------------------------------------------------
    
    public void setDeploymentDescriptor(DeploymentDescriptor dd)
    {
        this.dd = dd;
    }

    //
    // setImplementsBinding
    //
    public void setImplementsBinding (Import implementsBinding)
    {
	this.implementsBinding = implementsBinding;
    }

    //
    // setInstanceXsdConstants
    //
    public void setInstanceXsdConstants(XsdConstants c)
    {
	this.instanceXsdConstants = c;
    }
    
    //
    // setInstanceXsiConstants
    //
    public void setInstanceXsiConstants(XsiConstants c)
    {
	this.instanceXsiConstants = c;
    }
    
    //
    // setOperations
    //      
    public void setOperations (Hashtable operations)
    {
	// The table is stored by reference; findOperation reads it by key and getOperationNames reads
	// its values.
	this.operations = operations;
    }

    //
    // setSchemaXsdConstants
    //
    public void setSchemaXsdConstants (XsdConstants c)
    {
	this.schemaXsdConstants = c;
    }
    
    //
    // setSchemaXsiConstants
    //
    public void setSchemaXsiConstants (XsiConstants c)
    {
	this.schemaXsiConstants = c;
    }
    
    // --- Static --------------------------------------------------------
    
    static Class elementClass;
    static Class loadClass (String name)
    {
        try {
	    return Class.forName(name);
        } catch (ClassNotFoundException e) {
	    // Rethrows the checked ClassNotFoundException as an Error, so javaType needs no extra
	    // throws clause.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
