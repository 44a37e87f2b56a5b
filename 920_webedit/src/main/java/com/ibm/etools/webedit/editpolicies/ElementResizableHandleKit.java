package com.ibm.etools.webedit.editpolicies;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RelativeLocator;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.handles.ResizableHandleKit;
import org.eclipse.gef.handles.ResizeHandle;
import org.eclipse.swt.graphics.Cursor;

public class ElementResizableHandleKit extends ResizableHandleKit {
	private static final int HANDLE_SIZE	= 8;
	/**
	 * Handle boxes grow by this much in free layout and by 2 less otherwise.
	 */
	private static final int EXPAND_SIZE	= 6;

	/**
	 * @see org.eclipse.gef.handles.ResizableHandleKit#addCornerHandles(org.eclipse.gef.GraphicalEditPart, java.util.List, boolean)
	 */
	public static void addCornerHandles(GraphicalEditPart owner, List result,
			boolean centeredResize, boolean freeLayout) {
		result.add(createTrackHandle(owner, PositionConstants.NORTH_WEST, centeredResize, freeLayout));
		result.add(createTrackHandle(owner, PositionConstants.NORTH_EAST, centeredResize, freeLayout));
		result.add(createTrackHandle(owner, PositionConstants.SOUTH_WEST, centeredResize, freeLayout));
		result.add(createTrackHandle(owner, PositionConstants.SOUTH_EAST, centeredResize, freeLayout));
	}

	/**
	 * Create and add handles for resizing in the east-west direction.
	 * @param owner the GraphicalEditPart that owns the handles
	 * @param list the list to which created handles should be added
	 * @param isFreeLayout true for a free-layout parent, and false for default parent
	 */
	public static void addEWResizeHandles(GraphicalEditPart owner, List list, boolean isFreeLayout) {
		list.add(createTrackHandle(owner, PositionConstants.EAST, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.WEST, isFreeLayout));
		// Corner handles here use the west or east cursor, so the corners signal horizontal-only
		// resizing.
		list.add(createTrackHandle(owner, PositionConstants.NORTH_WEST, PositionConstants.WEST, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.NORTH_EAST, PositionConstants.EAST, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.SOUTH_WEST, PositionConstants.WEST, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.SOUTH_EAST, PositionConstants.EAST, isFreeLayout));
	}
	
	/**
	 * Create and add handles for resizing in the east-west direction table.
	 * @param owner the GraphicalEditPart that owns the handles
	 * @param list the list to which created handles should be added
	 * @param isFreeLayout true for a free-layout parent, and false for default parent
	 */
	public static void addEWResizeTblHandles(GraphicalEditPart owner, List list, boolean isFreeLayout) {
		// Tables get only the east and south-east handles; both use the east cursor.
		list.add(createTrackHandle(owner, PositionConstants.EAST, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.SOUTH_EAST, PositionConstants.EAST, isFreeLayout));
	}
	
	
	/**
	 * @see org.eclipse.gef.handles.ResizableHandleKit#addHandles(org.eclipse.gef.GraphicalEditPart, java.util.List, boolean)
	 */
	public static void addHandles(GraphicalEditPart owner, List handles,
			boolean centeredResize, boolean isFreeLayout) {
		// The move handle comes first so it sits beneath the resize handles added after it.
		addMoveHandle(owner, handles, true, false, false);
		handles.add(createTrackHandle(owner, PositionConstants.NORTH, isFreeLayout));
		handles.add(createTrackHandle(owner, PositionConstants.WEST, isFreeLayout));
		handles.add(createTrackHandle(owner, PositionConstants.SOUTH, isFreeLayout));
		handles.add(createTrackHandle(owner, PositionConstants.EAST, isFreeLayout));
		addCornerHandles(owner, handles, centeredResize, isFreeLayout);			
	}
	
	/**
	 * Adds a move handle as a unique child of the list including the drag tracker. 
	 */
	public static void addMoveHandle(GraphicalEditPart owner, List list, boolean dragInside, boolean isAbsolute) {
		// The cast holds because the three-argument moveHandle always builds an ElementMoveHandle.
		ElementMoveHandle handle = (ElementMoveHandle)moveHandle(owner, dragInside, isAbsolute);
		list.add(handle);
	}
	
	/**
	 * Adds a move handle as a unique child of the list including the drag tracker. 
	 */
	public static void addMoveHandle(GraphicalEditPart owner, List list, boolean dragInside, boolean isAbsolute, boolean isFreeLayoutCell) {
		// The cast holds because the four-argument moveHandle always builds a
		// FlmElementMoveHandle.
		FlmElementMoveHandle handle = (FlmElementMoveHandle)moveHandle(owner, dragInside, isAbsolute, isFreeLayoutCell);
		list.add(handle);
	}

	/**
	 * Create and add handles for resizing in the north-south direction.
	 * @param owner the GraphicalEditPart that owns the handles
	 * @param list the list to which created handles should be added
	 * @param isFreeLayout true for a free-layout parent, and false for default parent
	 */
	public static void addNSResizeHandles(GraphicalEditPart owner, List list, boolean isFreeLayout) {
		list.add(createTrackHandle(owner, PositionConstants.NORTH, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.SOUTH, isFreeLayout));
		// Corner handles here use the north or south cursor, so the corners signal vertical-only
		// resizing.
		list.add(createTrackHandle(owner, PositionConstants.NORTH_WEST, PositionConstants.NORTH, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.NORTH_EAST, PositionConstants.NORTH, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.SOUTH_WEST, PositionConstants.SOUTH, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.SOUTH_EAST, PositionConstants.SOUTH, isFreeLayout));
	}

	/**
	 * Create and add handles for resizing in the north-south direction table.
	 * @param owner the GraphicalEditPart that owns the handles
	 * @param list the list to which created handles should be added
	 * @param isFreeLayout true for a free-layout parent, and false for default parent
	 */
	public static void addNSResizeTblHandles(GraphicalEditPart owner, List list, boolean isFreeLayout) {
		// Tables get only the south and south-east handles; both use the south cursor.
		list.add(createTrackHandle(owner, PositionConstants.SOUTH, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.SOUTH_EAST, PositionConstants.SOUTH, isFreeLayout));
	}
	
	/**
	 * @see org.eclipse.gef.handles.ResizableHandleKit#addResizeHandles(org.eclipse.gef.GraphicalEditPart, java.util.List, boolean)
	 */
	public static void addResizeHandles(GraphicalEditPart owner, List list, boolean centeredResize, boolean isFreeLayout) {
		list.add(createTrackHandle(owner, PositionConstants.NORTH, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.WEST, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.SOUTH, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.EAST, isFreeLayout));
		addCornerHandles(owner, list, centeredResize, isFreeLayout);	
	}
	
	/**
	 * Create and add handles for resizing in three direction.
	 * @param owner the GraphicalEditPart that owns the handles
	 * @param list the list to which created handles should be added
	 * @param isFreeLayout true for a free-layout parent, and false for default parent
	 */
	public static void addResizeTblHandles(GraphicalEditPart owner, List list,boolean centeredResize, boolean isFreeLayout) {
		// Only south, east and south-east handles; only the corner honours centeredResize.
		list.add(createTrackHandle(owner, PositionConstants.SOUTH, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.EAST, isFreeLayout));
		list.add(createTrackHandle(owner, PositionConstants.SOUTH_EAST, centeredResize, isFreeLayout));
	}

	static Handle createTrackHandle(
			GraphicalEditPart ownerEP, int direction, boolean isFreeLayout) {

		return createTrackHandle(ownerEP, direction, direction, isFreeLayout);
	}
	static Handle createTrackHandle(
			GraphicalEditPart ownerEP, int direction,
			int cursorDirection,
			boolean isFreeLayout) {

		return createTrackHandle(ownerEP, direction, cursorDirection, false, isFreeLayout);
	}

	static Handle createTrackHandle(
			GraphicalEditPart ownerEP, int direction,
			boolean centeredResize, boolean isFreeLayout) {

		return createTrackHandle(
				ownerEP, direction, direction, centeredResize, isFreeLayout);
	}
	
	/**
	 * Shrinks the box so handles beyond the right or bottom of the primary layer move back inside;
	 * box is changed in place.
	 */
	static void adjustHandleReferenceBox(GraphicalEditPart owner , Rectangle box, boolean isFreeLayout){
		LayerManager lm = (LayerManager)owner.getViewer().getEditPartRegistry().get(LayerManager.ID);
		if(null != lm){
			IFigure layer = lm.getLayer("Primary Layer");
			if(null != layer){
				Rectangle bounds = layer.getBounds();
				int diff = 2;
				// Example: with HANDLE_SIZE 8, a box whose right edge is within 8 of the layer
				// edge loses 8 in width, plus 2 more in free layout.
				if( box.right() + HANDLE_SIZE > bounds.right() ){
					box.width -= HANDLE_SIZE;
					if(isFreeLayout) {
						box.width -= diff;
					}
				}
				if( box.y + box.height + HANDLE_SIZE > bounds.y + bounds.height ){
					box.height -= HANDLE_SIZE;
					if(isFreeLayout) {
						box.height -= diff;
					}
				}
			}
		}
	}
	

	
	static Handle createTrackHandle(
			GraphicalEditPart ownerEP, int direction,
			int cursorDirection, final boolean centeredResize, boolean isFreeLayout) {
		RelativeLocator locator = null;
		final GraphicalEditPart ownerFinal = ownerEP;
		if(isFreeLayout) {
			locator = new RelativeLocator(ownerEP.getFigure(), direction){
				/**
				 * @see org.eclipse.draw2d.RelativeLocator#getReferenceBox()
				 */
				@Override
				protected Rectangle getReferenceBox() {
					// A copy is taken so the figure's own bounds are not changed by the
					// adjustment.
					Rectangle box = super.getReferenceBox().getCopy();
					boolean isAbsolute = PartAnalyzer.isAbsolute(ownerFinal);
					// Absolutely positioned owners skip the edge adjustment.
					if(!isAbsolute) {
						adjustHandleReferenceBox(ownerFinal, box, true);
					}
					return box.expand(EXPAND_SIZE, EXPAND_SIZE);
				}				
			};
		} else {
			locator = new RelativeLocator(ownerEP.getFigure(), direction){
				/**
				 * @see org.eclipse.draw2d.RelativeLocator#getReferenceBox()
				 */
				@Override
				protected Rectangle getReferenceBox() {
					Rectangle box = super.getReferenceBox().getCopy();
					boolean isAbsolute = PartAnalyzer.isAbsolute(ownerFinal);
					if(!isAbsolute) {
						adjustHandleReferenceBox(ownerFinal, box, false);
					}
					return box.expand(EXPAND_SIZE - 2, EXPAND_SIZE - 2);
				}				
			};
		}
		ResizeHandle h = new ElementResizeHandle(ownerEP, locator, getCursor(cursorDirection));
		// Each handle is drawn 8 by 8 pixels.
		h.setPreferredSize(HANDLE_SIZE,HANDLE_SIZE);
		// set drag tracker
		if(isFreeLayout) {
			// Free layout chooses the tracker by node kind: layout cell, layout table, or any
			// other element.
			if(FreeLayoutSupportUtil.isLayoutCell(((NodeEditPart)ownerEP).getNode())) {
				// support free layout cell resize
				// use the white tracker while the selection mediator has no node list
				HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
				if (domain != null) {
					HTMLSelectionMediator mediator = domain.getSelectionMediator();
					// The white tracker is set only when a domain and mediator exist and the
					// mediator has no node list.
					if (mediator != null && mediator.getNodeList() == null) {
						((ElementResizeHandle)h).setWhiteTracker(true);
					}
				}
				h.setDragTracker(new LayoutCellResizeTracker(cursorDirection, ownerEP, centeredResize));
			} else if(FreeLayoutSupportUtil.isLayoutTable(((NodeEditPart)ownerEP).getNode())) {
				// support free layout table resize				
				h.setDragTracker(new LayoutTableResizeTracker(cursorDirection, ownerEP, centeredResize));
			} else {
				h.setDragTracker(new FlmElementResizeTracker(cursorDirection, ownerEP, centeredResize));
			}
		} else {
			// Outside free layout one tracker serves every element.
			h.setDragTracker(new ElementResizeTracker(cursorDirection, ownerEP, centeredResize));
		}
		return h;
	}
	
	
	static Cursor getCursor(int direction) {
		Cursor cur;
		cur = Cursors.getDirectionalCursor(direction);
		return cur;

	}
	
	public static Handle moveHandle(GraphicalEditPart owner, boolean dragInside, boolean isAbsolute) {
		return new ElementMoveHandle(owner, dragInside, isAbsolute);
	}

	public static Handle moveHandle(GraphicalEditPart owner, boolean dragInside, boolean isAbsolute, boolean isFreeLayoutCell) {
		return new FlmElementMoveHandle(owner, dragInside, isAbsolute, isFreeLayoutCell);
	}

}
