package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;
import java.util.List;

/**
 * Map tree node for a MapOperation.
 */
public class MapOperationSignatureNode extends AbstractMapTreeNode {

	public MapOperationSignatureNode(MapOperation modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1001;
	}

	/**
	 * The signature lists the operation's parameters, which are its source and target map roots.
	 */
	protected List getModelChildren() {
		return ((MapOperation) getModelObject()).getEParameters();
	}
}
