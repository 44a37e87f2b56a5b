/*
 * Edit command that rebuilds the treeNodeAttr children of a tree tag from page-data nodes.
 * doExecute first removes every existing treeNodeAttr child. When isRoot is set, it adds an entry
 * for the root data, which is parentNode if given, else pdNode. When pdNode is a list or array, it
 * adds one more entry for its elements, and that entry's class name supplies the root's
 * referenceName. Attribute names that are not passed in come from the first single-attribute child
 * of the data node.
 */
package com.ibm.etools.jsf.client.databind;

import com.ibm.etools.jsf.client.internal.pagedata.ClientDataUtil;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BindTreeNodesCommand extends EditRangeCommand {
	/**
	 * Label written as nodeLabel when a treeNodeAttr gets no attributeName.
	 */
	private static final String DEFAULT_NODE_LABEL = "Root";	//$NON-NLS-1$

	private Node treeNode;
	/**
	 * Optional data node used for the root entry in place of pdNode; the four-argument constructor
	 * passes null.
	 */
	private IPageDataNode parentNode;
	private IPageDataNode pdNode;
	private String attrName;
	private boolean isRoot;
	
	public BindTreeNodesCommand(Node treeNode, IPageDataNode parentNode, IPageDataNode pdNode, String attrName, boolean isRoot) {
		super(null);
		this.treeNode = treeNode;
		this.parentNode = parentNode;
		this.pdNode = pdNode;
		this.attrName = attrName;
		this.isRoot = isRoot;
	}
	
	public BindTreeNodesCommand(Node treeNode, IPageDataNode pdNode, String attrName, boolean isRoot) {
		this(treeNode, null, pdNode, attrName, isRoot);
	}
	
	protected void doExecute() {
		// first cleanup all existing bindings
		for (Node child = treeNode.getFirstChild(); child != null; ) {
			// The next sibling is saved before removal, because a removed node no longer links to
			// its old siblings.
			Node next = child.getNextSibling();
			String childName = child.getLocalName();
			if ("treeNodeAttr".equals(childName)) //$NON-NLS-1$
				treeNode.removeChild(child);
			child = next;
		}
		// With no data, the command only clears the old entries.
		if (pdNode == null)
			return;
		Node rootNode = null;
		String attributeName = attrName;
		if (isRoot) {
			IPageDataNode rootPDNode = pdNode;
			if (parentNode != null)
				rootPDNode = parentNode;
			
			// A list or array root carries no attributeName, so it gets the default label.
			if ((BindingUtil.isListType(rootPDNode) || BindingUtil.isArrayType(rootPDNode)))
				attributeName = null;
			
			// A passed name is kept for the root only if one of the root's children has that
			// binding name.
			if (attributeName != null) {
				// check to see whether root node has a child with given attribute name
				boolean containsChild = false;
				List children = rootPDNode.getChildren();
				if (children != null) {
					Iterator iter = children.iterator();
					while (iter.hasNext()) {
						IPageDataNode pd = (IPageDataNode) iter.next();
						IBindingAttribute attr = (IBindingAttribute) pd.getAdapter(IBindingAttribute.ADAPTER_KEY);
						if (attributeName.equals(attr.getName(pd))) {
							containsChild = true;
							break;
						}
					}
				}
				// A passed name that the root lacks becomes null and is not regenerated below,
				// because generation checks the field attrName. The root then gets the default
				// label, and the name moves to the list entry.
				if (!containsChild)
					attributeName = null;
			}
			// generate attrName based on the the first child attribute that is not a list value
			if (attrName == null && !(BindingUtil.isListType(rootPDNode) || BindingUtil.isArrayType(rootPDNode)))
				attributeName = generateAttrName(rootPDNode);
			// create node for root node
			rootNode = createTreeNodeAttr(treeNode, rootPDNode, attributeName, null, true);
		}
		
		if ((BindingUtil.isListType(pdNode) || BindingUtil.isArrayType(pdNode))) {
			// the bind node references a list, so create children treeNodeAttrs
			String childAttrName = generateAttrName(pdNode);
			// Example: attrName city, which the root lacks, leaves the root labelled Root and
			// gives the list entry attributeName city instead of the generated name. When isRoot
			// is false, attributeName equals attrName, so the generated name is always used.
			if (attributeName == null && attrName != null)
				childAttrName = attrName;
			
			// rootNode is null when isRoot is false, so no entry gets a referenceName.
			createTreeNodeAttr(treeNode, pdNode, childAttrName, rootNode, false);
		}
	}

	/**
	 * @param pdNode
	 * @return Returns first child single attribute node name of the pdNode
	 */
	private String generateAttrName(IPageDataNode pdNode) {
		// Stays null when there are no children or none of them is a single attribute.
		String attrName = null;
		List children = pdNode.getChildren();
		if (children != null) {
			// get first child single attribute name
			for (int i = 0; i < children.size(); i++) {
				IPageDataNode child = (IPageDataNode) children.get(i);
				if (ClientDataUtil.isSingleAttribute(child)) {
					attrName = ClientDataUtil.getNodeName(child);
					break;
				}
			}
		}
		return attrName;
	}

	/**
	 * @param treeNode
	 * @param pdNode
	 * @param attrName
	 */
	private Node createTreeNodeAttr(Node treeNode, IPageDataNode pdNode, String attrName, Node parentAttrNode, boolean isRootNode) {
		// create class name attr
		String className = ClientDataUtil.getServerClassName(pdNode);

		if (isRootNode) {
			// For the root, the class name text from the last backtick onward is replaced, so a`b)
			// becomes a`DataGraphRoot). Names without a backtick are left unchanged.
			int index = className.lastIndexOf('`');
			if (index != -1) {
				className = className.substring(0, index) + "`DataGraphRoot)"; //$NON-NLS-1$
			}
		}
		Document doc = treeNode.getOwnerDocument();

		// The new element reuses the tree tag's own prefix, whatever that prefix is.
		final String nodeName = treeNode.getPrefix() + ':' + "treeNodeAttr"; //$NON-NLS-1$
		// insert <odc:treeNodeAttr/>
		Element nodeAttr = doc.createElement(nodeName);
		if (attrName != null)
			nodeAttr.setAttribute("attributeName", attrName); //$NON-NLS-1$
		else {
			// set node label
			nodeAttr.setAttribute("nodeLabel", DEFAULT_NODE_LABEL); //$NON-NLS-1$
		}
		nodeAttr.setAttribute("className", className); //$NON-NLS-1$
		nodeAttr.setAttribute("id", JsfComponentUtil.generateUniqueId(doc, "treenodeattr")); //$NON-NLS-1$ //$NON-NLS-2$
		// Appended after any remaining children, so the root entry comes before the list entry.
		treeNode.appendChild(nodeAttr);
		
		if (parentAttrNode != null) {
			String referenceName = null;
			int index = className.lastIndexOf('`');
			int index2 = className.lastIndexOf(')');
			// Example: the child class name p`items) gives the parent entry referenceName items.
			// Without a backtick before the last ')', the data node's name is used.
			if (index != -1 && index2 != -1 && index < index2) {
				referenceName = className.substring(index+1, index2);
			} else {
				referenceName = ClientDataUtil.getNodeName(pdNode);
			}
			((Element) parentAttrNode).setAttribute("referenceName", referenceName); //$NON-NLS-1$
		}
		
		return nodeAttr;
	}

}
