package com.ibm.etools.webservice.discovery.ui;

import java.util.Map;
import java.util.Stack;
import java.util.Vector;

/**
 * This class provides a navigation infrastructure with Stacks. The stacks hold maps of information that describe the
 * location where the container was.
 */
public class NavigationHelper {
  /**
   * The top of each stack is the nearest page in that direction. Maps are stored by reference, not
   * copied.
   */
  protected Stack backwardStack = new Stack();
  protected Stack forwardStack = new Stack();
  protected Vector listeners = new Vector();

  /**
   * Returns the top of the forward stack without modifying it, or null if nothing is on the forward stack.
   */
  public Map peekNavigationForward(){
    Map map = null;

    if (!forwardStack.isEmpty()){
      map = (Map) forwardStack.peek();
    }

    return map;
  }

  /**
   * Returns the top of the back stack without modifying it, or null if nothing is on the back stack.
   */
  public Map peekNavigationBack(){
    Map map = null;

    if (!backwardStack.isEmpty()){
      map = (Map) backwardStack.peek();
    }

    return map;
  }

  /**
   * Pops off the top of the forward navigation stack.
   */
  public void popNavigationForward(){
    if (!forwardStack.isEmpty()){
      forwardStack.pop();
    }
  }

  /**
   * Pops off the top of the back navigation stack.
   */
  public void popNavigationBack(){
    if (!backwardStack.isEmpty()){
      backwardStack.pop();
    }
  }

  /**
   * Pushes a new navigation map onto the backward stack. Useful if you need to push your own maps. This will also clear the
   * forward stack
   * 
   * @param sendNotification Sends the notifications if true.
   */
  public void pushNavigation(Map map, boolean sendNotification){
    backwardStack.push(map);
    // Any new navigation discards the forward history, as a browser does.
    forwardStack.clear();

    if (sendNotification){
      notifyListeners(map);
    }
  }

  /**
   * Swaps to a new map and pushes the old map onto the back stack. The forward stack will be cleared!
   */
  public void navigateTo(Map oldMap, Map newMap){
    // The old map goes onto the back stack and the new map is only sent to listeners, not stored.
    // The caller keeps hold of the current map.
    backwardStack.push(oldMap);
    forwardStack.clear();

    notifyListeners(newMap);
  }

  /**
   * Navigates backward, popping the old page from the back stack and pushing the old page on the forward stack.
   * 
   * @param oldMap
   *          The current map.
   * @return The new map.
   */
  public Map navigateBack(Map oldMap){
    // pop throws EmptyStackException when the back stack is empty, so check canNavigateBack first.
    Map map = (Map) backwardStack.pop();

    forwardStack.push(oldMap);

    // Listeners are notified after both stacks change, so the flags they receive reflect the state
    // after the move.
    notifyListeners(map);

    return map;
  }

  /**
   * Navigates forward, popping the old page from the front stack and pushing the old page on the back stack.
   * 
   * @param oldMap
   *          The current map.
   * @return The new map.
   */
  public Map navigateForward(Map oldMap){
    // pop throws EmptyStackException when the forward stack is empty, so check canNavigateForward
    // first.
    Map map = (Map) forwardStack.pop();

    backwardStack.push(oldMap);

    notifyListeners(map);

    return map;
  }

  /**
   * Returns true if the back stack has something to pop off of it.
   */
  public boolean canNavigateBack(){
    return !backwardStack.isEmpty();
  }

  /**
   * Returns true if the forward stack has something to pop off of it.
   */
  public boolean canNavigateForward(){
    return !forwardStack.isEmpty();
  }

  /**
   * Adds a NavigationListener to the internal list. This means that the listener will get notified of all navigation
   * changes.
   */
  public void addNavigationListener(NavigationListener listener){
    listeners.add(listener);
  }

  /**
   * Notifies all of the registered NavigationListeners with a NavigationEvent
   */
  public void notifyListeners(Map newMap){
    // The flags are computed from the stacks at notification time. For example, one back entry and
    // no forward entries gives BACKWARD_ENABLED, which is 2.
    int navigationState = 0;

    if (canNavigateBack()){
      navigationState = navigationState | NavigationEvent.BACKWARD_ENABLED;
    }

    if (canNavigateForward()){
      navigationState = navigationState | NavigationEvent.FORWARD_ENABLED;
    }

    NavigationEvent event = new NavigationEvent(navigationState, newMap);

    for (int i = 0; i < listeners.size(); i++){
      ((NavigationListener) listeners.elementAt(i)).navigationUpdate(event);
    }
  }
}
