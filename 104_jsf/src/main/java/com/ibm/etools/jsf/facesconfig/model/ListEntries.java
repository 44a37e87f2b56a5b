/*
 * EMF model object for list entries: an id, a value class, and separate lists of null values and
 * values.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ListEntries extends EObject {
	String getId();

	void setId(String value);

	String getValueClass();

	void setValueClass(String value);

	EList getNullValue();

	EList getValue();

}
