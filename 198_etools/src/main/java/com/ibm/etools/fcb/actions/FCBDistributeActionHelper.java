/*
 * Shows a distribute figure that encloses the selected edit parts, with eight resize handles
 * around it, as children of a parent figure. setSelectedObjects drives the lifecycle: deactivate
 * removes the old figure and handles, then activate rebuilds them for the new list.
 * getDistributeFigure computes the figure lazily and caches it in fDistributeFigure until
 * deactivate clears it. The handles are built against that cached figure, so it must exist before
 * createSelectionHandles runs.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.figure.FCBDistributeFigure;
import com.ibm.etools.fcb.figure.FCBDistributeHandle;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

public class FCBDistributeActionHelper {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * The current selection; null means nothing is shown, and activate and revalidate then do
	 * nothing.
	 */
	protected List editparts;
	protected List handles;	
	protected IFigure fParentFigure;
	/**
	 * Cached enclosing figure; null until getDistributeFigure builds it, and reset to null by
	 * deactivate.
	 */
	protected FCBDistributeFigure fDistributeFigure;
	
	/**
	 * Static cursors shared by every helper instance and handed to each handle by its direction.
	 */
	protected static final Cursor NORTH_CURSOR = new Cursor(Display.getDefault(),SWT.CURSOR_SIZEN);
	protected static final Cursor SOUTH_CURSOR = new Cursor(Display.getDefault(),SWT.CURSOR_SIZES);
	protected static final Cursor EAST_CURSOR = new Cursor(Display.getDefault(),SWT.CURSOR_SIZEE);
	protected static final Cursor WEST_CURSOR = new Cursor(Display.getDefault(),SWT.CURSOR_SIZEW);
	protected static final Cursor NORTHEAST_CURSOR = new Cursor(Display.getDefault(),SWT.CURSOR_SIZENE);
	protected static final Cursor NORTHWEST_CURSOR = new Cursor(Display.getDefault(),SWT.CURSOR_SIZENW);
	protected static final Cursor SOUTHEAST_CURSOR = new Cursor(Display.getDefault(),SWT.CURSOR_SIZESE);
	protected static final Cursor SOUTHWEST_CURSOR = new Cursor(Display.getDefault(),SWT.CURSOR_SIZESW);
	
	public FCBDistributeActionHelper(IFigure parentFigure) {
		fParentFigure = parentFigure;
	}
	
	protected void activate(){
		if (editparts != null){
			// getDistributeFigure must run first: it sets fDistributeFigure, which each handle
			// created next is attached to.
			fParentFigure.add(getDistributeFigure());
			createSelectionHandles();
			for (int i = 0; i < handles.size(); i++) 
				fParentFigure.add((IFigure) handles.get(i));
		}
	}
	
	protected void createSelectionHandles(){
		handles = new ArrayList();
		// top -- north -- 1
		handles.add(new FCBDistributeHandle(fDistributeFigure,PositionConstants.NORTH,NORTH_CURSOR));
		// top left corner - northwest -- 9
		handles.add(new FCBDistributeHandle(fDistributeFigure,PositionConstants.NORTH_WEST,NORTHWEST_CURSOR));
		// top right corner - northeast -- 17
		handles.add(new FCBDistributeHandle(fDistributeFigure,PositionConstants.NORTH_EAST,NORTHEAST_CURSOR));
		// bottom - south -- 4
		handles.add(new FCBDistributeHandle(fDistributeFigure,PositionConstants.SOUTH,SOUTH_CURSOR));
		// bottom left corner - southwest -- 12
		handles.add(new FCBDistributeHandle(fDistributeFigure,PositionConstants.SOUTH_WEST,SOUTHWEST_CURSOR));
		// bottom right corner - southeast -- 20
		handles.add(new FCBDistributeHandle(fDistributeFigure,PositionConstants.SOUTH_EAST,SOUTHEAST_CURSOR));
		// right edge - east -- 16
		handles.add(new FCBDistributeHandle(fDistributeFigure,PositionConstants.EAST,EAST_CURSOR));
		// left edge - west -- 8
		handles.add(new FCBDistributeHandle(fDistributeFigure,PositionConstants.WEST,WEST_CURSOR));
		}
	
	protected void deactivate(){
		// Handles are removed only when a figure exists, since activate creates the figure and the
		// handles together.
		if (fDistributeFigure != null) {
			fParentFigure.remove(fDistributeFigure);
			fDistributeFigure = null;
		for (int i = 0; i < handles.size(); i++) 
			fParentFigure.remove((IFigure) handles.get(i));
		}
	}
	
	public IFigure getDistributeFigure(){
		if (fDistributeFigure == null && editparts != null){
			// Starts the union from the first part's bounds in absolute coordinates; the list must
			// be non-empty. Example: bounds (10,10,20,20) and (50,40,10,10) unite to
			// (10,10,50,40).
			Rectangle netArea = ((GraphicalEditPart) editparts.get(0)).getFigure().getBounds().getCopy();
			((GraphicalEditPart) editparts.get(0)).getFigure().translateToAbsolute(netArea);
			GraphicalEditPart editpart;
			Rectangle figureBound;
			for(int i=1;i<editparts.size();i++) {
				editpart = (GraphicalEditPart) editparts.get(i);
				// From the second entry on, only FCBNodeEditPart figures widen the area.
				if ((editpart instanceof FCBNodeEditPart)){
					figureBound = editpart.getFigure().getBounds().getCopy();
					editpart.getFigure().translateToAbsolute(figureBound);
					netArea = netArea.union(figureBound);
				}
			}
			// Converts the absolute union back into the parent's coordinates, so the figure lies
			// over the nodes inside the parent.
			fParentFigure.translateToRelative(netArea);
			fDistributeFigure = new FCBDistributeFigure(netArea);
		}
		
		return fDistributeFigure;
	}
	
	public void revalidate(){
		if (editparts != null){
			// Deactivate clears the cached figure, so activate recomputes its bounds from the
			// nodes' current positions.
			deactivate();
			activate();
			fParentFigure.repaint();
		}
	}
	
	public void setSelectedObjects(List selectedObjects){
		if (selectedObjects != null){
			// List.equals compares elements, so a selection equal to the current one keeps the
			// existing figure and handles.
			if (!selectedObjects.equals(editparts)){
				deactivate();
				editparts = selectedObjects;
				activate();
			}
		} else {
			editparts = selectedObjects;
			deactivate();
		}
	}
	
}
