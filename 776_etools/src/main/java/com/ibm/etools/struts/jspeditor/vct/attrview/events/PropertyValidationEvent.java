/*
 * Event sent to PropertyValidationListener for a property part; it adds nothing beyond the source
 * and part.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.events;

import com.ibm.etools.struts.jspeditor.vct.attrview.parts.PropertyPart;

public class PropertyValidationEvent extends PropertyEvent
{
 private static final long serialVersionUID = 1L;

 public PropertyValidationEvent(Object source, PropertyPart part)
 {
  super(source, part);
 }
}
