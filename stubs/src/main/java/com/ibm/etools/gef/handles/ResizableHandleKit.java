// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.handles): makes the selection handles of
// an edit part; addMoveHandle adds the handle by which the part is moved, addHandles that one and a resize
// handle on each side and corner.
package com.ibm.etools.gef.handles;

import java.util.List;

import com.ibm.etools.draw2d.PositionConstants;
import com.ibm.etools.gef.GraphicalEditPart;

public class ResizableHandleKit {
	public static void addMoveHandle(GraphicalEditPart owner, List handles) {
		handles.add(new MoveHandle(owner));
	}

	public static void addHandles(GraphicalEditPart owner, List handles) {
		addMoveHandle(owner, handles);
		int[] directions = { PositionConstants.EAST, PositionConstants.SOUTH_EAST, PositionConstants.SOUTH,
				PositionConstants.SOUTH_WEST, PositionConstants.WEST, PositionConstants.NORTH_WEST,
				PositionConstants.NORTH, PositionConstants.NORTH_EAST };
		for (int i = 0; i < directions.length; i++)
			handles.add(new ResizeHandle(owner, directions[i]));
	}
}
