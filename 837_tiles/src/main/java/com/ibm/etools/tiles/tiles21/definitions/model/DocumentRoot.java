/*
 * Declares the EMF document root for this model. It holds a mixed feature map, the
 * namespace-prefix and schema-location maps, and one getter and setter pair for each element type
 * of the model, from add-attribute to tiles-definitions, so one root object can hold any of them.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject
{
  FeatureMap getMixed();

  /**
   * Keyed by namespace prefix with the namespace as value, as in the xmlns declarations of an XML
   * document.
   */
  EMap<String, String> getXMLNSPrefixMap();

  /**
   * String pairs for the schema locations recorded on the root, as in the standard
   * xsi:schemaLocation attribute.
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
