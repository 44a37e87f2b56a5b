package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Operation': an operation of a service: its name, kind and flows.
 *
 * @model
 */
public interface Operation extends EObject {

	Flows getFlows();

	void setFlows(Flows value);

	String getName();

	void setName(String value);

	OperationType getType();

	void setType(OperationType value);

	void unsetType();

	boolean isSetType();
}
