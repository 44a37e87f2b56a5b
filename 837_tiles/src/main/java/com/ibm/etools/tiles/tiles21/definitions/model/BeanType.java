/*
 * Declares an EMF model object holding a list of set-property children plus classtype and id
 * strings.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface BeanType extends EObject
{
  EList<SetPropertyType> getSetProperty();

  String getClasstype();

  void setClasstype(String value);

  String getId();

  void setId(String value);
}
