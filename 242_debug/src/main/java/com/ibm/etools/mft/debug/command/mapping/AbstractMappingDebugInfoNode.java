package com.ibm.etools.mft.debug.command.mapping;

import java.io.Serializable;
import java.util.Vector;

/**
 * A tree node with a parent link and an ordered child list. addChildNode keeps both directions in
 * step.
 */
public class AbstractMappingDebugInfoNode implements Serializable{
	
	private static final String copyrightNotice = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";   //$NON-NLS-1$

	
	/**
	 * Generated serialVersionUID
	 */
	static final long serialVersionUID = 7715129392582966886L;
	/**
	 * children vector
	 */
	protected Vector<AbstractMappingDebugInfoNode> children;
	
	/**
	 * parent node
	 */
	protected AbstractMappingDebugInfoNode parent;

	/*---------------------
	 *Constructors
	 *--------------------*/
	/**
	 * Basic Ctor
	 */
	public AbstractMappingDebugInfoNode() {
		children = new Vector<AbstractMappingDebugInfoNode>();
		parent = null;
	}
	
	/**
	 * Ctor with parent node
	 * @param parent
	 */
	public AbstractMappingDebugInfoNode(AbstractMappingDebugInfoNode parent) {
		children = new Vector<AbstractMappingDebugInfoNode>();
		// The parent must not be null, because the next step registers this node in the parent's
		// children. addChildNode then sets the parent link again.
		this.parent = parent;
		// add this to the parent's children
		parent.addChildNode(this);
	}
	
	/*---------------------
	 *Methods
	 *--------------------*/
	
	/**
	 * Add a child node to this node.
	 * @param node
	 */
	public void addChildNode(AbstractMappingDebugInfoNode node) {
		// A null child is ignored, so nulls are never counted as children. Adding the same node
		// twice lists it twice.
		if ( node != null ) {
			children.add(node);
			// Sets the back link to this node. The node is not removed from the child list of any
			// earlier parent.
			node.parent = this;
		}
	}
	
	/**
	 * Return the children of this node.
	 * @return
	 */
	public Vector children() {
		// Returns the live vector, so changes made by callers change this node's children.
		return this.children;
	}
	
	/**
	 * Return the node at the specified index.
	 * @param index
	 * @return
	 */
	public AbstractMappingDebugInfoNode getChildAt(int index) {
		// Only an index past the end gives null. A negative index reaches elementAt, which throws.
		if ( index < getChildCount() )
			return (AbstractMappingDebugInfoNode)children.elementAt(index);
		
		return null;
	}
	
	/**
	 * Return the number of children.
	 * @return
	 */
	public int getChildCount() {
		return children.size();
	}
	
	/**
	 * Return the parent node.
	 * @return
	 */
	public AbstractMappingDebugInfoNode getParent() {	
		return parent;
	}
	
	/**
	 * Return if this is a leaf node.
	 * @return
	 */
	public boolean isLeaf() {
		return children.isEmpty();
	}
	
	/**
	 * Get the root node.
	 * @return root
	 */
	public AbstractMappingDebugInfoNode getRoot() {
		// Follows parent links upward to the top. A node with no parent gets null here, not
		// itself.
		AbstractMappingDebugInfoNode root = this.getParent();
		if ( root != null ) {
			while(root.getParent() != null ) {
				root = root.getParent();
			}
		}
		return root;
	}

	/**
	 * Set the parent of this node.
	 * @param parent
	 */
	public void setParent(AbstractMappingDebugInfoNode parent) {
		// Only the back link changes. The child lists of the old and new parents are left as they
		// are.
		this.parent = parent;
	}
	
}
