/*
 * Lays out nodes in the flow editor, either on request or only when some flow nodes overlap.
 * redistribute runs the inherited distribute command over the current selection or, if nothing is
 * selected, over every edit part in the primary viewer's contents. runIfOverlap first calls
 * anyOverlapping, which keeps only flow node edit parts and tests every ordered pair with
 * containsCornerOf. Redistribution happens at most once per call.
 */
package com.ibm.etools.sfm.flow.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.actions.FCBDistributeAction;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.sfm.flow.editpart.SFMFlowNodeEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;

public class SFMDistributeAction extends FCBDistributeAction { 
	
	private static final boolean debug = false;
	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public SFMDistributeAction(FCBGraphicalEditorPart editor, int type) {
		super(editor, type);
	}

	public void redistribute() {
		List sel = getSelectedObjects();    	
    	if(sel == null || sel.isEmpty()){
    		// With no selection, every edit part in the diagram's root contents is taken.
    		EditPartViewer viewer = ((FCBGraphicalEditorPart)getWorkbenchPart()).getPrimaryViewer();
    		FCBCompositeEditPart composite = (FCBCompositeEditPart)viewer.getRootEditPart().getContents();
    		sel = composite.getAllEditParts();
    	}        
    	// This list goes to the command as it is; only anyOverlapping filters it down to flow
    	// nodes.
    	execute(createDistributeCommand(sel));
	}
	
	public void run() {
		redistribute();
	}
	
	public void runIfOverlap() {
		if(anyOverlapping()){
			redistribute();
		}
	}
	
	/**
	 * If a corner of the client area of editPart2 is contained in the
	 * client area of editPart1, we consider them overlapped.
	 */
	public boolean containsCornerOf(Object editPart1, Object editPart2){
		if(editPart1 instanceof GraphicalEditPart && editPart2 instanceof GraphicalEditPart){
			Rectangle rect1 = ((GraphicalEditPart)editPart1).getFigure().getClientArea();
			Rectangle rect2 = ((GraphicalEditPart)editPart2).getFigure().getClientArea();

			// if any of the corners of rect2 is inside of rect1, return true.		
			if((rect1.x <= rect2.x && rect2.x <= rect1.x + rect1.width)){
				if((rect1.y <= rect2.y && rect2.y <= rect1.y + rect1.height)){
					return true;
				}
				if((rect1.y <= rect2.y + rect2.height && rect2.y + rect2.height <= rect1.y + rect1.height)){
					return true;
				}					
			}
			if((rect1.y <= rect2.y && rect2.y <= rect1.y + rect1.height)){
				if((rect1.x <= rect2.x && rect2.x <= rect1.x + rect1.width)){
					return true;
				}
				if((rect1.x <= rect2.x + rect2.width && rect2.x + rect2.width <= rect1.x + rect1.width)){
					return true;
				}										
			}				
			// This block and the next test rect2 lying fully inside rect1 along one axis while one
			// of its edges falls inside the other axis's range.
			if((rect1.x <= rect2.x && rect2.x + rect2.width <= rect1.x + rect1.width)){
				if((rect1.y <= rect2.y && rect2.y <= rect1.y + rect1.height)){
					return true;
				}
				if((rect1.y <= rect2.y + rect2.height && rect2.y + rect2.height <= rect1.y + rect1.height)){
					return true;
				}					
			}
			if((rect1.y <= rect2.y && rect2.y + rect2.height <= rect1.y + rect1.height)){
				if((rect1.x <= rect2.x && rect2.x <= rect1.x + rect1.width)){
					return true;
				}
				if((rect1.x <= rect2.x + rect2.width && rect2.x + rect2.width <= rect1.x + rect1.width)){
					return true;
				}										
			}				
		}
		// Parts that are not graphical edit parts never count as overlapping.
		return false;
	}
	
	/**
	 * Examine all the editparts to see any overlapping among them
	 */
	public boolean anyOverlapping(){
		EditPartViewer viewer = ((FCBGraphicalEditorPart)getWorkbenchPart()).getPrimaryViewer();
		FCBCompositeEditPart composite = (FCBCompositeEditPart)viewer.getRootEditPart().getContents();
		// Only flow nodes are compared, so other edit parts never trigger redistribution.
		List sel = getDistributable(composite.getAllEditParts());
		for(Iterator i = sel.iterator(); i.hasNext(); ){
			Object part1 = i.next();
			for(Iterator j = sel.iterator(); j.hasNext(); ){
				Object part2 = j.next();
				// The test looks only for corners of part2 inside part1, so both orders of each
				// pair are visited; the identity check skips comparing a part with itself.
				if(part1 != part2 && containsCornerOf(part1, part2)){
					return true;
				}
			}
		}
		return false;
	}	
	
	/** 
	 * @return Return a list of editparts which is distributable. Only the flow nodes are distributable.
	 */
	private List getDistributable(List objects) {		
		// Keeps the input order and leaves the argument list unchanged.
		List distributable = new ArrayList();
		for (int i=0; i<objects.size(); i++) {
			if (objects.get(i) instanceof SFMFlowNodeEditPart) {
				distributable.add(objects.get(i));
			}
		}
		return distributable;
	}
}
