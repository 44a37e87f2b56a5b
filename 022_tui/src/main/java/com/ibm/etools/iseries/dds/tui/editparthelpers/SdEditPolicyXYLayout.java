/*
 * Turns the screen designer's drop, create, move, resize and paste requests into model commands
 * that place elements on a grid of character cells. Pixel constraints from GEF pass through the
 * host's layout mapper to become cell rectangles. They are then mirrored for right-to-left layout,
 * clamped to record bounds and end in a DesignerCommandSetConstraint, which is chained after an
 * AddCommand when the element changes container. Several methods briefly switch the policy's host
 * to its parent, so that an element dropped on a sibling of its own kind lands in that sibling's
 * container, and then restore the captured host. The add, create and constraint paths also ask the
 * viewer to show a tooltip at the resulting display coordinates.
 */
package com.ibm.etools.iseries.dds.tui.editparthelpers;

import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterHelpSpecification;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.commands.DesignerCommandSetConstraint;
import com.ibm.etools.iseries.dds.tui.editparts.DesignerEditPartField;
import com.ibm.etools.iseries.dds.tui.editparts.SdEditPartHelpSpecification;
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
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.actions.Clipboard;

/**
 * The EditPolicy for dropping models. The children should be
 * laid out with absolute layout constraints specifying the location and size of
 * the child on the parent.
 */
public class SdEditPolicyXYLayout
	extends TuiXYLayoutEditPolicy
{
	public final static String copyright = "(c) Copyright Sample Vendor 2005, 2009.";

	/**
	 * Overrides the parent class behavior to set the geometry of the child
	 * based on position and size for DDS constraints (Stored in their
	 * respective adapters).
	 * @param child
	 * @param constraint
	 * @return command
	 */
	protected Command createAddCommand(EditPart child, Object constraint)
	{
		// An unselectable host accepts no additions; returning null leaves the request without a
		// command.
		if (!(getHost().isSelectable())) {
			return null;
		}
		// doAdd stays true only when the child really changes container; each case below that
		// clears it builds only a set-constraint command.
		boolean			doAdd=true;
		EditPart real_host = getHost();
		// real_host is kept so the host can be restored after the cases below switch it to its
		// parent.
		EditPart host = real_host;
		
		/* ------------------------------------------------------- */
		/* If dropping a field onto another field, we really want  */
		/* to drop the new field onto the size/position of the     */
		/* previous field (ie it's parent).                        */
		/* ------------------------------------------------------- */
		if (child instanceof SdEditPartHelpSpecification) {
			// A help specification dropped on a field is only repositioned, never reparented.
			if (host instanceof TuiFieldEditPart) {
				doAdd=false;
			}
		}
		else if (child instanceof TuiFieldEditPart && host instanceof TuiFieldEditPart)
		{
			// A field dropped on a field is placed relative to the target field's parent, so the
			// host is switched until it is restored below.
			setHost(host.getParent());
			doAdd=false;
		}
		else if (child instanceof TuiMapEditPart && host instanceof TuiFieldEditPart)
		{
			// A map dropped on a field keeps its parent and host; only its location changes.
			doAdd=false;
		}
		else if ((child instanceof TuiMapEditPart && host instanceof TuiMapEditPart)
				|| (child instanceof TuiMapAreaEditPart && host instanceof TuiMapAreaEditPart))
		{
			// A map dropped on a map, or a map area on a map area, is redirected to the host's
			// parent, as with fields.
			setHost(host.getParent());
			doAdd=false;
		}


		ITuiElement       kid	      = (ITuiElement)(child.getModel());
		Rectangle         rect        = (Rectangle) constraint;
		// The incoming constraint is replaced by one derived from the drag feedback figure's
		// position relative to the possibly switched host, in character cells.
		rect = getTuiTrueConstraint ( child, rect );
		AddCommand        add = null;

		if (doAdd)
		{
			// The AddCommand moves kid from its current parent's model to the host's model.
			add = new AddCommand();
			add.setOldParent((ITuiContainer) child.getParent().getModel());
			add.setParent((ITuiContainer) getHost().getModel());
			add.setChild(kid);
			add.setLabel(TuiResourceBundle.TUI_Add_Command);
		}

		// The new parent given here is the possibly switched host, so the location is read in that
		// container.
		DesignerCommandSetConstraint setConstraint = new DesignerCommandSetConstraint();
		setConstraint.setLocation(rect);
		setConstraint.setPart(child);
		setConstraint.setViewer((TuiGraphicalViewer) getHost().getViewer());
		setConstraint.setNewParent(getHost());

		if ( ((TuiRootEditPart)getHost().getRoot()).isRTL() )
		{
			// The column is mirrored within the parent width, e.g. parent width 80, x 10 and width
			// 5 give 80 - 10 - 5 + 2 = 67.
			ITuiPositionable parent_pos = (ITuiPositionable)child.getParent().getModel();
			// reverse where the field should be displayed
			rect.x = parent_pos.getSize().width - rect.x - rect.width + 2;
		}

		//Display Tool Tip
		Rectangle displayRect =	((TuiEditPart) getHost())
								.getTuiLayoutMapper()
								.getDisplayCoordinates (
										(ITuiElement) child.getModel(), rect);
		((TuiGraphicalViewer)getHost().getViewer()).displayToolTip(child, displayRect);
		
		// Restore the original host so later requests handled by this policy see it unchanged.
		setHost(real_host);

		Command result;
		// With an AddCommand the constraint command runs chained after it; otherwise only the
		// location changes.
		if (add != null)
			result = add.chain(setConstraint);
		else
			result = setConstraint;
		return result;
	}

	protected EditPolicy createChildEditPolicy(EditPart child)
	{
		// getTuiTrueConstraint casts the child's PrimaryDrag Policy to this type to read its
		// feedback figure.
		return new SdEditPolicyResize();
	}

	/**
	 * Returns a CreateCommand placing the new element at the requested
	 * location, converted to character cells.
	 * @param request CreateRequest
	 * @return Command
	 */
	protected Command getCreateCommand(CreateRequest request)
	{
		// Unselectable hosts and field hosts refuse creation by returning null.
		if (!(getHost().isSelectable())) {
			return null;
		}
		// Do no create commands if the host is a field
		if (getHost() instanceof DesignerEditPartField)
			return null;
		Command create_command = null;
		try
		{
			CreateCommand create = new CreateCommand();
			create.setChild((ITuiElement) request.getNewObject());


			boolean isFontMapper = false;
			EditPart real_host = getHost();
			EditPart host = real_host;
			// A new map on a map, or a new map area on a map area, is created in the host's parent
			// instead; help specifications are never redirected.
			if (!(create.getChild() instanceof SdAdapterHelpSpecification)
					&& ((create.getChild() instanceof ITuiMap && host instanceof TuiMapEditPart)
						|| (create.getChild() instanceof ITuiMapArea && host instanceof TuiMapAreaEditPart))) {
				setHost(host.getParent());
			}


			// getConstraintFor yields a pixel rectangle, which the mapper of the possibly switched
			// host converts to character cells.
			Rectangle rect = (Rectangle) getConstraintFor(request);
			ITuiLayoutMapper mapper = ((TuiEditPart) getHost()).getTuiLayoutMapper();

			isFontMapper = mapper instanceof TuiFontLayoutMapper;
			rect = mapper.convertToTuiRectangle(rect);
			create.setParent((ITuiElement) getHost().getModel());

			// For right-to-left hosts the cell rectangle is mirrored through
			// convertToBIDIConstraint with no existing element passed.
			if (((TuiEditPart)getHost()).isRTL())
				rect = convertToBIDIConstraint(getHost(), null, rect);

			create.setTuiGraphicalViewer((TuiGraphicalViewer) getHost().getViewer());
			create.setLocation(rect);

			create.setLabel(TuiResourceBundle.TUI_Create_Command);
			create_command = create;

			Rectangle displayRect = mapper.getDisplayCoordinates((ITuiElement) request.getNewObject(), rect);
			// The tooltip is shown only when the mapped display rectangle has some width or
			// height.
			if (displayRect.width > 0 || displayRect.height > 0) {
				((TuiGraphicalViewer)getHost().getViewer()).displayToolTip(null, displayRect);				
			}

			setHost(real_host);
			
		} catch (Exception e) {
			// Any failure is logged and the method returns null, so the request gets no command.
			DebugUtil.writeLog(TuiUiPlugin.getInstance(), "Exception caught ", e);
		}
		return create_command;
	}
	
	
	protected Command createChangeConstraintCommand( ChangeBoundsRequest request, EditPart child, Object constraint, boolean bSizing  )
	{
		// The request is not used; the result depends only on the child, the constraint and
		// whether this is a resize.
		return createChangeConstraintCommand ( child, constraint, bSizing );
	}
	
	/**
	 * Returns a DesignerCommandSetConstraint moving or resizing the child,
	 * with the target kept inside the bounds of its record.
	 * @param child EditPart
	 * @param constraint Object
	 * @return Command
	 */
	protected Command createChangeConstraintCommand(
			EditPart child, Object constraint, boolean isSizing)
	{
		if (!(child.isSelectable())) {
			return null;
		}
		EditPart realHostPart = getHost();
		EditPart realViewer = realHostPart;
		// A map moved on a map, or a map area on a map area, is computed against the host's
		// parent; realViewer keeps the original host for restoration.
		if ((child instanceof TuiMapEditPart && realHostPart instanceof TuiMapEditPart)
				|| (child instanceof TuiMapAreaEditPart && realHostPart instanceof TuiMapAreaEditPart)) {
			setHost(realHostPart.getParent());
		}
		ITuiLayoutMapper mapper =
			((TuiEditPart) getHost()).getTuiLayoutMapper();

		// update the constraint so that it is "centered" around the
		// grid "intersection" crossing. (ie. fields don't move from
		// where they were before just because they weren't "exactly
		// on top of the grid intersection.
		((Rectangle) constraint).x += 
				(mapper.getGridWidth() / 2.0);
		((Rectangle) constraint).y += 
				(mapper.getGridHeight() / 2.0);
		
			// convert constraints (and col widths) to per-character dims
		Rectangle childTarget = mapper.convertToTuiRectangle(
					(Rectangle) constraint);
		
		// For a wrapping field figure, the converted target is offset by the field's current
		// column minus one, e.g. column 70 and target x 3 give 72, and by its row minus one when
		// it wraps to the top.
		if (child instanceof TuiFieldEditPart) {
			if(((TuiFieldFigure)((TuiFieldEditPart)child).getFigure()).isWrapping()) {
				int colOffset = ((ITuiField)((TuiFieldEditPart)child).getModel()).getColumn();
				childTarget.x = childTarget.x + colOffset - 1;
				
				if(((TuiFieldFigure)((TuiFieldEditPart)child).getFigure()).isWrappingToTop()) {
					int rowOffset = ((ITuiField)((TuiFieldEditPart)child).getModel()).getRow();
					childTarget.y = childTarget.y + rowOffset - 1;
				}
			}
		}
		
		Object oHost = realHostPart.getModel();
		// Clamping applies only when the original host's model is a record; hr takes the record's
		// row as x, its column as y and its size.
		if (oHost instanceof SdAdapterRecord) {
			SdAdapterRecord host = (SdAdapterRecord)oHost;
			Dimension hostDims = host.getSize();
			Rectangle hr = new Rectangle(host.getRow(), host.getColumn(), hostDims.width, hostDims.height);
			// Non-empty targets have their extent trimmed; empty ones, with zero width or height,
			// have only their position clamped.
			if (!childTarget.isEmpty()) {
				Object oChild = child.getModel();
				if (oChild instanceof SdAdapterAbstractField) {
					SdAdapterAbstractField field = (SdAdapterAbstractField)oChild;
					int fieldDisplayableWidth = field.getDisplayLength();
					if (!host.isWindow()) {
						// On a non-window record, a target on or past the last row that extends
						// beyond the record width is intersected with hr.
						if (childTarget.y >= hr.y + hr.height - 1 && childTarget.x + childTarget.width > hr.width) {
							childTarget = childTarget.intersect(hr);
						}
					}
					else {
						// In a window, width is cut so the target neither starts before column 3
						// nor reaches the border column, e.g. x 1 and width 10 give width 8, and
						// hr.width 40 with x 35 gives width 4.
						if (childTarget.x < 3) {
							childTarget.width = childTarget.width - (3 - childTarget.x);
						}
						else if (childTarget.x + childTarget.width > hr.width - 1) {
							childTarget.width = (hr.width - 1) - childTarget.x;
						}
					}
				}
			}
			else {
				// Rows are one-based, so a y below 1 is pulled to 1.
				if (childTarget.y < 1) {
					childTarget.y = 1;
				}
				Object oChild = child.getModel();
				if (oChild instanceof SdAdapterAbstractField) {
					SdAdapterAbstractField field = (SdAdapterAbstractField)oChild;
					int fieldDisplayableWidth = field.getDisplayLength();
					if (host.isWindow()) {
						// last column: fit text
						if (childTarget.x + fieldDisplayableWidth > (hr.width - 1)) {
							// The field is shifted left so its display length ends before the
							// right border, e.g. width 40, x 35 and length 10: 45 > 39, so x
							// becomes 35 - (45 - 40 + 1) = 29.
							childTarget.x = childTarget.x - ((childTarget.x + fieldDisplayableWidth) - hr.width + 1);
						}
						// last line: push up to avoid overwriting border
						if (childTarget.y >= hr.height) {
							// A row at or beyond the window height moves to hr.height - 1, keeping
							// the field off the bottom border.
							childTarget.y = hr.height - 1;
						}
					}
					else {
						// The field's end is measured as a linear offset over the record's cells;
						// e.g. width 80, height 24, row 24, column 75 and length 10 give 23*80 +
						// 74 + 10 = 1924 > 1920, so x drops by 4 to 71.
						int targetFieldOffset = ((childTarget.y - 1) * hr.width) + (childTarget.x - 1) + fieldDisplayableWidth;
						int virtualLimit = hr.height * hr.width;
						if (targetFieldOffset > virtualLimit) {
							childTarget.x = childTarget.x - (targetFieldOffset - virtualLimit);
							// If the shift goes past the first column, the field moves to column 1
							// of the previous row.
							if (childTarget.x < 1) {
								childTarget.x = 1;
								childTarget.y--;
							}
						}
					}
				}
				else {
					// Non-field children placed below the record's last row are pulled up to hr.y
					// + hr.height - 1.
					if  (childTarget.y > hr.y + hr.height) {
						childTarget.y = hr.y + hr.height - 1;
					}
				}
			}
		}

		// The command records the part, its possibly switched new parent, the cell target and
		// whether this is a resize.
		DesignerCommandSetConstraint locationCommand =
					new DesignerCommandSetConstraint();

		locationCommand.setPart(child);
		locationCommand.setNewParent(getHost());
		locationCommand.setViewer(
			(TuiGraphicalViewer) getHost().getViewer());
		locationCommand.setLocation(childTarget);
		locationCommand.setSizing(isSizing);
	
		ITuiPositionable tuiElement =
			(ITuiPositionable) child.getModel();
		// old location calculation
		Point oldLocation = new Point(tuiElement.getColumn(),
			tuiElement.getRow());
		
		// oldRect is childTarget, or its convertToBIDIConstraint result in right-to-left mode, and
		// is used only to choose the label.
		Rectangle oldRect = childTarget;

		if (((TuiRootEditPart) getHost().getRoot())
				.isRTL())
			oldRect = convertToBIDIConstraint(
					child.getParent(), (ITuiPositionable) child
							.getModel(), childTarget);

		// oldLocation is built as column and row, so an equal location means the element did not
		// move and the command is labelled a resize; any other location makes it a move.
		if ( oldRect.getLocation().equals( oldLocation ) )
		{
			locationCommand.setLabel(TuiResourceBundle.TUI_Resize_Command);
		}
		else
		{
			locationCommand.setLabel(TuiResourceBundle.TUI_Move_Command);
		}

		// Tooltip feedback is computed only when child is the first selected part, so a move of
		// several parts shows a single tooltip.
		if (getHost().getViewer().getSelectedEditParts().get(0)
				== child) {
			if (child.getModel() instanceof ITuiPositionable)
				if (childTarget.width == 0 || childTarget.height == 0) {
					ITuiPositionable kid =
						(ITuiPositionable) (child.getModel());
					// An empty target takes the model's current size so that the tooltip covers
					// the element.
					childTarget.width = kid.getSize().width;
					childTarget.height = kid.getSize().height;
				}

			if (((TuiRootEditPart) getHost().getRoot())
				.isRTL()) {
				ITuiPositionable parent_pos =
					(ITuiPositionable) child.getParent()
						.getModel();
				// reverse where the field should be displayed
				childTarget.x =
					parent_pos.getSize().width
						- childTarget.x
						- childTarget.width
						+ 2;
			}
			
			//Display Tool Tip
			Rectangle displayRect =	((TuiEditPart) getHost())
									.getTuiLayoutMapper()
									.getDisplayCoordinates(
											(ITuiElement) child.getModel(),
											childTarget);
			((TuiGraphicalViewer)getHost().getViewer()).displayToolTip(
					child, displayRect);			
		}

		// Restore the original host captured before any switch.
		setHost(realViewer);

		return locationCommand;
	}


	/**
	 * Builds one move command for each edit part of the request.
	 * @see org.eclipse.gef.editpolicies.XYLayoutEditPolicy#getMoveChildrenCommand(org.eclipse.gef.Request)
	 */
	protected Command getMoveChildrenCommand(Request request)
	{
		// One constraint command is built per part; CompoundCommand skips null entries, and unwrap
		// returns a lone command directly.
		ChangeBoundsRequest changeRequest = (ChangeBoundsRequest) request;
		CompoundCommand     resize        = new CompoundCommand();

		List children = changeRequest.getEditParts();
		for (int i=0; i<children.size(); i++) {

			GraphicalEditPart child = (GraphicalEditPart)children.get(i);
			// A sizing flag of false marks these as moves.
			Command childCommand =
				createChangeConstraintCommand(
					changeRequest,
					child,
					translateToModelConstraint(
							getConstraintFor(changeRequest, child)),false);
			resize.add(childCommand);
		}

		return resize.unwrap();
	}
	
	protected Command getPasteCommand(Request request)
	{
		// Paste reads the shared clipboard; a non-list, an empty list or a list whose first item
		// is a record yields no command.
		Object								obj    = Clipboard.getDefault().getContents();
		List                                list   = null;
		
		if (!(obj instanceof List)) return null;
		
		list = (List)obj;
		if (list.isEmpty()) return null;		
		
		// do not allow pasting records
		Object child = list.get(0);
		if (child instanceof SdAdapterRecord){
			 return null;
		}

		ITuiElement  target = (ITuiElement)getHost().getModel();
		
		if (target instanceof SdAdapterAbstractField)
		{
			// Pasting onto a field targets the field's parent adapter instead.
			target = (ITuiElement) ((SdAdapterAbstractField) target).getParentAdapter();				
		}
		
		//Clone the list of elements to be pasted
		
		Iterator itr = list.iterator();
		List listClones = new ArrayList();
		
		while(itr.hasNext())
		{
			try 
			{
				// The paste command receives clones rather than the clipboard's own objects; an
				// item that cannot be cloned is logged and left out.
				ITuiElement clonedObject = (ITuiElement)((AbstractTuiAdapter) itr.next()).clone();
				
				listClones.add(clonedObject);
				
			} 
			catch (CloneNotSupportedException e) 
			{
				DebugUtil.writeLog(TuiUiPlugin.getInstance(), "Exception caught ", e);				
			}
		}
	
		PasteCommand pc = new PasteCommand();
		pc.setLabel(TuiResourceBundle.TUI_Paste_Command);
		pc.setChildList(listClones);
		pc.setParent(target);
		// The viewer comes from the root edit part rather than the host.
		pc.setTuiGraphicalViewer(
				(TuiGraphicalViewer) getHost().getRoot().getViewer());
		return pc;
	}
	
	
	/**
	 * Builds one resize command for each edit part of the request.
	 * @see org.eclipse.gef.editpolicies.XYLayoutEditPolicy#getResizeChildrenCommand(org.eclipse.gef.requests.ChangeBoundsRequest)
	 */
	protected Command getResizeChildrenCommand(ChangeBoundsRequest request)
	{
		CompoundCommand     resize   	= new CompoundCommand();
		List children = request.getEditParts();
		for (int i=0; i<children.size(); i++) {
			GraphicalEditPart child = (GraphicalEditPart)children.get(i);
			// A sizing flag of true marks these as resizes; the label still depends on whether the
			// location changed.
			Command c = createChangeConstraintCommand(request, child,
					translateToModelConstraint(getConstraintFor(request, child)), true);
			resize.add(c);
		}
		return resize.unwrap();
	}
	/**
	 * Fields and help specifications pass move, add, create and clone
	 * requests on to their parent.
	 */
	public EditPart getTargetEditPart(Request request)
	{
		// Requests with no type, or of any type other than move, add, create or clone, select no
		// target.
		Object type = request.getType();
		if (type == null)
			return null;
		// 'Selectable' edit parts.
		if (type.equals(RequestConstants.REQ_MOVE) || type.equals(
				RequestConstants.REQ_ADD) || type.equals(
				RequestConstants.REQ_CREATE) || type.equals(
				RequestConstants.REQ_CLONE)) {
			
			// if HostPart is a Field or HelpSpecifiication...
			if ((getHost() instanceof TuiFieldEditPart) ||
				(getHost() instanceof SdEditPartHelpSpecification)) {
				// find the host's closest parent which can be edited...
				if (getHost().getParent() != null)
					return getHost().getParent();
			}
			// all others are ok.
			return getHost();
		}
		return null;
	}

	/**
	 * Computes the constraint, in character cells, from the position of the
	 * child's drag feedback figure relative to the host figure.
	 * @param child EditPart being moved
	 * @param originalConstraint Constraint object originally assoicated with the given element
	 * @return the constraint in character cells
	 */
	protected Rectangle getTuiTrueConstraint ( EditPart child, Rectangle originalConstraint )
	{
		// The child's PrimaryDrag Policy is cast to SdEditPolicyResize to read the feedback figure
		// being dragged.
		IFigure movingFigure = ((SdEditPolicyResize)((TuiEditPart)child).getEditPolicy("PrimaryDrag Policy")).getFeedbackFigure();
		
		Point pixelLocation = movingFigure.getBounds().getTopLeft();
		// Offsets are measured from the host figure's top-left; the x offset is taken as a
		// distance, e.g. host x 100 with feedback x 90 or 110 both give 10.
		int yPixelOffest = pixelLocation.y - ( (TuiEditPart)getHost() ).getFigure().getBounds().y;
		int xPixelOffest;
		if (	 ( (TuiEditPart)getHost() ).getFigure().getBounds().x 
			   < 
				 pixelLocation.x  ) {
			xPixelOffest = pixelLocation.x - ( (TuiEditPart)getHost() ).getFigure().getBounds().x;
		} else {
			xPixelOffest = ( (TuiEditPart)getHost() ).getFigure().getBounds().x - pixelLocation.x;
		}
		
		ITuiLayoutMapper mapper	= ((TuiEditPart)getHost()).getTuiLayoutMapper();
		// The pixel offsets and the feedback figure's size are converted to character cells by the
		// host's mapper.
		Rectangle trueConstraint = 	mapper.convertToTuiRectangle(
										new Rectangle (
											xPixelOffest, yPixelOffest, 
											movingFigure.getBounds().width, 
											movingFigure.getBounds().height
										)
									); 
		return trueConstraint;
	}
}
