/*
 * Event for text selection within a property part; it passes only the source and part up to
 * PropertyEvent.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.events;

import com.ibm.etools.struts.jspeditor.vct.attrview.parts.PropertyPart;

import org.eclipse.swt.graphics.Point;

public class PropertyTextSelectionEvent extends PropertyEvent
{
 private static final long serialVersionUID = 1L;

 public PropertyTextSelectionEvent(Object source, PropertyPart part, Point selection)
 {
  super(source, part);
 }
}
