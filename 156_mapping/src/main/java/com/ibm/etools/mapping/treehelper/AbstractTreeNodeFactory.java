package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.treenode.AbstractTreeNode;

/**
 * Creates the tree node that shows a model object of one tree kind.
 */
public abstract class AbstractTreeNodeFactory {

	/**
	 * @param input a model object
	 * @return the node showing it, or null if this tree does not show such objects
	 */
	public abstract AbstractTreeNode createAbstractTreeNode(Object input);
}
