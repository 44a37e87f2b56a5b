/*
 * Common parent of the value events; listeners receive it in valueChanged and look at its
 * subclasses for the payload.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.events;

import com.ibm.etools.struts.jspeditor.vct.attrview.parts.PropertyPart;

public class PropertyValueEvent extends PropertyEvent
{
 private static final long serialVersionUID = 1L;

 public PropertyValueEvent(Object source, PropertyPart part)
 {
  super(source, part);
 }
}
