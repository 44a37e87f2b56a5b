package com.ibm.etools.jsf.client.attrview.datas;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.attrview.data.JsfTableData;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;

import org.w3c.dom.Node;

/**
 * The column data of a tree table's node attribute tag: one row per treeColumnData child, its
 * attributeName as the only cell. The tag the rows were read from is kept as the target node,
 * the parent TreeTableColumnDataPart adds new treeColumnData tags to.
 */
public class TreeTableColumnDataData extends JsfTableData {
	private Node targetNode;

	public TreeTableColumnDataData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	protected Object[] getItems(Node node) {
		String name = getAttributeValue(node, "attributeName"); //$NON-NLS-1$
		return new Object[]{new AVValueItem[]{new TableNodeItem(name, name, node)}};
	}

	protected Node findParentNode(Node node) {
		targetNode = node;
		return node;
	}

	protected void update(AVSelection selection) {
		targetNode = null;
		super.update(selection);
	}

	/** The tag whose treeColumnData children are the rows, or null when none was found. */
	public Node getTargetNode() {
		return targetNode;
	}
}
