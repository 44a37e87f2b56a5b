/*
 * Declares the checks a PutListAttributeType validator must supply: one validate over the whole
 * object, plus one boolean check per feature that receives the group FeatureMap, a typed child
 * list or a String.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.validation;

import com.ibm.etools.tiles.tiles20.definitions.model.AddAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.AddListAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.BeanType;
import com.ibm.etools.tiles.tiles20.definitions.model.ItemType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A validator interface for {@link com.ibm.etools.tiles.tiles20.definitions.model.PutListAttributeType}.
 */
public interface PutListAttributeTypeValidator {
	boolean validate();

	/**
	 * Receives the group FeatureMap on its own, apart from the four typed child lists checked
	 * below.
	 */
	boolean validateGroup(FeatureMap value);
	boolean validateAddAttribute(EList<AddAttributeType> value);
	boolean validateItem(EList<ItemType> value);
	boolean validateBean(EList<BeanType> value);
	boolean validateAddListAttribute(EList<AddListAttributeType> value);
	boolean validateId(String value);
	/**
	 * Adds a name check that AddListAttributeTypeValidator lacks; the other checks match that
	 * interface one for one.
	 */
	boolean validateName(String value);
	boolean validateRole(String value);
}
