/*
 * Selects a layout cell or a layout table in free-layout mode by replacing the command's node list
 * with that one element. The operation field picks SELECT_CELL or SELECT_TABLE; the label
 * constructor leaves it at 0, so doExecute then changes nothing. canDoExecute checks free layout
 * mode and that a layout cell or layout table can be reached from the range or the node list. Both
 * getters start from the focused node when the range is collapsed and from the range's end
 * container otherwise, then walk up the ancestors. getTableElement falls back to the node list and
 * to a descendant search.
 */
package com.ibm.etools.webedit.freelayout.commands;

import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.freelayout.LayoutModel;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class FreeLayTableEditCommand extends EditRangeCommand
{
	Node table = null;
	Node td = null;
	/**
	 * Zero matches neither constant.
	 */
	protected short operation = 0;
	public static final short SELECT_CELL = 1;
	public static final short SELECT_TABLE = 2;

	public FreeLayTableEditCommand(short operation)
	{
		super("");
		this.operation = operation;
	}

	public FreeLayTableEditCommand(String label)
	{
		super(label);
	}

    class MyNodeList extends NodeListImpl
    {
        protected Node appendNode(Node n)
        {
            return super.appendNode(n);
        }
    }

	protected void doExecute()
	{
		if (operation == FreeLayTableEditCommand.SELECT_CELL)
		{
			MyNodeList nodelist = new MyNodeList();
			nodelist.appendNode(getCellElement());
			setNodeList(nodelist);
		}
		else if (operation == FreeLayTableEditCommand.SELECT_TABLE)
		{
			MyNodeList nodelist = new MyNodeList();
			nodelist.appendNode(getTableElement());
			setNodeList(nodelist);
		}
	}

	/**
	 *can execute if this command is executed on the Table
	 */
	public boolean canDoExecute()
	{
		// Free layout mode is required for every operation.
		if (getDomain().getDesignPart().isFreeLayoutMode() == false) return false;
		
		Range range = this.getRange();
		if (operation == FreeLayTableEditCommand.SELECT_CELL)
		{
			if (range == null) return false;
			if (range.getStartContainer() == null) return false;
			if (range.getEndContainer() == null) return false;
			if (FreeLayoutSupportUtil.getParentLayoutCell(range) == null) return false;
		} else
		{
			//Check Range or NodeList
			Node table = null;
			if (range != null)	table = FreeLayoutSupportUtil.getParentTable(range);
			else if (getNodeList() != null && getNodeList().getLength() > 0)
				table = getNodeList().item(0);			
			// Walking up from an inner table still succeeds if any ancestor is a layout table.
			while (table != null) {
				if (FreeLayoutSupportUtil.isLayoutTable(table))
					return super.canDoExecute();
				table = table.getParentNode();
			}
			return false;
		}

		return super.canDoExecute();
	}

	/**
	 * Returns the layout cell element at the current range.
	 */
	protected Element getCellElement()
	{
		DesignPart dp = getDomain().getDesignPart();
		if(! (dp instanceof HTMLDesignPage)) return null;

		LayoutModel flModel = ((HTMLDesignPage)dp).getFreeLayoutModel();

		table = null;
		td = null;
		//Initialize the member 'td' and 'table'

		EditModelQuery query;
		query = getEditQuery();
		if (query == null)
			return null;

		Node node;
		node = null;
		Range range = this.getRange();
		if (range != null)
		{
			Node focusedNode = this.getFocusedNode();

			// A selection spanning two cells resolves to the cell holding its end.
			if (range.getCollapsed() && focusedNode != null) {
				node = focusedNode;
			} else {
				node = range.getEndContainer();
			}
		}
		
		// Returns the nearest ancestor that is both an HTML cell and a layout cell.
		for (; node != null; node = node.getParentNode())
		{
			if (node.getNodeType() == Node.ELEMENT_NODE && query.isCellElement((Element) node))
			{
				if (flModel.isLayoutCell(node))
				{
					return (Element) node;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the layout table element for the current selection.
	 */
	protected Element getTableElement()
	{
		DesignPart dp = getDomain().getDesignPart();
		if(! (dp instanceof HTMLDesignPage)) return null;

		LayoutModel flModel = ((HTMLDesignPage)dp).getFreeLayoutModel();

		table = null;
		td = null;
		//Initialize the member 'td' and 'table'

		EditModelQuery query;
		query = getEditQuery();
		if (query == null)
			return null;

		Node node;
		node = null;

		NodeList list = getNodeList();
		if (list != null) {
			// Only the first non-null item is examined: for [null, text, table] the node stays
			// null because the text node comes first.
			for (int i=0; i < list.getLength(); ++i) {
				Node temp = list.item(i);
				if (temp == null) continue;
				if (temp.getNodeType() == Node.ELEMENT_NODE)
				{
					node = temp;
				}
				break; //For the first element;
			}
		}

		// A range overrides any node taken from the list.
		Range range = this.getRange();
		if (range != null)
		{
			Node focusedNode = this.getFocusedNode();

			if (range.getCollapsed() && focusedNode != null) {
				node = focusedNode;
			} else {
				node = range.getEndContainer();
			}
		}
		for (Node current = node; current != null; current = current.getParentNode())
		{
			if (current.getNodeType() == Node.ELEMENT_NODE && query.isTableElement((Element) current))
			{
				if (flModel.isLayoutTable(current))
				{
					return (Element) current;
				}
			}
		}
		// With no layout-table ancestor, the descendants of the start node are searched.
		return getChildTable(node, flModel);
	}

	/**
	 * Depth-first pre-order search that returns the first layout table among the descendants in
	 * document order; the parent itself is not tested.
	 */
	protected Element getChildTable(Node parent, LayoutModel flModel)
	{
		NodeList nodeList = parent.getChildNodes();
		Node node = null;
		
		for (int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			if (flModel.isLayoutTable(node)) {
				return (Element)node;
			} else {
				Node table = getChildTable(node, flModel);
				if (table != null) {
					return (Element)table;
				}
			}
		}
		return null;
	}
}
