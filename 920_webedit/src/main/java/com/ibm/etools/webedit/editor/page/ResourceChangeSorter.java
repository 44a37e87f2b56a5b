/*
 * Orders the file changes that FileSynchronizer collected before they are applied. targetId turns
 * each ResourceChangeInfo into a location string. PageDesignerModelContainer.findMyLevel then
 * gives that string a level, searching from the container's top resource id. compare ranks two
 * changes first by that level and then by their kind flags, and the Sorter base class receives it
 * as its pairwise rule.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.sed.util.Sorter;

import org.eclipse.core.runtime.IPath;

class ResourceChangeSorter extends Sorter {
	private final PageDesignerModelContainer modelContainer;
	private final FileSynchronizer synchronizer;

	ResourceChangeSorter(FileSynchronizer synchronizer, PageDesignerModelContainer container) {
		super();
		this.synchronizer = synchronizer;
		this.modelContainer = container;
	}

	/**
	 * Picks the resource whose location identifies the change: the target for REMOVED, UPDATED or
	 * ADDED, and the source resource for any move, whether or not UPDATED is also set. Returns
	 * that location as a string, or null when the kind carries none of the four flags or no
	 * location was obtained.
	 */
	public Object targetId(FileSynchronizer.ResourceChangeInfo info) {
		int kind = info.getKind();
		IPath location = null;
		if ((kind & FileSynchronizer.REMOVED) != 0)
			location = ModelManagerUtil.getLocation(info.getTarget());
		else if ((kind & FileSynchronizer.MOVED) != 0 && (kind & FileSynchronizer.UPDATED) != 0)
			location = ModelManagerUtil.getLocation(info.getFrom());
		else if ((kind & FileSynchronizer.MOVED) != 0)
			location = ModelManagerUtil.getLocation(info.getFrom());
		else if ((kind & FileSynchronizer.UPDATED) != 0)
			location = ModelManagerUtil.getLocation(info.getTarget());
		else if ((kind & FileSynchronizer.ADDED) != 0)
			location = ModelManagerUtil.getLocation(info.getTarget());

		if (location != null)
			return location.toString();
		return null;
	}

	/**
	 * Returns true when the left change ranks ahead of the right one. For example, left REMOVED at
	 * level 2 against right UPDATED at level 1 gives true from the level test alone. At equal
	 * levels the order is REMOVED, then MOVED|UPDATED (9), then plain MOVED (1), then UPDATED (8),
	 * then ADDED (2).
	 */
	public boolean compare(Object objectLeft, Object objectRight) {
		////////////////////////////////
		// Algorithm:
		// 1. the operation of large-level element should be prior to the operation of small-level element.
		// 2. the operation of REMOVED should be prior to others.
		// 3. the operation of MOVED should be prior to UPDATED.
		////////////////////////////////

		if (objectLeft == objectRight)
			return false;

		int leftLevel, rightLevel;
		int leftKind, rightKind;
		Object leftId, rightId;

		// find level
		FileSynchronizer.ResourceChangeInfo l = (FileSynchronizer.ResourceChangeInfo) objectLeft;
		leftId = targetId(l);
		leftKind = l.getKind();
		leftLevel = modelContainer.findMyLevel(modelContainer.getTopResID(), leftId, 0);
		FileSynchronizer.ResourceChangeInfo r = (FileSynchronizer.ResourceChangeInfo) objectRight;
		rightId = targetId(r);
		rightKind = r.getKind();
		rightLevel = modelContainer.findMyLevel(modelContainer.getTopResID(), rightId, 0);

		// compare large-level and small-level
		if (leftLevel != -1 && rightLevel != -1) {
			if (leftLevel > rightLevel) {
				return true;
			} else if (leftLevel < rightLevel) {
				return false;
			}
		}

		// compare REMOVED
		if ((leftKind & FileSynchronizer.REMOVED) != 0)
			return true;
		else if ((rightKind & FileSynchronizer.REMOVED) != 0)
			return false;

		// compare MOVED
		if ((leftKind & FileSynchronizer.MOVED) != 0 && (leftKind & FileSynchronizer.UPDATED) != 0)
			return true;
		if ((rightKind & FileSynchronizer.MOVED) != 0 && (rightKind & FileSynchronizer.UPDATED) != 0)
			return false;
		if ((leftKind & FileSynchronizer.MOVED) != 0)
			return true;
		else if ((rightKind & FileSynchronizer.MOVED) != 0)
			return false;

		// compare UPDATED
		if ((leftKind & FileSynchronizer.UPDATED) != 0)
			return true;
		if ((rightKind & FileSynchronizer.UPDATED) != 0)
			return false;

		if ((leftKind & FileSynchronizer.ADDED) != 0)
			return true;
		if ((rightKind & FileSynchronizer.ADDED) != 0)
			return false;

		// otherwise not greater than.
		return false;
	}
}
