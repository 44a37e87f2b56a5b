package com.ibm.etools.systems.application.visual.editor.ui.figures.impl;

import com.ibm.etools.systems.application.visual.editor.ISystemGraphicalEditorConstants;

import org.eclipse.gef.EditPart;

/**
 * Keeps a figure's feedback state. An associated state (the figure is the source or target of a
 * selected element's relation) outlasts a hover: hovering over an associated figure keeps the
 * associated state to restore when the hover ends (the state goes back to none); an
 * associated-clear state drops it.
 */
public class FeedbackStateManager {

	private String feedbackState = ISystemGraphicalEditorConstants.STATE_NONE;
	private String restoreState = null;
	private EditPart sourceEditPart = null;

	public String getFeedbackState() {
		return feedbackState;
	}

	public EditPart getSourceEditPart() {
		return sourceEditPart;
	}

	public void setFeedbackState(String state, EditPart source) {
		if (state == null)
			state = ISystemGraphicalEditorConstants.STATE_NONE;
		if (isAssociated(feedbackState) && !isAssociated(state)
				&& !ISystemGraphicalEditorConstants.STATE_ASSOCIATED_CLEAR.equals(state)) {
			restoreState = feedbackState;
		}
		if (ISystemGraphicalEditorConstants.STATE_ASSOCIATED_CLEAR.equals(state) || isAssociated(state)) {
			restoreState = null;
		}
		feedbackState = state;
		sourceEditPart = source;
	}

	private static boolean isAssociated(String state) {
		return ISystemGraphicalEditorConstants.STATE_ASSOCIATED_SOURCE.equals(state)
				|| ISystemGraphicalEditorConstants.STATE_ASSOCIATED_TARGET.equals(state);
	}

	/** Whether a state waits to be restored once the current one ends. */
	public boolean hasRestoredState() {
		return restoreState != null;
	}

	public String getRestoreFeedbackState() {
		return restoreState;
	}

	/** Goes back to the state kept to restore. */
	public void restoreState() {
		if (restoreState != null) {
			feedbackState = restoreState;
			restoreState = null;
		}
	}
}
