package com.ibm.etools.webservice.rt.wsdl;

import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Schema;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xml.DOM2PrettyPrinter;
import com.ibm.etools.webservice.rt.xml.Import;
import com.ibm.etools.webservice.rt.xml.NamespaceEnvironment;
import com.ibm.etools.webservice.rt.xml.XML;

import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class generates a WSDL document from a WORF Service. The document is
 * built in two parts: first the binding definitions, which are either generated
 * in place or imported from another location, and then the service part that
 * refers to those bindings.
 */
public class WSDL {

	//------------------------------------------------------------------------------------------------
	// FIELDS
	//------------------------------------------------------------------------------------------------

	public static final String copyright =
		"(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$

	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// WSDL(1.1) namespaces
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	public static final String U_WSDL = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$

	public static final String U_WSDL_HTTP = "http://schemas.xmlsoap.org/wsdl/http/"; //$NON-NLS-1$

	public static final String U_WSDL_MIME = "http://schemas.xmlsoap.org/wsdl/mime/"; //$NON-NLS-1$

	public static final String U_WSDL_SOAP = "http://schemas.xmlsoap.org/wsdl/soap/"; //$NON-NLS-1$

	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Recommended WSDL(1.1) namespace prefixes
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	public static final String P_WSDL = "wsdl"; //$NON-NLS-1$

	public static final String P_WSDL_BINDING = "binding"; //$NON-NLS-1$

	public static final String P_WSDL_HTTP = "http"; //$NON-NLS-1$

	public static final String P_WSDL_MIME = "mime"; //$NON-NLS-1$

	public static final String P_WSDL_SOAP = "soap"; //$NON-NLS-1$

	public static final String P_WSDL_TNS = "tns"; //$NON-NLS-1$

	public static final String P_WSDL_XSD = "xsd"; //$NON-NLS-1$

	public static final String P_WSDL_XSD1 = "xsd1"; //$NON-NLS-1$

	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// WSDL(1.1) elements and attributes
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	public static final String E_ADDRESS = "address"; //$NON-NLS-1$

	public static final String E_BINDING = "binding"; //$NON-NLS-1$

	public static final String E_BODY = "body"; //$NON-NLS-1$

	public static final String E_DEFINITIONS = "definitions"; //$NON-NLS-1$

	public static final String E_DOCUMENTATION = "documentation"; //$NON-NLS-1$

	public static final String E_IMPORT = "import"; //$NON-NLS-1$

	public static final String E_INPUT = "input"; //$NON-NLS-1$

	public static final String E_MESSAGE = "message"; //$NON-NLS-1$

	public static final String E_OPERATION = "operation"; //$NON-NLS-1$

	public static final String E_OUTPUT = "output"; //$NON-NLS-1$

	public static final String E_PART = "part"; //$NON-NLS-1$

	public static final String E_PORT = "port"; //$NON-NLS-1$

	public static final String E_PORT_TYPE = "portType"; //$NON-NLS-1$

	public static final String E_SERVICE = "service"; //$NON-NLS-1$

	public static final String E_TYPES = "types"; //$NON-NLS-1$

	private Service service;
	private String targetNamespace;
	String baseURL;
	private Schema schema;
	private Document document;
	private String bindingNamespace;
	private NamespaceEnvironment namespaceEnvironment;

	public static final String P_DEFAULT = ""; //$NON-NLS-1$

	public static final String M_INPUT_SUFFIX = "Input"; //$NON-NLS-1$

	public static final String M_SOAP_OUTPUT_SUFFIX = "SoapOutput"; //$NON-NLS-1$

	public static final String M_SOAP_INPUT_SUFFIX = "SoapInput"; //$NON-NLS-1$

	public static final String M_SOAP_DOC_OUTPUT_SUFFIX = "Request"; //$NON-NLS-1$

	public static final String M_GET_POST_OUTPUT_SUFFIX = "GetPostOutput"; //$NON-NLS-1$

	public static final String M_GET_POST_INTPUT_SUFFIX = "GetPostInput"; //$NON-NLS-1$

	public static final String PA_INPUT = "request"; //$NON-NLS-1$

	public static final String PA_OUTPUT = "response"; //$NON-NLS-1$

	public static final String PT_SOAP = "theSoapPortType"; //$NON-NLS-1$

	public static final String PT_GET_POST = "theGetPostPortType"; //$NON-NLS-1$

	//These flags determine document or rpc style, wrapping and which bindings are generated
	private boolean doDocStyle=false;
	private boolean doWrapping=true;
	private boolean doSOAPBindings=true;
	private boolean doHTTPBindings=true;
	
	public static final String E_SOAP_SUFFIX = "Response"; //$NON-NLS-1$
	
	//------------------------------------------------------------------------------------------------
	// CONSTRUCTORS
	//------------------------------------------------------------------------------------------------

	/**
	 * Constructs a new WSDL object and parses the service.
	 * @param baseURL String
	 * @param service com.ibm.etools.webservice.rt.framework.Service
	 * @param targetNamespace
	 * @param doHTTPBindings only honoured if the service's group supports HTTP bindings
	 */

	public WSDL(String baseURL, Service service, String targetNamespace, boolean doHTTPBindings) throws Exception {
		super();
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"WSDL(HttpServletRequest, Service, String)",
			"trace entry"); //$NON-NLS-2$
		this.baseURL = baseURL;
		this.service = service;
		this.targetNamespace = targetNamespace;
		schema = service.makeSchema(baseURL);
		doDocStyle = service.getGroup().getDocumentStyle();
		doWrapping = service.getGroup().getUseWrapping();
		doSOAPBindings = service.getGroup().getSupportSOAPBindings();
		// Even when the caller asks for HTTP bindings, a group that does not support them turns
		// them off.
		if(!service.getGroup().getSupportHTTPBindings())
			this.doHTTPBindings = false;
		else
			this.doHTTPBindings = doHTTPBindings;			
		// This starts from a bare definitions root. The target namespace and namespace
		// declarations are attached to this element through namespaceEnvironment before any child
		// is added.
		document = XML.parse("<?xml version='1.0' encoding='UTF-8'?>\r\n\n<definitions/>"); //$NON-NLS-1$
		Element element = document.getDocumentElement();
		namespaceEnvironment = new NamespaceEnvironment(baseURL, service, element);
		namespaceEnvironment.add(U_WSDL, P_DEFAULT);
		namespaceEnvironment.add(targetNamespace, P_WSDL_TNS);
		element.setAttribute("targetNamespace", targetNamespace); //$NON-NLS-1$
		// Bindings must come before the service. insertService qualifies port bindings with
		// bindingNamespace, which one of the binding paths sets.
		insertBindingDefinitions();
		insertService(element);
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addBindingHttpGet
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param definitions Element
	 */

	private void addBindingHttpGet(Element definitions) {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addBindingHttpGet(Element)",
			"trace entry"); //$NON-NLS-2$
		Element binding = XML.addElement(definitions, U_WSDL, E_BINDING);
		binding.setAttribute("name", "theGetBinding"); //$NON-NLS-2$ //$NON-NLS-1$
		// GET and POST bindings share the one GET/POST port type.
		binding.setAttribute("type", P_WSDL_TNS + ':' + PT_GET_POST); //$NON-NLS-1$
		Element httpBinding =
			XML.addElement(binding, U_WSDL_HTTP, P_WSDL_HTTP + ':' + "binding"); //$NON-NLS-1$
		httpBinding.setAttribute("verb", "GET"); //$NON-NLS-1$ //$NON-NLS-2$
		String[] methodNames = service.getMethodNames();
		for (int i = 0; i < methodNames.length; ++i) {
			String methodName = methodNames[i];
			Element operation = XML.addElement(binding, U_WSDL, E_OPERATION);
			operation.setAttribute("name", methodName); //$NON-NLS-1$
			Element operation2 =
				XML.addElement(operation, U_WSDL_HTTP, P_WSDL_HTTP + ':' + "operation"); //$NON-NLS-1$
			// The HTTP operation location is the bare method name, relative to the port address.
			operation2.setAttribute("location", methodName); //$NON-NLS-1$
			Element input = XML.addElement(operation, U_WSDL, E_INPUT);
			XML.addElement(input, U_WSDL_HTTP, P_WSDL_HTTP + ':' + "urlEncoded"); //$NON-NLS-1$
			Element output = XML.addElement(operation, U_WSDL, E_OUTPUT);
			XML.addElement(output, U_WSDL_MIME, P_WSDL_MIME + ':' + "mimeXml"); //$NON-NLS-1$
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addBindingHttpPost
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param definitions Element
	 */

	private void addBindingHttpPost(Element definitions) {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addBindingHttpPost(Element)",
			"trace entry"); //$NON-NLS-2$
		Element binding = XML.addElement(definitions, U_WSDL, E_BINDING);
		binding.setAttribute("name", "thePostBinding"); //$NON-NLS-2$ //$NON-NLS-1$
		binding.setAttribute("type", P_WSDL_TNS + ':' + PT_GET_POST); //$NON-NLS-1$
		Element httpBinding =
			XML.addElement(binding, U_WSDL_HTTP, P_WSDL_HTTP + ':' + "binding"); //$NON-NLS-1$
		httpBinding.setAttribute("verb", "POST"); //$NON-NLS-1$ //$NON-NLS-2$
		String[] methodNames = service.getMethodNames();
		for (int i = 0; i < methodNames.length; ++i) {
			String methodName = methodNames[i];
			Element operation = XML.addElement(binding, U_WSDL, E_OPERATION);
			operation.setAttribute("name", methodName); //$NON-NLS-1$
			Element operation2=XML.addElement(operation, U_WSDL_HTTP, P_WSDL_HTTP + ':' + "operation"); //$NON-NLS-1$
			operation2.setAttribute("location", methodName); //$NON-NLS-1$
			Element input = XML.addElement(operation, U_WSDL, E_INPUT);
			Element mime=XML.addElement(input, U_WSDL_MIME, P_WSDL_MIME + ':' + "content"); //$NON-NLS-1$
			mime.setAttribute("type","application/x-www-form-urlencoded");
			Element output = XML.addElement(operation, U_WSDL, E_OUTPUT);
			XML.addElement(output, U_WSDL_MIME, P_WSDL_MIME + ':' + "mimeXml"); //$NON-NLS-1$
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addBindings
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Adds the SOAP binding and/or the HTTP GET and POST bindings, depending on
	 * which kinds of bindings are enabled.
	 *
	 * @param definitions Element
	 * @exception WORFRuntimeException
	 */

	private void addBindings(Element definitions) throws WORFRuntimeException {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addBindings(Element)",
			"trace entry"); //$NON-NLS-2$
		if (doSOAPBindings)
			addBindingSoap(definitions);
		if (doHTTPBindings) {
			addBindingHttpGet(definitions);
			addBindingHttpPost(definitions);
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addBindingSOAP
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param definitions Element
	 * @exception WORFRuntimeException
	 */

	private void addBindingSoap(Element definitions) throws WORFRuntimeException {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addBindingSOAP(Element)",
			"trace entry"); //$NON-NLS-2$
		Element binding = XML.addElement(definitions, U_WSDL, E_BINDING);

		binding.setAttribute("name", "theSoapBinding"); //$NON-NLS-2$ //$NON-NLS-1$
		binding.setAttribute("type", P_WSDL_TNS + ':' + PT_SOAP); //$NON-NLS-1$
		Element soapBinding =
			XML.addElement(binding, U_WSDL_SOAP, P_WSDL_SOAP + ':' + "binding"); //$NON-NLS-1$
		if (!doDocStyle)
			soapBinding.setAttribute("style", "rpc"); //$NON-NLS-1$ //$NON-NLS-2$
		else
			soapBinding.setAttribute("style", "document"); //$NON-NLS-1$ //$NON-NLS-2$

		soapBinding.setAttribute("transport", "http://schemas.xmlsoap.org/soap/http"); //$NON-NLS-1$ //$NON-NLS-2$

		String serviceId = service.getID ();
		String [] methodNames=service.getMethodNames();
		
		for (int i = 0; i < methodNames.length; ++i) {
			String methodName = methodNames[i];
			OperationParameter[] parameters = service.findOperation(methodName).getParameters();
			Element operation = XML.addElement(binding, U_WSDL, E_OPERATION);
			
			operation.setAttribute("name", methodName); //$NON-NLS-1$

			Element soapOperation =
				XML.addElement(operation, U_WSDL_SOAP, P_WSDL_SOAP + ':' + "operation"); //$NON-NLS-1$
			// The service ID serves as both soapAction and the rpc body namespace.
			soapOperation.setAttribute("soapAction", serviceId); //$NON-NLS-1$
			
			if(doDocStyle) 
				soapOperation.setAttribute("style","document");
			Element input = XML.addElement(operation, U_WSDL, E_INPUT);
			Element soapBody =
				XML.addElement(input, U_WSDL_SOAP, P_WSDL_SOAP + ':' + "body"); //$NON-NLS-1$


			//Doesn't need namespace if doc-lit
			if(!doDocStyle)
				soapBody.setAttribute("namespace", serviceId); //$NON-NLS-1$
			
			// encoded/encodingStyle is only emitted for rpc style. Document style is always
			// literal, whatever the parameters declare.
			if (useSOAPEncoding(methodName, true) && !doDocStyle) {
				soapBody.setAttribute("use", "encoded"); //$NON-NLS-1$ //$NON-NLS-2$
				soapBody.setAttribute(
					"encodingStyle", //$NON-NLS-1$
					"http://schemas.xmlsoap.org/soap/encoding/"); //$NON-NLS-1$
			} else {
				soapBody.setAttribute("use", "literal"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			OperationParameter[] inputParameters =null;
			
			//Doesn't have to add parts if doc-lit
			if(!doDocStyle)
				addPartsAttribute(soapBody, OperationParameter.getInputs(parameters));
			
			Element output = XML.addElement(operation, U_WSDL, E_OUTPUT);
			Element soapBody2 =
				XML.addElement(output, U_WSDL_SOAP, P_WSDL_SOAP + ':' + "body"); //$NON-NLS-1$
			
			//Doesn't need namespace if doc-lit
			if(!doDocStyle)
				soapBody2.setAttribute("namespace", serviceId); //$NON-NLS-1$
				
			if (useSOAPEncoding(methodName, false) && !doDocStyle) {
				soapBody2.setAttribute("use", "encoded"); //$NON-NLS-1$ //$NON-NLS-2$
				soapBody2.setAttribute(
					"encodingStyle", //$NON-NLS-1$
					"http://schemas.xmlsoap.org/soap/encoding/"); //$NON-NLS-1$
			} else {
				soapBody2.setAttribute("use", "literal"); //$NON-NLS-1$ //$NON-NLS-2$
		  }
			OperationParameter[] outputParameters=null;
			
			//Doesn't have to add parts if doc-lit
			if(!doDocStyle)
				addPartsAttribute(soapBody2, OperationParameter.getOutputs(parameters));
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addDocumentation
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param definitions Element
	 */

	private void addDocumentation(Element definitions) {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addDocumentation(Element)",
			"trace entry"); //$NON-NLS-2$
		service.importDocumentation(definitions);
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addImports
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param definitions Element
	 * @exception Exception
	 */

	private void addImports(Element definitions) throws Exception {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addImports(Element)",
			"trace entry"); //$NON-NLS-2$
		// Imports are only registered with the namespace environment; no import element is written
		// here.
		for (Iterator i = service.getImports(baseURL).getWSDLImportsIterator(); i.hasNext();) {
			Import thisImport = (Import) i.next();
			namespaceEnvironment.addToImportEnvironment(thisImport);
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addMessage
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param definitions Element
	 * @param name String
	 * @param parameters OperationParameter[]
	 * @exception Exception
	 */

	private void addMessage(
		Element definitions,
		String name,
		OperationParameter[] parameters)
		throws Exception {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addMessage(Element, String, OperationParameter[])",
			"trace entry"); //$NON-NLS-2$
		Element message = XML.addElement(definitions, U_WSDL, E_MESSAGE);
		message.setAttribute("name", name); //$NON-NLS-1$
		for (int i = 0; i < parameters.length; ++i) {
			Element part = XML.addElement(message, U_WSDL, E_PART);
			OperationParameter parameter = parameters[i];
			part.setAttribute("name", parameter.getName()); //$NON-NLS-1$

			Object obj = null;
			//If rpc, find the type.
			if (!service.getGroup().getDocumentStyle()) {
				if (parameter.isType()) {
					part.setAttribute("type", namespaceEnvironment.qualifyName(parameter.getQname())); //$NON-NLS-1$
				} else {
				
					//Find the namespaceUri and namespace prefix to build the
					//type's local name.
					String namespaceUri = service.getXsdNamespaceUri();
					String prefix = P_DEFAULT;
			
					//If the parameter passed in, has a namespace that is not the same as the 
					//service, then we'll find the prefix from the type list.
					if (!parameter.getQname().getNamespaceURI().equals(service.getXsdNamespaceUri())){
						String qualifiedName=schema.getNamespaceEnvironment().qualifyName(parameter.getQname());
						if(qualifiedName!=null){
							int colonIndex=qualifiedName.indexOf(':');
							// A qualified name with no colon leaves the prefix empty, just as in
							// the same-namespace case.
							if(colonIndex>-1)
								prefix = qualifiedName.substring(0,colonIndex);
						}
					} 
			
					//In terms of WSDL, the fully qualified name is a combination of the
					//namespace and the local name. We know the namespace, just need the local
					//name.
					String localName = prefix + parameter.getQname().getLocalPart() + "Type";	//$NON-NLS-1$
					part.setAttribute("type", namespaceEnvironment.qualifyName(namespaceUri,localName)); //$NON-NLS-1$
		  }
		}else{
				if (parameter.isType()) {
					part.setAttribute("type", namespaceEnvironment.qualifyName(parameter.getQname())); //$NON-NLS-1$
				} else {
					part.setAttribute("element", namespaceEnvironment.qualifyName(parameter.getQname())); //$NON-NLS-1$
				}
        	
		  	}
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addMessageGetPostOutput
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param definitions Element
	 * @param name String
	 * @exception Exception
	 */

	private void addMessageGetPostOutput(Element definitions, String name)
		throws Exception {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addMessageGetPostOutput(Element, String)",
			"trace entry"); //$NON-NLS-2$
		Element message = XML.addElement(definitions, U_WSDL, E_MESSAGE);
		message.setAttribute("name", name + M_GET_POST_OUTPUT_SUFFIX); //$NON-NLS-1$
		Element part = XML.addElement(message, U_WSDL, E_PART);
		part.setAttribute("name", PA_OUTPUT); //$NON-NLS-1$
		String namespaceUri = service.getXsdNamespaceUri();
		// rpc style refers to "<name>ResponseType" as a type. Document style refers to the element
		// "<name>Response", the same QName the wrapped response message uses.
		String localName=name+E_SOAP_SUFFIX;
		if (!service.getGroup().getDocumentStyle()) {
			QName qname = new QName(namespaceUri, localName + "Type"); //$NON-NLS-1$
			part.setAttribute("type", namespaceEnvironment.qualifyName(qname)); //$NON-NLS-1$
		} else {
			//If it is doc/lit do not append "Type"
			QName qname = new QName(namespaceUri,localName);
			part.setAttribute("element", namespaceEnvironment.qualifyName(qname)); //$NON-NLS-1$
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addMessages
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param definitions Element
	 * @exception Exception
	 */

	private void addMessages(Element definitions) throws Exception {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addMessages(Element)",
			"trace entry"); //$NON-NLS-2$
		String[] methodNames = service.getMethodNames();
		for (int i = 0; i < methodNames.length; ++i) {
			String methodName = methodNames[i];
			OperationParameter[] parameters =
				service.findOperation(methodName).getParameters();
			OperationParameter[] inputParameters =
				OperationParameter.getInputs(parameters);
			OperationParameter[] outputParameters = null;
			/***************************************
			 * Not document style
			 */
			if (!doDocStyle && doSOAPBindings) {
				addMessage(definitions, methodName + M_INPUT_SUFFIX, inputParameters);
				outputParameters = OperationParameter.getOutputs(parameters);
				//Add SoapOutput 
				addMessage(definitions,	methodName + M_SOAP_OUTPUT_SUFFIX,outputParameters);
			}
			// Every method gets a GetPostOutput message when HTTP bindings are on, whatever the
			// style.
			if (doHTTPBindings) {
				addMessageGetPostOutput(definitions, methodName);
			}
			
			/***************************************
			 * Document style
			 */
			if (doDocStyle) {
				String methodName1 = methodNames[i];
				OperationParameter[] myParameters = new OperationParameter[1];
				/*******************************************
				* Wrapped style : 2 elements (request, response). 
				*/
				if (doWrapping){
					//Input = Soap Input
					//Output = Soap Output
					OperationParameter oParm = new OperationParameter();
					// The same OperationParameter object is renamed and re-qualified for the
					// response after the request message is built. This is sound only because
					// addMessage reads its name and QName at call time and keeps no reference to
					// the parameter.
					myParameters[0] = oParm;

					//Create a new Input parameter message.
					oParm.setName(PA_INPUT); //$NON-NLS-1$

					//Make a QName to assign to the rpc element
					QName rpcQname = new QName(service.getXsdNamespaceUri(), methodName1);
					//Set the wrapping object to have this qname attached to it.
					oParm.setQname(rpcQname);

					//Add the new wrapping in the terms of a Doc message part
					//(element-naming, and qname-based.)
					addMessage(definitions,
							   methodName1 + M_SOAP_INPUT_SUFFIX,
							   myParameters);
					
					//Create a new response to be an output of the call
					oParm.setName(PA_OUTPUT); //$NON-NLS-1$
					//Make a qname for the response
					rpcQname = new QName(service.getXsdNamespaceUri(), methodName1 + E_SOAP_SUFFIX);
					//Set up the new response parameter with the right qname
					oParm.setQname(rpcQname);
					//Add the new message to the WSDL Document
					addMessage(definitions,
							   methodName1 + M_SOAP_OUTPUT_SUFFIX,
							   myParameters);
				/****************************************************
				* Normal document style : 1 input element and 1 output element
				*/
				}else{
					//Unwrapped document style needs exactly two parameters.
					if(parameters.length != 2)
						throw new Exception(WORFMessages.getMessage("NUM_OF_ELEMENTS_IN_DOCSTYLE_MUST_BE_TWO")); //$NON-NLS-1$
						
					//At this point, there are only 2 elements.  Figure out which one is the
					//input (kind flag 1 set) and which is the output.
					int inParamIndex = 0;
					// Only bit 1 of parameter 0's kind is tested; if it is clear, parameter 1 is
					// taken as the input without checking its own kind, so two outputs or two
					// inputs still yield one message each.
					if((parameters[0].getKind() & 1) != 0)
						inParamIndex=0;
					else
						inParamIndex=1;
					// Maps index 0 to 1 and 1 to 0, so the output is always the parameter that was
					// not picked as input.
					int outParamIndex = (-inParamIndex)+ 1;

					//-----------------------------------------------------------------------
					//Add Input.
					//-----------------------------------------------------------------------
					myParameters[0] = parameters[inParamIndex];
					// Unwrapped document-style messages are named from methodName, while the
					// wrapped branch uses methodName1. Both come from methodNames[i], so the names
					// match.
					addMessage(definitions,
							   methodName + M_SOAP_INPUT_SUFFIX,
							   myParameters);
					
					//-----------------------------------------------------------------------
					//Add Output, reusing the same array.
					//-----------------------------------------------------------------------
					myParameters[0]=parameters[outParamIndex];
					addMessage(definitions,
							   methodName + M_SOAP_OUTPUT_SUFFIX,
							   myParameters);
				}
				
				 /******************************************************
				 * Input message for the GET/POST port type
				 */
				if (doHTTPBindings) {
					addMessage(definitions,
							   methodName + M_GET_POST_INTPUT_SUFFIX,
							   inputParameters);
				}
			}
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addNamespaces
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	private void addNamespaces() {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addNamespaces()",
			"trace entry"); //$NON-NLS-2$
		namespaceEnvironment.add(U_WSDL_HTTP, P_WSDL_HTTP);
		namespaceEnvironment.add(U_WSDL_MIME, P_WSDL_MIME);
		namespaceEnvironment.add(U_WSDL_SOAP, P_WSDL_SOAP);
		// The xsd1 prefix is only declared when there is a schema. addTypes likewise skips the
		// types element when the schema is empty.
		if (!schema.isEmpty()) {
			namespaceEnvironment.add(service.getXsdNamespaceUri(), P_WSDL_XSD1);
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addParts
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Sets the space-separated parameter names as the "parts" attribute, if there are any.
	 *
	 * @param element Element
	 * @param parameters OperationParameter[]
	 */

	public void addPartsAttribute(Element element, OperationParameter[] parameters) {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addPartsAttribute(Element, OperationParameter[])",
			"trace entry"); //$NON-NLS-2$
		String parts = "";
		for (int i = 0; i < parameters.length; ++i) {
			if (i > 0) {
				parts = parts + ' ';
			}
			parts = parts + parameters[i].getName();
		}
		// An empty parameter array sets no "parts" attribute at all, rather than an empty one.
		if (parts.length() > 0) {
			element.setAttribute("parts", parts);
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addPortType
	//
	///////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param definitions Element
	 * @exception WORFRuntimeException
	 */

	private void addPortType(Element definitions, String portTypeName, String inputSuffix, String outputSuffix)
		throws WORFRuntimeException {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addPortType(Element, String, String, String)",
			"trace entry"); //$NON-NLS-2$
		Element portType = XML.addElement(definitions, U_WSDL, E_PORT_TYPE);
		portType.setAttribute("name", portTypeName); //$NON-NLS-1$
		String[] methodNames = service.getMethodNames();
		for (int i = 0; i < methodNames.length; ++i) {
			String methodName = methodNames[i];
			Element operation = XML.addElement(portType, U_WSDL, E_OPERATION);
			operation.setAttribute("name", methodName); //$NON-NLS-1$
			// Operation-level documentation goes inside each port-type operation.
			service.findOperation(methodNames[i]).importDocumentation(operation);
			Element input = XML.addElement(operation, U_WSDL, E_INPUT);
			// Message references are built as "tns:<method><suffix>" and have to match the names
			// given in addMessages.
			input.setAttribute("message", P_WSDL_TNS + ':' + methodName + inputSuffix); //$NON-NLS-1$
			Element output = XML.addElement(operation, U_WSDL, E_OUTPUT);
			output.setAttribute("message", P_WSDL_TNS + ':' + methodName + outputSuffix); //$NON-NLS-1$
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addTypes
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param definitions Element
	 */

	private void addTypes(Element definitions) {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addTypes(Element)",
			"trace entry"); //$NON-NLS-2$
		if (schema.isEmpty()) {
			return;
		}
		Element types = XML.addElement(definitions, U_WSDL, E_TYPES);
		schema.importInto(types);
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// getDocument
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	public Document getDocument() {
		return document;
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// getNamespaceEnvironment
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	public NamespaceEnvironment getNamespaceEnvironment() {
		return namespaceEnvironment;
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// getService
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	public Service getService() {
		return service;
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// importBindingDefinitions
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param namespace String
	 * @param location String
	 */

	private void importBindingDefinitions(String namespace, String location) {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"importBindingDefinitions(String, String)",
			"trace entry"); //$NON-NLS-2$
		// Ports in the service part are qualified against this namespace with the "binding"
		// prefix, not against tns.
		bindingNamespace = namespace;
		namespaceEnvironment.add(namespace, P_WSDL_BINDING);
		Element definitions = document.getDocumentElement();
		Element importElement = XML.addElement(definitions, U_WSDL, E_IMPORT);
		importElement.setAttribute("namespace", namespace); //$NON-NLS-1$
		importElement.setAttribute("location", location); //$NON-NLS-1$
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// addBindingDefinitions
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	private void addBindingDefinitions() throws Exception {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"addBindingDefinitions()",
			"trace entry"); //$NON-NLS-2$
		// Inline bindings live in the target namespace, so ports qualify them with tns.
		bindingNamespace = targetNamespace;
		addNamespaces();
		Element definitions = document.getDocumentElement();
		// The order of the calls below sets the element order in the output: documentation, types,
		// messages, port types, bindings.
		addDocumentation(definitions);
		addTypes(definitions);
		addMessages(definitions);
		if (doSOAPBindings){
			//Document style uses the SoapInput messages, rpc style the Input messages.
			if(!doDocStyle)
				addPortType(definitions, PT_SOAP, M_INPUT_SUFFIX, M_SOAP_OUTPUT_SUFFIX);
			else
				addPortType(definitions, PT_SOAP, M_SOAP_INPUT_SUFFIX, M_SOAP_OUTPUT_SUFFIX);
		}
		if (doHTTPBindings) {
			//Document style uses the GetPostInput messages, rpc style the Input messages.
			if(!doDocStyle)
				addPortType(definitions, PT_GET_POST, M_INPUT_SUFFIX, M_GET_POST_OUTPUT_SUFFIX);
			else
				addPortType(definitions, PT_GET_POST, M_GET_POST_INTPUT_SUFFIX, M_GET_POST_OUTPUT_SUFFIX);
		}
		addBindings(definitions);
		addImports(definitions);
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// insertBindingDefinitions
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	private void insertBindingDefinitions() throws Exception {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"insertBindingDefinitions()",
			"trace entry"); //$NON-NLS-2$
		// There are three cases. An explicit implemented binding is imported. A service-namespace
		// WSDL imports the binding WSDL from its generated location. Any other namespace generates
		// bindings inline under the target namespace.
		Import implementsBinding = service.getImplementsBinding();
		if (implementsBinding != null) {
			importBindingDefinitions(implementsBinding.getNamespace(), implementsBinding.getLocation());
		} else if (
			targetNamespace.equals(service.getWsdlServiceNamespaceUri())) {
			importBindingDefinitions(
				service.getWsdlBindingNamespaceUri(),
				service.makeWsdlBindingLocationUri(baseURL));
		} else {
			addBindingDefinitions();
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// insertService
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @param definitions Element
	 * @exception Exception
	 */

	private void insertService(Element definitions) throws Exception {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"insertService(Element)",
			"trace entry"); //$NON-NLS-2$
		// A WSDL generated for the binding namespace holds only the binding definitions and gets
		// no service element.
		if (targetNamespace.equals(service.getWsdlBindingNamespaceUri())) {
			return;
		}
		// SOAP and HTTP prefixes are declared again here because on the import paths addNamespaces
		// never ran.
		if (doSOAPBindings) {
			namespaceEnvironment.add(U_WSDL_SOAP, P_WSDL_SOAP);
		}
		if (doHTTPBindings) {
			namespaceEnvironment.add(U_WSDL_HTTP, P_WSDL_HTTP);
		}
		String baseUrl = service.makeLocationUri(this.baseURL);
		Element serviceElement = XML.addElement(definitions, U_WSDL, E_SERVICE);
		serviceElement.setAttribute("name", "theService"); //$NON-NLS-1$ //$NON-NLS-2$
		if (doSOAPBindings) {
			Element port = XML.addElement(serviceElement, U_WSDL, E_PORT);
			port.setAttribute("name", "theSoapPort"); //$NON-NLS-1$
			port.setAttribute(
				"binding", //$NON-NLS-1$
				namespaceEnvironment.qualifyName(bindingNamespace,"theSoapBinding")); //$NON-NLS-1$
			Element address =
				XML.addElement(port, U_WSDL_SOAP, P_WSDL_SOAP + ':' + "address"); //$NON-NLS-1$
			// The SOAP endpoint is the service location plus "/SOAP". The GET and POST ports below
			// share the location plus "/".
			address.setAttribute(
				"location", //$NON-NLS-1$
				baseUrl + "/SOAP"); //$NON-NLS-1$
		}
		if (doHTTPBindings) {
			Element port = XML.addElement(serviceElement, U_WSDL, E_PORT);
			port.setAttribute("name", "theGetPort"); //$NON-NLS-1$
			port.setAttribute(
				"binding", //$NON-NLS-1$
				namespaceEnvironment.qualifyName(bindingNamespace, "theGetBinding")); //$NON-NLS-1$
			Element address =
				XML.addElement(port, U_WSDL_HTTP, P_WSDL_HTTP + ':' + E_ADDRESS);
			address.setAttribute("location", baseUrl + '/'); //$NON-NLS-1$
			port = XML.addElement(serviceElement, U_WSDL, E_PORT);
			port.setAttribute("name", "thePostPort"); //$NON-NLS-1$
			port.setAttribute(
				"binding", //$NON-NLS-1$
				namespaceEnvironment.qualifyName(bindingNamespace, "thePostBinding")); //$NON-NLS-1$
			address = XML.addElement(port, U_WSDL_HTTP, P_WSDL_HTTP + ':' + E_ADDRESS);
			address.setAttribute("location", baseUrl + '/'); //$NON-NLS-1$
		}
	}
	
	public static Document getWsdlDocument(
		String baseURL,
		Service s,
		String targetNamespace,
		boolean doHTTPBindings)
		throws Exception {
		WORFLogger.getLogger().log(
			(short) 4,
			"WSDL",
			"printWsdl(HttpServletRequest, Service, String, Writer)",
			"trace entry"); //$NON-NLS-2$
		WSDL w = new WSDL(baseURL, s, targetNamespace, doHTTPBindings);
		Document doc = w.getDocument();
		WORFLogger logger = WORFLogger.getLogger();
		// The document is serialized only when level 6 is loggable, which avoids the cost
		// otherwise.
		if (logger.loggable((short) 6)) {
			StringWriter sw = new StringWriter();
			DOM2PrettyPrinter.serializeAsXML(doc, sw);
			logger.log(
				(short) 6,
				"WSDL",
				"printWsdl",
				"WSDL : \n" + sw.toString());
		}
		return doc;
	}
	
	
	
	////////////////////////////////////////////////////////////////////////////////////////////
	//
	// useSOAPEncoding
	//
	////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Determines whether the input or output parameters of an operation use SOAP encoding.
	 * Returns false if any of them uses the literal encoding style URI, true otherwise.
	 */

	private boolean useSOAPEncoding(String methodName, boolean isInputParameter)
		throws WORFRuntimeException {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"useSOAPEncoding(String, boolean)",
			"trace entry");
		OperationParameter[] allParameters = service.findOperation(methodName).getParameters();

		boolean literal = false;
		OperationParameter[] parameters;
		if (isInputParameter) {
			parameters =
				OperationParameter.getInputs(allParameters);
		} else {
			parameters =
				OperationParameter.getOutputs(allParameters);
		}
			
		int numParms=parameters.length;
		for(int i=0;i<numParms;++i){
		//Whether this is a literal style or a SOAP style decides whether
		//to use SOAP encoding or not.
	  	String literalStyif	= parameters[i].getEncodingStyleUri();
			// The first input or output parameter with the literal encoding style URI makes the
			// whole message literal. An operation with no parameters in that direction therefore
			// counts as encoded.
			if ( literalStyif.equals(Factory.getInstance().getLiteralEncodingStyleURI())){
			//Literal style
				literal=true;
				break;
		  }
		}
		
    return !literal;
	}
}
