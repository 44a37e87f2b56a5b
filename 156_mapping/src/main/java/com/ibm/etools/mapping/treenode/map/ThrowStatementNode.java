package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.model.gplang.ThrowStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;
import com.ibm.etools.model.gplang.GplangPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Map tree node for a ThrowStatement.
 */
public class ThrowStatementNode extends AbstractMapTreeNode {

	public ThrowStatementNode(ThrowStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1013;
	}

	public EStructuralFeature getExpressionFeature() {
		return GplangPackage.eINSTANCE.getThrowStatement_Exception();
	}
}
