// Stand-in for outside code: XSD feature helpers of the XPath expression builder framework (com.ibm.wbit.xpath, the
// maker's library, which no part holds and no registry serves), over the EMF XSD model.
package com.ibm.wbit.xpath.model.internal.utils;

import java.util.Iterator;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class XSDFeatureUtils {

	/** The global element declaration of that name visible in the schema, or null. */
	public static XSDElementDeclaration resolveElementDeclaration(XSDSchema schema, String name) {
		if (schema == null || name == null)
			return null;
		for (Iterator i = schema.getElementDeclarations().iterator(); i.hasNext();) {
			XSDElementDeclaration element = (XSDElementDeclaration) i.next();
			if (name.equals(element.getName()))
				return element;
		}
		return null;
	}
}
