/*
 * Declares an EMF model object like the add-attribute type but with a name and a cascade setting.
 * Cascade also has unset and is-set methods, the only such pair in this type.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface PutAttributeType extends EObject
{
  EList<DefinitionType> getDefinition();

  CascadeType1 getCascade();

  void setCascade(CascadeType1 value);

  void unsetCascade();

  boolean isSetCascade();

  String getExpression();

  void setExpression(String value);

  String getId();

  void setId(String value);

  String getName();

  void setName(String value);

  String getRole();

  void setRole(String value);

  String getType();

  void setType(String value);

  String getValue();

  void setValue(String value);
}
