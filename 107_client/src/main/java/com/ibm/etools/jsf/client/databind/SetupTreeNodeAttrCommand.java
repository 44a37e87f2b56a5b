/*
 * Edit command that rebuilds a tree tag's treeNodeAttr children from the tree items held by its
 * ODCTreeAdapter. It clears the old entries and adds one for the adapter's root item. When clNode
 * is set, it also adds one for the root's direct child item whose page-data node is clNode. Each
 * added item is checked and linked to its parent item's element through referenceName.
 */
package com.ibm.etools.jsf.client.databind;

import com.ibm.etools.jsf.client.internal.pagedata.ClientDataUtil;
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
	/**
	 * Public label written as nodeLabel when no attribute name is given or found.
	 */
	public static final String DEFAULT_NODE_LABEL = "Root";	//$NON-NLS-1$

	private Node treeNode;
	private IPageDataNode clNode;
	private String attrName;
	
	public SetupTreeNodeAttrCommand(Node treeNode, IPageDataNode pdNode, IPageDataNode clNode, String attrName) {
		super(null);
		this.treeNode = treeNode;
		this.clNode = clNode;
		this.attrName = attrName;
	}
	
	protected void doExecute() {
		// first cleanup all existing bindings
		for (Node child = treeNode.getFirstChild(); child != null; ) {
			// Saved before removal, since a removed node loses its sibling links.
			Node next = child.getNextSibling();
			String childName = child.getLocalName();
			if ("treeNodeAttr".equals(childName)) //$NON-NLS-1$
				treeNode.removeChild(child);
			child = next;
		}
		ODCTreeAdapter adapter = ODCTreeAdapter.getAdapterFor(treeNode);
		ODCTreeItem rootNode = adapter != null ? adapter.getRoot() : null;
		ODCTreeItem childItem = null;
		// Without an adapter, a root item or root data, the command stops after clearing, leaving
		// the tree with no entries.
		if (adapter == null || rootNode == null || rootNode.getPDNode() == null)
			return;

		// With a child target, the passed name belongs to the child, so the root gets a generated
		// name instead.
		String attributeName = (clNode == null) ? attrName : null;
		createTreeNodeAttr(treeNode, rootNode, attributeName);

		if (clNode != null) {
			List children = rootNode.getChildren();
			int numChildren = children != null ? children.size() : 0;
			for (int i = 0; i < numChildren; i++) {
				ODCTreeItem item = (ODCTreeItem) children.get(i);
				// Matched by identity, so no child entry is added when clNode is not a direct
				// child of the root.
				if (item.getPDNode() == clNode) {
					childItem = item;
					break;
				}
			}
			if (childItem != null)
				createTreeNodeAttr(treeNode, childItem, attrName);
		}
	}

	private void createTreeNodeAttr(Node treeNode, ODCTreeItem treeItem,String attrName) {
		String className = treeItem.getClassName();
		
		List children = treeItem.getPDNode().getChildren();
		// A passed name wins. Otherwise the first single-attribute child supplies it, and if there
		// is none the default label is used.
		if (children != null && attrName == null) {
			// get first child single attribute name
			for (int i = 0; i < children.size(); i++) {
				IPageDataNode child = (IPageDataNode) children.get(i);
				if (ClientDataUtil.isSingleAttribute(child)) {
					attrName = ClientDataUtil.getNodeName(child);
					break;
				}
			}
		}
		Document doc = treeNode.getOwnerDocument();

		final String nodeName = treeNode.getPrefix() + ':' + "treeNodeAttr"; //$NON-NLS-1$
		// insert <odc:treeNodeAttr/>
		Element nodeAttr = doc.createElement(nodeName);
		if (attrName != null)
			nodeAttr.setAttribute("attributeName", attrName); //$NON-NLS-1$
		nodeAttr.setAttribute("className", className); //$NON-NLS-1$
		nodeAttr.setAttribute("id", JsfComponentUtil.generateUniqueId(doc, "treenodeattr")); //$NON-NLS-1$ //$NON-NLS-2$
		if (attrName == null) {
			// set node label
			nodeAttr.setAttribute("nodeLabel", DEFAULT_NODE_LABEL); //$NON-NLS-1$
		}
		treeNode.appendChild(nodeAttr);
		
		treeItem.setChecked(true);
		
		ODCTreeItem parent = treeItem.getParent();
		// The root has no parent item, so only child entries set referenceName, on the parent
		// item's element, using the value from getReferenceName.
		Element parentElement = (parent == null) ? null : parent.getNodeAttrElement();
		if (parentElement == null)
			return;
		String refValue = parent.getReferenceName();
		parentElement.setAttribute("referenceName", refValue); //$NON-NLS-1$
	}
}
