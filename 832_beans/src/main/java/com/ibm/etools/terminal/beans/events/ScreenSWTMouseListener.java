package com.ibm.etools.terminal.beans.events;

import java.util.EventListener;

/** Receives the mouse events that the terminal screen refires (from its text area or its OIA). */
public interface ScreenSWTMouseListener extends EventListener {
	void mouseEvent(ScreenSWTMouseEvent event);
}
