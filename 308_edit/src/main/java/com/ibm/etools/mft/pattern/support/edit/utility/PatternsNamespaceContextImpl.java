/*
 * Resolves namespace prefixes for XPath queries on parameter metadata. It maps the one patterns
 * prefix to its namespace in both directions and answers the reserved xml and xmlns prefixes as
 * the NamespaceContext contract defines them.
 */
package com.ibm.etools.mft.pattern.support.edit.utility;

import java.util.Collections;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * The namespaces of a pattern's parameter metadata (paramsmeta.xml) for XPath: the prefix
 * "patterns" and the XML defaults.
 */
public class PatternsNamespaceContextImpl implements NamespaceContext {

	public static final String PATTERNS_PREFIX = "patterns"; //$NON-NLS-1$
	public static final String PATTERNS_NAMESPACE = "http://www.ibm.com/patterns"; //$NON-NLS-1$

	public String getNamespaceURI(String prefix) {
		if (prefix == null) {
			// The NamespaceContext contract calls for IllegalArgumentException on a null prefix.
			throw new IllegalArgumentException();
		}
		if (PATTERNS_PREFIX.equals(prefix)) {
			return PATTERNS_NAMESPACE;
		}
		if (XMLConstants.XML_NS_PREFIX.equals(prefix)) {
			return XMLConstants.XML_NS_URI;
		}
		if (XMLConstants.XMLNS_ATTRIBUTE.equals(prefix)) {
			return XMLConstants.XMLNS_ATTRIBUTE_NS_URI;
		}
		// An unknown prefix yields the empty no-namespace URI rather than null, as the contract
		// requires.
		return XMLConstants.NULL_NS_URI;
	}

	public String getPrefix(String namespaceURI) {
		if (PATTERNS_NAMESPACE.equals(namespaceURI)) {
			return PATTERNS_PREFIX;
		}
		if (XMLConstants.XML_NS_URI.equals(namespaceURI)) {
			return XMLConstants.XML_NS_PREFIX;
		}
		if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(namespaceURI)) {
			return XMLConstants.XMLNS_ATTRIBUTE;
		}
		// An unknown URI has no prefix here.
		return null;
	}

	public Iterator getPrefixes(String namespaceURI) {
		String prefix = getPrefix(namespaceURI);
		// Each URI has at most one prefix, so the iterator holds zero or one element.
		return prefix == null ? Collections.emptyList().iterator() : Collections.singletonList(prefix).iterator();
	}
}
