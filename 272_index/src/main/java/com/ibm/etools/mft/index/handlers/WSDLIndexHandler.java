/*
 * Indexes WSDL definitions. For each Definition root it records the file and runs the inherited
 * XSD indexing over the inline schemas. It then records imports, messages and their parts, port
 * types with the message and data-type references of their operations, bindings, services and
 * ports, and finally passes the definition to extensions contributed through an extension point.
 * Three fields hold state for the definition being indexed: fDerivedFile, fWrapperElements and
 * fWSDLHasNonWrapperElements, which the property hooks at the end of the class read or set. A file
 * whose document did not load, or that has no roots, gets a placeholder port-type entry named
 * after the file.
 */
package com.ibm.etools.mft.index.handlers;

import com.ibm.bpm.index.exception.IndexException;
import com.ibm.bpm.index.extension.IIndexSearch;
import com.ibm.bpm.index.extension.IIndexWriterDelegate;
import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.Property;
import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.index.IndexConstantHelper;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.MBIndexPlugin;
import com.ibm.wbit.model.utils.ProjectReferencesInImportsHelper;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.wbit.model.utils.xsd.XSDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Index handler for WSDL files.
 */
public class WSDLIndexHandler extends XSDIndexHandler {
	private static final String copyright = //
	"Licensed Material - Property of IBM " //$NON-NLS-1$
			+ " 5724-I66" //$NON-NLS-1$
			+ " (C) Copyright IBM Corporation 2005, 2015 - All Rights Reserved." //$NON-NLS-1$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/** The extension point connecting WSDL index handler extensions to the WSDL index handler */
	public static final String EXTPT_WSDL_INDEX_HANDLER_EXTENSION = "wsdlIndexHandlerExtension";
	
	/** The name of a child element for WSDL index handler extensions */
	public static final String HANDLER_EXTENSION_ELEMENT_NAME = "extensionHandler";
	
	/** The name of a class attribute for WSDL index handler extensions */
	public static final String HANDLER_EXTENSION_CLASS_ATT = "class";

	private static final boolean DEBUG = MBIndexPlugin.DEBUG;
	
	public static final String WSDL_NAMESPACE_URI = "http://schemas.xmlsoap.org/wsdl";

	private static final String BSM_INTERNAL_FAULT = "runtimeFailureType";
	
	/** {@link Property} set on objects indexed from a WSDL file */
	protected static final Property PROPERTY_ISWSDL = new Property("isWSDL", "true");
	
	/** {@link Property} set on wrapper elements */
	protected static final Property PROPERTY_ISWRAPPER = new Property("isWrapper", "true");
	
	
	/**
	 * Filled on first use by getIndexHandlerExtensions and then reused for every later file this
	 * instance indexes.
	 */
	protected List<WSDLIndexHandlerExtension> fIndexHandlerExtensions;
	
	/** Set of wrapper elements in the current WSDL */
	protected Collection<XSDElementDeclaration> fWrapperElements;
	
	/** {@code true} if the wsdl currently being handled contains elements or types that are not wrappers */
	protected boolean fWSDLHasNonWrapperElements;
	
	/** {@code true} if the file currently being indexed is derived */
	protected boolean fDerivedFile;
	
	/**
	 * Determine whether this file type is supported by this handler.  This is only
	 * a coarse-grained check that takes into account the structural nature of the
	 * file, but not its precise contents.
	 *
	 * @param file The file to inspect
	 * @return true if the file is one which the index handler supports
	 */
	@Override
	public boolean isFileTypeSupported(IFile file) {
		if (file == null) {
			return false;
		}
		
		// The extension is checked for null before the comparison, so a file with no extension is
		// rejected rather than dereferenced. The match ignores case, so "Order.WSDL" is accepted
		// as well as "Order.wsdl".
		if (file.getFileExtension() == null)
			return false;

		if (file.getFileExtension().equalsIgnoreCase("wsdl")) { //$NON-NLS-1$
			return true;
		}
		else {
			return false;
		}		
	}
	
	/**
	 * Add the given file to the index.
	 * <p>
	 * This method is called with a list of root objects in the file. For WSDL,
	 * this list contains a single root object of type Definition
	 */
	@Override
	public boolean addModelToIndex(EList rootObjects) throws IndexException {
		if (rootObjects == null) {
			return false;
		}
		
		fDerivedFile = getFileToIndex().isDerived();
		// Roots that are not Definitions are skipped without notice, and the method still returns
		// true when none of the roots was a Definition.
		for (Iterator i = rootObjects.iterator(); i.hasNext();) {
			EObject rootObject = (EObject) i.next();
			if (rootObject instanceof Definition) {
				final Definition definition = (Definition) rootObject;
				if (definition.getDocument() == null) {
					// The EMF document has not loaded.  This typically means the WSDL file is malformed.
					return addDummyIndexEntry(getFileToIndex());					
				}
				// The wrapper set and the non-wrapper flag are reset for each definition before
				// the schema pass, because addElementProperties reads the set and the property
				// hooks set the flag.
				fWrapperElements = WSDLUtils.getDocLitWrappers(definition);
				fWSDLHasNonWrapperElements = false;
				
				String namespace = WSDLUtils.getTargetNamespace(definition);
				getIndexWriter().setTargetNamespace(cleanNamespace(namespace));
				// The file entry is keyed by the cleaned target namespace plus the last segment of
				// the location. For example, a location ending in "wsdl/Order.wsdl" gives the
				// local name "Order.wsdl".
				IPath targetFolderAndName = new Path(definition.getLocation());
				getIndexWriter().addElementDefinition(MBIndexConstants.INDEX_QNAME_WSDLFILE,
						new QName(cleanNamespace(namespace), targetFolderAndName.lastSegment()));				
				// This must run before processPortTypes and processServices, which read
				// fWSDLHasNonWrapperElements as their containsTypes argument. Moving it later
				// would leave the flag at false for those calls.
				processTypeDefinitionsAndElementDeclarations(definition);
					
				List<Import> imports = definition.getEImports();					
				processImports(imports);
				processMessages(definition.getEMessages());
				// containsBinding is true when the definition has at least one binding or at least
				// one service. The services call below gets containsPortTypes, which is true when
				// the definition declares any port type.
				processPortTypes(definition.getEPortTypes(), fWSDLHasNonWrapperElements, definition.getEBindings().size() > 0 || definition.getEServices().size() > 0);
				processBindings(definition.getEBindings());
				processServices(definition.getEServices(), fWSDLHasNonWrapperElements, definition.getEPortTypes().size() > 0);

				// Each extension runs inside SafeRunner with an empty handleException, so an
				// exception thrown by one extension does not abort indexing and the loop goes on
				// to the next extension.
				for (final WSDLIndexHandlerExtension extension : getIndexHandlerExtensions()) {
					SafeRunner.run(new ISafeRunnable() {

						public void handleException(Throwable exception) {
						}

						public void run() throws Exception {
							extension.addModelToIndex(definition, getIndexWriter());
						}
					});
				}
			}
		}
		
		return true;
	}
	
	/**
	 * For each import that has a location, this records a build-path-relative file reference and a
	 * file-to-file reference edge from the importing file to the imported one. Every import, with
	 * or without a location, records a namespace reference. Imports with a location are then
	 * scanned for project dependencies.
	 */
	protected void processImports(List<Import> imports) {
		for (Import i : imports) {
			String schemaLocation = i.getLocationURI();
			String namespace = cleanNamespace(i.getNamespaceURI());
			if (schemaLocation != null) {
				getIndexWriter().addFileReference(
						"com.ibm.bpm.index.fileRelativeWithBuildPathRef",
						schemaLocation,
						namespace);
				// add file reference edge
				IPath targetFolderAndName = new Path(schemaLocation);
				// The target is keyed as namespace plus last path segment, the same shape
				// addModelToIndex uses for a file entry, so the edge's target has the form of the
				// imported file's own entry.
				QName targetFile = new QName(namespace, targetFolderAndName.lastSegment());
				
				// The source key is built from the enclosing definition's location and target
				// namespace, not from the file being indexed.
				IPath sourceFolderAndName = new Path(i.getEnclosingDefinition().getLocation());
				QName sourceFile = new QName(cleanNamespace(i.getEnclosingDefinition().getTargetNamespace()), sourceFolderAndName.lastSegment());

				getIndexWriter().addElementReference(MBIndexConstants.INDEX_QNAME_WSDLFILE, targetFile, 
						MBIndexConstants.INDEX_QNAME_WSDLFILE, sourceFile);
				
			}
			
			// add namespace reference edge
			getIndexWriter().addNamespaceReference(namespace);

			if (schemaLocation != null) {

				// Each project dependency found for the import becomes a
				// workspace-or-file-relative file reference. Any exception from the scan is
				// logged, and the remaining imports are still processed.
				ProjectReferencesInImportsHelper projectReferencesInImportsHelper = new ProjectReferencesInImportsHelper(
						i, getFileToIndex()) {
					@Override
					protected void notifyNewProjectDependency(
							String dependencyUri) {
						getIndexWriter().addFileReference(
								"com.ibm.bpm.index.workspaceOrFileRelativeRef",
								dependencyUri, null, null);
					}
				};

				try {
					projectReferencesInImportsHelper
							.handleProjectReferences(schemaLocation);
				} catch (Exception e) {
					MBIndexPlugin.log(e);
				}
			}		
		}		
	}
	
	/**
	 * Each message becomes a definition keyed by cleaned namespace and local name. Each of its
	 * parts then adds references from that message to the type or element it uses.
	 */
	protected void processMessages(List<Message> messages) {
		for (Message message : messages) {
			String namespace = cleanNamespace(WSDLUtils.getTargetNamespace(message));
			String localPart = message.getQName().getLocalPart();
			
			QName messageName = new QName(namespace, localPart);
			getIndexWriter().addElementDefinition(INDEX_QNAME_WEBSERVICE_MESSAGE,
					messageName);

			if (DEBUG) {
				System.out.println("  Message declaration: " + localPart);
			}
			
			for (Object part : message.getEParts()) {
				processPart((org.eclipse.wst.wsdl.Part)part, messageName);
			}
		} 
	}
	
	
	/**
	 * A part can add up to two references: one to its type and one to its element. A type in the
	 * XML Schema namespace is skipped, but an element reference is added whenever an element name
	 * is present.
	 */
	private void processPart(Part part, QName messageName) {
		/*
		 * body part may have type set or element set
		 */
		part.getTypeDefinition();
		
		// convert returns null when WSDLUtils returns no type name, so an element-only part skips
		// this branch.
		QName xsdTypeName = convert(WSDLUtils.getTypeDefinitionQName(part));
		if (xsdTypeName != null) {
			// the namespace can be empty; convert() replaces it with a
			// special constant value
			
			if (!(XSDConstants.isSchemaForSchemaNamespace(xsdTypeName.getNamespace()))) {
				Properties properties = new Properties();
				properties.addProperty(new Property("com.ibm.wbit.index.flattenable", IIndexSearch.FLATTENABLE_TRUE));
				getIndexWriter().addElementReference(INDEX_QNAME_XSD_TYPEDEF, xsdTypeName,
						INDEX_QNAME_WEBSERVICE_MESSAGE, messageName, properties);
			}
		}
		
		XSDElementDeclaration elementDeclaration = part.getElementDeclaration();
		QName elementName = convert(WSDLUtils.getElementDeclarationQName(part));
		if (elementName != null) {
			Properties properties = new Properties();
			properties.addProperty(new Property("com.ibm.wbit.index.flattenable", IIndexSearch.FLATTENABLE_TRUE));
			// The reindex property is added when the element declaration is unresolved, or when it
			// is enclosed by a different definition than the part, as happens with an element from
			// an imported file.
			if (elementDeclaration == null || WSDLUtils.getEnclosingDefinition(part)
					!= WSDLUtils.getEnclosingDefinition(elementDeclaration)) {
					properties.addProperty(new Property("com.ibm.wbit.index.reindex",
							IIndexSearch.REINDEX_TRUE));
			}
			getIndexWriter().addElementReference(INDEX_QNAME_XSD_ELEMENT, elementName,
					INDEX_QNAME_WEBSERVICE_MESSAGE, messageName, properties);
		}
	}
	
	/**
	 * Every port type is stored with its operation count; for example, three operations give
	 * numberOfOperations "3". The containsTypes and containsBinding properties are added only when
	 * true, so a missing property means false.
	 */
	protected void processPortTypes(List<PortType> portTypes, boolean containsTypes, boolean containsBinding) {
		for (PortType portType : portTypes) {
			String namespace = cleanNamespace(WSDLUtils.getTargetNamespace(portType));
			String localPart = portType.getQName().getLocalPart();	
			QName portTypeName = new QName(namespace, localPart);
			
			Properties properties = new Properties();
			if (containsTypes) 
				properties.addProperty(new Property("containsTypes", "true"));
			
			if (containsBinding)
				properties.addProperty(new Property("containsBinding", "true"));
			
			List operations = portType.getEOperations();
			properties.addProperty(new Property("numberOfOperations", Integer.toString(operations.size())));
			
			getIndexWriter().addElementDefinition(INDEX_QNAME_WEBSERVICE_PORTTYPE,
					portTypeName, properties);

			if (DEBUG) {
				System.out.println("  PortType declaration: " + localPart);
			}
			
			for (Object operation : operations) {
				processOperation((Operation)operation, portType);
			}
		} 
	}
	
	/**
	 * Input and output are optional and are skipped when absent. Each fault is passed with isFault
	 * true, which sends its element parts down the unwrapped path in
	 * addInterfaceToPartDataTypeReference.
	 */
	protected void processOperation(Operation operation, PortType portType) {
		Input input = operation.getEInput();
		if (input != null) {
			processMessageReference(input, operation, portType, false);
		}
		Output output = operation.getEOutput();
		if (output != null) {
			processMessageReference(output, operation, portType, false);
		}
		for (Object fault : operation.getEFaults()) {
			processMessageReference((Fault)fault, operation, portType, true);
		}
	}
	
	/**
	 * The message name comes from the reference even when the message itself is unresolved. In
	 * that case the port-type-to-message reference is still added, marked reindex, but no part
	 * data types are recorded.
	 */
	protected void processMessageReference(MessageReference reference, Operation operation, PortType portType, boolean isFault) {
		Message message = reference.getEMessage();
		
		QName messageName = convert(WSDLUtils.getMesageQName(reference));
			
		if (messageName != null) {
			if (DEBUG) {
				System.out.println("  Message reference: " + messageName);
			}
			String namespace = cleanNamespace(WSDLUtils.getTargetNamespace(portType));
			String localPart = portType.getQName().getLocalPart();	
			QName portTypeName = new QName(namespace, localPart);
			
			Properties properties = new Properties();
			// Reindex marks a message that is unresolved or defined in another definition than the
			// port type.
			if (message == null || WSDLUtils.getEnclosingDefinition(portType)
					!= WSDLUtils.getEnclosingDefinition(message)) {
				properties.addProperty(new Property("com.ibm.wbit.index.reindex",
						IIndexSearch.REINDEX_TRUE));
			}
			properties.addProperty(new Property("com.ibm.wbit.index.flattenable", IIndexSearch.FLATTENABLE_TRUE));
			
			getIndexWriter().addElementReference(INDEX_QNAME_WEBSERVICE_MESSAGE, messageName,
					INDEX_QNAME_WEBSERVICE_PORTTYPE, portTypeName, properties);
			
			if (message != null) {
				for (Object part : message.getEParts()) {
					addInterfaceToPartDataTypeReference((Part) part, portType, operation, message, isFault);
				}
			}
		}
	}
	/**
	 * The typed-part branch and the element-part branch are independent, so a part that has both a
	 * type name and an element name adds references from both. Each reference runs from the port
	 * type to a data type.
	 */
	private void addInterfaceToPartDataTypeReference(Part part, PortType pt, Operation op, Message  message, boolean isFaultPart) {
		if (part == null)
			return;
		
		// typed part
		if (part.getTypeName() != null) {
			String typeNamespace = cleanNamespace(part.getTypeName().getNamespaceURI());
			if (!XSDConstants.isSchemaForSchemaNamespace(typeNamespace)) {
				String typeLocalPart = part.getTypeName().getLocalPart();
				QName xsdTypeName = new QName(typeNamespace, typeLocalPart);
				
				// base the data type name on whether this is an element or a type
				QName dataTypeName = null;
				// If a resolved element declaration is also present, the reference is recorded as
				// an element. Otherwise the kind is derived from the type definition by
				// IndexConstantHelper.
				if (part.getElementDeclaration() != null) {
					dataTypeName = INDEX_QNAME_XSD_ELEMENT;
				}
				else {
					dataTypeName = IndexConstantHelper.determineXSDTypeDataQName(part.getTypeDefinition());
				}
				addInterfaceToDataTypeReference(pt, xsdTypeName, dataTypeName);
			}
		}
		
		//its an element 
		if (part.getElementName() != null) {
			String elementNamespace = cleanNamespace(part.getElementName().getNamespaceURI());
			//in case this namespace is not specified and the name just 'type, not 'xsd:type',
			//we still don't want indexed
			if (!XSDConstants.isSchemaForSchemaNamespace(elementNamespace)) {
				
				// The unwrapped path is taken when the operation is not doc/lit wrapped
				// (WSDLUtils.NO) or when the part is a fault. Any other result from
				// isDocLitWrapped, for a non-fault part, goes to the wrapped path below.
				if (WSDLUtils.isDocLitWrapped(op) == WSDLUtils.NO || isFaultPart) {
					XSDElementDeclaration ed = part.getElementDeclaration();
					// Sometimes there are no namespaces (null inline schemas) and no element
					if(ed != null && ed.getAnonymousTypeDefinition() == null){
						XSDTypeDefinition typeDef = ed.getTypeDefinition();
						
						// Built-in schema types are not indexed; an element of type xsd:string,
						// for example, adds nothing here.
						if (typeDef != null && !XSDConstants.isSchemaForSchemaNamespace(typeDef.getTargetNamespace())) {
							addInterfaceToDataTypeReference(pt, 
									new QName(cleanNamespace(typeDef.getTargetNamespace()), XSDUtils.getDisplayName(typeDef)),
									IndexConstantHelper.determineXSDTypeDataQName(typeDef));
						}
					}
					else {
						// This may be an empty wrapper element, or an element part that can give us type info
						String elementLocalPart = part.getElementName().getLocalPart();
						addInterfaceToDataTypeReference(pt, 
								new QName(elementNamespace, elementLocalPart),
								INDEX_QNAME_XSD_ELEMENT);
					}
				}
				else {
					// For a wrapped operation, the parameter types inside the wrapper element are
					// recorded instead of the wrapper itself.
					addInterfaceToWrappedDataTypesReferences(part.getElementDeclaration(), pt);
				}
			}
		}									
	}

	/**
	 * Each binding becomes a definition and, when its port type name is known, references that
	 * port type with deepRef usage. Reindex is added when the port type is unresolved or defined
	 * in another definition.
	 */
	protected void processBindings(List<Binding> bindings) {
		for (Binding binding : bindings) {
			String namespace = cleanNamespace(WSDLUtils.getTargetNamespace(binding));			
			String localPart = binding.getQName().getLocalPart();
			QName bindingName = new QName(namespace, localPart);
			getIndexWriter().addElementDefinition(INDEX_QNAME_WEBSERVICE_BINDING,
					bindingName);

			if (DEBUG) {
				System.out.println("  Binding declaration: " + localPart);
			}
			
			PortType portType = binding.getEPortType();
			
			QName portTypeName = convert(WSDLUtils.getPortTypeQName(binding));

			if (portTypeName != null) {
				if (DEBUG) {
					System.out
							.println("  Port type reference: " + portTypeName);
				}
				
				Properties properties = new Properties();
				if (portType == null || WSDLUtils.getEnclosingDefinition(binding) != WSDLUtils.getEnclosingDefinition(portType)) {
					properties.addProperty(new Property("com.ibm.wbit.index.reindex",
							IIndexSearch.REINDEX_TRUE));
				}
				properties.addProperty(new Property("com.ibm.wbit.index.usage",
						"com.ibm.wbit.index.deepRef"));
				getIndexWriter().addElementReference(INDEX_QNAME_WEBSERVICE_PORTTYPE, portTypeName,
						INDEX_QNAME_WEBSERVICE_BINDING, bindingName, properties);
			}
		}
	}	
	/**
	 * Each service becomes a definition, and its ports are handled by processPort with the
	 * containsTypes and containsPortTypes flags passed through unchanged.
	 */
	protected void processServices(List<Service> services, boolean containsTypes, boolean containsPortTypes) {
		for (Service service : services) {
			String namespace = cleanNamespace(WSDLUtils.getTargetNamespace(service));
			String localName = service.getQName().getLocalPart();			
			QName serviceName = new QName(namespace, localName);
			getIndexWriter().addElementDefinition(INDEX_QNAME_WEBSERVICE_SERVICE,
					serviceName);

			if (DEBUG) {
				System.out.println("  Service declaration: " + localName);
			}

			for (Object port : service.getEPorts()) {
				processPort((org.eclipse.wst.wsdl.Port)port, service, containsTypes, containsPortTypes);
			}
			
		} 		
	}
	
	/**
	 * The port is named in the service's namespace. The service references the port, and the
	 * service, not the port, references the binding. When the binding resolves, the port also
	 * references the binding's port type. The port's own definition is added last, after its
	 * references.
	 */
	protected void processPort(Port port, Service service, boolean containsTypes, boolean containsPortType) {
		String namespace = cleanNamespace(WSDLUtils.getTargetNamespace(service));
		String serviceLocalPart = service.getQName().getLocalPart();
		QName serviceName = new QName(namespace, serviceLocalPart);
		
		// use the service's namespace as the namespace of the port
		String localPart = port.getName();
		QName portName = new QName(serviceName.getNamespace(), localPart);
		getIndexWriter().addElementReference(INDEX_QNAME_WEBSERVICE_PORT, portName,
				INDEX_QNAME_WEBSERVICE_SERVICE, serviceName);	
		
		QName bindingName = null;
		QName portTypeName = null;
		
		Binding binding = port.getEBinding();
		
		bindingName = convert(WSDLUtils.getBindingQName(port));
		if (bindingName != null) {
			if (DEBUG) {
				System.out.println("  Binding reference: " + bindingName.getLocalName());
			}
			
			Properties properties = new Properties();
			// Reindex is added when the binding is unresolved or lives in a different definition
			// than the service.
			if (binding == null || WSDLUtils.getEnclosingDefinition(service) != WSDLUtils.getEnclosingDefinition(binding)){
				properties.addProperty(new Property("com.ibm.wbit.index.reindex",
						IIndexSearch.REINDEX_TRUE));
			}
			getIndexWriter().addElementReference(INDEX_QNAME_WEBSERVICE_BINDING, bindingName,
					INDEX_QNAME_WEBSERVICE_SERVICE, serviceName, properties);
			
			// The port-to-port-type edge is only attempted when the binding object resolves; a
			// binding known by name alone leaves portTypeName null.
			if (binding != null) {
				portTypeName = processPortToInterfaceReference(portName, binding);
			}
		}

		Properties props = new Properties();
		// Stores the service's local name; for example, "OrderService" for a port inside that
		// service.
		props.addProperty(new Property("Port_ContainingServiceName", serviceName.getLocalName()));
		if (containsTypes) {
			props.addProperty(new Property("containsTypes", "true"));
		}
		
		if (containsPortType) {
			props.addProperty(new Property("containsPT", "true"));
		}
		
		if (portTypeName != null) {
			// Added only when the binding resolved and named a port type, using the string form of
			// that port type's QName.
			props.addProperty(new Property("Port_CorrespondingPortType", portTypeName.toString()));
		}

		getIndexWriter().addElementDefinition(INDEX_QNAME_WEBSERVICE_PORT, portName, props);
		if (DEBUG) {
			System.out.println("  Port declaration: " + localPart);
		}
	}
	
	/**
	 * Returns the binding's port type name after adding the port-to-port-type reference, or null
	 * without adding anything when the binding names no port type.
	 */
	private QName processPortToInterfaceReference(QName portName, Binding binding) {
		QName portTypeName = convert(WSDLUtils.getPortTypeQName(binding));
		if (portTypeName != null) {
			getIndexWriter().addElementReference(INDEX_QNAME_WEBSERVICE_PORTTYPE, portTypeName,
					INDEX_QNAME_WEBSERVICE_PORT, portName);
			
			return portTypeName;
		}

		return null;
	}
	
	/**
	 * Each non-null inline schema registers its cleaned target namespace as inlined and is then
	 * indexed by the inherited addSchemaToIndex. The double cast adapts the raw list returned by
	 * WSDLUtils.getSchemas.
	 */
	public void processTypeDefinitionsAndElementDeclarations(
			Definition definition) {

		IIndexWriterDelegate indexWriter = this.getIndexWriter();
		
		for (XSDSchema schema : (List<XSDSchema>) (List) WSDLUtils.getSchemas(definition)) {
			if (schema != null) {
				indexWriter.addInlinedTargetNamespace(cleanNamespace(schema.getTargetNamespace()));
				addSchemaToIndex(schema);
			}
		}				
	}
	/**
	 * Only the wrapper's anonymous type is examined. A wrapper that is null or has a named type
	 * contributes nothing, a complex anonymous type contributes every type
	 * XSDUtils.getAllReferencedTypes returns, and a simple one contributes itself.
	 */
	private void addInterfaceToWrappedDataTypesReferences(XSDElementDeclaration elementDeclaration, PortType pt) {
		List<XSDTypeDefinition> dataTypes = new ArrayList<XSDTypeDefinition>();
		if (elementDeclaration != null) {
			// This is a doc/lit wrapped schema.
			// For the datatypes, iterate all the basic datatypes for the element declaration
			XSDTypeDefinition type = elementDeclaration.getAnonymousTypeDefinition();
			if (type instanceof XSDComplexTypeDefinition) {
				dataTypes.addAll(XSDUtils.getAllReferencedTypes((XSDComplexTypeDefinition)type));
			}
			else if (type instanceof XSDSimpleTypeDefinition) {	// not likely for a doclit wrapper
				dataTypes.add(type);
			}
		}
		
		for (XSDTypeDefinition singleOperationParamDataType : dataTypes) {
			// Types in the XML Schema namespace are filtered out here, as they are for unwrapped
			// parts.
			if (!XSDConstants.isSchemaForSchemaNamespace(singleOperationParamDataType.getTargetNamespace())) {
				addInterfaceToDataTypeReference(pt, new QName(cleanNamespace(singleOperationParamDataType.getTargetNamespace()), XSDUtils.getDisplayName(singleOperationParamDataType)), 
						IndexConstantHelper.determineXSDTypeDataQName(singleOperationParamDataType));
			}
		}
	}

	/**
	 * The port type key is built the same way as in processPortTypes, so these references attach
	 * to the port type's definition entry. Every such reference is marked flattenable.
	 */
	private void addInterfaceToDataTypeReference(PortType pt, QName dataType, QName dataTypeQName) {
		String interfaceNamespace = cleanNamespace(WSDLUtils.getTargetNamespace(pt));
		String interfaceLocalName = pt.getQName().getLocalPart();	
		QName interfaceName = new QName(interfaceNamespace, interfaceLocalName);
		
		Properties properties = new Properties();
		properties.addProperty(new Property("com.ibm.wbit.index.flattenable", IIndexSearch.FLATTENABLE_TRUE));
		
		getIndexWriter().addElementReference(dataTypeQName,
				dataType,
				INDEX_QNAME_WEBSERVICE_PORTTYPE, interfaceName, properties);
	}
	
	/**
	 * When loading yields no roots, a placeholder entry keeps the file in the index. The base
	 * handling is used only when there is no current file.
	 */
	@Override
	protected boolean handleNoRootObjects(IndexException indexException)
			throws IndexException {
		IFile file = getFileToIndex();
		if (file == null) {
			// No file: defer to the default handling
			return super.handleNoRootObjects(indexException);
		}
		
		return addDummyIndexEntry(file);
	}

	/**
	 * The placeholder namespace is the parent folder path, and the local name is the file name up
	 * to its last dot. For example, /Proj/wsdl/Order.wsdl gives namespace "/Proj/wsdl" and local
	 * name "Order".
	 */
	protected boolean addDummyIndexEntry(IFile file) {
		/*
		 * index a placeholder port type named after the file
		 */
		QName wsdlFileQName = new QName(file.getFullPath().removeLastSegments(1)
				.toString(), file.getName().substring(0,
				file.getName().lastIndexOf('.')));
		getIndexWriter().addElementDefinition(INDEX_QNAME_WEBSERVICE_PORTTYPE,
				wsdlFileQName);
		return true;
	}
	
	protected List<WSDLIndexHandlerExtension> getIndexHandlerExtensions() {
		if (fIndexHandlerExtensions == null) {
			fIndexHandlerExtensions = readIndexHandlerExtensions();
		}
		return fIndexHandlerExtensions;
	}
	
	/**
	 * The literals here match EXTPT_WSDL_INDEX_HANDLER_EXTENSION, HANDLER_EXTENSION_ELEMENT_NAME
	 * and HANDLER_EXTENSION_CLASS_ATT. Only child elements with the handler element name are
	 * instantiated, and an element whose class cannot be created is logged and skipped, so the
	 * list holds only the extensions that loaded.
	 */
	protected List<WSDLIndexHandlerExtension> readIndexHandlerExtensions() {
		List<WSDLIndexHandlerExtension> result = new ArrayList<WSDLIndexHandlerExtension>();
		IConfigurationElement[] cfg = getConfigurationElements("wsdlIndexHandlerExtension");
		for (IConfigurationElement element : cfg) {
			if ("extensionHandler".equals(element.getName())) {
				try {
					WSDLIndexHandlerExtension extension = (WSDLIndexHandlerExtension) element.createExecutableExtension("class");
					result.add(extension);
				} catch (CoreException e) {
					MBIndexPlugin.getDefault().getLog().log(e.getStatus());
				}
			}
		}
		return result;
	}
	
	/**
	 * The extension point is looked up under this plugin's bundle symbolic name. An absent point
	 * gives an empty array, so no extensions run.
	 */
	private IConfigurationElement[] getConfigurationElements(String extensionID) {
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(
			MBIndexPlugin.getDefault().getBundle().getSymbolicName(),
			extensionID);
		if (extensionPoint == null) {
			return new IConfigurationElement[0];
		}
		
		return extensionPoint.getConfigurationElements();
	}
	
	/**
	 * For example, a javax QName with namespace "" and local part "Foo" becomes an index QName
	 * with namespace "[null]" and local part "Foo". A null input gives null, which callers use to
	 * skip the reference.
	 */
	private static com.ibm.bpm.index.util.QName convert(javax.xml.namespace.QName javaxQName) {
		if (javaxQName == null) {
			return null;
		}
		String namespace = javaxQName.getNamespaceURI();
		if (namespace == null || "".equals(namespace)) {
			namespace = "[null]";	// placeholder for an empty namespace
		}
		return new com.ibm.bpm.index.util.QName(namespace, javaxQName.getLocalPart());
	}

	// Special handling for doc-lit wrappers -- put on isWSDL and isWrapper.
	// Also added isWSDL to all other WSDL objects indexed by reusing base class methods.
	
	@Override
	protected void addAttributeGroupProperties(Properties properties, XSDAttributeGroupDefinition attributeGroup) {
		// Like the attribute, model group and type hooks below, this adds isWSDL and marks the
		// definition as having non-wrapper content.
		super.addAttributeGroupProperties(properties, attributeGroup);
		properties.addProperty(PROPERTY_ISWSDL);
		fWSDLHasNonWrapperElements = true;
	}

	@Override
	protected void addAttributeProperties(Properties properties, XSDAttributeDeclaration attribute) {
		super.addAttributeProperties(properties, attribute);
		properties.addProperty(PROPERTY_ISWSDL);
		fWSDLHasNonWrapperElements = true;	
	}
	
	@Override
	protected void addElementProperties(Properties properties, XSDElementDeclaration element) {
		// Elements add isWSDL but change the wrapper state only when they have an anonymous type.
		// Such an element is tagged isWrapper if it is in fWrapperElements and otherwise sets the
		// non-wrapper flag. An element with a named type leaves the flag unchanged.
		// fWrapperElements must be set, as addModelToIndex does, before this runs.
		super.addElementProperties(properties, element);
		properties.addProperty(PROPERTY_ISWSDL);
		if (element.getAnonymousTypeDefinition() != null) {
			if (fWrapperElements.contains(element)) {
				properties.addProperty(PROPERTY_ISWRAPPER);
			}
			else {
				fWSDLHasNonWrapperElements = true;
			}
		}
	}
	

	@Override
	protected void addGroupProperties(Properties properties, XSDModelGroupDefinition group) {
		super.addGroupProperties(properties, group);
		properties.addProperty(PROPERTY_ISWSDL);
		fWSDLHasNonWrapperElements = true;	
	}

	@Override
	protected void addTypeProperties(Properties properties, XSDTypeDefinition type) {
		// Every type definition, including a wrapper's anonymous type if the base class passes it
		// here, sets the non-wrapper flag.
		super.addTypeProperties(properties, type);
		properties.addProperty(PROPERTY_ISWSDL);
		fWSDLHasNonWrapperElements = true;	
	}
}
