// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.handles): the handle drawn round a selected
// edit part's figure by which the part is dragged.
package com.ibm.etools.gef.handles;

import com.ibm.etools.gef.GraphicalEditPart;

public class MoveHandle {
	private final GraphicalEditPart owner;

	public MoveHandle(GraphicalEditPart owner) {
		this.owner = owner;
	}

	public GraphicalEditPart getOwner() {
		return owner;
	}
}
