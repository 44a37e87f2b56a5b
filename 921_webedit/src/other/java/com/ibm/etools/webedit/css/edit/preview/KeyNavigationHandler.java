/*
 * Turns key presses in the preview viewer into focus-frame moves or scrolling. Ctrl+Left widens
 * the focus frame to the parent of the focused edit part, and Ctrl+Right narrows it one level back
 * toward the anchor part. Tab and Shift+Tab walk the edit-part tree in document order to the next
 * or previous visible focus target, and other keys scroll the viewport. Every focus change goes
 * through setFocusFrame, which clears the frame while keeping its anchor and then notifies the
 * controller. setViewer must be called first; until then moveFocusFrame returns false, and its
 * result reports whether the key was handled.
 */
package com.ibm.etools.webedit.css.edit.preview;

import com.ibm.etools.webedit.css.edit.util.EditPartWalker;
import com.ibm.etools.webedit.editparts.FocusTarget;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.PartAnalyzer;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;

/**
 * Class for Preview Pane Key handling
 */
public class KeyNavigationHandler {
	private CSSHTMLViewerController viewerController;
	private HTMLGraphicalViewerImpl viewer;

	public KeyNavigationHandler(CSSHTMLViewerController viewerController) {
		this.viewerController = viewerController;
	}
	
	public void setViewer(HTMLGraphicalViewerImpl viewer) {
		this.viewer = viewer;
	}
	
	/**
	 * Ctrl+Left or Ctrl+Right without Shift return the expand or shrink result and never scroll.
	 * Ctrl+Shift+arrow falls through to scrolling by one increment. Tab is recognised by its
	 * character, not its key code.
	 */
	public boolean moveFocusFrame(int keyCode, char character, int stateMask) {
		if(viewer == null) return false;
		
		if(viewerController == null) return false;
		if(viewerController.getViewerFocusManager() == null) return false;
				
		if((stateMask & SWT.CTRL) == SWT.CTRL) {
			switch(keyCode) {
			case SWT.ARROW_LEFT:
				if((stateMask & SWT.SHIFT) != SWT.SHIFT) return expandFocus();
				break;
			case SWT.ARROW_RIGHT:
				if((stateMask & SWT.SHIFT) != SWT.SHIFT) return shrinkFocus();
				break;
			}
		}
		if(character == '\t') {	// TAB, Shift+TAB
			return traverseFocus((stateMask & SWT.SHIFT) != SWT.SHIFT);
		}
		return scrollViewer(keyCode, stateMask);
	}

	// Expand, shrink FocusFrame
	private boolean expandFocus() {
		// Stops at the caret root. After focusing the parent, the view scrolls to the anchor part,
		// which setFocusFrame preserves, so repeated expands keep their starting point.
		FocusFrameHandler handler = viewerController.getViewerFocusManager().getFocusFrameHandler(viewer);
		if(handler == null) return false;
		
		EditPart part = handler.getFocusedPart();
		if(part == null) return false;

		if(PartAnalyzer.isCaretRoot(part)) return false;
		
		setFocusFrame(part.getParent(), false, false);
		EditPart fromPart = handler.getAnchorPart();
		handler.revealPart(fromPart);
		return true;
	}
	private boolean shrinkFocus() {
		FocusFrameHandler handler = viewerController.getViewerFocusManager().getFocusFrameHandler(viewer);
		if(handler == null) return false;
		
		EditPart part = handler.getFocusedPart();
		if(part == null) return false;

		// toPart trails p by one level, so when p reaches the focused part, toPart is its child on
		// the anchor's path. With anchor A inside B inside focused C: p=A/to=A, p=B/to=A,
		// p=C/to=B, so B gets focus. Returns false if the focused part is not an ancestor of the
		// anchor.
		EditPart fromPart = handler.getAnchorPart();
		EditPart p = fromPart;
		EditPart toPart = p;
		// walk up from the anchor and focus the child just below the focused part
		while(p != null) {
			if(p == part) {
				setFocusFrame(toPart, false, false);
				handler.revealPart(fromPart);
				return true;
			}
			toPart = p;
			p = p.getParent();
		}
		return false;
	}

	// Traverse FocusFrame
	private boolean traverseFocus(boolean forward) {
		FocusFrameHandler handler = viewerController.getViewerFocusManager().getFocusFrameHandler(viewer);
		if(handler == null) return false;
		
		// Starts from the last focused part, or from the validated root when nothing is focused.
		// The walk continues until a focus target is found or the tree runs out.
		EditPart part = handler.getFocusedLastPart();
		if(part == null) {
			EditPart root = viewer.getRootEditPart();
			part = PartAnalyzer.validate(root);
		}
		EditPartWalker walker = new EditPartWalker(part);
		if(forward) {
			while(true) {
				part = searchNextPart(walker);
				if(part == null) return false;
				if(isFocusTarget(part)) {
					setFocusFrame(part, true, true);
					return true;
				}
			}
		} else {
			while(true) {
				part = searchPrevPart(walker);
				if(part == null) return false;
				if(isFocusTarget(part)) {
					setFocusFrame(part, true, true);
					return true;
				}
			}
		}
	}
	/**
	 * Pre-order successor: first child, else next sibling, else climb and take an ancestor's next
	 * sibling; null at the end of the tree. The walker keeps its position, so each call resumes
	 * from the last result.
	 */
	private EditPart searchNextPart(EditPartWalker walker) {
		EditPart part;
		if((part = walker.toFirstChild()) != null) return part;
		if((part = walker.toNext()) != null) return part;
		while(true) {
			if(walker.toParent() == null) return null;
			if((part = walker.toNext()) != null) return part;
		}
	}
	/**
	 * Reverse pre-order: the deepest last descendant of the previous sibling, else the parent,
	 * else null.
	 */
	private EditPart searchPrevPart(EditPartWalker walker) {
		EditPart part;
		if((part = walker.toPrevious()) != null) {
			while(true) {
				EditPart p;
				if((p = walker.toLastChild()) == null) return part;
				part = p;
			}
		}
		if((part = walker.toParent()) != null) return part;
		return null;
	}

	// Scroll
	private boolean scrollViewer(int keyCode, int stateMask) {
		int incX = getIncrementX();
		// Falls back to 10 pixels when there is no scroll bar or its increment is 0.
		if(incX == 0) incX = 10;
		int incY = getIncrementY();
		if(incY == 0) incY = 10;

		int dx = 0;
		int dy = 0;

		switch(keyCode) {
		case SWT.ARROW_UP:
			dy = -incY;
			break;
		case SWT.ARROW_DOWN:
			dy = incY;
			break;
		case SWT.ARROW_LEFT:
			dx = -incX;
			break;
		case SWT.ARROW_RIGHT:
			dx = incX;
			break;
		case SWT.PAGE_UP:
			{
				Rectangle rect = viewer.getClientArea();
				dy = -rect.height;
			}
			break;
		case SWT.PAGE_DOWN:
			{
				Rectangle rect = viewer.getClientArea();
				dy = rect.height;
			}
			break;
		case SWT.HOME:
			{
				Viewport vp = viewer.getViewport();
				if(vp != null) {
					// Subtracting the current value drives the target below the minimum, and
					// scrollBy clamps it to the top.
					dy = -vp.getVerticalRangeModel().getValue();
				}
			}
			break;
		case SWT.END:
			{
				Viewport vp = viewer.getViewport();
				if(vp != null) {
					// Adding the maximum overshoots, and scrollBy clamps it to max minus extent,
					// the bottom. Keys not listed leave dx and dy at 0.
					dy = vp.getVerticalRangeModel().getMaximum();
				}
			}
		}
		Point dpt = scrollBy(dx, dy);
		// Returns false when clamping left the position unchanged, so the key counts as unhandled.
		if(dpt.x != 0 || dpt.y != 0) return true;
		return false;	// no scroll
	}
	/**
	 * Each axis target is clamped to [min, max - extent], and the moved distance is read back from
	 * the range model. Example: location 90, extent 100, max 200, dy 50 gives 140, clamped to 100,
	 * so ret.y is 10. The viewer is flushed only when something moved.
	 */
	private Point scrollBy(int dx, int dy) {
		Point ret = new Point(0,0);
		Viewport vp = viewer.getViewport();
		if(vp == null || !vp.isEnabled() || !vp.isVisible()) return ret;

		Rectangle rect = vp.getBounds();
		if(rect.width <= 0 || rect.height <= 0) return ret;

		if(dx != 0) {
			int basex = vp.getViewLocation().x;
			int x = basex + dx;
			int min = vp.getHorizontalRangeModel().getMinimum();
			int max = vp.getHorizontalRangeModel().getMaximum();
			int ex = vp.getHorizontalRangeModel().getExtent();
			if(x > max - ex) x = max - ex;
			if(x < min) x = min;
			if(vp.getHorizontalRangeModel().getValue() != x) {
				vp.getHorizontalRangeModel().setValue(x);
				ret.x = vp.getHorizontalRangeModel().getValue() - basex;
			}
		}
		if(dy != 0) {
			int basey = vp.getViewLocation().y;
			int y = basey + dy;
			int min = vp.getVerticalRangeModel().getMinimum();
			int max = vp.getVerticalRangeModel().getMaximum();
			int ey = vp.getVerticalRangeModel().getExtent();
			if(y > max - ey) y = max - ey;
			if(y < min) y = min;
			if(vp.getVerticalRangeModel().getValue() != y) {
				vp.getVerticalRangeModel().setValue(y);
				ret.y = vp.getVerticalRangeModel().getValue() - basey;
			}
		}
		if(ret.x != 0 || ret.y != 0) {
			viewer.flush();
		}
		return ret;
	}


	// common 
	private void setFocusFrame(EditPart part, boolean doScroll, boolean doHighlight) {
		if (part == null)
			return;
		FocusFrameHandler handler = viewerController.getViewerFocusManager().getFocusFrameHandler(viewer);
		if (handler == null)
			return;
		// The anchor is saved around clearFocusFrame and put back, so expand and shrink keep
		// measuring from the same anchor part.
		EditPart oldAnchor = handler.getAnchorPart(); // keep
		viewerController.getViewerFocusManager().clearFocusFrame(false, true);
		handler.setAnchorPart(oldAnchor); // keep
		EditPart focusedPart = handler.setFocusFrame(part, doScroll, doHighlight);
		// The controller is notified only when the handler reports a focused part.
		if (focusedPart != null) {
			viewerController.focusFrameChanged(focusedPart);
		}
	}
	/**
	 * Accepts only FocusTarget parts that are not the caret root, are visible, and have a figure
	 * with non-empty bounds, so Tab skips zero-size parts.
	 */
	private boolean isFocusTarget(EditPart part) {
		if(part instanceof FocusTarget) {
			if(PartAnalyzer.isCaretRoot(part)) return false;
			if(!PartAnalyzer.isVisible(part)) return false;
			if(part instanceof GraphicalEditPart) {
				IFigure fig = ((GraphicalEditPart)part).getFigure();
				if(fig != null && !fig.getBounds().isEmpty()) return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns 0 with no viewer, a non-Scrollable or disposed control, or a missing or disposed
	 * bar; scrollViewer turns 0 into its default.
	 */
	private int getIncrementX() {
		if(viewer == null) return 0;
		Control ctrl = viewer.getControl();
		if(ctrl instanceof Scrollable && !ctrl.isDisposed()) {
			ScrollBar sb = ((Scrollable)ctrl).getHorizontalBar();
			if(sb != null && !sb.isDisposed()) return sb.getIncrement();
			return 0;
		}
		return 0;
	}
	private int getIncrementY() {
		if(viewer == null) return 0;
		Control ctrl = viewer.getControl();
		if(ctrl instanceof Scrollable && !ctrl.isDisposed()) {
			ScrollBar sb = ((Scrollable)ctrl).getVerticalBar();
			if(sb != null && !sb.isDisposed()) return sb.getIncrement();
			return 0;
		}
		return 0;
	}
}
