/*
 * Declares the checks a DocumentRoot validator must supply: one validate over the whole root,
 * checks for its mixed content and its two string maps, and one check for each model element that
 * the root can hold. Each check returns a boolean for the proposed value it is given, and the
 * interface leaves the meaning of a valid value to its implementations.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.validation;

import com.ibm.etools.tiles.tiles20.definitions.model.AddAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.AddListAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.BeanType;
import com.ibm.etools.tiles.tiles20.definitions.model.DefinitionType;
import com.ibm.etools.tiles.tiles20.definitions.model.DescriptionType;
import com.ibm.etools.tiles.tiles20.definitions.model.DisplayNameType;
import com.ibm.etools.tiles.tiles20.definitions.model.IconType;
import com.ibm.etools.tiles.tiles20.definitions.model.ItemType;
import com.ibm.etools.tiles.tiles20.definitions.model.LargeIconType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutListAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.SetPropertyType;
import com.ibm.etools.tiles.tiles20.definitions.model.SmallIconType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesDefinitionsType;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A validator interface for {@link com.ibm.etools.tiles.tiles20.definitions.model.DocumentRoot}.
 */
public interface DocumentRootValidator {
	boolean validate();

	/**
	 * Receives the root's mixed content as a single FeatureMap rather than as separate typed
	 * lists.
	 */
	boolean validateMixed(FeatureMap value);
	/**
	 * This map and the schema-location map below both pair String keys with String values; the
	 * interface does not say what makes an entry valid.
	 */
	boolean validateXMLNSPrefixMap(EMap<String, String> value);
	boolean validateXSISchemaLocation(EMap<String, String> value);
	/**
	 * From here on each check takes one element of a single model type, covering each of the
	 * fourteen types dispatched by TilesConfig20Switch other than DocumentRoot itself.
	 */
	boolean validateAddAttribute(AddAttributeType value);
	boolean validateAddListAttribute(AddListAttributeType value);
	boolean validateBean(BeanType value);
	boolean validateDefinition(DefinitionType value);
	boolean validateDescription(DescriptionType value);
	boolean validateDisplayName(DisplayNameType value);
	boolean validateIcon(IconType value);
	boolean validateItem(ItemType value);
	boolean validateLargeIcon(LargeIconType value);
	boolean validatePutAttribute(PutAttributeType value);
	boolean validatePutListAttribute(PutListAttributeType value);
	boolean validateSetProperty(SetPropertyType value);
	boolean validateSmallIcon(SmallIconType value);
	/**
	 * Tiles definitions is checked as one element here, while the TilesDefinitionsType validator
	 * checks its definitions as a list.
	 */
	boolean validateTilesDefinitions(TilesDefinitionsType value);
}
