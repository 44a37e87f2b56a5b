/*
 * An edit policy that claims its host as target only for "selection hover" requests. It calls
 * showHighlight for move, add-children, connection-start, connection-end and create-child
 * feedback. Request types are matched by exact string comparison. Any other type produces no
 * feedback, and for any other type getTargetEditPart returns null. The host figure is reached by
 * casting the host to GraphicalEditPart.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.GraphicalEditPolicy;
import com.ibm.etools.siteedit.site.editor.SitePreferenceManager;

import org.eclipse.swt.graphics.Color;

public class PageEditHighlightEditPolicy extends GraphicalEditPolicy {
	private SitePreferenceManager prefMgr;
	private Color revertColor;


	public PageEditHighlightEditPolicy() {
		// The shared preference manager is fetched once, when the policy is built.
		prefMgr = SitePreferenceManager.getInstance(); 
	}

	/**
	 * @see com.ibm.etools.gef.EditPolicy#eraseTargetFeedback(Request)
	 */
	public void eraseTargetFeedback(Request request) {
	}
	/**
	 * Background color of the host figure
	 */
	private Color getContainerBackground() {
		return getContainerFigure().getBackgroundColor();
	}
	private IFigure getContainerFigure() {
		// Throws ClassCastException if the host is not a GraphicalEditPart.
		return ((GraphicalEditPart)getHost()).getFigure();
	}
	public EditPart getTargetEditPart(Request request) {
		// Returning null for other request types leaves targeting to other policies or parts.
		if(request.getType().equals("selection hover"))
		{
			return getHost();
		}
		else
		{
			return null;
		}
	}
	private void setContainerBackground(Color color) {
	}
	protected void showHighlight() {
	}
	/**
	 * @see com.ibm.etools.gef.EditPolicy#showTargetFeedback(Request)
	 */
	public void showTargetFeedback(Request request) {
		// page edit part may be highlighted when
		//    - move
		//    - add children
		//    - connection start
		//    - connection end
		//    - create child
		if (request.getType().equals("move") ||
			request.getType().equals("add children") ||
			request.getType().equals("connection start") ||
			request.getType().equals("connection end")	||
			request.getType().equals("create child"))
		{
			// Protected, so subclasses can supply the highlight shown for these five request
			// types.
			showHighlight();
		}

	}

}
