// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.handles): the handle on one side or corner
// of a selected edit part's figure by which the part is resized in that direction (a PositionConstants value).
package com.ibm.etools.gef.handles;

import com.ibm.etools.gef.GraphicalEditPart;

public class ResizeHandle {
	private final GraphicalEditPart owner;
	private final int direction;

	public ResizeHandle(GraphicalEditPart owner, int direction) {
		this.owner = owner;
		this.direction = direction;
	}

	public GraphicalEditPart getOwner() {
		return owner;
	}

	public int getDirection() {
		return direction;
	}
}
