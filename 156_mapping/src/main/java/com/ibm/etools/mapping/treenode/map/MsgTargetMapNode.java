package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;

/**
 * Map tree node for a MsgTargetMapStatement.
 */
public class MsgTargetMapNode extends AbstractMapTreeNode {

	public MsgTargetMapNode(MsgTargetMapStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1008;
	}
}
