/*
 * A drag tracker that records where the mouse went down, moves a press on a selected part to the
 * part found under that point, refuses drags of records that are not windows, and wraps each drag
 * in model-action start and end notices to the editor. mouseDown saves the point before GEF calls
 * handleButtonDown, which reads it.
 */
package com.ibm.etools.iseries.dds.tui.editparthelpers;

import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;
import com.ibm.etools.iseries.dds.tui.editparts.DesignerEditPartRoot;
import com.ibm.etools.iseries.dds.tui.editparts.SdEditPartRecord;
import com.ibm.etools.iseries.dds.tui.editparts.SdEditPartScreen;
import com.ibm.etools.tui.ui.editparts.TuiDragEditPartsTracker;

import java.util.Vector;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.events.MouseEvent;

public class SdTrackerEditorPartDrag 
	extends TuiDragEditPartsTracker
{
	public final static String copyright = "(c) Copyright Sample Vendor 2005, 2009.";

	/**
	 * Viewer-relative point of the last mouse down; it must be set before super.mouseDown so
	 * handleButtonDown sees the current press.
	 */
	protected Point _ptMouseDown = new Point ();

	public SdTrackerEditorPartDrag(EditPart editpart)
	{
		super(editpart);
	}
	
	public void mouseDown ( MouseEvent me, EditPartViewer viewer )
	{
		_ptMouseDown.x = me.x;
		_ptMouseDown.y = me.y;
		super.mouseDown ( me, viewer );
	}
	
	/**
	 * In DDS there is no concept of box around selected elements. A hit on anything within the 'invisible' box 
	 * will subsequently move the box.
	 * 
	 * Policy:<br>
	 *   o if source has top editpart we use is as the source child
	 */
	protected boolean handleButtonDown(int button)
	{
		// Applies only to a left-button press in the initial state on a selected part whose parent
		// is not a screen.
		if ( button == 1 ) // only the left button
		{
			if ( isInState(STATE_INITIAL) )
			{
				EditPart source = getSourceEditPart();
				if ( source.getSelected() != EditPart.SELECTED_NONE ) {
					EditPart epParent = source.getParent();
					if (!(epParent instanceof SdEditPartScreen)) {
						// check if topmost at point
						Vector vectorExclusionSet = new Vector (1);
						vectorExclusionSet.add ( ((AbstractGraphicalEditPart)source).getFigure () );
						// Finds what lies under the press with the source's own figure excluded;
						// unless that is the source's parent, it becomes the new source.
						EditPart epAlternateTarget = 
								getCurrentViewer().findObjectAtExcluding(_ptMouseDown, vectorExclusionSet);
						if ( epAlternateTarget != epParent ) {
							setSourceEditPart ( epAlternateTarget );
						}
					}
				}
			}
		}

		return super.handleButtonDown(button);
	}
	
	protected boolean handleDragStarted () {
		EditPart	source = getSourceEditPart();

		 // records that are not windows are not dragged
		 if ( source instanceof SdEditPartRecord )
		 {
			Object sm = source.getModel ();
			if ( sm instanceof SdAdapterRecord )
			{
				SdAdapterRecord r = (SdAdapterRecord)sm;
				// Returning true without calling super consumes the event, so records that are not
				// windows never start a drag.
				if ( !r.isWindow () )
					return true;
			}
		 }
		
		return super.handleDragStarted ();
	}

	
	protected void performDrag()
	{
		EditPart	source = getSourceEditPart();
		
		DesignerEditPartRoot editPartRoot = (DesignerEditPartRoot) source.getRoot();

		// With no root there is no editor to notify, so the drag is skipped.
		if(editPartRoot == null)
			return;
		
		IModelActionListener modelActionListener = ((IModelActionListener) editPartRoot.getEditor());
		
		modelActionListener.modelActionStarting();

		// The editor is always told the action ended, even when the drag throws; the exception is
		// printed and not passed on.
		try
		{
			super.performDrag();
		}
		catch(Exception e)
		{
			System.out.println("SdTrackerEditorPartDrag.performDrag");
			e.printStackTrace();
		}
		finally
		{
			modelActionListener.modelActionEnded();			
		}
	}
}
