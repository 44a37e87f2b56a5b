package com.ibm.etools.mft.uri;

import org.eclipse.emf.common.util.URI;

import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

/**
 * Symbols for the global components of a schema that lives in a plug-in (platform:/plugin/...):
 * the schema's URI with a fragment "xsd" + category + "{" + namespace + "}" + name, where the
 * category is 0 element, 1 attribute, 2 simple type, 3 complex type. Maps use them for message
 * definitions shipped in plug-ins, whose components are found without searching by namespace.
 */
public class PluginXSDProtocolComposer {
	public static final int ELEMENT = 0;
	public static final int ATTRIBUTE = 1;
	public static final int SIMPLE_TYPE = 2;
	public static final int COMPLEX_TYPE = 3;

	private static final String PREFIX = "xsd"; //$NON-NLS-1$

	private PluginXSDProtocolComposer() {
	}

	private static String compose(String schemaUri, int category, String namespace, String name) {
		String base = schemaUri == null ? "" : schemaUri; //$NON-NLS-1$
		int hash = base.indexOf('#');
		if (hash >= 0) base = base.substring(0, hash);
		return base + "#" + PREFIX + category + "{" + (namespace == null ? "" : namespace) + "}" + name; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public static String composeElementSymbol(String schemaUri, String namespace, String name) {
		return compose(schemaUri, ELEMENT, namespace, name);
	}

	public static String composeAttributeSymbol(String schemaUri, String namespace, String name) {
		return compose(schemaUri, ATTRIBUTE, namespace, name);
	}

	public static String composeSimpleTypeSymbol(String schemaUri, String namespace, String name) {
		return compose(schemaUri, SIMPLE_TYPE, namespace, name);
	}

	public static String composeComplexTypeSymbol(String schemaUri, String namespace, String name) {
		return compose(schemaUri, COMPLEX_TYPE, namespace, name);
	}

	/** True for a plug-in schema URI whose fragment is a symbol made here. */
	public static boolean isPluginSpaceXSDProtocol(URI uri) {
		if (uri == null || !PlatformProtocol.isInPlugin(uri)) return false;
		String f = uri.fragment();
		return f != null && f.length() > PREFIX.length() + 1 && f.startsWith(PREFIX)
				&& Character.isDigit(f.charAt(PREFIX.length())) && f.indexOf('{') > 0 && f.indexOf('}') > f.indexOf('{');
	}

	/** The category (ELEMENT ... COMPLEX_TYPE) of a symbol, or -1. */
	public static int getItemCategory(URI uri) {
		if (!isPluginSpaceXSDProtocol(uri)) return -1;
		return Character.digit(uri.fragment().charAt(PREFIX.length()), 10);
	}

	/** The namespace of a symbol ("" for no namespace), or null. */
	public static String getNamespace(URI uri) {
		if (!isPluginSpaceXSDProtocol(uri)) return null;
		String f = uri.fragment();
		return f.substring(f.indexOf('{') + 1, f.indexOf('}'));
	}

	/** The component name of a symbol, or null. */
	public static String getName(URI uri) {
		if (!isPluginSpaceXSDProtocol(uri)) return null;
		String f = uri.fragment();
		return f.substring(f.indexOf('}') + 1);
	}
}
