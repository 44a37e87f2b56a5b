package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.AdapterAbstractRecord;
import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;
import com.ibm.etools.tui.ui.editparts.TuiDragEditPartsTracker;

import java.util.Vector;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.events.MouseEvent;

/**
 * Drag tracker that lets a click pass through a selected part to the part beneath it, and blocks
 * dragging of records that are not windows.
 */
public class TrackerEditorPartDrag extends TuiDragEditPartsTracker
{		
	public static final String copyright = "\u00a9 Copyright Example Holdings 2006, 2008.";
	protected Point	_ptMouseDown = new Point();

	/**
	 * Constructor for TrackerEditorPartDrag.
	 */
	public TrackerEditorPartDrag(EditPart editPart)
	{
		super(editPart);
	}
	/**
	 * Saves the mouse down location for later use.
	 */
    public void mouseDown(MouseEvent me, EditPartViewer viewer) {
    	// Stored because handleButtonDown looks up the part under the press point.
    	_ptMouseDown.x = me.x;
    	_ptMouseDown.y = me.y;
    	super.mouseDown(me, viewer);
    }
	/**
	 * Gives consideration to field selection verses child (existing part) selection.
	 * When an already selected part is pressed again with the primary mouse button,
	 * the part underneath it becomes the source edit part unless that is its parent.
	 */
	protected boolean handleButtonDown(int button)
	{
		// Only button 1 gets the click-through handling.
		if (button != 1)
			return super.handleButtonDown(button);
			
		if (isInState(STATE_INITIAL))
		{
			EditPart editPart = getSourceEditPart();
			if (editPart.getSelected() != EditPart.SELECTED_NONE)
			{
				EditPart epParent = editPart.getParent();
					
				// Parts whose parent is the presentation model are not redirected.
				if (epParent instanceof EditPartPresentationModel == false)
				{
					Vector vectorExclusionSet = new Vector(1);                      
					vectorExclusionSet.add(((AbstractGraphicalEditPart)editPart).getFigure());
					// Finds the part under the mouse, ignoring the selected part's own figure.
					EditPart editPartAlternate = getCurrentViewer().findObjectAtExcluding(_ptMouseDown, vectorExclusionSet);
						
					// If the part beneath is just the parent, the selected part stays the source.
					if (editPartAlternate != epParent)
						setSourceEditPart(editPartAlternate);
				}
			}
		}
			
		return super.handleButtonDown(button);
	}
	/**
	 * Gives consideration to child (existing part) creation verses field (new) creation.
	 * Dragging a record that is not a window is consumed here.
	 */
	protected boolean handleDragStarted()
	{
		EditPart	editPart = getSourceEditPart();
		
		if (editPart instanceof EditPartRecord)
		{
			Object		objModel = editPart.getModel();
			
			if (objModel instanceof AdapterAbstractRecord)
			{
				AdapterAbstractRecord	adapter = (AdapterAbstractRecord)objModel;
				// Returning true consumes the drag, so a record that is not a window is never
				// moved.
				if (adapter.isWindow() == false)
					return true;
			}
		}
				
		return super.handleDragStarted();
	}
	/**
	 * Wraps the drag in model action start/end notifications.
	 */
	protected void performDrag() 
	{
        EditPart editPart = getSourceEditPart();
        EditPartRoot editPartRoot = (EditPartRoot)editPart.getRoot();
        IModelActionListener modelActionListener = (IModelActionListener)editPartRoot.getEditor();
        // The start and end notices are paired by finally, as in the resize tracker.
        modelActionListener.modelActionStarting();
        try
        {
            super.performDrag();
        }
        finally
        {
            modelActionListener.modelActionEnded();
        }				
	}
}
