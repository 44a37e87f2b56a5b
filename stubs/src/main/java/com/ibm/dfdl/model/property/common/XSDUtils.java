// Stand-in for outside code: the DFDL tooling's com.ibm.dfdl.model.property.common.XSDUtils (no part, no registry).
package com.ibm.dfdl.model.property.common;

import java.util.Map;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;

/**
 * Marks a global element as a message root with the ibmSchExtn:docRoot="true" attribute, the schema extension
 * the project writes and filters elsewhere (182_mft XSDExporter, 190_mft XMLFilterUtil).
 */
public class XSDUtils {

	public static final String IBM_SCHEMA_EXTENSIONS_NS = "http://www.ibm.com/schema/extensions"; //$NON-NLS-1$
	public static final String IBM_SCHEMA_EXTENSIONS_PREFIX = "ibmSchExtn"; //$NON-NLS-1$
	public static final String DOC_ROOT = "docRoot"; //$NON-NLS-1$

	public static void setDocRoot(XSDElementDeclaration element) {
		Element dom = element.getElement();
		if (dom == null) {
			return;
		}
		XSDSchema schema = element.getSchema();
		if (schema != null) {
			Map<String, String> prefixes = schema.getQNamePrefixToNamespaceMap();
			if (!prefixes.containsKey(IBM_SCHEMA_EXTENSIONS_PREFIX)) {
				prefixes.put(IBM_SCHEMA_EXTENSIONS_PREFIX, IBM_SCHEMA_EXTENSIONS_NS);
			}
		}
		dom.setAttributeNS(IBM_SCHEMA_EXTENSIONS_NS, IBM_SCHEMA_EXTENSIONS_PREFIX + ":" + DOC_ROOT, "true"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static boolean isDocRootElement(XSDElementDeclaration element) {
		Element dom = element.getElement();
		return dom != null && "true".equals(dom.getAttributeNS(IBM_SCHEMA_EXTENSIONS_NS, DOC_ROOT)); //$NON-NLS-1$
	}

	public static void removeDocRoot(XSDElementDeclaration element) {
		Element dom = element.getElement();
		if (dom != null) {
			dom.removeAttributeNS(IBM_SCHEMA_EXTENSIONS_NS, DOC_ROOT);
		}
	}
}
