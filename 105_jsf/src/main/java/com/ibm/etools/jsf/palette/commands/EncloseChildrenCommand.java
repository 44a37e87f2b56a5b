package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.FragmentQuery;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Inserts a node as the parent of all the children of some node
 */
public class EncloseChildrenCommand extends RangeCommand {
	
	private NodeFactory factory;
	private Node target;
	private boolean renderRoot;
	private String[] tagNames;

	/**
	 * Wraps every child of node in one new node made by factory, which becomes the node's only
	 * child.
	 */
	public EncloseChildrenCommand(NodeFactory factory, Node node) {

		super(ResourceHandler.getString("commands.tag_insert_1")); //$NON-NLS-1$
		this.factory = factory;
		target = node;

	}

	
	/** With renderRoot, the children of the page's render root (its body or content area) are enclosed. */
	public EncloseChildrenCommand(NodeFactory factory, Node node, boolean renderRoot) {
		this(factory, node);
		this.renderRoot = renderRoot;
	}

	/** Encloses the children of the first tag of these names in the page when the command runs. */
	public EncloseChildrenCommand(NodeFactory factory, String[] tagNames) {
		this(factory, (Node) null);
		this.tagNames = tagNames;
	}

	protected void doExecute() {

		for (int i = 0; tagNames != null && target == null && getModel() != null && i < tagNames.length; i++)
			target = JsfComponentUtil.getFirstNodeInstance(getModel().getDocument(), tagNames[i]);
		if (renderRoot && target != null) {
			Node root = ((EditModelQuery) EditQueryUtil.getEditQuery(target)).getRenderRootNode(JsfCommandUtil.getDocument(target), false);
			if (root != null) target = root;
		}
		if (target == null || factory == null) return;

		// Don't open implicit regions; continue up the tree
		while (target != null && target.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement)target).isImplicitTag()) {
			target = target.getParentNode();
		}

		Document doc = JsfCommandUtil.getDocument(target);
		DocumentRange docRange = (DocumentRange)doc;
		Range range = docRange.createRange();
		Node newNode = factory.createNode(doc, range);
		if (newNode == null) return;

		Node child = target.getFirstChild();
		// j counts children from 1; offset records the position of the last implicit child
		// dissolved, for the caret below.
		int j = 0;
		int offset = -1;
		while(child != null) {
			j++;
			// Next is read before the child moves, because moving it breaks the sibling chain.
			Node next = child.getNextSibling();
			// If we encounter an implicit region, dissolve it so that we aren't enclosing extra tags
			if (child.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement)child).isImplicitTag()) {
				offset = j;
				// Implicit tags nested below this child are dissolved first, so its content is
				// lifted flat into the new node.
				removeImplicitNodes(child);
				target.removeChild(child);
				// appendChild moves the node, so the next one is always the first child again
				for (Node node = child.getFirstChild(); node != null; node = child.getFirstChild()) {
					newNode.appendChild(node);
				}
			}
			else {
				target.removeChild(child);
				newNode.appendChild(child);
			}
			child = next;
		}

		// The wrapper is appended only after target is empty, so it ends as target's sole child.
		target.appendChild(newNode);

		JsfCommandUtil.cleanupNodeAttributes(newNode);
		JsfCommandUtil.fixTaglibLocations(newNode);
		JsfCommandUtil.fixPageDirectiveLocation(newNode);
		
		// Set the range
		Node container = getRange().getEndContainer();
		FragmentQuery query = EditQueryUtil.getEditQuery(target);
		// If container is our target node, or we're working in a fragment model and we're not
		// in the child of any element, we need to update the selection.
		if (container == target || (query.isFragment(doc) && container != doc && container.getParentNode() == null)) {
			Range newRange = docRange.createRange();
			if (offset == -1) {
				// With no implicit child, the old start offset is reused inside the new node, e.g.
				// offset 2 stays 2.
				offset = getRange().getStartOffset();
			}
			newRange.setStart(newNode, offset);
			newRange.setEnd(newNode, offset);
			setRange(newRange);
		}
	}
	
	// Recurse into all the child nodes removing any implicit nodes we find
	protected void removeImplicitNodes(Node node) {
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			removeImplicitNodes(child);
			if (child.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement)child).isImplicitTag()) {
				NodeList grandKids = child.getChildNodes();
				Node parent = child.getParentNode();
				
				// Each grandchild is moved before child, which keeps their order; item(0) is read
				// again because the list is live.
				while (grandKids.getLength() > 0) {
					Node grandKid = grandKids.item(0);
					child.removeChild(grandKid);
					parent.insertBefore(grandKid, child);
				}
				
				// Removing child shifts the live list, so the sibling after it is skipped by i++.
				parent.removeChild(child);
			}
		}
	}
}
