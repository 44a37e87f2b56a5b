/*
 * EMF model object for map entries: an id, key and value class names, and a list of map entries.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MapEntries extends EObject {
	String getId();

	void setId(String value);

	String getKeyClass();

	void setKeyClass(String value);

	String getValueClass();

	void setValueClass(String value);

	EList getMapEntry();

}
