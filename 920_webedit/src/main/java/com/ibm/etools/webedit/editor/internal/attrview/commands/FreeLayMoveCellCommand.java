/*
 * Moves or resizes a free-layout cell as an edit-range command, using the design page's
 * FreeLayoutSupport. canDoExecute asks the layout model for a candidate rectangle for the new
 * position. doExecute has the layout handler apply the change. It then points the command's range,
 * and a one-node selection list, at the node the handler returns.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.webedit.commands.CommandLabel;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.LayoutHandler;
import com.ibm.etools.webedit.freelayout.LayoutModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class FreeLayMoveCellCommand extends EditRangeCommand {
	private Node dragNode;
	private Rectangle pos;
	
	/**
	 * Set only by the three-argument constructor; it makes canDoExecute check a resize rather than
	 * a move.
	 */
	private boolean forResize;
	private int resizeDirection = 0;

/**
 * Re-declares appendNode in this package so that doExecute can build a one-node list.
 */
class MyNodeList extends NodeListImpl {
	protected Node appendNode(Node node) {
		return super.appendNode(node);
	}
}

public FreeLayMoveCellCommand(Node dragNode, Rectangle newPos) {
	super(CommandLabel.LABEL_FLCELL_MOVE);
	pos = newPos;
	this.dragNode = dragNode;
}

public FreeLayMoveCellCommand(Node dragNode, Rectangle newPos, int resizeDirection) {
	this(dragNode, newPos);
	this.resizeDirection = resizeDirection;
	forResize = true;
}

protected void doExecute() {
	FreeLayoutSupport support = ((IDesignPage) getDomain().getDesignPart()).getFreeLayoutSupport();
	if (support == null) return;
	LayoutHandler handler = support.getFreeLayoutHandler();
	Node targetNode = null;
	if (handler != null) {
		// The node the handler returns, not dragNode, becomes the target for the new range and
		// node list.
		targetNode = handler.execMoveRect(pos, dragNode);
	}	
	Range range = getRange();
	if (range != null) {
		// Collapses the range at offset 0 of that node.
		range.setStart(targetNode, 0);
		range.setEnd(targetNode, 0);
		setRange(range);
	}
	
	NodeList nodelist = getNodeList();
	// The node list is replaced only when exactly one node was selected; larger selections keep
	// their list.
	if (nodelist != null && nodelist.getLength() == 1) {
		MyNodeList newNodelist = new MyNodeList();
		newNodelist.appendNode(targetNode);
		setNodeList(newNodelist);
	}
}

protected boolean canDoExecute(){
	FreeLayoutSupport support = ((IDesignPage) getDomain().getDesignPart()).getFreeLayoutSupport();
	if (support == null) return false;
	LayoutModel model = support.getFreeLayoutModel();
	Rectangle rect = null;
	if (forResize) {
		// map the resize handle bits to the layout model's direction code
		short direction = 0;
		// Each later test overrides the earlier ones, so the last matching mask wins: 0x14 gives
		// 2, then 4, then 6; 12 gives 8, then 4, then 12; 1 alone gives 1.
		if((resizeDirection & 1) == 1) direction = 1;
		if((resizeDirection & 0x11) == 17) direction = 3;
		if((resizeDirection & 9) == 9) direction = 9;
		if((resizeDirection & 0x10) == 16) direction = 2;
		if((resizeDirection & 8) == 8) direction = 8;
		if((resizeDirection & 4) == 4) direction = 4;
		if((resizeDirection & 0x14) == 20) direction = 6;
		if((resizeDirection & 0xc) == 12) direction = 12;
		rect = model.getResizableCandidateRect(pos, direction, dragNode);
	} else {
		rect = model.getMovableCandidateRect(pos, dragNode);
	}
	// The command can execute only when the model returns a non-null candidate rectangle for the
	// new position.
	if (rect != null) return true;
	return false;
}
}
