/*
 * A base class for a tree of nodes, where each node holds an ordered list of children and a link
 * to its parent. addChild is the only place that sets parent links. The first parent a node gets
 * is also kept as its original parent and is not changed later. getRootNode follows the parent
 * links to the top and returns that node only if it is a ClDocNode.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import java.util.Enumeration;
import java.util.Vector;

abstract class ClNode
{
	public static final String Copyright =
		"(C) Copyright Example Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	private ClNode parent = null;
	private ClNode originalParent = null;
	/**
	 * Children are kept in insertion order. setChildren swaps in a whole new list without setting
	 * parent links on the nodes in it.
	 */
	private Vector m_children = new Vector();

	abstract String getName();

	protected final ClNode getParent()
	{
		return parent;
	}

	/**
	 * originalParent is set only on the first call, so moving the node under a new parent later
	 * leaves it unchanged.
	 */
	private final void setParent(ClNode nodeParent)
	{
		parent = nodeParent;
		if (originalParent == null)
		{
			originalParent = parent;
		}
	}

	protected Enumeration getChildren()
	{
		return m_children.elements();
	}

	protected void setChildren(Vector children)
	{
		m_children = children;
	}

	/**
	 * Returns the live list, so changes a caller makes to it change this node's children directly.
	 */
	protected Vector getChildrenVector()
	{
		return m_children;
	}

	protected final int getNbrChildren()
	{
		return m_children.size();
	}

	protected final boolean hasChildren()
	{
		if (m_children.size() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	protected void addChild(ClNode node)
	{
		node.setParent(this);
		m_children.addElement(node);
	}

	/**
	 * Returns null when the topmost ancestor is not a ClDocNode, for example for a node that was
	 * never added under a document node.
	 */
	protected ClDocNode getRootNode()
	{
		ClNode p = this;
		while (p.getParent() != null)
		{
			p = p.getParent();
		}

		if (p instanceof ClDocNode)
		{
			return (ClDocNode) p;
		}
		else
		{
			return null;
		}
	}

	public ClNode getOriginalParent()
	{
		return originalParent;
	}

}
