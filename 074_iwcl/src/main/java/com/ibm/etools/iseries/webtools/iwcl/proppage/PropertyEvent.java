package com.ibm.etools.iseries.webtools.iwcl.proppage;

import java.util.EventObject;

/**
 * Base event for the property parts: the source is the widget or UI event that raised it, and part
 * is the property part it concerns.
 */
public class PropertyEvent extends EventObject
{
  private static final long serialVersionUID = 1L;

  public PropertyPart part;

  public PropertyEvent(Object source, PropertyPart part)
  {
    super(source);
    this.part = part;
  }
}
