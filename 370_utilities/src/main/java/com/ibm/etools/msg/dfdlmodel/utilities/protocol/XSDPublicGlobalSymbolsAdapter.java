package com.ibm.etools.msg.dfdlmodel.utilities.protocol;

import com.ibm.etools.msg.coremodel.utilities.protocol.IPublicGlobalSymbolsAdapter;

import org.eclipse.emf.common.util.URI;

/**
 * An <code>IPublicGlobalSymbolsAdapter</code> implementation that produces
 * public symbol URIs. These are distinguished from reference symbol (URIs) by
 * their structure. Both URI types are prefixed with "mlib://[message set
 * name]#". The remaining structure of "reference symbols" is file-system
 * oriented and dependent upon the return from the getURIForResource() method.
 * Public symbols have a structure entirely within the MSET and independent of
 * files/locations. They consist of a protocol, composed of the word "mlib"
 * followed by the message set name. The remaining specification of the URI is
 * the URI fragment. It is composed of an artificial tag "/-/" followed by a
 * specific signifier for the global XSD type, followed by the target namespace
 * enclosed in braces and then the name. The producer of the URI is responsible
 * for using the correct signifier for the type of global symbol for which the
 * URI is to be produced.
 * 
 * Example for an element named "x" without a namespace:
 * 
 * <pre>
 * mlib://myMessageSet#/-/element{}x
 * </pre>
 * 
 * Consumers of the URI should process the fragment as a string, not a set of
 * hierarchical elements in a local or global namespace.
 * <p>
 * In most cases, the tag is a 1-1 mapping to the name of the XSD object type;
 * i.e. a tag of "element" indicates an XSElementDeclaration. However, in some
 * cases such as for document roots, the tag does not actually translate to the
 * name of the underlying XSD component object type.
 * 
 * 
 * @see com.ibm.etools.msg.coremodel.utilities.protocol.IPublicGlobalSymbolsAdapter
 */
public class XSDPublicGlobalSymbolsAdapter implements IPublicGlobalSymbolsAdapter {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public final static String _OBJECT_SEPARATOR_TOKEN_ = "/-/";

	/**
	 * With no name, the URI ends in "docroot{}" followed by the suffix.
	 */
	public String composeUriForDocRoot(String messageSetName, String uriStringSuffix) {
		return composeUriForGlobalConcreteComponent(messageSetName, "docroot", (String) null, uriStringSuffix); //$NON-NLS-1$
	}

	public String composeUriForDocRoot(String messageSetName, String name, String uriStringSuffix) {
		return composeUriForGlobalConcreteComponent(messageSetName, "docroot", name, uriStringSuffix); //$NON-NLS-1$
	}

	public String composeUriForGlobalElement(String messageSetName, String name, String uriStringSuffix) {
		return composeUriForGlobalConcreteComponent(messageSetName, "element", name, uriStringSuffix); //$NON-NLS-1$
	}

	public String composeUriForGlobalAttribute(String messageSetName, String name, String uriStringSuffix) {
		return composeUriForGlobalConcreteComponent(messageSetName, "attribute", name, uriStringSuffix); //$NON-NLS-1$

	}

	public String composeUriForGlobalComplexType(String messageSetName, String name, String uriStringSuffix) {
		return composeUriForGlobalConcreteComponent(messageSetName, "complexType", name, uriStringSuffix); //$NON-NLS-1$
	}

	public String composeUriForGlobalSimpleType(String messageSetName, String name, String uriStringSuffix) {
		return composeUriForGlobalConcreteComponent(messageSetName, "simpleType", name, uriStringSuffix); //$NON-NLS-1$
	}

	public String composeUriForGlobalAttributeGroup(String messageSetName, String name, String uriStringSuffix) {
		return composeUriForGlobalConcreteComponent(messageSetName, "attributeGroup", name, uriStringSuffix); //$NON-NLS-1$
	}

	public String composeUriForGlobalGroup(String messageSetName, String name, String uriStringSuffix) {
		return composeUriForGlobalConcreteComponent(messageSetName, "group", name, uriStringSuffix); //$NON-NLS-1$
	}

	private String composeUriForGlobalConcreteComponent(String messageSetName, String globalConcreteTag, String objectName, String uriStringSuffix) {
		if (uriStringSuffix == null)
			uriStringSuffix = ""; //$NON-NLS-1$

		MessageLibraryProtocol protocolResolver = new MessageLibraryProtocol();

		String uriString = null;

		// An empty name is treated like null, so both produce empty braces rather than the text
		// "null".
		if (objectName != null && !objectName.equals("")) //$NON-NLS-1$
			uriString = protocolResolver.getProtocolName() + "://" + messageSetName + "#" + _OBJECT_SEPARATOR_TOKEN_ + globalConcreteTag + "{" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ objectName + "}" + uriStringSuffix; //$NON-NLS-1$
		else
			uriString = protocolResolver.getProtocolName() + "://" + messageSetName + "#" + _OBJECT_SEPARATOR_TOKEN_ + globalConcreteTag + "{}" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					+ uriStringSuffix;
		return uriString;
	}

	/**
	 * True only when the fragment's last "/-/" sits at offset 0. That means it starts with the
	 * separator and contains no other one. "/-/element{}x" qualifies; "/-/element{}x/-/y" does
	 * not.
	 */
	public boolean isGlobalPublicSymbol(String uriString) {
		URI symbolURI = URI.createURI(uriString);
		String constructURI = symbolURI.fragment();

		// It is a valid public symbol if it begins with tag and contains no more occurrences of _OBJECT_SEPARATOR_TOKEN_ in the fragment.
		if (constructURI == null) {
			return false;
		}

		// It is not a valid public symbol if the separator is not found at all or is not the first occurrence.
		if (constructURI.lastIndexOf(_OBJECT_SEPARATOR_TOKEN_) == 0)
			return true;

		return false;
	}

}
