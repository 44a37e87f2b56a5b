package com.ibm.etools.iseries.webtools.iwcl.proppage;

import java.util.EventListener;

/**
 * Listens for property value focus
 */
public interface PropertyValueListener extends EventListener
{
  // Copyright notice.
  String Copyright = "(C) Copyright Example Company 2002, 2006.  All Rights Reserved."; //$NON-NLS-1$

  /**
  * Sent when the value of a component is gained to show help.
  * @param event the information associated with the event
  */
  void focusGained(PropertyEvent event);
  /**
  * Sent when the value of a component is lost to hide help.
  * @param event the information associated with the event
  */
  void focusLost(PropertyEvent event);
   /**
    * Sent when the text of a component is selected.
    * @param event the information associated with the event
    */
    void textSelected(PropertyTextSelectionEvent event);
  /**
  * Sent when the value of a component changes.
  * @param event the information associated with the event
  */
  void valueChanged(PropertyValueEvent event);
}
