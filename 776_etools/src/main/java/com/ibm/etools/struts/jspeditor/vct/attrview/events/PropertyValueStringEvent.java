/*
 * Value event whose payload is a string value, held in a public field that is assigned from the
 * constructor.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.events;

import com.ibm.etools.struts.jspeditor.vct.attrview.parts.PropertyPart;

public class PropertyValueStringEvent extends PropertyValueEvent
{
 private static final long serialVersionUID = 1L;
 public String value;

 public PropertyValueStringEvent(Object source, PropertyPart part, String value)
 {
  super(source, part);
  this.value = value;
 }
}
