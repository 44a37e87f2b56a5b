/*
 * EMF model of one property of a form bean, with an unsettable initial value, name, reset flag,
 * size and type. Size is an int and reset is a boolean, so isSet separates an explicit 0 or false
 * from no value.
 */
package com.ibm.etools.struts.emf.strutsconfig;

/**
 * @model 
 */
public interface FormProperty extends SetPropertyContainer {

	String getInitial();

	String getName();

	int getSize();

	String getType();

	boolean isReset();

	boolean isSetInitial();

	boolean isSetName();

	boolean isSetReset();

	boolean isSetSize();

	boolean isSetType();

	void setInitial(String value);

	void setName(String value);

	void setReset(boolean value);

	void setSize(int value);

	void setType(String value);

	void unsetInitial();

	void unsetName();

	void unsetReset();

	void unsetSize();

	void unsetType();

}
