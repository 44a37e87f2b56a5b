/*
 * Resizes a free-layout table through the LayoutHandler of the page's free layout support. The
 * checked state of a TableChangeTextCellProportionatelyAction selects the mode. When checked, the
 * dragged element's current Height and Width attributes are parsed and passed with the new
 * rectangle to execResizeTextCell. Otherwise execResizeBaseRect receives the rectangle alone.
 * Without free layout support the command neither executes nor resizes.
 */
package com.ibm.etools.webedit.freelayout.commands;

import com.ibm.etools.webedit.editor.actions.design.TableChangeTextCellProportionatelyAction;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.LayoutHandler;

import org.eclipse.draw2d.geometry.Rectangle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FreeLayResizeTableCommand extends com.ibm.etools.webedit.commands.SimpleEditRangeCommand {

	private Node dragNode;
	private Rectangle pos;
	/**
	 * Re-declares appendNode so this command can fill a NodeListImpl.
	 */
	class MyNodeList extends org.eclipse.wst.xml.core.internal.document.NodeListImpl {
        protected org.w3c.dom.Node appendNode(org.w3c.dom.Node n) {
            return super.appendNode(n);
        }
    }
	public FreeLayResizeTableCommand(Node node,Rectangle position) {
		super(com.ibm.etools.webedit.commands.CommandLabel.LABEL_FLTABLE_RESIZE);
		pos = position;
		dragNode = node;
	}
	protected void doExecute() {
		 /*
		 Because of the change of the cell sizes, it is necessary 
		 *  to add  dragNode to the Undo/Redo Command NodeList
		 *  for getting the correct range
		 */
		float cellHeigth = -1;
		// Both sizes stay -1 unless the proportional mode is on.
		float cellWidth = -1;
		Element elem = (Element)dragNode;
		TableChangeTextCellProportionatelyAction action = new TableChangeTextCellProportionatelyAction("","");
		boolean change = action.getChecked();
		if(change){
			cellHeigth  = Float.parseFloat(elem.getAttribute("Height"));
			cellWidth = Float.parseFloat(elem.getAttribute("Width"));
		}

		FreeLayoutSupport flSupport = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if (flSupport == null)
			return ;
		
		LayoutHandler handler = flSupport.getFreeLayoutHandler();
		if (handler != null && !change) handler.execResizeBaseRect(pos);

		NodeList nlist = getNodeList();
		// The list is replaced only when it holds exactly one node.
		if (nlist != null && nlist.getLength() == 1 )
		{
			MyNodeList list = new MyNodeList();
			list.appendNode(dragNode);
			setNodeList(list);
		}
		if(change){
			handler.execResizeTextCell(pos, elem, cellHeigth,cellWidth);
		}
	}

	protected boolean canDoExecute() {
		FreeLayoutSupport flSupport = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if (flSupport == null)
			return false;
		
		return true;
	}
}
