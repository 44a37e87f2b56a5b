/*
 * Builds a WSDL 1.1 description of a Service as a DOM document and can write it out as XML. The
 * constructor parses an empty definitions root and binds a NamespaceEnvironment to it. It then
 * either imports the binding definitions from another namespace or generates them in place:
 * documentation, types, messages, portType, the SOAP, HTTP GET and HTTP POST bindings, and
 * imports. Finally it appends a service element with three ports, unless the target namespace is
 * the binding namespace. The binding step sets bindingNamespace, which insertService reads to
 * qualify each port's binding reference, so the binding step must run first.
 */
package com.ibm.etools.webservice.rt.wsdl;

import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.xml.DOM2PrettyPrinter;
import com.ibm.etools.webservice.rt.xml.Import;
import com.ibm.etools.webservice.rt.xml.NamespaceEnvironment;
import com.ibm.etools.webservice.rt.xml.XML;

import java.io.Writer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each instance holds one finished document, built entirely inside the constructor; the getters
 * only expose the results.
 */
public class WSDL {

  private Document document;
  private Service service;
  private String targetNamespace;
  /**
   * Namespace holding the three binding elements: the target namespace when they are generated
   * here, or the imported namespace otherwise. insertBindingDefinitions sets it on every branch.
   */
  private String bindingNamespace;
  private NamespaceEnvironment namespaceEnvironment;
  
  /**
   * Standard WSDL 1.1 namespace URIs for the core, HTTP, MIME and SOAP vocabularies.
   */
  public static final String U_WSDL           = "http://schemas.xmlsoap.org/wsdl/";
  public static final String U_WSDL_HTTP      = "http://schemas.xmlsoap.org/wsdl/http/";
  public static final String U_WSDL_MIME      = "http://schemas.xmlsoap.org/wsdl/mime/";
  public static final String U_WSDL_SOAP      = "http://schemas.xmlsoap.org/wsdl/soap/";
  
  /**
   * Prefixes registered in the NamespaceEnvironment; the prefixed element names built below, such
   * as "soap:binding", depend on these exact strings.
   */
  public static final String P_DEFAULT        = "";
  public static final String P_WSDL           = "wsdl";
  public static final String P_WSDL_BINDING   = "binding";
  public static final String P_WSDL_HTTP      = "http";
  public static final String P_WSDL_MIME      = "mime";
  public static final String P_WSDL_SOAP      = "soap";
  public static final String P_WSDL_TNS       = "tns";
  public static final String P_WSDL_XSD       = "xsd";
  public static final String P_WSDL_XSD1      = "xsd1";
  
  /**
   * Local names of the WSDL elements created through XML.addElement.
   */
  public static final String E_ADDRESS        = "address";
  public static final String E_BINDING        = "binding";
  public static final String E_BODY           = "body";
  public static final String E_DEFINITIONS    = "definitions";
  public static final String E_DOCUMENTATION  = "documentation";
  public static final String E_IMPORT         = "import";
  public static final String E_INPUT          = "input";
  public static final String E_MESSAGE        = "message";
  public static final String E_OPERATION      = "operation";
  public static final String E_OUTPUT         = "output";
  public static final String E_PART           = "part";
  public static final String E_PORT           = "port";
  public static final String E_PORT_TYPE      = "portType";
  public static final String E_SERVICE        = "service";
  public static final String E_TYPES          = "types";

public WSDL (Service service, String targetNamespace)
  throws Exception
{
  //
  // Initialize the document and get its topmost (root) element
  //
  this.service = service;
  this.targetNamespace = targetNamespace;
  // The root starts as an empty definitions element; every other element is added to it
  // programmatically.
  String xml = "<?xml version='1.0' encoding='UTF-8'?>\r\n"  +
               "\n"                                          +
               "<definitions/>";
  document = XML.parse(xml);
  Element root = document.getDocumentElement();
  
  //
  // Initialize the namespace environment for the document.
  // Map the WSDL namespace to the default prefix and the
  // target namespace to tns.
  //   
  namespaceEnvironment = new NamespaceEnvironment(service, root);
  namespaceEnvironment.add(U_WSDL,           P_DEFAULT);
  // The tns prefix must be registered before the binding step, because messages, portType and
  // bindings write "tns:" into attribute values as literal text.
  namespaceEnvironment.add(targetNamespace,  P_WSDL_TNS);
  
  //
  // Add target namespace to WSDL
  //
  root.setAttribute("targetNamespace", targetNamespace);
  
  //
  // Insert definitions for bindings, either imported or generated
  //
  insertBindingDefinitions();

  //
  // Add definition for a service, unless this document is the
  // binding definition itself.
  //  
  insertService(root);
  
} // WSDL

//-------------------------------------------------------------------------------------
// Method    : addBindingDefinitions
//-------------------------------------------------------------------------------------

private void addBindingDefinitions ()
  throws Exception
{
  // Generated bindings live in this same document, so the service ports later resolve their
  // binding references against the target namespace.
  bindingNamespace = targetNamespace;
  // Prefixes are registered before any element that uses them is created.
  addNamespaces();
  Element root = document.getDocumentElement();
  addDocumentation(root);
  addTypes(root);
  addMessages(root);
  addPortType(root);
  addBindings(root);
  addImports(root);
} // addBindingDefinitions

//-------------------------------------------------------------------------------------
// Method    : addBindings
//-------------------------------------------------------------------------------------

private void addBindings (Element root)
{
  // All three bindings implement thePortType; their names must stay equal to the ones
  // insertService references in its ports.
  addSoapBinding(root);
  addHttpGetBinding(root);
  addHttpPostBinding(root);
} // addBindings

//-------------------------------------------------------------------------------------
// Method    : addDocumentation
//-------------------------------------------------------------------------------------

private void addDocumentation (Element root)
{
  service.importDocumentation(root);
} // addDocumentation

//-------------------------------------------------------------------------------------
// Method    : addHttpGetBinding
//-------------------------------------------------------------------------------------

private void addHttpGetBinding (Element root)
{
  Element binding = XML.addElement(root, U_WSDL, E_BINDING);
  binding.setAttribute("name", "theGetBinding");
  // Refers to the portType by a literal name and prefix, so it must match the name set in
  // addPortType.
  binding.setAttribute("type", P_WSDL_TNS + ":thePortType");
  Element http = XML.addElement(binding, U_WSDL_HTTP, P_WSDL_HTTP+":binding");
  http.setAttribute("verb", "GET");
  String[]  methodNames = service.getMethodNames();
  // Adds one operation per service method. With the HTTP binding rules, a location equal to the
  // method name is relative to the port address, so a method "sum" is reached at the resource URI
  // plus "/sum".
  for (int i=0; i<methodNames.length; i++) {
    String methodName = methodNames[i];
    Element operation = XML.addElement(binding, U_WSDL, E_OPERATION);
    operation.setAttribute("name", methodName);
    Element httpOperation = XML.addElement(operation, U_WSDL_HTTP, P_WSDL_HTTP+":operation");
    httpOperation.setAttribute("location", methodName);
    Element input = XML.addElement(operation, U_WSDL, E_INPUT);
    // Input parameters travel URL-encoded in the query string, and the reply is described as MIME
    // XML.
    XML.addElement(input, U_WSDL_HTTP, P_WSDL_HTTP+":urlEncoded");
    Element output = XML.addElement(operation, U_WSDL, E_OUTPUT);
    XML.addElement(output, U_WSDL_MIME, P_WSDL_MIME + ":mimeXml");
  }
} // addHttpGetBinding

//-------------------------------------------------------------------------------------
// Method    : addHttpPostBinding
//-------------------------------------------------------------------------------------

private void addHttpPostBinding (Element root)
{
  // Differs from the GET binding only in the verb and in its input, which is a form-urlencoded
  // request body instead of a query string.
  Element binding = XML.addElement(root, U_WSDL, E_BINDING);
  binding.setAttribute("name", "thePostBinding");
  binding.setAttribute("type", P_WSDL_TNS + ":thePortType");
  Element http = XML.addElement(binding, U_WSDL_HTTP, P_WSDL_HTTP+":binding");
  http.setAttribute("verb", "POST");
  String[]  methodNames = service.getMethodNames();
  for (int i=0; i<methodNames.length; i++) {
    String methodName = methodNames[i];
    Element operation = XML.addElement(binding, U_WSDL, E_OPERATION);
    operation.setAttribute("name", methodName);
    Element httpOperation = XML.addElement(operation, U_WSDL_HTTP, P_WSDL_HTTP+":operation");
    httpOperation.setAttribute("location", methodName);
    Element input = XML.addElement(operation, U_WSDL, E_INPUT);
    Element content = XML.addElement(input, U_WSDL_MIME, P_WSDL_MIME + ":content");
    content.setAttribute("type", "application/x-www-form-urlencoded");
    Element output = XML.addElement(operation, U_WSDL, E_OUTPUT);
    XML.addElement(output, U_WSDL_MIME, P_WSDL_MIME + ":mimeXml");
  }
} // addHttpPostBinding

//-------------------------------------------------------------------------------------
// Method    : addImports
//-------------------------------------------------------------------------------------

private void addImports (Element root)
  throws Exception
{
  namespaceEnvironment.addWsdlImports(root);
} // addImports

//-------------------------------------------------------------------------------------
// Method    : addMessage -- private
//-------------------------------------------------------------------------------------

private void addMessage(Element root,
                        String  messageName,
                        OperationParameter[] parms)
  throws Exception
{
  // Adds one message per call. An empty parms array yields a message with no parts, as for an
  // output with nothing to return.
  Element message = XML.addElement(root, U_WSDL, WSDL.E_MESSAGE);
  message.setAttribute("name", messageName);
  for (int i=0; i<parms.length; i++) {
    Element part = XML.addElement(message, U_WSDL, WSDL.E_PART);
    OperationParameter parm = parms[i];
    part.setAttribute("name",   parm.getName());
    // Each part refers to its XML Schema definition either by type or by element, as the parameter
    // declares. The qualified name comes from the namespace environment, so its namespace has to
    // be known there.
    part.setAttribute(parm.isType() ? "type" : "element", 
                      namespaceEnvironment.qualifyName(parm.getQname()));
  }
} // addMessage

//-------------------------------------------------------------------------------------
// Method    : addMessages -- private
//-------------------------------------------------------------------------------------

private void addMessages (Element root)
  throws Exception
{
  //
  // Add message declarations.
  //
  String[]  methodNames = service.getMethodNames();
  for (int i=0; i<methodNames.length; i++) {
    String method = methodNames[i];
    // Splits each operation's parameters into the inputs and outputs of its two messages. For a
    // method "sum" this gives messages sumInput and sumOutput, which addPortType references as
    // tns:sumInput and tns:sumOutput.
    OperationParameter[] parms = service.findOperation(method).getParameters();
    OperationParameter[] inputs = OperationParameter.getInputs(parms);
    addMessage(root, method + "Input", inputs);
    OperationParameter[] outputs = OperationParameter.getOutputs(parms);
    addMessage(root, method + "Output", outputs);
  }
} // addMessages

//-------------------------------------------------------------------------------------
// Method    : addNamespaces -- private
//-------------------------------------------------------------------------------------

private void addNamespaces ()
{
  namespaceEnvironment.add(U_WSDL_HTTP, P_WSDL_HTTP);
  namespaceEnvironment.add(U_WSDL_MIME, P_WSDL_MIME);
  namespaceEnvironment.add(U_WSDL_SOAP, P_WSDL_SOAP);
  //
  // Add the namespace for the schema.
  //
  if (!service.getSchema().isEmpty()) {
    namespaceEnvironment.add(service.getXsdNamespaceUri(), P_WSDL_XSD1);
  }
} // addNamespaces

//-------------------------------------------------------------------------------------
// Method    : addPortType -- private
//-------------------------------------------------------------------------------------

private void addPortType (Element root)
{
  Element portType = XML.addElement(root, U_WSDL, E_PORT_TYPE);
  portType.setAttribute("name", "thePortType");
  
  String[]  methodNames = service.getMethodNames();
  for (int i=0; i<methodNames.length; i++) {
    String methodName = methodNames[i];
    Element operation = XML.addElement(portType, U_WSDL, E_OPERATION);
    operation.setAttribute("name", methodName);
    // Copies the operation's own documentation into the operation before its input and output
    // children.
    service.findOperation(methodNames[i]).importDocumentation(operation);
    Element input = XML.addElement(operation, U_WSDL, E_INPUT);
    // Builds the message reference as literal text from tns plus the method name. It must keep the
    // same naming as addMessages, or the reference points to no message.
    input.setAttribute("message", P_WSDL_TNS + ":" + methodName + "Input");
    Element output = XML.addElement(operation, U_WSDL, E_OUTPUT);
    output.setAttribute("message", P_WSDL_TNS + ":" + methodName + "Output");
  }
} // addPortType

//-------------------------------------------------------------------------------------
// Method    : addSoapBinding
//-------------------------------------------------------------------------------------

private void addSoapBinding (Element root)
{
  Element binding = XML.addElement(root, U_WSDL, E_BINDING);
  binding.setAttribute("name", "theSoapBinding");
  binding.setAttribute("type", P_WSDL_TNS + ":thePortType");
  Element soapBinding = XML.addElement(binding, U_WSDL_SOAP, P_WSDL_SOAP+":binding");
  soapBinding.setAttribute("style", "rpc");
  soapBinding.setAttribute("transport", "http://schemas.xmlsoap.org/soap/http");
  
  // The service ID serves as both the soapAction and the body namespace of every operation.
  String namespaceUri = service.getID();
  String[]  methodNames = service.getMethodNames();
  
  for (int i=0; i<methodNames.length; i++) {
    String methodName = methodNames[i];
    Element operation = XML.addElement(binding, U_WSDL, E_OPERATION);
    operation.setAttribute("name", methodName);

    Element soapOperation = XML.addElement(operation, U_WSDL_SOAP, P_WSDL_SOAP+":operation");
    soapOperation.setAttribute("soapAction", namespaceUri);

    Element input = XML.addElement(operation, U_WSDL, E_INPUT);
    Element inputBody = XML.addElement(input, U_WSDL_SOAP, P_WSDL_SOAP+":body");
    inputBody.setAttribute("namespace", namespaceUri);
    // Requests use SOAP encoding with its encodingStyle, while responses are marked literal and
    // carry no encodingStyle.
    inputBody.setAttribute("use", "encoded");
    inputBody.setAttribute("encodingStyle", "http://schemas.xmlsoap.org/soap/encoding/");

    Element output = XML.addElement(operation, U_WSDL, E_OUTPUT);
    Element outputBody = XML.addElement(output, U_WSDL_SOAP, P_WSDL_SOAP+":body");
    outputBody.setAttribute("namespace", namespaceUri);
    outputBody.setAttribute("use", "literal");
  }
} // addSoapBinding

//-------------------------------------------------------------------------------------
// Method    : addTypes -- private
//-------------------------------------------------------------------------------------

private void addTypes (Element root)
{
  Schema schema = service.getSchema();
  // With an empty schema no types element is written.
  if (schema.isEmpty()) {
    return;
  }
  Element types = XML.addElement(root, U_WSDL, E_TYPES);
  schema.importInto(types);
} // addTypes


public Document getDocument()
{
  return document;
}

public NamespaceEnvironment getNamespaceEnvironment()
{
  return namespaceEnvironment;
} // getNamespaceEnvironment

public Service getService () 
{
  return service;
} // getService

//-------------------------------------------------------------------------------------
// Method    : importBindingDefinitions
//-------------------------------------------------------------------------------------

private void importBindingDefinitions (String namespace, String location)
{
  // Imported bindings sit in their own namespace under the "binding" prefix, so the ports qualify
  // their references against it rather than tns.
  bindingNamespace = namespace;
  namespaceEnvironment.add(namespace, "binding");
  Element root = document.getDocumentElement();
  // The import element records both the namespace and where its definitions can be loaded from.
  Element iImport = XML.addElement(root, U_WSDL, WSDL.E_IMPORT);
  iImport.setAttribute("namespace", namespace);
  iImport.setAttribute("location", location);
} // importBindingDefinitions

//-------------------------------------------------------------------------------------
// Method    : insertBindingDefinitions
//-------------------------------------------------------------------------------------

private void insertBindingDefinitions ()
  throws Exception
{
  // There are three cases, tested in order. First, the service names a binding it implements, and
  // that binding is imported. Second, this document targets the service's WSDL service namespace,
  // so it imports the binding namespace URI, which serves as both namespace and location.
  // Otherwise the bindings are generated here.
  Import iImport = service.getImplementsBinding();
  if (iImport != null) {
    importBindingDefinitions(iImport.getNamespace(),
                             iImport.getLocation());
  }
  else if (targetNamespace.equals(service.getWsdlServiceNamespaceUri())) {
    importBindingDefinitions(service.getWsdlBindingNamespaceUri(),
                             service.getWsdlBindingNamespaceUri());
  }
  else {
    addBindingDefinitions();
  }
} // insertBindingDefinitions

//-------------------------------------------------------------------------------------
// Method    : insertService
//-------------------------------------------------------------------------------------

private void insertService (Element root)
  throws Exception
 {
  // A document whose target is the binding namespace describes only the bindings, so it gets no
  // service element.
  if (targetNamespace.equals(service.getWsdlBindingNamespaceUri())) {
    return;
  }
  
  //
  // Add SOAP and HTTP binding namespaces
  //
  namespaceEnvironment.add(U_WSDL_SOAP, P_WSDL_SOAP);
  namespaceEnvironment.add(U_WSDL_HTTP, P_WSDL_HTTP);
  
  //
  // Get resource URL
  //
  String resource = service.getResourceUri();

  //
  // Insert service element
  //
  Element service = XML.addElement(root, U_WSDL, WSDL.E_SERVICE);
  service.setAttribute("name", "theService");
  
  //
  // Add SOAP port bound to theSoapBinding
  //
  Element port = XML.addElement(service, U_WSDL, WSDL.E_PORT);
  port.setAttribute("name", "theSoapPort");
  // Qualifying against bindingNamespace lets the reference follow whichever namespace the binding
  // step chose: the imported one or the target namespace.
  port.setAttribute("binding", namespaceEnvironment.qualifyName(bindingNamespace, "theSoapBinding"));

  Element address = XML.addElement(port, U_WSDL_SOAP, P_WSDL_SOAP+":address");
  // The SOAP endpoint is the resource URI plus "/SOAP", while the GET and POST ports share the
  // resource URI plus "/". For a resource "/calc" this gives "/calc/SOAP" and "/calc/".
  address.setAttribute("location", resource + "/SOAP");

  //
  // Add HTTP GET port bound to theGetBinding
  //
  port = XML.addElement(service, U_WSDL, WSDL.E_PORT);
  port.setAttribute("name", "theGetPort");
  port.setAttribute("binding", namespaceEnvironment.qualifyName(bindingNamespace, "theGetBinding"));

  address = XML.addElement(port, U_WSDL_HTTP, P_WSDL_HTTP+":address");
  address.setAttribute("location", resource + "/");

  //
  // Add HTTP POST port bound to thePostBinding
  //
  port = XML.addElement(service, U_WSDL, WSDL.E_PORT);
  port.setAttribute("name", "thePostPort");
  port.setAttribute("binding", namespaceEnvironment.qualifyName(bindingNamespace, "thePostBinding"));

  address = XML.addElement(port, U_WSDL_HTTP, P_WSDL_HTTP+":address");
  address.setAttribute("location", resource + "/");
} // insertService


//-------------------------------------------------------------------------------------
// Static function to print a WSDL document.
//-------------------------------------------------------------------------------------

public static void printWsdl (Service service, String namespace, Writer writer)
  throws Exception 
{
  // Builds a fresh document on every call and serializes it with the pretty printer into the
  // caller's writer, which is not closed here.
  Document document = new WSDL(service, namespace).getDocument();
  DOM2PrettyPrinter.serializeAsXML(document, writer);
} // printWsdl

} // WSDL
