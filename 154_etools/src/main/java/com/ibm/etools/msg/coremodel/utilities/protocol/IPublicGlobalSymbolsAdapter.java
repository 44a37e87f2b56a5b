package com.ibm.etools.msg.coremodel.utilities.protocol;

/**
 * Written (no part holds it): composes and recognises the public symbol URIs of a message set's
 * global components, "mlib://[message set name]#/-/[tag]{[name]}[suffix]" (the tag names the kind
 * of component: element, attribute, complexType, simpleType, attributeGroup, group, docroot).
 * dfdlmodel.utilities.protocol.XSDPublicGlobalSymbolsAdapter implements it; the XSI builder
 * (361_msg XSIProcessor) is given one to compose the symbols it records.
 */
public interface IPublicGlobalSymbolsAdapter {

	String composeUriForDocRoot(String messageSetName, String uriStringSuffix);

	String composeUriForDocRoot(String messageSetName, String name, String uriStringSuffix);

	String composeUriForGlobalElement(String messageSetName, String name, String uriStringSuffix);

	String composeUriForGlobalAttribute(String messageSetName, String name, String uriStringSuffix);

	String composeUriForGlobalComplexType(String messageSetName, String name, String uriStringSuffix);

	String composeUriForGlobalSimpleType(String messageSetName, String name, String uriStringSuffix);

	String composeUriForGlobalAttributeGroup(String messageSetName, String name, String uriStringSuffix);

	String composeUriForGlobalGroup(String messageSetName, String name, String uriStringSuffix);

	/** Whether the URI's fragment is a public global symbol: it starts with the only "/-/" in it. */
	boolean isGlobalPublicSymbol(String uriString);
}
