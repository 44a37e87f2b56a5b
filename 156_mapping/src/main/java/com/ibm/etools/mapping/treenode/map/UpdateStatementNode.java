package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;

/**
 * Map tree node for a UpdateStatement.
 */
public class UpdateStatementNode extends AbstractMapTreeNode {

	public UpdateStatementNode(UpdateStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1010;
	}
}
