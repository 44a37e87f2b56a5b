package com.ibm.etools.systems.application.visual.editor.editpolicies;

import com.ibm.etools.systems.application.visual.editor.editparts.ICollapsableEditPart;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;

/**
 * The primary drag policy of a collapsable container: it is moved and resized as any shape, but
 * a collapsed container (which shows only its first entry) is not resized.
 */
public class CollapseShapeResizableEditPolicy extends ResizableEditPolicy {

	public boolean understandsRequest(Request request) {
		if (RequestConstants.REQ_RESIZE.equals(request.getType()) && isHostCollapsed())
			return false;
		return super.understandsRequest(request);
	}

	private boolean isHostCollapsed() {
		return getHost() instanceof ICollapsableEditPart && ((ICollapsableEditPart)getHost()).isCollapsed();
	}
}
