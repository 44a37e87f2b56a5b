package com.ibm.etools.sdo.jdbc.ui.internal;

/**
 * The implementation of the Property Dialog Attribute page should follow this interface
 * in order to refresh its custom attribute view.
 *
 */
public interface IAttributePage {

  /**
   * Called to redraw the custom attribute view after its data changes.
   */
  public void updateCustomAttributeView();
}
