package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;

/**
 * Map tree node for a ColumnStatement.
 */
public class ColumnStatementNode extends AbstractMapTreeNode {

	public ColumnStatementNode(ColumnStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1019;
	}
}
