/*
 * EMF document root for the tiles definitions model. It offers one single-valued getter and setter
 * pair per top-level element type, from add-attribute through tiles-definitions. It also carries
 * the mixed content map and the namespace prefix and schema location maps that EMF's XML handling
 * reads and fills.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {
	
	/**
	 * Mixed feature map for the document's text and element content.
	 */
	FeatureMap getMixed();

	
	/**
	 * Namespace prefix to namespace URI entries.
	 */
	EMap<String, String> getXMLNSPrefixMap();

	
	/**
	 * Schema location entries keyed by namespace.
	 */
	EMap<String, String> getXSISchemaLocation();

	
	AddAttributeType getAddAttribute();

	void setAddAttribute(AddAttributeType value);

	
	AddListAttributeType getAddListAttribute();

	void setAddListAttribute(AddListAttributeType value);

	
	BeanType getBean();

	void setBean(BeanType value);

	
	DefinitionType getDefinition();

	void setDefinition(DefinitionType value);

	
	DescriptionType getDescription();

	void setDescription(DescriptionType value);

	
	DisplayNameType getDisplayName();

	void setDisplayName(DisplayNameType value);

	
	IconType getIcon();

	void setIcon(IconType value);

	
	ItemType getItem();

	void setItem(ItemType value);

	
	LargeIconType getLargeIcon();

	void setLargeIcon(LargeIconType value);

	
	PutAttributeType getPutAttribute();

	void setPutAttribute(PutAttributeType value);

	
	PutListAttributeType getPutListAttribute();

	void setPutListAttribute(PutListAttributeType value);

	
	SetPropertyType getSetProperty();

	void setSetProperty(SetPropertyType value);

	
	SmallIconType getSmallIcon();

	void setSmallIcon(SmallIconType value);

	
	TilesDefinitionsType getTilesDefinitions();

	void setTilesDefinitions(TilesDefinitionsType value);

}
