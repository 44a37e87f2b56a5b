/*
 * Declares an EMF model object that holds one small icon, one large icon and an id string.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import org.eclipse.emf.ecore.EObject;

public interface IconType extends EObject
{
  SmallIconType getSmallIcon();

  void setSmallIcon(SmallIconType value);

  LargeIconType getLargeIcon();

  void setLargeIcon(LargeIconType value);

  String getId();

  void setId(String value);
}
