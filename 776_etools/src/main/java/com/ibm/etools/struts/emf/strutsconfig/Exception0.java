/*
 * EMF model of a Struts exception handler entry, used both in an action mapping's exceptions list
 * and in the config's global exceptions. Its bundle, Extends0, handler, key, path, scope and type
 * are each unsettable, and scope is a RequestScope rather than a String.
 */
package com.ibm.etools.struts.emf.strutsconfig;

/**
 * @model 
 */
public interface Exception0 extends DisplayableSetPropertyContainer {

	String getBundle();

	String getExtends0();

	String getHandler();

	String getKey();

	String getPath();

	RequestScope getScope();

	String getType();

	boolean isSetBundle();

	boolean isSetExtends0();

	boolean isSetHandler();

	boolean isSetKey();

	boolean isSetPath();

	boolean isSetScope();

	boolean isSetType();

	void setBundle(String value);

	void setExtends0(String value);

	void setHandler(String value);

	void setKey(String value);

	void setPath(String value);

	void setScope(RequestScope value);

	void setType(String value);

	void unsetBundle();

	void unsetExtends0();

	void unsetHandler();

	void unsetKey();

	void unsetPath();

	void unsetScope();

	void unsetType();

}
