// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.handles): makes the selection handles of
// an edit part; addMoveHandle adds the handle by which the part is moved.
package com.ibm.etools.gef.handles;

import java.util.List;

import com.ibm.etools.gef.GraphicalEditPart;

public class ResizableHandleKit {
	public static void addMoveHandle(GraphicalEditPart owner, List handles) {
		handles.add(new MoveHandle(owner));
	}
}
