package com.ibm.etools.fcb.tools;

import org.eclipse.gef.tools.MarqueeDragTracker;

/**
 * The drag tracker of the flow diagram's background: dragging draws a marquee and selects the nodes
 * inside it; a click on the background clears the selection.
 */
public class FCBMarqueeDragTracker extends MarqueeDragTracker {

	public FCBMarqueeDragTracker() {
		super();
	}
}
