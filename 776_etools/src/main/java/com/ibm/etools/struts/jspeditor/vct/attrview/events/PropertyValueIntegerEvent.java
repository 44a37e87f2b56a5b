/*
 * Value event carrying an integer plus a suffix selection index. The three-argument constructor
 * delegates with -1 for the suffix, so -1 marks that no suffix was chosen.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.events;

import com.ibm.etools.struts.jspeditor.vct.attrview.parts.PropertyPart;

public class PropertyValueIntegerEvent extends PropertyValueEvent
{
 private static final long serialVersionUID = 1L;
 public int integer;
 public int suffixSelection;

 public PropertyValueIntegerEvent(Object source, PropertyPart part, int integer)
 {
  this(source, part, integer, -1);
 }

 public PropertyValueIntegerEvent(Object source, PropertyPart part, int integer, int suffixSelection)
 {
  super(source, part);
  this.integer = integer;
  this.suffixSelection = suffixSelection;
 }
}
