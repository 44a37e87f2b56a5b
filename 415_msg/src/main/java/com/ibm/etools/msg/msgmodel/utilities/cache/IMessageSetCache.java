/*
 * Contract for the cache of one message set: its name, ID and parser domain, the namespaces it
 * defines, and lists of messages and global schema components for each namespace, with lookups by
 * namespace and name. Listeners registered here receive the callbacks declared in
 * IMessageSetCacheListener. Lists are raw java.util.List values.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache;

import java.util.HashSet;
import java.util.List;

public interface IMessageSetCache {

	public static final String copyright =
		"Licensed Material - Property of Example Holdings 5724-E11, 5724-E26 (c)Copyright Example Holdings 2002, 2003 - All Rights Reserved."
			+ " US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

	public static final String _STAR_ = "*";

	public static final String _NO_TARGET_NAMESPACE_ = "";
	/**
	 * Tag names that tell the kinds of global components apart; most match XML Schema element
	 * names such as element, group and complexType, with message and Ref added for this model.
	 */
	public static final String _MESSAGE_TAGNAME_ = "message";
	public static final String _COMPLEX_TYPE_TAGNAME_ = "complexType";
	public static final String _SIMPLE_TYPE_TAGNAME_ = "simpleType";
	public static final String _ATTRIBUTE_TAGNAME_ = "attribute";
	public static final String _ATTRIBUTE_GROUP_TAGNAME_ = "attributeGroup";
	public static final String _ELEMENT_TAGNAME_ = "element";
	public static final String _GROUP_TAGNAME_ = "group";
	public static final String _REF_TAGNAME_ = "Ref";

	
	/**
	 * Registration is an add and remove pair; what a duplicate add or a remove of an unknown
	 * listener does is up to the implementation.
	 */
	public void addMessageSetCacheListener(IMessageSetCacheListener listener);

	public void removeMessageSetCacheListener(IMessageSetCacheListener listener);

	public String getMessageSetName();

	public String getMessageSetID();

	public String getMessageSetParserDomain();

	/**
	 * Returned as a HashSet, so the namespace URIs carry no order and no duplicates.
	 */
	public HashSet getTargetNamespaceURIs();
	public List getTargetNamespacePrefixURIPairs();
	public List getNamespaces();
	public IMessageSetNamespaceCache getNamespace(String namespaceURI);
	public List filterList(String attribute, List list);
	public List filterWMQI21SimpleTypes(List list);
	public IMSGNamedComponent getNamedComponent(String namespaceURI, String givenModellingObjectTypeName, String code);
	public List getMRMessages(String namespaceURI);
	public List getGlobalElementDeclarations(String namespaceURI);
	public List getGlobalComplexTypeDefinitions(String namespaceURI);
	public List getGlobalAttributeDeclarations(String namespaceURI);
	public List getGlobalAttributeGroupDefinitions(String namespaceURI);
	public List getGlobalSimpleTypeDefinitions(String namespaceURI);
	public List getGlobalModelGroupDefinitions(String namespaceURI);
	/**
	 * Resolves a namespace URI to the schema cache behind it, the same IMXSDCache type that
	 * reports its owning message set cache.
	 */
	public IMXSDCache getMXSDCache(String namespaceURI);
	public List getDerivedTypeDefinitions(String namespaceURI, String code);

}
