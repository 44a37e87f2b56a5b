/*
 * EMF model object for one map entry: id, key, value and null-value strings.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

public interface MapEntry extends EObject {
	String getId();

	void setId(String value);

	String getKey();

	void setKey(String value);

	String getNullValue();

	void setNullValue(String value);

	String getValue();

	void setValue(String value);

}
