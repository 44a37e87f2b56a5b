/*
 * Tells whether a parsed XML element belongs to one of three JSF tag library namespaces by
 * matching its namespace URI, ignoring case, against a shared array.
 */
package com.ibm.etools.jsf.pagecode.util;

import com.ibm.etools.webtools.codebehind.api.XMLElementInfo;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

public class PageCodeUtil {

		public static String[] Jsf22TagLibs = {"http://xmlns.jcp.org/jsf/core", "http://xmlns.jcp.org/jsf/html", "http://xmlns.jcp.org/jsf/facelets"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		public static boolean isJSFNode(XMLElementInfo info) {
			if (info != null) {
				IDOMElement node = info.element;	
				// An element with no namespace URI returns false.
				if (node.getNamespaceURI() != null ) {
					for (String tagLib : Jsf22TagLibs) {
						if (node.getNamespaceURI().equalsIgnoreCase(tagLib)) {
							return true;
						}
					}
				}	
			}
			return false;
		}

}
