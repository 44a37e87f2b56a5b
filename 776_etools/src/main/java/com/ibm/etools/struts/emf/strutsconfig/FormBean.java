/*
 * EMF model of a Struts form bean: unsettable Extends0, name and type attributes, and a list of
 * FormProperty entries that is changed through its returned EList.
 */
package com.ibm.etools.struts.emf.strutsconfig;

import org.eclipse.emf.common.util.EList;

/**
 * @model 
 */
public interface FormBean extends DisplayableSetPropertyContainer {

	String getExtends0();

	EList<FormProperty> getFormProperties();

	String getName();

	String getType();

	boolean isSetExtends0();

	boolean isSetName();

	boolean isSetType();

	void setExtends0(String value);

	void setName(String value);

	void setType(String value);

	void unsetExtends0();

	void unsetName();

	void unsetType();

}
