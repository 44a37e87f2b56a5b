package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;

/**
 * Map tree node for a QualifyStatement.
 */
public class QualifyNode extends AbstractMapTreeNode {

	public QualifyNode(QualifyStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1007;
	}
}
