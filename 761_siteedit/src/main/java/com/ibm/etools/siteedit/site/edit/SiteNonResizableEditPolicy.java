package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.editpolicies.NonResizableEditPolicy;
import com.ibm.etools.gef.handles.NonResizableHandleKit;
import com.ibm.etools.siteedit.site.model.SiteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Non-resizable policy with move handles only; the site model itself gets no selection handles.
 */
public class SiteNonResizableEditPolicy extends NonResizableEditPolicy {
/**
 * @see NonResizableEditPolicy#showSelection()
 */
protected void showSelection() {
	super.showSelection(); // input moving handles depending on directionaltiy
	// Handles are added first and then removed for a SiteModel host, so a site model shows no
	// selection.
	if ( getHost().getModel() instanceof SiteModel )  {
		// remove handles from SiteModel which has no object to operate
		hideSelection();
	}
}

	protected List createSelectionHandles() {
		List list = new ArrayList();
		// Only a move handle is created, so selected parts cannot be resized.
		NonResizableHandleKit.addMoveHandle(
			(GraphicalEditPart)getHost(), list
		);
		return list;
	}
}
