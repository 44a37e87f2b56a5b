package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.ui.editors.pages.TuiDesignPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.requests.AlignmentRequest;
import org.eclipse.gef.tools.ToolUtilities;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Aligns the selected parts of a TUI design page to the primary selection (the last one selected),
 * under GEF's alignment ids (GEFActionConstants.ALIGN_*), as GEF's AlignmentAction does (that class
 * cannot be extended). The parts must share one parent; nothing is aligned in a read-only editor.
 */
public class TuiGefAlignmentAction extends SelectionAction {

	private final int alignment;

	/**
	 * @param part the design page
	 * @param alignment a PositionConstants alignment: LEFT, RIGHT, TOP, BOTTOM, CENTER or MIDDLE
	 */
	public TuiGefAlignmentAction(IWorkbenchPart part, int alignment) {
		super(part);
		this.alignment = alignment;
		switch (alignment) {
		case PositionConstants.LEFT:
			setId(GEFActionConstants.ALIGN_LEFT);
			setText(GEFMessages.AlignLeftAction_Label);
			break;
		case PositionConstants.RIGHT:
			setId(GEFActionConstants.ALIGN_RIGHT);
			setText(GEFMessages.AlignRightAction_Label);
			break;
		case PositionConstants.TOP:
			setId(GEFActionConstants.ALIGN_TOP);
			setText(GEFMessages.AlignTopAction_Label);
			break;
		case PositionConstants.BOTTOM:
			setId(GEFActionConstants.ALIGN_BOTTOM);
			setText(GEFMessages.AlignBottomAction_Label);
			break;
		case PositionConstants.CENTER:
			setId(GEFActionConstants.ALIGN_CENTER);
			setText(GEFMessages.AlignCenterAction_Label);
			break;
		case PositionConstants.MIDDLE:
			setId(GEFActionConstants.ALIGN_MIDDLE);
			setText(GEFMessages.AlignMiddleAction_Label);
			break;
		default:
			break;
		}
	}

	/** The selected parts that take part: at least two, with one parent, the primary selection among them. */
	private List operationSet(AlignmentRequest request) {
		List parts = new ArrayList(getSelectedObjects());
		if (parts.isEmpty() || !(parts.get(0) instanceof GraphicalEditPart))
			return Collections.EMPTY_LIST;
		Object primary = parts.get(parts.size() - 1);
		parts = ToolUtilities.getSelectionWithoutDependants(parts);
		ToolUtilities.filterEditPartsUnderstanding(parts, request);
		if (parts.size() < 2 || !parts.contains(primary))
			return Collections.EMPTY_LIST;
		EditPart parent = ((EditPart) parts.get(0)).getParent();
		for (Iterator i = parts.iterator(); i.hasNext();)
			if (((EditPart) i.next()).getParent() != parent)
				return Collections.EMPTY_LIST;
		return parts;
	}

	private Command alignmentCommand() {
		AlignmentRequest request = new AlignmentRequest(RequestConstants.REQ_ALIGN);
		List parts = operationSet(request);
		if (parts.size() < 2)
			return null;
		GraphicalEditPart primary = (GraphicalEditPart) parts.get(parts.size() - 1);
		Rectangle rect = new PrecisionRectangle(primary.getFigure().getBounds());
		primary.getFigure().translateToAbsolute(rect);
		request.setAlignmentRectangle(rect);
		request.setAlignment(alignment);
		CompoundCommand command = new CompoundCommand(getText());
		for (Iterator i = parts.iterator(); i.hasNext();)
			command.add(((EditPart) i.next()).getCommand(request));
		return command;
	}

	protected boolean calculateEnabled() {
		IWorkbenchPart part = getWorkbenchPart();
		if (part instanceof TuiDesignPage && ((TuiDesignPage) part).getTuiEditor() != null
				&& ((TuiDesignPage) part).getTuiEditor().isReadOnly())
			return false;
		Command command = alignmentCommand();
		return command != null && command.canExecute();
	}

	public void run() {
		execute(alignmentCommand());
	}
}
