/*
 * Value event whose payload is one boolean flag, set at construction and readable as a public
 * field.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.events;

import com.ibm.etools.struts.jspeditor.vct.attrview.parts.PropertyPart;

public class PropertyValueBooleanEvent extends PropertyValueEvent
{
 private static final long serialVersionUID = 1L;
 public boolean flag;

 public PropertyValueBooleanEvent(Object source, PropertyPart part, boolean flag)
 {
  super(source, part);
  this.flag = flag;
 }
}
