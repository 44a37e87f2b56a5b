/*
 * Deletes a free layout cell through the layout handler and moves the selection to the node that
 * the handler returns, or to the enclosing body if it returns null. canDoExecute allows the
 * command when a single selected node is a free layout cell. For any other selection, it allows
 * the command when the range lies inside a layout cell.
 */
package com.ibm.etools.webedit.freelayout.commands;

import com.ibm.etools.webedit.commands.CommandLabel;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.utils.FreeLayoutUtil;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupport;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.LayoutHandler;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class FreeLayRemoveCellCommand extends SimpleEditRangeCommand {
	private Node dragNode;
	
	class MyNodeList extends NodeListImpl{

		protected Node appendNode(Node newChild) {
			return super.appendNode(newChild);
		}
		
	}
	
	public FreeLayRemoveCellCommand(Node dragNode) {
		super(CommandLabel.LABEL_FLCELL_DELETE);
		this.dragNode = dragNode;
	}

	protected void doExecute() {
		FreeLayoutSupport frame = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		if(frame==null){
			return;
		}

		LayoutHandler handler = frame.getFreeLayoutHandler();
		if(handler ==null){
			return;
		}
		
		// The body is looked up before execRemoveRect, so the fallback is taken from the cell's
		// tree as it was before the deletion.
		Node body = FreeLayoutSupportUtil.getBodyElementFromChild(dragNode);
		Node parentNode= handler.execRemoveRect(dragNode);
		
		if(parentNode==null){
			parentNode = body;
		}
		
		Range r = null;
		// If the document cannot create ranges, the selection falls back to a one-node list
		// holding parentNode.
		try {
			DocumentRange doc = (DocumentRange)getDocument(parentNode);
			if(doc!=null){
				r = doc.createRange();
			}
		} catch (ClassCastException e) {}

		if(r!=null){
			// The range is collapsed at offset 0 of the returned node.
			r.setStart(parentNode, 0);
			r.setEnd(parentNode, 0);
			setRange(r);
		}else{
			NodeList nodelist = new MyNodeList();
			if(nodelist !=null){
				((MyNodeList)nodelist).appendNode(parentNode);
				setNodeList(nodelist);
			}
		}
		
	}
	
	protected boolean canDoExecute() {
		FreeLayoutSupport frame = ((IDesignPage)getDomain().getDesignPart()).getFreeLayoutSupport();
		
		if(frame==null){
			return false;
		}
	
		NodeList nodelist = null;
		
		
		nodelist = getNodeList();

		Node startnode = null;
		// A single selected node must itself be a free layout cell. If it is not, the result is
		// false and the range is not tried.
		if(nodelist!=null && nodelist.getLength() == 1){
			startnode = nodelist.item(0);
			if(FreeLayoutUtil.isFreeLayoutCell(startnode)){
				return true;
			}
		}else{
			// With no node list or with several nodes, the range decides.
			Range r = getRange();
			Node parent = FreeLayoutSupportUtil.getParentLayoutCell(r);
			
			if(parent !=null){
				return true;
			}
		}
		
		return false;
	}

}
