/*
 * EMF model of a Struts message-resources entry, with an unsettable factory, key and parameter and
 * the boolean Null0, plus an inherited class name and set-properties.
 */
package com.ibm.etools.struts.emf.strutsconfig;

/**
 * @model 
 */
public interface MessageResources extends SetPropertyContainer {

	String getFactory();

	String getKey();

	String getParameter();

	boolean isNull0();

	boolean isSetFactory();

	boolean isSetKey();

	boolean isSetNull0();

	boolean isSetParameter();

	void setFactory(String value);

	void setKey(String value);

	void setNull0(boolean value);

	void setParameter(String value);

	void unsetFactory();

	void unsetKey();

	void unsetNull0();

	void unsetParameter();

}
