package com.ibm.etools.iseries.webtools.iwcl.proppage;

import org.eclipse.swt.graphics.Point;

/**
 * Event for text selection in a property part
 */
public class PropertyTextSelectionEvent extends PropertyEvent
{
  // Copyright notice.
  public static final String Copyright = "(C) Copyright Example Company 2002, 2006.  All Rights Reserved."; //$NON-NLS-1$

/**
 * Constructor
 */
public PropertyTextSelectionEvent(Object source, PropertyPart part, Point selection)
{
  // The selection point is not stored, so listeners cannot read it from this event.
  super(source, part);
}
}
