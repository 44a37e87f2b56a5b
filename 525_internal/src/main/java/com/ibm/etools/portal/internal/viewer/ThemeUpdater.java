package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.portal.internal.model.topology.NavigationElement;

/**
 * The interface through which some clients can get notified on when there is a
 * new Theme to be updated.
 */
public interface ThemeUpdater {

  /**
   * Indicates whether a new theme is ready to be updated on the viewer.
   * 
   * @param navElement
   *          the navigation element that will be used to update the theme
   * @return if a new theme is to be updated on the viewer
   */
  public boolean updateTheme(NavigationElement navElement);

}
