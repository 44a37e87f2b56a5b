/*
 * Declares an EMF model object with id and role strings and four child lists (add-attribute, item,
 * bean and nested add-list-attribute) alongside a group feature map; in the implementation each
 * list is a view onto that one map.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface AddListAttributeType extends EObject
{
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
