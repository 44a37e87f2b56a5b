package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Map tree node for a SelectStatement.
 */
public class SelectStatementNode extends AbstractMapTreeNode {

	public SelectStatementNode(SelectStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1012;
	}

	public EStructuralFeature getExpressionFeature() {
		return MaplangPackage.Literals.SELECT_STATEMENT__WHERE_CLAUSE;
	}
}
