package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Map tree node for a ForEachStatement.
 */
public class ForEachNode extends AbstractMapTreeNode {

	public ForEachNode(ForEachStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1005;
	}

	public EStructuralFeature getExpressionFeature() {
		return MaplangPackage.Literals.FOR_EACH_STATEMENT__SOURCE;
	}
}
