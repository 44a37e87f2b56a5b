/*
 * Base event for property-part notifications: it carries the event source plus the PropertyPart
 * concerned, in a public mutable field that subclasses build on.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.events;

import com.ibm.etools.struts.jspeditor.vct.attrview.parts.PropertyPart;

import java.util.EventObject;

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
