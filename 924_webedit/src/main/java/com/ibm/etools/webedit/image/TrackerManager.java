/*
 * Keeps an ordered list of trackers (shapes drawn over an ImageCanvas) and turns the canvas's
 * mouse, key and traverse events into edits on them. trackerType picks the mode: 0 selects, drags
 * and nudges existing trackers, while 1, 2 and 3 build a new polygon, circle or rectangle from
 * clicks collected in pointList, drawn live through workingTracker. Creating, editing, moving,
 * removing and reporting a selection all go through protected hooks that do nothing here, so the
 * manager computes new point lists but leaves applying them to subclass code, which can use move.
 * isBusy and cancelJob tie creation and dragging together so that a mode change or Escape abandons
 * either one.
 */
package com.ibm.etools.webedit.image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * An internal class, which manages trackers.
 */
class TrackerManager implements MouseListener, KeyListener {
	private ImageCanvas owner;
	/**
	 * Mode: 0 edits existing trackers; 1, 2 and 3 create the tracker kinds built by createTracker.
	 */
	private int trackerType = 0;
	/**
	 * Image-space points of the shape under construction; shared with workingTracker through
	 * setPointList.
	 */
	private List pointList = new ArrayList();
	/**
	 * Paint order: draw paints in list order, while getTracker returns the earliest match.
	 */
	private List trackers = new ArrayList();
	private Tracker selectedTracker = null;
	private Tracker workingTracker = null;
	/**
	 * Handle being dragged on selectedTracker, or -1 when no drag is running.
	 */
	private int dragHandle = -1;
public TrackerManager(ImageCanvas aCanvas) {
	super();
	setOwner(aCanvas);
}
protected void add(Tracker tracker) {
	trackers.add(tracker);
}
public void cancelJob() {
	// Abandons a shape in progress; otherwise undoes drag feedback before the tracker restores
	// itself.
	if (workingTracker != null) {
		workingTracker = null;
		pointList.clear();
		owner.redraw();
	} else if (dragHandle >= 0 && selectedTracker != null) {
		drawDragging(selectedTracker);
		selectedTracker.dragCancel(dragHandle);
	}
	dragHandle = -1;
}
protected void createRegion(List aList) {
	/* Default implemenation do nothing. User code can override this method.*/	
}
/**
 * Any type other than 1, 2 or 3 yields null, so creation modes must use only those values.
 */
protected Tracker createTracker(int trackerType) {
	switch (trackerType) {
		case 1:
			return new PolygonTracker(owner);
		case 2:
			return new CircleTracker(owner);
		case 3:
			return new RectangleTracker(owner);
		default:
			return null;
	}
}
public void draw(GC gc, int x, int y) {
	Iterator iter = trackers.iterator();
	while (iter.hasNext()) {
		((Tracker)iter.next()).draw(gc, x, y);	
	}
	if (workingTracker != null) {
		workingTracker.draw(gc, x, y);
	}
	// Drag feedback goes last so it paints above every tracker.
	if (selectedTracker != null) {
		selectedTracker.drawDrag(gc, x, y);
	}
}
private void drawDragging(Tracker toDrawDrag) {
	Point pos = owner.getDrawOffset();
	GC gc = new GC(owner);
	try {
		toDrawDrag.drawDrag(gc, pos.x, pos.y);
	} finally {
		gc.dispose();
	}
}
private void drawTracker(Tracker tracker) {
	Point pos = owner.getDrawOffset();
	GC gc = new GC(owner);
	try {
		tracker.draw(gc, pos.x, pos.y);
	} finally {
		gc.dispose();
	}
}
protected void editTracker(Tracker aTracker) {
	/* Default implemenation do nothing. User code can override this method.*/	
}
protected Tracker findTracker(Object data) {
	for (Iterator trackerList = trackers.iterator(); trackerList.hasNext(); ) {
		Tracker tracker = (Tracker) trackerList.next();
		// Matches by identity, not equals, so only the very data object registered on a tracker is
		// found.
		if (tracker != null && tracker.getData() == data)
			return tracker;
	}
	return null;
}
protected Control getOwner() {
	return owner;
}
public Tracker getTracker(int x, int y) {
	Iterator iter = trackers.iterator();
	while (iter.hasNext()) {
		Tracker item = (Tracker)iter.next();
		if (item.contains(x, y)) {
			return item;
		}
	}
	return null;
}
public int getTrackerType() {
	return trackerType;
}
protected void insert(int index, Tracker aTracker) {
	// Oversized indexes append: with three trackers, index 7 becomes 3.
	if (index > trackers.size()) {
		index = trackers.size();
	}
	trackers.add(index, aTracker);
}
public boolean isBusy() {
	// True while a shape is being built or a handle is being dragged.
	return workingTracker != null || dragHandle >= 0;
}
/**
 * Handle key events.
 */
public void keyPressed(KeyEvent e) {
	if (selectedTracker != null) {
		if (e.keyCode == SWT.SHIFT
			|| e.keyCode == SWT.CTRL
			|| e.keyCode == SWT.ALT) {
			// A modifier press updates the cursor shape for the mouse's current image position,
			// which the key event does not carry.
			Point pt = owner.toControl(owner.getDisplay().getCursorLocation());
			Point pt2= owner.createImagePoint(pt.x, pt.y);
			selectedTracker.setCursor(pt2.x, pt2.y, e.keyCode);
		}
	}
	if (e.keyCode == SWT.ARROW_LEFT
		|| e.keyCode == SWT.ARROW_RIGHT
		|| e.keyCode == SWT.ARROW_DOWN
		|| e.keyCode == SWT.ARROW_UP
		|| e.keyCode == SWT.HOME
		|| e.keyCode == SWT.END) {
		if (trackers == null || trackers.size() == 0)
			return;
		// With Alt, the arrows step selection through the list, Home reports the first tracker and
		// End reports none; nothing moves.
		if ((e.stateMask & SWT.ALT) != 0) {
			switch (e.keyCode) {
				case SWT.ARROW_UP:
				case SWT.ARROW_LEFT:
					traverse(false);
					break;
				case SWT.ARROW_DOWN :
				case SWT.ARROW_RIGHT:
					traverse(true);
					break;
				case SWT.HOME : //go to the first hotspot in the hotspot list
				case SWT.END :
					selected(e.keyCode == SWT.HOME ? (Tracker) trackers.get(0) : null);
					owner.setCursor(null);
					break;	
			}
			return;
		} else if (selectedTracker == null) {
			return;
		}
		int step = 1;
		// Ctrl turns a one-pixel nudge into five, so Ctrl+Left translates by x = -5.
		if ((e.stateMask & SWT.CONTROL) != 0) {
			step = 5;
		}
		List points = null;
		// Shift resizes the tracker at the edge named by the arrow instead of moving it.
		if ((e.stateMask & SWT.SHIFT) != 0) {
			int edge = 0;
			switch (e.keyCode) {
				case SWT.ARROW_UP :
					edge = edge | SWT.TOP;
					step *= -1;
					break;
				case SWT.ARROW_DOWN :
					edge = edge | SWT.BOTTOM;
					++step;
					break;
				case SWT.ARROW_LEFT :
					edge = edge | SWT.LEFT;
					step *= -1;
					break;
				case SWT.ARROW_RIGHT :
					edge = edge | SWT.RIGHT;
					break;
				default:
					return;
			}
			// A null result means the tracker refused the change, so moveTracker is not called.
			points = selectedTracker.resize(step, edge);
			if (points != null) {
				moveTracker(selectedTracker, points);
			}
		} else {
			int x = 0;
			int y = 0;
			int edge = 0;
			switch (e.keyCode) {
				case SWT.ARROW_UP :
					edge = edge | SWT.TOP;
					y -= step;
					break;
				case SWT.ARROW_DOWN :
					edge = edge | SWT.BOTTOM;
					y += step;
					break;
				case SWT.ARROW_LEFT :
					edge = edge | SWT.LEFT;
					x -= step;
					break;
				case SWT.ARROW_RIGHT :
					edge = edge | SWT.RIGHT;
					x += step;
					break;
				default:
					return;
			}
			points = selectedTracker.translate(x, y);
			if (points != null) {
				moveTracker(selectedTracker, points);
				// Passes the leading edge so the owner can expose the side that moved.
				owner.exposeBounds(selectedTracker.getBounds(), edge);
			}
		}
	}
}
/**
 * Handle key events.
 */
public void keyReleased(KeyEvent e) {
	if (selectedTracker != null) {
		if (e.keyCode == SWT.SHIFT
			|| e.keyCode == SWT.CTRL
			|| e.keyCode == SWT.ALT) {
			Point pt = owner.toControl(owner.getDisplay().getCursorLocation());
			Point pt2= owner.createImagePoint(pt.x, pt.y);
			// Subtracts the released key's bit from the state mask so the cursor reflects the
			// modifiers still reported.
			selectedTracker.setCursor(pt2.x, pt2.y, e.stateMask - e.keyCode);
		}
	}
}
/**
 * Handle mouse events.
 */
public void mouseDoubleClick(MouseEvent e) {
	if (trackerType == 0) {
		// Finishes any running drag before the edit hook runs on the selection.
		mouseUp(e);
		owner.setCursor(null);
		editTracker(selectedTracker);
	} else if (trackerType == 1) {
		owner.setCapture(false);
		// A polygon needs at least two points to become a region; fewer cancels it.
		if (pointList.size() > 1) {
			createRegion(pointList);
		} else {
			cancelJob();
		}
		workingTracker = null;
		pointList.clear();
	}
}
/**
 * Handle mouse events.
 */
public void mouseDown(MouseEvent e) {
	Point pt = owner.createImagePoint(e.x, e.y);
	// Non-primary buttons only select under the pointer and never start a drag or a shape.
	if (e.button != 1) {
		selectTracker(pt.x, pt.y);
		return;
	}
	dragHandle = -1;
	owner.setCapture(true);
	switch(trackerType) {
		case 0	:
			 // See if clicked point is on anchors
			if ((e.stateMask & SWT.CONTROL) != 0
				&& selectedTracker != null
				&& selectedTracker.getTrackerType() == 1) {
				dragHandle = selectedTracker.hitTest(pt.x, pt.y);
				if (dragHandle > 0) {
					List ptList = ((PolygonTracker)selectedTracker).removePoint(dragHandle);
					if (ptList != null && ptList.size() > 1) {
						moveTracker(selectedTracker, ptList);
					} else {
						// When the deletion leaves fewer than two points, the whole tracker goes
						// to removeTracker.
						removeTracker(selectedTracker);
					}
					dragHandle = -1;
					return;
				} else {
					List ptList = ((PolygonTracker)selectedTracker).addPoint(pt.x, pt.y);
					if (ptList != null && ptList.size() > 1) {
						moveTracker(selectedTracker, ptList);
					}
					dragHandle = selectedTracker.hitTest(pt.x, pt.y);
				}
			}
			// Hit-tests the selected tracker again; a negative result means the press missed its
			// handles.
			dragHandle = selectedTracker != null ? selectedTracker.hitTest(pt.x, pt.y) : -1;
			if (dragHandle < 0) {
				Point sz = owner.getImageSize();
				Rectangle rect = new Rectangle(0, 0, sz.x, sz.y);
				// Presses outside the image that hit no tracker are ignored.
				if (rect.contains(pt) || getTracker(pt.x, pt.y) != null) {
					selectTracker(pt.x, pt.y);
				} else {
					return;
				}
				if (selectedTracker != null) {
					dragHandle = selectedTracker.hitTest(pt.x, pt.y);
				}
			}
			if (dragHandle >= 0) {
				selectedTracker.dragStart(dragHandle, pt.x, pt.y, e.stateMask);
			}
			break;
		case 1 :
		case 2 :
		case 3 :
			// Circles and rectangles restart from one press; a polygon keeps adding points until
			// it is double-clicked.
			if (trackerType == 2 || trackerType == 3) {
				pointList.clear();
				workingTracker = createTracker(trackerType);
			} else if (trackerType == 1 && workingTracker == null) {
				workingTracker = createTracker(trackerType);
			}
			int size = pointList.size();
			if (size > 0) {
				Point last = (Point)pointList.get(size - 1);
				// Repeated clicks on the same spot do not add duplicate vertices.
				if (last.x != pt.x || last.y != pt.y) {
					pointList.add(pt);
				}
			} else {
				pointList.add(pt);
			}
			// The tracker is drawn once before and once after its point list changes, the same
			// pattern used for drag feedback in mouseMove.
			drawTracker(workingTracker);
			workingTracker.setPointList(pointList, e.stateMask);
			drawTracker(workingTracker);
			break;
	}
}
/**
 * Handle mouse events.
 */
public void mouseMove(MouseEvent e) {
	Point pt = owner.createImagePoint(e.x, e.y);
	switch (trackerType) {
		case 0 :
			if (selectedTracker != null) {
				if (dragHandle < 0) {
					selectedTracker.setCursor(pt.x, pt.y, e.stateMask);
				} else {
					drawDragging(selectedTracker);
					selectedTracker.dragMove(dragHandle, pt.x, pt.y, e.stateMask);
					owner.exposePoint(pt, SWT.NONE);
					drawDragging(selectedTracker);
				}
			}
			break;
		case 2 :
		case 3 :
			if (workingTracker != null) {
				// Keeps the moving corner off the anchor's row and column so the shape never has
				// zero width or height: anchor (10,10) and pointer (10,25) give (11,25).
				if (pointList.size() == 2) {
					Point last = (Point)pointList.get(pointList.size() - 2);
					if (last.x == pt.x) {
						pt.x = last.x + 1;
					}
					if (last.y == pt.y) {
						pt.y = last.y + 1;
					}
					pointList.set(1, pt);
				} else if (pointList.size() == 1) {
					Point last = (Point)pointList.get(0);
					// The second point is added only once the pointer differs from the anchor in
					// both x and y.
					if (last.x != pt.x && last.y != pt.y) {
						pointList.add(pt);
					}					
				}
				drawTracker(workingTracker);
				workingTracker.setPointList(pointList, e.stateMask);
				owner.exposePoint(pt, SWT.NONE);
				drawTracker(workingTracker);
			}
			break;
	}
}
/**
 * Handle mouse events.
 */
public void mouseUp(MouseEvent e) {
	owner.setCapture(false);
	Point pt = owner.createImagePoint(e.x, e.y);
	switch (trackerType) {
		case 0 :
			if (dragHandle >= 0) {
				List points = selectedTracker.dragEnd(dragHandle, pt.x, pt.y, e.stateMask);
				if (points != null) {
					moveTracker(selectedTracker, points);
				}
				dragHandle = -1;
			}
			break;
		case 2 :
		case 3 :
			if (workingTracker != null) {
				// Folds the release position into the shape before deciding whether it is
				// complete.
				mouseMove(e);
				List ptList = workingTracker.getPointList();
				// Exactly two points make a circle or rectangle; anything else is cancelled.
				if (ptList != null && pointList.size() == 2) {
					createRegion(ptList);
					ptList.clear();
					workingTracker = null;
				} else {
					cancelJob();
				}
				pointList.clear();
			}
			break;
		case 1 :
			// Polygon mode returns here because a polygon is finished by a double click, not a
			// release.
			return;
	}
	if (dragHandle >= 0) {
		dragHandle = -1;
		owner.setCursor(null);
	}
}
/**
 * Helper a moveTracker override can use to apply new points, refreshing the old and new areas.
 */
protected void move(Tracker tracker, List points) {
	redrawTracker(tracker);
	tracker.setPointList(points);
	redrawTracker(tracker);
}
/**
 * Default implemenation do nothing. User code can override this method.
 * <code>points</code> can be newly created instance. (use setPointList method to set those)
 */
protected void moveTracker(Tracker tracker, List points) {
}
/**
 * fromIndex only gates the range check; the tracker is removed by identity and reinserted, so
 * [A,B,C] moving A from 0 to 2 gives [B,C,A].
 */
protected void moveZOrder(Tracker aTracker, int fromIndex, int toIndex) {
	if (fromIndex == toIndex) return;
	if (0 <= fromIndex && fromIndex < trackers.size()) {
		if (0 <= toIndex && toIndex < trackers.size()) {
			trackers.remove(aTracker);
			trackers.add(toIndex, aTracker);
		}
	}
}
private void redrawTracker(Tracker tracker) {
	Point pt = owner.getDrawOffset();
	tracker.redraw(pt.x, pt.y);
}
/**
 * Redraws after removal so the tracker's old area is repainted without it.
 */
protected void remove(Tracker tracker) {
	tracker.select(false);
	trackers.remove(tracker);
	redrawTracker(tracker);
}
protected void removeAll() {
	trackers.clear();	
}
protected void removeTracker(Tracker tracker) {
	/* Default implemenation do nothing. User code can override this method.*/	
}
/**
 * This operation does not provide focus movement.
 */
protected void select(Tracker aTracker) {
	select(aTracker, true);
}
/**
 * This operation does not provide focus movement.
 */
protected void select(Tracker aTracker, boolean group) {
	// Deselects and redraws the old tracker before selecting the new one; passing the current
	// tracker does nothing.
	if (selectedTracker != aTracker) {
		if (selectedTracker != null) {
			selectedTracker.select(false);
			redrawTracker(selectedTracker);
		}
		selectedTracker = aTracker;
		if (selectedTracker != null) {
			selectedTracker.select(true);
			redrawTracker(selectedTracker);
			// Only group selection asks the owner to expose the tracker's bounds; pointer
			// selection passes false.
			if (group) {
				owner.exposeBounds(selectedTracker.getBounds(), SWT.NONE);
			}
		}
	}
}
/**
 * Default implemenation do nothing. User code can override this method.
 */
protected void selected(Tracker aTracker) {
}
private void selectTracker(int x, int y) {
	Tracker aTracker = getTracker(x, y);
	select(aTracker, false);
	selected(aTracker);
	// The cursor follows the tracker under the pointer, or resets when there is none.
	owner.setCursor(aTracker != null ? aTracker.getCursor() : null);
}
public void setOwner(ImageCanvas anImageCanvas) {
	// Null or the current owner is ignored so listeners are not registered twice on the same
	// canvas.
	if (anImageCanvas == null || owner == anImageCanvas) {
		return;
	}
	owner = anImageCanvas;
	owner.addMouseListener(this);
	// Mouse motion arrives as an untyped event and is wrapped into a MouseEvent for mouseMove.
	owner.addListener(SWT.MouseMove, new Listener() {
		public void handleEvent(Event event) {
			mouseMove(new MouseEvent(event));	
		}			
	});
	owner.addKeyListener(this);
	owner.addTraverseListener(new TraverseListener() {
		public void keyTraversed(TraverseEvent event) {
			if (event.detail == SWT.TRAVERSE_RETURN) {
				event.doit = true;
			} else if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
				event.doit = true;
			} else if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
				event.doit = true;
			} else if (event.detail == SWT.TRAVERSE_ESCAPE && isBusy()) {
				cancelJob();
				event.doit = false;
			}
		}
	});
}
public void setTrackerType(int newType) {
	// A running job belongs to the old mode, so it is cancelled before the type changes.
	if (isBusy()) {
		cancelJob();
	}
	trackerType = newType;
	if (selectedTracker != null) {
		// The selection is shown as selected only in edit mode.
		selectedTracker.select(trackerType == 0);
		redrawTracker(selectedTracker);
	}
}
/**
 * This method changes selection.
 * @param next boolean
 */
private boolean traverse(boolean next) {
	// Reports neighbours through the selected hook rather than changing selectedTracker itself; an
	// empty list returns true with no call.
	boolean success = true;
	Tracker newTracker = null;
	if (trackers == null || trackers.size() == 0) {
		return success;
	}
	if (next) {
		if (selectedTracker == null) {
			success = false;
		} else {
			int idx = trackers.indexOf(selectedTracker);
			// From the last tracker, next leaves newTracker null but still succeeds: with [A,B,C]
			// and C selected, selected(null) is called.
			if (0 <= idx && idx < trackers.size() - 1) {
				newTracker = (Tracker) trackers.get(idx + 1);
			}
		}
	} else {
		if (selectedTracker == null) {
			// Stepping back with no selection starts from the last tracker.
			newTracker = (Tracker) trackers.get(trackers.size() - 1);
		} else {
			int idx = trackers.indexOf(selectedTracker);
			if (idx > 0) {
				newTracker = (Tracker) trackers.get(idx - 1);
			} else {
				success = false;
			}
		}
	}
	if (success) {
		selected(newTracker);
		owner.setCursor(null);
	}
	return success;
}
}
