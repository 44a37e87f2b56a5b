/*
 * Value event whose payload is an integer selection, held in a public field set at construction.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.events;

import com.ibm.etools.struts.jspeditor.vct.attrview.parts.PropertyPart;

public class PropertyValueSelectionEvent extends PropertyValueEvent
{
 private static final long serialVersionUID = 1L;
 public int selection;

 public PropertyValueSelectionEvent(Object source, PropertyPart part, int selection)
 {
  super(source, part);
  this.selection = selection;
 }
}
