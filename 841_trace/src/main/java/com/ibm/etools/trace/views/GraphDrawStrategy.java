package com.ibm.etools.trace.views;

/**
 * A strategy drawing a graph: its two axes may zoom apart (non-proportional zoom), and the canvas
 * is told when the graph's area changes.
 */
public abstract class GraphDrawStrategy extends StdDrawStrategy
{
	private boolean _nonPropZoom = false;

	/**
	 * Sets whether the graph zooms its vertical axis alone (true) or both axes alike (false).
	 */
	public void setNonPropZoom(boolean nonPropZoom)
	{
		_nonPropZoom = nonPropZoom;
	}

	public boolean isNonPropZoom()
	{
		return _nonPropZoom;
	}

	/**
	 * The graph's area (width, height) changed: the canvas fits its scroll bars to it again.
	 */
	protected void resetArea()
	{
		if (jcanvas() != null)
			jcanvas().updateScrollBars();
	}
}
