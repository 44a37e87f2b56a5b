/*
 * Scrolls the draw2d viewport of a GEF viewer in response to navigation keys. scrollByKey maps
 * arrow, page, home and end keys to directional helpers. Each helper works out a pixel delta and
 * passes it to scrollBy, which clamps the target position to the viewport's range models and
 * flushes the viewer when the view moved. Every helper returns true only if the view actually
 * moved, so callers can tell whether the key had an effect. Line steps come from the SWT scroll
 * bar increment, page steps from the control's client area, and home and end from the range
 * model's value and maximum.
 */
package com.ibm.etools.webedit.viewer.utils;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;

public class HTMLViewerUtil {	
	
	/**
	 * Returns false for any other key code, and also when a matching key could not move the view.
	 */
	public static boolean scrollByKey(EditPartViewer viewer, int keyCode) {
		switch (keyCode) {
			case SWT.ARROW_UP:
				return scrollUp(viewer);
			case SWT.ARROW_DOWN:
				return scrollDown(viewer);
			case SWT.ARROW_LEFT:
				return scrollLeft(viewer);
			case SWT.ARROW_RIGHT:
				return scrollRight(viewer);
			case SWT.PAGE_UP:
				return scrollPageUp(viewer);
			case SWT.PAGE_DOWN:
				return scrollPageDown(viewer);
			case SWT.HOME:
				return scrollHome(viewer);
			case SWT.END:
				return scrollToEnd(viewer);
		}
		return false;
	}

	public static boolean scrollUp(EditPartViewer viewer) {	
		int incY = getIncrementY(viewer);
		// An increment of 0 means no usable scroll bar was found, so a fixed 10-pixel step is used
		// instead.
		incY = (incY != 0) ? incY : 10;
		Point delta = scrollBy(viewer, 0, -incY);
		if (delta.x == 0 && delta.y == 0)
			return false;
		return true;
	}
	
	public static boolean scrollDown(EditPartViewer viewer) {	
		int incY = getIncrementY(viewer);
		incY = (incY != 0) ? incY : 10;
		Point delta = scrollBy(viewer, 0, incY);
		if (delta.x == 0 && delta.y == 0)
			return false;
		return true;
	}
	
	public static boolean scrollLeft(EditPartViewer viewer) {		
		int incX = getIncrementX(viewer);
		incX = (incX != 0) ? incX : 10;
		Point delta = scrollBy(viewer, -incX, 0);
		if (delta.x == 0 && delta.y == 0)
			return false;
		return true;
	}
	
	public static boolean scrollRight(EditPartViewer viewer) {		
		int incX = getIncrementX(viewer);
		incX = (incX != 0) ? incX : 10;
		Point delta = scrollBy(viewer, incX, 0);
		if (delta.x == 0 && delta.y == 0)
			return false;
		return true;
	}
	
	public static boolean scrollPageUp(EditPartViewer viewer) {			
		Viewport viewport = getViewport(viewer);
		if (viewport == null)
			return false;
				
		Canvas canvas = (Canvas) viewer.getControl();
		Point delta = null;
		// When vertical scrolling is disabled, the page keys scroll horizontally by the client
		// width instead.
		if (viewport.getVerticalRangeModel().isEnabled()) {
			delta = scrollBy(viewer, 0, -canvas.getClientArea().height);
		}
		else {
			delta = scrollBy(viewer, -canvas.getClientArea().width, 0);
		}		
		if (delta.x == 0 && delta.y == 0)
			return false;
		return true;
	}
	
	public static boolean scrollPageDown(EditPartViewer viewer) {
		Viewport viewport = getViewport(viewer);
		if (viewport == null)
			return false;
		
		Canvas canvas = (Canvas) viewer.getControl();
		Point delta = null;
		if (viewport.getVerticalRangeModel().isEnabled()) {
			delta = scrollBy(viewer, 0, canvas.getClientArea().height);
		}
		else {
			delta = scrollBy(viewer, canvas.getClientArea().width, 0);
		}
		if (delta.x == 0 && delta.y == 0)
			return false;
		return true;
	}
	
	public static boolean scrollHome(EditPartViewer viewer) {
		Viewport viewport = getViewport(viewer);
		if (viewport == null)
			return false;
		
		Point delta = null;
		if (viewport.getVerticalRangeModel().isEnabled()) {			
			// Subtracting the current value targets position zero, and scrollBy raises the result
			// to the range minimum if needed.
			delta = scrollBy(viewer, 0, -viewport.getVerticalRangeModel().getValue());
		}
		else {
			delta = scrollBy(viewer, -viewport.getHorizontalRangeModel().getValue(), 0);
		}
		if (delta.x == 0 && delta.y == 0)
			return false;
		return true;
	}
	
	public static boolean scrollToEnd(EditPartViewer viewer) {
		Viewport viewport = getViewport(viewer);
		if (viewport == null)
			return false;
		
		Point delta = null;
		if (viewport.getVerticalRangeModel().isEnabled()) {			
			// The maximum is deliberately too large a delta; scrollBy clamps it to maximum minus
			// extent. For example, with a value of 100, a maximum of 1000 and an extent of 300,
			// the target 1100 becomes 700.
			delta = scrollBy(viewer, 0, viewport.getVerticalRangeModel().getMaximum());
		}
		else {
			delta = scrollBy(viewer, viewport.getHorizontalRangeModel().getMaximum(), 0);
		}
		if (delta.x == 0 && delta.y == 0)
			return false;	
		return true;
	}
	
	/**
	 * Returns the distance actually scrolled on each axis. It returns (0,0) when there is no
	 * usable viewport, when the viewport bounds are empty, or when the view is already at the
	 * limit.
	 */
	public static Point scrollBy(EditPartViewer viewer, int deltaX, int deltaY) {
		Point point = new Point(0, 0);
		Viewport viewport = getViewport(viewer);
		if (viewport == null)
			return point;
		Rectangle bounds = viewport.getBounds();
		if (bounds.width <= 0 || bounds.height <= 0)
			return point;
		if (deltaX != 0) {
			int curX = viewport.getViewLocation().x;
			int newX = curX + deltaX;
			int minX = viewport.getHorizontalRangeModel().getMinimum();
			int maxX = viewport.getHorizontalRangeModel().getMaximum();
			int extentX = viewport.getHorizontalRangeModel().getExtent();
			// The last valid position is maximum minus extent. For example, with a maximum of 500,
			// an extent of 200, a current position of 250 and a delta of +100, the target 350 is
			// clamped to 300 and the reported x is 50.
			if (newX > maxX - extentX)
				newX = maxX - extentX;
			if (newX < minX)
				newX = minX;
			if (viewport.getHorizontalRangeModel().getValue() != newX) {
				viewport.getHorizontalRangeModel().setValue(newX);
				// The moved distance is read back from the range model after setValue rather than
				// taken from newX.
				point.x = viewport.getHorizontalRangeModel().getValue() - curX;
			}
		}
		if (deltaY != 0) {
			int curY = viewport.getViewLocation().y;
			int newY = curY + deltaY;
			int minY = viewport.getVerticalRangeModel().getMinimum();
			int maxY = viewport.getVerticalRangeModel().getMaximum();
			int extentY = viewport.getVerticalRangeModel().getExtent();
			if (newY > maxY - extentY)
				newY = maxY - extentY;
			if (newY < minY)
				newY = minY;
			if (viewport.getVerticalRangeModel().getValue() != newY) {
				viewport.getVerticalRangeModel().setValue(newY);
				point.y = viewport.getVerticalRangeModel().getValue() - curY;
			}
		}
		if (point.x != 0 || point.y != 0) {
			// Flushing happens only when something moved, so calls that do not scroll leave the
			// viewer untouched.
			viewer.flush();
		}
		return point;
	}
	
	/**
	 * Returns 0 for a null viewer, a disposed or non-Scrollable control, or a missing or disposed
	 * bar; callers then fall back to their default step.
	 */
	private static int getIncrementX(EditPartViewer viewer) {
		if (viewer == null)
			return 0;
		Control control = viewer.getControl();
		if (control instanceof Scrollable && !control.isDisposed()) {
			ScrollBar bar = ((Scrollable)control).getHorizontalBar();
			if (bar != null && !bar.isDisposed())
				return bar.getIncrement();
			return 0;
		} else {
			return 0;
		}
	}
	
	private static int getIncrementY(EditPartViewer viewer) {
		if (viewer == null)
			return 0;
		Control control = viewer.getControl();
		if (control instanceof Scrollable && !control.isDisposed()) {
			ScrollBar bar = ((Scrollable)control).getVerticalBar();
			if (bar != null && !bar.isDisposed())
				return bar.getIncrement();
			return 0;
		} else {
			return 0;
		}
	}
	
	/**
	 * Returns null unless the control is a FigureCanvas whose viewport is enabled and visible. A
	 * null result makes every scroll method report no movement.
	 */
	private static Viewport getViewport(EditPartViewer viewer) {
		Viewport viewport = null;
		Canvas canvas = (Canvas)viewer.getControl();
		if (canvas instanceof FigureCanvas) {
			viewport = ((FigureCanvas)canvas).getViewport();
			if (viewport == null || !viewport.isEnabled() || !viewport.isVisible())
				viewport = null;			
		}
		return viewport;
	}
	
}
