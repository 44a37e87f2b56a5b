/*
 * Exposes one cached message definition schema file: its target namespace, prefix and URI, the
 * message set cache that owns it, its imports and includes, lists of its global components by
 * kind, and the schema caches it pulls in with a chameleon namespace.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache;

import java.util.List;

public interface IMXSDCache {

	public static final String copyright =
		"Licensed Material - Property of Example Holdings 5724-E11, 5724-E26 (c)Copyright Example Holdings 2002, 2003 - All Rights Reserved."
			+ " US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

	public String getTargetNamespace();
	public String getPrefix();
	public String getMXSDUri();
	public IMessageSetCache getMessageSetCache();
	public List getImports();
	public List getIncludes();
	public List getMRMessages();
	/**
	 * Each list is a raw java.util.List, so callers cast every entry they read.
	 */
	public List getGlobalElementDeclarations();
	public List getGlobalComplexTypeDefinitions();
	public List getGlobalAttributeDeclarations();
	public List getGlobalAttributeGroupDefinitions();
	public List getGlobalSimpleTypeDefinitions();
	public List getGlobalModelGroupDefinitions();
	public List getChameleonNamespaceMXSDCaches();

}
