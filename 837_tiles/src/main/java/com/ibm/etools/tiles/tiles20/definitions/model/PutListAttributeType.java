/*
 * EMF model object for a named list attribute: an ordered mix of add-attribute, item, bean and
 * add-list-attribute children, plus id, name and role.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface PutListAttributeType extends EObject {
	
	/**
	 * Backing feature map that keeps all four child kinds in one relative order.
	 */
	FeatureMap getGroup();

	
	EList<AddAttributeType> getAddAttribute();

	
	EList<ItemType> getItem();

	
	EList<BeanType> getBean();

	
	EList<AddListAttributeType> getAddListAttribute();

	
	String getId();

	void setId(String value);

	
	String getName();

	void setName(String value);

	
	String getRole();

	void setRole(String value);

}
