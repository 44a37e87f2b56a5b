/*
 * EMF model of one named preference: read-only flag and id are plain strings, and its values form
 * a list that has no setter.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface PreferenceType extends EObject {
	String getReadOnly();

	void setReadOnly(String value);

	String getId();

	void setId(String value);

	NameType getName();

	void setName(NameType value);

	EList getValue();

} // PreferenceType
