/*
 * EMF model object pairing a display-name value with an optional id.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import org.eclipse.emf.ecore.EObject;

public interface DisplayNameType extends EObject {
	
	String getValue();

	void setValue(String value);

	
	String getId();

	void setId(String value);

}
