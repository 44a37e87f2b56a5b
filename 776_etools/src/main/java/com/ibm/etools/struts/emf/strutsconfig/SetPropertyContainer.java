/*
 * Base EMF model for elements that carry an unsettable class name and a list of SetProperty
 * entries, edited through the returned EList.
 */
package com.ibm.etools.struts.emf.strutsconfig;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @model 
 */
public interface SetPropertyContainer extends EObject {

	String getClassName();

	EList<SetProperty> getSetProperties();

	boolean isSetClassName();

	void setClassName(String value);

	void unsetClassName();

}
