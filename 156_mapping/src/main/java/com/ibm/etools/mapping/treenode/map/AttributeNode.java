package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;

/**
 * Map tree node for a AttributeMsgStatement.
 */
public class AttributeNode extends AbstractMapTreeNode {

	public AttributeNode(AttributeMsgStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1016;
	}
}
