package com.ibm.etools.mft.builder.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * A qualified name held in builder table columns: a name, its namespace and prefix, and
 * whether it names an attribute. The prefix to namespace mapping seen so far is kept so a
 * stored prefix can be turned back into its namespace.
 */
public class QName {

	private static final Map prefixToNamespace = new HashMap();

	public final String name;
	public final String namespace;
	public final String prefix;
	public final boolean attribute;

	public QName(String prefix, String namespace, String name) {
		this(false, prefix, namespace, name);
	}

	public QName(boolean attribute, String prefix, String namespace, String name) {
		this.attribute = attribute;
		this.prefix = prefix;
		this.namespace = namespace;
		this.name = name;
		if (prefix != null && namespace != null) {
			synchronized (prefixToNamespace) {
				prefixToNamespace.put(prefix, namespace);
			}
		}
	}

	/** The namespace last seen with the given prefix, or null. */
	public static String getNamespaceForPrefix(String prefix) {
		synchronized (prefixToNamespace) {
			return (String) prefixToNamespace.get(prefix);
		}
	}

	public boolean equals(Object o) {
		if (!(o instanceof QName)) {
			return false;
		}
		QName q = (QName) o;
		return attribute == q.attribute && eq(name, q.name) && eq(namespace, q.namespace) && eq(prefix, q.prefix);
	}

	private static boolean eq(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public int hashCode() {
		return (name == null ? 0 : name.hashCode()) * 31 + (namespace == null ? 0 : namespace.hashCode()) + (attribute ? 1 : 0);
	}

	public String toString() {
		return namespace == null ? String.valueOf(name) : "{" + namespace + "}" + name;
	}
}
