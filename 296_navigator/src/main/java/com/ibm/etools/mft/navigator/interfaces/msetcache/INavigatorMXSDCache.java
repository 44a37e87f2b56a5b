package com.ibm.etools.mft.navigator.interfaces.msetcache;

import java.util.List;

/**
 * This interface is cached representation of INavigatorMXSDSchema that User
 * of Message Sets cache is now supporting.
 * Now this interface is only common for MXSD compoments and MessagesUtils.
 * IMXSDSchema 
 */

public interface INavigatorMXSDCache  {
  
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * One schema per cache, identified by its target namespace.
	 */
	public String getTargetNamespace();

	/**
	 * These raw Lists declare no element type, so callers must know what each holds and cast.
	 */
	public List getMRMessages();
	
	public List getGlobalElementDeclarations();

	public List getGlobalComplexTypeDefinitions();

	public List getGlobalAttributeDeclarations();

	public List getGlobalAttributeGroupDefinitions();
	
	public List getGlobalSimpleTypeDefinitions();

	public List getGlobalModelGroupDefinitions();

    

}
