/*
 * Handles keyboard navigation over the site designer's page tree. Space adds to the selection or
 * toggles it, plus opens the focused page, and minus closes it. Arrow keys move focus among
 * siblings and between parent and child. In the vertical layout, up and down go to the previous
 * and next sibling, left closes or moves to the parent, and right opens or moves to the first
 * child; the horizontal layout swaps these axes. After each key release, the focused page
 * refreshes its top.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.GraphicalViewer;
import com.ibm.etools.gef.KeyHandler;
import com.ibm.etools.gef.editparts.AbstractEditPart;
import com.ibm.etools.gef.editparts.AbstractGraphicalEditPart;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.edit.SiteDesignerEditPart;
import com.ibm.etools.siteedit.site.model.PageModel;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

/**
 * Moves the focus between pages with the keyboard and opens or closes them.
 */
public class SiteDesignerKeyHandler extends KeyHandler {
	/**
	 * The singleton is read on every arrow key, so a change of layout orientation takes effect
	 * without a new handler.
	 */
	private SitePreferenceManager prefMgr;

	private GraphicalViewer viewer;

	public SiteDesignerKeyHandler(GraphicalViewer viewer) {
		this.viewer = viewer;
		this.prefMgr = SitePreferenceManager.getInstance();
	}
	protected GraphicalViewer getViewer() {
		return viewer;
	}
	/**
	 * Returns true only when the focused part is a PageEditPart that was closed; it is then opened
	 * and refreshed so its children show. The arrow key callers treat true as a used key press and
	 * do not move focus.
	 */
	private boolean expand() {
		boolean isModify = false;
		EditPart ep = (EditPart) ((EditPartViewer) getViewer()).getFocusEditPart();
		PageEditPart pEp = null;
		if (ep != null && ep instanceof PageEditPart) {
			pEp = (PageEditPart) ep;
		}

		if (pEp != null && !((SiteDesignerEditPart) pEp).getOpened()) {
			pEp.setOpened(true);
			((AbstractGraphicalEditPart) pEp).refresh();
			isModify = true;
		}
		return isModify;
	}
	/**
	 * Through canOperate, only an open page with a PageModel and at least one child edit part is
	 * closed. A leaf or an already closed page returns false, so the arrow key moves to the parent
	 * instead.
	 */
	private boolean close() {
		boolean isModify = false;
		EditPart ep = (EditPart) ((EditPartViewer) getViewer()).getFocusEditPart();
		PageEditPart pEp = null;
		if (ep != null && ep instanceof PageEditPart) {
			pEp = (PageEditPart) ep;
		}

		if (canOperate(pEp)) {
			pEp.setOpened(false);
			((AbstractGraphicalEditPart) pEp).refresh();
			isModify = true;
		}
		return isModify;
	}
	private boolean canOperate(PageEditPart pEp) {
		boolean op = false;
		if (pEp != null) {
			Object pm = ((AbstractEditPart) pEp).getModel();
			if (pm instanceof PageModel) {
				List l = ((AbstractEditPart) pEp).getChildren();
				if (l.size() > 0 && ((SiteDesignerEditPart) pEp).getOpened()) {
					op = true;
				}
			}
		}
		return op;
	}
	/**
	 * @see KeyHandler#keyPressed(KeyEvent)
	 */
	public boolean keyPressed(KeyEvent event) {
		// Space consumes the event, while plus and minus fall through to super.keyPressed after
		// acting.
		if (event.character == ' ') {
			processSelect(event);
			return true;
		} else if (event.character == '+') {
			expand();
		} else if (event.character == '-') { 
			close();
		} else {
			// Holding Shift with an arrow key extends the selection instead of replacing it.
			boolean extend = false;
			if ((event.stateMask & SWT.SHIFT) != 0)
				extend = true;

			switch (event.keyCode) {
				case SWT.ARROW_RIGHT :
				case SWT.ARROW_DOWN :
				case SWT.ARROW_LEFT :
				case SWT.ARROW_UP :
					processMoveKey(event.keyCode, extend);
					return true;
			}
		}
		return super.keyPressed(event);
	}

	/*
	 * Process space-bar to select a part.
	 * @param event the KeyEvent
	 */
	private void processSelect(KeyEvent event) {
		// With Ctrl, space toggles the focused part in or out of the selection; without Ctrl it
		// appends the part and never clears the rest. Focus is set again afterwards.
		EditPart currentFocus = (EditPart) ((EditPartViewer) getViewer()).getFocusEditPart();
		if ((event.stateMask & SWT.CTRL) != 0) {
			if (currentFocus.getSelected() != EditPart.SELECTED_NONE)
				((EditPartViewer) getViewer()).deselect(currentFocus);
			else
				((EditPartViewer) getViewer()).appendSelection(currentFocus);
		} else {
			((EditPartViewer) getViewer()).appendSelection(currentFocus);
		}

		((EditPartViewer) getViewer()).setFocus(currentFocus);

	}
	protected EditPart getParent(EditPart op) {
		return op.getParent();
	}
	/**
	 * With no children it falls back to the next sibling, so pressing down on a leaf page moves on
	 * as if down had been pressed in the vertical layout.
	 */
	protected EditPart getFirstChild(EditPart op) {
		List children = op.getChildren();
		if (children.size() == 0) {
			return getAfter(op);
		}
		return (EditPart) children.get(0);
	}
	/**
	 * found first marks op itself, and the next child overwrites it. With children [A, B, C],
	 * getAfter(B) is C and getAfter(C) stays C, so focus stays on the last sibling. A part with no
	 * parent gives null.
	 */
	protected EditPart getAfter(EditPart op) {
		EditPart parent = op.getParent();
		EditPart found = null;
		if (parent == null) {
			found = null;
		} else {
			List children = parent.getChildren();
			for (int i = 0; i < children.size(); i++) {
				EditPart child = (EditPart) children.get(i);
				if (found != null) {
					found = child;
					break;
				}
				if (child == op) {
					found = op;
				}
			}
		}

		return found;
	}
	/**
	 * found keeps the last child seen before op; when op is the first child, the parent is
	 * returned instead. With children [A, B, C], getBefore(B) is A and getBefore(A) is the parent.
	 */
	protected EditPart getBefore(EditPart op) {
		EditPart parent = op.getParent();
		EditPart found = null;
		if (parent == null) {
			found = null;
		} else {
			List children = parent.getChildren();
			for (int i = 0; i < children.size(); i++) {
				EditPart child = (EditPart) children.get(i);
				if (child == op) {
					break;
				}
				found = child;
			}
			if (found == null) {
				found = getParent(op);
			}
		}
		return found;
	}
	/**
	 * Process keys used to move focus.
	 * @param key the key to process
	 */
	protected void processMoveKey(int key, boolean shiftKey) {
		// With no viewer or no focused part, an arrow key changes nothing, although keyPressed
		// still reports it as handled.
		if (viewer == null) {
			return;
		}
		EditPart currentFocus = (EditPart) ((EditPartViewer) viewer).getFocusEditPart();
		if (currentFocus == null) {
			return;
		}
		EditPart nextFocus = null;
		if (currentFocus instanceof EditPart) {
			EditPart srcEditPart = (EditPart) currentFocus;
			boolean vert = prefMgr.vertLayout();

			switch (key) {
				case SWT.ARROW_UP :
					if (vert) {
						nextFocus = (getBefore(srcEditPart));
					} else {
						// In the horizontal layout, up first tries to close the focused page; only
						// when nothing closes does focus move to the parent. An open page
						// therefore needs two presses to move up.
						boolean isMove = close();
						if (!isMove) {
							nextFocus = (getParent(srcEditPart));
						}
					}
					break;
				case SWT.ARROW_DOWN :
					if (vert) {
						nextFocus = (getAfter(srcEditPart));
					} else {
						boolean isMove = expand();
						if (!isMove) {
							nextFocus = (getFirstChild(srcEditPart));
						}
					}
					break;
				case SWT.ARROW_LEFT :
					if (vert) {
						boolean isMove = close();
						if (!isMove) {
							nextFocus = (getParent(srcEditPart));
						}
					} else {
						nextFocus = (getBefore(srcEditPart));
					}
					break;
				case SWT.ARROW_RIGHT :
					if (vert) {
						boolean isMove = expand();
						if (!isMove) {
							nextFocus = (getFirstChild(srcEditPart));
						}
					} else {
						nextFocus = (getAfter(srcEditPart));
					}
					break;
			}
			if (nextFocus != null) {
				// Shift adds the new part to the selection; otherwise it replaces the selection.
				// Focus follows in both cases.
				if (shiftKey) {
					((EditPartViewer) viewer).appendSelection(nextFocus);
					((EditPartViewer) viewer).setFocus(nextFocus);
				} else {
					((EditPartViewer) viewer).select(nextFocus);
					((EditPartViewer) viewer).setFocus(nextFocus);
				}
			}
		}
	}

	public boolean keyReleased(KeyEvent e) {
		// Runs on every key release, whichever key it was, whenever a page has focus.
		final EditPart pEp = (EditPart) ((EditPartViewer) getViewer()).getFocusEditPart();
		if (pEp != null && pEp instanceof PageEditPart) {
			((PageEditPart) pEp).refreshTop();
		}
		return super.keyReleased(e);
	}
}
