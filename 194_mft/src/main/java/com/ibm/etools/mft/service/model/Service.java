package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Service': an integration service: its name, WSDL, port type, implementation, operations, error flows and files.
 *
 * @model
 */
public interface Service extends EObject {

	Errors getErrors();

	void setErrors(Errors value);

	String getImplementation();

	void setImplementation(String value);

	String getName();

	void setName(String value);

	Operations getOperations();

	void setOperations(Operations value);

	String getPortType();

	void setPortType(String value);

	ResourceFiles getResourceFiles();

	void setResourceFiles(ResourceFiles value);

	String getWsdlFileName();

	void setWsdlFileName(String value);
}
