// Stand-in for the integration developer's model utilities (com.ibm.wbit.model, the maker's library):
// look-ups of the global types and elements of a schema and of the XML Schema built-in types; the documentation
// (xsd:annotation/xsd:documentation) of elements.
package com.ibm.wbit.model.utils.xsd;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XSDUtils {

	/** The global type of the schema with the name; null when there is none (or no schema). */
	public static XSDTypeDefinition getDataType(XSDSchema schema, String name) {
		if (schema == null || name == null)
			return null;
		for (Object type : schema.getTypeDefinitions())
			if (name.equals(((XSDTypeDefinition) type).getName()))
				return (XSDTypeDefinition) type;
		return null;
	}

	/** The XML Schema built-in type with the name (string, int, ...); null when there is none. */
	public static XSDTypeDefinition getPrimitive(String name) {
		XSDSchema schemaForSchema = XSDSchemaImpl.getSchemaForSchema(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
		return getDataType(schemaForSchema, name);
	}

	/** The global element of the schema with the name; null when there is none (or no schema). */
	public static XSDFeature getFeature(XSDSchema schema, String name) {
		if (schema == null || name == null)
			return null;
		for (Object element : schema.getElementDeclarations())
			if (name.equals(((XSDElementDeclaration) element).getName()))
				return (XSDElementDeclaration) element;
		return null;
	}

	/** The text of the feature's documentation; null when it has none. */
	public static String getDocumentation(XSDFeature feature) {
		Element documentation = child(child(feature.getElement(), "annotation"), "documentation"); //$NON-NLS-1$ //$NON-NLS-2$
		return documentation == null ? null : documentation.getTextContent();
	}

	/** Sets the text of the feature's documentation, adding the annotation and documentation elements it lacks. */
	public static void addDocumentation(XSDFeature feature, String text) {
		Element element = feature.getElement();
		if (element == null)
			return;
		Element annotation = child(element, "annotation"); //$NON-NLS-1$
		if (annotation == null)
			annotation = (Element) element.insertBefore(create(element, "annotation"), element.getFirstChild()); //$NON-NLS-1$
		Element documentation = child(annotation, "documentation"); //$NON-NLS-1$
		if (documentation == null)
			documentation = (Element) annotation.appendChild(create(element, "documentation")); //$NON-NLS-1$
		documentation.setTextContent(text);
	}

	private static Element child(Element parent, String localName) {
		if (parent == null)
			return null;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001.equals(n.getNamespaceURI()) && localName.equals(n.getLocalName()))
				return (Element) n;
		return null;
	}

	private static Element create(Element like, String localName) {
		String prefix = like.getPrefix();
		return like.getOwnerDocument().createElementNS(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001,
				prefix == null ? localName : prefix + ':' + localName);
	}
}
