package com.ibm.etools.iseries.webtools.iwcl.proppage;

/**
 * Event for property values being validated
 */
public class PropertyValidationEvent extends PropertyEvent
{
  // Copyright notice.
  public static final String Copyright = "(C) Copyright Example Company 2002, 2006.  All Rights Reserved."; //$NON-NLS-1$

/**
 * Constructor
 */
public PropertyValidationEvent(Object source, PropertyPart part)
{
  // Raised both by focused text edits and by update(), which passes an empty SWT Event as the
  // source.
  super(source, part);
}
}
