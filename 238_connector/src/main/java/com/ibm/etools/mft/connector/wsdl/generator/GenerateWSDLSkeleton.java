package com.ibm.etools.mft.connector.wsdl.generator;

import com.ibm.etools.mft.connector.db.operations.GenerateServiceParms;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDFactoryImpl;

/**
 * Builds an empty WSDL definition from a GenerateServiceParms, plus bindings and operations that
 * callers add to it. The no-argument constructor leaves the parms null, so generateWSDLSkeleton
 * then fails with a NullPointerException.
 */
public class GenerateWSDLSkeleton {
	
	public static final String copyright = IServiceDefConstants.copyright; 
	
	private com.ibm.etools.mft.connector.db.operations.GenerateServiceParms generateServiceParms;

	public GenerateWSDLSkeleton(){
		super();
	}
	
	GenerateWSDLSkeleton(com.ibm.etools.mft.connector.db.operations.GenerateServiceParms generateServiceParms){
		super();
		this.generateServiceParms = generateServiceParms;
	}
	
	/**
	 * This method generates WSDL skeleton: an empty WSDL Definition containing list of Port Types
	 * Input parameters:
	 * generateServiceParms - target service description
	 * Output values:
	 * definition - WSDL skeleton as WSDL Definition
	 */
	
	public Definition generateWSDLSkeleton() {
		
		Definition definition;
		QName qName;
		
		//creating WSDL Definition
		definition = createDefinition(generateServiceParms.getServiceNSUri(), generateServiceParms.getServiceName(), WSDLConstants.ServiceNSUriPrefix);
		//Create PortTypes
		Iterator iterator = generateServiceParms.getOperationsByGroup().keySet().iterator();
		while (iterator.hasNext())		
		{
			// Each key of the operations-by-group map becomes one port type named in the target
			// namespace. An empty map gives a definition with no port types. The map's iteration
			// order sets the order of the port types.
			qName = new QName(definition.getTargetNamespace(), (String)iterator.next(),WSDLConstants.ServiceNSUriPrefix);
			PortType porttype = (PortType)definition.createPortType();
			porttype.setQName(qName);
			definition.addPortType(porttype);
			// The port type is marked as defined, so it is written out as a real element rather
			// than treated as a reference.
			porttype.setUndefined(false);
		}	
		
		//create type schema for the definition
		XSDSchemaExtensibilityElement schemaExtElement = createXSDSchemaForTypes(definition);
		
		//create XSDInclude object and add it after the includes/imports contained in the schema
		XSDFactory factory = XSDPackage.eINSTANCE.getXSDFactory();
		XSDSchema schema = schemaExtElement.getSchema(); 
		XSDInclude xsdinclude = factory.createXSDInclude();
		// The include points at a schema file named after the service, for example service
		// "Orders" gives "Orders.xsd", taken to sit beside the WSDL.
		xsdinclude.setSchemaLocation(definition.getQName().getLocalPart()+ WSDLConstants.XSD_FILE_EXTENSION);

		int skip = getLastIndexOfIncludeOrImport(schema);
		
		// The include goes right after the existing include/import entries, keeping those
		// statements ahead of any other content. A new schema has none, so skip is 0.
		schema.getContents().add(skip, xsdinclude);
		
		//create an empty type structure
		Types types = (Types)definition.createTypes();

		//add the nested schema element to the types element
		types.addExtensibilityElement(schemaExtElement);
		
		//add an type element to the definition
		definition.setTypes(types);		
		
		//finalize definition element
		definition.updateElement(true);
		
		// The definition holds port types, types and the schema include, but no messages,
		// operations or bindings yet.
		return definition;

	}

	/**
	 * Creates one binding per port type, named after the port type with "DBBind" added, for
	 * example "MyGroup" gives "MyGroupDBBind". It only binds operations already on the port type,
	 * so it should be called after createOperation has added them.
	 */
	public Binding createBindingForPortType(Definition definition, PortType portType){
		
		Binding binding =
		(Binding) definition.createBinding();
		binding.setQName(new QName(definition.getTargetNamespace(),  portType.getQName().getLocalPart() + WSDLConstants.WSDL_BINDING_SUFFIX, WSDLConstants.ServiceNSUriPrefix));
		binding.setPortType(portType);
		definition.addBinding(binding);
		
		Iterator it = portType.getOperations().iterator();
		while (it.hasNext()) {
			Operation operation = (Operation) it.next();
			BindingOperation bindingOperation =
			(BindingOperation) definition.createBindingOperation();
			bindingOperation.setOperation(operation);
			bindingOperation.setName(operation.getName());
			binding.addBindingOperation(bindingOperation);
			
			BindingInput bindingInput =
			(BindingInput) definition.createBindingInput();
			bindingInput.setInput(operation.getInput());
			bindingOperation.setBindingInput(bindingInput);
			
			// One-way operations have no output, so their binding gets only an input.
			if (operation.getOutput() != null) {
				BindingOutput bindingOutput =
				(BindingOutput) definition.createBindingOutput();
				bindingOutput.setOutput(operation.getOutput());
				bindingOperation.setBindingOutput(bindingOutput);
			}	
		}
		
		return binding;
	}
		
	/**
	 * Adds a "<name>Request" message to the definition and, when oneWay is 0, a "<name>Response"
	 * message. Any nonzero value makes the operation one-way. The operation itself is not added to
	 * any port type here.
	 */
	public Operation createOperation(Definition definition, String operationName, int oneWay) {
		
		Operation operation =
		(Operation) definition.createOperation();
		
		operation.setEnclosingDefinition(definition);
		
		operation.setName(operationName);
		operation.setInput(definition.createInput());
		operation.setUndefined(false);
		
		//Create the request 
		Message inmsg_meta = null;
		Part part1 = null;
		inmsg_meta = (Message) definition.createMessage();
		inmsg_meta.setQName(new QName(definition.getTargetNamespace(), operation.getName() + WSDLConstants.WSDL_INPUT_MESSAGE_SUFFIX,WSDLConstants.ServiceNSUriPrefix));
		definition.addMessage(inmsg_meta);
		part1 = (Part) definition.createPart();
		part1.setName("parameter");
		inmsg_meta.addPart(part1);
		operation.getInput().setMessage(inmsg_meta);
		// The request part refers to an element with the same name as the operation, while the
		// response part (below) refers to "<name>Response". For example, "getRow" refers to the
		// elements tns:getRow and tns:getRowResponse.
		part1.setElementName(new QName(definition.getTargetNamespace(), operation.getName(), WSDLConstants.ServiceNSUriPrefix));
		
		//Create response
		if(oneWay == 0){
			Message outmsg_meta = null;
			Part part2 = null;
			operation.setOutput(definition.createOutput());
			outmsg_meta = (Message) definition.createMessage();
			outmsg_meta.setQName(new QName(definition.getTargetNamespace(), operation.getName() + WSDLConstants.WSDL_OUTPUT_MESSAGE_SUFFIX,WSDLConstants.ServiceNSUriPrefix));
			definition.addMessage(outmsg_meta);
			part2 = (Part) definition.createPart();
			part2.setName("parameter");
			outmsg_meta.addPart(part2);
			operation.getOutput().setMessage(outmsg_meta);
			part2.setElementName(new QName(definition.getTargetNamespace(), operation.getName() + WSDLConstants.WSDL_OUTPUT_MESSAGE_SUFFIX, WSDLConstants.ServiceNSUriPrefix));
		}
		
		return operation;
	}
	
	/**
	 * This method finds the position to insert a new include statement inside the schema:
	 * the number of include/import statements contained in the schema.
	 *  
	 * Input parameters:
	 * schema - schema instance under which we are going to add the include node
	 * Output values:
	 * skip - place where to insert the include statement
	 */
	
	public int getLastIndexOfIncludeOrImport(XSDSchema schema) {
		// This counts include/import entries anywhere in the contents, not just the ones at the
		// start. It equals the insert index only when those entries lead the list.
		int skip = 0;
		List schemaContents = schema.getContents();
		Iterator iterator = schemaContents.iterator();

		while (iterator.hasNext()) {
			Object next = iterator.next();
			if (next instanceof XSDInclude || next instanceof XSDImport) {
				skip++;
			}
		}
		return skip;
	}
	
	/**
	 * Creates XSD Schema for Service type structure:
	 * - create an empty schema and attach it to XSD Schema Extensibility Element
	 * Input parameters:
	 * definition - WSDL Definition Element
	 * Output parameters:
	 * schemaExtElement - XSD Schema Extensibility Element
	 */
	
	//create type schema for the definition
	public XSDSchemaExtensibilityElement createXSDSchemaForTypes(Definition definition) {
		//create an empty schema
		XSDSchema schema = createSkeletonSchema(definition.getTargetNamespace(), definition
				.getPrefix(definition.getTargetNamespace()));
		//set schema location from the definition's document base URI
		schema.setSchemaLocation(definition.getDocumentBaseURI());
				
		XSDSchemaExtensibilityElement schemaExtElement = WSDLFactory.eINSTANCE.createXSDSchemaExtensibilityElement();
		// Setting the enclosing definition lets the schema resolve against the definition before
		// it is added to Types.
		schemaExtElement.setEnclosingDefinition(definition);
		schemaExtElement.setSchema(schema);

		return schemaExtElement;

	}
	
	/**
	 * Creates an empty XSD Schema:
	 * - creates new XSD Schema
	 * - sets target namespace
	 * - declares XSD Schema namespace using "xsd" prefix
	 * Input parameters:
	 * targetNamespaceURI - XSD Schema target namespace
	 * prefix - target namespace prefix
	 * Output parameters:
	 * schema - XSD Schema
	 */
	
	public XSDSchema createSkeletonSchema(String targetNamespaceURI, String prefix) {

		XSDSchema schema = XSDFactoryImpl.eINSTANCE.createXSDSchema();
		schema.setTargetNamespace(targetNamespaceURI);
		
		Map nsMap = schema.getQNamePrefixToNamespaceMap();
		// The "xsd" prefix is set both as the schema-for-schema prefix and in the map, so that
		// generated xsd: references resolve.
		schema.setSchemaForSchemaQNamePrefix("xsd");
		nsMap.put("xsd", WSDLConstants.NAMESPACE_XSD); //$NON-NLS-1$
		nsMap.put(prefix, targetNamespaceURI);
	
		// Writes the model changes to the DOM element so that the prefixes show up when
		// serialised.
		schema.updateElement();

		return schema;
	}
	
	/**
	 * Creates WSDL Definition:
	 * - creates new empty WSDL Defnition
	 * - sets Qualified Name(QName)
	 * - sets target namespace
	 * - declares target namespace with the provided prefix
	 * - declares related namespaces:
	 * 		- "wsdl" namespace - http://schemas.xmlsoap.org/wsdl/
	 * 		- "xsd" namespace - http://www.w3.org/2001/XMLSchema
	 * 		- "db" namespace
	 * 		- "connector" namespace
	 * 
	 * Input parameters:
	 * namespace - Qualified Name namespace
	 * localName - service name
	 * nodeId - prefix for the target namespace
	 * 
	 * Output parameters:
	 * definition - WSDL Definition
	 */
	
	public Definition createDefinition(String namespace, String localName) {
		return createDefinition(namespace, localName, WSDLConstants.ServiceNSUriPrefix);
	}
	
	/**
	 * nodeId is used both as the QName prefix and as the namespace prefix of the target namespace.
	 * If it equals one of the fixed prefixes below, that later put overwrites its mapping.
	 */
	public Definition createDefinition(String namespace, String localName, String nodeId) {
		Definition definition = null;
		
		definition = (Definition)WSDLFactory.eINSTANCE.createDefinition();
		definition.setQName(new QName(namespace, localName, nodeId));
		definition.setTargetNamespace(namespace);
		Map nsMap = definition.getNamespaces();
		nsMap.put(nodeId, namespace);
		nsMap.put("wsdl", WSDLConstants.NAMESPACE_WSDL); //$NON-NLS-1$
		nsMap.put("xsd", WSDLConstants.NAMESPACE_XSD); //$NON-NLS-1$
		nsMap.put(WSDLConstants.DBCONNECTOR_NAMESPACE_PREFIX,WSDLConstants.DBCONNECTOR_NAMESPACE_URI);
		nsMap.put(WSDLConstants.CONNECTOR_NAMESPACE_PREFIX, WSDLConstants.CONNECTOR_NAMESPACE_URI);

		return definition;

	}

}
