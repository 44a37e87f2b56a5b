/*
 * Edit parts that accept site drops report, for a given point and request type, their nearest drop
 * position as a direction, a distance and a flag saying no further ancestor needs to be searched.
 * Candidates are compared by distance alone.
 */
package com.ibm.etools.siteedit.site.edit.dnd;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;

public interface SiteDropTargetEditPart extends GraphicalEditPart {
	static class SiteTargetData {
		final int direction;
		final int distance;
		final boolean noMoreAncestor;

		public SiteTargetData(int direction, int distance,
				boolean noMoreAncestor) {
			this.direction = direction;
			this.distance = distance;
			this.noMoreAncestor = noMoreAncestor;
		}

		/**
		 * Only a strictly smaller distance wins, so a tie keeps the current candidate;
		 * NULL_TARGET_DATA, at Integer.MAX_VALUE, loses to every smaller distance.
		 */
		public boolean isBetterThan(SiteTargetData other) {
			if (distance < other.distance)
				return true;
			return false;
		}
	}

	// No direction, farthest possible distance.
	static final SiteDropTargetEditPart.SiteTargetData NULL_TARGET_DATA = new SiteDropTargetEditPart.SiteTargetData(
			-1, Integer.MAX_VALUE, false);

	public SiteDropTargetEditPart.SiteTargetData getNearestDropTarget(
			final Point pt, final String requestType);

}
