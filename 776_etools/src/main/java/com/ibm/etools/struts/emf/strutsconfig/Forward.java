/*
 * EMF model of a Struts forward, held both in an action mapping's forwards list and in the
 * config's global forwards. Catalog, command, the context-relative flag, Extends0, module, name,
 * path and the redirect flag each have a getter, a setter, an isSet query and an unset call. For
 * the two boolean flags, isSet shows whether false was actually stated.
 */
package com.ibm.etools.struts.emf.strutsconfig;

public interface Forward extends DisplayableSetPropertyContainer {

	String getCatalog();

	String getCommand();

	boolean isContextRelative();

	String getExtends0();

	String getModule();

	String getName();

	String getPath();

	boolean isRedirect();
	
	boolean isSetCatalog();

	boolean isSetCommand();

	boolean isSetContextRelative();
	
	boolean isSetExtends0();
	
	boolean isSetModule();
	
	boolean isSetName();
	
	boolean isSetPath();
	
	boolean isSetRedirect();
	
	void setCatalog(String value);
	
	void setCommand(String value);
	
	void setContextRelative(boolean value);
	
	void setExtends0(String value);
	
	void setModule(String value);
	
	void setName(String value);
	
	void setPath(String value);
	
	void setRedirect(boolean value);
	
	void unsetCatalog();

	void unsetCommand();

	void unsetContextRelative();
	
	void unsetExtends0();
	
	void unsetModule();
	
	void unsetName();
	
	void unsetPath();
	
	void unsetRedirect();

}
