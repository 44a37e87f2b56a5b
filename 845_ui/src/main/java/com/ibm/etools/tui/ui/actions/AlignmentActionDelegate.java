/*
 * Moves each selected field against an edge or the centre line of its own parent: left, right,
 * top, bottom, horizontal centre or vertical middle, chosen by the action id. run converts every
 * field's figure bounds into parent-relative tui coordinates and places the field at the target.
 * It then steps the field one cell at a time until its model's canMove accepts the position. Each
 * field gets a ChangeAlignmentCommand carrying the alignment and the parent constraints, and all
 * of them execute as one compound command on the active editor's stack. selectionChanged enables
 * the action for any structured selection of edit parts.
 */
package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.ui.commands.ChangeAlignmentCommand;
import com.ibm.etools.tui.ui.editparts.TuiEditPart;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class AlignmentActionDelegate extends TuiActionDelegate {

	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_RIGHT = 1;
	public static final int ALIGN_TOP = 2;
	public static final int ALIGN_BOTTOM = 3;
	public static final int ALIGN_CENTER = 4;
	public static final int ALIGN_MIDDLE = 5;

	/**
	 * An unmatched id keeps left alignment; unlike AlignFieldsActionDelegate, ids here are matched
	 * case-sensitively.
	 */
	private int alignment = ALIGN_LEFT;

	// initializes the action delegate. Called by the framework to initialize
	// this object.

	public void init(IAction action) {
		super.init(action);

		String id = action.getId();

		if (id.equals("Left"))
			alignment = ALIGN_LEFT;
		else if (id.equals("Right"))
			alignment = ALIGN_RIGHT;
		else if (id.equals("Top"))
			alignment = ALIGN_TOP;
		else if (id.equals("Bottom"))
			alignment = ALIGN_BOTTOM;
		else if (id.equals("Center"))
			alignment = ALIGN_CENTER;
		else if (id.equals("Middle"))
			alignment = ALIGN_MIDDLE;
	}

	// performs the action.

	public void run(IAction action) {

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

					Rectangle fieldConstraints = editPart.getTuiLayoutMapper().convertToTuiRectangle(fieldBounds);
					Rectangle parentConstraints = ((TuiEditPart) editPart.getParent()).getTuiLayoutMapper().convertToTuiRectangle(parentBounds);

					// Parent-relative and 1-based: a field at y=7 in a parent at y=5 gets y=3.
					fieldConstraints.x = fieldConstraints.x - parentConstraints.x + 1;
					fieldConstraints.y = fieldConstraints.y - parentConstraints.y + 1;

					// depending on the alignment flag, we loop the fields
					// around...

					switch (alignment) {
						// Starts at column 1 and moves right; the loop has no bound, so it ends
						// only when canMove returns true.
						case ALIGN_LEFT :

							// adjust to left spot...

							fieldConstraints.x = 1;

							while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
								fieldConstraints.x++;

							break;

						// A parent 80 wide and a field 10 wide give x = 70, and the search then
						// steps left.
						case ALIGN_RIGHT :

							// adjust to right spot...

							fieldConstraints.x = (parentConstraints.width) - fieldConstraints.width;

							while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
								fieldConstraints.x--;

							break;
						case ALIGN_TOP :

							// adjust to top spot...

							fieldConstraints.y = 1;

							while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
								fieldConstraints.y++;

							break;
						// A parent 24 high and a field 1 high give y = 24, the last row in 1-based
						// rows; the search then steps up.
						case ALIGN_BOTTOM :

							// adjust to bottom spot...

							fieldConstraints.y = (parentConstraints.height - fieldConstraints.height + 1);

							while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
								fieldConstraints.y--;

							break;
						// A parent 80 wide and a field 10 wide give 40 - 5 = 35; integer division
						// truncates odd widths, and the search moves left.
						case ALIGN_CENTER :

							// adjust to center spot...

							fieldConstraints.x = (parentConstraints.width / 2) - (fieldConstraints.width / 2);

							while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
								fieldConstraints.x--;

							break;
						// A parent 24 high and a field 3 high give 12 - 1 + 1 = 12; the search
						// then steps up.
						case ALIGN_MIDDLE :

							// adjust to middle spot...

							fieldConstraints.y = (parentConstraints.height / 2) - (fieldConstraints.height / 2) + 1;

							while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
								fieldConstraints.y--;

							break;
						// Behaves like ALIGN_LEFT; reached only if alignment holds a value outside
						// the six constants.
						default :

							// adjust to left spot...

							fieldConstraints.x = 1;

							while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
								fieldConstraints.x++;

					}

					ChangeAlignmentCommand commandToAdd = new ChangeAlignmentCommand(getActiveTuiEditor().getTuiPlugin().getTuiResourceBundle().getString("TUI_Align_Command"), field, parent, fieldConstraints); //$NON-NLS-1$
					// Besides the relative target rectangle, the command gets the alignment kind
					// and the parent's tui constraints.
					commandToAdd.setAlignment(alignment);
					commandToAdd.setParentConstraint(parentConstraints);
					command.add(commandToAdd);
				}

				// execute the command.

				if (getActiveTuiEditor() != null)
					getActiveTuiEditor().getCommandStack().execute(command);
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

		// Uses the same one-time lookup and static cache as the other align actions.
		if (type == null || !(tuiEditPartClass == null ? ((tuiEditPartClass = classForName("com.ibm.etools.tui.ui.editparts.TuiEditPart")).isAssignableFrom(type)) : tuiEditPartClass.isAssignableFrom(type))) {
			action.setEnabled(false);
		} else {
			if ((selection instanceof IStructuredSelection) == false) {
			} else {
				IStructuredSelection s = (IStructuredSelection) selection;
				// A single field is enough here, since each field aligns to its parent rather than
				// to the other selected fields.
				action.setEnabled(true);
			}
		}

		// Kept for run, which reads it through getSelection.
		setSelection(selection);
	}

	/**
	 * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return (Class.forName(className));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
