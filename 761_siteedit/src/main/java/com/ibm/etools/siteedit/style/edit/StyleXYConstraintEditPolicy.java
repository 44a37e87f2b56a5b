/*
 * Selection policy for parts that can be moved but not resized: the only handle created is a move
 * handle around the host.
 */
package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.editpolicies.NonResizableEditPolicy;
import com.ibm.etools.gef.handles.ResizableHandleKit;

import java.util.ArrayList;
import java.util.List;

public class StyleXYConstraintEditPolicy extends NonResizableEditPolicy {

	/**
	 * @see com.ibm.etools.gef.editpolicies.SelectionHandlesEditPolicy#createSelectionHandles()
	 */
	protected List createSelectionHandles() {
		List list = new ArrayList();
		// The host must be a GraphicalEditPart for this cast to succeed.
		ResizableHandleKit.addMoveHandle((GraphicalEditPart)getHost(), list);
		return list;
	}

}
