package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;

/**
 * Map tree node for a ElementMsgStatement.
 */
public class ElementNode extends AbstractMapTreeNode {

	public ElementNode(ElementMsgStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1015;
	}
}
