package com.ibm.etools.mft.builder.engine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A qualified name held in builder table columns: a name, its namespace and prefix, and
 * whether it names an attribute. The prefix to namespace mapping seen so far is kept so a
 * stored prefix can be turned back into its namespace.
 */
public class QName {

	private static final Map prefixToNamespace = new HashMap();

	/**
	 * The markers Alphabet records for an element wildcard and an attribute wildcard of a content model:
	 * no name and no namespace (stored as empty, as the builder stores an anonymous type's name).
	 */
	public static final QName ANY_ELEMENT = new QName(false, null, null, ""); //$NON-NLS-1$
	public static final QName ANY_ATTRIBUTE = new QName(true, null, null, ""); //$NON-NLS-1$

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
		// No namespace is held as the empty namespace: table columns take no null value (BaseRow)
		this.namespace = namespace == null ? "" : namespace; //$NON-NLS-1$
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

	/**
	 * The prefix to use for the namespace: the hint unless another namespace holds it, else a prefix
	 * already kept for the namespace, else a new one; it is kept, so getNamespaceForPrefix turns it
	 * back into the namespace. No namespace has no prefix.
	 */
	public static String getPrefixForNamespace(String prefixHint, String namespace) {
		if (namespace == null) {
			return null;
		}
		synchronized (prefixToNamespace) {
			if (prefixHint != null && (!prefixToNamespace.containsKey(prefixHint) || namespace.equals(prefixToNamespace.get(prefixHint)))) {
				prefixToNamespace.put(prefixHint, namespace);
				return prefixHint;
			}
			for (Iterator it = prefixToNamespace.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				if (namespace.equals(entry.getValue())) {
					return (String) entry.getKey();
				}
			}
			String prefix;
			int i = prefixToNamespace.size();
			do {
				prefix = "ns" + i++; //$NON-NLS-1$
			} while (prefixToNamespace.containsKey(prefix));
			prefixToNamespace.put(prefix, namespace);
			return prefix;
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
		return namespace.length() == 0 ? String.valueOf(name) : "{" + namespace + "}" + name;
	}
}
