/*
 * Fills a three-column table of label, width and id from column elements of a tree table nested
 * directly inside the data node. update resolves the data node, taking the first picked node from
 * the selection when none is set. It then scans that node's direct children for the first element
 * whose prefix matches the page's ODC prefix and whose local name is treeTable. Finally it finds
 * that table's children with this table's tag names and publishes the rows and value flags.
 */
package com.ibm.etools.jsf.client.attrview.datas;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.attrview.data.JsfTableData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TreeTableColumnData extends JsfTableData {
	public TreeTableColumnData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	protected Object[] getItems(Node node) {
		// Column order is fixed as label, width, id, and each cell uses the attribute string as
		// both its display text and its value.
		AVValueItem[] values = new AVValueItem[3];
		
		String label = getAttributeValue(node, "label");
		String width = getAttributeValue(node, "width");
		values[0] = new TableNodeItem(label, label, node);
		values[1] = new TableNodeItem(width, width, node);
		String id = getAttributeValue(node, "id");
		values[2] = new TableNodeItem(id, id, node);

		return new Object[]{values};
	}

	protected void update(AVSelection selection) {
		if (selection == null)
			return;
		// Only a NodeSelection on a JsfPage is handled, since the prefix lookup below needs
		// JsfPage.
		if (!(selection instanceof NodeSelection) || page == null
				|| !(page instanceof JsfPage)) {
			return;
		}
		Node dataNodeForTreeTableColumn = dataNode;
		if (null == dataNode) {
			NodeList pickup = ((HTMLPage) page).getNodeListPicker(this)
					.pickup((NodeSelection) selection);
			dataNodeForTreeTableColumn = pickup.item(0);
		}
		NodeList targetsNodeList = null;
		Node childProbabilyTreeTable = dataNodeForTreeTableColumn.getFirstChild();
		Node candidateTreeTable = null;
		while (childProbabilyTreeTable != null) {
			Node nextSibling = childProbabilyTreeTable.getNextSibling();
			// A colon is appended to the child's prefix before comparison, so getODC_PREFIX() must
			// include it; an unprefixed child yields "null:" and never matches.
			if (((JsfPage) page).getODC_PREFIX().equals(
					childProbabilyTreeTable.getPrefix() + ":")
					&& "treeTable".equalsIgnoreCase(childProbabilyTreeTable
							.getLocalName())) {
				candidateTreeTable = childProbabilyTreeTable;
				break;
			}
			childProbabilyTreeTable = nextSibling;
		}
		// The candidate is passed on even when no child matched and it is still null.
		targetsNodeList = findChildren(candidateTreeTable, getTagNames());

		// With no columns the table is cleared and marked unspecified but unique.
		if (targetsNodeList == null || targetsNodeList.getLength() == 0) {
			setItems(null);
			setValueSpecified(false);
			setValueUnique(true);
			return;
		}
		setTargetNodeList(targetsNodeList);
		Object[] items = getItems(targetsNodeList);
		setItems(items);
		// When rows exist the value is set to the empty string and marked specified and unique.
		setValue(items != null ? "" : null);
		setValueSpecified(items != null);
		setValueUnique(items != null);
	}
}
