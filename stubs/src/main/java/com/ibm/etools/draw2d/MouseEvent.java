// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a mouse event on a figure, with
// its location, button and modifier state.
package com.ibm.etools.draw2d;

public class MouseEvent {
	public final int x, y, button, stateMask;
	public final IFigure source;

	public MouseEvent(IFigure source, int x, int y, int button, int stateMask) {
		this.source = source;
		this.x = x;
		this.y = y;
		this.button = button;
		this.stateMask = stateMask;
	}
}
