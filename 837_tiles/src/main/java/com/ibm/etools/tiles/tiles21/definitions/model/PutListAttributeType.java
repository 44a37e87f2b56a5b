/*
 * Declares an EMF model object with the same group map, child lists, id and role as the
 * add-list-attribute type, plus a name and two settings, cascade and inherit. Each of those two
 * settings has its own unset and is-set methods.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface PutListAttributeType extends EObject
{
  FeatureMap getGroup();

  EList<AddAttributeType> getAddAttribute();

  EList<ItemType> getItem();

  EList<BeanType> getBean();

  EList<AddListAttributeType> getAddListAttribute();

  CascadeType getCascade();

  void setCascade(CascadeType value);

  void unsetCascade();

  boolean isSetCascade();

  String getId();

  void setId(String value);

  InheritType getInherit();

  void setInherit(InheritType value);

  void unsetInherit();

  boolean isSetInherit();

  String getName();

  void setName(String value);

  String getRole();

  void setRole(String value);
}
