/*
 * EMF model object naming one property and its value, with an optional id.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import org.eclipse.emf.ecore.EObject;

public interface SetPropertyType extends EObject {
	
	String getId();

	void setId(String value);

	
	String getProperty();

	void setProperty(String value);

	
	String getValue();

	void setValue(String value);

}
