// Stand-in for outside code: XSD schema helpers of the XPath expression builder framework (com.ibm.wbit.xpath, the
// maker's library, which no part holds and no registry serves), over the EMF XSD model.
package com.ibm.wbit.xpath.model.internal.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class SchemaUtils {

	/** The complex type of that name among the schema's type definitions (its own and those it includes or imports), or null. */
	public static XSDComplexTypeDefinition resolveComplexTypeDefinition(XSDSchema schema, String name) {
		if (schema == null || name == null)
			return null;
		for (Iterator i = schema.getTypeDefinitions().iterator(); i.hasNext();) {
			XSDTypeDefinition type = (XSDTypeDefinition) i.next();
			if (type instanceof XSDComplexTypeDefinition && name.equals(type.getName()))
				return (XSDComplexTypeDefinition) type;
		}
		return null;
	}

	/** The global element declarations visible in the schema (its own and those it includes or imports). */
	public static List getGlobalElements(XSDSchema schema) {
		if (schema == null)
			return new ArrayList();
		return new ArrayList(schema.getElementDeclarations());
	}
}
