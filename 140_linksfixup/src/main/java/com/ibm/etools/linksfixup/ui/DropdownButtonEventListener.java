/*
 * Receives a DropdownButton click; the event's source is that button.
 */
package com.ibm.etools.linksfixup.ui;

import java.util.EventObject;

public interface DropdownButtonEventListener {
    public void dropdownButtonSelected(EventObject event);
}
