package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;

/**
 * Map tree node for a WildcardMsgStatement.
 */
public class WildcardElementNode extends AbstractMapTreeNode {

	public WildcardElementNode(WildcardMsgStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1017;
	}
}
