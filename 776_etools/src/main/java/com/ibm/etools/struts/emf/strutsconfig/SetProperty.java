/*
 * EMF model of one set-property entry: a key, a property and a value. Each is a String that can be
 * set, queried with isSet and unset.
 */
package com.ibm.etools.struts.emf.strutsconfig;

import org.eclipse.emf.ecore.EObject;

/**
 * @model 
 */
public interface SetProperty extends EObject {
	String getKey();

	String getProperty();

	String getValue();

	boolean isSetKey();

	boolean isSetProperty();

	boolean isSetValue();

	void setKey(String value);

	void setProperty(String value);

	void setValue(String value);

	void unsetKey();

	void unsetProperty();

	void unsetValue();

}
