/*
 * Builds a MobileService model for one workspace project from two sources: the project's service
 * descriptor XML and the WSDL file that the descriptor names. loadMobileService(String) finds the
 * descriptor entry whose name attribute equals the project name and copies its attributes. It then
 * reads the WSDL to derive functions from the first SOAP binding, the target namespace from the
 * first service, and the server address from that service's first port. Message flows and error
 * flows come from XPath queries on the same descriptor entry, and a function ends up enabled only
 * when it has at least one flow. All XPath work goes through createXPathInstance so that the
 * service prefix resolves.
 */
package com.ibm.etools.mft.pattern.worklight.service.code.service;

import com.ibm.etools.mft.pattern.worklight.service.code.model.Function;
import com.ibm.etools.mft.pattern.worklight.service.code.model.Functions;
import com.ibm.etools.mft.pattern.worklight.service.code.model.MobileService;
import com.ibm.etools.mft.pattern.worklight.service.code.model.ObjectFactory;
import com.ibm.etools.mft.pattern.worklight.service.code.model.ServiceFlow;
import com.ibm.etools.mft.pattern.worklight.service.code.model.ServiceFlows;
import com.ibm.etools.mft.pattern.worklight.service.code.utility.ProjectUtility;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ServiceParser {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static ObjectFactory objectFactory = new ObjectFactory();
	/**
	 * Attribute names read from descriptor elements: the service entry carries name, wsdlFileName,
	 * portType and implementation, while each flow element carries location and type.
	 */
	private static final String SCHEMA_NAME = "name"; //$NON-NLS-1$
	private static final String SCHEMA_WSDL_FILE_NAME = "wsdlFileName"; //$NON-NLS-1$
	private static final String SCHEMA_PORT_TYPE = "portType"; //$NON-NLS-1$
	private static final String SCHEMA_IMPLEMENTATION_FILE = "implementation"; //$NON-NLS-1$
	private static final String SCHEMA_LOCATION = "location"; //$NON-NLS-1$
	private static final String SCHEMA_FLOW_TYPE = "type"; //$NON-NLS-1$ 
	/**
	 * File name of the descriptor, resolved against the project's file system location.
	 */
	private static final String SERVICE_DESCRIPTOR = "service.descriptor";  //$NON-NLS-1$
	
	private ServiceParser() {}

	/**
	 * Each query uses a fresh instance, because bindNameVariable replaces the instance's variable
	 * resolver; the namespace context set here is what lets expressions use the service prefix.
	 */
	public static XPath createXPathInstance() {
		XPath retValue = XPathFactory.newInstance().newXPath();
		retValue.setNamespaceContext(new ServiceNamespaceContext(null));
		return retValue;
	}

	// Supplies the value for the $name variable used in XPath expressions
	private static void bindNameVariable(XPath xpath, final String value) {
		// The resolver ignores the variable name and returns the same value for any variable, so
		// only one bound value is available per XPath instance.
		xpath.setXPathVariableResolver(new XPathVariableResolver() {
			public Object resolveVariable(QName variableName) {
				return value;
			}
		});
	}
	
	/**
	 * Returns the first binding, in the map's iteration order, that has a SOAPBinding
	 * extensibility element; bindings of other kinds are passed over, and null comes back when
	 * none qualifies.
	 */
	private static Binding getSOAPBinding(Definition definition) {
		Map bindings = definition.getBindings();
		Set bindingsKeySet = bindings.keySet();
		Iterator bindingsKeyIter = bindingsKeySet.iterator();

		while (bindingsKeyIter.hasNext()) {
			QName bindingKey = (QName) bindingsKeyIter.next();
			Binding binding = (Binding) bindings.get(bindingKey);
			List extElems = binding.getExtensibilityElements();
			Iterator extElemIter = extElems.iterator();
			while (extElemIter.hasNext()) {
				ExtensibilityElement extElem = (ExtensibilityElement) extElemIter
						.next();
				if (extElem instanceof SOAPBinding) {
					return binding;
				}
			}
		}
		return null;
	}
	
	/**
	 * Used on WSDL maps of parts, services and ports where the caller wants just one entry; which
	 * entry counts as first follows the map's iteration order, and an empty map yields null.
	 */
	private static Object getFirstValue(Map map) {
		Collection values = map.values();
		Iterator iter = values.iterator();
		if(!iter.hasNext()) {
			return null;
		}
		return iter.next();
	}
	
	private static ServiceFlows getErrorFlows(Element schemaElem) throws XPathExpressionException {
		XPath xpath = createXPathInstance();
		// The path is relative to the service entry, so only flows under its errors section are
		// collected, not per-operation flows.
		XPathExpression flowExpression = xpath.compile("service:errors/service:flows/service:flow"); //$NON-NLS-1$
		NodeList flowList = (NodeList) flowExpression.evaluate(schemaElem,XPathConstants.NODESET);
		
		return getServiceFlowsFromNodeList(flowList);
		
	}

	/**
	 * Each node is cast to Element. A missing location or type attribute becomes an empty string
	 * through getAttribute, and an empty node list yields an empty, non-null ServiceFlows.
	 */
	private static ServiceFlows getServiceFlowsFromNodeList(NodeList flowList) throws XPathExpressionException {
		ServiceFlows serviceFlows = objectFactory.createServiceFlows();
		for(int i = 0; i < flowList.getLength(); i++) {
		  Element n = (Element) flowList.item(i);
		  ServiceFlow serviceFlow = objectFactory.createServiceFlow();
		  serviceFlow.setImplementationFile(n.getAttribute(SCHEMA_LOCATION));
		  serviceFlow.setFlowType(n.getAttribute(SCHEMA_FLOW_TYPE));
		  serviceFlows.getServiceFlow().add(serviceFlow);
		}
		return serviceFlows;
	}
	
	private static ServiceFlows getMessageFlows(String functionName, Element schemaElem) throws XPathExpressionException {
		XPath xpath = createXPathInstance();
		bindNameVariable(xpath, functionName);
		// $name is the function name bound above, so this picks the operation entry matching the
		// WSDL operation; XPathConstants.NODE returns the first match in document order.
		XPathExpression operationExpression = xpath.compile("service:operations/service:operation[@name=$name]"); //$NON-NLS-1$
		Element operationElem = (Element) operationExpression.evaluate(schemaElem, XPathConstants.NODE);
		if(operationElem == null) {
			// An operation with no descriptor entry gets an empty flow list, which later makes
			// isServiceFunction report it as disabled.
			return objectFactory.createServiceFlows();
		}
		// Evaluated against the operation element, so flows belonging to other operations are not
		// mixed in.
		XPathExpression flowExpression = xpath.compile("service:flows/service:flow"); //$NON-NLS-1$
		NodeList flowList = (NodeList) flowExpression.evaluate(operationElem,XPathConstants.NODESET);
		
		return getServiceFlowsFromNodeList(flowList);
	}
	
	/**
	 * Only operations whose input message has a first part declared by element name become
	 * functions; any earlier gap skips the operation entirely. Such a function starts one-way and
	 * becomes request-response only when its output likewise has a first part with an element
	 * name. For example, an operation with input part element tns:GetReq and no output is added
	 * with oneway true and no output type.
	 */
	private static Functions getFunctions(Binding binding) throws XPathExpressionException {
		Functions serviceFunctions = objectFactory.createFunctions();
		List operations = binding.getBindingOperations();
		for(Object bop : operations) {
			BindingOperation operation = (BindingOperation)bop;
			Operation op = (Operation) operation.getOperation();
			String functionName = op.getName();
			Function f = objectFactory.createFunction();
			f.setName(functionName);
			// Provisional value; loadMobileService overwrites it according to whether the function
			// has flows.
			f.setEnabled(true);
			Input input = op.getInput();
			if (input == null) {
				continue;
			}
			Message message = input.getMessage();
			if (message == null) {
				continue;
			}
			Part part = (Part) getFirstValue(message.getParts());
			if (part == null) {
				continue;
			}
			QName parameter = part.getElementName();
			if (parameter == null) {
				continue;
			}
			f.setInputTypeName(parameter.getLocalPart());
			f.setInputNamespace(parameter.getNamespaceURI());
			// The function is added before the output checks, so the continue statements below
			// still leave it in the result as one-way.
			serviceFunctions.getFunction().add(f);
			f.setOneway(true);
			
			Output output = op.getOutput();
			if(output == null) {
				continue;
			}
			Message outputMessage = output.getMessage();
			if(outputMessage == null) {
				continue;
			}
			Part outputPart = (Part) getFirstValue(outputMessage.getParts());
			if(outputPart == null) {
				continue;
			}
			QName outputParameter = outputPart.getElementName();
			if(outputParameter == null) {
				continue;
			}
			f.setOneway(false);
			f.setOutputTypeName(outputParameter.getLocalPart());
			f.setOutputNamespace(outputParameter.getNamespaceURI());
		}
		return serviceFunctions;
	}
	
	private static void loadMobileService(MobileService service, String wsdlFilePath, Element schemaElem) throws WSDLException, XPathExpressionException  {
		WSDLFactory wsdlFactory = WSDLFactory.newInstance();
		WSDLReader wsdlReader = wsdlFactory.newWSDLReader();
		// readWSDL takes the file system path that the caller built from the project location and
		// the descriptor's wsdlFileName.
		Definition definition = wsdlReader.readWSDL(wsdlFilePath);
		Binding binding = getSOAPBinding(definition);
		ServiceFlows errorFlows = getErrorFlows(schemaElem);
		service.setErrorFlows(errorFlows);
		// Without a SOAP binding the service gets an empty function list, but its error flows,
		// namespace and address are still read.
		Functions serviceFunctions = objectFactory.createFunctions();
		if(binding != null) {
		  serviceFunctions = getFunctions(binding);
		}
		for(Function f : serviceFunctions.getFunction()) {
			String functionName = f.getName();
			ServiceFlows messageFlows = getMessageFlows(functionName, schemaElem);
			f.setServiceFlows(messageFlows);
			// Replaces the true set in getFunctions: a function with zero message flows ends up
			// disabled.
			f.setEnabled(ProjectUtility.isServiceFunction(f));
		}
		service.setFunctions(serviceFunctions);
		
		// Only the first service in the WSDL is used, and its namespace becomes the model's target
		// namespace.
		Service mwbs = (Service) getFirstValue(definition.getServices());
		service.setTargetNamespace(mwbs.getQName().getNamespaceURI());

		Map ports = mwbs.getPorts();
		Port port = (Port) getFirstValue(ports);
		List extElems = port.getExtensibilityElements();
		Iterator extElemIter = extElems.iterator();
		// Every SOAPAddress on the port is applied in turn, so with several the last location is
		// kept; with none the server address stays unset.
		while (extElemIter.hasNext()) {
			ExtensibilityElement extElem = (ExtensibilityElement) extElemIter
					.next();
			if (extElem instanceof SOAPAddress) {
				String location = ((SOAPAddress) extElem).getLocationURI();
				service.setServerAddress(location);
			}
		}
	}
	
	private static Element getServiceDescriptor(IProject project) throws Exception {
		String projectLocation = project.getLocation().toOSString();
		// The descriptor is read straight from disk at the project's file system location rather
		// than through workspace resources.
		String descriptorLocation = projectLocation + "/" + SERVICE_DESCRIPTOR; //$NON-NLS-1$
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		documentBuilderFactory.setNamespaceAware(true);
		// External general and parameter entities are turned off, as in ServiceManager's SAX
		// parsing, and entity references are also left unexpanded.
		documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		documentBuilderFactory.setExpandEntityReferences(false);
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
		Document serviceDocument = documentBuilder.parse(new File(descriptorLocation));
		Element root = serviceDocument.getDocumentElement(); 
		return root;
	}
	
	private static Element getServiceElement(IProject project, String name) throws Exception {
		Element projectServices = getServiceDescriptor(project);
		XPath xpath = createXPathInstance();
		bindNameVariable(xpath, name);
		// The leading // searches the whole descriptor, so a service entry may sit at any depth;
		// only the first match in document order is returned, or null when none matches.
		XPathExpression servicesExpression = xpath.compile("//service:service[@name=$name]"); //$NON-NLS-1$
		Element schemaElem = (Element) servicesExpression.evaluate(projectServices,XPathConstants.NODE);
		return schemaElem;
		
	}
	
	private static MobileService loadMobileService(IProject project, Element schemaElem) throws XPathExpressionException, WSDLException {
      MobileService mobileService = objectFactory.createMobileService();
      String projectName = project.getName();
      mobileService.setProjectName(projectName);
      // Services start disabled, so ProjectUtility.getDisplayName reports a service only after
      // something else enables it.
      mobileService.setEnabled(false);
      String wsdlFileName = schemaElem.getAttribute(SCHEMA_WSDL_FILE_NAME);
      String projectLocation = project.getLocation().toOSString();
      // wsdlFileName is taken as relative to the project location; an absent attribute yields an
      // empty string, leaving just the project folder plus a slash.
      String wsdlFilePath = projectLocation + "/" + wsdlFileName; //$NON-NLS-1$
      mobileService.setWsdlFileName(wsdlFileName);
      String serviceName = schemaElem.getAttribute(SCHEMA_NAME);
      mobileService.setServiceName(serviceName);
      mobileService.setPortType(schemaElem.getAttribute(SCHEMA_PORT_TYPE));
      mobileService.setImplementationFile(schemaElem.getAttribute(SCHEMA_IMPLEMENTATION_FILE));
      loadMobileService(mobileService, wsdlFilePath, schemaElem);
      return mobileService;
	}
	
	public static MobileService loadMobileService(String projectName) throws Exception {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot workspaceRoot = workspace.getRoot();
		IProject project = workspaceRoot.getProject(projectName);

		// The project name doubles as the service name looked up in the descriptor, so the
		// descriptor entry must be named after its project.
		Element schemaElem = getServiceElement(project, projectName);
		if(schemaElem == null) {
			// No matching entry means the project is not described as a service, and the caller
			// receives null.
			return null;
		}
		MobileService service = loadMobileService(project, schemaElem);
		return service;
		
	}

}
