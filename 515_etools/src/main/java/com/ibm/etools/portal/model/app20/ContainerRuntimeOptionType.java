package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object ContainerRuntimeOptionType of the JSRPortlet20 model.
 */
public interface ContainerRuntimeOptionType extends EObject {

	NameType getName();

	void setName(NameType value);

	EList<ValueType> getValue();
}
