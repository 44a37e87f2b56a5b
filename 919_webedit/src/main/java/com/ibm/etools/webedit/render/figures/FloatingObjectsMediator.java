/*
 * Tracks the left and right floating blocks of one container figure. A new float waits in a
 * pending list until attachPendingObjectsTo moves it to a line box's y and files it under that
 * line, so translateWithLine can later move it with the line. getLeftXFor and getRightXFor narrow
 * the horizontal space free at a given y, also asking any child mediators of nested containers.
 * getClearedY uses the clear mode to push a top position below the floats.
 */
package com.ibm.etools.webedit.render.figures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;

class FloatingObjectsMediator implements Cloneable {

	private IFigure containerFigure = null;
	
	// 12345678 means no clear mode is active
	private int clearMode = 12345678;
	
	/**
	 * Every float ever added stays in these two lists, while pendingObjects holds only the ones
	 * not yet attached to a line and may hold null entries.
	 */
	private List leftAttachedObjects = new ArrayList();
	private List rightAttachedObjects = new ArrayList();
	private List pendingObjects = new ArrayList();
	/**
	 * Scratch list that getAllObjects rebuilds and returns on each call, so callers all share one
	 * instance whose contents change on the next call.
	 */
	private List allObjects = new ArrayList();
	
	/**
	 * Maps a LineBox to the list of floats attached at that line.
	 */
	private Map mapLineToObjects = new HashMap(89);
	
	private FloatingObjectsMediator parent = null;
	/**
	 * Created on the first addChildMediator call; null means the mediator has no nested mediators.
	 */
	private List children = null;
	
	public FloatingObjectsMediator(IFigure container) {
		super();
		containerFigure = container;
	}
	
	/**
	 * Object.clone copies fields shallowly, so the copy shares its lists, map, parent and children
	 * with this mediator.
	 */
	public Object clone() {
		FloatingObjectsMediator mediator = null;
		try {
			mediator = (FloatingObjectsMediator)super.clone();
		} catch (CloneNotSupportedException e) {
			// continue
		}
		return mediator;
	}

	public final void setParentMediator(FloatingObjectsMediator parent) {
		this.parent = parent;
	}
	
	public final FloatingObjectsMediator getParentMediator() {
		return this.parent;
	}
	
	public final void addChildMediator(FloatingObjectsMediator child) {
		if (children == null) children = new ArrayList();
		children.add(child);
	}
	
	public final void removeChildMediator(FloatingObjectsMediator child) {
		if (children != null) {
			children.remove(child);
		}
	}
	
	public final IFigure getContainer() {
		return this.containerFigure;
	}
	
	/**
	 * The block goes into the pending list even when null, but into the left list only when
	 * non-null.
	 */
	public final void addLeftFloatingObjectTo(BlockInfo binfo) {
		pendingObjects.add(binfo);
		if (binfo != null) {
			leftAttachedObjects.add(binfo);
		}
		
	}
	
	public final void addRightFloatingObjectTo(BlockInfo binfo) {
		pendingObjects.add(binfo);
		if (binfo != null) {
			rightAttachedObjects.add(binfo);
		}
	}
	
	/**
	 * Left floats come first, then right floats.
	 */
	public final List getAllObjects() {
		allObjects.clear();
		allObjects.addAll(leftAttachedObjects);
		allObjects.addAll(rightAttachedObjects);
		return allObjects;
	}
	
	public final boolean hasFloatingObjects() {
		return ((leftAttachedObjects != null)&&(leftAttachedObjects.size() > 0)) ||
			   ((rightAttachedObjects != null)&&(rightAttachedObjects.size() > 0));
	}
	
	public final boolean hasPendingObject() {
		return (pendingObjects!=null) && (pendingObjects.size() > 0); 
	}
	
	public final void attachPendingObjectsTo(LineBox line) {
		if (line == null) return;

		int nn = pendingObjects.size();
		if (nn <= 0) return;
		
		for(int j = 0; j < nn; j++) {
			// 'left relative position
			BlockInfo binfo = (BlockInfo)pendingObjects.get(j);
			// Moves the block so its top meets the line's top: a block at y=40 on a line at y=100
			// is translated by 60.
			if (binfo != null) {
				// need translation of line
				binfo.translateRecursive(0, line.y - binfo.y);
			}
		}
		
		List objArr = null;
		try {
			objArr = (List) mapLineToObjects.get(line);
		} catch (ClassCastException e) {
			// continue
		}
		// The first batch for a line is stored as the map's own list, so pendingObjects must be
		// replaced, not cleared, or the stored entry would be emptied.
		if (objArr == null) {
			mapLineToObjects.put(line, pendingObjects);
			pendingObjects = new ArrayList();
			return;
		}
		
		// Later batches for the same line are appended to that line's list, and the pending list
		// is emptied for reuse.
		objArr.addAll(pendingObjects);
		pendingObjects.clear();
	}
	
	/** 
	 * @param dx x translation
	 * @param dy y translation
	 */
	public void translateWithFigure(int dx, int dy) {
		if (dx == 0 && dy == 0) return;

		// Moves every attached float, whether or not it was attached to a line, and asks each
		// owner figure to revalidate.
		final List[] arr = new List[]{leftAttachedObjects, rightAttachedObjects};
		for(int i=0;i<2;i++) {
			List objArr = arr[i];
			if (objArr == null) continue;
			
			for(int j=0,nn=objArr.size();j<nn;j++) {
				BlockInfo binfo = null;
				try {
					binfo = (BlockInfo) objArr.get(j);
				} catch (ClassCastException e) {
					// continue
				}
				if (binfo == null) continue;

				binfo.translateRecursive(dx, dy);
				IFlowFigure owner = null;
				try {
					owner = (IFlowFigure)binfo.getOwner();
				} catch (ClassCastException e) {
					// continue
				}
				if (owner != null) owner.postValidate();
			} 
		}
	}
	
	public final void translateWithLine(LineBox line, int dx, int dy) {
		// A zero shift or a line without attached floats leaves everything unchanged.
		if (line == null || (dx == 0 && dy == 0)) return;
		if (mapLineToObjects == null) return;

		List objArr = (List)mapLineToObjects.get(line);
		if (objArr == null) return;

		for(int i=0,n=objArr.size();i<n;i++) {
			BlockInfo binfo = null;
			try {
				binfo = (BlockInfo) objArr.get(i);
			} catch (ClassCastException e) {
				// continue
			}
			if (binfo != null) {
				binfo.translateRecursive(dx, dy);
			}
		}
		
	}
	
	/** 
	 * @param y where it is called to get the minimal x of the container.
	 * @param defaultLeftX
	 */
	public final int getLeftXFor(int y, int defaultLeftX) {
		int leftx = defaultLeftX;
		// Scans backward so the most recently added float covering y wins, using a half-open
		// range: a float with y=10, bottom 50 and right 80 gives 80 at y=49 but the default at
		// y=50.
		for(int j=leftAttachedObjects.size();j-->0;) {
			BlockInfo binfo = null;
			try {
				binfo = (BlockInfo)leftAttachedObjects.get(j);
			} catch (ClassCastException e) {
				// continue
			}
			if (binfo != null && (binfo.y <= y) && (y < binfo.bottom())) {
				// consolidate with only the last matching left floating object's right side 
				leftx = binfo.right();
				break;
			}
		}
		
		// Taking the maximum lets a float in a nested container push the left edge further right
		// than this container's own floats do.
		if (children != null)  {
			for(int j=0,nn=children.size(); j < nn; j++) {
				FloatingObjectsMediator childmod = (FloatingObjectsMediator) children.get(j);
				if (childmod != null) {
					int xlimit = childmod.getLeftXFor(y, defaultLeftX);
					leftx = Math.max(leftx, xlimit);
				}
			}
		}
		return leftx;
	}
	
	/**
	 * @param y where it is called to get the maximum x of the container.
	 * @param defaultRightX
	 */
	public final int getRightXFor(int y, int defaultRightX) {
		int rightx = defaultRightX;
		for(int j=rightAttachedObjects.size();j-->0;) {
			BlockInfo binfo = null;
			try {
				binfo = (BlockInfo)rightAttachedObjects.get(j);
			} catch (ClassCastException e) {
				// continue
			}
			if (binfo != null && binfo.y <= y && y < binfo.bottom()) {
				// consolidate with only the last matching right floating object's left side 
				rightx = binfo.x;
				break;
			}
		}
		
		if (children != null)  {
			for(int j=0,nn=children.size(); j < nn; j++) {
				FloatingObjectsMediator childmod = (FloatingObjectsMediator) children.get(j);
				if (childmod != null) {
					int xlimit = childmod.getRightXFor(y, defaultRightX);
					// Taking the minimum keeps the tightest right edge among this container and
					// its children.
					rightx = Math.min(rightx, xlimit);
				}
			}
		}
		return rightx;
	}
	
	public final void setClearMode(int mode) {
		clearMode = mode;
	}
	
	public final boolean isClearMode() {
		// Modes 2, 3 and 4 clear left, right and both; 1, the 12345678 default and any other value
		// count as inactive.
		switch(clearMode) {
			case 1:
			case 12345678: {
				return false;
			}
			// left, right, both
			case 2: 
			case 3:
			case 4: {
				return true;
			}
			default: {
				return false;
			}
		}
	}
		
	/**
	 * @param editTop 
	 * @param deactivate If you pass true for this parameter, this mediator will be deactivated.
	 * @return change clear mode and returns cleared top position(y).
	 */
	public final int getClearedY(int editTop, boolean deactivate) {
		int clearedTop = editTop;
		// Any mode other than 2, 3 or 4 returns editTop unchanged.
		switch(clearMode) {
			case 2: {
				// clear left
				clearedTop = getBottomOfLeft(editTop);
				break;
			}	
			case 3: {
				// clear right
				clearedTop = getBottomOfRight(editTop);
				break;
			}
			case 4: {
				// clear both
				clearedTop = Math.max(getBottomOfLeft(editTop), getBottomOfRight(editTop));
				break;
			}
			default: {
				// do nothing
			}
		}
		// Resetting to the 12345678 default makes isClearMode return false until setClearMode is
		// called again.
		if (deactivate) clearMode = 12345678;
		
		return clearedTop;
	}
	
	private int getBottomOfLeft(int editTop) {
		int bottom = editTop;
		for(int i=leftAttachedObjects.size();i-->0;) {
			BlockInfo bi = null;
			try {
				bi = (BlockInfo)leftAttachedObjects.get(i);
			} catch (ClassCastException e) {
				// continue
			}
			if (bi != null) {
				// Looks at every left float, not only those at editTop, and returns one pixel
				// below the lowest: with editTop 100 and a float whose bottom is 120, the result
				// is 121. The result is never less than editTop.
				int newBottom = bi.bottom() + 1;
				bottom = Math.max(bottom, newBottom);
			}
		}
		return bottom;
	}
	
	private int getBottomOfRight(int editTop) {
		int bottom = editTop;
		for(int i=rightAttachedObjects.size();i-->0;) {
			BlockInfo bi = null;
			try {
				bi = (BlockInfo)rightAttachedObjects.get(i);
			} catch (ClassCastException e) {
				// continue
			}
			if (bi != null) {
				// Same rule as getBottomOfLeft, applied to the right floats.
				int newBottom = bi.bottom() + 1;
				bottom = Math.max(bottom, newBottom);
			}
		}
		return bottom;
	}
	
}
