package com.ibm.etools.rpe.extension;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Written (in no part): an action a node edit contributor offers for a drop onto part of a target node
 * (AbstractNodeEditContributor#getSpecializedAction). While dragging, the design pane shows the action's
 * feedback message when the cursor is inside the action's applicable area of the target's bounds; a
 * drop there runs the action instead of inserting the dragged objects.
 * <p>
 * The applicable area is given by a code: {@link #AREA_NONE} (the subclass overrides
 * {@link #getApplicableArea(Rectangle)}), {@link #AREA_CENTER}, {@link #AREA_WHOLE},
 * {@link #AREA_ICON} (the leading icon place), or one of the edge bands {@link #AREA_LEFT},
 * {@link #AREA_RIGHT}, {@link #AREA_TOP}, {@link #AREA_BOTTOM}.
 */
public class SpecializedAction extends Action {

	public static final int AREA_NONE = 0;
	public static final int AREA_CENTER = 1;
	public static final int AREA_INSIDE = 2;
	public static final int AREA_WHOLE = 3;
	public static final int AREA_ICON = 4;
	public static final int AREA_LEFT = 5;
	public static final int AREA_RIGHT = 6;
	public static final int AREA_TOP = 7;
	public static final int AREA_BOTTOM = 8;

	/** Width of the icon place and of the edge bands, in pixels. */
	private static final int BAND = 36;

	/**
	 * Returned alone by a contributor to say that the dragged objects cannot be dropped on the target
	 * at all; it applies nowhere and does nothing.
	 */
	public static final SpecializedAction NO_ACTION = new SpecializedAction(AREA_NONE);

	private final int applicableArea;

	public SpecializedAction(int applicableArea) {
		this.applicableArea = applicableArea;
	}

	/** @return the area code given at construction */
	public int getApplicableAreaCode() {
		return applicableArea;
	}

	/**
	 * @param targetArea the bounds of the target node in the design pane
	 * @return the part of the target's bounds where a drop runs this action (empty for AREA_NONE)
	 */
	public Rectangle getApplicableArea(Rectangle targetArea) {
		int bandX = Math.min(BAND, targetArea.width / 2);
		int bandY = Math.min(BAND, targetArea.height / 2);
		switch (applicableArea) {
		case AREA_CENTER:
			return new Rectangle(targetArea.x + targetArea.width / 4, targetArea.y + targetArea.height / 4,
					targetArea.width / 2, targetArea.height / 2);
		case AREA_INSIDE:
			return new Rectangle(targetArea.x + bandX, targetArea.y + bandY, targetArea.width - 2 * bandX,
					targetArea.height - 2 * bandY);
		case AREA_WHOLE:
			return new Rectangle(targetArea.x, targetArea.y, targetArea.width, targetArea.height);
		case AREA_ICON:
		case AREA_LEFT:
			return new Rectangle(targetArea.x, targetArea.y, bandX, targetArea.height);
		case AREA_RIGHT:
			return new Rectangle(targetArea.x + targetArea.width - bandX, targetArea.y, bandX, targetArea.height);
		case AREA_TOP:
			return new Rectangle(targetArea.x, targetArea.y, targetArea.width, bandY);
		case AREA_BOTTOM:
			return new Rectangle(targetArea.x, targetArea.y + targetArea.height - bandY, targetArea.width, bandY);
		default:
			return new Rectangle(targetArea.x, targetArea.y, 0, 0);
		}
	}

	/** @return where the feedback message is drawn: the middle of the applicable area */
	public Point getCursorFeedbackLocation(Rectangle boundingBox) {
		Rectangle area = getApplicableArea(boundingBox);
		return new Point(area.x + area.width / 2, area.y + area.height / 2);
	}

	/** @return the message shown while the cursor is in the applicable area: the action's text */
	public String getFeedbackMessage() {
		return getText();
	}
}
