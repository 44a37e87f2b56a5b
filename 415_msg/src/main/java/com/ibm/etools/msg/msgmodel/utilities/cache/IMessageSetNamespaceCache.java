package com.ibm.etools.msg.msgmodel.utilities.cache;

import java.util.List;

/**
 * The message set cache's view of one namespace (written for the build: MessageSetNamespaceCache
 * implements it and the editor and mapping tree read it; its members are that class's public methods).
 */
public interface IMessageSetNamespaceCache {

	IMessageSetCache getMessageSetCache();

	String getNamespace();

	String getPackageNameFromNamespaceURI();

	List getMRMessages();

	List getGlobalElementDeclarations();

	List getGlobalComplexTypeDefinitions();

	List getGlobalAttributeDeclarations();

	List getGlobalAttributeGroupDefinitions();

	List getGlobalSimpleTypeDefinitions();

	List getGlobalModelGroupDefinitions();

}
