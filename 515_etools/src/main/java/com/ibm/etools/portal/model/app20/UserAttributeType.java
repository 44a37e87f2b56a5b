/*
 * Represents a user attribute entry: an id, a list of descriptions, and a single name object that
 * is replaced through setName.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object UserAttributeType of the JSRPortlet20 model.
 */
public interface UserAttributeType extends EObject {

	String getId();

	void setId(String value);

	EList<DescriptionType> getDescription();

	NameType getName();

	void setName(NameType value);
}
