package com.ibm.etools.mft.pattern.dotnet.code.pattern;

import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.SubFlowNode;
import com.ibm.broker.config.appdev.nodes.ComputeNode;
import com.ibm.broker.config.appdev.nodes.FilterNode;
import com.ibm.broker.config.appdev.nodes.MQOutputNode;
import com.ibm.broker.config.appdev.nodes.SOAPInputNode;
import com.ibm.broker.config.appdev.nodes.ThrowNode;
import com.ibm.broker.config.appdev.patterns.GeneratePatternInstanceTransform;
import com.ibm.broker.config.appdev.patterns.PatternInstanceManager;
import com.ibm.etools.mft.dotnet.utility.ModelUtility;
import com.ibm.etools.mft.dotnet.utility.TypeUtility;
import com.ibm.etools.mft.pattern.dotnet.code.Activator;
import com.ibm.etools.mft.pattern.dotnet.code.utility.PatternUtility;
import com.ibm.patterns.dotnet.Assembly;
import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.DocumentRoot;
import com.ibm.patterns.dotnet.MethodType;
import com.ibm.patterns.dotnet.ParameterType;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.schema.SchemaReference;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DotNetPattern implements GeneratePatternInstanceTransform {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
		"(c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static final String XML_SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
	public static final String APPLICATION_PROJECT_NAME = "DotNetServiceApplicationFlows";
	public static final String LIBRARY_PROJECT_NAME = "DotNetServiceLibraryFlows";

	public static final String WSDL_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/";
	public static final String SOAP_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/soap/";
	public static final String SOAP_TRANSPORT = "http://schemas.xmlsoap.org/soap/http";
	
	public static final String SOAP_BINDING_STYLE = "document";
	public static final String SOAP_BODY_USE = "literal";

	public static final String MAIN_APPLICATION_FLOW = "mqsi/DotNetService.msgflow";
	public static final String LOG_APPLICATION_FLOW = "mqsi/Log.msgflow";
	public static final String ERROR_APPLICATION_FLOW = "mqsi/Error.msgflow";

	public static final String RETURN_VALUE_ELEMENT_NAME = "returnValue";
	
	/**
	 * <p>
	 * Creates the XSD elements that describe the action signature that is required to invoke
	 * a method of the web service. Each method requires two elements, one for the 
	 * call and one for the response. The input and reference parameters of the method represent the input fields
	 * and the return value and the output and reference parameters represent the output values.  The elements use the same definition
	 * as that described in the XSD parts of the WSDL created.
	 * </p>
	 * 
	 * @param pim
	 * @param method
	 * @param rootElement
	 * @throws Exception
	 */
	private void createSchemaElements(PatternInstanceManager pim, MethodType method, Element rootElement) throws Exception {
		EList<ParameterType> parameters = method.getParameters().getParameter();
		Document schemaDocument = rootElement.getOwnerDocument();
		
		// Retrive the name of the action.
		String actionName = method.getName();
		
		// Retrieve the element name associated with the request for the message in the WSDL
		String inputTypeName = PatternNames.getInputTypeName(pim, actionName);
		
		// Retrieve the element name associated with the response for the message in the WSDL
		String outputTypeName = PatternNames.getOutputTypeName(pim, actionName);
		
		// Define the first element in the XSD which describes the request element
		Element element = schemaDocument.createElement("xsd:element");
		element.setAttribute("name", inputTypeName);
		rootElement.appendChild(element);
		
		// Create the complex type
		Element complexType = schemaDocument.createElement("xsd:complexType");
		element.appendChild(complexType);
		
		Element sequence = schemaDocument.createElement("xsd:sequence");
		complexType.appendChild(sequence);
		
		// For each parameter process the input state
		for (int j = 0; j < parameters.size(); j++) {
			ParameterType param = parameters.get(j);
			
			if (param.isInput() || param.isReference()) {
				Element paramsElement = schemaDocument.createElement("xsd:element");
				paramsElement.setAttribute("name", param.getName());
				paramsElement.setAttribute("type", TypeUtility.getSchemaDataType(param));
				sequence.appendChild(paramsElement);
			}
		}
		
		// Define the second element in the XSD which describes the response element
		element = schemaDocument.createElement("xsd:element");
		element.setAttribute("name", outputTypeName);
		rootElement.appendChild(element);
		
		// Create the complex type
		complexType = schemaDocument.createElement("xsd:complexType");
		element.appendChild(complexType);
		
		sequence = schemaDocument.createElement("xsd:sequence");
		complexType.appendChild(sequence);
	
		// Process the return value (if there is one)
		String returnValue = method.getBaseType();
		
		if (!TypeUtility.isVoidReturnType(returnValue)) {
			element = schemaDocument.createElement("xsd:element");
			element.setAttribute("name", RETURN_VALUE_ELEMENT_NAME);
			element.setAttribute("type", TypeUtility.getSchemaDataType(returnValue));
			sequence.appendChild(element);
			
			// minOccurs is set to "0" only for nullable return values and nullable output or
			// reference parameters. Request parameters are always required.
			if (method.isNullable())
				element.setAttribute("minOccurs", "0");
		}
		
		// Process the parameters for output state
		for (int j = 0; j < parameters.size(); j++) {
			ParameterType param = parameters.get(j);
			
			if (param.isOutput() || param.isReference()) {
				Element paramsElement = schemaDocument.createElement("xsd:element");
				paramsElement.setAttribute("name", param.getName());
				paramsElement.setAttribute("type", TypeUtility.getSchemaDataType(param));
				sequence.appendChild(paramsElement);
			
				if (param.isNullable())
					paramsElement.setAttribute("minOccurs", "0");
			}
		}
	}
	
	/**
	 * <p>
	 * Creates the WSDL description for a .NET class.  This method 
	 * will iterate over all of the methods in the class and create a web service operation for each
	 * method that is enabled.
	 * </p>
	 * 
	 * @param pim
	 * @param classType
	 * @param definition
	 * @param rootElement
	 * @throws Exception
	 */
	private void createWebServiceDescription(PatternInstanceManager pim, ClassType classType, 
			Definition definition, Element rootElement) throws Exception {
		// Setup the PortType that describes all of the operations that are available to be called
		// within the exposed web service
		String qNamePortTypeName = PatternNames.getPortTypeName(pim);
		PortType portType = definition.createPortType();
		portType.setUndefined(false);

		String tns = PatternNames.getTargetNamespace(pim);
		portType.setQName(new QName(tns, qNamePortTypeName));
		definition.addPortType(portType);
		
		EList<MethodType> methods = classType.getMethods().getMethod();

		for (int j = 0; j < methods.size(); j++) {
			MethodType method = methods.get(j);
			String name = method.getName();
			if (!method.isEnabled())
				continue;
			
			// Setup the action signature in the WSDL
			Operation operation = definition.createOperation();
			operation.setName(name);
			operation.setUndefined(false);

			// Setup the BindingOperation to allow the signature to be created
			BindingOperation bOperation = definition.createBindingOperation();
			bOperation.setName(name);
			bOperation.setOperation(operation);
			
			// Retrieve the name for the input message for the action in the WSDL
			String inMessageName = PatternNames.getInputMessageName(pim, name);

			// Setup the Message from the action
			Message message = definition.createMessage();
			message.setQName(new QName(tns, inMessageName));
			message.setUndefined(false);
			
			// Setup the Part in the Message to declare the parameters
			Part part = definition.createPart();
			String paramTypeName = PatternNames.getInputTypeName(pim, name);

			// Set the Name/QName of the Part
			part.setName(paramTypeName);
			part.setElementName(new QName(tns, paramTypeName));
			message.addPart(part);
			
			// Retrieve the name for the output message for the action in the WSDL.
			String outMessageName = PatternNames.getOutputMessageName(pim, name);

			// Setup the Message from the action
			Message outMessage = definition.createMessage();
			outMessage.setQName(new QName(tns, outMessageName));
			outMessage.setUndefined(false);
			
			// Setup the Part in the Message to declare the parameters
			part = definition.createPart();
			paramTypeName = PatternNames.getOutputTypeName(pim, name);

			// Set the Name/QName of the Part
			part.setName(paramTypeName);
			part.setElementName(new QName(tns, paramTypeName));
			outMessage.addPart(part);

			// The schema elements named by the two parts above are created here. The part element
			// names and the XSD element names both come from PatternNames, so they must match.
			createSchemaElements(pim, method, rootElement);

			// Setup the Input to declare the InputType to the Operation
			Input input = definition.createInput();
			input.setMessage(message);
			operation.setInput(input);
			definition.addMessage(message);
		
			// Setup the Output to declare the OutputType to the Operation
			Output output = definition.createOutput();
			output.setMessage(outMessage);
			operation.setOutput(output);
			definition.addMessage(outMessage);
			
			portType.addOperation(operation);
		}
		
		createWebServiceDescriptionBinding(pim, classType, definition, rootElement);
	}
	
	private void createWebServiceDescriptionBinding(PatternInstanceManager pim, ClassType classType,
			Definition definition, Element rootElement) throws Exception {
		// Look up the PortType that describes all of the operations that are available to be called
		// within the exposed web service
		String tns = PatternNames.getTargetNamespace(pim);
		ExtensionRegistry registry = definition.getExtensionRegistry();
		String qNamePortTypeName = PatternNames.getPortTypeName(pim);
		// The port type must already be registered under this QName by
		// createWebServiceDescription. This method runs only from there, after the operations are
		// added.
		PortType portType = definition.getPortType(new QName(tns, qNamePortTypeName));

		// Setup the binding 
		Binding binding = definition.createBinding();
		String bindingName =  PatternNames.getBindingName(pim);

		binding.setUndefined(false);
		binding.setQName(new QName(tns, bindingName));
		binding.setPortType(portType);
		definition.addBinding(binding);

		// Setup the SOAPBinding in the Binding
		SOAPBinding soapBinding = (SOAPBinding) registry.createExtension(
				javax.wsdl.Binding.class,
				new QName(SOAP_NAMESPACE, "binding"));

		soapBinding.setStyle(SOAP_BINDING_STYLE);
		soapBinding.setTransportURI(SOAP_TRANSPORT);
											
		binding.addExtensibilityElement(soapBinding);

		EList<MethodType> methods = classType.getMethods().getMethod();

		for (int j = 0; j < methods.size(); j++) {
			MethodType method = methods.get(j);
			String name = method.getName();
			if (!method.isEnabled())
				continue;
			
			// The operation is looked up by name only, so two enabled methods with the same name
			// (overloads) resolve to the first operation with that name. Each still gets its own
			// binding operation.
			Operation operation = portType.getOperation(name, null, null);
	
			// Setup the BindingOperation to allow the signature to be created
			BindingOperation bOperation = definition.createBindingOperation();
			bOperation.setName(name);
			bOperation.setOperation(operation);
			
			// Add the SOAP Operation extension to Binding Operation
			String actionName = PatternNames.getActionName(pim, name);

			SOAPOperation soapOperation = (SOAPOperation) registry.createExtension(
					BindingOperation.class, new QName(SOAP_NAMESPACE, "operation"));
			soapOperation.setSoapActionURI(actionName);
			bOperation.addExtensibilityElement(soapOperation);

			//set the BindingInput  
			BindingInput bInput = definition.createBindingInput();  
			
			// Add the SOAPBody to the  BindingInput
			SOAPBody soapBody = (SOAPBody) registry.createExtension(
					javax.wsdl.BindingInput.class, new QName(SOAP_NAMESPACE, "body"));
			soapBody.setUse(SOAP_BODY_USE);
			bInput.addExtensibilityElement(soapBody);
			
			// Set the input in the BindingOperation
			bOperation.setBindingInput(bInput);
			
			// Set the output in the BindingOperation
			if (operation.getOutput() != null) {
				// Now create the BindingOperation response
				BindingOutput bOutput = definition.createBindingOutput();

				// Add the SOAP Body to BindingOperation output
				soapBody = (SOAPBody) registry.createExtension(
						javax.wsdl.BindingInput.class,
						new QName(SOAP_NAMESPACE, "body"));
									
				soapBody.setUse(SOAP_BODY_USE);
				bOutput.addExtensibilityElement(soapBody);
																			
				bOperation.setBindingOutput(bOutput);
			}
			
			// Add the BindingOperation to the overall binding
			binding.addBindingOperation(bOperation);
		}
		
		createWebServiceDescriptionService(pim, classType, definition, rootElement);
	}
	
	private void createWebServiceDescriptionService(PatternInstanceManager pim, ClassType cls,
			Definition definition, Element rootElement) throws Exception {
		String serviceName = pim.getParameterValue("ppServiceName");
		String serviceURL = PatternNames.getServerAddress(pim);
		String tns = PatternNames.getTargetNamespace(pim);
		String bindingName =  PatternNames.getBindingName(pim);
		// The binding is read back under the same QName that createWebServiceDescriptionBinding
		// registered. The names from PatternNames must stay identical in both places.
		Binding binding = definition.getBinding(new QName(tns, bindingName));

		// Set up the service description
		Service service = definition.createService();
		service.setQName(new QName(tns, serviceName));
		definition.addService(service);

		// Set up the port
		Port port = definition.createPort();
		port.setBinding(binding);
		port.setName(PatternNames.getPortName(pim));
		service.addPort(port);
		
		// Set up the SOAP Address
		SOAPAddress soapAddress = (SOAPAddress) definition.getExtensionRegistry().createExtension(
				Port.class, new QName(SOAP_NAMESPACE, "address"));
		soapAddress.setLocationURI(serviceURL);
		port.addExtensibilityElement(soapAddress);
	}
	
	private void configureMessageFlow(PatternInstanceManager pim) {
		String serviceName = pim.getParameterValue("ppServiceName");
		String description = pim.getParameterValue("ppShortDescription");
		String longDescription = pim.getParameterValue("ppLongDescription");
		String flowPrefix = pim.getParameterValue("ppFlowPrefix");
		String flowSuffix = pim.getParameterValue("ppFlowSuffix");
		
		MessageFlow messageFlow = pim.getMessageFlow(APPLICATION_PROJECT_NAME, MAIN_APPLICATION_FLOW);
		SOAPInputNode soapInputNode = (SOAPInputNode) messageFlow.getNodeByName("SOAPInput");
		String tns = PatternNames.getTargetNamespace(pim);
		
		// Configure the message flow with the appropriate details
		String flowName = messageFlow.getName();
		
		// The prefix and suffix are only applied when they are non-empty. A null parameter value
		// would throw here. For example, prefix "A_", name "Flow" and suffix "_1" give "A_Flow_1".
		if (flowPrefix.length() > 0)
			flowName = flowPrefix + flowName;
		
		if (flowSuffix.length() > 0)
			flowName = flowName + flowSuffix;
		
		messageFlow.setName(flowName);
		messageFlow.setShortDescription(description);
		messageFlow.setLongDescription(longDescription);
		
		// The URL selector is the lower-cased service name; for example, "Orders" gives "/orders".
		// The WSDL file name must match the name writeServiceDefinition saves, which is
		// serviceName + "Service.wsdl".
		soapInputNode.setUrlSelector("/" + serviceName.toLowerCase());
		soapInputNode.setWsdlFileName(serviceName + "Service.wsdl");
		soapInputNode.setSelectedPortType(PatternNames.getPortTypeName(pim));
		soapInputNode.setSelectedPort(PatternNames.getPortName(pim));
		soapInputNode.setSelectedBinding(PatternNames.getBindingName(pim));
		soapInputNode.setTargetNamespace(tns);
		soapInputNode.setParserXmlnscBuildTreeUsingXMLSchema(true);
	}
	
	private void configureLogMessageFlow(PatternInstanceManager pim) {
		String queuePrefix = pim.getParameterValue("ppQueuePrefix");
		String queueSuffix = pim.getParameterValue("ppQueueSuffix");
		String queue = pim.getParameterValue("ppLogQueue");
		String queueManager = pim.getParameterValue("ppLogQueueManager");
		String logging = pim.getParameterValue("ppLoggingRequired");
		String description = pim.getParameterValue("ppShortDescription");
		String longDescription = pim.getParameterValue("ppLongDescription");
		String flowPrefix = pim.getParameterValue("ppFlowPrefix");
		String flowSuffix = pim.getParameterValue("ppFlowSuffix");
		MessageFlow messageFlow = pim.getMessageFlow(APPLICATION_PROJECT_NAME, MAIN_APPLICATION_FLOW);
		MessageFlow logFlow = pim.getMessageFlow(APPLICATION_PROJECT_NAME, LOG_APPLICATION_FLOW);
		SubFlowNode subFlowNode = (SubFlowNode) messageFlow.getNodeByName("Log");
		
		// Configure the message flow with the appropriate details
		String flowName = logFlow.getName();
		
		if (flowPrefix.length() > 0)
			flowName = flowPrefix + flowName;
		
		if (flowSuffix.length() > 0)
			flowName = flowName + flowSuffix;
		
		logFlow.setName(flowName);
		logFlow.setShortDescription(description);
		logFlow.setLongDescription(longDescription);
		
		MQOutputNode mqOutputNode = (MQOutputNode) logFlow.getNodeByName("MQOutput");
		
		// The shared queue prefix and suffix wrap the log queue name; for example, "P." + "LOG" +
		// ".S" gives "P.LOG.S".
		if (queuePrefix.length() > 0)
			queue = queuePrefix + queue;
		
		if (queueSuffix.length() > 0)
			queue = queue + queueSuffix;
		
		mqOutputNode.setQueueManagerName(queueManager);
		mqOutputNode.setQueueName(queue);
		// The subflow is configured before the logging check. When logging is off, both the log
		// flow and the node that references it are removed.
		subFlowNode.setSubFlow(logFlow);
		
		if (!Boolean.parseBoolean(logging)) {
			pim.removeMessageFlow(logFlow);
			messageFlow.removeNode(subFlowNode);
		}
	}
	
	private void configureErrorMessageFlow(PatternInstanceManager pim) {
		String queuePrefix = pim.getParameterValue("ppQueuePrefix");
		String queueSuffix = pim.getParameterValue("ppQueueSuffix");
		String queue = pim.getParameterValue("ppErrorQueue");
		String queueManager = pim.getParameterValue("ppErrorQueueManager");
		String errorMessage = pim.getParameterValue("ppErrorMessageRequired");
		String description = pim.getParameterValue("ppShortDescription");
		String longDescription = pim.getParameterValue("ppLongDescription");
		String flowPrefix = pim.getParameterValue("ppFlowPrefix");
		String flowSuffix = pim.getParameterValue("ppFlowSuffix");
		MessageFlow messageFlow = pim.getMessageFlow(APPLICATION_PROJECT_NAME, MAIN_APPLICATION_FLOW);
		MessageFlow errorFlow = pim.getMessageFlow(APPLICATION_PROJECT_NAME, ERROR_APPLICATION_FLOW);
		SubFlowNode subFlowNode = (SubFlowNode) messageFlow.getNodeByName("Error");
		
		// Configure the message flow with the appropriate details
		String flowName = errorFlow.getName();
		
		if (flowPrefix.length() > 0)
			flowName = flowPrefix + flowName;
		
		if (flowSuffix.length() > 0)
			flowName = flowName + flowSuffix;
		
		errorFlow.setName(flowName);
		errorFlow.setShortDescription(description);
		errorFlow.setLongDescription(longDescription);
		
		MQOutputNode mqOutputNode = (MQOutputNode) errorFlow.getNodeByName("WriteErrorToQueue");
		
		if (queuePrefix.length() > 0)
			queue = queuePrefix + queue;
		
		if (queueSuffix.length() > 0)
			queue = queue + queueSuffix;
		
		mqOutputNode.setQueueManagerName(queueManager);
		mqOutputNode.setQueueName(queue);
		subFlowNode.setSubFlow(errorFlow);
		
		// Turning error messages off removes these four nodes from the error flow. The MQ output
		// node is looked up again by name before it is removed.
		if (!Boolean.parseBoolean(errorMessage)) {
			FilterNode filterNode = (FilterNode) errorFlow.getNodeByName("ErrorLoggingOn?");
			errorFlow.removeNode(filterNode);
			
			ComputeNode computeNode = (ComputeNode) errorFlow.getNodeByName("BuildErrorMessage");
			errorFlow.removeNode(computeNode);
			
			mqOutputNode = (MQOutputNode) errorFlow.getNodeByName("WriteErrorToQueue");
			errorFlow.removeNode(mqOutputNode);
			
			ThrowNode throwNode = (ThrowNode) errorFlow.getNodeByName("Throw");
			errorFlow.removeNode(throwNode);
		}
	}
	
	private void writeBindingPortTypeDefinitions(PatternInstanceManager pim, String wsdlDefinition,
			String tns, String serviceName, String fileName) throws Exception {

		// Setup the DOM based parser based on the WSDL and extract the types from the WSDL
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		documentBuilderFactory.setNamespaceAware(true);
		DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();  
		StringReader reader = new StringReader(wsdlDefinition);
		Document domDocument = builder.parse(new InputSource(reader));
		
		// Setup the XPath with the WSDL namespace context
		XPathFactory xPathFactory = XPathFactory.newInstance();
		XPath xpath = xPathFactory.newXPath();

		xpath.setNamespaceContext(new DotNetNamespaceContext());
		XPathExpression expr = xpath.compile("//wsdl:types");
		
		// Retrieve the WSDL types from the definition
		Element wsdlTypesElement = (Element) expr.evaluate(domDocument, XPathConstants.NODE);
		
		// Add the xsd:schema element.
		Element typesElement = domDocument.createElement("xsd:schema");
		typesElement.setAttribute("targetNamespace", tns);
		typesElement.setAttribute("xmlns:xsd", XML_SCHEMA_NAMESPACE);
		wsdlTypesElement.appendChild(typesElement);
		
		// Add the xsd:include element.
		Element includeElement = domDocument.createElement("xsd:include");
		includeElement.setAttribute("schemaLocation", serviceName + ".xsd");
		typesElement.appendChild(includeElement);
		
		// Remove the service definition from the wsdl as it is not required here.
		XPath serviceXpath = xPathFactory.newXPath();
		serviceXpath.setNamespaceContext(new DotNetNamespaceContext());
		XPathExpression serviceExpr = serviceXpath.compile("//wsdl:service");
		Element serviceElement = (Element) serviceExpr.evaluate(domDocument, XPathConstants.NODE);
		// If the serialized definition has no wsdl:service element, evaluate returns null and this
		// line throws. The exception is caught and printed in onGeneratePatternInstance, so none
		// of the remaining files are written.
		serviceElement.getParentNode().removeChild(serviceElement);
		
		// Passing true adds binding import info, because this file keeps the binding and port
		// type.
		addImportAnnotations(pim, domDocument, true);
		
		// Save only if the file does not already exist
		if (!new File(fileName).exists())
			PatternUtility.saveFormatDocument(domDocument, fileName);
	}
	
	private void writeServiceDefinition(PatternInstanceManager pim, String wsdlDefinition,
			String tns, String serviceName, String fileName) throws Exception {

		// Setup the DOM based parser based on the WSDL
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		documentBuilderFactory.setNamespaceAware(true);
		DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();  
		StringReader reader = new StringReader(wsdlDefinition);
		Document domDocument = builder.parse(new InputSource(reader));
		Element rootElement = domDocument.getDocumentElement();
		NodeList childNodes = rootElement.getChildNodes();
		int numNodes = childNodes.getLength();

		// Process the childNodes in the root element and remove everything except the service element.
		for ( ; numNodes > 0; --numNodes) {
			Node nextNode = childNodes.item(numNodes - 1);

			if (!nextNode.getNodeName().equals("wsdl:service"))
				rootElement.removeChild(nextNode);
		}
		
		// Add the import and documentation elements to the service wsdl
		Node firstNode = rootElement.getFirstChild();
		
		// Inserted before the original first child. The documentation element added next goes in
		// front of it, so documentation comes first, then the import, then the service.
		Element importElement = domDocument.createElement("wsdl:import");
		importElement.setAttribute("namespace", tns);
		importElement.setAttribute("location", serviceName + ".wsdl");
		rootElement.insertBefore(importElement, firstNode);

		// Passing false means no binding element is added, because this file keeps only the
		// service element.
		addImportAnnotations(pim, domDocument, false);
		
		// Save only if the file does not already exist
		if (!new File(fileName).exists())
			PatternUtility.saveFormatDocument(domDocument, fileName);
	}
	
	private void addImportAnnotations(PatternInstanceManager pim, Document domDocument, boolean withBinding) throws Exception {
		// Add the documentation element to tag the binding as imported.
		Element documentationElement = domDocument.createElement("wsdl:documentation");
		Element appinfoElement = domDocument.createElement("wsdl:appinfo");
		appinfoElement.setAttribute("source", "WMQI_APPINFO");
		documentationElement.appendChild(appinfoElement);
		
		// Add the subelement to indicate that this was imported.
		Element importElement = domDocument.createElement("MRWSDLAppInfo");
		importElement.setAttribute("imported", Boolean.TRUE.toString());
		appinfoElement.appendChild(importElement);
		
		// Define the element to hold the binding information.
		if (withBinding) {
			Element bindingElement = domDocument.createElement("binding");
			bindingElement.setAttribute("hasEncoding", Boolean.FALSE.toString());
			bindingElement.setAttribute("imported", Boolean.TRUE.toString());
			bindingElement.setAttribute("name", PatternNames.getBindingName(pim));
			importElement.appendChild(bindingElement);
		}
		
		// The documentation element becomes the first child of the root, ahead of everything else.
		Element wsdlDocument = domDocument.getDocumentElement();
		Node first = wsdlDocument.getFirstChild();
		wsdlDocument.insertBefore(documentationElement, first);
	}
	
	@Override
	public void onGeneratePatternInstance(PatternInstanceManager pim) {

		String modelName = pim.getParameterValue("ppModel"); 
		
		DocumentRoot docRoot = ModelUtility.loadAssemblyModel(modelName);  
		String patternName = pim.getPatternInstanceName();
		String serviceName = pim.getParameterValue("ppServiceName");
		String tns = PatternNames.getTargetNamespace(pim);
		
		pim.runScript(Activator.PLUGIN_ID, "templates/main.php");

		try {
			// Configure the message flow with specific user details
			configureMessageFlow(pim);
			configureErrorMessageFlow(pim);
			configureLogMessageFlow(pim);
			
			// Iterate over the classes and create the WSDL.
			Assembly assembly = docRoot.getAssembly();
			WSDLFactory wsdlFactory = WSDLFactory.newInstance();
			Definition definition = wsdlFactory.newDefinition();
			ExtensionRegistry registry = wsdlFactory.newPopulatedExtensionRegistry();
			definition.setExtensionRegistry(registry);

			definition.setQName(new QName(tns, serviceName));
			definition.setTargetNamespace(tns);
			definition.addNamespace("tns", tns);
			definition.addNamespace("xsd", XML_SCHEMA_NAMESPACE);
			definition.addNamespace("soap", SOAP_NAMESPACE);
			
			// Create the temporary XSD document that will be written to the library project
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			documentBuilderFactory.setNamespaceAware(true);
			DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();       
			DOMImplementation domImplementation = builder.getDOMImplementation();
			// This schema document collects the request and response elements. It is saved as
			// serviceName + ".xsd", which the generated WSDL includes through schemaLocation.
			Document document = domImplementation.createDocument(XML_SCHEMA_NAMESPACE, "xsd:schema", null);
			Element rootElement = document.getDocumentElement();
			
			rootElement.setAttribute("xmlns:xsd", XML_SCHEMA_NAMESPACE);
			rootElement.setAttribute("xmlns", tns);
			rootElement.setAttribute("targetNamespace", tns);

			EList<ClassType> classes = assembly.getClasses().getClass_();
			
			// Create the definition for the first enabled class only.  
			for (int i = 0; i < classes.size(); i++) {
				ClassType classType = (ClassType) classes.get(i);
				
				if (!classType.isEnabled()) 
					continue;
				
				createWebServiceDescription(pim, classType, definition, rootElement);
				break;
			}
			
			// Create the types to contain the schema location of the main XSD for the service.
			Types types = definition.createTypes();
			Schema schema = (Schema) registry.createExtension(
					javax.wsdl.Types.class, 
					new QName(XML_SCHEMA_NAMESPACE, "schema"));

			// The WSDL types carry only an include of the XSD file.
			// writeBindingPortTypeDefinitions adds another schema element with the same include to
			// the serialized text.
			schema.setRequired(true);
			SchemaReference schemaReference = schema.createInclude();
			schemaReference.setSchemaLocationURI(serviceName + ".xsd");
			schema.addInclude(schemaReference);
			types.addExtensibilityElement(schema);
			definition.setTypes(types);
			
			// The library project name is the instance name plus a fixed suffix; for example,
			// instance "P1" gives "P1_DotNetServiceLibraryFlows". The project must exist, or
			// getLocation may return null.
			String libraryProjectName = patternName + "_" + LIBRARY_PROJECT_NAME;

			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			IProject iProject = root.getProject(libraryProjectName);

			// Write the xsd to the library project
			String xsdFileName = iProject.getLocation().toOSString() + "/" + serviceName + ".xsd";
					
			// As with the WSDL files, the XSD is written only when no file exists yet.
			if (!new File(xsdFileName).exists())
				PatternUtility.saveFormatDocument(document, xsdFileName);
			
			WSDLWriter wsdlWriter = wsdlFactory.newWSDLWriter();
			StringWriter writer = new StringWriter();
			
			wsdlWriter.writeWSDL(definition, writer);
			String wsdlDefinition = writer.toString();

			String wsdlFileName = iProject.getLocation().toOSString() + "/" + serviceName + ".wsdl";

			// Both output files are derived from the same serialized WSDL. The first keeps
			// everything except the service, and the second keeps only the service and imports the
			// first as serviceName + ".wsdl".
			writeBindingPortTypeDefinitions(pim, wsdlDefinition, tns, serviceName, wsdlFileName);

			// Create a service definition shell to generate the service WSDL
			wsdlFileName = iProject.getLocation().toOSString() + "/" + serviceName + "Service.wsdl";
			
			writeServiceDefinition(pim, wsdlDefinition, tns, serviceName, wsdlFileName);
		} catch (Exception e) {
			String messageText = e.getMessage();
			System.err.println(messageText);
			e.printStackTrace();
		}
	}
}
