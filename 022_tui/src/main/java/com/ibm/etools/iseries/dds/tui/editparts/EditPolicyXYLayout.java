package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterHelpSpecification;
import com.ibm.etools.iseries.dds.tui.commands.SdCommandPaste;
import com.ibm.etools.iseries.dds.tui.commands.SdCommandSetConstraint;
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
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.actions.Clipboard;

/**
 * Layout policy for records and maps that redirects drops on fields and nested maps to the
 * enclosing part, and converts pixel constraints to TUI rows and columns.
 */
public class EditPolicyXYLayout extends TuiXYLayoutEditPolicy
{
	public static final String copyright = "\u00a9 Copyright Example Holdings 2006, 2008.";

	/**
	 * This method will create an SdCommandSetConstraint with the target part
	 * and location of where the part should be constraints to.	In addition it
	 * will check to see if the child part is being added to a different parent
	 * and if so, create an AddCommand chained to the SdCommandSetConstraint.
	 * @see com.ibm.etools.iseries.dds.tui.commands.SdCommandSetConstraint
	 * @see com.ibm.etools.tui.ui.commands.AddCommand
	 */
	protected Command createAddCommand(EditPart child, Object constraint) {
		// Nothing can be added to a host the user cannot select.
		if (!getHost().isSelectable())
			return null;
		
		// Cleared whenever the child stays under the same parent, so only the constraint command
		// is returned.
		boolean createAddCommand = true;
		EditPart host = getHost();		
		EditPart oldHost = host;

		// If adding a help specification to a field, use the actual host.
		if (child instanceof EditPartHelpSpecification)
		{
			if (host instanceof TuiFieldEditPart)
				createAddCommand = false;
		}
		// If attempting to add anything to a parent who is a field, then you
		// will actually need to use the parent of field instead.
		// In effect, we are just changing the target to be to record (parent of field).
		else if (child instanceof TuiFieldEditPart && host instanceof TuiFieldEditPart)
		{
			// A field cannot hold another field, so the field's parent record becomes the target
			// until the host is reset below.
			setHost(host.getParent());
			createAddCommand = false;
		}
		else if (child instanceof TuiMapEditPart && host instanceof TuiFieldEditPart)
		{
			createAddCommand = false;
		}
		else if ((child instanceof TuiMapEditPart && host instanceof TuiMapEditPart) ||
				 (child instanceof TuiMapAreaEditPart && host instanceof TuiMapAreaEditPart))
		{
			// A map dropped on a map, or an area on an area, goes to the outer parent instead.
			setHost(host.getParent());
			createAddCommand = false;
		}
	
		ITuiElement		model = (ITuiElement) child.getModel();
		// Read from the drag feedback figure, not from the constraint passed in; this needs the
		// host as set above.
		Rectangle		rect = getTuiTrueConstraint(child, (Rectangle)  constraint);
		AddCommand		add = null;

		// Setup the add command.  Not always used.
		if (createAddCommand)
		{
			add = new AddCommand();
			add.setOldParent((ITuiContainer) child.getParent().getModel());
			add.setParent((ITuiContainer) getHost().getModel());
			add.setChild(model);
			add.setLabel(TuiResourceBundle.TUI_Add_Command);
		}
		
		// Setup the set constraint command.	Always used.
		SdCommandSetConstraint setConstraint = new SdCommandSetConstraint();
		setConstraint.setLocation(rect);
		setConstraint.setPart(child);
		setConstraint.setViewer((TuiGraphicalViewer) getHost().getViewer());
		setConstraint.setNewParent(getHost());	
		// In right-to-left layout the column is mirrored for the tooltip only. For example, parent
		// width 80, x 10, width 5 gives 80 - 10 - 5 + 2 = 67.
		if (((TuiRootEditPart) getHost().getRoot()).isRTL())
		{
			ITuiPositionable	parentPos = (ITuiPositionable) child.getParent().getModel();
			rect.x = parentPos.getSize().width - rect.x - rect.width + 2;
		}
		Rectangle displayRect = ((TuiEditPart) getHost()).getTuiLayoutMapper().getDisplayCoordinates((ITuiElement) child.getModel(), rect);
		((TuiGraphicalViewer) getHost().getViewer()).displayToolTip(child, displayRect);
		
		// Make sure to reset the host back to the original value.
		setHost(oldHost);	
			
		// Return the chained command if an add command used, otherwise just return the
		// set constraint command.
		if (add != null)
			return add.chain (setConstraint);
		// The host has already been restored, so later requests see the original host.
		return setConstraint;
	}

	/**
	 * Children get a resize policy.
	 */
	protected EditPolicy createChildEditPolicy(EditPart child) {
		return new EditPolicyResize();
	}

	/**	 
	 * @see com.ibm.etools.tui.ui.commands.CreateCommand
	 */
	protected Command getCreateCommand(CreateRequest request)
	{
		// If attempting to add anything to a parent who is not selectable, stop
		if (!getHost().isSelectable())
			return null;
		
		// If attempting to add anything to a parent who is a field, stop
		if (getHost() instanceof EditPartField)
			return null;
			
		Command createCommand = null;
		
		try
		{
			// Create the create command which prepares the data to that of TUI model.
			CreateCommand		create = new CreateCommand();		
			Rectangle 			r;
			create.setChild((ITuiElement) request.getNewObject());
			EditPart	host = getHost();
			EditPart	oldHost = host;
			
			// Help specifications never trigger the switch to the parent map.
			if ((create.getChild() instanceof SdAdapterHelpSpecification == false) &&
				((create.getChild() instanceof ITuiMap && host instanceof TuiMapEditPart) ||
				 (create.getChild() instanceof ITuiMapArea && host instanceof TuiMapAreaEditPart)))
			{
				setHost(host.getParent());
			}

			// Get the location and convert it to TUI coordinates.
			r = (Rectangle) getConstraintFor(request);
			ITuiLayoutMapper	mapper = ((TuiEditPart) getHost()).getTuiLayoutMapper();
			boolean		isFontLayoutMapper = mapper instanceof TuiFontLayoutMapper; 
				
			// Pixel bounds become TUI row and column units before RTL mirroring and before the
			// command stores them.
			r = mapper.convertToTuiRectangle(r);
	
			// Continue setting up the command.
			create.setParent((ITuiElement) getHost().getModel());
			if (((TuiEditPart) getHost()).isRTL())
				r = convertToBIDIConstraint(getHost(), null, r);
			create.setTuiGraphicalViewer((TuiGraphicalViewer) getHost().getViewer());
			create.setLocation(r);
			create.setLabel(TuiResourceBundle.TUI_Create_Command);

			// Return the command.
			createCommand = create;
			
			
			Rectangle displayRect = mapper.getDisplayCoordinates((ITuiElement) request.getNewObject(), r);
			// A zero-sized rectangle gets no tooltip.
			if (displayRect.width > 0 || displayRect.height > 0)
				((TuiGraphicalViewer) getHost().getViewer()).displayToolTip(null, displayRect);
		
			// Make sure to reset the host back to the original value.
			setHost(oldHost);	
			
		}
		catch (Exception ex)
		{
			// On any failure the host may not have been reset, and a command that is only partly
			// set up is still returned.
			DebugUtil.writeLog(TuiUiPlugin.getInstance(), "Exception caught ", ex);
		}			
		
		return createCommand;
	}

	/**
	 * Creates and returns a change constraints command; the request is not used.
	 * 
	 * @see com.ibm.etools.iseries.dds.tui.commands.SdCommandSetConstraint
	 */
	protected Command createChangeConstraintCommand(
		ChangeBoundsRequest request,
		EditPart child,
		Object constraint)
	{
		return createChangeConstraintCommand(child, constraint);
	}
	/**
	 * Creates and returns a change constraints command that moves or resizes
	 * the child within the host's boundaries.
	 * 
	 * @see com.ibm.etools.iseries.dds.tui.commands.SdCommandSetConstraint
	 */
	protected Command createChangeConstraintCommand(
		EditPart child,
		Object constraint) {
		
		if (!child.isSelectable())
			return null;

		EditPart host = getHost();

		EditPart oldHost = host;
		if ((child instanceof TuiMapEditPart && host instanceof TuiMapEditPart) ||
			(child instanceof TuiMapAreaEditPart && host instanceof TuiMapAreaEditPart))
			setHost(host.getParent());
			
		ITuiLayoutMapper	mapper = ((TuiEditPart) getHost()).getTuiLayoutMapper();
		
		// Put the bits on the proper squares
		Rectangle		r = (Rectangle) constraint;
		// Adds half a grid cell to both x and y so the conversion below rounds to the nearest
		// cell. This changes the caller's constraint object in place.
		r.x = (int) (r.x + mapper.getGridWidth() / 2.0);
		r = (Rectangle) constraint;
		r.y = (int) (r.y + mapper.getGridHeight() / 2.0);

		Rectangle rectChildTarget = mapper.convertToTuiRectangle((Rectangle) constraint);
		
		// Enable split dialog for parts of wrapping fields.
		if (child instanceof TuiFieldEditPart && ((TuiFieldFigure) ((TuiFieldEditPart) child).getFigure()).isWrapping())
		{
			int colOffset = ((ITuiField)((TuiFieldEditPart) child).getModel()).getColumn();
			// A wrapping field keeps its original column and row as an offset. Column and row are
			// 1-based, hence the minus one.
			rectChildTarget.x += (colOffset - 1);
			if (((TuiFieldFigure) ((TuiFieldEditPart) child).getFigure()).isWrappingToTop())
			{
				int rowOffset = ((ITuiField)((TuiFieldEditPart) child).getModel()).getRow();
				rectChildTarget.y += (rowOffset - 1);					
			}
		}
		
		// Force field to stay within the host's boundaries.
		Object	objAdapterHost = host.getModel();
		
		// Clamping uses the original host's model even when a map host was swapped for its parent.
		if (objAdapterHost instanceof SdAdapterRecord)
		{
			SdAdapterRecord	adapterHost = ((SdAdapterRecord)objAdapterHost);
			Dimension	dimSize = adapterHost.getSize();
			Rectangle	rectHost = new Rectangle(adapterHost.getRow(),
											  	 adapterHost.getColumn(),
											  	 dimSize.width,
											  	 dimSize.height);
				
			// New target is not empty
			if (!rectChildTarget.isEmpty())
			{
				Object	objAdapterChild = child.getModel();
				
				if (objAdapterChild instanceof SdAdapterAbstractField)
				{
					SdAdapterAbstractField	adapterField = (SdAdapterAbstractField)objAdapterChild;
					int						iFieldLength = adapterField.getDisplayLength();
			
					// Non-window record
					if (!adapterHost.isWindow())
					{
						// Only a field on the bottom line that runs past the right edge is cut to
						// the record's bounds.
						if ((rectChildTarget.y >= rectHost.y + rectHost.height - 1) &&
							(rectChildTarget.x + rectChildTarget.width  > rectHost.width))
						{
							rectChildTarget = rectChildTarget.intersect(rectHost);
						}
					}
					// Window record
					else
					{
						// Keep the field inside the window's right border
						if (rectChildTarget.x + rectChildTarget.width  > rectHost.width - 2)
							rectChildTarget.width -= (rectChildTarget.x + rectChildTarget.width - rectHost.width + 2);
					}
				}
			}
			// Target rect is empty
			else
			{
				// Limit targetY to first line if required
				if (rectChildTarget.y < 1)
					rectChildTarget.y = 1;
								
				Object	objAdapterChild = child.getModel();
				
				if (objAdapterChild instanceof SdAdapterAbstractField)
				{
					SdAdapterAbstractField	adapterField = (SdAdapterAbstractField)objAdapterChild;
					int						iFieldLength = adapterField.getDisplayLength();
						
					// Window
					if (adapterHost.isWindow())
					{
						// Shifts left so the field ends one column before the window border, and
						// keeps the row within the window's height.
						if (rectChildTarget.x + iFieldLength > rectHost.width - 1)
							rectChildTarget.x -= (rectChildTarget.x + iFieldLength - rectHost.width + 1);
							
						if (rectChildTarget.y >= rectHost.height)
							rectChildTarget.y = rectHost.height - 1;
					}
					// Non-window record
					else
					{
						// Linear 1-based screen positions. For example, on an 80 by 24 record, row
						// 24, column 75, length 10 gives 23*80 + 74 + 10 = 1924, which is past
						// 1920, so x moves back 4 columns.
						int 	iFieldEnd 		= (rectChildTarget.y - 1) * rectHost.width + (rectChildTarget.x - 1) + iFieldLength;
						int		iHostEnd		= rectHost.height * rectHost.width;
						
						// Put field onto last line if field end > host end
						if (iFieldEnd > iHostEnd)
						{
							// Move back so the field ends at the host end
							rectChildTarget.x -= (iFieldEnd - iHostEnd);
							
							// Split field across right margin boundary
							if (rectChildTarget.x < 1)
							{
								// First part to right margin, rest at x=1
								rectChildTarget.x = 1;							
								// If pulling back goes past column 1, the field starts one row
								// higher at column 1 and wraps.
								rectChildTarget.y--;
							}
						}								
					}
				}
				else if (rectChildTarget.y > rectHost.y + rectHost.height)
					rectChildTarget.y = rectHost.y + rectHost.height - 1;
			}
		}
			
		SdCommandSetConstraint locationCommand = new SdCommandSetConstraint();
		locationCommand.setPart(child);
		locationCommand.setNewParent(getHost());
		locationCommand.setViewer((TuiGraphicalViewer) getHost().getViewer());
		locationCommand.setLocation(rectChildTarget);
		ITuiPositionable tuiElement = (ITuiPositionable) child.getModel();
		Point oldLocation = new Point(tuiElement.getColumn(), tuiElement.getRow());
		Rectangle rect = rectChildTarget;
		if (((TuiRootEditPart) getHost().getRoot()).isRTL())
			rect = convertToBIDIConstraint(child.getParent(),
					(ITuiPositionable) child.getModel(),
					rectChildTarget);
		// An unchanged top-left corner means only the size changed, so the undo label is Resize;
		// otherwise it is Move.
		if (rect.getLocation().equals(oldLocation))
			locationCommand.setLabel(TuiResourceBundle.TUI_Resize_Command);
		else
			locationCommand.setLabel(TuiResourceBundle.TUI_Move_Command);

		// Update the tooltip
		if (getHost().getViewer().getSelectedEditParts().get(0) == child)
		{
			// Empty targets take the model's size so the tooltip has a real extent.
			if ((child.getModel() instanceof ITuiPositionable) &&
			    (rectChildTarget.width == 0 || rectChildTarget.height == 0))
			{
				ITuiPositionable		kid = (ITuiPositionable) child.getModel();
				rectChildTarget.width = kid.getSize().width;
				rectChildTarget.height = kid.getSize().height;
			}

			if (((TuiRootEditPart) getHost().getRoot()).isRTL())
			{
				ITuiPositionable	parentPos = (ITuiPositionable) child.getParent().getModel();
				// This mirrors rectChildTarget, which is also the rectangle the command holds, so
				// in RTL the stored location is mirrored as well.
				rectChildTarget.x = parentPos.getSize().width - rectChildTarget.x - rectChildTarget.width + 2;
			}
			
			Rectangle displayRect = ((TuiEditPart) getHost()).getTuiLayoutMapper().getDisplayCoordinates((ITuiElement) child.getModel(), rectChildTarget);
			((TuiGraphicalViewer) getHost().getViewer()).displayToolTip(child, displayRect);
		}

		// Make sure to reset the host back to the original value.
		setHost(oldHost);	

		return locationCommand;
	}
	/**
	 * @see com.ibm.etools.tui.ui.commands.PasteCommand
	 */
	protected Command getPasteCommand(Request request) {
		// Validate the source(s).
		Object objSource = Clipboard.getDefault().getContents();
		
		// The paste needs a non-empty list. If the first item is a record, nothing is pasted.
		if (!(objSource instanceof List))
			return null;
		
		List listSources = (List) objSource;
		
		if (listSources.isEmpty())
			return null;
		
		Object objChild = listSources.get(0);
		
		if (objChild instanceof SdAdapterRecord)
			return null;

		// Validate the target(s)
		ITuiElement		target = (ITuiElement) getHost().getModel();
		
		// Pasting onto a field puts the pasted items into that field's parent.
		if (target instanceof SdAdapterAbstractField)
		{
			SdAdapterAbstractField	field = (SdAdapterAbstractField) target;
			target = (ITuiElement) field.getParent();
		}

		List 		listClones = new ArrayList();
		Iterator 	it = listSources.iterator();
		while (it.hasNext())
			try
			{
				// Every clipboard item is cast to AbstractTuiAdapter. Items that cannot be cloned
				// are logged and left out.
				ITuiElement	clone = (ITuiElement)((AbstractTuiAdapter)it.next()).clone();
				listClones.add(clone);
				
			} 
			catch (CloneNotSupportedException e)
			{
				DebugUtil.writeLog(TuiUiPlugin.getInstance(), "Exception caught ", e);
			}
		
		// Create the paste command.
		PasteCommand pasteCommand = new SdCommandPaste();
		pasteCommand.setLabel(TuiResourceBundle.TUI_Paste_Command);
		pasteCommand.setChildList(listClones);
		pasteCommand.setParent(target);
		pasteCommand.setTuiGraphicalViewer((TuiGraphicalViewer) getHost().getRoot().getViewer());

		return pasteCommand;
	}
	/**
	 * Helper method used to determine the EditPart that will be the target of
	 * a command request. Fields and help specifications are replaced by their
	 * parent.
	 * 
	 * @see org.eclipse.gef.editpolicies.XYLayoutEditPolicy#getTargetEditPart(org.eclipse.gef.Request)
	 */
	public EditPart getTargetEditPart(Request request) {
		// Returns null if the request doesn't care about the target
		// For example, a request to SELECT an object will not care about the
		// target.
		Object objType = request.getType();
		// Returns null for requests other than add, move, create and clone, and for requests with
		// no type.
		if (objType == null)
			return null;
			
		
		// Checks if the request involves working with children which is what
		// this policy does.
		if (!objType.equals(REQ_ADD_CHILDREN)
			&& !objType.equals(REQ_MOVE)
			&& !objType.equals(REQ_CREATE)
			&& !objType.equals(REQ_CLONE))
			return null;

		// Screen out fields and return the parent instead.  Fields should not
		// be modified.  If they are modified or new children added to them,
		// then the reverse change (to record) should occur.
		if ((getHost() instanceof TuiFieldEditPart || getHost() instanceof EditPartHelpSpecification) && getHost().getParent() != null)
			return getHost().getParent();
				
		return getHost();
	}
	/**
	 * Converts a constraint (rectangle) being used by a GEF request such as
	 * CreateRequest, ChangeBoundRequest, etc. to the appropriate TUI constraint. 
	 */
	protected Rectangle getTuiTrueConstraint(EditPart child,  Rectangle originalConstraint)
	{
		// Assumes the child's primary drag policy is an EditPolicyResize, which
		// createChildEditPolicy supplies.
		IFigure movingFigure = ((EditPolicyResize)((TuiEditPart) child).getEditPolicy(EditPart.ROLE_PRIMARY_DRAG_POLICY)).getFeedbackFigure();
			
		Point pixelLocation = movingFigure.getBounds().getTopLeft();
		
		int yRelativeToOldParent = pixelLocation.y - ((TuiEditPart) getHost()).getFigure().getBounds().y; 
		int xRelativeToOldParent;			
		// The x offset is taken as an absolute distance, so a feedback figure left of the host
		// gives a positive value.
		if (((TuiEditPart) getHost()).getFigure().getBounds().x < pixelLocation.x)
			xRelativeToOldParent = pixelLocation.x - ((TuiEditPart) getHost()).getFigure().getBounds().x;
		else
			xRelativeToOldParent = ((TuiEditPart) getHost()).getFigure().getBounds().x - pixelLocation.x;
			
		// Now convert the pixel rectangle back into a TUI rectangle
		ITuiLayoutMapper	mapper = ((TuiEditPart) getHost()).getTuiLayoutMapper();
		Rectangle			trueConstraint = mapper.convertToTuiRectangle(new Rectangle(xRelativeToOldParent, 
																						yRelativeToOldParent, 
																						movingFigure.getBounds().width, 
																						movingFigure.getBounds().height));
         
		return trueConstraint;
	}
}
