package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.treenode.AbstractTreeNode;

/**
 * Gives the label text of the nodes of one tree kind.
 */
public abstract class AbstractTreeNodeTextProvider {

	public abstract String getText(AbstractTreeNode node);
}
