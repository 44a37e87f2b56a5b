package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Flow': a message flow that implements part of an operation: its location, name and role.
 *
 * @model
 */
public interface Flow extends EObject {

	String getLocation();

	void setLocation(String value);

	String getName();

	void setName(String value);

	FlowType getType();

	void setType(FlowType value);

	void unsetType();

	boolean isSetType();
}
