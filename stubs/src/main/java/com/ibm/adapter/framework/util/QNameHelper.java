/*
 * Stand-in for the adapter framework's QName helper com.ibm.adapter.framework.util.QNameHelper (the maker's
 * enterprise metadata discovery library, served by no registry, not fetched). Only the member the project calls
 * is present.
 */
package com.ibm.adapter.framework.util;

import javax.xml.namespace.QName;

public final class QNameHelper {

	private QNameHelper() {
	}

	/** @return the qualified name of localPart in namespace */
	public static QName createQName(String namespace, String localPart) {
		return new QName(namespace, localPart);
	}
}
