/*
 * Aligns the selected edit parts on a shared column. Depending on the action id read in init, that
 * column is the smallest left edge among them or the largest right edge. run walks the same
 * structured selection twice: the first pass finds that extreme edge in parent-relative tui
 * coordinates, and the second moves each field there, stepping it one column at a time until its
 * model's canMove accepts the spot. It packs one ChangeAlignmentCommand per field into a single
 * compound command. selectionChanged disables the action for selections that are not edit parts
 * and stores the selection that run later reads.
 */
package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.ui.commands.ChangeAlignmentCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;
import com.ibm.etools.tui.ui.editparts.TuiEditPart;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AlignFieldsActionDelegate extends TuiActionDelegate {

	public static final int ALIGN_LEFTMOST = 1;
	public static final int ALIGN_RIGHTMOST = 2;

	/**
	 * Set by init from the action id; stays leftmost when the id matches neither string.
	 */
	private int alignment = ALIGN_LEFTMOST;

	// initializes the action delegate. Called by the framework to initialize
	// this object.

	public void init(IAction action) {
		super.init(action);

		String id = action.getId();

		// The id match ignores case, so "leftmost" also picks this branch.
		if (id.equalsIgnoreCase("Leftmost"))
			alignment = ALIGN_LEFTMOST;
		else if (id.equalsIgnoreCase("Rightmost"))
			alignment = ALIGN_RIGHTMOST;
	}

	// performs the action.

	public void run(IAction action) {

		// Zero doubles as "not yet set": the first field's edge seeds each value, and later fields
		// replace it only when they lie further out.
		int leftmostParent = 0;
		int rightmostParent = 0;

		if (getSelection() instanceof IStructuredSelection) {

			IStructuredSelection ss = (IStructuredSelection) getSelection();
			if (ss.size() > 0) {

				// build up a compound command.

				CompoundCommand command = new CompoundCommand(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Align_Command")); //$NON-NLS-1$
				Iterator iterator = ss.iterator();

				while (iterator.hasNext()) {

					// get the selected element, parent container, constraints
					// and parent graphical bounds.

					TuiEditPart editPart = (TuiEditPart) iterator.next();
					Rectangle fieldBounds = editPart.getFigure().getBounds();
					Rectangle parentBounds = ((TuiEditPart) editPart.getParent()).getFigure().getBounds();

					ITuiElement field = (ITuiElement) editPart.getModel();
					ITuiContainer parent = (ITuiContainer) editPart.getParent().getModel();

					// convertToTuiRectangle turns figure bounds into the tui coordinate space that
					// the model and canMove work in.
					Rectangle fieldConstraints = editPart.getTuiLayoutMapper().convertToTuiRectangle(fieldBounds);
					Rectangle parentConstraints = ((TuiEditPart) editPart.getParent()).getTuiLayoutMapper().convertToTuiRectangle(parentBounds);

					// Makes x and y relative to the parent, with 1 as the first column or row: a
					// field at x=12 in a parent at x=10 becomes x=3.
					fieldConstraints.x = fieldConstraints.x - parentConstraints.x + 1;
					fieldConstraints.y = fieldConstraints.y - parentConstraints.y + 1;

					if (alignment == ALIGN_LEFTMOST) {

						if (leftmostParent == 0)
							leftmostParent = fieldConstraints.x;

						leftmostParent = (fieldConstraints.x < leftmostParent) ? fieldConstraints.x : leftmostParent;
					} else if (alignment == ALIGN_RIGHTMOST) {

						if (rightmostParent == 0)
							rightmostParent = fieldConstraints.x + fieldConstraints.width;

						// The right edge is x + width; with fields at x=3, width 5 and at x=6,
						// width 10, the edge ends at 16.
						rightmostParent = (fieldConstraints.x + fieldConstraints.width > rightmostParent) ? (fieldConstraints.x + fieldConstraints.width) : rightmostParent;

					}

				}

				// now we iterate again...

				iterator = ss.iterator();

				// The second pass recomputes the same relative constraints, because the first pass
				// kept only the edge value.
				while (iterator.hasNext()) {

					// get the selected element, parent container, constraints
					// and parent graphical bounds.

					TuiEditPart editPart = (TuiEditPart) iterator.next();
					Rectangle fieldBounds = editPart.getFigure().getBounds();
					Rectangle parentBounds = ((TuiEditPart) editPart.getParent()).getFigure().getBounds();

					ITuiElement field = (ITuiElement) editPart.getModel();
					ITuiContainer parent = (ITuiContainer) editPart.getParent().getModel();

					Rectangle fieldConstraints = editPart.getTuiLayoutMapper().convertToTuiRectangle(fieldBounds);
					Rectangle parentConstraints = ((TuiEditPart) editPart.getParent()).getTuiLayoutMapper().convertToTuiRectangle(parentBounds);

					fieldConstraints.x = fieldConstraints.x - parentConstraints.x + 1;
					fieldConstraints.y = fieldConstraints.y - parentConstraints.y + 1;

					if (alignment == ALIGN_LEFTMOST) {

						// adjust to left spot...

						fieldConstraints.x = leftmostParent;

						// Slides right one column while the model rejects the position, and stops
						// once x + width reaches parentConstraints.x + width; the last tried
						// position then goes into the command as it is.
						while (!((ITuiPositionable) field).canMove(fieldConstraints, parent) && (fieldConstraints.x + fieldConstraints.width) < (parentConstraints.x + parentConstraints.width))
							fieldConstraints.x++;

					} else if (alignment == ALIGN_RIGHTMOST) {

						// adjust to right spot...

						fieldConstraints.x = (rightmostParent) - fieldConstraints.width;

						while (!((ITuiPositionable) field).canMove(fieldConstraints, parent) && fieldConstraints.x > parentConstraints.x)
							fieldConstraints.x--;

					}

					command.add(new ChangeAlignmentCommand(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Align_Command"), field, parent, fieldConstraints)); //$NON-NLS-1$
				}

				// execute the command.

				Object switchTo = getActiveEditorPart();
				// A design page gets the whole compound on its editor's stack, while an ITuiEditor
				// gets command.unwrap(), which for a single child is that child. If the active
				// part is neither, nothing executes.
				if (switchTo instanceof TuiDesignPage) {
					((TuiDesignPage) switchTo).getTuiEditor().getCommandStack().execute(command);
				} else if (switchTo instanceof ITuiEditor) {
					((ITuiEditor) switchTo).getCommandStack().execute(command.unwrap());
				}

			}
		}
	}

	/**
	 * Called when selection changes.
	 * 
	 * @param action
	 * @param selection
	 */

	private static Class tuiEditPartClass;

	public void selectionChanged(IAction action, ISelection selection) {

		Class type = null;

		if (selection instanceof IStructuredSelection) {
			type = getTypeOfSelection((IStructuredSelection) selection);
		} else {
			type = selection.getClass();
		}

		// The class is looked up by name once and cached in the static field; an unknown selection
		// type, or one that is not an edit part, disables the action.
		if (type == null || !(tuiEditPartClass == null ? ((tuiEditPartClass = classForName("com.ibm.etools.tui.ui.editparts.TuiEditPart")).isAssignableFrom(type)) : tuiEditPartClass.isAssignableFrom(type))) {
			action.setEnabled(false);
		} else {
			if ((selection instanceof IStructuredSelection) == false) {
			} else {
				IStructuredSelection s = (IStructuredSelection) selection;
				// With one field or none, the enabled state is left as it was; only several
				// selected fields enable the action and clear its check.
				if (s.size() > 1) {
					action.setEnabled(true);
					action.setChecked(false);
				}
			}
		}

		// Stored so that run works on this selection.
		setSelection(selection);
	}

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so callers need no
	 * try block.
	 */
	static Class classForName(String className) {
		try {
			return (Class.forName(className));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
