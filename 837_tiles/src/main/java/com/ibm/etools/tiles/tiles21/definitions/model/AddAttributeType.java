/*
 * Declares an EMF model object that holds a list of nested definitions plus five string properties
 * (expression, id, role, type and value), each read and written through its own getter and setter.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface AddAttributeType extends EObject
{
  EList<DefinitionType> getDefinition();

  String getExpression();

  void setExpression(String value);

  String getId();

  void setId(String value);

  String getRole();

  void setRole(String value);

  String getType();

  void setType(String value);

  String getValue();

  void setValue(String value);
}
