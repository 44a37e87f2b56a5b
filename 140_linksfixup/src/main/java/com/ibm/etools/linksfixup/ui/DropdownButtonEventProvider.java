/*
 * Lets callers register and remove listeners for DropdownButton clicks.
 */
package com.ibm.etools.linksfixup.ui;

public interface DropdownButtonEventProvider {
  public void addDropdownButtonEventListener(DropdownButtonEventListener listener);
  public void removeDropdownButtonEventListener(DropdownButtonEventListener listener);
}
