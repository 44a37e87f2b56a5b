package com.ibm.etools.mapping.treehelper.rdb;

import com.ibm.etools.mapping.treehelper.AbstractTreeNodeDescriptionProvider;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;

/**
 * Descriptions of the database tree nodes for the status line: the node's own label (database,
 * schema, table or column name, or the root statement's text), as the text provider gives it.
 */
public class RDBDescriptionProvider extends AbstractTreeNodeDescriptionProvider {

	public String getText(AbstractTreeNode node) {
		return node.getText();
	}
}
