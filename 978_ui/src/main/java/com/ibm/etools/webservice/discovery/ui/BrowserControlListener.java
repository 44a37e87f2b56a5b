package com.ibm.etools.webservice.discovery.ui;

/**
 * Implementors of this interface will receive a BrowserEvent. This is usually some sort of container for the
 * browser pages.
 */
public interface BrowserControlListener {
  /**
   * Notifies listeners of a browser state change.
   * @param event The BrowserEvent that caused the change.
   */
  public void browserControlUpdate(BrowserEvent event);
}
