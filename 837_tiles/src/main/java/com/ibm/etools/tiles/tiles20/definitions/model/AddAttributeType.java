/*
 * EMF model object with value, id and role strings, an unsettable TypeType1 type, and a Value1
 * string.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import org.eclipse.emf.ecore.EObject;

public interface AddAttributeType extends EObject {
	
	String getValue();

	void setValue(String value);

	
	String getId();

	void setId(String value);

	
	String getRole();

	void setRole(String value);

	
	TypeType1 getType();

	void setType(TypeType1 value);

	/**
	 * Paired with isSetType so callers can clear the type and later test whether one was set.
	 */
	void unsetType();

	boolean isSetType();

	
	String getValue1();

	void setValue1(String value);

}
