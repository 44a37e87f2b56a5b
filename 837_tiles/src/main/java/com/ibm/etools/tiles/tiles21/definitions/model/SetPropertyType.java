/*
 * Declares an EMF model object naming a property and its value as strings, plus an id.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import org.eclipse.emf.ecore.EObject;

public interface SetPropertyType extends EObject
{
  String getId();

  void setId(String value);

  String getProperty();

  void setProperty(String value);

  String getValue();

  void setValue(String value);
}
