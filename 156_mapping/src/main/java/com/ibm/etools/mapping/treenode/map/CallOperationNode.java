package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.treehelper.map.MapTreeNodeHelper;
import com.ibm.etools.mapping.rdb.RdbPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Map tree node for a CallOperationStatement.
 */
public class CallOperationNode extends AbstractMapTreeNode {

	public CallOperationNode(CallOperationStatement modelObject, MapTreeNodeHelper helper) {
		super(modelObject, helper);
	}

	public int getNodeID() {
		return 1014;
	}

	public EStructuralFeature getExpressionFeature() {
		return RdbPackage.Literals.CALL_OPERATION_STATEMENT__EXPRESSION;
	}
}
