package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.wsdl.Documentation;
import com.ibm.etools.webservice.rt.xml.Import;
import com.ibm.etools.webservice.rt.xml.NamespaceLocator;
import com.ibm.etools.webservice.rt.xsd.XsdConstants;
import com.ibm.etools.webservice.rt.xsd.XsiConstants;

import java.io.Writer;
import java.util.Hashtable;

import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.providers.RPCJavaProvider;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.server.ServerUtils;
import org.apache.soap.util.Provider;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;
import org.w3c.dom.Element;

/**
 * Abstract base for a web service: derives its namespace URIs from the group context and resource,
 * owns its generated Schema, and resolves operations by method name.
 */
public abstract class Service implements NamespaceLocator
{

  //-----------
  // data
  //-----------
  
  // The group for this service
  private Group group;

  // The deployment descriptor for this service.
  private DeploymentDescriptor dd;
  
  // The service's documentation
  protected Documentation wsdlDocumentation = new Documentation();
  
  // The operations for this service, mapped by methodName.
  // REVIEW: if there could be methods with the same name but diffrent parameters,
  //         a more complex scheme would be needed.
  private Hashtable operations;

  // The ResourceDescriptor for this service.
  private ResourceDescriptor resourceDescriptor;

  // The URI for this service.
  private String resourceUri;

  // The namespace for the WSDL.
  private String wsdlNamespaceUri;

  // The namespace for the WSDL binding for this service.
  private String wsdlBindingNamespaceUri;

  // The namespace for the WSDL service for this service.
  private String wsdlServiceNamespaceUri;

  // The namespace for the generated XSD for this service.
  private String xsdNamespaceUri;

  // The schema for this service.
  private Schema schema;

  // The WSDL implements extension for the binding, if it exists
  private Import implementsBinding;
  
  // The XSD constants for the different schemas.
  private XsdConstants instanceXsdConstants;
  private XsdConstants schemaXsdConstants;
  private XsiConstants instanceXsiConstants;
  private XsiConstants schemaXsiConstants;
  
  //-------------
  // constructor
  //-------------
  
  /**
   * Constructor for a Service instance.
   * 
   * @param aGroup The group for the service.
   * @param aResourceDescriptor The resource descriptor for the service.
   * @exception Exception 
   */
  
  public Service(Group aGroup, ResourceDescriptor aResourceDescriptor) throws Exception
  {
    // downlink
    group = aGroup;

    // set the resourceDescriptor
    resourceDescriptor = aResourceDescriptor;
    
    // compute the resourceUri from the context uri of the GroupManager
    // and the resource path of the service id.
    String resource = resourceDescriptor.getResource();
    String id = aGroup.getIdFromResource(resource);
    // Assumes the id starts with "urn:"; a shorter id throws StringIndexOutOfBoundsException. For
    // example "urn:/a/b" gives "/a/b".
    String resourcePath = id.substring("urn:".length());
    GroupManager manager = aGroup.getManager();
    String contextUri = manager.getContextUri();
    resourceUri = contextUri + resourcePath;
    wsdlNamespaceUri = resourceUri 
    				+ "/" 
    				+ "WSDL";
    wsdlBindingNamespaceUri = resourceUri 
							+ "/" 
							+ "WSDLbinding";
    wsdlServiceNamespaceUri = resourceUri 
							+ "/" 
							+ "WSDLservice";
    // Must be set before the Schema is created, since the Schema constructor reads it as its
    // targetNamespace.
    xsdNamespaceUri = resourceUri + "/" + "XSD"; 
    
    // create the schema
    schema = new Schema(this);
  }

  //--------------------------
  // public concrete methods
  //--------------------------
  
  /**
   * @return The SoapMappingRegistry needed to encode/decode the soap message.
   */
  public SOAPMappingRegistry buildSoapMappingRegistry()
  {
    // Needs setDeploymentDescriptor to have been called first; the registry is rebuilt on every
    // call.
    DeploymentDescriptor dd = getDeploymentDescriptor();
    Group group = getGroup();
    GroupManager manager = group.getManager();
    SOAPContext soapContext = manager.getSoapContext();
    SOAPMappingRegistry smr = 
    	DeploymentDescriptor.buildSOAPMappingRegistry(dd, soapContext);
    return smr;
  }
  
  /**
   * Return the operation defined for the given method name.
   * 
   * @param name methodName
   * @return operation
   * @exception IllegalArgumentException 
   */
  public Operation findOperation(String name) throws IllegalArgumentException
  {
    // Throws NullPointerException if setOperations was never called; keys are method names, so
    // overloads share one entry.
    Operation operation = 
      (Operation)operations.get(name);
    if (operation == null)
    {
      throw new IllegalArgumentException("unknown operation: " + name);
    }
    return operation;
  }

  /**
   * returns the deployment descriptor
   * 
   * @return DeploymentDescriptor - this object's deployment descriptor
   */
  public DeploymentDescriptor getDeploymentDescriptor()
  {
    // Null until setDeploymentDescriptor runs; getID, getMethodNames and makeProvider then
    // dereference it.
    return dd;
  }

  /**
   * @return The WSDL documnetation for this service.
   */
  public String getDocumentation()
  {
  	return wsdlDocumentation.getDocumentation();
  }
  
  /**
   * Get the group for this service.
   * 
   * @return Group: the group instance for this service
   */
  public Group getGroup()
  {
    return group;
  }

  /** 
   * returns the id (i.e. soap server's perspective for the uri) of the service
   * @return String - the uri of the service
   */
  public String getID()
  {
    return getDeploymentDescriptor().getID();
  }

  /**
   * @return The implements extension import for the WSDL binding, or null if non-exists.
   */
  public Import getImplementsBinding()
  {
    return implementsBinding;
  }
  
  /**
   * Get the XSD constants for instances of this service.
   * 
   * @return The XSD constants for instances of this service.
   */
  public XsdConstants getInstanceXsdConstants()
  {
  	if (instanceXsdConstants == null)
  	{
  	  // The URI is fixed, so only the 1999 branch is ever taken; the other branches are reachable
  	  // only if this literal changes.
  	  String currentXsdUri = "http://www.w3.org/1999/XMLSchema";
      if (currentXsdUri.indexOf("1999") != -1)
  	  {
        instanceXsdConstants = new XsdConstants(1999);
  	  }
      else if (currentXsdUri.indexOf("2000") != -1)
  	  {
        instanceXsdConstants = new XsdConstants(2000);
  	  }
      else
      {
        instanceXsdConstants = new XsdConstants();
      }
  	}
    return instanceXsdConstants;
  }

  /**
   * Get the XSI constants for instances of this service.
   * 
   * @return The XSI constants for instances of this service.
   */
  public XsiConstants getInstanceXsiConstants()
  {
  	if (instanceXsiConstants == null)
  	{
  	  // As with the XSD constants, the fixed URI always selects the 1999 branch.
  	  String currentXsiUri = "http://www.w3.org/1999/XMLSchema-instance";
      if (currentXsiUri.indexOf("1999") != -1)
  	  {
        instanceXsiConstants = new XsiConstants(1999);
  	  }
      else if (currentXsiUri.indexOf("2000") != -1)
  	  {
        instanceXsiConstants = new XsiConstants(2000);
  	  }
      else
      {
        instanceXsiConstants = new XsiConstants();
      }
  	}
    return instanceXsiConstants;
  }

  /**
   * Lookup the namespace for a namespace prefix.
   * 
   * implementation of NamespaceLocator.locateNamespace().
   */
  abstract public String locateNamespace(String prefix) throws Exception;
    
  /**
   * returns the RPC Method names that are implemented
   * 
   * @return String[] - list of the method names implemented as Web Service
   */
  public String[] getMethodNames()
  {
    return getDeploymentDescriptor().getMethods();
  }

  /**
   * Get the ResourceDescriptor for this service.
   * @return The ResourceDescriptor for this service, possibly null if unknown.
   */
  public ResourceDescriptor getResourceDescriptor()
  {
  	return resourceDescriptor;
  }

  /**
   * Get the URI for this service.
   * 
   * @return URI for this service.
   */
  public String getResourceUri()
  {
  	return resourceUri;
  }

  /**
   * Get the schema for this Service instance.
   * 
   * @return The schema for this Service instance.
   */
  public Schema getSchema()
  {
	return schema;
  }
  
  /**
   * Get the XSD constants for schemas of this service.
   * 
   * @return The XSD constants for schemas of this service.
   */
  public XsdConstants getSchemaXsdConstants()
  {
  	if (schemaXsdConstants == null)
  	{
  	  // Schema constants use the no-argument constructor, unlike instance constants, which are
  	  // pinned to 1999.
  	  schemaXsdConstants = new XsdConstants();
  	}
    return schemaXsdConstants;
  }

  /**
   * Get the XSI constants for schemas of this service.
   * 
   * @return The XSI constants for schemas of this service.
   */
  public XsiConstants getSchemaXsiConstants()
  {
  	if (schemaXsiConstants == null)
  	{
  	  schemaXsiConstants = new XsiConstants();
  	}
    return schemaXsiConstants;
  }

  /**
   * Get the WSDL binding namespace URI for this service.
   * 
   * @return The WSDL binding namespace URI for this service.
   */
  public String getWsdlBindingNamespaceUri()
  {
    return wsdlBindingNamespaceUri;
  }

  /**
   * Get the WSDL namespace URI for this service.
   * 
   * @return The WSDL namespace URI for this service.
   */
  public String getWsdlNamespaceUri()
  {
    return wsdlNamespaceUri;
  }

  /**
   * Get the WSDL service namespace URI for this service.
   * 
   * @return The WSDL service namespace URI for this service.
   */
  public String getWsdlServiceNamespaceUri()
  {
    return wsdlServiceNamespaceUri;
  }

  /**
   * Get the XSD namespace URI for this service.
   * 
   * @return The XSD namespace URI for this service.
   */
  public String getXsdNamespaceUri()
  {
    return xsdNamespaceUri;
  }

  /**
   * Import the service's documentation.
   * This is a well-formed XML fragemnt, derived from the
   * original document fragment, whose namespaces are all
   * defined on the fragment element, and without any reference
   * to namespaces defined in the original document.
   * 
   * @param elt The documentation element.
   */
  public void importDocumentation(Element elt)
  {
	wsdlDocumentation.importDocumentation(elt);
  }
  
  /**
   * Gets the java class for a given OperationParam
   *
   * @param opParam an opParam
   * @return the java.lang.Class for the given parameter
   */
  public Class javaType(OperationParameter opParam) {

    // Parameters without a type are passed as DOM elements, so their Java class is
    // org.w3c.dom.Element.
    if (!opParam.isType())
    {
      // Cached in a static field shared by all services; concurrent first calls may both load it,
      // which gives the same Class.
      Class c = elementClass;
      if (c == null)
      {
        try
	    {
	      c = Class.forName("org.w3c.dom.Element");
    	}
        catch (ClassNotFoundException e)
        {
		  // Rethrown as an Error because the method declares no checked exceptions.
		  throw new NoClassDefFoundError(e.getMessage());
    	}
        elementClass = c; 
      }
      return c;
    }

    // the type exists, let's find it
    SOAPMappingRegistry smr = buildSoapMappingRegistry();
    // Returns null when the registry has no mapping for the qname and encoding style.
    Class outClass = ((XMLJavaMappingRegistry)smr).queryJavaType(opParam.getQname(),
														  opParam.getEncodingStyleUri());
    return outClass;
  }

  /**
   * Creates a provider for the service.  
   * Some services have a provider and some do not.
   * If a user defined provider type is specified we will load that provider,
   * otherwise we will return a default provider.
   * 
   * @param reqCtx the request context
   * @return a provider for the request
   * @throws SOAPException if the provider can't be loaded
   */
  public Provider makeProvider(SOAPContext reqCtx) throws SOAPException
  {
    // provider type 3 is a user defined provider
    if (dd.getProviderType() == 3)
      return ServerUtils.loadProvider(dd, reqCtx);
    else
      return new RPCJavaProvider();
  }

  /**
   * Serializes the schema to Writer target param
   * 
   * @param target the target to write the serialized form of the schema.
   */
  public void printXsd(Writer target)
  {
	getSchema().print(target);
  }
  
  /**
   * set the deployment descriptor
   * 
   * @param aDD DeploymentDescriptor - the deployment desc
   */
  public void setDeploymentDescriptor(DeploymentDescriptor aDD)
  {
    dd = aDD;
  }

  /**
   * Set the implements extension import for the WSDL binding
   * 
   * @param newImport -- The newimplements extension to the WSDL binding.
   */
  public void setImplementsBinding(Import newImport)
  {
	implementsBinding = newImport;
  }
  
  /**
   * Set the XSD constants for instances of this service.
   * 
   * @param newInstanceXsdConstants The new XSD constants for instances of this service.
   */
  public void setInstanceXsdConstants(XsdConstants newInstanceXsdConstants)
  {
    instanceXsdConstants = newInstanceXsdConstants;
  }

  /**
   * Set the XSI constants for instances of this service.
   * 
   * @param newInstanceXsiConstants The new XSI constants for instances of this service.
   */
  public void setInstanceXsiConstants(XsiConstants newInstanceXsiConstants)
  {
    instanceXsiConstants = newInstanceXsiConstants;
  }
  
  /**
   * sets the operations table for this service
   * 
   * @param aHashtable - the operations table where each operation of this service will be registered
   */
  public void setOperations(Hashtable aHashtable)
  {
    operations = aHashtable;
  }

  /**
   * Set the XSD constants for schemas of this service.
   * 
   * @param newSchemaXsdConstants The new XSD constants for schemas of this service.
   */
  public void setSchemaXsdConstants(XsdConstants newSchemaXsdConstants)
  {
    schemaXsdConstants = newSchemaXsdConstants;
  }

  /**
   * Set the XSI constants for schemas of this service.
   * 
   * @param newSchemaXsiConstants The new XSI constants for schemas of this service.
   */
  public void setSchemaXsiConstants(XsiConstants newSchemaXsiConstants)
  {
    schemaXsiConstants = newSchemaXsiConstants;
  }
  
  //-----------------------------------------------------------
  // cached Class for org.w3c.dom.Element
  //-----------------------------------------------------------
  static Class elementClass;

}
