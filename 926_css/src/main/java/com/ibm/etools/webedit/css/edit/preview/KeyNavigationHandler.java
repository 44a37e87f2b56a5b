/*
 * Turns key presses in the CSS preview viewer into focus-frame moves or viewport scrolling, and
 * returns true only when the key changed something. moveFocusFrame is the single entry point:
 * Ctrl+Left and Ctrl+Right without Shift widen or narrow the focus frame along the parent chain,
 * Tab walks the edit-part tree to the next or previous focusable part, and any other key is
 * treated as a scroll request. All focus changes pass through setFocusFrame, which takes the
 * FocusFrameHandler from the controller's focus manager for the current viewer. setViewer must be
 * called before any key is handled, or every key returns false.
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

public class KeyNavigationHandler {

	/**
	 * Supplies the focus manager; it is set once in the constructor, and when it or its manager is
	 * null every key returns false.
	 */
	private CSSHTMLViewerController viewerController;
	private HTMLGraphicalViewerImpl viewer;

	public KeyNavigationHandler(CSSHTMLViewerController c) {
		viewerController = c;
	}
	public void setViewer(HTMLGraphicalViewerImpl v) {
		viewer = v;
	}

	/**
	 * Ctrl+Shift+Left, Ctrl+Shift+Right and Ctrl with other keys are not consumed by the switch,
	 * so they fall through to the Tab or scroll handling below.
	 */
	public boolean moveFocusFrame(int keyCode, char keyChar, int stateMask) {
		if (viewer == null) {
			return false;
		}

		if (viewerController == null || viewerController.getViewerFocusManager() == null)
			return false;
			
		if ((stateMask & SWT.CTRL) == SWT.CTRL) {
			switch (keyCode)	{
				case SWT.ARROW_LEFT:
					if ((stateMask & SWT.SHIFT) != SWT.SHIFT) return expandFocus();
					break;
				case SWT.ARROW_RIGHT:
					if ((stateMask & SWT.SHIFT) != SWT.SHIFT) return shrinkFocus();
					break;
			}
		}
		if (keyChar == '\t')
			return traverseFocus((stateMask & SWT.SHIFT) != SWT.SHIFT);
		else
			return scrollViewer(keyCode, stateMask);
	}
	
	private boolean expandFocus() {
		FocusFrameHandler handler = viewerController.getViewerFocusManager().getFocusFrameHandler(viewer);
		if (handler == null) {
			return false;
		}
		EditPart focusedPart = handler.getFocusedPart();
		if (focusedPart == null) {
			return false;
		}
		// A caret root has no parent to widen to, so the frame is left unchanged and the key
		// counts as not handled.
		if(!PartAnalyzer.isCaretRoot(focusedPart)) {
			setFocusFrame(focusedPart.getParent(), false, false);
			// The anchor is revealed rather than the new parent, so the view stays on the part the
			// user started from.
			handler.revealPart(handler.getAnchorPart());
			return true;
		}
		return false;
	}
		
	private boolean shrinkFocus() {
		FocusFrameHandler handler = viewerController.getViewerFocusManager().getFocusFrameHandler(viewer);
		if (handler == null) {
			return false;
		}
		EditPart focusedPart = handler.getFocusedPart();
		if (focusedPart == null) {
			return false;
		}
		// Climbs from the anchor toward the focused ancestor while keeping the step just below it.
		// With the chain anchor A, parent B, focused C, prev ends at B and the frame narrows to B.
		// If the anchor itself is focused, prev stays at the anchor; if the focused part is not on
		// the anchor's parent chain, nothing changes.
		EditPart anchor = handler.getAnchorPart();
		EditPart next = anchor;
		EditPart prev = next;
		while (next != null) {
			if (next == focusedPart) {
				setFocusFrame(prev, false, false);
				handler.revealPart(anchor);
				return true;
			}
			prev = next;
			next = next.getParent();
		}
		return false;
	}
	
	private boolean traverseFocus(boolean direction) {
		FocusFrameHandler handler = viewerController.getViewerFocusManager().getFocusFrameHandler(viewer);
		if (handler == null) {
			return false;
		}
		// The search starts from the last focused part; with no focus it starts from the validated
		// root part.
		EditPart part = handler.getFocusedLastPart();
		if (part == null) {
			part = PartAnalyzer.validate(viewer.getRootEditPart());
		}
		EditPartWalker walker = new EditPartWalker(part);
		EditPart next = null;
		if (direction) {
			// Keeps stepping the shared walker until a part passes isFocusTarget or the tree runs
			// out, in which case the key is reported as unhandled.
			for (;;) {
				next = searchNextPart(walker);
				if (next == null) {
					break;
				}
				if (isFocusTarget(next)) {
					setFocusFrame(next, true, true);
					return true;
				}
			}
		} else {
			for (;;) {
				next = searchPrevPart(walker);
				if (next == null) {
					break;
				}
				if (isFocusTarget(next)) {
					setFocusFrame(next, true, true);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Steps in pre-order: first child, then next sibling, then climbs until some ancestor has a
	 * next sibling. The walker keeps its position, so repeated calls continue the same traversal,
	 * and null means the end of the tree.
	 */
	private EditPart searchNextPart(EditPartWalker walker) {
		EditPart next = walker.toFirstChild();
		if (next != null) {
			return next;
		}
		next = walker.toNext();
		if (next != null) {
			return next;
		}
		for (;;) {
			if (walker.toParent() == null) {
				return null;
			}
			next = walker.toNext();
			if (next != null) {
				return next;
			}
		}
	}
	/**
	 * Steps in reverse pre-order: the previous sibling's deepest last descendant, or else the
	 * parent. Null means the walker is at the root.
	 */
	private EditPart searchPrevPart(EditPartWalker walker) {
		EditPart next = walker.toPrevious();
		if (next != null) {
			EditPart last = null;
			while ((last = walker.toLastChild()) != null) {
				next = last;
			}
			return next;
		}
		next = walker.toParent();
		if (next != null) {
			return next;
		}
		return null;
	}

	private boolean scrollViewer(int keyCode, int stateMask) {
		int hMove = 0, vMove = 0;
		// Step sizes come from the SWT scroll bars, and 10 pixels is used when a bar is missing or
		// reports 0. For example, ARROW_DOWN with no vertical bar asks for +10.
		int hIncrement = getIncrementX();
		if (hIncrement == 0) {
			hIncrement = 10;
		}
		int vIncrement = getIncrementY();
		if (vIncrement == 0) {
			vIncrement = 10;
		}

		switch (keyCode)	{
			case SWT.ARROW_LEFT: hMove = -hIncrement; break;
			case SWT.ARROW_RIGHT: hMove = hIncrement; break;
			case SWT.ARROW_UP: vMove = -vIncrement; break;
			case SWT.ARROW_DOWN: vMove = vIncrement; break;
			case SWT.PAGE_UP: vMove = -viewer.getClientArea().height; break;
			case SWT.PAGE_DOWN: vMove = viewer.getClientArea().height; break;
			case SWT.HOME: {
				Viewport viewport = viewer.getViewport();
				if (viewport != null) {	
					// Subtracting the current value moves back to the top; END below asks for the
					// full maximum and relies on scrollBy clamping it to maximum minus extent.
					vMove = -viewport.getVerticalRangeModel().getValue();
				}
				break;
			}
			case SWT.END: {
				Viewport viewport = viewer.getViewport();
				if (viewport != null) {	
					vMove = viewport.getVerticalRangeModel().getMaximum();
				}
				break;
			}
		}

		// Reports the key as handled only when the viewport actually moved, so a key pressed at
		// the edge of the range returns false.
		Point delta = scrollBy(hMove, vMove);
		if (delta.x != 0 || delta.y != 0)	// scrolled
			return true;
		else
			return false;
	}

	/**
	 * Returns the distance actually scrolled, not the distance requested. For example, with
	 * vertical maximum 1000, extent 100, view y 850 and y +100, newY 950 is clamped to 900 and the
	 * result is (0, 50).
	 */
	private Point scrollBy(int x, int y) {
		Point origin = new Point(0, 0);
		Viewport viewport = viewer.getViewport();
		if (viewport == null || !viewport.isEnabled() || !viewport.isVisible())
			return origin;

		Rectangle clientArea = viewport.getBounds();
		if (clientArea.width <= 0 || clientArea.height <= 0)
			return origin;

		// scroll horizontal
		if (x != 0) {
			int oldX = viewport.getViewLocation().x;
			int newX = oldX + x;
			
			int maxHScroll = viewport.getHorizontalRangeModel().getMaximum() - viewport.getHorizontalRangeModel().getExtent();
			int minHScroll = viewport.getHorizontalRangeModel().getMinimum();
			if (newX > maxHScroll) newX = maxHScroll;
			if (newX < minHScroll) newX = minHScroll;
	
			if (viewport.getHorizontalRangeModel().getValue() != newX) {
				viewport.getHorizontalRangeModel().setValue(newX);
				// The delta is read back from the range model after setValue, so any adjustment
				// the model makes is included.
				origin.x = viewport.getHorizontalRangeModel().getValue() - oldX;
			}
		} 

		// scroll vertical
		if (y != 0) {
			int oldY = viewport.getViewLocation().y;
			int newY = oldY + y;

			int maxVScroll = viewport.getVerticalRangeModel().getMaximum() - viewport.getVerticalRangeModel().getExtent();
			int minVScroll = viewport.getVerticalRangeModel().getMinimum();
			if (newY > maxVScroll) newY = maxVScroll;
			if (newY < minVScroll) newY = minVScroll;
	
			if (viewport.getVerticalRangeModel().getValue() != newY) {
				viewport.getVerticalRangeModel().setValue(newY);
				origin.y = viewport.getVerticalRangeModel().getValue() - oldY;
			}
		} 
		// The viewer is flushed only after a real move, so a key that changes nothing triggers no
		// repaint.
		if (origin.x != 0 || origin.y != 0)
			viewer.flush();
			
		return origin;
	}
	

	private void setFocusFrame(EditPart part, boolean showFrame, boolean reveal) {
		if (part == null) {
			return;
		}
		FocusFrameHandler handler = viewerController.getViewerFocusManager().getFocusFrameHandler(viewer);
		if (handler == null) {
			return;
		}
		
		// The anchor is saved before clearFocusFrame and restored afterward, so shrinkFocus and
		// expandFocus still reveal the same anchor after the frame moves.
		EditPart saveAnchor = handler.getAnchorPart();
			
		viewerController.getViewerFocusManager().clearFocusFrame(false, true);
		
		handler.setAnchorPart(saveAnchor);	
		EditPart applied = handler.setFocusFrame(part, showFrame, reveal);
		
		// The controller is told only when the handler returns the part that got the frame.
		if (applied != null) 
			viewerController.focusFrameChanged(applied);
	}
	
	
	/**
	 * A part can take focus during Tab traversal only if it is a FocusTarget, is not a caret root,
	 * is visible, is a GraphicalEditPart and has a figure with non-empty bounds.
	 */
	private boolean isFocusTarget(EditPart part) {
		if (part instanceof FocusTarget == false) {
			return false;
		}
		if (PartAnalyzer.isCaretRoot(part)) {
			return false;
		}
		if(!PartAnalyzer.isVisible(part)) {
			return false;
		}
		if (part instanceof GraphicalEditPart == false) {
			return false;
		}
		IFigure figure = ((GraphicalEditPart)part).getFigure();
		if (figure == null || figure.getBounds().isEmpty()) {
			return false;
		}			
		return true;
	}

		
	/**
	 * Returns 0 when there is no viewer, when the control is not a live Scrollable, or when it has
	 * no live horizontal bar; scrollViewer then uses its default step.
	 */
	private int getIncrementX() {
		if (viewer == null)
			return 0;
		Control c = viewer.getControl();
		if (c instanceof Scrollable && !c.isDisposed()) {
			ScrollBar sb = ((Scrollable) c).getHorizontalBar();
			if (sb != null && !sb.isDisposed())
				return sb.getIncrement();
		} 
		return 0;
	}

	/**
	 * Works the same way as getIncrementX but reads the vertical scroll bar.
	 */
	private int getIncrementY() {
		if (viewer == null)
			return 0;
		Control c = viewer.getControl();
		if (c instanceof Scrollable && !c.isDisposed()) {
			ScrollBar sb = ((Scrollable) c).getVerticalBar();
			if (sb != null && !sb.isDisposed())
				return sb.getIncrement();
		}	
		return 0;
	}
}
