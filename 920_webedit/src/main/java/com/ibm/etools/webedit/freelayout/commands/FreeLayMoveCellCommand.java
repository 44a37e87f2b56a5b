/*
 * Moves or resizes a free layout cell to a new rectangle. canDoExecute asks the layout model
 * whether the rectangle is a valid move or resize target for the dragged node, turning the resize
 * handle bits into the model's direction code. doExecute lets the layout handler apply the change,
 * then collapses the selection at the start of the node it returns.
 */
package com.ibm.etools.webedit.freelayout.commands;

import com.ibm.etools.webedit.commands.CommandLabel;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.LayoutHandler;
import com.ibm.etools.webedit.freelayout.LayoutModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class FreeLayMoveCellCommand extends SimpleEditRangeCommand {
	private Node dragNode;
	private Rectangle pos;
	
	// use for edit resize
	private boolean forResize;
	/**
	 * Handle bits given by the caller. They are read only when forResize was set by the
	 * three-argument constructor.
	 */
	private int resizeDirection = 0;

	
	class MyNodeList extends NodeListImpl{

		protected Node appendNode(Node newChild) {
			return super.appendNode(newChild);
		}
		
	}
	
	public FreeLayMoveCellCommand(Node dragNode, Rectangle newPos) {
		super(CommandLabel.LABEL_FLCELL_MOVE);
		this.pos = newPos; 
		this.dragNode = dragNode;
	}

	public FreeLayMoveCellCommand(Node dragNode, Rectangle newPos , int resizeHandle) {
		this(dragNode, newPos);
		
		this.resizeDirection = resizeHandle;
		this.forResize = true;
		
	}

	


	protected void doExecute() {
		FreeLayoutSupport frame = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if(frame==null){
			return;
		}

		LayoutHandler handler = frame.getFreeLayoutHandler();
		Node startNode = null;
		if(handler !=null){
			// The handler returns the node that the selection moves to after the change.
			startNode= handler.execMoveRect(pos, dragNode);
		}
		
		Range r = getRange();
		if (r != null) {
			r.setStart(startNode, 0);
			r.setEnd(startNode, 0);
			setRange(r);
		}
		
		NodeList nodelist = getNodeList();
		// A one-node selection is replaced with the returned node so that the moved cell stays
		// selected. Other selections keep their node list.
		if(nodelist !=null && nodelist.getLength() == 1 ){
			MyNodeList newlist = new MyNodeList();
			((MyNodeList)newlist).appendNode(startNode);
			setNodeList(newlist);
		}
		
	}
	
	protected boolean canDoExecute() {
		FreeLayoutSupport frame = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		
		if(frame==null){
			return false;
		}
	
		LayoutModel model = frame.getFreeLayoutModel();
		Rectangle rect = null;
		if(forResize){
			
			// map the resize handle bits to the layout model's direction code
			short direction = 0;
			
			if((resizeDirection & 1 )== 1){
				direction = 1;
			} 


			if ((resizeDirection & 0x11 )== 0x11) {
				direction = 3;
			}
			

			if ((resizeDirection & 9 )== 9) {
				direction = 9;
			}

			
			if ((resizeDirection & 0x10 )== 0x10) {
				direction = 2;
			}
			

			if ((resizeDirection & 8 )== 8) {
				direction = 8;
			}
			
			if ((resizeDirection & 4 )== 4) {
				direction = 4;
			}
			
			
			if ((resizeDirection & 0x14 )== 0x14) {
				direction = 6;
			}

			if ((resizeDirection & 0xc )== 0xc) {
				direction = 12;
			}
			

			// A null candidate rectangle means the model rejects the move or resize, which
			// disables the command.
			rect = model.getResizableCandidateRect(pos, direction, dragNode);
		}else{
			rect = model.getMovableCandidateRect(pos, dragNode);
		}
		if(rect!=null){
			return true;
		}
		return false;
	}

}
