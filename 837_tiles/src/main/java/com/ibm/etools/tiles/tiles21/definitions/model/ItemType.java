/*
 * Declares an EMF model object with seven string properties, including a second value field named
 * value1; here icon is a plain string, not an IconType object.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import org.eclipse.emf.ecore.EObject;

public interface ItemType extends EObject
{
  String getValue();

  void setValue(String value);

  String getClasstype();

  void setClasstype(String value);

  String getIcon();

  void setIcon(String value);

  String getId();

  void setId(String value);

  String getLink();

  void setLink(String value);

  String getTooltip();

  void setTooltip(String value);

  String getValue1();

  void setValue1(String value);
}
