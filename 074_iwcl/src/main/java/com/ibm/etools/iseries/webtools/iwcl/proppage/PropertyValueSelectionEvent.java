package com.ibm.etools.iseries.webtools.iwcl.proppage;

/**
 * Event for a property value selection
 */
public class PropertyValueSelectionEvent extends PropertyValueEvent
{
  // Copyright notice.
  public static final String Copyright = "(C) Copyright Example Company 2002, 2006.  All Rights Reserved."; //$NON-NLS-1$

  // The index of the selected control
  public int selection;

/**
 * Constructor
 */
public PropertyValueSelectionEvent(Object source, PropertyPart part, int selection)
{
  super(source, part);
  // A public mutable field that a listener can read or change directly; no range check is made.
  this.selection = selection;
}
}
