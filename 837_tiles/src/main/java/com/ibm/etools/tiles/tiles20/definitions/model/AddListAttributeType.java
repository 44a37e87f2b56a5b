/*
 * EMF model object holding an ordered mix of add-attribute, item, bean and nested
 * add-list-attribute children, plus id and role.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface AddListAttributeType extends EObject {
	
	/**
	 * Backing feature map; the four typed lists below are views onto it.
	 */
	FeatureMap getGroup();

	
	EList<AddAttributeType> getAddAttribute();

	
	EList<ItemType> getItem();

	
	EList<BeanType> getBean();

	
	EList<AddListAttributeType> getAddListAttribute();

	
	String getId();

	void setId(String value);

	
	String getRole();

	void setRole(String value);

}
