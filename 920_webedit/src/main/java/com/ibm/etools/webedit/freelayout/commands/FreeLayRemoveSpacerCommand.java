/*
 * Removes the spacer row, spacer column and spacer images from a free-layout table, along one of
 * two paths chosen by fromMenu. On the menu path it runs only when a spacer file exists. It
 * deletes the spacer column and then the spacer row, and drops the table's spacer comment child.
 * It then strips spacer images and restores the selection that was saved earlier as a pre-range or
 * pre-node-list. On the implicit path it sets the removed flag when a spacer file exists, strips
 * images, trims cell sizes and selects the whole table.
 */
package com.ibm.etools.webedit.freelayout.commands;

import com.ibm.etools.webedit.commands.table.TableMatrix;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FreeLayRemoveSpacerCommand extends FreeLayEditSpacerCommand {

	/**
	 * Chooses the menu path when true; the single-argument constructor leaves it false, which
	 * gives the implicit path.
	 */
	private boolean fromMenu = false;

	public FreeLayRemoveSpacerCommand(String label) {
		super(label);
	}

	public FreeLayRemoveSpacerCommand(String label, boolean flag) {
		super(label);
		fromMenu = flag;
	}

	/**
	 * Minimal ArrayList-backed NodeList, used only to hand the table element to setNodeList.
	 */
	class MyNodeList implements NodeList
	{
		private ArrayList nodeList = new ArrayList();
		public int getLength()
		{
	        return nodeList.size();				
	    }
	    
		public Node item(int index)
		{
	        return (Node)nodeList.get(index);
	    }	    
	    
	    public void add(Node node)
	    {
	        nodeList.add(node);
	    }
	}

	/**
	 * A menu invocation needs a spacer file; the implicit path can always execute.
	 */
	protected boolean canExecuteTableAction()
	{
		if(fromMenu){
			if(hasSpacerFile() == false)
				return false;
		}
		return true;
	}

	protected void executeTableAction()
	{
		if(fromMenu == false && hasSpacerFile() == true)
			setRemovedFlag(true);
		
		if(fromMenu)
		{
			removeSpacerColumn();
			// The table element is refreshed after each deletion, before the next step works on
			// the table.
			updateTableElement();

			removeSpacerRow();
			updateTableElement();

			Element table = getSelectedLayoutTable();
			Element commentFirst =
				this.getCommentElementForSpacer(table);
			if (commentFirst != null)
				table.removeChild(commentFirst);
		}

		removeSpacerForNullGifSupport();
		
		if (fromMenu)
		{
			// Restores the selection saved by FreeLaySetDummyRangeCommand, preferring the range
			// over the node list, then clears both so a later run cannot reuse them.
			if (getPreRange() != null)				setRange(getPreRange());
			else									setNodeList(getPreNodeList());
			setPreNodeList(null);
			setPreRange(null);
		}
		else
		{
			FreeLayRemoveSpacerCommand.MyNodeList nodelist = new FreeLayRemoveSpacerCommand.MyNodeList();
			nodelist.add(getMatrix().getTableElement());
			setNodeList(nodelist);
		}
	}
	//Return comment element for spacer from table,
	//if comment element exist.
	private Element getCommentElementForSpacer(Element table){
		if(table == null) return null;
		Node comment = null;
		for(comment = table.getFirstChild();
			comment != null;
			comment = comment.getNextSibling()){
				if(FreeLayoutSupportUtil.isLayoutTableSpacerComment(comment))
					return (Element)comment;
		}
		return null;
	}

	protected void removeSpacerColumn() {
		deleteColumn(null, true);
	}

	protected void removeSpacerRow() {

		deleteRow(null, true);
	}

	//Removes the spacer images and their flags from the spacer cells.
	private void removeSpacerForNullGifSupport() 
	{
		TableMatrix macri = getMatrix();
		if (macri == null) return;

		int numCols	= macri.getNumCols();
		int numRows	= macri.getNumRows();		
		// Any table smaller than 2x2 is left untouched.
		if (numCols < 2 || numRows < 2) return;
		
		Element td = null;
		Element img = null;

		for (int i = 0; i < numRows; ++i)
		{
			for (int t = 0; t < numCols; ++t)
			{
				td = macri.getElement(i, t);
				if (isSpacerCellElement(td))
				{
					img = getSpacerElement(td);
					if (img != null)
					{
						td.removeChild(img);
					}
					td.removeAttribute("id");
					//1st row and/or 1st column
					if(fromMenu == false){
						if (i > 0)
							td.removeAttribute("width");
						if (t > 0)
							td.removeAttribute("height");
					}
				}
			}//end for (int t = 0;
			}//end for (int i = 0;
	}

}
