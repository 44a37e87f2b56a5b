/*
 * Declares the EMF factory for this model: one create method per model type plus access to the
 * package that describes them. The implementation constructors shown are protected, so callers go
 * through the shared eINSTANCE.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import com.ibm.etools.tiles.tiles21.definitions.model.impl.TilesConfig21FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface TilesConfig21Factory extends EFactory
{
  /**
   * Initialized once, when the interface is first initialized, from
   * TilesConfig21FactoryImpl.init().
   */
  TilesConfig21Factory eINSTANCE = TilesConfig21FactoryImpl.init();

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

  TilesConfig21Package getTilesConfig21Package();
}
