package com.ibm.etools.mapping.treenode.map;

import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.treehelper.MappableTreeNodeHelper;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A node of the map editor's statement tree. Each node shows one map model object (the map
 * operation, a map root or a statement); a block statement's children are its block contents.
 * The node's expression is the value the table's value column and the expression editor show
 * and change: for a mappable statement it is held by the statement's map-from statement,
 * otherwise by the statement itself, under the feature getExpressionFeature names.
 */
public abstract class AbstractMapTreeNode extends AbstractTreeNode {

	private final EObject fModelObject;

	protected AbstractMapTreeNode(EObject modelObject, MappableTreeNodeHelper helper) {
		super(helper);
		fModelObject = modelObject;
	}

	public Object getModelObject() {
		return fModelObject;
	}

	protected List getModelChildren() {
		if (fModelObject instanceof BlockOpenStatement)
			return ((BlockOpenStatement) fModelObject).getBlockContents();
		return null;
	}

	public boolean hasModelChildren() {
		List children = getModelChildren();
		return children != null && !children.isEmpty();
	}

	/**
	 * The feature holding this node's expression, or null when the node has no editable
	 * expression. Mappable statements keep their value in the map-from statement.
	 */
	public EStructuralFeature getExpressionFeature() {
		if (fModelObject instanceof IMappableStatement)
			return MaplangPackage.Literals.MAP_FROM_STATEMENT__VALUE;
		return null;
	}

	/**
	 * The current expression of this node, or null when it has none (no expression feature, or a
	 * mappable statement that is not mapped yet).
	 */
	public Expression getExpression() {
		EStructuralFeature feature = getExpressionFeature();
		if (feature == null)
			return null;
		EObject owner = fModelObject;
		if (owner instanceof IMappableStatement)
			owner = ((IMappableStatement) owner).getMapFrom();
		if (owner == null)
			return null;
		return (Expression) owner.eGet(feature);
	}
}
