package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.treenode.AbstractTreeNode;

/**
 * Gives the longer description (status line, hover) of the nodes of one tree kind.
 */
public abstract class AbstractTreeNodeDescriptionProvider {

	public abstract String getDescription(AbstractTreeNode node);
}
