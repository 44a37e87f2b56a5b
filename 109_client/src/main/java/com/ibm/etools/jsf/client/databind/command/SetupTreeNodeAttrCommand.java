/*
 * Rebuilds the treeNodeAttr child of a tree tag from the tree's model adapter. It first deletes
 * every existing treeNodeAttr child. If the adapter has a root with a page-data node, it then
 * appends one new child holding the root's class name, a generated id, and either an attributeName
 * or a default Root label.
 */
package com.ibm.etools.jsf.client.databind.command;

import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.jsf.client.vct.model.ODCTreeAdapter;
import com.ibm.etools.jsf.client.vct.model.ODCTreeItem;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SetupTreeNodeAttrCommand extends EditRangeCommand {
	private Node treeNode;

	public SetupTreeNodeAttrCommand(Node node) {
		super(null);
		treeNode = node;
	}

	protected void doExecute() {
		// remove existing treeNodeAttr children
		Node cn = treeNode.getFirstChild();
		Node nn;
		while (cn != null) {
			// The next sibling is read before removal, because a detached node no longer links to
			// its old siblings.
			nn = cn.getNextSibling();
			if ("treeNodeAttr".equals(cn.getLocalName())) //$NON-NLS-1$
			{
				treeNode.removeChild(cn);
			}
			cn = nn;
		}
		String className = null;
		String nodeLabel = null;
		ODCTreeAdapter treeAdaptor = ODCTreeAdapter.getAdapterFor(treeNode);
		ODCTreeItem root = treeAdaptor != null ? treeAdaptor.getRoot() : null;
		// Returning here still leaves the old treeNodeAttr children removed, so the tree ends up
		// with none.
		if (treeAdaptor == null || root == null || root.getPDNode() == null)
			return;
		className = root.getClassName();
		List children = root.getPDNode().getChildren();
		if (children != null) {
			// Only the first single-attribute child of the root's page-data node supplies
			// attributeName; later ones are ignored.
			for (int i = 0; i < children.size(); i++) {
				IPageDataNode child = (IPageDataNode) children.get(i);
				if (ODCPDUtil.isSingleAttribute(child)) {
					nodeLabel = ODCPDUtil.getNodeName(child);
					break;
				}
			}
		}
		Document doc = treeNode.getOwnerDocument();
		Element attrNode = doc.createElement(treeNode.getPrefix() + ':'
				+ "treeNodeAttr"); //$NON-NLS-1$
		if (nodeLabel != null)
			attrNode.setAttribute("attributeName", nodeLabel); //$NON-NLS-1$
		attrNode.setAttribute("className", className);  //$NON-NLS-1$
		attrNode.setAttribute("id", JsfComponentUtil.generateUniqueId(doc, "treenodeattr")); //$NON-NLS-1$ //$NON-NLS-2$
		if (nodeLabel == null)
			attrNode.setAttribute("nodeLabel", "Root");  //$NON-NLS-1$ //$NON-NLS-2$
		treeNode.appendChild(attrNode);
	}

}
