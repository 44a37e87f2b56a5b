/*
 * EMF model object for a named attribute: value, id, name, role and Value1 strings plus an
 * unsettable TypeType type.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import org.eclipse.emf.ecore.EObject;

public interface PutAttributeType extends EObject {
	
	String getValue();

	void setValue(String value);

	
	String getId();

	void setId(String value);

	
	String getName();

	void setName(String value);

	
	String getRole();

	void setRole(String value);

	
	TypeType getType();

	void setType(TypeType value);

	/**
	 * Paired with isSetType so a cleared type can be told apart from one that was set.
	 */
	void unsetType();

	boolean isSetType();

	
	String getValue1();

	void setValue1(String value);

}
