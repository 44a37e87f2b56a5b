package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.rpe.internal.ui.DesignPaneController;

/**
 * The drop in progress: the design pane controller it goes to and the feedback (target node and insertion
 * position) it was made with. A palette action run by the drop reads both (see PaletteDOMAction); a drop
 * handler sets them before it runs the action and clears them afterwards.
 */
public class CurrentDropData {

	private static DesignPaneController controller;

	private static DragOverFeedback dragOverFeedback;

	private CurrentDropData() {
	}

	public static DesignPaneController getController() {
		return controller;
	}

	public static void setController(DesignPaneController newController) {
		controller = newController;
	}

	/** @return the feedback of the drop in progress, or null when the action did not come from a drop */
	public static DragOverFeedback getDragOverFeedback() {
		return dragOverFeedback;
	}

	public static void setDragOverFeedback(DragOverFeedback feedback) {
		dragOverFeedback = feedback;
	}

	/** Forgets the controller and feedback once the drop is done. */
	public static void clear() {
		controller = null;
		dragOverFeedback = null;
	}
}
