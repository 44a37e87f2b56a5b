/*
 * EMF model of a Struts data source: an unsettable key and type, plus an inherited class name and
 * set-properties.
 */
package com.ibm.etools.struts.emf.strutsconfig;

/**
 * @model 
 */
public interface DataSource extends SetPropertyContainer {

	String getKey();

	String getType();

	boolean isSetKey();

	boolean isSetType();

	void setKey(String value);

	void setType(String value);

	void unsetKey();

	void unsetType();

}
