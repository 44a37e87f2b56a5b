package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.AbstractFieldAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.AbstractRecordAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.HelpSpecificationAdapter;
import com.ibm.etools.iseries.dds.tui.commands.DdsPasteCommand;
import com.ibm.etools.iseries.dds.tui.commands.DdsSetConstraintCommand;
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

public class DdsXYLayoutEditPolicy extends TuiXYLayoutEditPolicy
{
				public static final String copyright = "© Copyright IBM Corporation 2006, 2008.";

	protected Command createAddCommand(EditPart child, Object constraint)
    {
        // If current edit part is not selectable, don't allow add of child parts.
        if (!getHost().isSelectable())
            return null;

        // Whether an add command is needed besides the constraint command
        boolean createAddCommand = true;
        EditPart host = getHost();
        EditPart oldHost = host;

        if (child instanceof DdsHelpSpecificationEditPart)
        {
            if (host instanceof TuiFieldEditPart)
                createAddCommand = false;
        }
        else if (child instanceof TuiFieldEditPart && host instanceof TuiFieldEditPart)
        {
            // Dropping a field onto another field places it in that field's container instead; the
            // host swap is undone before returning, and only a constraint command is issued.
            setHost(host.getParent());
            createAddCommand = false;
        }
        else if (child instanceof TuiMapEditPart && host instanceof TuiFieldEditPart)
            createAddCommand = false;
        else if ((child instanceof TuiMapEditPart && host instanceof TuiMapEditPart) || (child instanceof TuiMapAreaEditPart && host instanceof TuiMapAreaEditPart))
        {
            setHost(host.getParent());
            createAddCommand = false;
        }

        // Get child model ...
        ITuiElement model = (ITuiElement)child.getModel();
        // Get true row and column location for part you're moving
        Rectangle rect = getTuiTrueConstraint(child, (Rectangle)constraint);
        Rectangle displayRect;

        AddCommand add = null;
        if (createAddCommand)
        {
            add = new AddCommand();
            add.setOldParent((ITuiContainer)child.getParent().getModel());
            add.setParent((ITuiContainer)getHost().getModel());
            add.setChild(model);
            add.setLabel(TuiResourceBundle.TUI_Add_Command);
        }
        DdsSetConstraintCommand setConstraint = new DdsSetConstraintCommand();
        setConstraint.setLocation(rect);
        setConstraint.setPart(child);
        setConstraint.setViewer((TuiGraphicalViewer)getHost().getViewer());
        setConstraint.setNewParent(getHost());

        // When flipping for BIDI, natural rectangle is upper-right vs upper-left
        if (((TuiRootEditPart)getHost().getRoot()).isRTL())
        {
            ITuiPositionable parentPos = (ITuiPositionable)child.getParent().getModel();
            // Mirrors x within the old parent: for a parent 80 wide, x 10 and width 5 give 80 - 10
            // - 5 + 2 = 67.
            rect.x = parentPos.getSize().width - rect.x - rect.width + 2;
        }

        displayRect = ((TuiEditPart)getHost()).getTuiLayoutMapper().getDisplayCoordinates((ITuiElement)child.getModel(), rect);

        ((TuiGraphicalViewer)getHost().getViewer()).displayToolTip(child, displayRect);

        // The host must be restored because it was swapped above only to build this command;
        // leaving it swapped would redirect later requests.
        setHost(oldHost);

        // The add runs first so the constraint is applied under the new parent.
        return ((add != null)?add.chain(setConstraint):setConstraint);
    }

	protected EditPolicy createChildEditPolicy(EditPart child)
	{
		EditPolicy policy = new DdsResizableEditPolicy();
		return policy;
	}

	protected Command getCreateCommand(CreateRequest request)
	{
		// If current edit part is not selectable, return null
		if (getHost().isSelectable() == false)
			return null;
		// A field cannot hold created children.
		if (getHost() instanceof DdsFieldEditPart)
			return null;

		Command createCommand = null;
		try
		{
			// Create a create command with the following attributes
			CreateCommand create = new CreateCommand();
			create.setChild((ITuiElement)request.getNewObject());

			// Get host edit part and mark it as the old host
			EditPart host = getHost();
			EditPart oldHost = host;

			if (!(create.getChild() instanceof HelpSpecificationAdapter))
			{
				// Set the host to its parent if the new object is a map
				// and the current host is a map, or the new object is a
				// map area and the current host is a map area.
				if ((create.getChild() instanceof ITuiMap && host instanceof TuiMapEditPart) || (create.getChild() instanceof ITuiMapArea && host instanceof TuiMapAreaEditPart))
					setHost(host.getParent());
			}

			// Get the constraint of the new object
			Rectangle r = (Rectangle)getConstraintFor(request);

			ITuiLayoutMapper mapper = ((TuiEditPart)getHost()).getTuiLayoutMapper();
			boolean isFontLayout = (mapper instanceof TuiFontLayoutMapper);
			r = mapper.convertToTuiRectangle(r);
			create.setParent((ITuiElement)getHost().getModel());
			// The constraint is converted to TUI cells before mirroring, since the BIDI conversion
			// works in rows and columns.
			if (((TuiEditPart)getHost()).isRTL())
				r = convertToBIDIConstraint(getHost(), null, r);
			create.setTuiGraphicalViewer((TuiGraphicalViewer)(getHost().getViewer()));
			create.setLocation(r);
			create.setLabel(TuiResourceBundle.TUI_Create_Command);
			createCommand = create;

			Rectangle displayRect = mapper.getDisplayCoordinates((ITuiElement)request.getNewObject(), r);
			// The tooltip is only shown once the drag has a visible size.
			if (displayRect.width > 0 || displayRect.height > 0)
				((TuiGraphicalViewer)getHost().getViewer()).displayToolTip(null, displayRect);

			setHost(oldHost);
		}
		catch (Exception e)
		{
			// Any failure while building the command is logged and no command is returned, which
			// cancels the create.
			DebugUtil.writeLog(TuiUiPlugin.getInstance(), "Exception caught ", e);
		}

		return createCommand;
	}

	/** @see XYLayoutEditPolicy#createChangeConstraintCommand(ChangeBoundsRequest, EditPart, Object) */
	protected Command createChangeConstraintCommand(ChangeBoundsRequest request, EditPart child, Object constraint)
	{
		return createChangeConstraintCommand(child, constraint);
	}

	/** @see XYLayoutEditPolicy#createChangeConstraintCommand(EditPart, Object) */
	protected Command createChangeConstraintCommand(EditPart child, Object constraint)
	{
		if (child.isSelectable() == false)
			return null;

		EditPart host = getHost();
		EditPart oldHost = host;

		if ((child instanceof TuiMapEditPart && host instanceof TuiMapEditPart) || (child instanceof TuiMapAreaEditPart && host instanceof TuiMapAreaEditPart))
			setHost(host.getParent());

		// For each pixel in the constraint, its top left corresponds
		// to a different row and column. Therefore, incrementing both
		// x and y by 1/2 of a character height/width will place the user's
		// proposed location in the middle of the character their mouse is
		// pointing at
		ITuiLayoutMapper mapper = ((TuiEditPart)getHost()).getTuiLayoutMapper();

		((Rectangle)constraint).x += ((double)mapper.getGridWidth()) / 2.0;
		((Rectangle)constraint).y += ((double)mapper.getGridHeight()) / 2.0;

		// Convert current model position to a TUI model position
		Rectangle rectChildTarget = mapper.convertToTuiRectangle((Rectangle)constraint);
		// A wrapping field's figure starts at the container's left edge or top, so the field's own
		// column, and for top wrapping its row, is added back; both are 1-based, hence the minus
		// one.
		if (child instanceof TuiFieldEditPart && ((TuiFieldFigure)((TuiFieldEditPart)child).getFigure()).isWrapping())
		{
			int colOffset = ((ITuiField)((TuiFieldEditPart)child).getModel()).getColumn();
			rectChildTarget.x += colOffset - 1;
			if (((TuiFieldFigure)((TuiFieldEditPart)child).getFigure()).isWrappingToTop())
			{
				int rowOffset = ((ITuiField)((TuiFieldEditPart)child).getModel()).getRow();
				rectChildTarget.y += rowOffset - 1;
			}
		}

		// Are the child and host objects record-based or map-based?
		Object objAdapterHost = host.getModel();
		// This checks the original host's model, even when the host was swapped to its parent
		// above.
		if (objAdapterHost instanceof AbstractRecordAdapter)
		{
			// Get host TUI position data
			AbstractRecordAdapter adapterHost = (AbstractRecordAdapter)objAdapterHost;
			Dimension dimSize = adapterHost.getSize();
			Rectangle rectHost = new Rectangle(adapterHost.getRow(), adapterHost.getColumn(), dimSize.width, dimSize.height);

			// Are we moving to the parent or a child?
			if (!rectChildTarget.isEmpty())
			{
				// We're moving to the parent, determine object type
				Object objAdapterChild = child.getModel();
				// Operating on a field?
				if (objAdapterChild instanceof AbstractFieldAdapter)
				{
					// Get child field length
					AbstractFieldAdapter adapterField = (AbstractFieldAdapter)objAdapterChild;
					int iFieldLength = adapterField.getDisplayLength();

					if (!adapterHost.isWindow())
					{
						// If part of the field will move outside parent's boundaries, do not allow
						if (rectChildTarget.y >= rectHost.y + rectHost.height - 1 && rectChildTarget.x + rectChildTarget.width > rectHost.width)
							rectChildTarget = rectChildTarget.intersect(rectHost);
					}
					else
					{
						// If part of the field will move outside parent's boundaries, crop field
						if (rectChildTarget.x + rectChildTarget.width > rectHost.width - 2)
							rectChildTarget.width -= ((rectChildTarget.x + rectChildTarget.width) - rectHost.width + 2);
					}
				}
			}
			else
			{
				// Set child target position to the top left vertex of file
				if (rectChildTarget.y < 1)
					rectChildTarget.y = 1;
				Object objAdapterChild = child.getModel();
				// Operating on a field?
				if (objAdapterChild instanceof AbstractFieldAdapter)
				{
					// Get child field length
					AbstractFieldAdapter adapterField = (AbstractFieldAdapter)objAdapterChild;
					int iFieldLength = adapterField.getDisplayLength();

					if (adapterHost.isWindow())
					{
						// Is the field's starting position too far to the right?
						if (rectChildTarget.x + iFieldLength > rectHost.width - 1)
							rectChildTarget.x -= (rectChildTarget.x + iFieldLength) - rectHost.width + 1;
						// Is the field's starting position below the file dimensions?
						if (rectChildTarget.y >= rectHost.height)
							rectChildTarget.y = rectHost.height - 1;
					}
					else
					{
						// Row and column are 1-based and converted to a linear character offset so
						// a field may run over line ends; e.g. a 24x80 host ends at 1920.
						int iFieldEnd = (rectChildTarget.y - 1) * rectHost.width + (rectChildTarget.x - 1) + iFieldLength;
						int iHostEnd = rectHost.height * rectHost.width;
						// Is part of the field outside the file's boundaries?
						if (iFieldEnd > iHostEnd)
						{
							rectChildTarget.x -= (iFieldEnd - iHostEnd);
							// Position field on previous line if necessary
							if (rectChildTarget.x < 1)
							{
								rectChildTarget.x = 1;
								// When the left shift passes column 1, the field restarts at
								// column 1 on the row above rather than going negative.
								rectChildTarget.y--;
							}
						}
					}
				}
				else
				{
					// If window, is part of the object outside the window dimension?
					if (rectChildTarget.y > rectHost.y + rectHost.height)
						rectChildTarget.y = rectHost.y + rectHost.height - 1;
				}
			}
		}

		DdsSetConstraintCommand locationCommand = new DdsSetConstraintCommand();
		locationCommand.setPart(child);
		locationCommand.setNewParent(getHost());
		locationCommand.setViewer((TuiGraphicalViewer)getHost().getViewer());
		// Set new coordinates in TUI model space
		locationCommand.setLocation(rectChildTarget);

		// If the BIDI flag was set, then the original location was in the upper-right of the element,
		// but we count on upper-left, so fix it up.
		ITuiPositionable tuiElement = (ITuiPositionable)child.getModel();
		Point oldLocation = new Point(tuiElement.getColumn(), tuiElement.getRow());
		Rectangle rect1 = rectChildTarget;
		if (((TuiRootEditPart)getHost().getRoot()).isRTL())
		{
			rect1 = convertToBIDIConstraint(child.getParent(), (ITuiPositionable)child.getModel(), rectChildTarget);
		}

		// if no position change then it is a resize command either via
		// drag of direction handle or Ctrl+arrows
		if (rect1.getLocation().equals(oldLocation))
			locationCommand.setLabel(TuiResourceBundle.TUI_Resize_Command);
		else
			locationCommand.setLabel(TuiResourceBundle.TUI_Move_Command);

		// Update the tooltip display
		if (getHost().getViewer().getSelectedEditParts().get(0) == child)
		{
			if (child.getModel() instanceof ITuiPositionable && (rectChildTarget.width == 0 || rectChildTarget.height == 0))
			{
				ITuiPositionable kid = (ITuiPositionable)child.getModel();
				// A zero width or height from the mapper would give an empty tooltip, so the
				// model's own size is used.
				rectChildTarget.width = kid.getSize().width;
				rectChildTarget.height = kid.getSize().height;
			}

			// When flipping for BIDI, natural rectangle is upper-right vs upper-left
			if (((TuiRootEditPart)getHost().getRoot()).isRTL())
			{
				ITuiPositionable parentPos = (ITuiPositionable)child.getParent().getModel();
				rectChildTarget.x = parentPos.getSize().width - rectChildTarget.x - rectChildTarget.width + 2;
			}
			Rectangle displayRect = ((TuiEditPart)getHost()).getTuiLayoutMapper().getDisplayCoordinates((ITuiElement)child.getModel(), rectChildTarget);
			((TuiGraphicalViewer)getHost().getViewer()).displayToolTip(child, displayRect);
		}

		// Restores the host possibly swapped to its parent for a map or map area.
		setHost(oldHost);

		return locationCommand;
	}

	/** @see AbstractEditPolicy#getPasteCommand() */
	protected Command getPasteCommand(Request request)
	{
		//   	 Retrieve the child definitions from the clipboard

		Object objSource = Clipboard.getDefault().getContents();
		// Only a list of adapters from this editor is pasted; any other clipboard content yields
		// no command.
		if (!(objSource instanceof java.util.List))
			return null;

		java.util.List listSources = (java.util.List)objSource;
		if (listSources.isEmpty())
			return null;

		// Records themselves cannot be pasted.
		Object objChild = listSources.get(0);
		// Only the first entry is checked, so a list starting with a record is refused whole.
		if (objChild instanceof AbstractRecordAdapter)
			return null;

		ITuiElement target = (ITuiElement)getHost().getModel();
		if (target instanceof AbstractFieldAdapter)
		{
			// Pasting onto a field puts the copies into the field's parent.
			target = (ITuiElement)((AbstractFieldAdapter)target).getParent();
		}

		java.util.List listClones = new ArrayList();
		Iterator it = listSources.iterator();
		while (it.hasNext())
		{
			try
			{
				// Clones are pasted so the clipboard list stays usable for later pastes; an entry
				// that cannot be cloned is logged and skipped.
				ITuiElement clone = (ITuiElement)((AbstractTuiAdapter)it.next()).clone();
				listClones.add(clone);
			}
			catch (CloneNotSupportedException e)
			{
				DebugUtil.writeLog(TuiUiPlugin.getInstance(), "Exception caught ", e);
			}
		}

		PasteCommand pasteCommand = new DdsPasteCommand();
		pasteCommand.setLabel(TuiResourceBundle.TUI_Paste_Command);
		pasteCommand.setChildList(listClones);
		pasteCommand.setParent(target);
		pasteCommand.setTuiGraphicalViewer((TuiGraphicalViewer)getHost().getRoot().getViewer());

		return pasteCommand;
	}

	public EditPart getTargetEditPart(Request request)
	{
		Object objType = request.getType();

		// If request has no type, return null.
		if (objType == null)
			return null;

		// Accept requests if they are one of the listed types.
		if (!objType.equals(REQ_ADD)
				&& !objType.equals(REQ_MOVE)
			&& !objType.equals("create child")
			&& !objType.equals(REQ_CLONE))
			return null;

		// Hosts other than fields and help specifications are the target themselves.
		if (!(getHost() instanceof TuiFieldEditPart || getHost() instanceof DdsHelpSpecificationEditPart) || getHost().getParent() == null)
		{
			// A field or help specification with no parent also targets itself.
			return getHost();
		}
		// For a field or help specification, the parent is the target,
		// so the create, move, etc. snaps to the containing part.
		else
			return getHost().getParent();
	}

	/**
     * Converts the location of the drag feedback figure, relative to the
     * host figure, into a TUI coordinate rectangle.
     */
    protected Rectangle getTuiTrueConstraint( EditPart child, Rectangle originalConstraint )
    {
        // The feedback figure of the child's primary drag policy holds the
        // current pixel location of the part being moved.
        IFigure movingFigure = ((DdsResizableEditPolicy)((TuiEditPart)child).getEditPolicy( EditPolicy.PRIMARY_DRAG_ROLE )).getFeedbackFigure( );
        // The top (y) and left (x) corner of the figure that is moving...
        Point pixelLocation = movingFigure.getBounds().getTopLeft();

        // Pixel offsets of the moving figure from the host figure
        int yRelativeToOldParent = pixelLocation.y - ((TuiEditPart)getHost()).getFigure().getBounds().y;
        int xRelativeToOldParent;
        if( ((TuiEditPart)getHost()).getFigure().getBounds().x <
            pixelLocation.x )
            xRelativeToOldParent = pixelLocation.x - ((TuiEditPart)getHost()).getFigure().getBounds().x;
        else
            xRelativeToOldParent = ((TuiEditPart)getHost()).getFigure().getBounds().x - pixelLocation.x;

        // The layout mapper converts the pixel rectangle into TUI coordinates,
        // keeping the size of the moving figure.
        ITuiLayoutMapper mapper = ((TuiEditPart)getHost()).getTuiLayoutMapper();
        Rectangle trueConstraint = mapper.convertToTuiRectangle(
                    new Rectangle( xRelativeToOldParent,
                                   yRelativeToOldParent,
                                   movingFigure.getBounds().width,
                                   movingFigure.getBounds().height ));

        return trueConstraint;
    }

}
