/*
 * EMF model object for a bean: classtype and id strings plus a contained list of set-property
 * children.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface BeanType extends EObject {
	
	EList<SetPropertyType> getSetProperty();

	
	String getClasstype();

	void setClasstype(String value);

	
	String getId();

	void setId(String value);

}
