package com.ibm.etools.mft.pattern.support.tools;

import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * Namespace context for the XPath expressions used when merging a
 * *.pattern.merge file into a pattern file. Unknown prefixes map to the
 * empty namespace.
 */
public class MergeNamespaceContextImpl implements NamespaceContext {

	@Override
	public String getNamespaceURI(String prefix) {
		// A null prefix throws, as the NamespaceContext contract requires.
		if (prefix == null) {
			throw new NullPointerException();
		} else if ("xsd".equals(prefix)) {
			return "http://www.w3.org/2001/XMLSchema";
		} else if ("xmi".equals(prefix)) {
			return "http://www.omg.org/XMI";
		} else if ("ecore".equals(prefix)) {
			return "http://www.eclipse.org/emf/2002/Ecore";
		} else if ("eflow".equals(prefix)) {
			return "http://www.ibm.com/wbi/2005/eflow";
		} else if ("utility".equals(prefix)) {
			return "http://www.ibm.com/wbi/2005/eflow_utility";
		} else if ("xml".equals(prefix)) {
			// The xml prefix always maps to the fixed XML namespace.
			return XMLConstants.XML_NS_URI;
		}
		// Unknown prefixes give the empty string, meaning no namespace, rather than null.
		return "";
	}

	@Override
	public String getPrefix(String namespaceURI) {
		// Only prefix-to-URI lookup is supported; reverse lookups throw.
		throw new UnsupportedOperationException();
	}

	@Override
	public Iterator getPrefixes(String namespaceURI) {
		throw new UnsupportedOperationException();
	}
}
