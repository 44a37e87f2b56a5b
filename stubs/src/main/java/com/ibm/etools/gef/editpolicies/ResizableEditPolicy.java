// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.editpolicies): the selection policy of a
// child that can be moved and resized. Its selection handles are the move handle and a resize handle on
// each side and corner; initialize is the hook subclasses extend to set themselves up on their host, and
// showSourceFeedback shows the drag feedback of a move or resize (this stand-in has no feedback layer, so
// there is nothing to draw).
package com.ibm.etools.gef.editpolicies;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.handles.ResizableHandleKit;

public class ResizableEditPolicy extends NonResizableEditPolicy {

	protected List createSelectionHandles() {
		List list = new ArrayList();
		ResizableHandleKit.addHandles((GraphicalEditPart) getHost(), list);
		return list;
	}

	protected void initialize() {
	}

	public void showSourceFeedback(Request request) {
	}
}
