package com.ibm.etools.systems.application.visual.editor.ui.figures;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;

/**
 * A figure that shows feedback states (none, hover, selected, associated source or target,
 * associated clear; see ISystemGraphicalEditorConstants.STATE_*).
 */
public interface IFeedbackFigure {

	/** The area the feedback is drawn in, or null for the figure's bounds. */
	public Rectangle getFeedbackFigureBounds();

	public String getFeedbackState();

	/** Sets the feedback state, caused by the given edit part (the figure's own, or a related one). */
	public void setFeedbackState(String state, EditPart sourceEditPart);
}
