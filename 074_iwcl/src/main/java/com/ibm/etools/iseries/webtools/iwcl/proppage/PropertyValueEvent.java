package com.ibm.etools.iseries.webtools.iwcl.proppage;

/**
 * Base event for property values being changed
 */
public abstract class PropertyValueEvent extends PropertyEvent
{
  // Copyright notice.
  public static final String Copyright = "(C) Copyright Example Company 2002, 2006.  All Rights Reserved."; //$NON-NLS-1$

/**
 * Constructor
 */
public PropertyValueEvent(Object source, PropertyPart part)
{
  // Abstract, so listeners see only concrete kinds such as PropertyValueSelectionEvent.
  super(source, part);
}
}
