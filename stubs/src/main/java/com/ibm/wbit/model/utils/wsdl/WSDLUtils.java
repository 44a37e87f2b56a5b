// Stand-in for the integration developer's model utilities (com.ibm.wbit.model, the maker's library):
// navigation of the WSDL model: enclosing definition, target namespace, inline schemas, the name/type wrappers of an
// operation's input, output and fault parts; the RPC, document and document-literal wrapped style checks.
package com.ibm.wbit.model.utils.wsdl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSDLUtils {

	/** The definition containing the object (the object itself when it is one); null when it is in none. */
	public static Definition getEnclosingDefinition(EObject object) {
		for (EObject o = object; o != null; o = o.eContainer())
			if (o instanceof Definition)
				return (Definition) o;
		return null;
	}

	public static String getTargetNamespace(Definition definition) {
		return definition.getTargetNamespace();
	}

	/** The inline schemas (of the wsdl:types section) of the definition with the target namespace (null: none). */
	public static List getSchemas(Definition definition, String namespace) {
		List schemas = new ArrayList();
		Element element = definition.getElement();
		for (Node types = element == null ? null : element.getFirstChild(); types != null; types = types.getNextSibling()) {
			if (!"http://schemas.xmlsoap.org/wsdl/".equals(types.getNamespaceURI()) || !"types".equals(types.getLocalName())) //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			for (Node n = types.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (!XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001.equals(n.getNamespaceURI()) || !"schema".equals(n.getLocalName())) //$NON-NLS-1$
					continue;
				XSDSchema schema = XSDSchemaImpl.createSchema(n);
				String tns = schema.getTargetNamespace();
				if (namespace == null ? tns == null : namespace.equals(tns))
					schemas.add(schema);
			}
		}
		return schemas;
	}

	/** The kinds of variable of an operation: its input, output and fault parts. */
	public static final int INPUT_VARIABLE_TYPE = 1;

	public static final int OUTPUT_VARIABLE_TYPE = 2;

	public static final int FAULT_VARIABLE_TYPE = 3;

	/** A variable of an operation: the object holding its name and the object holding its type, and its kind. */
	public static class NameTypeWrapper {

		private int wrapperType;

		private EObject nameContainingEObject;

		private EObject typeContainingEObject;

		/** The variable's name: the name of its element declaration or part; null when it has none. */
		public String getName() {
			if (nameContainingEObject instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration) nameContainingEObject;
				return element.getName() != null ? element.getName() : element.getResolvedElementDeclaration().getName();
			}
			if (nameContainingEObject instanceof Part)
				return ((Part) nameContainingEObject).getName();
			return null;
		}

		/** One of INPUT_VARIABLE_TYPE, OUTPUT_VARIABLE_TYPE, FAULT_VARIABLE_TYPE. */
		public int getWrapperType() {
			return wrapperType;
		}

		public EObject getNameContainingEObject() {
			return nameContainingEObject;
		}

		public EObject getTypeContainingEObject() {
			return typeContainingEObject;
		}
	}

	/**
	 * The variables of the operation of the kind: one for each part of the input message, the output message or the
	 * fault messages, named and typed by the part's element declaration when it has one, else by the part.
	 */
	public static List getNameTypeWrappers(Operation operation, int variableType) {
		List messages = new ArrayList();
		if (variableType == INPUT_VARIABLE_TYPE && operation.getInput() != null)
			messages.add(operation.getInput().getEMessage());
		else if (variableType == OUTPUT_VARIABLE_TYPE && operation.getOutput() != null)
			messages.add(operation.getOutput().getEMessage());
		else if (variableType == FAULT_VARIABLE_TYPE)
			for (Iterator it = operation.getFaults().values().iterator(); it.hasNext();)
				messages.add(((MessageReference) it.next()).getEMessage());
		List wrappers = new ArrayList();
		for (Iterator m = messages.iterator(); m.hasNext();) {
			Message message = (Message) m.next();
			if (message == null)
				continue;
			for (Iterator p = message.getParts().values().iterator(); p.hasNext();) {
				Part part = (Part) p.next();
				NameTypeWrapper wrapper = new NameTypeWrapper();
				wrapper.wrapperType = variableType;
				EObject holder = part.getElementDeclaration() != null ? part.getElementDeclaration() : part;
				wrapper.nameContainingEObject = holder;
				wrapper.typeContainingEObject = holder;
				wrappers.add(wrapper);
			}
		}
		return wrappers;
	}

	/** The result of a WSDL style check: YES, NO, or UNKNOWN when nothing decides it (no message, no parts). */
	public static final class Compliance {

		private final String name;

		private Compliance(String name) {
			this.name = name;
		}

		/** "YES", "NO" or "UNKNOWN". */
		public String toString() {
			return name;
		}
	}

	public static final Compliance YES = new Compliance("YES"); //$NON-NLS-1$

	public static final Compliance NO = new Compliance("NO"); //$NON-NLS-1$

	public static final Compliance UNKNOWN = new Compliance("UNKNOWN"); //$NON-NLS-1$

	/** The input and output messages of the operation that it has. */
	private static List getInOutMessages(Operation operation) {
		List messages = new ArrayList();
		if (operation.getEInput() != null)
			messages.add(operation.getEInput().getEMessage());
		if (operation.getEOutput() != null)
			messages.add(operation.getEOutput().getEMessage());
		return messages;
	}

	/**
	 * Whether every part of the messages is declared as RPC style wants (typed: type="...") when rpc is true, or as
	 * document style wants (element="...") when it is false: NO when a part is not, YES when some part is and none is
	 * not, else UNKNOWN.
	 */
	private static Compliance checkParts(List messages, boolean rpc) {
		Compliance result = UNKNOWN;
		for (Iterator m = messages.iterator(); m.hasNext();) {
			Message message = (Message) m.next();
			if (message == null)
				continue;
			for (Iterator p = message.getEParts().iterator(); p.hasNext();) {
				Part part = (Part) p.next();
				if ((rpc ? part.getTypeName() : part.getElementName()) == null)
					return NO;
				result = YES;
			}
		}
		return result;
	}

	/** Whether the port type's operations are RPC style: all the parts of their input and output messages are typed. */
	public static Compliance isRPC(PortType portType) {
		if (portType == null)
			return UNKNOWN;
		List messages = new ArrayList();
		for (Iterator it = portType.getEOperations().iterator(); it.hasNext();)
			messages.addAll(getInOutMessages((Operation) it.next()));
		return checkParts(messages, true);
	}

	/** Whether the operation is document style: all the parts of its input and output messages are elements. */
	public static Compliance isDoc(Operation operation) {
		if (operation == null)
			return UNKNOWN;
		return checkParts(getInOutMessages(operation), false);
	}

	/**
	 * Whether the operation is document-literal wrapped: its input message has one part, an element named as the
	 * operation, and its output message has at most one part, an element. UNKNOWN when it has no input.
	 */
	public static Compliance isDocLitWrapped(Operation operation) {
		if (operation == null || operation.getEInput() == null)
			return UNKNOWN;
		Message input = operation.getEInput().getEMessage();
		if (input == null || input.getEParts().size() != 1)
			return NO;
		javax.xml.namespace.QName element = ((Part) input.getEParts().get(0)).getElementName();
		if (element == null || !element.getLocalPart().equals(operation.getName()))
			return NO;
		if (operation.getEOutput() != null) {
			Message output = operation.getEOutput().getEMessage();
			if (output == null || output.getEParts().size() > 1)
				return NO;
			if (output.getEParts().size() == 1 && ((Part) output.getEParts().get(0)).getElementName() == null)
				return NO;
		}
		return YES;
	}

	/** The namespace of the operation: that of its port type's name, else the target namespace of its definition; null when it has neither. */
	public static String getTargetNamespace(Operation operation) {
		if (operation.eContainer() instanceof PortType)
			return ((PortType) operation.eContainer()).getQName().getNamespaceURI();
		Definition definition = getEnclosingDefinition(operation);
		return definition == null ? null : definition.getTargetNamespace();
	}

	/**
	 * The child element declarations of a document-literal wrapped part: the elements of the model group of the
	 * anonymous complex type of the part's element declaration (empty when its type is named, simple or has no model
	 * group; an immutable empty list when the part has no element).
	 */
	public static List getUnwrappedElementDeclarations(Part part) {
		XSDElementDeclaration declaration = part.getElementDeclaration();
		if (declaration == null)
			return Collections.EMPTY_LIST;
		List elementDeclarations = new ArrayList();
		XSDTypeDefinition type = declaration.getTypeDefinition();
		if (!(type instanceof XSDComplexTypeDefinition) || type.eContainer() != declaration)
			return elementDeclarations;
		XSDParticle particle = type.getComplexType();
		if (particle == null || !(particle.getContent() instanceof XSDModelGroup))
			return elementDeclarations;
		for (Iterator it = ((XSDModelGroup) particle.getContent()).getParticles().iterator(); it.hasNext();) {
			Object content = ((XSDParticle) it.next()).getContent();
			if (content instanceof XSDElementDeclaration)
				elementDeclarations.add(content);
		}
		return elementDeclarations;
	}
}
