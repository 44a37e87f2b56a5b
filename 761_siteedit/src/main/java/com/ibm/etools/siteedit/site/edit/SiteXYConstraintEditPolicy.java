/*
 * Selection policy for site figures: the selection handle list holds only the move handle that
 * ResizableHandleKit adds for the host.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.editpolicies.NonResizableEditPolicy;
import com.ibm.etools.gef.handles.ResizableHandleKit;

import java.util.ArrayList;
import java.util.List;

public class SiteXYConstraintEditPolicy extends NonResizableEditPolicy {

	protected List createSelectionHandles() {
		List list = new ArrayList();
		// The cast requires the host to be a GraphicalEditPart.
		ResizableHandleKit.addMoveHandle((GraphicalEditPart) getHost(), list);
		return list;
	}
}
