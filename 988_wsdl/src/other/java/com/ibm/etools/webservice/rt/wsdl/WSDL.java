/*
 * Builds a DOM WSDL document describing a Service's operations in its constructor, and printWsdl
 * pretty-prints that document to a Writer. The constructor parses an empty definitions root and
 * registers namespace prefixes in a NamespaceEnvironment. It then either writes an import of
 * binding definitions or adds the full types, messages, port types, bindings and imports inline,
 * and finally adds a service element with SOAP, GET and POST ports unless the target namespace is
 * the binding namespace. The bindingNamespace field, set in the binding step, is what the service
 * step uses to qualify binding names, so those two steps must run in that order. The doDocStyle
 * flag, taken from the service's group, switches message names, SOAP style and body attributes
 * between rpc and document forms.
 */
package com.ibm.etools.webservice.rt.wsdl;

import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.xml.DOM2PrettyPrinter;
import com.ibm.etools.webservice.rt.xml.Import;
import com.ibm.etools.webservice.rt.xml.NamespaceEnvironment;
import com.ibm.etools.webservice.rt.xml.XML;

import java.io.Writer;

import javax.servlet.http.HttpServletRequest;

import org.apache.soap.util.xml.QName;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WSDL {
  public static final String copyright =
  "(c) Copyright IBM Corporation 2000, 2002.";
  
  // URI definitions
  public static final String U_WSDL                  = "http://schemas.xmlsoap.org/wsdl/";
  /**
   * Binding-extension namespaces for HTTP, MIME and SOAP; addNamespaces and insertService register
   * them under the http, mime and soap prefixes that appear in the element names built below.
   */
  public static final String U_WSDL_HTTP             = "http://schemas.xmlsoap.org/wsdl/http/";
  public static final String U_WSDL_MIME             = "http://schemas.xmlsoap.org/wsdl/mime/";
  public static final String U_WSDL_SOAP             = "http://schemas.xmlsoap.org/wsdl/soap/";
  
  // Namespace prefix definitions
  public static final String P_WSDL                  = "wsdl";
  /**
   * Prefix under which importBindingDefinitions registers an imported binding namespace.
   */
  public static final String P_WSDL_BINDING          = "binding";
  public static final String P_WSDL_HTTP             = "http";
  public static final String P_WSDL_MIME             = "mime";
  public static final String P_WSDL_SOAP             = "soap";
  /**
   * Prefix for this document's target namespace; port type, message and binding references are
   * written as tns:name.
   */
  public static final String P_WSDL_TNS              = "tns";
  public static final String P_WSDL_XSD              = "xsd";
  /**
   * Prefix bound to the service's XSD namespace by addNamespaces, and only when the schema is not
   * empty.
   */
  public static final String P_WSDL_XSD1             = "xsd1";
  
  // Element name definitions
  public static final String E_ADDRESS               = "address";
  public static final String E_BINDING               = "binding";
  public static final String E_BODY                  = "body";
  public static final String E_DEFINITIONS           = "definitions";
  public static final String E_DOCUMENTATION         = "documentation";
  public static final String E_IMPORT                = "import";
  public static final String E_INPUT                 = "input";
  public static final String E_MESSAGE               = "message";
  public static final String E_OPERATION             = "operation";
  public static final String E_OUTPUT                = "output";
  public static final String E_PART                  = "part";
  public static final String E_PORT                  = "port";
  public static final String E_PORT_TYPE             = "portType";
  public static final String E_SERVICE               = "service";
  public static final String E_TYPES                 = "types";
  
  private Service service;
  private String targetNamespace;
  /**
   * Request passed on to the service to compute the schema, the binding location and the service
   * address URIs.
   */
  HttpServletRequest req;
  private Schema schema;
  
  /**
   * DOM tree built entirely in the constructor and handed out by getDocument.
   */
  private Document document;
  /**
   * Namespace whose binding names the service ports point to: the target namespace when bindings
   * are added inline, or the imported namespace otherwise.
   */
  private String bindingNamespace;

  /**
   * Holds the prefix mappings for the definitions element and turns QNames into prefixed strings
   * for part, binding and message references.
   */
  private NamespaceEnvironment namespaceEnvironment;
  
  public static final String P_DEFAULT               = "";
  
  /**
   * Message name suffixes appended to each method name; port types and message builders must use
   * the same pairs, e.g. method query gives messages queryInput, querySoapOutput and
   * queryGetPostOutput in rpc style.
   */
  public static final String M_INPUT_SUFFIX          = "Input";
  public static final String M_SOAP_OUTPUT_SUFFIX    = "SoapOutput";
  public static final String M_SOAP_INPUT_SUFFIX     = "SoapInput";
  public static final String M_SOAP_DOC_OUTPUT_SUFFIX= "Request";
  public static final String M_GET_POST_OUTPUT_SUFFIX = "GetPostOutput";
  public static final String M_GET_POST_INTPUT_SUFFIX = "GetPostInput";
  
  /**
   * Part names used for the single input and output part of document-style and GET/POST response
   * messages.
   */
  public static final String PA_INPUT                = "request";
  public static final String PA_OUTPUT               = "response";
  
  /**
   * Port type names referenced by the type attribute of each binding.
   */
  public static final String PT_SOAP                 = "theSoapPortType";
  public static final String PT_GET_POST             = "theGetPostPortType";
  
  /**
   * Suffix for the response element name in the XSD namespace, e.g. query becomes queryResponse.
   */
  public static final String E_SOAP_SUFFIX           = "Response";
  
  /**
   * When true, SOAP messages carry one element named after the method instead of one part per
   * parameter, and the SOAP binding uses document style with literal bodies.
   */
  private boolean doDocStyle = false;
  
  public WSDL(HttpServletRequest httpServletRequest, Service service, String targetNamespace)
    throws Exception {
    this.req          = httpServletRequest;
    this.service      = service;
    this.targetNamespace = targetNamespace;
    // The schema is made before anything else because addNamespaces and addTypes both test whether
    // it is empty.
    this.schema       = service.makeSchema(httpServletRequest);
    this.doDocStyle   = service.getGroup().getDocumentStyle();
    
    // Starts from a bare definitions root; every other element is appended to it by the steps that
    // follow.
    document = XML.parse("<?xml version='1.0' encoding='UTF-8'?>" +
                         "\r\n\n" +
                         "<" + WSDL.E_DEFINITIONS + "/" +
                         ">");
    Element definitions = document.getDocumentElement();
    
    namespaceEnvironment = new NamespaceEnvironment(httpServletRequest, service, definitions);
    // WSDL elements get the default prefix and the target namespace gets tns before any element
    // that refers to tns: names is added.
    namespaceEnvironment.add(U_WSDL, P_DEFAULT);
    namespaceEnvironment.add(targetNamespace, P_WSDL_TNS);
    definitions.setAttribute("targetNamespace", targetNamespace);

    // Either import the binding definitions or add them here, then add the service.
    insertBindingDefinitions();
    // Runs after the binding step because it qualifies binding names with bindingNamespace, which
    // that step sets.
    insertService(definitions);
  }

  /**
   * Builds the inline binding definitions in this order: documentation, types, messages, port
   * types, bindings and finally imports.
   */
  private void addBindingDefinitions()
    throws Exception {

    // The bindings are defined in this document's target namespace.
    bindingNamespace = targetNamespace;

    // Prefixes are registered before any element is added so that qualifyName can resolve the XSD
    // namespace when message parts are written.
    addNamespaces();
    Element definitions = document.getDocumentElement();

    // Add the wsdl documentation (if any) as the first element of the WSDL file
    addDocumentation(definitions);

    addTypes(definitions);
    
    // Now all messages
    addMessages(definitions);

    // Now all ports
    if ( !doDocStyle )
        addPortType(definitions, PT_SOAP, M_INPUT_SUFFIX, M_SOAP_OUTPUT_SUFFIX);
    else
        addPortType(definitions, PT_SOAP, M_SOAP_INPUT_SUFFIX, M_SOAP_OUTPUT_SUFFIX);
    // In document style the GET/POST port type takes its input from the separate GetPostInput
    // message, while the SOAP port type takes SoapInput; in rpc style both share the Input
    // message.
    if ( !doDocStyle )
        addPortType(definitions, PT_GET_POST, M_INPUT_SUFFIX, M_GET_POST_OUTPUT_SUFFIX);
    else
        addPortType(definitions, PT_GET_POST, M_GET_POST_INTPUT_SUFFIX, M_GET_POST_OUTPUT_SUFFIX);
    
    addBindings(definitions);
    
    addImports(definitions);
  }
  

  /**
   * Adds theGetBinding for the GET/POST port type: each operation's location is just the method
   * name, its input is URL-encoded and its output is a MIME XML document.
   */
  private void addBindingHttpGet(Element definitions) {
    
    Element binding = XML.addElement(definitions, U_WSDL, WSDL.E_BINDING);
    binding.setAttribute("name", "theGetBinding");
    binding.setAttribute("type", WSDL.P_WSDL_TNS + ":" + PT_GET_POST);
    
    Element binding_http = XML.addElement(binding, U_WSDL_HTTP, WSDL.P_WSDL_HTTP + ":" + WSDL.E_BINDING);
    binding_http.setAttribute("verb", "GET");
    
    // Now do all methods
    String[] methodNames = service.getMethodNames();
    for (int inx = 0; inx < methodNames.length; inx++) {
      String methodName = methodNames[inx];
      Element operation = XML.addElement(binding, U_WSDL, E_OPERATION);
      operation.setAttribute("name", methodName);
      
      Element op_http = XML.addElement(operation, U_WSDL_HTTP, WSDL.P_WSDL_HTTP + ":" + WSDL.E_OPERATION);
      op_http.setAttribute("location", methodName);
      Element input = XML.addElement(operation, U_WSDL, WSDL.E_INPUT);
      XML.addElement(input, U_WSDL_HTTP, WSDL.P_WSDL_HTTP + ":" + "urlEncoded");
      Element output = XML.addElement(operation, U_WSDL, WSDL.E_OUTPUT);
      XML.addElement(output, U_WSDL_MIME, WSDL.P_WSDL_MIME + ":" + "mimeXml");
    }
  }

  /**
   * Same shape as the GET binding, except that the verb is POST and the input is form-encoded
   * content.
   */
  private void addBindingHttpPost(Element definitions) {
    
    Element binding = XML.addElement(definitions, U_WSDL, WSDL.E_BINDING);
    binding.setAttribute("name", "thePostBinding");
    binding.setAttribute("type", WSDL.P_WSDL_TNS + ":" + PT_GET_POST);
    
    Element binding_http = XML.addElement(binding, U_WSDL_HTTP, WSDL.P_WSDL_HTTP + ":" + WSDL.E_BINDING);
    binding_http.setAttribute("verb", "POST");
    
    // Now do all methods
    String[] methodNames = service.getMethodNames();
    for (int inx = 0; inx < methodNames.length; inx++) {
      String methodName = methodNames[inx];
      Element operation = XML.addElement(binding, U_WSDL, WSDL.E_OPERATION);
      operation.setAttribute("name", methodName);
      
      Element op_http = XML.addElement(operation, U_WSDL_HTTP, WSDL.P_WSDL_HTTP + ":" + WSDL.E_OPERATION);
      op_http.setAttribute("location", methodName);
      Element input = XML.addElement(operation, U_WSDL, WSDL.E_INPUT);
      Element mime_input = XML.addElement(input, U_WSDL_MIME, WSDL.P_WSDL_MIME + ":" + "content");
      mime_input.setAttribute("type", "application/x-www-form-urlencoded");
      Element output = XML.addElement(operation, U_WSDL, WSDL.E_OUTPUT);
      XML.addElement(output, U_WSDL_MIME, WSDL.P_WSDL_MIME + ":" + "mimeXml");
    }
  }
  
  /**
   * The call order fixes the order of binding elements in the output: SOAP, then GET, then POST.
   */
  private void addBindings(Element definitions)
    throws WORFRuntimeException {
    
    addBindingSoap(definitions);
    addBindingHttpGet(definitions);
    addBindingHttpPost(definitions);
  }
  
  /**
   * Adds theSoapBinding with one operation per method, choosing the use of each body from the
   * encoding styles of that direction's parameters.
   */
  private void addBindingSoap(Element definitions)
    throws WORFRuntimeException {

    Element binding = XML.addElement(definitions, U_WSDL, WSDL.E_BINDING);
    binding.setAttribute("name", "theSoapBinding");
    binding.setAttribute("type", WSDL.P_WSDL_TNS + ":" + PT_SOAP);
    
    Element binding_soap = XML.addElement(binding, U_WSDL_SOAP, WSDL.P_WSDL_SOAP + ":" + WSDL.E_BINDING);
    if ( !doDocStyle )
        binding_soap.setAttribute("style", "rpc");
    else
        binding_soap.setAttribute("style", "document");
    binding_soap.setAttribute("transport", "http://schemas.xmlsoap.org/soap/http");
    
    // Namespace for CSOAP is the service uri
    String namespace = service.getID();
    
    // Now do all methods
    String[] methodNames = service.getMethodNames();
    for (int inx = 0; inx < methodNames.length; inx++) {
      String methodName = methodNames[inx];
      
      // Get the parameters for this method.
      OperationParameter[] parameters = service.findOperation(methodName).getParameters();
      
      Element element_operation = XML.addElement(binding, WSDL.U_WSDL, WSDL.E_OPERATION);
      element_operation.setAttribute("name", methodName);
      Element element_operation_soap = XML.addElement(element_operation, U_WSDL_SOAP, WSDL.P_WSDL_SOAP + ":" + WSDL.E_OPERATION);
      // The service ID serves as the soapAction here and, in rpc style, as the body namespace as
      // well.
      element_operation_soap.setAttribute("soapAction", namespace);
      if ( doDocStyle )
          element_operation_soap.setAttribute("style", "document");
      Element input = XML.addElement(element_operation, WSDL.U_WSDL, WSDL.E_INPUT);
      Element input_body = XML.addElement(input, U_WSDL_SOAP, WSDL.P_WSDL_SOAP + ":" + WSDL.E_BODY);
      if ( !doDocStyle )
          input_body.setAttribute("namespace", namespace);
      // Encoded use requires rpc style and no input parameter with the literal XML encoding style;
      // otherwise the body is literal.
      if (useSOAPEncoding(methodName, true) == true && !doDocStyle) {
        input_body.setAttribute("use", "encoded");
        input_body.setAttribute("encodingStyle", "http://schemas.xmlsoap.org/soap/encoding/");
      }
      else {
        input_body.setAttribute("use", "literal");
      }
      
      // As each part in the element is processed, add it in a space delimited string for
      // the parts of the message
      String parts = null;
      // In rpc style the body lists the input part names, e.g. parameters id and name give
      // parts="id name"; document style carries one element, so no list is written.
      if ( !doDocStyle )
         addPartsAttribute(input_body, OperationParameter.getInputs(parameters));
      
      Element output = XML.addElement(element_operation, WSDL.U_WSDL, WSDL.E_OUTPUT);
      Element output_body = XML.addElement(output, U_WSDL_SOAP, WSDL.P_WSDL_SOAP + ":" + WSDL.E_BODY);
      if ( !doDocStyle )
          output_body.setAttribute("namespace", namespace);
      // Same rule as for the input, applied to the output parameters.
      if (useSOAPEncoding(methodName, false) == true && !doDocStyle) {
        output_body.setAttribute("use", "encoded");
        output_body.setAttribute("encodingStyle", "http://schemas.xmlsoap.org/soap/encoding/");
      }
      else {
        output_body.setAttribute("use", "literal");
      }
      
      // As each part in the element is processed, add it in a space delimited string for
      // the parts of the message
      parts = null;
      if ( !doDocStyle )
         addPartsAttribute(output_body, OperationParameter.getOutputs(parameters));
      
    }
  }
  
  /**
   * Delegates to the service, which receives the definitions element as the parent for its
   * documentation.
   */
  private void addDocumentation(Element definitions) {
    service.importDocumentation(definitions);
  }
  
  /**
   * Reached only on the inline path; the import path in importBindingDefinitions does not call it.
   */
  private void addImports(Element definitions)
    throws Exception {

    namespaceEnvironment.addWsdlImports(definitions);
  }
  
  /**
   * Adds a message named id with one part per parameter, in array order; an empty array yields a
   * message with no parts.
   */
  private void addMessage(Element definitions, String id, OperationParameter[] parameters)
  throws Exception {
     
    // <wsdl:message name="getDBSchemaInput">
    Element message = XML.addElement(definitions, U_WSDL, WSDL.E_MESSAGE);
    message.setAttribute("name", id);
    
    for (int paramInx = 0 ; paramInx < parameters.length ; paramInx++ ) {
        //   <wsdl:part name="connectionInfo" element="tns:Connection"/>
        Element part = XML.addElement(message, U_WSDL, WSDL.E_PART);
        OperationParameter param = (OperationParameter)parameters[paramInx];
        part.setAttribute("name", param.getName());
        // Type parameters refer to an XSD type and the others to a global element, both as
        // prefixed names resolved by the namespace environment.
        part.setAttribute(param.isType() ?
                          "type" :
                          "element",
                          namespaceEnvironment.qualifyName(param.getQname())
        );
    }
  }

  /**
   * Builds the GET/POST response message: one part named response referring to methodName plus
   * Response in the service's XSD namespace, e.g. query gives message queryGetPostOutput with
   * element queryResponse, prefixed by qualifyName.
   */
  private void addMessageGetPostOutput(Element definitions, String methodName)
    throws Exception {
    Element message = XML.addElement(definitions, U_WSDL, WSDL.E_MESSAGE);
    String name = methodName + M_GET_POST_OUTPUT_SUFFIX;
    message.setAttribute("name", name);
    
    Element part = XML.addElement(message, U_WSDL, WSDL.E_PART);
    part.setAttribute("name", PA_OUTPUT);
    String uri = service.getXsdNamespaceUri();
    
    String localName = methodName + E_SOAP_SUFFIX;
    QName qname = new QName(uri, localName);
    
    part.setAttribute("element", namespaceEnvironment.qualifyName(qname));
  }
 
  /**
   * For each method, adds the messages its port type operations refer to; the names built here
   * must match the suffixes passed to addPortType.
   */
  private void addMessages(Element definitions)
    throws Exception {
    
    String[] methodNames = service.getMethodNames();
    for (int inx = 0; inx < methodNames.length; inx++) {
      String methodName = methodNames[inx];
      
      OperationParameter[] parameters = service.findOperation(methodName).getParameters();
      OperationParameter[] inputs     = OperationParameter.getInputs(parameters);

     // Add the SOAP messages now.
      if ( !doDocStyle ) {
          addMessage(definitions, methodName + M_INPUT_SUFFIX,  inputs);
          OperationParameter[] outputs = OperationParameter.getOutputs(parameters);
          addMessage(definitions, methodName + M_SOAP_OUTPUT_SUFFIX, outputs);
      }
      
      // Now GET and POST message
      addMessageGetPostOutput(definitions, methodName);
    
      // Document style: one request part pointing at the element named after the method and one
      // response part pointing at methodName plus Response, both in the XSD namespace.
      if (doDocStyle) {
            //construct soap input
            String rootElemName = (String)methodNames[inx];
            OperationParameter oper1 = new OperationParameter();
            OperationParameter []opers = new OperationParameter[1];
            opers[0] = oper1;
            opers[0].setName(PA_INPUT);
            opers[0].setQname(new QName(service.getXsdNamespaceUri(), rootElemName));
            addMessage(definitions, rootElemName + M_SOAP_INPUT_SUFFIX,  opers);
            // Reusing the same parameter object works because addMessage has already copied its
            // name and qualified name into attribute strings before it is changed.
            opers[0].setName(PA_OUTPUT);
            opers[0].setQname(new QName(service.getXsdNamespaceUri(), rootElemName + E_SOAP_SUFFIX));
            addMessage(definitions, rootElemName + M_SOAP_OUTPUT_SUFFIX,  opers);
            // The GET/POST input keeps the individual input parameters even in document style.
            addMessage(definitions, rootElemName + M_GET_POST_INTPUT_SUFFIX,  inputs);
        }

    }
  }
  
  /**
   * Matches addTypes: the xsd1 prefix is registered only when a types section will be written.
   */
  private void addNamespaces() {
    namespaceEnvironment.add(U_WSDL_HTTP, P_WSDL_HTTP);
    namespaceEnvironment.add(U_WSDL_MIME, P_WSDL_MIME);
    namespaceEnvironment.add(U_WSDL_SOAP, P_WSDL_SOAP);

    if (!schema.isEmpty()) {
      namespaceEnvironment.add(service.getXsdNamespaceUri(), P_WSDL_XSD1);
    }
  }

  /**
   * Joins the parameter names with single spaces into a parts attribute; with no parameters the
   * attribute is left off rather than set empty.
   */
  public void addPartsAttribute(Element element, OperationParameter[] parameters) {

    // If there are no parameters, there is no attribute.
    String string = "";

    for (int pinx = 0; pinx < parameters.length; pinx++) {
        // Now add a space delimited list of parameter names for the attribute
        if (pinx > 0)
            string += " ";

        OperationParameter param = (OperationParameter)parameters[pinx];
        String paramName = param.getName();
        
        string += paramName;
    }
    if (string.length() > 0) {
          element.setAttribute("parts", string);
    }
  }

  /**
   * Adds a port type whose operations, one per method, refer to tns:methodName plus the given
   * suffixes, e.g. suffixes SoapInput and SoapOutput give tns:querySoapInput and
   * tns:querySoapOutput.
   */
  private void addPortType(Element definitions, String portType, String requestSuffix, String responseSuffix)
    throws WORFRuntimeException {
    
    // Add the port type.
      Element element_portType = XML.addElement(definitions, WSDL.U_WSDL, WSDL.E_PORT_TYPE);
    element_portType.setAttribute("name", portType);
   
   String[] methodNames = service.getMethodNames();
   // Now do all methods
   for (int inx = 0; inx < methodNames.length; inx++) {
       String methodName = methodNames[inx];

      Element element_operation = XML.addElement(element_portType, WSDL.U_WSDL, WSDL.E_OPERATION);
      element_operation.setAttribute("name", methodName);

      // The operation's documentation is imported before input and output are appended, so it
      // comes first inside the operation.
      service.findOperation(methodNames[inx]).importDocumentation(element_operation);

      Element input = XML.addElement(element_operation, WSDL.U_WSDL, WSDL.E_INPUT);
      input.setAttribute("message", P_WSDL_TNS + ":" + methodName + requestSuffix);

      Element output = XML.addElement(element_operation, WSDL.U_WSDL, WSDL.E_OUTPUT);
      output.setAttribute("message", P_WSDL_TNS + ":" + methodName + responseSuffix);
    }
  }

  /**
   * An empty schema produces no types element at all.
   */
  private void addTypes(Element definitions) {

    // Don't allow an empty schema
    if (schema.isEmpty()) {
      return;
    }
    Element types = XML.addElement(definitions, U_WSDL, WSDL.E_TYPES);
    schema.importInto(types);
  }
  
  public Document getDocument() {
    return document;
  }

  public NamespaceEnvironment getNamespaceEnvironment() {
    return namespaceEnvironment;
  }
  
  public Service getService() {
    return service;
  }
  
  /**
   * Registers the imported namespace under the binding prefix and adds a WSDL import element; from
   * then on the service ports refer to bindings in that namespace.
   */
  private void importBindingDefinitions(String namespace, String location) {
    bindingNamespace = namespace;
    namespaceEnvironment.add(bindingNamespace, WSDL.P_WSDL_BINDING);
    Element import_ = XML.addElement(document.getDocumentElement(), U_WSDL, WSDL.E_IMPORT);
    import_.setAttribute("namespace", namespace);
    import_.setAttribute("location", location);
  }
  
  /**
   * Picks one of three sources of bindings: the binding the service declares it implements, the
   * service's binding document when the target is the service namespace, or inline definitions
   * otherwise.
   */
  private void insertBindingDefinitions()
    throws Exception {

    Import implementsBinding = service.getImplementsBinding();
    
    // If the service has a binding create an importBindingDefinitions.
    if (implementsBinding != null) {
      importBindingDefinitions(implementsBinding.getNamespace(), implementsBinding.getLocation());
      return;
    }
    
    // If the target namespace is the wsdlServiceNamespaceUri, import the binding definitions;
    // otherwise add them to this document.
    if (targetNamespace.equals(service.getWsdlServiceNamespaceUri())) {
      // For the service namespace the bindings come from the separate binding document, found at
      // the location URI the service computes from the request.
      importBindingDefinitions(service.getWsdlBindingNamespaceUri(),
                               service.makeWsdlBindingLocationUri(req));
    }
    else {
      // Any target namespace other than the service namespace gets full inline definitions, with
      // bindingNamespace set to the target namespace.
      addBindingDefinitions();
    }
  }
  
  /**
   * Adds theService with SOAP, GET and POST ports, each bound to the matching binding name in
   * bindingNamespace.
   */
  private void insertService(Element definitions)
    throws Exception {

    // If the targetNamespace is the wsdl binding namespace, this is a partial binding.
    if (targetNamespace.equals(service.getWsdlBindingNamespaceUri())) {
      // A binding-only document ends without a service element.
      return;
    }
    
    // Add the remaining namespaces
    namespaceEnvironment.add(U_WSDL_SOAP, WSDL.P_WSDL_SOAP);
    namespaceEnvironment.add(U_WSDL_HTTP, WSDL.P_WSDL_HTTP);
    
    // All three port addresses derive from this base, e.g. a base B gives B/SOAP for the SOAP port
    // and B/ for the GET and POST ports.
    String location = service.makeLocationUri(req);
          
    // Add the service element.
    Element _service = XML.addElement(definitions, WSDL.U_WSDL, WSDL.E_SERVICE);
    _service.setAttribute("name", "theService");
    
    // Add a port to the service.
    Element soapPort = XML.addElement(_service, WSDL.U_WSDL,WSDL.E_PORT);
    soapPort.setAttribute("name", "theSoapPort");
    soapPort.setAttribute("binding",
                          namespaceEnvironment.qualifyName(bindingNamespace,
                                                           "theSoapBinding"));
    // Add the soap address for this port.
    Element address = XML.addElement(soapPort, WSDL.U_WSDL_SOAP, WSDL.P_WSDL_SOAP + ":" + WSDL.E_ADDRESS);
    address.setAttribute("location", location + "/" + "SOAP");
    
    // Now add ports for GET and POST
    Element getPort = XML.addElement(_service, WSDL.U_WSDL,WSDL.E_PORT);
    getPort.setAttribute("name", "theGetPort");
    getPort.setAttribute("binding",
                          namespaceEnvironment.qualifyName(bindingNamespace,
                                                           "theGetBinding"));
    address = XML.addElement(getPort, WSDL.U_WSDL_HTTP, WSDL.P_WSDL_HTTP + ":" + WSDL.E_ADDRESS);
    address.setAttribute("location", location + "/");

    Element postPort = XML.addElement(_service, WSDL.U_WSDL,WSDL.E_PORT);
    postPort.setAttribute("name", "thePostPort");
    postPort.setAttribute("binding",
                          namespaceEnvironment.qualifyName(bindingNamespace,
                                                           "thePostBinding"));
    address = XML.addElement(postPort, WSDL.U_WSDL_HTTP, WSDL.P_WSDL_HTTP + ":" + WSDL.E_ADDRESS);
    address.setAttribute("location", location + "/");
  }
  
  /**
   * Entry point: the constructor builds the whole document, which is then pretty-printed to the
   * writer.
   */
  public static void printWsdl(HttpServletRequest httpServletRequest, Service service, String targetNamespace, Writer writer)
    throws Exception {
    
    WSDL wsdl = new WSDL(httpServletRequest, service, targetNamespace);
    DOM2PrettyPrinter.serializeAsXML(wsdl.getDocument(), writer);
  }

  /**
   * Returns false as soon as any parameter in the chosen direction has the literal XML encoding
   * style URI, and true otherwise, including when that direction has no parameters.
   */
  private boolean useSOAPEncoding(String methodName, boolean input) throws WORFRuntimeException {
    
    OperationParameter[] parameters;
    parameters = service.findOperation(methodName).getParameters();
    
    OperationParameter[] params = null;
    if (input)
      params = OperationParameter.getInputs(parameters);
    else
      params = OperationParameter.getOutputs(parameters);
      
      for (int inx = 0; inx < params.length; inx++) {
      String s = params[inx].getEncodingStyleUri();
      if ( s.equals("http://xml.apache.org/xml-soap/literalxml") )
        return false;
    }
    return true;
  }
}
