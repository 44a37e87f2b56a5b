// Stand-in for the integration developer's model utilities (com.ibm.wbit.model, the maker's library):
// navigation of the WSDL model: enclosing definition, target namespace, inline schemas, the name/type wrappers of an
// operation's input, output and fault parts.
package com.ibm.wbit.model.utils.wsdl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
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
}
