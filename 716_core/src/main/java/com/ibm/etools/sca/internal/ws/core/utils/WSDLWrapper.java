/*
 * Reads a WSDL file through an EMF resource set and, when it has no service, writes a second WSDL
 * at a given URI that imports the first. The second WSDL adds a SOAP document/literal binding for
 * the first port type if the source has no binding, plus a service with one SOAP port. Callers
 * must call needsService first: it loads the source definition and sets the needsService and
 * needsBinding flags that buildAugmentedWSDL then reads. The private builders share the loaded
 * definition, the new definition and portTypeQName, so binding is built before service and saving
 * comes last.
 */
package com.ibm.etools.sca.internal.ws.core.utils;

import com.ibm.etools.sca.internal.ws.core.Activator;
import com.ibm.etools.sca.internal.ws.core.Trace;
import com.ibm.etools.sca.internal.ws.core.factories.WSDLModelLocatorAdapterFactory;
import com.ibm.etools.sca.internal.ws.core.factories.XSDSchemaLocationResolverAdapterFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPBody;
import org.eclipse.wst.wsdl.binding.soap.SOAPFactory;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

/**
 * One instance is tied to one source URI, and it keeps the loaded definition and flags between the
 * two public calls.
 */
public class WSDLWrapper {

	// WSDL constants
	private static final String PROTOCOL_SOAP = "SOAP";
	private static final String SOAP_NAMESPACE_URI = "http://schemas.xmlsoap.org/wsdl/soap/";
	private static final String SOAP_NAMESPACE_PREFIX = "soap";
	private static final String HTTP_TRANSPORT_URI = "http://schemas.xmlsoap.org/soap/http";
	/**
	 * Prefix for the generated port address; buildSOAPAddressURI appends the port type name after
	 * it.
	 */
	private static final String SOAP_LOCATION_URI_ROOT = "http://localhost:9081/";
	private static final String COMPONENT_SUFFIX = "Component/";
	private static final String DOCUMENT_STYLE = "document";
	private static final String LITERAL_USE = "literal";

	// The URI of the source (unwrapped) WSDL file
	private final URI sourceURI;

	// The URI of the target (wrapped) WSDL file
	private URI targetURI;

	/**
	 * Used only to load the source WSDL and whatever it references; the output gets its own
	 * resource set.
	 */
	private ResourceSet resourceSet;
	private Definition definition;
	private Definition newDefinition;
	/**
	 * Both flags start false and are set to true only by needsService when the source has no
	 * service or no binding.
	 */
	private boolean needsService;
	private boolean needsBinding;

	// The QName of the PortType in the source WSDL
	private QName portTypeQName;

	/**
	 * A null source URI is rejected at once, so later loads can rely on it.
	 */
	public WSDLWrapper(URI sourceURI) {
		
		// Validate
		if (sourceURI == null) {
			throw new IllegalArgumentException();
		}
		
		// Cache the URI
		this.sourceURI = sourceURI;

	}

	/**
	 * Builds a fresh resource set and reloads the source on every call, then records whether
	 * services and bindings are missing. Returns true only when the source declares no service.
	 */
	public boolean needsService() {
		
		// Init the resource set
		initResourceSet();

		// Load the source WSDL file
		loadSourceWSDL();

		// WSDL definition should have been loaded by now
		if (definition == null) {
			// Reached if the load produced no definition; the counts below cannot be taken without
			// one.
			throw new IllegalStateException();
		}

		// Services
		EList<Service> serviceList = definition.getEServices();
		if (serviceList.size() < 1) {
			this.needsService = true;
		}

		// Binding
		EList<Binding> bindingList = definition.getEBindings();
		if (bindingList.size() < 1) {
			this.needsBinding = true;
		}

		return this.needsService;
	}

	/**
	 * Must follow a call to needsService that returned true; otherwise the flag is still false and
	 * this throws IllegalStateException.
	 */
	public void buildAugmentedWSDL(URI outputURI) {
		
		// Validate
		if (outputURI == null) {
			throw new IllegalArgumentException();
		}
		// Stored before the state check because initializeNewDefinition creates the output
		// resource at this URI.
		this.targetURI = outputURI;
		if (!needsService) {
			throw new IllegalStateException();
		}

		// Init the new WSDL definition
		initializeNewDefinition();
		
		// Build Binding
		if (needsBinding) {
			// Runs before buildService, which picks up the first binding from the new definition
			// when needsBinding is set.
			buildBinding();
		}

		// Build Service
		if (needsService) {
			// Always true here, since the check above throws otherwise.
			buildService();
		}

		// Save to file
		saveNewDefinition();
	}

	/**
	 * An IOException is not rethrown: it is traced only when Trace.DEBUG is on, so a failed save
	 * is silent to the caller.
	 */
	private void saveNewDefinition() {
		
		assert this.newDefinition != null;
		Resource newResource = newDefinition.eResource();
		assert newResource != null;		
		
		// Save the resource to disk
		try {
			newResource.save(null);
		} catch (IOException e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
	}

	/**
	 * The options are put into the resource set's load options, so they apply to the source and to
	 * any WSDL or XSD it pulls in through the two resolver factories.
	 */
	private void initResourceSet() {

		// Create a new resource set
		this.resourceSet = new ResourceSetImpl();

		// Add location resolver adapter factories to the resource set
		EList<AdapterFactory> adapterFactories = resourceSet
				.getAdapterFactories();

		// To resolve references to other WSDL files
		WSDLModelLocatorAdapterFactory wsdlFactory = new WSDLModelLocatorAdapterFactory();
		adapterFactories.add(wsdlFactory);
		
		// To resolve references to XSD files.
		XSDSchemaLocationResolverAdapterFactory xsdFactory = new XSDSchemaLocationResolverAdapterFactory();
		adapterFactories.add(xsdFactory);

		// Load options
		Map options = new HashMap();
		options.put("CONTINUE_ON_LOAD_ERROR", true);
		options.put("USE_EXTENSION_FACTORIES", true);
		options.put("TRACK_LOCATION", false);
		this.resourceSet.getLoadOptions().putAll(options);

	}

	/**
	 * Passing true makes getResource load the file on demand; the cast expects the resource set to
	 * produce a WSDL resource for this URI.
	 */
	private void loadSourceWSDL() {
		// Load the WSDL definition
		WSDLResourceImpl resource = (WSDLResourceImpl) resourceSet.getResource(
				this.sourceURI, true);

		definition = resource.getDefinition();
		assert definition != null;
	}

	/**
	 * Needs definition and targetURI to be set already. It attaches the new definition to a
	 * resource in its own resource set so that saving writes only this file.
	 */
	private void initializeNewDefinition() {
		
		// New Definition
		newDefinition = WSDLFactory.eINSTANCE.createDefinition();
		
		// New Resource
		ResourceSet newResourceSet = new ResourceSetImpl();
		Resource newResource = newResourceSet.createResource(this.targetURI);
		newResourceSet.getResources().add(newResource);
		newResource.getContents().add(newDefinition);
		
		// Copy over the required values from the existing definition
		// Target namespace
		String targetNamespace = definition.getTargetNamespace();
		
		QName definitionQName = definition.getQName();
		// Keeps the source's local name under the target namespace, e.g. source QName {urn:a}Calc
		// gives {urn:a}Calc.
		QName newDefinitionName = new QName(targetNamespace, definitionQName.getLocalPart());
		newDefinition.setQName(newDefinitionName);
		newDefinition.setTargetNamespace(targetNamespace);

		// Copy over the namespaces
		Map namespaces = definition.getNamespaces();
		Set set = namespaces.entrySet();
		Iterator namespaceIterator = set.iterator();
		// Copies every prefix mapping so QNames of source elements, such as the port type, can be
		// written with the same prefixes.
		while (namespaceIterator.hasNext()) {
			Map.Entry entry = (Map.Entry) namespaceIterator.next();
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			newDefinition.addNamespace(key, value);
		}
		
		// Add the SOAP name space
		if (needsBinding) {
			String soapNamespacePrefix = newDefinition
					.getPrefix(SOAP_NAMESPACE_URI);
			// Adds the soap prefix only when no prefix is bound to the SOAP namespace yet, so an
			// existing binding is not duplicated.
			if (soapNamespacePrefix == null) {
				newDefinition.addNamespace(SOAP_NAMESPACE_PREFIX,
						SOAP_NAMESPACE_URI);
			}
		}

		// Add the initial import
		Import newImportElement = WSDLFactory.eINSTANCE.createImport();
		// The import uses the same target namespace as the source, so the new binding and service
		// can refer to its port type by QName.
		newImportElement.setNamespaceURI(targetNamespace);
		newImportElement.setLocationURI(definition.getLocation());
		newDefinition.addImport(newImportElement);
	}

	/**
	 * Binds only the first port type of the source; an empty port type list makes get(0) throw.
	 * Example: port type Calc gives binding CalcSOAP in the target namespace.
	 */
	private void buildBinding() {

		String targetNamespace = newDefinition.getTargetNamespace();

		// Get the port type
		EList<PortType> portTypesList = definition.getEPortTypes();
		PortType portType = portTypesList.get(0);
		portTypeQName = portType.getQName();

		EList<Operation> operations = portType.getEOperations();

		// Create a new binding
		Binding binding = WSDLFactory.eINSTANCE.createBinding();
		String bindingLocalName = portTypeQName.getLocalPart() + PROTOCOL_SOAP;
		QName bindingQName = new QName(targetNamespace, bindingLocalName);
		binding.setQName(bindingQName);
		binding.setPortType(portType);
		newDefinition.addBinding(binding);

		// New SOAP binding
		SOAPBinding soapBinding = SOAPFactory.eINSTANCE.createSOAPBinding();
		soapBinding.setStyle(DOCUMENT_STYLE);
		soapBinding.setTransportURI(HTTP_TRANSPORT_URI);
		binding.addExtensibilityElement(soapBinding);

		// Add binding operations
		Iterator operationsIterator = operations.iterator();
		while (operationsIterator.hasNext()) {
			Operation operation = (Operation) operationsIterator.next();

			// Build a binding operation
			buildBindingOperation(binding, operation);
		}
	}

	/**
	 * Each port type operation gets a binding operation with a SOAP action and literal bodies for
	 * input and output. Example: namespace urn:a with operation add gives SOAP action urn:a/add.
	 */
	private void buildBindingOperation(Binding binding, Operation operation) {
		
		String targetNamespace = newDefinition.getTargetNamespace();

		// Add a new binding operation
		BindingOperation bindingOperation = WSDLFactory.eINSTANCE
				.createBindingOperation();
		bindingOperation.setName(operation.getName());

		binding.addBindingOperation(bindingOperation);

		// Add a new SOAP operation
		SOAPOperation soapOperation = SOAPFactory.eINSTANCE
				.createSOAPOperation();
		soapOperation.setSoapActionURI(targetNamespace + "/"
				+ operation.getName());
		bindingOperation.addExtensibilityElement(soapOperation);

		// Add a new binding input
		SOAPBody soapBody = SOAPFactory.eINSTANCE.createSOAPBody();
		soapBody.setUse(LITERAL_USE);

		BindingInput bindingInput = WSDLFactory.eINSTANCE
				.createBindingInput();
		bindingInput.addExtensibilityElement(soapBody);
		bindingOperation.setBindingInput(bindingInput);

		// Add a new binding output
		soapBody = SOAPFactory.eINSTANCE.createSOAPBody();
		soapBody.setUse(LITERAL_USE);

		BindingOutput bindingOuput = WSDLFactory.eINSTANCE
				.createBindingOutput();
		bindingOuput.addExtensibilityElement(soapBody);
		bindingOperation.setBindingOutput(bindingOuput);
	}

	/**
	 * Takes the first binding, from the new definition when one was just built and from the source
	 * otherwise, and wraps it in one port inside one service.
	 */
	private void buildService() {

		EList<Binding> bindings;
		Binding binding;

		assert newDefinition != null;

		// Binding
		// Check for locally created bindings before checking the original
		// definition.
		if (needsBinding) {
			bindings = newDefinition.getEBindings();
		} else {
			bindings = definition.getEBindings();
		}
		assert bindings.size() > 0;
		binding = (Binding) bindings.get(0);

		// Get the port type
		EList<PortType> portTypesList = definition.getEPortTypes();
		PortType portType = portTypesList.get(0);
		assert bindings.size() > 0;

		// Remember the QName
		portTypeQName = portType.getQName();

		// New port
		Port port = WSDLFactory.eINSTANCE.createPort();
		QName bindingQName = binding.getQName();
		// The port is named after the binding, e.g. CalcSOAP.
		port.setName(bindingQName.getLocalPart());
		port.setBinding(binding);

		// SOAP Address
		String locationURI = buildSOAPAddressURI();
		SOAPAddress soapAddress = SOAPFactory.eINSTANCE.createSOAPAddress();
		soapAddress.setLocationURI(locationURI);
		port.addExtensibilityElement(soapAddress);

		// New service
		assert portTypeQName != null;
		Service service = WSDLFactory.eINSTANCE.createService();
		// The service takes the port type's local name in the new target namespace, e.g.
		// {urn:a}Calc.
		QName serviceQName = new QName(newDefinition.getTargetNamespace(),
				portTypeQName.getLocalPart());
		service.setQName(serviceQName);

		service.addPort(port);

		newDefinition.addService(service);
	}

	private String buildSOAPAddressURI() {
		
		// Create the location URI
		StringBuffer sb = new StringBuffer();
		sb.append(SOAP_LOCATION_URI_ROOT);
		String portTypeName = portTypeQName.getLocalPart();
		sb.append(portTypeName);
		sb.append(COMPONENT_SUFFIX);
		sb.append(portTypeName);
		String locationURI = sb.toString();
		return locationURI;
	}

}
