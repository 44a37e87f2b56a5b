// Stand-in for outside code: QName helpers of the XPath expression builder framework (com.ibm.wbit.xpath, the maker's
// library, which no part holds and no registry serves).
package com.ibm.wbit.xpath.model.internal.utils;

import javax.xml.namespace.QName;

public class SchemaQNameUtils {

	/** The QName of namespace and local name as a string ("{namespace}name", or "name" without a namespace). */
	public static String createQNameString(String namespace, String localName) {
		return new QName(namespace == null ? "" : namespace, localName == null ? "" : localName).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
