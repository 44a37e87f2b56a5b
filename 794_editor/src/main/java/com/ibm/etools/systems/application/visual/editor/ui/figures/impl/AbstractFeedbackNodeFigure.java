/*
 * A node figure with a default size of 40 by 40 that paints itself by feedback state. A
 * FeedbackStateManager keeps the state, and every setFeedbackState repaints the figure. Subclasses
 * read getFeedbackState while painting and take the highlight colours for associated sources and
 * targets from the editor's shared utilities.
 */
package com.ibm.etools.systems.application.visual.editor.ui.figures.impl;

import com.ibm.etools.systems.application.visual.editor.ui.figures.IFeedbackFigure;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.swt.graphics.Color;

/**
 * The figure of an artifact's node: it knows its edit part and map mode, and keeps the feedback
 * state it is painted in.
 */
public abstract class AbstractFeedbackNodeFigure extends DefaultSizeNodeFigure implements IFeedbackFigure {

	protected IMapMode mapMode;
	protected IGraphicalEditPart editPart;
	protected FeedbackStateManager feedbackStateManager = new FeedbackStateManager();

	public AbstractFeedbackNodeFigure(IMapMode mapMode, IGraphicalEditPart editPart) {
		super(40, 40);
		// A null map mode is replaced by MapModeUtil's current one, so subclasses can use mapMode
		// without a null check. The edit part is kept as given, even when it is null.
		this.mapMode = mapMode != null ? mapMode : MapModeUtil.getMapMode();
		this.editPart = editPart;
	}

	public Rectangle getFeedbackFigureBounds() {
		// A copy, so a caller that moves or resizes the returned rectangle leaves the figure's own
		// bounds unchanged.
		return getBounds().getCopy();
	}

	public String getFeedbackState() {
		return feedbackStateManager.getFeedbackState();
	}

	public void setFeedbackState(String state, EditPart sourceEditPart) {
		feedbackStateManager.setFeedbackState(state, sourceEditPart);
		// The repaint has to come after the state change, so that the next paint reads the new
		// state.
		repaint();
	}

	protected Color getAssociatedSourceColor() {
		return SystemGraphicalEditorUtils.getInstance().getInComingHighLightColor();
	}

	protected Color getAssociatedTargetColor() {
		return SystemGraphicalEditorUtils.getInstance().getOutgoingHighLightColor();
	}
}
