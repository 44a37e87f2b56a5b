package com.ibm.etools.iseries.webtools.iwcl.proppage;

import java.util.EventListener;

/**
 * Listens for property validation
 */
public interface PropertyValidationListener extends EventListener
{
  // Copyright notice.
  String Copyright = "(C) Copyright Example Company 2002, 2006.  All Rights Reserved."; //$NON-NLS-1$


  /**
  * Sent when the value of a component changes.
  * @param event the information associated with the event
  */
  void valueChanged(PropertyValidationEvent event);
}
