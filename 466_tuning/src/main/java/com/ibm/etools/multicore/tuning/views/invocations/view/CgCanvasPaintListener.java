package com.ibm.etools.multicore.tuning.views.invocations.view;

import org.eclipse.swt.events.PaintEvent;

/**
 * Callback used to paint a graph canvas for the region given in the event.
 */
public interface CgCanvasPaintListener
{
	/**
	* Paints the canvas associated with this graph.
	* @param event A PaintEvent denoting the region that needs to be painted.
	*/
	public void paintCanvas
	(
		PaintEvent event
	);
}
