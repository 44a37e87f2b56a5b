package com.ibm.etools.mapping.treenode.map;

import org.eclipse.emf.ecore.EObject;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;
import java.util.List;

/**
 * Map tree node for a EObject.
 */
public class MapParameterNode extends AbstractMapTreeNode {

	public MapParameterNode(EObject modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1002;
	}

	/**
	 * A map root parameter shows no children in the statement tree.
	 */
	protected List getModelChildren() {
		return null;
	}
}
