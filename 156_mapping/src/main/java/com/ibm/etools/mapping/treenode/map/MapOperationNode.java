package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Map tree node for a MapOperation.
 */
public class MapOperationNode extends AbstractMapTreeNode {

	public MapOperationNode(MapOperation modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1006;
	}

	/**
	 * The operation shows its signature first (the factory makes a signature node for the
	 * operation itself), then the statements of its block.
	 */
	protected List getModelChildren() {
		MapOperation operation = (MapOperation) getModelObject();
		List children = new ArrayList(operation.getBlockContents().size() + 1);
		children.add(operation);
		children.addAll(operation.getBlockContents());
		return children;
	}
}
