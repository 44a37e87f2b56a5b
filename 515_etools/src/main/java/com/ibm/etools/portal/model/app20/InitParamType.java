/*
 * Declares a model object pairing a NameType with a ValueType as one init parameter, with an id
 * and a list of descriptions.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object InitParamType of the JSRPortlet20 model.
 */
public interface InitParamType extends EObject {

	String getId();

	void setId(String value);

	EList<DescriptionType> getDescription();

	NameType getName();

	void setName(NameType value);

	ValueType getValue();

	void setValue(ValueType value);
}
