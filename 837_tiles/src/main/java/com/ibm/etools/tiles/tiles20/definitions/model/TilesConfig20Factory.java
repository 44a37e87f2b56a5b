/*
 * EMF factory that creates an empty instance of each model type in this package, the document root
 * included. It also exposes the package metadata that those instances describe.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import com.ibm.etools.tiles.tiles20.definitions.model.impl.TilesConfig20FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface TilesConfig20Factory extends EFactory {
	
	/**
	 * Shared singleton built by TilesConfig20FactoryImpl.init() when this interface initialises;
	 * use it to get instances, since constructors such as AddListAttributeTypeImpl's are
	 * protected.
	 */
	TilesConfig20Factory eINSTANCE = TilesConfig20FactoryImpl.init();

	
	AddAttributeType createAddAttributeType();

	
	AddListAttributeType createAddListAttributeType();

	
	BeanType createBeanType();

	
	DefinitionType createDefinitionType();

	
	DescriptionType createDescriptionType();

	
	DisplayNameType createDisplayNameType();

	
	DocumentRoot createDocumentRoot();

	
	IconType createIconType();

	
	ItemType createItemType();

	
	LargeIconType createLargeIconType();

	
	PutAttributeType createPutAttributeType();

	
	PutListAttributeType createPutListAttributeType();

	
	SetPropertyType createSetPropertyType();

	
	SmallIconType createSmallIconType();

	
	TilesDefinitionsType createTilesDefinitionsType();

	
	TilesConfig20Package getTilesConfig20Package();

}
