package com.ibm.etools.webservice.discovery.ui;

/**
 * The classes that implement this interface listen for navigation changes to enable/disable their own navigation
 * controls (back, forward, etc.).
 */
public interface NavigationListener {
  /**
   * The navigation was updated using a NavigationEvent.
   */
  public void navigationUpdate(NavigationEvent event);
}
