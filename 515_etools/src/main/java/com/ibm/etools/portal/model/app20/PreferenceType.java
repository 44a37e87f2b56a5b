/*
 * Models one preference: an id, a name object, a list of value objects, and a read-only flag.
 * Besides get and set, the flag can be unset and tested for whether it was set.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object PreferenceType of the JSRPortlet20 model.
 */
public interface PreferenceType extends EObject {

	ReadOnlyType getReadOnly();

	void setReadOnly(ReadOnlyType value);

	void unsetReadOnly();

	boolean isSetReadOnly();

	String getId();

	void setId(String value);

	NameType getName();

	void setName(NameType value);

	EList<ValueType> getValue();
}
