package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;

/**
 * Map tree node for a WildcardAttributeMsgStatement.
 */
public class WildcardAttributeNode extends AbstractMapTreeNode {

	public WildcardAttributeNode(WildcardAttributeMsgStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1018;
	}
}
