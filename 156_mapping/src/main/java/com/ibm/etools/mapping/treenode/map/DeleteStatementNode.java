package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;

/**
 * Map tree node for a DeleteStatement.
 */
public class DeleteStatementNode extends AbstractMapTreeNode {

	public DeleteStatementNode(DeleteStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1011;
	}
}
