package com.ibm.etools.mapping.treehelper;

import com.ibm.etools.mapping.treednd.AbstractDNDDelegate;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;

/**
 * Hands out the drag and drop delegate of each node of one kind of editor tree; a tree node
 * helper holds one.
 */
public abstract class AbstractTreeNodeDNDProvider {

	public abstract AbstractDNDDelegate getDNDDelegate(AbstractTreeNode node);
}
