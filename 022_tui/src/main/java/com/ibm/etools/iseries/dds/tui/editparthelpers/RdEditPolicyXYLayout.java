/*
 * Turns GEF add, create, move, resize and paste requests on a TUI designer container into undoable
 * commands. Pixel rectangles from the request or the drag feedback figure are converted to
 * row/column rectangles with the host's layout mapper, mirrored for right-to-left screens and
 * echoed in a viewer tooltip in display coordinates. When a field is dropped on a field, a map on
 * a map or a map area on a map area, the host is temporarily replaced by its parent and restored
 * before the method returns. Moves and resizes inside a record host are clamped so the child stays
 * within the record.
 */
package com.ibm.etools.iseries.dds.tui.editparthelpers;

import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.commands.DesignerCommandSetConstraint;
import com.ibm.etools.iseries.dds.tui.editparts.DesignerEditPartField;
import com.ibm.etools.iseries.dds.tui.editparts.RdEditPartRecord;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.ITuiMap;
import com.ibm.etools.tui.models.ITuiMapArea;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.TuiResourceBundle;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.ui.commands.AddCommand;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.commands.PasteCommand;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editparts.TuiEditPart;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.ui.editparts.TuiMapAreaEditPart;
import com.ibm.etools.tui.ui.editparts.TuiMapEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.editparts.figures.TuiFieldFigure;
import com.ibm.etools.tui.ui.editpolicies.TuiXYLayoutEditPolicy;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.ui.layout.TuiFontLayoutMapper;
import com.ibm.etools.tui.util.DebugUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.actions.Clipboard;

/**
 * EditPolicy for use with XYLayout
 */
public class RdEditPolicyXYLayout extends TuiXYLayoutEditPolicy {

	public static final String copyright = "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$

	/**
	 * Returns the command for adding the child to the host. A DesignerCommandSetConstraint
	 * is chained to the AddCommand; when no AddCommand is needed, only the
	 * DesignerCommandSetConstraint is returned.
	 * 
	 * @see XYLayoutEditPolicy#createAddCommand(EditPart, Object)
	 */
	protected Command createAddCommand(EditPart child, Object constraint) {
		// An unselectable host yields no command, so GEF treats the add as not executable.
		if (!getHost().isSelectable())
			return null;

		// When false, only a constraint command is returned and the child keeps its current model
		// parent.
		boolean createAddCommand = true;

		// Temporarily use the host's parent as host where the child cannot be added to the host itself
		EditPart host = getHost();
		EditPart oldHost = host;
		// A field cannot hold a field, so the field's parent acts as host and the child is only
		// repositioned.
		if (child instanceof TuiFieldEditPart && host instanceof TuiFieldEditPart) {
			setHost(host.getParent());
			createAddCommand = false;
		} else if (child instanceof TuiMapEditPart && host instanceof TuiFieldEditPart) {
			// A map dropped on a field keeps the field as host but gets no AddCommand.
			createAddCommand = false;
		} else if ((child instanceof TuiMapEditPart && host instanceof TuiMapEditPart) || (child instanceof TuiMapAreaEditPart && host instanceof TuiMapAreaEditPart)) {
			// A map inside a map or an area inside an area is placed in the host's parent instead.
			setHost(host.getParent());
			createAddCommand = false;
		}

		ITuiElement model = (ITuiElement) child.getModel();
		Rectangle rect = (Rectangle) constraint;

		// The passed constraint is discarded; the location comes from the child's feedback figure
		// relative to the host figure.
		rect = getTuiTrueConstraint(child, rect);

		AddCommand add = null;
		if (createAddCommand) {
			add = new AddCommand();
			// The old parent is the child's current parent model, while the new parent is the
			// possibly swapped host.
			add.setOldParent((ITuiContainer) child.getParent().getModel());
			add.setParent((ITuiContainer) getHost().getModel());
			add.setChild(model);
			add.setLabel(TuiResourceBundle.TUI_Add_Command);
		}

		DesignerCommandSetConstraint setConstraint = new DesignerCommandSetConstraint();
		setConstraint.setLocation(rect);
		setConstraint.setPart(child);
		setConstraint.setViewer((TuiGraphicalViewer) getHost().getViewer());
		// The new parent is the swapped host when a swap happened, so the constraint is applied
		// within that container.
		setConstraint.setNewParent(getHost());

		// The mirrored x is only computed after the command is configured and feeds the tooltip
		// below. For a parent 80 wide, x 10 and width 5, x becomes 80 - 10 - 5 + 2 = 67.
		if (((TuiRootEditPart) getHost().getRoot()).isRTL()) {
			ITuiPositionable parentPos = (ITuiPositionable) child.getParent().getModel();
			rect.x = parentPos.getSize().width - rect.x - rect.width + 2;
		}

		Rectangle displayRect = ((TuiEditPart) getHost()).getTuiLayoutMapper().getDisplayCoordinates((ITuiElement) child.getModel(), rect);
		((TuiGraphicalViewer) getHost().getViewer()).displayToolTip(child, displayRect);

		// The host must be restored before returning, or later requests would be routed to the
		// parent.
		setHost(oldHost);

		if (add != null) {
			// Chaining runs the AddCommand first and then sets the child's location in its new
			// parent.
			return add.chain(setConstraint);
		}
		return setConstraint;
	}

	/**
	 * @see ContainerEditPolicy#createChildEditPolicy(EditPart)
	 */
	protected EditPolicy createChildEditPolicy(EditPart child) {
		// Records get a record-specific resize policy and all other children get the general one.
		if (child instanceof RdEditPartRecord) {
			EditPolicy policy = new RdEditPolicyResizeRecord();
			return policy;
		}
		EditPolicy policy = new RdEditPolicyResize();
		return policy;
	}

	/**
	 * Returns the command that creates the new object of the request at the requested location.
	 * 
	 * @see XYLayoutEditPolicy#getCreateCommand(CreateRequest)
	 */
	protected Command getCreateCommand(CreateRequest request) {

		if (!getHost().isSelectable())
			return null;

		// Nothing can be created inside a field, so creation on a field host returns no command.
		if (getHost() instanceof DesignerEditPartField)
			return null;

		Command createCommand = null;
		// Any exception is logged and the method returns whatever command was built so far, which
		// is null if the failure came before the command was assigned.
		try {
			CreateCommand create = new CreateCommand();
			create.setChild((ITuiElement) request.getNewObject());

			// Temporarily use the host's parent as host for a map in a map or a map area in a map area
			EditPart host = getHost();
			EditPart oldHost = host;
			if ((create.getChild() instanceof ITuiMap && host instanceof TuiMapEditPart) || (create.getChild() instanceof ITuiMapArea && host instanceof TuiMapAreaEditPart)) {
				setHost(host.getParent());
			}

			// The request's pixel constraint is converted with the mapper of the host in effect
			// after the swap.
			Rectangle r = (Rectangle) getConstraintFor(request);
			ITuiLayoutMapper mapper = ((TuiEditPart) getHost()).getTuiLayoutMapper();
			if (mapper instanceof TuiFontLayoutMapper) {
			}
			r = mapper.convertToTuiRectangle(r);
			create.setParent((ITuiElement) getHost().getModel());
			// On right-to-left hosts the rectangle is mirrored; no element is passed because the
			// new object has no position yet.
			if (((TuiEditPart) getHost()).isRTL()) {
				r = convertToBIDIConstraint(getHost(), null, r);
			}
			create.setTuiGraphicalViewer((TuiGraphicalViewer) getHost().getViewer());
			create.setLocation(r);
			create.setLabel(TuiResourceBundle.TUI_Create_Command);

			createCommand = create;

			Rectangle displayRect = mapper.getDisplayCoordinates((ITuiElement) request.getNewObject(), r);
			// The tooltip is skipped when the display rectangle is empty in both directions.
			if (displayRect.width > 0 || displayRect.height > 0) {
				((TuiGraphicalViewer) getHost().getViewer()).displayToolTip(null, displayRect);
			}
			setHost(oldHost);

		} catch (Exception t) {
			DebugUtil.writeLog(TuiUiPlugin.getInstance(), "Exception caught ", t); //$NON-NLS-1$
		}

		return createCommand;
	}

	/**
	 * @see XYLayoutEditPolicy#createChangeConstraintCommand(ChangeBoundsRequest, EditPart, Object)
	 */
	protected Command createChangeConstraintCommand(ChangeBoundsRequest request, EditPart child, Object constraint, boolean bSizing) {
		// The request itself is not used; only the child, the constraint and the sizing flag
		// matter.
		return createChangeConstraintCommand(child, constraint, bSizing);
	}

	/**
	 * @see XYLayoutEditPolicy#createChangeConstraintCommand(EditPart, Object)
	 */
	protected Command createChangeConstraintCommand(EditPart child, Object constraint, boolean bSizing) {

		// Unselectable children cannot be moved or resized.
		if (!child.isSelectable())
			return null;

		// Temporarily use the host's parent as host for a map in a map or a map area in a map area
		EditPart host = getHost();
		EditPart oldHost = host;
		if ((child instanceof TuiMapEditPart && host instanceof TuiMapEditPart) || (child instanceof TuiMapAreaEditPart && host instanceof TuiMapAreaEditPart))
			setHost(host.getParent());

		ITuiLayoutMapper mapper = ((TuiEditPart) getHost()).getTuiLayoutMapper();

		((Rectangle) constraint).x += mapper.getGridWidth() / 2.0;
		((Rectangle) constraint).y += mapper.getGridHeight() / 2.0;
		// The constraint has just been shifted by half a grid cell, which changes the caller's
		// rectangle. With a grid width of 7, x = 10 becomes (int) 13.5 = 13 before conversion.
		Rectangle rectChildTarget = mapper.convertToTuiRectangle((Rectangle) constraint);

		// A wrapping field's rectangle is offset by its current column minus one, for example
		// column 5 adds 4 to x. Fields that wrap to the top also shift y by their row minus one.
		if (child instanceof TuiFieldEditPart && ((TuiFieldFigure) ((TuiFieldEditPart) child).getFigure()).isWrapping()) {
			int colOffset = ((ITuiField) ((TuiFieldEditPart) child).getModel()).getColumn();
			rectChildTarget.x += colOffset - 1;

			if (((TuiFieldFigure) ((TuiFieldEditPart) child).getFigure()).isWrappingToTop()) {
				int rowOffset = ((ITuiField) ((TuiFieldEditPart) child).getModel()).getRow();
				rectChildTarget.y += rowOffset - 1;
			}
		}
		// Case where the host is a record.
		Object objAdapterHost = host.getModel();
		// The record check uses the original host's model, not the swapped host.
		if (objAdapterHost instanceof RdAdapterRecord) {

			RdAdapterRecord adapterHost = (RdAdapterRecord) objAdapterHost;
			Dimension dimSize = adapterHost.getSize();
			Rectangle rectHost = new Rectangle(adapterHost.getRow(), adapterHost.getColumn(), dimSize.width, dimSize.height);

			if (bSizing) {
				// do not allow resizing a field on the last row of the record beyond the record's width
				Object objAdapterChild = child.getModel();
				// When resizing, a field whose target row is at or past the record's last row and
				// whose right edge passes the record width is clipped to the record rectangle.
				if (objAdapterChild instanceof RdAdapterAbstractField && rectChildTarget.y >= (rectHost.y + (rectHost.height) - 1) && ((rectChildTarget.x + rectChildTarget.width) > rectHost.width)) {
					rectChildTarget = rectChildTarget.intersect(rectHost);
				}
			}

			// Moving
			else {
				// 1) do not allow move beyond row 1
				if (rectChildTarget.y < 1) {
					// Moves never go above row 1.
					rectChildTarget.y = 1;
				}
				// 2) do not allow move past bottom of record
				Object objAdapterChild = child.getModel();
				// moving a field inside of a record
				if (objAdapterChild instanceof RdAdapterAbstractField) {
					RdAdapterAbstractField adapterField = (RdAdapterAbstractField) objAdapterChild;
					int iFieldLength = adapterField.getDisplayLength();
					// The field's end is measured as a linear offset through the record. For a
					// record 80 wide and 2 high, a field of length 10 at row 2, column 75 ends at
					// 80 + 74 + 10 = 164, past 160. x is therefore pulled back by 4 to column 71.
					int iFieldEnd = ((rectChildTarget.y - 1) * rectHost.width) + (rectChildTarget.x - 1) + iFieldLength;
					int iHostEnd = rectHost.height * rectHost.width;
					if (iFieldEnd > iHostEnd) {
						rectChildTarget.x -= (iFieldEnd - iHostEnd);
						// If pulling back passes column 1, the field starts at column 1 of the
						// previous row instead.
						if (rectChildTarget.x < 1) {
							rectChildTarget.x = 1;
							rectChildTarget.y--;
						}
					}
				}
				// moving a record as a whole object
				else if (rectChildTarget.y > (rectHost.y + rectHost.height)) {
					// A non-field child placed past the record's bottom is moved to its last row.
					rectChildTarget.y = (rectHost.y + rectHost.height) - 1;
				}
			}
		}

		DesignerCommandSetConstraint locationCommand = new DesignerCommandSetConstraint();

		locationCommand.setPart(child);
		locationCommand.setNewParent(getHost());
		locationCommand.setViewer((TuiGraphicalViewer) getHost().getViewer());
		locationCommand.setLocation(rectChildTarget);
		locationCommand.setSizing(bSizing);

		ITuiPositionable tuiElement = (ITuiPositionable) child.getModel();
		// Both points use (column, row) order so they can be compared with the target location. An
		// unchanged location labels the command Resize, and any other location labels it Move.
		Point oldLocation = new Point(tuiElement.getColumn(), tuiElement.getRow());
		Rectangle rect1 = rectChildTarget;
		// On right-to-left screens the comparison uses the mirrored rectangle, because the model
		// stores mirrored positions.
		if (((TuiRootEditPart) getHost().getRoot()).isRTL()) {
			rect1 = convertToBIDIConstraint(child.getParent(), (ITuiPositionable) child.getModel(), rectChildTarget);
		}
		if (rect1.getLocation().equals(oldLocation)) {
			locationCommand.setLabel(TuiResourceBundle.TUI_Resize_Command);
		} else {
			locationCommand.setLabel(TuiResourceBundle.TUI_Move_Command);
		}
		// Only the first selected part shows a tooltip, so a multi-part move displays one tooltip.
		if (getHost().getViewer().getSelectedEditParts().get(0) == child) {
			// A zero width or height is filled from the model's size so the tooltip has a visible
			// extent.
			if (child.getModel() instanceof ITuiPositionable && (rectChildTarget.width == 0 || rectChildTarget.height == 0)) {
				ITuiPositionable kid = (ITuiPositionable) child.getModel();
				rectChildTarget.width = kid.getSize().width;
				rectChildTarget.height = kid.getSize().height;
			}

			if (((TuiRootEditPart) getHost().getRoot()).isRTL()) {
				ITuiPositionable parentPos = (ITuiPositionable) child.getParent().getModel();
				rectChildTarget.x = parentPos.getSize().width - rectChildTarget.x - rectChildTarget.width + 2;
			}

			Rectangle displayRect = ((TuiEditPart) getHost()).getTuiLayoutMapper().getDisplayCoordinates((ITuiElement) child.getModel(), rectChildTarget);
			((TuiGraphicalViewer) getHost().getViewer()).displayToolTip(child, displayRect);
		}
		// The host is restored after the swap at the top of the method.
		setHost(oldHost);
		return locationCommand;
	}

	/**
	 * Create the command that resizes the edit parts of the request.
	 */
	protected Command getResizeChildrenCommand(ChangeBoundsRequest request) {
		// Each selected part gets its own constraint command with sizing on. unwrap returns the
		// single command when there is only one.
		CompoundCommand resize = new CompoundCommand();
		List children = request.getEditParts();
		for (int i = 0; i < children.size(); i++) {
			GraphicalEditPart child = (GraphicalEditPart) children.get(i);
			Command c = createChangeConstraintCommand(request, child, translateToModelConstraint(getConstraintFor(request, child)), true);
			resize.add(c);
		}
		return resize.unwrap();
	}

	/**
	 * @see org.eclipse.gef.editpolicies.XYLayoutEditPolicy#getMoveChildrenCommand(Request)
	 */
	protected Command getMoveChildrenCommand(Request request) {
		// Same as the resize path, but with sizing off so the record clamping uses the move rules.
		ChangeBoundsRequest changeRequest = (ChangeBoundsRequest) request;
		CompoundCommand resize = new CompoundCommand();
		List children = changeRequest.getEditParts();
		for (int i = 0; i < children.size(); i++) {
			GraphicalEditPart child = (GraphicalEditPart) children.get(i);
			Command c = createChangeConstraintCommand(changeRequest, child, translateToModelConstraint(getConstraintFor(changeRequest, child)), false);
			resize.add(c);
		}
		return resize.unwrap();
	}

	/**
	 * @see org.eclipse.gef.ui.actions.PasteAction
	 */
	protected Command getPasteCommand(Request request) {

		// Pasting needs a non-empty List on the GEF clipboard.
		Object objSource = Clipboard.getDefault().getContents();
		if (!(objSource instanceof List)) {
			return null;
		}
		List listSources = (List) objSource;
		if (listSources.isEmpty()) {
			return null;
		}
		Object objChild = listSources.get(0);
		// pasting a record is not supported
		if (objChild instanceof RdAdapterRecord) {
			return null;
		}

		ITuiElement target = (ITuiElement) getHost().getModel();
		// Pasting onto a field puts the clones into the field's parent adapter.
		if (target instanceof RdAdapterAbstractField) {
			target = (ITuiElement) ((RdAdapterAbstractField) target).getParentAdapter();
		}

		List listClones = new ArrayList();
		Iterator it = listSources.iterator();
		while (it.hasNext()) {
			try {
				// Each clipboard element is cloned so the same clipboard can be pasted again.
				// Clones that fail are logged and skipped, so the paste may hold fewer elements.
				ITuiElement clone = (ITuiElement) ((AbstractTuiAdapter) it.next()).clone();
				listClones.add(clone);
			} catch (CloneNotSupportedException e) {
				DebugUtil.writeLog(TuiUiPlugin.getInstance(), "Exception caught ", e); //$NON-NLS-1$
			}
		}

		PasteCommand pasteCommand = new PasteCommand();
		pasteCommand.setLabel(TuiResourceBundle.TUI_Paste_Command);
		pasteCommand.setChildList(listClones);
		pasteCommand.setParent(target);
		// The viewer is taken from the root edit part.
		pasteCommand.setTuiGraphicalViewer((TuiGraphicalViewer) getHost().getRoot().getViewer());
		return pasteCommand;
	}

	/**
	 * @see XYLayoutEditPolicy
	 */

	public EditPart getTargetEditPart(Request request) {
		Object objType = request.getType();

		if (objType == null)
			return null;

		// Only add, move, create and clone requests target this policy. A field host with a parent
		// redirects them to that parent.
		if (objType.equals(REQ_ADD) || objType.equals(REQ_MOVE) || objType.equals(REQ_CREATE) || objType.equals(REQ_CLONE)) {
			// everything goes to a field's parent
			if (getHost() instanceof TuiFieldEditPart && getHost().getParent() != null)
				return getHost().getParent();
			return getHost();
		}
		// All other request types have no target here.
		return null;
	}

	/**
	 * Computes the constraint of the child from the bounds of its feedback figure
	 * relative to the host figure.
	 * 
	 * @param child The child being moved
	 * @param originalConstraint The constraint of the request (not used)
	 * @return The constraint in TUI coordinates
	 */
	protected Rectangle getTuiTrueConstraint(EditPart child, Rectangle originalConstraint) {
		// The child's primary drag policy must be an RdEditPolicyResize, since its feedback figure
		// supplies the dragged bounds.
		RdEditPolicyResize childPolicy = (RdEditPolicyResize) ((TuiEditPart) child).getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		IFigure movingFigure = childPolicy.getFeedbackFigure();
		Point pixelLocation = movingFigure.getBounds().getTopLeft();
		int yRelativeToOldParent = pixelLocation.y - ((TuiEditPart) getHost()).getFigure().getBounds().y;
		int xRelativeToOldParent;
		// The x distance is absolute, so a feedback figure 10 pixels left of the host (host x 100,
		// feedback x 90) gives the same 10 as one 10 pixels right of it.
		if (((TuiEditPart) getHost()).getFigure().getBounds().x < pixelLocation.x) {
			xRelativeToOldParent = pixelLocation.x - ((TuiEditPart) getHost()).getFigure().getBounds().x;
		} else {
			xRelativeToOldParent = ((TuiEditPart) getHost()).getFigure().getBounds().x - pixelLocation.x;

		}

		ITuiLayoutMapper mapper = ((TuiEditPart) getHost()).getTuiLayoutMapper();
		// The feedback figure's pixel size is kept and the whole rectangle is converted to TUI
		// units by the host's mapper.
		Rectangle trueConstraint = mapper.convertToTuiRectangle(new Rectangle(xRelativeToOldParent, yRelativeToOldParent, movingFigure.getBounds().width, movingFigure.getBounds().height));

		return trueConstraint;
	}
}
