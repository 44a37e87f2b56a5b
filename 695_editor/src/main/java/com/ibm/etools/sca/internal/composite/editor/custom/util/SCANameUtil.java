package com.ibm.etools.sca.internal.composite.editor.custom.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Names in the composite editor: prefixed names (prefix:local) read and written against the
 * prefix-to-namespace map of the composite document, and unique names for new elements.
 */
public class SCANameUtil {

	/**
	 * The QName of a prefixed name as typed, without resolving the prefix: the prefix stands in the
	 * namespace URI and the prefix (a name without a colon has neither).
	 */
	public static QName getQName(String text) {
		if (text == null)
			return null;
		text = text.trim();
		int colon = text.indexOf(':');
		if (colon < 0)
			return new QName(text);
		String prefix = text.substring(0, colon);
		return new QName(prefix, text.substring(colon + 1), prefix);
	}

	/**
	 * The QName of a prefixed name, its prefix resolved in the prefix-to-namespace map; a prefix the
	 * map does not hold (or no map) leaves the namespace empty. A name without a prefix takes the
	 * default namespace of the map (the empty prefix), if any.
	 */
	public static QName getQName(String text, Map prefixMap) {
		if (text == null)
			return null;
		text = text.trim();
		int colon = text.indexOf(':');
		String prefix = colon < 0 ? "" : text.substring(0, colon); //$NON-NLS-1$
		String local = colon < 0 ? text : text.substring(colon + 1);
		Object ns = prefixMap == null ? null : prefixMap.get(prefix);
		return new QName(ns == null ? "" : ns.toString(), local, prefix); //$NON-NLS-1$
	}

	/** The name as the user sees and types it: prefix:local, or local without a prefix. */
	public static String getQNameString(QName qname) {
		if (qname == null)
			return ""; //$NON-NLS-1$
		String prefix = qname.getPrefix();
		if (prefix == null || prefix.length() == 0)
			return qname.getLocalPart();
		return prefix + ":" + qname.getLocalPart(); //$NON-NLS-1$
	}

	/** The prefix the map declares for the namespace, or null when it declares none. */
	public static String getNamespacePrefix(Map prefixMap, String namespace) {
		if (prefixMap == null || namespace == null)
			return null;
		for (Iterator it = prefixMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (namespace.equals(entry.getValue()))
				return (String) entry.getKey();
		}
		return null;
	}

	/** The base name followed by the first number (1, 2, ...) that makes it unlike the given names. */
	public static String getUniqueName(Collection<String> existingNames, String base) {
		for (int i = 1;; i++) {
			String name = base + i;
			if (existingNames == null || !existingNames.contains(name))
				return name;
		}
	}

	/** Whether the map declares a prefix for the namespace. */
	public static boolean namespaceExists(Map prefixMap, String namespace) {
		return getNamespacePrefix(prefixMap, namespace) != null;
	}

	/** The base prefix, or the base followed by the first number (1, 2, ...) that the map does not declare yet. */
	public static String getUniquePrefixForNamespace(Map prefixMap, String base, String namespace) {
		if (prefixMap == null || !prefixMap.containsKey(base))
			return base;
		for (int i = 1;; i++) {
			if (!prefixMap.containsKey(base + i))
				return base + i;
		}
	}
}
