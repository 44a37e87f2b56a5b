package com.ibm.etools.webservice.discovery.ui;

import java.util.Map;

/**
 * An event used to send off a Map and its state.
 */
public class NavigationEvent {
  /**
   * These are bit flags meant to be combined with bitwise OR. The value 3 means both directions
   * are enabled, and 0 means neither is.
   */
  public static final int FORWARD_ENABLED = 1;
  public static final int BACKWARD_ENABLED = 2;

  /**
   * The state holds the OR of the flags above and is tested with bitwise AND, not with equality.
   */
  private int navigationState_ = 0;
  /**
   * This is the map of the page just navigated to. It may be null when null was pushed or
   * navigated to.
   */
  private Map currentPageMap_ = null;

  /**
   * Constructs a new NavigationEvent with the specified navigationState and current map.
   * 
   * @param navigationState
   *          The state of the navigation (e.g. BACKWARD_ENABLED, FORWARD_ENABLED).
   * @param currentPageMap
   *          The current page that the navigation has just became.
   */
  public NavigationEvent(int navigationState, Map currentPageMap){
    navigationState_ = navigationState;
    currentPageMap_ = currentPageMap;
  }

  /**
   * Returns the navigation state of this event. The state will be one of the defined constants.
   */
  public int getNavigationState(){
    return navigationState_;
  }

  /**
   * Returns the current map associated with this event.
   */
  public Map getCurrentPageMap(){
    return currentPageMap_;
  }
}
