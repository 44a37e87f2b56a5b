package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * An attribute (name and value) set on an element when it is dropped.
 */
public interface DropAttributeType extends EObject {
	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);
}
