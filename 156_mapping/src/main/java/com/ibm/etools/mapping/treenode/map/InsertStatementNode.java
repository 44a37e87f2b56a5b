package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;

/**
 * Map tree node for a InsertStatement.
 */
public class InsertStatementNode extends AbstractMapTreeNode {

	public InsertStatementNode(InsertStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1009;
	}
}
