package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.ui.commands.ChangeAlignmentCommand;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;
import com.ibm.etools.tui.ui.editparts.TuiEditPart;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Aligns each selected part to an edge, the centre or the middle of its own parent (the
 * "align to parent" actions of the design page's context menu), as AlignmentActionDelegate does.
 */
public class TuiAlignmentAction extends SelectionAction {

	/** The ids, by alignment (AlignmentActionDelegate.ALIGN_LEFT .. ALIGN_MIDDLE), the context menu finds the actions under. */
	private static final String[] IDS = { "com.ibm.etools.tui.ui.actions.align_left", //$NON-NLS-1$
			"com.ibm.etools.tui.ui.actions.align_right", //$NON-NLS-1$
			"com.ibm.etools.tui.ui.actions.align_top", //$NON-NLS-1$
			"com.ibm.etools.tui.ui.actions.align_bottom", //$NON-NLS-1$
			"com.ibm.etools.tui.ui.actions.align_center", //$NON-NLS-1$
			"com.ibm.etools.tui.ui.actions.align_middle" }; //$NON-NLS-1$

	/** The labels, by alignment: GEF's labels of the same alignments. */
	private static final String[] LABELS = { GEFMessages.AlignLeftAction_Label, GEFMessages.AlignRightAction_Label,
			GEFMessages.AlignTopAction_Label, GEFMessages.AlignBottomAction_Label, GEFMessages.AlignCenterAction_Label,
			GEFMessages.AlignMiddleAction_Label };

	private final int alignment;

	/**
	 * @param part the design page
	 * @param alignment AlignmentActionDelegate.ALIGN_LEFT (0), ALIGN_RIGHT, ALIGN_TOP, ALIGN_BOTTOM, ALIGN_CENTER or ALIGN_MIDDLE (5)
	 */
	public TuiAlignmentAction(IWorkbenchPart part, int alignment) {
		super(part);
		this.alignment = alignment;
		setId(IDS[alignment]);
		setText(LABELS[alignment]);
	}

	private ITuiEditor editor() {
		return getWorkbenchPart() instanceof TuiDesignPage ? ((TuiDesignPage) getWorkbenchPart()).getTuiEditor() : null;
	}

	/** Enabled when the editor can be changed and every selected object is a part with a parent part. */
	protected boolean calculateEnabled() {
		ITuiEditor editor = editor();
		List selected = getSelectedObjects();
		if (editor == null || editor.isReadOnly() || selected.isEmpty())
			return false;
		for (Iterator i = selected.iterator(); i.hasNext();) {
			Object o = i.next();
			if (!(o instanceof TuiEditPart) || !(((TuiEditPart) o).getParent() instanceof TuiEditPart))
				return false;
		}
		return true;
	}

	public void run() {
		ITuiEditor editor = editor();
		Command command = createAlignCommand(new StructuredSelection(getSelectedObjects()), alignment,
				editor.getTuiPlugin().getTuiResourceBundle().getString("TUI_Align_Command")); //$NON-NLS-1$
		execute(command);
	}

	/**
	 * The command that aligns each selected part (TuiEditPart) to an edge, the centre or the middle of
	 * its own parent, computed as AlignmentActionDelegate.run computes it.
	 *
	 * @param alignment one of AlignmentActionDelegate.ALIGN_LEFT .. ALIGN_MIDDLE
	 * @param label the label of the command and of each part's move
	 */
	private static CompoundCommand createAlignCommand(IStructuredSelection ss, int alignment, String label) {
		CompoundCommand command = new CompoundCommand(label);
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

			// Parent-relative, 1-based coordinates, as in the leftmost/rightmost action.
			fieldConstraints.x = fieldConstraints.x - parentConstraints.x + 1;
			fieldConstraints.y = fieldConstraints.y - parentConstraints.y + 1;

			// depending on the alignment flag, we loop the fields
			// around...

			switch (alignment) {
				case AlignmentActionDelegate.ALIGN_LEFT :

					// adjust to left spot...

					fieldConstraints.x = 1;

					// Steps right until the model accepts the position; the loop has no
					// bound, so it relies on canMove eventually succeeding.
					while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
						fieldConstraints.x++;

					break;

				case AlignmentActionDelegate.ALIGN_RIGHT :

					// adjust to right spot...

					fieldConstraints.x = (parentConstraints.width) - fieldConstraints.width;

					while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
						fieldConstraints.x--;

					break;
				case AlignmentActionDelegate.ALIGN_TOP :

					// adjust to top spot...

					fieldConstraints.y = 1;

					while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
						fieldConstraints.y++;

					break;
				case AlignmentActionDelegate.ALIGN_BOTTOM :

					// adjust to bottom spot...

					fieldConstraints.y = (parentConstraints.height - fieldConstraints.height + 1);

					while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
						fieldConstraints.y--;

					break;
				case AlignmentActionDelegate.ALIGN_CENTER :

					// adjust to center spot...

					fieldConstraints.x = (parentConstraints.width / 2) - (fieldConstraints.width / 2);

					while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
						fieldConstraints.x--;

					break;
				case AlignmentActionDelegate.ALIGN_MIDDLE :

					// adjust to middle spot...

					fieldConstraints.y = (parentConstraints.height / 2) - (fieldConstraints.height / 2) + 1;

					while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
						fieldConstraints.y--;

					break;
				default :

					// adjust to left spot...

					fieldConstraints.x = 1;

					while (!((ITuiPositionable) field).canMove(fieldConstraints, parent))
						fieldConstraints.x++;

			}

			ChangeAlignmentCommand commandToAdd = new ChangeAlignmentCommand(label, field, parent, fieldConstraints);
			// The command also carries the alignment mode and the parent constraints.
			commandToAdd.setAlignment(alignment);
			commandToAdd.setParentConstraint(parentConstraints);
			command.add(commandToAdd);
		}

		return command;
	}
}
