package com.ibm.etools.portal.internal.model.base;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A named parameter with a list of string values.
 */
public interface Parameter extends EObject {
	EList getValue();

	String getName();

	void setName(String value);
}
