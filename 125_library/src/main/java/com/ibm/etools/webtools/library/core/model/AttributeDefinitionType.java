package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * The definition of one attribute of an element: name, type and description.
 */
public interface AttributeDefinitionType extends EObject {
	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	String getDescription();

	void setDescription(String value);
}
