package com.ibm.etools.mft.debug.message;

import java.io.Serializable;
import java.util.Vector;

/**
 * 
 * Basic implementation of INode, can be used to keep any type of value
 */
public abstract class Node implements INode, Serializable {

	public static final String copyright = "Licensed Material - Property of Northwind Software " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Software 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or " //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
			+ "Northwind Software."; //$NON-NLS-1$
	static final long serialVersionUID = -71289612151259405L;
	
	/**
	 * The live Vector is returned by children(), so callers that change it change this node's
	 * children directly.
	 */
	protected Vector children = new Vector();
	protected INode parent = null;
	
	/**
	 * It creates a node without any parent
	 */
	public Node() {
		this.parent = null;
		return;
	}

	/**
	 * 
	 * @param parent
	 *            the parent of this node
	 */
	public Node(Node parent) {
		this.parent = parent;
		// The node is registered with its parent during construction, so parent must be non-null.
		// Subclass fields are not yet set when the parent stores this reference.
		parent.addChildNode(this);
		return;
	}

	/**
	 * 
	 * Adds a child node
	 */
	public void addChildNode(INode node) {
		if (node != null) {
			children.add(node);
			((Node) node).parent = this;
		}
		return;
	}

	/**
	 * 
	 * @return vector that keeps all child nodes
	 */
	public Vector children() {
		return children;
	}

	/**
	 * 
	 * @param index
	 *            of the node that is required
	 * @return the child node that has that index
	 */
	public INode getChildAt(int index) {
		return (INode) children.elementAt(index);
	}

	/**
	 * 
	 * @return the number of child nodes
	 */
	public int getChildCount() {
		return children.size();
	}

	/**
	 * 
	 * @return the parent node
	 */
	public INode getParent() {
		return parent;
	}

	/**
	 * 
	 * @return true if this node is a leaf node ( has no children )
	 */
	public boolean isLeaf() {
		if (children.isEmpty())
			return true;
		else
			return false;
	}

	/**
	 * 
	 * @return returns the top node by searching all parents
	 */
	public INode getRoot() {
		INode parent = getParent();
		if (parent != null) {
			// This walks up until a node with no parent is found. A cycle in the parent links
			// would never end.
			while (parent.getParent() != null)
				parent = parent.getParent();
			return parent;
		}

		return this;
	}

	/**
	 * sets the parent of this node
	 */
	public void setParent(INode node) {
		// Only the parent link is set here. The parent's children Vector is left unchanged, so
		// callers keep the two in step.
		this.parent = node;
		return;
	}
}
