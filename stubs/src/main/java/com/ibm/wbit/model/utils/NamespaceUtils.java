// Stand-in for the integration developer's model utilities (com.ibm.wbit.model, the maker's library):
// naming rules for target namespaces.
package com.ibm.wbit.model.utils;

public class NamespaceUtils {

	/** The namespace a location stands for: the location without its scheme, file name and extension. */
	public static String convertUriToNamespace(String uri) {
		if (uri == null)
			return null;
		String s = uri.replace('\\', '/');
		int colon = s.indexOf(':');
		if (colon > 1)
			s = s.substring(colon + 1);
		int slash = s.lastIndexOf('/');
		if (slash >= 0 && s.indexOf('.', slash) > 0)
			s = s.substring(0, slash);
		while (s.startsWith("/")) //$NON-NLS-1$
			s = s.substring(1);
		return s;
	}

	/** A namespace as a URI: trimmed, '\\' as '/', spaces as %20, and "http://" put before one with no scheme. */
	public static String convertNamespaceToUri(String namespace) {
		if (namespace == null)
			return null;
		String s = namespace.trim().replace('\\', '/').replace(" ", "%20"); //$NON-NLS-1$ //$NON-NLS-2$
		if (s.length() > 0 && s.indexOf(':') < 2)
			s = "http://" + s; //$NON-NLS-1$
		return s;
	}
}
