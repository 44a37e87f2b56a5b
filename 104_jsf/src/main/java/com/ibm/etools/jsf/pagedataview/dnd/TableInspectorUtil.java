package com.ibm.etools.jsf.pagedataview.dnd;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.pagedataview.util.TagUtil;

import org.w3c.dom.Node;

public class TableInspectorUtil
{
	/**
	 * Prevents construction.
	 */
	private TableInspectorUtil()
	{
	}
	
	/**
	 * Decides if the input Node is a descendant of a navigational table, where
	 * a navigational table is defined as having 3 columns. Only static tables
	 * are considered.
	 * @param nd a Node that may be a descendant of a TABLE.
	 * @return true, if the given Node is located in a navigational table. 
	 */
	public static boolean isUnderExpandableTable(Node nd)
	{
		// The direct descendant of a table.
		Node t = nd;

		// Make sure we are under a TABLE
		while (t != null && ! ("TABLE").equalsIgnoreCase(t.getNodeName()))
		{
			if (JsfComponentUtil.isJsfTag(t)) {
				// if we reach a JSF tag before we reach an HTML TABLE, then stop.
				t = null;
				break;
			}
			t = t.getParentNode();
		}

		if (t != null) {
			// find last row
			Node lastRow = findLastRow(t);
			if (lastRow != null) {
				// get its column count
				Node col = lastRow.getFirstChild();
				int colCount = 0;
				while (col != null) {
					// TH cells and other children are not counted as columns.
					if (("TD").equalsIgnoreCase(col.getNodeName())) {
						// Found a column. Increment counter
						colCount++;
						if (colCount == 3) {
							// found the third column.
							return true;
						}
					}
					col = col.getNextSibling();
				}
			}
		}

		// not a table yet, or not 3 columns.
		return false;
	}
	
	
	/**
	 * Determines the number of columns found in the table which either has the input
	 * node as a descendant, or the input node is a descendant.
	 * @param nd a Node that may be a descendant of a TABLE.
	 * @return the number of columns defined in the HTML node that is a HTML TABLE.
	 * Return zero if column count is zero, or we are not a table.
	 */
	public static int getColumnCount(Node nd)
	{
		// The direct descendant of a table.
		Node t = nd;

		// Make sure we are under a TABLE
		while (t != null && !"TABLE".equalsIgnoreCase(t.getNodeName()))
		{
			t = t.getParentNode();
		}
		if (t != null) {
			// find last row
			Node lastRow = findLastRow(t);
			if (lastRow != null) {
				// get its column count
				Node col = lastRow.getFirstChild();
				int colCount = 0;
				while (col != null) {
					if (("TD").equalsIgnoreCase(col.getNodeName())) {
						// Found a column. Increment counter
						colCount++;
					}
					col = col.getNextSibling();
				}
				// A table whose last row has no TD cells returns 0, the same value as no table at
				// all.
				return colCount;
			}
		}

		// not a table.
		return 0;
	}
	
		
	/**
	 * Return the TR row node after which to append, given the input node. The method walks
	 * upwards from the input node to the nearest TR, TBODY or TABLE; for a TBODY or TABLE the
	 * last row of the table body is returned. It will not guarantee that the node
	 * found is between the <dataTable></dataTable> or <ui:repeat></ui:repeat> or <c:forEach></c:forEach>
	 * tags.
	 * 
	 * @param nd the starting node which has a HTML TABLE element ancestor. 
	 * @return the first HTML TR parent node, or the last found HTML TR node in a HTML TBODY, or
	 * the last found HTML TR node in the HTML TABLE. Will return null if the input node does not
	 * specify a HTML TABLE, or the given table has no HTML TR elements.
	 */
	public static Node rowNodeToAppendAfter(Node nd)
	{
		Node test = nd;
		while (test != null) {
			// The nearest TR, TBODY or TABLE wins, so a node inside a row returns that row even
			// when later rows exist.
			if (("TR").equalsIgnoreCase(test.getNodeName())) {
				// found parent
				return test;
			} else if (("TBODY").equalsIgnoreCase(test.getNodeName())) {
				// found tbody. Find last row
				return findLastRow(test);
			} else if (("TABLE").equalsIgnoreCase(test.getNodeName())) {
				// found table. 
				Node tbody = TagUtil.findNode(test, "TBODY");
				if (tbody != null) {
					return findLastRow(tbody);
				} else {
					// no TBODY, try to find last row in table
					return findLastRow(test);
				}
			}
			test = test.getParentNode();
		}
		
		// can not find table.
		return null;
	}
	
	/**
	 * Searches the given node for a HTML TBODY, falling back to the node itself,
	 * and returns the last child TR of it.
	 * @param child the HTML TABLE or HTML TBODY node.
	 * @return the last HTML TR child of the found TBODY (or of the given node),
	 * or null if there is none.
	 */
	private static Node findLastRow(Node child)
	{
		Node tbody = null;
		// find the tbody so that when we find last row, it is last row
		// of the table body, not the footer.
		tbody = TagUtil.findNode(child, "TBODY");
		if (tbody == null) {
			tbody = child;
		}
		// Walks back from the last child, skipping text and other non-TR nodes.
		Node lastChild = tbody.getLastChild();
		while (lastChild != null) {
			if (("TR").equalsIgnoreCase(lastChild.getNodeName())) {
				return lastChild;
			} 
			lastChild = lastChild.getPreviousSibling();
		}
		
		return null;
	}

	/**
	 * Search for the first and closest ancestor of JSF dataTable tag
	 * 
	 * @param child a node to start the search with
	 * @return The JSF dataTable parent node, or null if none.
	 */
	public static Node getParentDataTable(Node child)
	{
		while (child != null) {
			// Matches the local name only, so any tag library's dataTable counts and unqualified
			// nodes with a null local name do not.
			if ("dataTable".equals(child.getLocalName())) {
				return child;
			}
			child = child.getParentNode();
		}
		return null;
	}
}
