/*
 * Builds and parses "mset" URIs that name global message-set components. Each composeUriFor method
 * passes a component kind to one private builder, which writes the scheme, the kind and a fragment
 * of the form {namespace}name. The getters parse such a URI with URIImpl and read the namespace
 * and name back out of the fragment.
 */
package com.ibm.etools.msg.utilities.cache;

import com.ibm.etools.emf.resource.URI;
import com.ibm.etools.emf.resource.impl.URIImpl;

public class MSetProtocol {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	public MSetProtocol() {
		super();
	}

	/**
	 * Return the protocol scheme for this protocol
	 * @return String
	 */
	public String getProtocolName() {

		// Every composed URI starts with this scheme, which the builder reads through this method.
		return "mset";
	}

	/**
	 * Messages are composed with no namespace, so their fragment always starts with an empty pair
	 * of braces.
	 */
	public String composeUriForMessage(String messageName) {
		return composeUriForGlobalConcreteComponent(
			"message",
			null,
			messageName);
	}

	public String composeUriForGlobalElement(
		String targetNamespace,
		String realName) {
		return composeUriForGlobalConcreteComponent(
			"element",
			targetNamespace,
			realName);
	}

	public String composeUriForGlobalAttribute(
		String targetNamespace,
		String realName) {
		return composeUriForGlobalConcreteComponent(
			"attribute",
			targetNamespace,
			realName);
	}

	public String composeUriForGlobalComplexType(
		String targetNamespace,
		String realName) {
		return composeUriForGlobalConcreteComponent(
			"complexType",
			targetNamespace,
			realName);
	}

	public String composeUriForGlobalSimpleType(String targetNamespace, String realName) {
		return composeUriForGlobalConcreteComponent(
			"simpleType",
			targetNamespace,
			realName);
	}

	public String composeUriForGlobalAttributeGroup(String targetNamespace, String realName) {
		return composeUriForGlobalConcreteComponent(
			"attributeGroup",
			targetNamespace,
			realName);
	}

	public String composeUriForGlobalGroup(String targetNamespace, String realName) {
		return composeUriForGlobalConcreteComponent(
			"group",
			targetNamespace,
			realName);
	}

	private String composeUriForGlobalConcreteComponent(
		String componentType,
		String targetNamespace,
		String realName) {
		if (realName == null) {
			// a null name is treated as an empty string
			realName = "";
		}
		// A null or empty namespace gives the same result: ("element", null, "Order") yields
		// mset:element#{}Order, while ("element", "ns1", "Order") yields mset:element#{ns1}Order.
		if ((targetNamespace == null) || targetNamespace.equals("")) {
			return getProtocolName() + ":" + componentType + "#{}" + realName;
		} else {
			return getProtocolName()
				+ ":"
				+ componentType
				+ "#{"
				+ targetNamespace
				+ "}"
				+ realName;
		}

	}

	/**
	 * The fragment must start with "{", contain at least one character before "}", and carry a
	 * name after it; anything else gives "". For example, "{ns1}Order" gives "ns1", while
	 * "{}Order" and "{ns1}" both give "".
	 */
	public String getTargetNamespaceFromURI(String mofIdWithUri) {
		URI uri = new URIImpl(mofIdWithUri);
		String localPart = uri.getRef();
		int startIdx = localPart.indexOf("{");
		int endIdx = localPart.indexOf("}");
		String targetNameSpace = null;
		
		if (( startIdx == 0) && ( endIdx > 1) && (localPart.length() > endIdx + 1)) {
			targetNameSpace = localPart.substring(1,endIdx);
		}

		if (targetNameSpace == null) {
			targetNameSpace = "";
		}

		return targetNameSpace;
	}

	public String getHostFromURI(String mofIdWithUri) {
		URI uri = new URIImpl(mofIdWithUri);
		return uri.getHost();
	}

	public String getProtocolFromURI(String mofIdWithUri) {
		URI uri = new URIImpl(mofIdWithUri);
		return uri.getProtocol();
	}

	/**
	 * Returns the text after the first "}" when both braces occur and that text is not empty. For
	 * example, "{}Order" gives "Order", while a fragment "Order" with no braces gives "".
	 */
	public String getNameFromURI(String mofIdWithUri) {
		URI uri = new URIImpl(mofIdWithUri);
		
		String localPart = uri.getRef();
		int startIdx = localPart.indexOf("{");
		int endIdx = localPart.indexOf("}");
		String name = null;
		if (( startIdx != -1) && ( endIdx != -1) && (localPart.length() > endIdx + 1)) {
			name = localPart.substring(endIdx + 1);
		}		

		if (name == null) {
			name = "";
		}
		return name;
	}
}
