package com.ibm.etools.iseries.dds.tui.editparthelpers;

import com.ibm.etools.iseries.dds.tui.figures.FigureField;
import com.ibm.etools.tui.ui.editpolicies.TuiResizableEditPolicy;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

/**
 * Move and resize policy of the screen designer's elements (the primary drag policy the XY layout gives its
 * children). Its feedback figure shows where a dragged element goes; while something is dropped on a
 * field, the field's figure shows the drop-target highlight.
 */
public class SdEditPolicyResize extends TuiResizableEditPolicy {

	public void showTargetFeedback(Request request) {
		setFieldTargetFeedback(true);
	}

	public void eraseTargetFeedback(Request request) {
		setFieldTargetFeedback(false);
	}

	private void setFieldTargetFeedback(boolean bShow) {
		if (getHost() instanceof GraphicalEditPart && ((GraphicalEditPart) getHost()).getFigure() instanceof FigureField)
			((FigureField) ((GraphicalEditPart) getHost()).getFigure()).showTargetFeedback(bShow);
	}
}
