// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.editpolicies): the selection policy of a
// child that can be moved but not resized. Showing the selection makes its handles (createSelectionHandles:
// by default one move handle round the host); hiding it drops them.
package com.ibm.etools.gef.editpolicies;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.handles.NonResizableHandleKit;

public class NonResizableEditPolicy extends GraphicalEditPolicy {
	private List handles;

	protected List createSelectionHandles() {
		List list = new ArrayList();
		NonResizableHandleKit.addMoveHandle((GraphicalEditPart) getHost(), list);
		return list;
	}

	protected void showSelection() {
		handles = createSelectionHandles();
	}

	protected void hideSelection() {
		handles = null;
	}

	/** The handles shown now; none while the host is not selected. */
	public List getHandles() {
		return handles == null ? new ArrayList() : handles;
	}
}
