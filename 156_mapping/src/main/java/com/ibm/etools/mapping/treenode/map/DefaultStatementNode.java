package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;

/**
 * Map tree node for a DefaultStatement.
 */
public class DefaultStatementNode extends AbstractMapTreeNode {

	public DefaultStatementNode(DefaultStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1004;
	}
}
