package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;
import com.ibm.etools.model.gplang.GplangPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Map tree node for a ConditionStatement.
 */
public class ConditionNode extends AbstractMapTreeNode {

	public ConditionNode(ConditionStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1003;
	}

	public EStructuralFeature getExpressionFeature() {
		return GplangPackage.eINSTANCE.getConditionalBlock_Condition();
	}
}
