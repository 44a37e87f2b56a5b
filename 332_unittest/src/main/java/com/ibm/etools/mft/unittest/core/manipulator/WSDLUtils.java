package com.ibm.etools.mft.unittest.core.manipulator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Types;
import javax.wsdl.extensions.soap.SOAPOperation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * 
 * <p>
 * Core utility class for handling WSDLs with different type patterns and transformations
 */
public final class WSDLUtils {

	/** Static value signifying Input Variable type */
	public static final int INPUT_VARIABLE_TYPE = 1;

	/** Static value signifying Output Variable type */
	public static final int OUTPUT_VARIABLE_TYPE = 2;

	/** Static value signifying Fault Variable type */
	public static final int FAULT_VARIABLE_TYPE = 3;

	/**
	 * Indexed by the variable type constants, so the order must match their values 1 to 3.
	 */
	private static final String VARIABLE_NAME[] = { "unknown", "input", "output", "fault" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public final static String DEFAULT_TARGET_NAMESPACE_PREFIX = "tns"; //$NON-NLS-1$
	
	/**
	 * This field is not final, and changing it alters the wrapper element names generated from
	 * then on.
	 */
	public static String SUFFIX_RESPONSE_WRAPPER = "Response";  //$NON-NLS-1$

	/**
	 * Convenience class for the getNameTypeWrapper method of the WSDLUtils class
	 */
	public static class NameTypeWrapper {

		private int wrapperType;

		private EObject nameContainingEObject;

		private EObject typeContainingEObject;

		/**
		 * Gets the User Name specified in the WSDL delcaration of this variable
		 * @return String specifying the user name
		 */
		public String getName() {
			if (nameContainingEObject instanceof XSDElementDeclaration) {
				if (((XSDElementDeclaration) nameContainingEObject).getName() != null) {
					return ((XSDElementDeclaration) nameContainingEObject).getName();
				} else if (((XSDElementDeclaration) nameContainingEObject).getResolvedElementDeclaration() != null) {
					return ((XSDElementDeclaration) nameContainingEObject).getResolvedElementDeclaration().getName();
				}				
			} else if (nameContainingEObject instanceof Part) {
				return ((Part) nameContainingEObject).getName();
			} else if (nameContainingEObject instanceof Fault) {
				return ((Fault) nameContainingEObject).getName();
			} 			
			// Returned for a null holder or a nameless declaration with no resolvable reference.
			return "UnknownName"; //$NON-NLS-1$
		}
		
		void setName(String name){
			if (nameContainingEObject instanceof XSDElementDeclaration) {
				((XSDElementDeclaration) nameContainingEObject).setName(name);
			} else if (nameContainingEObject instanceof Part) {
				((Part) nameContainingEObject).setName(name);
			} else if (nameContainingEObject instanceof Fault) {
				((Fault) nameContainingEObject).setName(name);
			}						
		}

		/**
		 * Gets the User Defined or built-in Type name specified in the WSDL
		 * declaration of this variable's type.
		 * @return String specifying the type
		 */
		public String getTypeName() {
			XSDNamedComponent type = getType();
			if (type != null) {
				return type.getName();
			}		
			// Returned when getType finds no type component.
			return "UnknownType"; //$NON-NLS-1$
		}
		
		/**
		 * Gets the type component (type definition or resolved element declaration) for this name type wrapper 
		 * @return XSDNamedComponent specifying the type
		 */
		public XSDNamedComponent getType() {
			XSDNamedComponent type = null;
			if (typeContainingEObject instanceof XSDElementDeclaration) {
				// A declaration with a name uses its own type. A nameless one is treated as a
				// reference and resolved.
				if (((XSDElementDeclaration) typeContainingEObject).getTypeDefinition() != null && ((XSDElementDeclaration) typeContainingEObject).getName() != null) {
					type = ((XSDElementDeclaration)typeContainingEObject).getTypeDefinition();
				}
				else if (((XSDElementDeclaration) typeContainingEObject).getResolvedElementDeclaration() != null) {					
					XSDElementDeclaration decl = ((XSDElementDeclaration) typeContainingEObject).getResolvedElementDeclaration();
					type = decl;
					// Falls back to the resolved declaration itself when it has no type.
					if (decl.getType() != null && decl.getTypeDefinition() != null) {
						type = decl.getTypeDefinition();
					}
				}				
			} else if (typeContainingEObject instanceof Part) {				
				type = ((Part) typeContainingEObject).getTypeDefinition();
			} 
			return type;
		}

		/**
		 * Gets the parent EObject of this variable name.
		 * @return EObject specifying the parent of the Name EObject
		 */
		public EObject getNameContainingEObject() {
			return nameContainingEObject;
		}

		/**
		 * Gets the parent EObject of this variable's type.
		 * @return EObject specifying the parent of the Type EObject
		 */
		public EObject getTypeContainingEObject() {
			return typeContainingEObject;
		}

		/**
		 * This method returns the nillable property of an element EObject for this name type wrapper
		 * @return boolean specifying whether the name EObject is nillable
		 */
		public boolean isNameEObjectNillable() {
			if (nameContainingEObject instanceof XSDElementDeclaration) {
				return ((XSDElementDeclaration) nameContainingEObject).isNillable();
			}
			return false;
		}
		
		/**
		 * This method returns the nillable property of an element EObject for this name type wrapper
		 * @return boolean specifying whether the type EObject is nillable
		 */
		public boolean isTypeEObjectNillable() {
			if (typeContainingEObject instanceof XSDElementDeclaration) {
				return ((XSDElementDeclaration) typeContainingEObject).isNillable();
			}
			return false;
		}

		/**
		 * This method returns the wrapper type of this name type wrapper. The
		 * possible values can be one of the variable types of the WSDLUtils
		 * class.
		 * @return int specifying the wrapper type
		 */
		public int getWrapperType() {
			return wrapperType;
		}

		/**
		 * Only the three variable type constants are accepted.
		 */
		void setWrapperType(int type) {
			if (type != INPUT_VARIABLE_TYPE && type != OUTPUT_VARIABLE_TYPE && type != FAULT_VARIABLE_TYPE){
				throw new IllegalArgumentException("Wrapper Type should be one of the variable Types specified"); //$NON-NLS-1$
			}
			this.wrapperType = type;
		}

		void setNameContainingEObject(EObject nameContainingEObject) {
			this.nameContainingEObject = nameContainingEObject;
		}

		void setTypeContainingEObject(EObject typeContainingEObject) {
			this.typeContainingEObject = typeContainingEObject;
		}
	}

	/**
	 * Builds an empty inline schema in the definition's target namespace. "xsd" is bound to the
	 * XML Schema namespace and DEFAULT_TARGET_NAMESPACE_PREFIX to the target namespace. The schema
	 * is installed as the definition's Types, replacing any existing ones.
	 */
	private static XSDSchema addSchemaToDefinition(Definition def) {
 		WSDLFactory wsdlFact = WSDLFactory.eINSTANCE;		
		XSDSchema inlineSchema = org.eclipse.xsd.XSDFactory.eINSTANCE.createXSDSchema();
		inlineSchema.setTargetNamespace(WSDLUtils.getTargetNamespace(def));
		Map qNamePrefixToNamespaceMap = inlineSchema.getQNamePrefixToNamespaceMap();
		inlineSchema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		qNamePrefixToNamespaceMap.put(inlineSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$				
		qNamePrefixToNamespaceMap.put(DEFAULT_TARGET_NAMESPACE_PREFIX, WSDLUtils.getTargetNamespace(def));
								
		final XSDSchemaExtensibilityElement xsdSchemaExtElement = wsdlFact.createXSDSchemaExtensibilityElement();
		Types types = def.createTypes();
		xsdSchemaExtElement.setSchema(inlineSchema);							
		types.addExtensibilityElement(xsdSchemaExtElement);
		def.setTypes(types);				
		// Regenerates the schema's DOM so that the new prefix declarations appear in it.
		inlineSchema.updateElement(true);
		return inlineSchema;	
	}

	/**
	 * This method validates the XSD in the given WSDL expecting an input style
	 * of doc-lit-bare. This method does not return the schema in which the
	 * complextype is defined. If no types are declared in the input, then false
	 * is returned
	 * @param inputWSDL Definition to test
	 * @return boolean specifying whether the XSD types are of Doc-Lit non-wrapped pattern
	 */
	public static boolean isDocLiteralPatternWSDL(Definition inputWSDL) {
		boolean isValid = true;
		Message[] msgs = null;
		Part part = null;
		EList list = inputWSDL.getEMessages();
		if (list.size() == 0) {
			return false;
		}
		msgs = (Message[]) list.toArray(new Message[0]);
		for (int i = 0; i < msgs.length; i++) {
			Message message = msgs[i];
			EList eList = message.getEParts();
			Part[] parts = (Part[]) eList.toArray(new Part[0]);
			for (int j = 0; j < parts.length; j++) {
				part = parts[j];
				if (part.getElementName() == null) {
					// no element declaration - not element style
					return false;
				} else {
					int cntr = 0;
					Map portTypeMap = inputWSDL.getPortTypes();
					// A WSDL with element-style parts but no port types is reported as not bare.
					if (inputWSDL.getPortTypes().size() == 0) {
						return false;
					}
					// a part whose element is the wrapper element of an
					// operation (named after it, with an anonymous type)
					// violates the bare pattern
					Iterator portTypeIter = portTypeMap.values().iterator();
					while (portTypeIter.hasNext()) {
						PortType portType = (PortType) portTypeIter.next();
						Iterator iter = portType.getOperations().iterator();
						while (iter.hasNext()) {
							Operation operation = (Operation) iter.next();
							if (part.getElementDeclaration() != null && part.getElementDeclaration().getName() != null && part.getElementDeclaration().getName().equals(operation.getName())) {
								// A part whose element has the operation's name and an anonymous
								// type counts as a wrapper element. Any such part makes the WSDL
								// not bare.
								if (part.getElementDeclaration().getType() != null && part.getElementDeclaration().getType().eContainer().equals(part.getElementDeclaration())) {
									cntr = 1;
									break;
								}
							}

						}
						if (cntr == 1) {
							break;
						}
					}
					if (cntr == 1) {
						return false;
					}
				}
			}
		}
		return isValid;
	}
	
	
	/**
	 * This method validates the XSD in the given WSDL expecting an input style
	 * of doc-lit-wrapped. This method does not return the schema in which the
	 * complextype is defined. If no operation declares an input or output,
	 * true is returned
	 * @param inputWSDL Definition to test
	 * @return boolean specifying whether the XSD types are of Doc-Lit wrapped pattern
	 */
	public static boolean isDocLiteralWrappedPatternWSDL(Definition inputWSDL) {

		if (inputWSDL == null){
			return false;
		}
		boolean isOneWayRequestResponse = true;
		Map portTypeMap = inputWSDL.getPortTypes();
		PortType portType[] = (PortType[]) portTypeMap.values().toArray(new PortType[0]);
		Operation[] operations = null;
		// The scan stops at the first operation with an input or output. Only a WSDL where no
		// operation has either skips all further checks and counts as wrapped.
		for (int i = 0; i < portType.length && isOneWayRequestResponse == true; i++) {
			PortType type = portType[i];
			operations = (Operation[]) type.getOperations().toArray(new Operation[0]);
			for (int j = 0; j < operations.length && isOneWayRequestResponse == true; j++) {
				Operation operation = operations[j];
				if (operation.getInput() != null || operation.getOutput() != null) {
					isOneWayRequestResponse = false;
				}

			}

		}

		if (isOneWayRequestResponse) {
			// do not check further
			return true;
		}

		Map msgMap = inputWSDL.getMessages();
		if (inputWSDL.getMessages().size() == 0) {
			return false;
		}
		Message[] msg = (Message[]) msgMap.values().toArray(new Message[0]);
		for (int i = 0; i < msg.length; i++) {
			Message message = msg[i];
			Map partMap = message.getParts();
			Part[] parts = (Part[]) partMap.values().toArray(new Part[0]);
			for (int j = 0; j < parts.length; j++) {
				Part part2 = parts[j];
				if (part2.getElementName() == null) {
					// no element declaration - not doc lit wrapped style
					return false;
				}
			}

		}

		List list = WSDLUtils.getInlinedSchemas(inputWSDL, WSDLUtils.getTargetNamespace(inputWSDL));
		XSDSchema schema = null;
		// Exactly one inline schema in the definition's target namespace is required. A null
		// namespace matches every inline schema, so several schemas then fail this check.
		if (list == null || list.size() != 1) {
			// more than one top level schema declaration
			// or no schema declaration at all
			return false;
		} else {
			int cntr = 0;
			schema = (XSDSchema) list.get(0);
			for (int j = 0; j < portType.length; j++) {
				PortType type = portType[j];
				operations = (Operation[]) type.getOperations().toArray(new Operation[0]);
				for (int k = 0; k < operations.length; k++) {
					Operation operation = operations[k];
					// Operations without an input are not checked. Each operation that has an
					// input needs a top-level element with its name and an anonymous type.
					if (operation.getInput() != null) {
						cntr = 0;
						List contents = schema.getContents();
						EObject content = null;
						Iterator iter = contents.iterator();
						while (iter.hasNext()) {
							content = (EObject) iter.next();
							if (content instanceof XSDElementDeclaration)
							{
								XSDElementDeclaration decl = (XSDElementDeclaration)content;
								if(decl != null && decl.getName() != null && decl.getName().equals(operation.getName())){
									if (decl.getType() != null && decl.getType().eContainer().equals(decl)){
										cntr = 1;
										break;
									}
								}								
							}
						}
						if (cntr == 0) {
							// no element declaration corresponding to
							// operation name === doc wrapped pattern violated
							return false;
						}
					}
				}
			}

			// control should reach here only if the pattern
			// is satisfied for all operations in all port types
			return true;
		}

	}

	/**
	 * This method validates the XSD in the given WSDL expecting an input style
	 * of RPC-lit or RPC-lit-wrapped. This method does not return the schema in
	 * which the complextype is defined. If no messages are declared in the
	 * input, false is returned
	 * @param inputWSDL Definition to test
	 * @return boolean specifying whether the given WSDL Definition is of the RPC pattern
	 */
	public static boolean isRPCPatternWSDL(Definition inputWSDL) {

		boolean isRPC = true;
		Map msgMap = inputWSDL.getMessages();
		if (inputWSDL.getMessages().size() == 0) {
			return false;
		}
		Message[] msg = (Message[]) msgMap.values().toArray(new Message[0]);
		for (int i = 0; i < msg.length; i++) {
			Message message = msg[i];
			Map partMap = message.getParts();
			Part[] parts = (Part[]) partMap.values().toArray(new Part[0]);
			for (int j = 0; j < parts.length; j++) {
				Part part2 = parts[j];
				// A single part without a type reference makes the result false. The loop still
				// runs over the remaining parts without changing it.
				if (part2.getTypeName() == null) {
					// no type reference - not a rpc-enc style
					// by default, this scheme is RPC lit
					isRPC = false;
				}
			}

		}
		return isRPC;
	}

	/**
	 * This method returns the inlined schema of a WSDL Definition. If multiple
	 * inlined schemas exist, the last occurrence of a schema is returned
	 * @param inputWSDL Definition to fetch inlined schema from
	 * @return XSDSchema containing the xsd types from the input WSDL Definition
	 */
	public static XSDSchema getInlinedSchema(Definition inputWSDL) {
		XSDSchema saSchema = null;
		Types types = inputWSDL.getTypes();
		if (types==null) return saSchema;
		List extElements = types.getExtensibilityElements();
		Iterator iterator = null;
		XSDSchemaExtensibilityElement extEle = null;
		// The last extensibility element wins. Every element is cast to a schema element, so the
		// Types must hold only schema elements.
		for (iterator = extElements.iterator(); iterator.hasNext();) {
			Object object = (Object) iterator.next();
			extEle = (XSDSchemaExtensibilityElement) object;
			saSchema = (XSDSchema) extEle.getSchema();
		}
		return saSchema;
	}

	/**
	 * This method returns all the inlined XSDSchemas from the Given WSDL
	 * definition. Also, the Definition's tagetNamespace is used to return only
	 * those schemas matching the namespace, i.e the schema should belong to the
	 * same namespace as that of the Definition.
	 * @param inputWSDL Definition to fetch inlined schemas from
	 * @param targetNamespace String of the targetNamespace whose schemas are to be returned
	 * @return List containing XSDSchema from the input WSDL Definition
	 */
	public static List getInlinedSchemas(Definition inputWSDL, String targetNamespace) {

		List list = new ArrayList();
		if (inputWSDL.getETypes() != null) {
			Iterator iterator = inputWSDL.getETypes().getSchemas().iterator();
			XSDSchema saSchema = null;
			for (; iterator.hasNext();) {
				Object object = (Object) iterator.next();
				saSchema = (XSDSchema) object;
				String schemaNS = saSchema.getTargetNamespace();
				// With a null namespace, every schema is returned unfiltered.
				if (targetNamespace == null) {
					list.add(saSchema);
				} else if (targetNamespace != null) {
					if (targetNamespace.equals(schemaNS)) {
						list.add(saSchema);
					}
				}
			}
			return list;

		}
		return list;

	}

	/**
	 * This method returns the enclosing Definition EObject of the given EObject
	 * @param eObject EObject whose enclosing Definition is to be fetched
	 * @return Definition representing the enclosing definition
	 */
	public static Definition getEnclosingDefinition(EObject eObject) {
		EObject possiblePortType = eObject;
		// Walks up the containment chain and returns null when no Definition encloses the object.
		while (possiblePortType != null && !(possiblePortType instanceof Definition)) {
			possiblePortType = (EObject) possiblePortType.eContainer();
		}
		return (Definition) possiblePortType;
	}

	/**
	 * This method returns the enclosing PortType of a given Operation
	 * @param operation Operation whose enclosing PortType is to fetched 
	 * @return PortType representing the enclosing parent portType of the given Operation
	 */
	public static PortType getEnclosingPortType(Operation operation) {
		EObject possiblePortType = operation;
		if (possiblePortType.eContainer() instanceof PortType) {
			return (PortType) possiblePortType.eContainer();
		}	
		return null;
	}

	private static XSDModelGroup getUnwrappedElementModelGroup(Part part) {
		XSDModelGroup modelGroup = null;
		XSDElementDeclaration declaration = part.getElementDeclaration();
		if (declaration != null) {
			XSDTypeDefinition typeDef = declaration.getTypeDefinition();
			// Only an element with an anonymous complex type (its container is the declaration)
			// yields a model group. Named or simple types yield null.
			if (typeDef == null || !(typeDef instanceof XSDComplexTypeDefinition)) {
				return null;
			} else {
				EObject container = typeDef.eContainer();
				if (container.equals(declaration)) {
					XSDParticle particle = typeDef.getComplexType();
					if (particle == null)
						return null;
					XSDParticleContent particleContent = particle.getContent();
					if (particle == null)
						return null;
					if (particleContent instanceof XSDModelGroup) {
						modelGroup = (XSDModelGroup) particleContent;
					}
				} else {
					return null;
				}
			}
		}
		return modelGroup;
	}

	/**
	 * This method returns the Message of a Operation and the Variable type
	 * specified.
	 * @param operation Operation Whose Message is to be returned
	 * @param variableType Integer specifying the type of variable of Variable (predefined static integers of {@link WSDLUtils})
	 * @return Message of the given Operation with the Variable type
	 */
	public static Message getMessage(Operation operation, int variableType) {
		Message message = null;

		if (variableType == INPUT_VARIABLE_TYPE) {
			Input input = operation.getEInput();
			if (input != null) {
				message = input.getEMessage();
			}
		} else if (variableType == OUTPUT_VARIABLE_TYPE) {
			Output output = operation.getEOutput();
			if (output != null) {
				message = output.getEMessage();
			}
		} else if (variableType == FAULT_VARIABLE_TYPE && operation.getFaults().size() > 0) {
			// Only the first declared fault is used.
			Fault fault = (Fault) operation.getEFaults().get(0);
			if (fault != null) {
				message = fault.getEMessage();
			}
		}
		return message;
	}

	/**
	 * This method returns the child element declarations of a part. This can be
	 * used to access the attributes of a variable with doc-lit-wrapped style
	 * @param part Part whose unwrapped element declarations are to be returned
	 * @return List of XSDElementDeclarations contained in this Part 
	 */
	public static List getUnwrappedElementDeclarations(Part part) {
		List elementDeclarations = new ArrayList();
		XSDElementDeclaration declaration = part.getElementDeclaration();
		if (declaration == null) {
			// Returns an immutable empty list when the part is not element-based. Otherwise the
			// result is a new mutable list, possibly empty.
			return Collections.EMPTY_LIST;
		}
		XSDModelGroup modelGroup = getUnwrappedElementModelGroup(part);
		if (modelGroup != null) {
			EList particles = modelGroup.getParticles();
			for (Iterator iter = particles.iterator(); iter.hasNext();) {
				Object particle = iter.next();
				if (particle instanceof XSDParticle) {
					XSDParticle xSDParticle = (XSDParticle) particle;
					XSDParticleContent particleContent = xSDParticle.getContent();
					if (particleContent instanceof XSDElementDeclaration) {
						XSDElementDeclaration nestedDeclaration = (XSDElementDeclaration) particleContent;
						elementDeclarations.add(nestedDeclaration);
					}
				}
			}
			return elementDeclarations;
		}
		return elementDeclarations;
	}

	/**
	 * This method returns the targetNamespace of the definition
	 * @param definition Definition whose namespace is to be fetched
	 * @return targetNamespace of the given Definition
	 */
	public static String getTargetNamespace(javax.wsdl.Definition definition) {
		String targetNamespace = definition.getTargetNamespace();
		// An empty target namespace is normalised to null, and getInlinedSchemas treats null as
		// "match all".
		if ("".equals(targetNamespace)) { //$NON-NLS-1$
			return null;
		}
		return targetNamespace;
	}

	/**
	 * This method returns the targetNamespace of the enclosing Definition of
	 * the portType
	 * @param portType PortType whose namespace is to be fetched
	 * @return targetNamespace of the given PortType
	 */
	public static String getTargetNamespace(PortType portType) {
		if (portType == null) {
			return null;
		}
		String targetNamespace = portType.getQName().getNamespaceURI();
		if ("".equals(targetNamespace)) { //$NON-NLS-1$
			return null;
		}
		return targetNamespace;
	}

	/**
	 * This method returns the NameTypeWrappers of an Operation for the given
	 * variable type. Detached parts/elements are not included.
	 * @param operation The Operation whose variables need to be returned as NameTypeWrapper instances
	 * @param variableType The Integer representing the Variable type
	 * @return List of NameTypeWrapper of this Operation with the variable type
	 */
	public static List getNameTypeWrappers(Operation operation, int variableType) {
		return getNameTypeWrappers(operation, variableType, false);
	}

	/**
	 * This method returns the NameTypeWrappers of an Operation for the given
	 * variable type. For WSDLUtils.FAULT_VARIABLE_TYPE, NameTypeWrapper
	 * instances of all the fault messages are returned. This method
	 * allows for fetching NameTypeWrappers of detached parts/elements also by setting
	 * allowDetachedFaults to true
	 * @param operation Operation whose variables of this Variable type are to be fetched
	 * @param variableType The Integer representing the Variable type
	 * @param allowDetachedFaults The boolean flag determining whether detached parts/elements must be included
	 * @return List of NameTypeWrapper of this Operation with the variable type
	 */
	public static List getNameTypeWrappers(Operation operation, int variableType, boolean allowDetachedFaults) {

		if (operation == null) {
			return Collections.EMPTY_LIST;
		}

		List nameTypeWrappers = new ArrayList();

		// if the message part is of fault type
		if (variableType == FAULT_VARIABLE_TYPE) {
			// get all the fault messages of an operation
			Iterator faultMsgIter = operation.getEFaults().iterator();
			while (faultMsgIter.hasNext()) {
				Fault faultMsg = (Fault) faultMsgIter.next();

				Message msg = faultMsg.getEMessage();
				if (msg == null)
					continue;

				Iterator iter = msg.getEParts().iterator();

				// only fault messages with valid parts are returned
				if (iter.hasNext()) {
					WSDLUtils.NameTypeWrapper nameTypeWrapper = new WSDLUtils.NameTypeWrapper();
					nameTypeWrapper.setWrapperType(variableType);

					// get the 0th element of the list alone since there will
					// be
					// only one
					Part part = ((Part) iter.next());

					// naming of parts does not matter while parsing, so set
					// the name of the fault part as the name of the faultmsg
					nameTypeWrapper.setNameContainingEObject(faultMsg);

					// A detached type or element (no container) is skipped unless
					// allowDetachedFaults is set. The wrapper is still added, and with no type
					// object its getType returns null.
					if (part.getTypeDefinition() != null && (allowDetachedFaults == true || part.getTypeDefinition().eContainer() != null)) {
						nameTypeWrapper.setTypeContainingEObject(part);
					} else if (part.getElementDeclaration() != null && (allowDetachedFaults == true || part.getElementDeclaration().eContainer() != null)) {
						nameTypeWrapper.setTypeContainingEObject(part.getElementDeclaration());
					}
					nameTypeWrappers.add(nameTypeWrapper);
				}
			}
			return nameTypeWrappers;
		}

		// Any variableType other than input is treated as output here.
		Message message = getInOutMessage(operation, variableType);
		if (message == null) {
			return Collections.EMPTY_LIST;
		}

		// Only NO selects the per-part listing. YES and UNKNOWN are both unwrapped from the first
		// part's wrapper element.
		Compliance isDocLitWrapped = isDocLitWrapped(operation);

		if (isDocLitWrapped == WSDLUtils.NO) {

            // if the binding is RPC or Doc Literal
			for (Iterator iter = message.getEParts().iterator(); iter.hasNext();) {
				WSDLUtils.NameTypeWrapper nameTypeWrapper = new WSDLUtils.NameTypeWrapper();
				nameTypeWrapper.setWrapperType(variableType);
				Part part = (Part) iter.next();

				// add the part so that the name of the part can be fetched

				nameTypeWrapper.setNameContainingEObject(part);
				if (part.getTypeDefinition() != null && (allowDetachedFaults == true || part.getTypeDefinition().eContainer() != null)) {
					nameTypeWrapper.setTypeContainingEObject(part);
				} else if (part.getElementDeclaration() != null && (allowDetachedFaults == true || part.getElementDeclaration().eContainer() != null)) {
					nameTypeWrapper.setTypeContainingEObject(part.getElementDeclaration());
				}
				nameTypeWrappers.add(nameTypeWrapper);
			}
			return nameTypeWrappers;
		}

		// Doc Literal wrapped style
		if (message.getEParts().size() > 0) {
			// each attribute of the input/output complexType is a separate
			// nameTypeWrapper
			for (Iterator iter = getUnwrappedElementDeclarations(((Part) message.getEParts().get(0))).iterator(); iter.hasNext();) {
				WSDLUtils.NameTypeWrapper nameTypeWrapper = new WSDLUtils.NameTypeWrapper();
				nameTypeWrapper.setWrapperType(variableType);

				XSDElementDeclaration element = ((XSDElementDeclaration) iter.next());

				nameTypeWrapper.setNameContainingEObject(element);
				nameTypeWrapper.setTypeContainingEObject(element);
				nameTypeWrappers.add(nameTypeWrapper);
			}
			return nameTypeWrappers;
		}
		return nameTypeWrappers;
	}

	/**
	 * This method returns the NameTypeWrappers of a Message somewhere in the
	 * ProcessFlow regardless of whether it is an InputMessage, OutputMessage
	 * or FaultMessage. NameTypeWrapper instances of all the parts in the
	 * message is returned. This method is supplemented with the overloaded
	 * versions of this method
	 * @param message The Message whose variables need to be returned as NameTypeWrapper instances
	 * @return List of NameTypeWrapper of this Message
	 */

	public static List getNameTypeWrappers(Message message) {
		return getNameTypeWrappers(message, INPUT_VARIABLE_TYPE, null);
	}

	/**
	 * This method returns the NameTypeWrappers of a Message somewhere in the
	 * ProcessFlow regardless of whether it is an InputMessage, OutputMessage
	 * or FaultMessage. NameTypeWrapper instances of all the parts in the
	 * message is returned. This method is supplemented with the overloaded
	 * versions of this method
	 * @param message The Message whose variables need to be returned as NameTypeWrapper instances
	 * @param boundPortType PortType which maps to the Operation parent of the message if present
	 * @return List of NameTypeWrapper of this Message
	 */

	public static List getNameTypeWrappers(Message message, PortType boundPortType) {
		return getNameTypeWrappers(message, INPUT_VARIABLE_TYPE, boundPortType);
	}

	private static List getNameTypeWrappers(Message message, int variableType, PortType boundPortType) {
		List nameTypeWrappers = new ArrayList();
		if (message == null) {
			return Collections.EMPTY_LIST;
		}
		boolean isDocLitWrappedPattern = true;

		// if the port type is not null, lookup the doc
		// lit wrapped pattern
		// if port type == null, then check if WSDL is a DocLit Wrapped pattern
		if (boundPortType != null && !isDocLiteralWrappedPattern(boundPortType)) {
			isDocLitWrappedPattern = false;
		} else if (boundPortType == null && !isDocLiteralWrappedPatternWSDL(message.getEnclosingDefinition())) {
			isDocLitWrappedPattern = false;
		}
		// if the binding is RPC or Doc Literal
		if (!isDocLitWrappedPattern) {

			for (Iterator iter = message.getEParts().iterator(); iter.hasNext();) {
				WSDLUtils.NameTypeWrapper nameTypeWrapper = new WSDLUtils.NameTypeWrapper();
				nameTypeWrapper.setWrapperType(variableType);
				Part part = (Part) iter.next();

				// add the part so that the name of the part can be fetched
				nameTypeWrapper.setNameContainingEObject(part);

				// Detached types and elements are always skipped here. No flag allows them.
				if (part.getTypeDefinition() != null && part.getTypeDefinition().eContainer() != null) {
					nameTypeWrapper.setTypeContainingEObject(part);
				} else if (part.getElementDeclaration() != null && part.getElementDeclaration().eContainer() != null) {
					nameTypeWrapper.setTypeContainingEObject(part.getElementDeclaration());
				}
				nameTypeWrappers.add(nameTypeWrapper);
			}
			return nameTypeWrappers;
		}

		// Doc Literal wrapped style
		if (message.getEParts().size() > 0) {
			// each attribute of the input/output complexType is a separate
			// nameTypeWrapper
			for (Iterator iter = getUnwrappedElementDeclarations(((Part) message.getEParts().get(0))).iterator(); iter.hasNext();) {
				WSDLUtils.NameTypeWrapper nameTypeWrapper = new WSDLUtils.NameTypeWrapper();
				nameTypeWrapper.setWrapperType(variableType);

				XSDElementDeclaration element = ((XSDElementDeclaration) iter.next());

				nameTypeWrapper.setNameContainingEObject(element);
				nameTypeWrapper.setTypeContainingEObject(element);
				nameTypeWrappers.add(nameTypeWrapper);
			}
			return nameTypeWrappers;
		}
		return nameTypeWrappers;
	}

	/**
	 * This method returns the Input NameTypeWrappers of an Operation. If input
	 * exists for the operation, NameTypeWrapper instances of all the Input
	 * parts will be returned.
	 * @param operation The Operation whose input variables need to be returned as NameTypeWrapper instances    
	 * @return List of NameTypeWrapper of the input variables of this Operation 
	 */
	public static List getInputs(Operation operation) {
		return getNameTypeWrappers(operation, INPUT_VARIABLE_TYPE);
	}

	/**
	 * This method returns the Output NameTypeWrappers of an Operation. If
	 * output exists for the operation, NameTypeWrapper instances of all the
	 * output parts will be returned.
	 * @param operation The Operation whose output variables need to be returned as NameTypeWrapper instances    
	 * @return List of NameTypeWrapper of the output variables of this Operation 
	 */
	public static List getOutputs(Operation operation) {
		return getNameTypeWrappers(operation, OUTPUT_VARIABLE_TYPE);
	}

	/**
	 * This method returns the Fault NameTypeWrappers of an Operation. If fault
	 * output exists for the operation, NameTypeWrapper instances of all the
	 * output parts will be returned.
	 * @param operation The Operation whose fault variables need to be returned as NameTypeWrapper instances    
	 * @return List of NameTypeWrapper of the fault variables of this Operation 
	 */
	public static List getFaults(Operation operation) {
		return getNameTypeWrappers(operation, FAULT_VARIABLE_TYPE);
	}

	/**
	 * This method adds a new XSDElementDeclaration to the given input Part of a
	 * Doc-Literal-Wrapped patterned Operation.
	 * @param part The part to which the element is to be added   
	 * @param typeURI The namespace of the type declaration of this new element
	 * @param typePrefix The prefix of the type declaration of this new element
	 * @param localName Not used; the name of the element is generated automatically
	 * @param operation The Operation for which a new element is to be added
	 * @param variableType The variabletype of the Operation
	 * @return XSDElementDeclaration new element declaration added to the complexType of this Operation's Part
	 */
	public static XSDElementDeclaration addDocLiteralWrappedElementDeclaration(Part part, String typeURI, String typePrefix, String localName, Operation operation, int variableType) {
		XSDElementDeclaration nestedElementDeclaration = null;

		XSDElementDeclaration containerElementDeclaration = checkAndAddOperationWrapperElement(operation, part, variableType);

		// The wrapper comes either from the part or from a newly created element with an anonymous
		// complex type. A reused wrapper with any other kind of type yields null, and nothing is
		// changed.
		XSDTypeDefinition containerTypeDefn = containerElementDeclaration.getAnonymousTypeDefinition();

		if (!(containerTypeDefn instanceof XSDComplexTypeDefinition)) {
			// only an anonymous complex type can hold nested elements
			return null;
		}

		XSDComplexTypeDefinition containerComplexDefn = (XSDComplexTypeDefinition) containerTypeDefn;

		XSDSchema schema = null;

		Definition definition = operation.getEnclosingDefinition();

		schema = WSDLUtils.getInlinedSchema(definition);

		XSDParticle particle = null;

		XSDComplexTypeContent content = containerComplexDefn.getContent();

		if (content instanceof XSDParticle) {
			particle = (XSDParticle) content;
		}

		XSDModelGroup modelGroup = null;

		// A freshly created particle has no content, so this always builds an empty sequence group
		// and installs it as the complex type's content.
		if (particle == null) {
			particle = XSDFactory.eINSTANCE.createXSDParticle();

			XSDParticleContent particleContent = particle.getContent();

			if (particleContent instanceof XSDModelGroup) {
				modelGroup = (XSDModelGroup) particleContent;
			}

			if (modelGroup == null) {
				modelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
				modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
				particle.setContent(modelGroup);
			}

			containerComplexDefn.setContent(particle);
		}

		// An existing particle whose content is not a model group leaves modelGroup null.
		if (particle.getContent() != null && particle.getContent() instanceof XSDModelGroup) {
			modelGroup = (XSDModelGroup) particle.getContent();
		}

		// The type is resolved by namespace URI and name against the inline schema before the
		// prefix is registered. Registration only affects how the reference is written out.
		XSDTypeDefinition nestedTypeDefinition = schema.resolveTypeDefinition(typeURI, typePrefix);

		// create a new element declaration holding this element
		Map qnPrefixMap = schema.getQNamePrefixToNamespaceMap();
		// A new prefix mapping is added only when typeURI is not already bound to some prefix. If
		// typePrefix is already bound to a different URI, that mapping is replaced.
		if (!qnPrefixMap.containsValue(typeURI)) {
			qnPrefixMap.put(typePrefix, typeURI);
		}

		nestedElementDeclaration = XSDFactory.eINSTANCE.createXSDElementDeclaration();

		// Generated names are the VARIABLE_NAME entry for variableType plus a counter that starts
		// at 1. For example, with "input1" already in the sequence, the first free name is
		// "input2". variableType must be 1 to 3, or the array index fails; index 0 ("unknown") is
		// never reached through the public constants.
		String name = WSDLUtils.VARIABLE_NAME[variableType];
		int nameCntr = 0;
		boolean isNamedUnique = false;
		EList modelGrpContents = modelGroup.getContents();
		// Each pass tries the next counter value against every element particle in the group. The
		// group is finite, so a free name is always found.
		while (isNamedUnique == false) {
			nameCntr++;
			name = WSDLUtils.VARIABLE_NAME[variableType] + nameCntr;
			isNamedUnique = true;
			for (Iterator iter = modelGrpContents.iterator(); iter.hasNext();) {
				Object element = iter.next();

				if (element instanceof XSDParticle) {
					XSDParticle xParticle = (XSDParticle) element;
					XSDParticleContent xContent = xParticle.getContent();
					if (xContent instanceof XSDElementDeclaration) {
						XSDElementDeclaration declaration = (XSDElementDeclaration) xContent;
						if (name.equals(declaration.getName())) {
							isNamedUnique = false;
							break;
						}
					}
				}

			}
		}

		nestedElementDeclaration.setName(name);

		nestedElementDeclaration.setTypeDefinition(nestedTypeDefinition);

		// Every generated child element is nillable.
		nestedElementDeclaration.setNillable(true);

		nestedElementDeclaration.setTargetNamespace(schema.getTargetNamespace());

		XSDParticle xsdParticle = XSDFactory.eINSTANCE.createXSDParticle();
		xsdParticle.setContent(nestedElementDeclaration);

		modelGroup.getContents().add(xsdParticle);

		// if the part name is null, automatically assign the name
		// as Parameters for input, Result for output and Fault for fault
		if (part.getName() == null) {
			String partName = "Part"; //$NON-NLS-1$
			if (variableType == INPUT_VARIABLE_TYPE) {
				partName = operation.getName() + "Parameters"; //$NON-NLS-1$
			} else if (variableType == OUTPUT_VARIABLE_TYPE) {
				partName = operation.getName() + "Result"; //$NON-NLS-1$
			} else if (variableType == FAULT_VARIABLE_TYPE) {
				partName = operation.getName() + "Fault"; //$NON-NLS-1$
			}
			part.setName(partName);
		}
		// The part is pointed at the wrapper element both by object and by QName, so later
		// getElementName checks see an element-style part.
		part.setElementDeclaration(containerElementDeclaration);
		part.setElementName(new javax.xml.namespace.QName(containerElementDeclaration.getTargetNamespace(), containerElementDeclaration.getName()));
		// Elements are refreshed from the innermost particle outward to the wrapper declaration,
		// so each parent's DOM is rebuilt after its children.
		xsdParticle.updateElement();
		modelGroup.updateElement();
		particle.updateElement();
		containerComplexDefn.updateElement();
		containerElementDeclaration.updateElement();

		return nestedElementDeclaration;
	}

	/**
	 * This method adds a new containing XSDElementDeclaration to the given Part
	 * of a Operation, unless the Part already has one.
	 * @param operation The Operation for whose Part the top-level element is to be added   
	 * @param part The part to which the element is to be added   
	 * @param variableType The variabletype of the Operation
	 * @return XSDElementDeclaration new element declaration added to the complexType of this Operation's Part
	 */
	public static XSDElementDeclaration checkAndAddOperationWrapperElement(Operation operation, Part part, int variableType) {

		// there is already a containing element
		if (part != null && part.getElementDeclaration() != null) {
			XSDElementDeclaration declaration = part.getElementDeclaration();
			XSDTypeDefinition typeDef = declaration.getType();
			// A type whose container is the declaration itself is the declaration's anonymous
			// type. Only such a wrapper element is reused; an element with a named type gets a new
			// wrapper.
			if (typeDef != null && typeDef.eContainer().equals(declaration)) {
				// element declaration found and it is a containing elt
				return part.getElementDeclaration();
			}
		}

		Definition definition = operation.getEnclosingDefinition();
		XSDSchema schema = WSDLUtils.getInlinedSchema(definition);

		// With no inline schema, a new one is created and installed as the definition's only types
		// element.
		if (schema == null) {
			schema = addSchemaToDefinition(definition);
		}

		// An existing inline schema is retargeted to the definition's namespace, with empty mapped
		// to null, so the wrapper is declared in that namespace.
		schema.setTargetNamespace(
				WSDLUtils.getTargetNamespace(definition));
		schema.updateElement();
		    
		String name = operation.getName();
		// The input wrapper uses the bare operation name, and the output wrapper appends
		// SUFFIX_RESPONSE_WRAPPER. For example, "getQuote" becomes "getQuoteResponse". A fault
		// variableType gets the bare name, the same as input.
		if (variableType == OUTPUT_VARIABLE_TYPE){
			name = name + SUFFIX_RESPONSE_WRAPPER;   
		}

		// the XSDSchema is non-null and complexType is not assigned
		XSDElementDeclaration declaration = schema.resolveElementDeclaration(name);
		XSDComplexTypeDefinition complexDefn = null;

		// resolveElementDeclaration hands back an unattached placeholder when no such global
		// element exists. A null container therefore means "not declared yet", and a real
		// declaration is created and added to the schema.
		if (declaration.getContainer() == null) {
			declaration = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			declaration.setName(name);
			declaration.setTargetNamespace(schema.getTargetNamespace());

			EList contents = schema.getContents();
			contents.add(declaration);

			complexDefn = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
			declaration.setAnonymousTypeDefinition(complexDefn);

			XSDParticle particle = null;

			XSDComplexTypeContent content = complexDefn.getContent();

			if (content instanceof XSDParticle) {
				particle = (XSDParticle) content;
			}

			XSDModelGroup modelGroup = null;

			if (particle == null) {
				particle = XSDFactory.eINSTANCE.createXSDParticle();

				XSDParticleContent particleContent = particle.getContent();

				if (particleContent instanceof XSDModelGroup) {
					modelGroup = (XSDModelGroup) particleContent;
				}

				if (modelGroup == null) {
					modelGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
					modelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
					particle.setContent(modelGroup);
				}

				complexDefn.setContent(particle);
			}

		}

		return declaration;
	}

	/**
	 * Returns true if the portType given follows a DocumentLiteralWrapped pattern
	 * @param portType The PortType to examine for the DocLiteral Wrapped pattern
	 * @return boolean whether the given PortType is of the DocLiteral Wrapped pattern
	 */
	public static boolean isDocLiteralWrappedPattern(PortType portType) {
		if (portType == null)
		{
			return false;
		}

		// UNKNOWN counts as wrapped, as does YES; only NO gives false.
		if (WSDLUtils.isDocLiteralWrapped(portType) != NO) {
			return true;
		}
		return false;
	}

	/**
	 * The Compliance class identifies an enumerated type for various WSDL pattern Compliance checking
	 */
	static final public class Compliance {
		private Compliance() {
			super();
		}
	}

	/**
	 * Constant for Compliance determining that the given portType confirms to the pattern checked for
	 */
	static final public Compliance YES = new Compliance();

	/**
	 * Constant for Compliance determining that the given portType does not confirm to the pattern checked for
	 */
	static final public Compliance NO = new Compliance();

	/**
	 * Constant for Compliance determining that the given portType may partially conform to the pattern checked for
	 */
	static final public Compliance UNKNOWN = new Compliance();

	public static final String SOAP_12_URI = "http://schemas.xmlsoap.org/wsdl/soap12/";	 //$NON-NLS-1$

	public static final String SOAP_OPERATION = "operation"; //$NON-NLS-1$

	public static final String SOAP_OPERATION_STYLE = "style";	 //$NON-NLS-1$

	/**
	 * These are typed as Object, but they hold strings, so equals against DOM local names still
	 * compares text.
	 */
	public static final Object SOAP_BINDING = "binding";	 //$NON-NLS-1$

	public static final Object SOAP_BODY = "body";	 //$NON-NLS-1$

	public static final String SOAP_USE = "use"; //$NON-NLS-1$

	public static final String SOAP_STYLE = "style"; //$NON-NLS-1$
	
	/**
	 * This method returns the InputMessage/OutputMessage of an Operation based
	 * on the PortType Type given
	 * @param operation The Operation whose message needs to be returned
	 * @param messageType The portType type (WSDLUtils.INPUT_VARIABLE_TYPE or WSDLUtils.OUTPUT_VARIABLE_TYPE)
	 * @return The Message of the given Operation based on the portType type
	 */
	private static Message getInOutMessage(Operation operation, int messageType) {
		MessageReference input = null;
		if (messageType == INPUT_VARIABLE_TYPE) {
			input = operation.getEInput();
		} else {
			input = operation.getEOutput();
		}
		if (input == null) {
			return null;
		}
		return input.getEMessage();
	}

	/**
	 * Determines if the given message matches the RPC requirements.
	 * The end result is either one of the constants "{@link WSDLUtils#YES}", 
	 * "{@link WSDLUtils#NO}" or "{@link WSDLUtils#UNKNOWN}" indicating the likeliness 
	 * that the given Message conforms to an RPC systle
	 * @param message Message whose conformance to RPC style is to be tested
	 * @return The constant indicating whether the message conforms to RPC-Style
	 */
	private static Compliance isRPC(Message message) {
		if (message == null) {
			return UNKNOWN;
		}
		EList parts = message.getEParts();
		for (Iterator iter = parts.iterator(); iter.hasNext();) {
			Part item = (Part) iter.next();
			if (item.getTypeName() == null) {
				return NO;
			}
		}
		// A message with no parts is UNKNOWN, never YES. Any part without a type reference gives
		// NO.
		return (parts.size() > 0) ? YES : UNKNOWN;
	}

	/**
	 * Determines if the given message matches the Document Style requirements.
	 * The end result is either one of the constants "{@link WSDLUtils#YES}", 
	 * "{@link WSDLUtils#NO}" or "{@link WSDLUtils#UNKNOWN}" indicating the likeliness 
	 * that the given Message conforms to an Document-style
	 * @param message Message whose conformance to Document-style is to be tested
	 * @return The constant indicating whether the message conforms to Doc-Style
	 */
	private static Compliance isDoc(Message message) {
		if (message == null) {
			return UNKNOWN;
		}
		EList parts = message.getEParts();
		for (Iterator iter = parts.iterator(); iter.hasNext();) {
			Part item = (Part) iter.next();
			if (item.getElementName() == null) {
				return NO;
			}
		}
		// Every part must reference an element. An empty message is UNKNOWN.
		return (parts.size() > 0) ? YES : UNKNOWN;
	}

	/**
	 * Determines if the given message matches the Document Style requirements
	 * according to the Web Services Interoperability Organization (WS-I).
	 * The end result is either one of the constants "{@link WSDLUtils#YES}", 
	 * "{@link WSDLUtils#NO}" or "{@link WSDLUtils#UNKNOWN}" indicating the likeliness 
	 * that the given Message conforms to an WSI Doc-literal style 
	 * @param message Message whose conformance to WS-I Doc-style is to be tested
	 * @return The constant indicating whether the message conforms to Doc-Style
	 */
	private static Compliance isWSIDoc(Message message) {
		if (message == null) {
			return UNKNOWN;
		}
		EList parts = message.getEParts();
		// More than one part fails WS-I document style outright.
		if (parts.size() > 1) {
			return NO;
		}
		for (Iterator iter = parts.iterator(); iter.hasNext();) {
			Part item = (Part) iter.next();
			if (item.getElementName() == null) {
				return NO;
			}

		}
		return (parts.size() > 0) ? YES : UNKNOWN;
	}

	/**
	 * Determines if the given <code>Operation</code> matches the RPC style requirements.
	 * This does not consider the binding style. For example, if the Operation is under
	 * the binding with "encoded" use. The end result is either one of the constants "{@link WSDLUtils#YES}", 
	 * "{@link WSDLUtils#NO}" or "{@link WSDLUtils#UNKNOWN}" indicating the likeliness 
	 * @param operation which will be tested for RPC style
	 * @return The constant indicating whether the operation conforms to RPC-Style
	 */
	public static Compliance isRPCLiteral(Operation operation) {
		if (operation == null) {
			return UNKNOWN;
		}
		// In best effort, if both are YES then pattern is YES.
		// At least one determinate match should exist,
		// else its returned as UNKNOWN.
		boolean found = false;
		Input input = operation.getEInput();
		if (input != null) {
			Compliance got = isRPC(input.getEMessage());
			if (got == NO) {
				return NO;
			}
			if (got == YES) {
				found = true;
			}
		}
		Output output = operation.getEOutput();
		if (output != null) {
			Compliance got = isRPC(output.getEMessage());
			if (got == NO) {
				return NO;
			}
			if (got == YES) {
				found = true;
			}
		}
		return found ? YES : UNKNOWN;
	}

	/**
	 * Determines if the given faults matches the RPC style requirements.
	 * This does not consider the binding style.
	 * @param operation which will be tested for RPC style
	 * @return The constant indicating whether the operation conforms to RPC-Style
	 */
	public static Compliance isRPCFaults(Operation operation) {
		if (operation == null) {
			return UNKNOWN;
		}
		// In best effort, if any are YES then pattern is YES.
		// At least one determinate match should exist,
		// else its returned as UNKNOWN.
		boolean found = false;
		for (Iterator iter = operation.getEFaults().iterator(); iter.hasNext();) {
			Fault item = (Fault) iter.next();
			Compliance got = isRPC(item.getEMessage());
			if (got == NO) {
				return NO;
			}
			if (got == YES) {
				found = true;
			}
		}
		return found ? YES : UNKNOWN;
	}

	/**
	 * Determines if the given <code>Operation</code> matches the Document style requirements.
	 * This does not consider the binding style. For example, if the Operation is under
	 * the binding with "encoded" use. The end result is either one of the constants "{@link WSDLUtils#YES}", 
	 * "{@link WSDLUtils#NO}" or "{@link WSDLUtils#UNKNOWN}" indicating the likeliness 
	 * @param operation which will be tested for Document-style
	 * @return The constant indicating whether the operation conforms to Document-Style
	 */
	public static Compliance isDoc(Operation operation) {
		if (operation == null) {
			return UNKNOWN;
		}
		// In best effort, if both are YES then pattern is YES.
		// At least one determinate match should exist,
		// else its returned as UNKNOWN.
		boolean found = false;
		Input input = operation.getEInput();
		if (input != null) {
			Compliance got = isDoc(input.getEMessage());
			if (got == NO) {
				return NO;
			}
			if (got == YES) {
				found = true;
			}
		}
		Output output = operation.getEOutput();
		if (output != null) {
			Compliance got = isDoc(output.getEMessage());
			if (got == NO) {
				return NO;
			}
			if (got == YES) {
				found = true;
			}
		}
		return found ? YES : UNKNOWN;
	}

	/**
	 * Determines if the given <code>Operation</code> matches the Document style requirements
	 * as per the Web Services Interoperability Organization compliance.
	 * This does not consider the binding style. For example, if the Operation is under
	 * the binding with "encoded" use. The end result is either one of the constants "{@link WSDLUtils#YES}", 
	 * "{@link WSDLUtils#NO}" or "{@link WSDLUtils#UNKNOWN}" indicating the likeliness 
	 * @param operation which will be tested for Document-style
	 * @return The constant indicating whether the operation conforms to Document-Style
	 */
	private static Compliance isWSIDoc(Operation operation) {
		if (operation == null) {
			return UNKNOWN;
		}
		// In best effort, if both are YES then pattern is YES.
		// At least one determinate match should exist,
		// else its returned as UNKNOWN.
		boolean found = false;
		Input input = operation.getEInput();
		if (input != null) {
			Compliance got = isWSIDoc(input.getEMessage());
			if (got == NO) {
				return NO;
			}
			if (got == YES) {
				found = true;
			}
		}
		Output output = operation.getEOutput();
		if (output != null) {
			Compliance got = isWSIDoc(output.getEMessage());
			if (got == NO) {
				return NO;
			}
			if (got == YES) {
				found = true;
			}
		}
		return found ? YES : UNKNOWN;
	}

	/**
	 * Determines if the message behind the <code>Operation</code> matches the Document style requirements
	 * as per the web services interoperability organization compliance.
	 * This does not consider the binding style. For example, if the Operation is under
	 * the binding with "encoded" use. The end result is either one of the constants "{@link WSDLUtils#YES}", 
	 * "{@link WSDLUtils#NO}" or "{@link WSDLUtils#UNKNOWN}" indicating the likeliness 
	 * @param operation whose message will be tested for Document-style
	 * @return The constant indicating whether the operation conforms to Document-Style
	 */
	public static Compliance isDocLitWrapped(Operation operation) {
		// In best effort, if both are YES then pattern is YES.
		// At least one determinate match should exist,
		// else its returned as UNKNOWN.

		// must be WS-I compliant.
		// N (1..unbounded)
		// elements in the part of the message
		Compliance check = isWSIDoc(operation);
		if (check == NO) {
			return check;
		}

		// consider Input first
		Input input = operation.getEInput();
		if (input != null) {
			Message message = input.getEMessage();
			if (message == null) {
				return NO;
			}
			EList parts = message.getEParts();

			// must have only 1 part, if WS-I compliance requires >0 parts
			if (parts.size() != 1) {
				return NO;
			}
			Part soeaPart = (Part) parts.iterator().next();
			XSDElementDeclaration decl = soeaPart.getElementDeclaration();
			// cannot have unbounded number of elements without a sequence
			// hence must have Sequence choice
			//
			// element name == operation name
			// 
			if (decl == null) {
				return NO;
			}
			if (decl.getName() == null) {
				return NO;
			}
			if (!decl.getName().equals(operation.getName())) {
				return NO;
			}

			// Need to check if type is anonymous
			// and that it has a Choice/sequence element
			//
			if (decl.getType() == null || decl.getType().eContainer() == null || !decl.getType().eContainer().equals(decl)) {
				return NO;
			}
			return YES;
		}
		return UNKNOWN;
	}

	/**
	 *  This method checks whether a PortType is of the RPC Style of WSDL or not.
	 *  This returns a value of {@link WSDLUtils#YES}, {@link WSDLUtils#NO} or
	 *  {@link WSDLUtils#UNKNOWN} based on the check results
	 * @param portType The PortType to be tested for RPC-Style
	 * @return The constant indicating whether the PortType conforms to RPC-Style
	 */
	public static Compliance isRPC(PortType portType){
		if (portType == null){
			return UNKNOWN;
		}
		
		boolean found = false;
		// One NO operation makes the whole port type NO. It is YES if at least one operation is
		// YES, and UNKNOWN if all are undetermined, including when there are no operations.
		for (final Iterator iter = portType.getEOperations().iterator(); iter.hasNext();) {

			Operation item = (Operation) iter.next();
			Compliance got = isRPCLiteral(item);
			if (WSDLUtils.NO == got){
				return got;
			}
			if (WSDLUtils.YES == got){
				found=true;
			}
		}
		return found ? YES : UNKNOWN;		
	}
	
	/**
	 *  This method checks whether a PortType is of the DocLiteralWrapped Style of WSDL or not.
	 *  This returns a value of {@link WSDLUtils#YES}, {@link WSDLUtils#NO} or
	 *  {@link WSDLUtils#UNKNOWN} based on the check results
	 * @param portType The PortType to be tested for DocLiteralWrapped Style
	 * @return The constant indicating whether the PortType conforms to DocLiteralWrapped Style
	 */
	public static Compliance isDocLiteralWrapped(PortType portType){
		if (portType == null){
			return UNKNOWN;
		}
		
		boolean found = false;
		for (final Iterator iter = portType.getEOperations().iterator(); iter.hasNext();) {

			Operation item = (Operation) iter.next();
			Compliance got = isDocLitWrapped(item);
			if (WSDLUtils.NO == got){
				return got;
			}
			if (WSDLUtils.YES == got){
				found=true;
			}
		}
		return found ? YES : UNKNOWN;		
	}
	/**
	 *  This method checks whether a PortType is of the Document-Literal Style of WSDL or not.
	 *  This returns a value of {@link WSDLUtils#YES}, {@link WSDLUtils#NO} or
	 *  {@link WSDLUtils#UNKNOWN} based on the check results
	 * @param portType The PortType to be tested for Doc-Lit Style
	 * @return The constant indicating whether the PortType conforms to Doc-lit Style
	 */
	public static Compliance isDoc(PortType portType){
		if (portType == null){
			return UNKNOWN;
		}
		
		boolean found = false;
		for (final Iterator iter = portType.getEOperations().iterator(); iter.hasNext();) {
			Operation item = (Operation) iter.next();
			Compliance got = isDoc(item);
			if (WSDLUtils.NO == got){
				return got;
			}
			if (WSDLUtils.YES == got){
				found=true;
			}
		}
		return found ? YES : UNKNOWN;
	}
	
	/*
	 * Checks the Binding to
	 * find and return the Style attribute. This attribute may not be present (null),
	 * or may contain "document" or "rpc".
	 */
	public static String getSOAPBindingStyle(Binding b) {
		if (b == null) {
			return null;
		}
		// The first SOAP 1.1, SOAP 1.2 or raw SOAP 1.2 binding element decides the result. Raw
		// elements are matched by the SOAP_12_URI namespace and the "binding" local name.
		for (final Iterator bei = b.getExtensibilityElements().iterator(); bei.hasNext();) {
			Object boel = bei.next();
			if (boel instanceof javax.wsdl.extensions.soap.SOAPBinding) {
				javax.wsdl.extensions.soap.SOAPBinding sb = (javax.wsdl.extensions.soap.SOAPBinding) boel;
				return sb.getStyle();
			} else if (boel instanceof com.ibm.xwt.wsdl.binding.soap12.SOAP12Binding) {
				com.ibm.xwt.wsdl.binding.soap12.SOAP12Binding sb12 = (com.ibm.xwt.wsdl.binding.soap12.SOAP12Binding) boel;
				return sb12.getStyle();

			} else {
				if (boel instanceof org.eclipse.wst.wsdl.UnknownExtensibilityElement) {
					UnknownExtensibilityElement uee = (UnknownExtensibilityElement) boel;
					if (SOAP_12_URI.equals(uee.getElement().getNamespaceURI())) {
						if (SOAP_BINDING.equals(uee.getElement().getLocalName())) {
							return uee.getElement().getAttribute(SOAP_STYLE);
						}
					}
				}
			}
		}
		return null;
	}

	/*
	 * Returns the Body USE attribute.
	 */
	public static String getSoapBodyUseStyle(List l) {
		// Returns the use attribute of the first SOAP body element found. Returns null for an
		// empty list or when no body element is present.
		for (final Iterator bei = l.iterator(); bei.hasNext();) {
			Object boel = bei.next();
			if (boel instanceof javax.wsdl.extensions.soap.SOAPBody) {
				javax.wsdl.extensions.soap.SOAPBody sb = (javax.wsdl.extensions.soap.SOAPBody) boel;
				return sb.getUse();
			} else {
				if (boel instanceof com.ibm.xwt.wsdl.binding.soap12.SOAP12Body) {
					com.ibm.xwt.wsdl.binding.soap12.SOAP12Body sb12 = (com.ibm.xwt.wsdl.binding.soap12.SOAP12Body) boel;
					return sb12.getUse();
				}
				if (boel instanceof org.eclipse.wst.wsdl.UnknownExtensibilityElement) {
					UnknownExtensibilityElement uee = (UnknownExtensibilityElement) boel;
					if (SOAP_12_URI.equals(uee.getElement().getNamespaceURI())) {
						if (SOAP_BODY.equals(uee.getElement().getLocalName())) {
							return uee.getElement().getAttribute(SOAP_USE);
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the style attribute from the {@link BindingOperation}
	 * If the style attribute is not present at the Operation level, the binding use style must
	 * be used. The valid styles are "document" and "rpc".
	 * 
	 * @param bo Binding operation whose "style" will be returned.
	 * @return Style attribute on the binding operation.
	 */
	public static String getSOAPOperationBindingStyle(BindingOperation bo) {
		for (final Iterator bei = bo.getExtensibilityElements().iterator(); bei.hasNext();) {
			Object boel = bei.next();
			if (boel instanceof javax.wsdl.extensions.soap.SOAPBody) {
				javax.wsdl.extensions.soap.SOAPBody sb = (javax.wsdl.extensions.soap.SOAPBody) boel;
				return sb.getUse();
			} else {
				if (boel instanceof com.ibm.xwt.wsdl.binding.soap12.SOAP12Body) {
					com.ibm.xwt.wsdl.binding.soap12.SOAP12Body sb12 = (com.ibm.xwt.wsdl.binding.soap12.SOAP12Body) boel;
					return sb12.getUse();
				} else {
					if (boel instanceof com.ibm.xwt.wsdl.binding.soap12.SOAP12Operation) {
						com.ibm.xwt.wsdl.binding.soap12.SOAP12Operation sb2o = (com.ibm.xwt.wsdl.binding.soap12.SOAP12Operation) boel;
						return sb2o.getStyle();
					} else if (boel instanceof javax.wsdl.extensions.soap.SOAPOperation) {
						SOAPOperation soapOperation = (SOAPOperation) boel;
						return soapOperation.getStyle();
					} else if (boel instanceof org.eclipse.wst.wsdl.UnknownExtensibilityElement) {
						UnknownExtensibilityElement uee = (UnknownExtensibilityElement) boel;
						if (SOAP_12_URI.equals(uee.getElement().getNamespaceURI())) {
							if (SOAP_OPERATION.equals(uee.getElement().getLocalName())) {
								return uee.getElement().getAttribute(SOAP_OPERATION_STYLE);
							}
						}
					}

				}
			}
		}
		return null;
	}	
}
