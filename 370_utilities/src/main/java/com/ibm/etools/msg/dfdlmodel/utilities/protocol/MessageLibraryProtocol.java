/*
 * Reads the parts of a symbol URI through EMF's URI parser: the scheme, the authority holding the
 * message set name, and three slices of the fragment, which is read as separator, tag, a braced
 * part and a name. The methods keep no state, so they can be called in any order.
 */
package com.ibm.etools.msg.dfdlmodel.utilities.protocol;

import org.eclipse.emf.common.util.URI;

public class MessageLibraryProtocol {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Scheme that XSDPublicGlobalSymbolsAdapter puts before "://" when it composes symbol URIs.
	 */
	public static String _MLIB_PROTOCOL_ = "mlib"; //$NON-NLS-1$

	public String getProtocolName() {
		return _MLIB_PROTOCOL_;
	}

	public String getProtocolFromURI(String nameURI) {
		URI uri = URI.createURI(nameURI);
		return uri.scheme();
	}

	public String getMSetNameFromURI(String nameURI) {
		URI uri = URI.createURI(nameURI);
		return uri.authority();
	}

	public String getGlobalConstructNameFromURI(String nameURI) {
		URI symbolURI = URI.createURI(nameURI);
		String constructURI = symbolURI.fragment();
		String result = ""; //$NON-NLS-1$

		if (constructURI == null) {
			return result;
		}

		// Keeps the text after the first closing brace, or nothing if there is none;
		// "/-/element{}x/-/y" gives "x/-/y" here and then "x" after the separator cut below.
		int start_index = constructURI.indexOf("}"); //$NON-NLS-1$

		if (start_index != -1 && constructURI.length() > start_index + 1) {
			result = constructURI.substring(start_index + 1);
		}

		int obj_name_index = result.indexOf(SymbolTableHelper._OBJECT_SEPARATOR_TOKEN_);

		if (obj_name_index != -1)
			result = result.substring(0, obj_name_index);

		if (result == null) {
			result = ""; //$NON-NLS-1$
		}

		return result;
	}

	public String getGlobalConstructTagNameFromURI(String nameURI) {
		URI symbolURI = URI.createURI(nameURI);
		String constructURI = symbolURI.fragment();

		if (constructURI == null) {
			return ""; //$NON-NLS-1$
		}
		String result = ""; //$NON-NLS-1$
		int start_index = constructURI.indexOf("{"); //$NON-NLS-1$

		// Skips the three-character separator and stops before the first opening brace, so
		// "/-/element{}x" gives "element"; the fragment must hold an opening brace.
		result = constructURI.substring(SymbolTableHelper._OBJECT_SEPARATOR_TOKEN_.length(), start_index);

		if (result == null) {
			result = ""; //$NON-NLS-1$
		}

		return result;
	}

	public String getGlobalConstructTargetNamespaceFromURI(String nameURI) {
		URI symbolURI = URI.createURI(nameURI);
		String constructURI = symbolURI.fragment();

		if (constructURI == null) {
			return ""; //$NON-NLS-1$
		}
		String result = null;
		int start_index = constructURI.indexOf("{"); //$NON-NLS-1$
		int end_index = constructURI.indexOf("}"); //$NON-NLS-1$
		// Adjacent braces leave result null, which becomes an empty string; "/-/element{ns}x"
		// gives "ns".
		if (end_index - start_index != 1)
			result = constructURI.substring(start_index + 1, end_index);

		if (result == null) {
			result = ""; //$NON-NLS-1$
		}

		return result;
	}

}
