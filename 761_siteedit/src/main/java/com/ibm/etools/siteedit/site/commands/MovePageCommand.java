/*
 * Moves a site page component to a new place in the model tree: before or after a target page
 * among the target's siblings, or appended as the target's child. Undo puts the page back at its
 * old index under its old parent. Callers set the source edit part, the target edit part and a
 * direction constant before execution. canExecute refuses a target that lies below the moved page,
 * shows an error dialog, and otherwise defers to the base validation. doMove records the old
 * parent and index each time it runs, so redo captures them again.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.editparts.AbstractEditPart;
import com.ibm.etools.siteedit.site.edit.SiteDesignerEditPart;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.util.MessageUtil;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class MovePageCommand extends SiteDesignerCommand {

	private SiteDesignerEditPart fromPart, toPart;
	private SiteComponent fromParent;
	private int originalIndex;
	/**
	 * Holds one of the MOVE_PAGE_DIRECTION_* values. NONE, or any value not matched in doMove,
	 * records the undo state but moves nothing.
	 */
	private int direction;
	private SiteComponent from;

	public static int MOVE_PAGE_DIRECTION_NONE = 0;
	public static int MOVE_PAGE_DIRECTION_CHILD = 1;
	public static int MOVE_PAGE_DIRECTION_BEFORE = 2;
	public static int MOVE_PAGE_DIRECTION_AFTER = 3;

	public MovePageCommand() {
		super("Move Page");
	}

	public MovePageCommand(String label) {
		super(label);
	}

	public void execute() {
		doMove();
	}

	public boolean canExecute() {

		// A page cannot be placed inside its own subtree, so the move is refused before the base
		// validation runs.
		if (isDescendant()) {
			displayError(MessageUtil.getString("Menu.movepage.title"), MessageUtil.getString("Menu.movepage.message"));
			return false;
		}

		return super.canExecute();
	}

	/**
	 * Display the specified error message to the user. 
	 * @param message the error message.
	 */
	void displayError(final String title, final String message) {
		// Display.getCurrent is null off the UI thread. Falling back to the default display and
		// opening the dialog through syncExec lets this run from any thread.
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		final Shell shell = display.getActiveShell();
		display.syncExec(new Runnable() {
			public void run() {

				MessageDialog.openError(shell, title, message);
			}
		});
	}

	/**
	 * Walks up the edit part chain starting from the target's parent and returns true when the
	 * source part is met. The target itself is never compared with the source.
	 */
	private boolean isDescendant() {
		boolean result = false;

		EditPart parent = ((AbstractEditPart) toPart).getParent();
		while (parent != null) {
			if (fromPart == parent) {
				result = true;
				break;
			}

			parent = parent.getParent();
		}

		return result;
	}

	protected void doMove() {
		from = (SiteComponent) ((AbstractEditPart) fromPart).getModel();
		SiteComponent to = (SiteComponent) ((AbstractEditPart) toPart).getModel();
		SiteComponent toParent = to.getParent();

		fromParent = from.getParent();
		// Captured before the page is removed so undoMove can reinsert it at the same position.
		originalIndex = fromParent.indexOf(from);

		if (direction == MOVE_PAGE_DIRECTION_BEFORE) {
			if (toParent != null) {
				// The page is detached before it is inserted next to the target. A null target
				// parent, such as a root target, skips the before and after moves entirely.
				deleteOriginal(fromPart);
				toParent.addChildBefore(to, from);
			}
		} else if (direction == MOVE_PAGE_DIRECTION_AFTER) {
			if (toParent != null) {
				deleteOriginal(fromPart);
				toParent.addChildAfter(to, from);
			}
		} else if (direction == MOVE_PAGE_DIRECTION_CHILD) {
			deleteOriginal(fromPart);
			to.appendChild(from);
		}
	}

	protected void undoMove() {
		// Undo detaches the page from wherever it now sits, then reinserts it at the saved index
		// under the saved parent.
		deleteOriginal(from);
		fromParent.addChildAt(originalIndex, from);
	}

	protected void deleteOriginal(SiteDesignerEditPart part) {
		SiteComponent model = (SiteComponent) ((AbstractEditPart) part).getModel();
		SiteComponent parent = model.getParent();
		if (parent != null) {
			int index = parent.indexOf(model);
			if (index >= 0) {
				parent.removeChildAt(index);
			}
		}
	}

	protected void deleteOriginal(SiteComponent model) {
		SiteComponent parent = model.getParent();
		if (parent != null) {
			int index = parent.indexOf(model);
			if (index >= 0) {
				parent.removeChildAt(index);
			}
		}
	}

	public void redo() {
		doMove();
	}

	public void undo() {
		undoMove();
	}

	public void setFromPart(SiteDesignerEditPart fromPart) {
		this.fromPart = fromPart;
	}

	public void setToPart(SiteDesignerEditPart toPart) {
		this.toPart = toPart;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}
}
