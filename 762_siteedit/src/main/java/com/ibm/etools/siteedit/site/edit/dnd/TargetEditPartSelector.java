/*
 * Picks the edit part that a drag over the site viewer should drop onto, and the direction of that
 * drop. updateTarget samples points around the cursor in growing rings. For each part hit, it
 * walks up the parent chain and asks every SiteDropTargetEditPart for its nearest drop target. It
 * keeps the best candidate and stores it in fields that getTarget and getDirection read back. A
 * result that is too far away is dropped, leaving no target.
 */
package com.ibm.etools.siteedit.site.edit.dnd;

import com.ibm.etools.siteedit.util.Logger;

import java.util.HashSet;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.osgi.util.NLS;

class TargetEditPartSelector {
	// DISTANCE : The range size to search drop targets.
	// STEP : step size between samples of a search
	// MAX_DISTANCE : a threshould for maximum dragging range
	private static int DISTANCE = 60;
	/**
	 * With DISTANCE 60 and STEP 20, the rings are at d = 0, 20 and 40 pixels from the cursor.
	 */
	private static int STEP = 20;
	private static int MAX_DISTANCE = 40;
	/**
	 * Scratch point shared by all instances and calls; each setLocation overwrites it, so it holds
	 * a useful value only right after it is set.
	 */
	private static Point POINT = new Point();

	private EditPart target;
	private int direction;

	public void updateTarget(EditPartViewer viewer, Point loc, String hint) {
		// initial result
		EditPart result = null;
		SiteDropTargetEditPart.SiteTargetData resultData = SiteDropTargetEditPart.NULL_TARGET_DATA;

		// excludeSet holds ancestors that a part asked to skip; handledSet keeps a part from being
		// asked twice when several samples hit it.
		HashSet excludeSet = new HashSet();
		HashSet handledSet = new HashSet();


		// forward loop ( from the nearest area to the distant area )
		for (int d = 0; d < DISTANCE; d += STEP) {
			// At d = 0 all four offsets are zero, so the first ring samples the cursor itself four
			// times.
			Dimension[] transrators = new Dimension[] {
					new Dimension(d, 0),
					new Dimension(-d, 0),
					new Dimension(0, d),
					new Dimension(0, -d),
			};
			for (int j = 0; j < transrators.length; j++) {
				EditPart tmp = viewer.findObjectAt(POINT.setLocation(loc).translate(transrators[j]));
				// Walks from the hit part up to the root; a continue below still advances to the
				// parent, so skipped parts do not end the walk.
				for ( ; tmp != null ; tmp = tmp.getParent()) {
					if (excludeSet.contains(tmp) || handledSet.contains(tmp))
						continue;
					if (tmp instanceof SiteDropTargetEditPart) {
						handledSet.add(tmp);
						SiteDropTargetEditPart p = (SiteDropTargetEditPart) tmp;
						// The distance is measured from the cursor itself, in the figure's
						// relative coordinates, not from the offset sample point.
						p.getFigure().translateToRelative(POINT.setLocation(loc));
						SiteDropTargetEditPart.SiteTargetData data = p.getNearestDropTarget(POINT, hint);
						// Rejected when the distance is negative, or when there is no direction
						// (-1) and the distance is positive.
						if ((data.direction == -1 && data.distance > 0) || data.distance < 0)
							continue; // Cannot drop
						if (data.isBetterThan(resultData)) {
							result = p;
							resultData = data;
						}
						if (data.noMoreAncestor) {
							// Ignore ancestors of this tmp
							for (EditPart t = tmp.getParent(); t != null ; t = t.getParent()) {
								excludeSet.add(t);
							}
						}
					}
				}
			}
		}

		// For example, a best distance of 45 clears the target, while 39 keeps it.
		if (resultData.distance >= MAX_DISTANCE ) {
			result = null;
		}

		target = result;
		// The direction is copied even when the target was cleared by the distance check.
		direction = resultData.direction;

		
		// trace
		if (_isTracing()) {
			StringBuffer sb = new StringBuffer();
			sb.append(NLS.bind("\n  Target edit part selector update (Site Designer). [point={0}, hint={1}]\n", loc, hint));
			sb.append(NLS.bind("    -> targe edit part = {0}\n", target));
			sb.append(NLS.bind("    -> targe direction = {0}, distance = {1}\n", new Integer(direction), new Integer(resultData.distance)));
			Logger.log(201, sb.toString());
		}
	}

	public EditPart getTarget() {
		return target;
	}

	public int getDirection() {
		return direction;
	}

	/**
	 * Only the target is cleared; getDirection keeps returning the last direction.
	 */
	public void deactivate() {
		target = null;
	}



	// ---------- trace
	private static final String TRACE_KEY = "editor/dnd/selector";
	static void _trace(String m) {
		Logger.trace(TRACE_KEY, m);
	}
	static boolean _isTracing() {
		return Logger.isTracing(TRACE_KEY);
	}
}
