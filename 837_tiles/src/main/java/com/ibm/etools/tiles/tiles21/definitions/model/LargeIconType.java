/*
 * Declares an EMF model object carrying one string value and an id.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import org.eclipse.emf.ecore.EObject;

public interface LargeIconType extends EObject
{
  String getValue();

  void setValue(String value);

  String getId();

  void setId(String value);
}
