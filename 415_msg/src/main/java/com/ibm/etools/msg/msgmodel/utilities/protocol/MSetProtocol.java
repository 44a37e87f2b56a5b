package com.ibm.etools.msg.msgmodel.utilities.protocol;

import org.eclipse.emf.common.util.URI;

public class MSetProtocol {

	static final public String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The protocol name (mset)
	 */

	public static String _MSET_PROTOCOL_ = "mset"; //$NON-NLS-1$

	// ----------------------------------------------------------------------
	// Accessors
	// ----------------------------------------------------------------------

	public String getProtocolName() {

		return _MSET_PROTOCOL_;

	}

	/**
	 * 
	 * Used on the URI to get the schema TargetNamespace.
	 * 
	 * @pre uriString != null
	 */

	public String getGlobalConstructTargetNamespaceFromURI(String uriString) {

		URI uri = URI.createURI(uriString);
		String fragment = uri.fragment();
		if (fragment == null)
			return ""; //$NON-NLS-1$

		int startIndex = fragment.indexOf("{"); //$NON-NLS-1$

		int endIndex = fragment.indexOf("}"); //$NON-NLS-1$

		String targetNamespace = null;

		// An empty namespace "{}" gives endIndex - startIndex == 1 and returns "". Missing braces
		// are not handled: with no "{" or "}" the substring bounds can throw.
		if ((endIndex - startIndex) != 1) {
			targetNamespace = fragment.substring(startIndex + 1, endIndex);
		}
		return targetNamespace != null ? targetNamespace : ""; //$NON-NLS-1$

	}

	public String getMSetNameFromURI(String uriString) {
		URI uri = URI.createURI(uriString);
		return uri.authority();
	}

	/**
	 * Used on the URI to get the xml global construct tag name.
	 * 
	 * @pre uriString != null
	 * 
	 */
	public String getGlobalConstructTagNameFromURI(String uriString) {

		URI uri = URI.createURI(uriString);
		String fragment = uri.fragment();

		if (fragment == null)
			return ""; //$NON-NLS-1$

		int endIndex = fragment.indexOf("{"); //$NON-NLS-1$

		// The tag runs from just after the leading "/-/" to the first "{", e.g. "element" from
		// "/-/element{ns}a". A fragment with no "{" makes endIndex -1 and substring throws.
		String tagName = fragment.substring(MXSDPublicGlobalSymbolsAdapter._OBJECT_SEPARATOR_TOKEN_.length(), endIndex);

		return tagName != null ? tagName : ""; //$NON-NLS-1$
	}

	public String getProtocolFromURI(String uriString) {
		URI uri = URI.createURI(uriString);
		return uri.scheme();
	}

	/**
	 * Used on the URI to get the global construct name.
	 * 
	 * @pre uriString != null
	 * 
	 */

	public String getGlobalConstructNameFromURI(String uriString) {

		URI uri = URI.createURI(uriString);

		String fragment = uri.fragment();
		if (null == fragment)
			return ""; //$NON-NLS-1$

		int startIndex = fragment.indexOf("}");//$NON-NLS-1$

		String name = ""; //$NON-NLS-1$

		// With no "}", or nothing after it, the name stays "".
		if (startIndex != -1 && fragment.length() > startIndex + 1) {
			name = fragment.substring(startIndex + 1);
		}
		// Anything from a further "/-/" onward is cut, so "a/-/b" yields "a".
		int i = name.indexOf("/-/"); //$NON-NLS-1$
		if (i != -1) {
			name = name.substring(0, i);
		}
		return name != null ? name : ""; //$NON-NLS-1$
	}

}
