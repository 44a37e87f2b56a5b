/*
 * Saves the current selection once and then moves the range to a collapsed point in the selected
 * layout table. The parent layout table is used instead when the insert flag is set.
 * FreeLayRemoveSpacerCommand later restores the saved pre-range or pre-node-list and clears it.
 * The point is the lower-right cell, or the table start when the matrix length is 1 or no such
 * cell exists.
 */
package com.ibm.etools.webedit.freelayout.commands;

import com.ibm.etools.webedit.commands.table.TableMatrix;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class FreeLaySetDummyRangeCommand extends FreeLayEditSpacerCommand {

	private boolean isInsertLayoutTable = false;

	public FreeLaySetDummyRangeCommand(String label) {
		super(label);
	}

	public FreeLaySetDummyRangeCommand(String label, boolean flag) {
		super(label);
		isInsertLayoutTable = flag;
	}

	protected void executeTableAction()
	{
		// setPreRange, setPreNodeList
		Range pre_range = getPreRange();
		NodeList pre_nodelist = getPreNodeList();
		
		// Saving happens only when nothing is stored yet, so repeated runs keep the first
		// selection.
		if( pre_range == null && pre_nodelist == null){
			// The range wins over the node list when both exist.
			if (getRange() != null)  setPreRange(getRange());
			else	setPreNodeList(getNodeList());
		}
		
		Element elem = getSelectedLayoutTable();
		if (isInsertLayoutTable)
			elem = this.getParentLayoutTable(elem);
		if (elem == null)
			return;
			
		Document doc = elem.getOwnerDocument();
		Range range = ((DocumentRange)doc).createRange();
		TableMatrix matrix = getMatrix(elem, true);

		Node lowerRightCell = this.getLowerRightCell(matrix);

		if(lowerRightCell != null){
			//to set the Range after remove 1x1 format table.
			if(matrix.getLength() != 1){
				range.setStart(lowerRightCell, 0);
				range.setEnd(lowerRightCell, 0);
				setRange(range);
				return;
			}else{
				range.setStart(elem, 0);
				range.setEnd(elem, 0);
				setRange(range);
			}
		}else{
			range.setStart(elem, 0);
			range.setEnd(elem, 0);
			setRange(range);
		}
	}
	/**
	 * Returns the bottom-right matrix element, e.g. (2,3) for a 3x4 matrix. If it has children and
	 * exactly one IMG descendant, that image is tagged with id "flm:spacer".
	 */
	private Node getLowerRightCell(TableMatrix matrix){
		Element c = matrix.getElement(matrix.getNumRows() - 1,
										matrix.getNumCols() - 1);
		if(c != null && c.hasChildNodes()){
			NodeList nl = c.getElementsByTagName("IMG");
			if(nl != null){
				if(nl.getLength() == 1){
					Element img = (Element)nl.item(0);
					//Set flag 
					img.setAttribute("id", "flm:spacer");
				}
			}
		}
		return c;
	}
}
