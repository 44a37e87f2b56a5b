package com.ibm.etools.msg.msgmodel.utilities.protocol;

import org.eclipse.emf.common.util.URI;

/**
 * This adapter class encapsulates various publicly visible global components in
 * an MXSD.
 *
 */
public class MXSDPublicGlobalSymbolsAdapter {

	static final public String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// ------------------------------------------------------------
	// Tokens used to create the global identifiers.
	// ------------------------------------------------------------

	public static final String _OBJECT_SEPARATOR_TOKEN_ = "/-/"; //$NON-NLS-1$

	/**
	 * 
	 * Compose the symbol for a message.
	 *
	 */
	public String composeUriForMessage(String mxsdURI, String messageName) {
		// A message has no namespace, so its symbol always carries "{}".
		return composeUriForGlobalConcreteComponent(mxsdURI, "message", //$NON-NLS-1$
				null, messageName);
	}

	// -----------------------------------------------------------
	// Symbols via the element/attribute/type constructs.
	//
	// These composeUri utility methods
	// return Uri strings with dangling names that may be legal
	// or not.
	// -----------------------------------------------------------

	public String composeUriForGlobalElement(String mxsdURI, String targetNamespace, String elementName) {

		return composeUriForGlobalConcreteComponent(mxsdURI, "element", //$NON-NLS-1$
				targetNamespace, elementName);
	}

	public String composeUriForGlobalAttribute(String mxsdURI, String targetNamespace, String attributeName) {

		return composeUriForGlobalConcreteComponent(mxsdURI, "attribute", //$NON-NLS-1$
				targetNamespace, attributeName);
	}

	public String composeUriForGlobalComplexType(String mxsdURI, String targetNamespace, String typeName) {

		return composeUriForGlobalConcreteComponent(mxsdURI, "complexType", //$NON-NLS-1$
				targetNamespace, typeName);
	}

	public String composeUriForGlobalSimpleType(String mxsdURI, String targetNamespace, String typeName) {

		return composeUriForGlobalConcreteComponent(mxsdURI, "simpleType", //$NON-NLS-1$
				targetNamespace, typeName);
	}

	public String composeUriForGlobalAttributeGroup(String mxsdURI, String targetNamespace, String name) {
		return composeUriForGlobalConcreteComponent(mxsdURI, "attributeGroup", //$NON-NLS-1$
				targetNamespace, name);
	}

	public String composeUriForGlobalGroup(String mxsdURI, String targetNamespace, String name) {
		return composeUriForGlobalConcreteComponent(mxsdURI, "group", //$NON-NLS-1$
				targetNamespace, name);
	}

	// -----------------------------------------------------------
	// The concrete model components.
	// -----------------------------------------------------------

	private String composeUriForGlobalConcreteComponent(String mxsdURI, String tagName, String targetNamespace,
			String name_) {
		// A null name becomes "", so the fragment still ends after the closing brace.
		String name = name_ != null ? name_ : ""; //$NON-NLS-1$

		MSetProtocol mxsdProtocol = new MSetProtocol();

		if (targetNamespace == null || targetNamespace.equals("")) { //$NON-NLS-1$
			return mxsdProtocol.getProtocolName() + "://" + mxsdURI + "#" + _OBJECT_SEPARATOR_TOKEN_ + tagName + "{}" + name; //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		} else {
			return mxsdProtocol.getProtocolName() + "://" + mxsdURI + "#" + _OBJECT_SEPARATOR_TOKEN_ + tagName + "{" + targetNamespace + "}" + name; //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$
		}
	}

	// ----------------------------------------------------------------------
	// Comparison and matching methods.
	// ----------------------------------------------------------------------

	/**
	 * 
	 * A global public symbol has a fragment as follows:
	 * <ul>
	 * <li>/-/tag{namespace}name for a global public symbol.
	 * </ul>
	 * 
	 * 
	 */
	public boolean isGlobalPublicSymbol(String absoluteURIString) {

		URI pcsUri = URI.createURI(absoluteURIString); 
		String fragment = pcsUri.fragment();
		if (fragment == null) return false;
		
		// Uses lastIndexOf, so a fragment that contains the token a second time, such as
		// "/-/x/-/y", is not reported as a global symbol even though it begins with the token.
		int indexOf = fragment.lastIndexOf(MXSDPublicGlobalSymbolsAdapter._OBJECT_SEPARATOR_TOKEN_);
		return indexOf == 0;
		

	}

}
