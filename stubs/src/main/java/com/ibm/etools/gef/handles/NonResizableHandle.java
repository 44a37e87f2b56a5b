// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.handles): the handle drawn round a selected
// edit part that can be moved but not resized (a move handle with no resize handles beside it).
package com.ibm.etools.gef.handles;

import com.ibm.etools.gef.GraphicalEditPart;

public class NonResizableHandle extends MoveHandle {
	public NonResizableHandle(GraphicalEditPart owner) {
		super(owner);
	}
}
