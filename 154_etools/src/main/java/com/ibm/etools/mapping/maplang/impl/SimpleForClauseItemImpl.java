/*
 * Implements the for-clause item model object with no generated fields: each of its three features
 * (variable, path and for expression) is read and written through the reflective eGet and eSet,
 * using the feature objects that MaplangPackage.eINSTANCE supplies. eStaticClass ties every
 * instance to the SimpleForClauseItem class of that package.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Simple For Clause Item: one 'variable in path' clause of a for expression</b></em>'. Its features are kept in the
 * object's dynamic settings.
 */
public class SimpleForClauseItemImpl extends EObjectImpl implements SimpleForClauseItem {
	protected SimpleForClauseItemImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getSimpleForClauseItem();
	}

	/**
	 * Zero means no feature is served by a generated field, so all three go through the reflective
	 * path and are stored in the dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	/**
	 * Passing true asks eGet to resolve a proxy before the cast, so the caller gets the loaded
	 * object rather than a placeholder.
	 */
	public VariableDeclarationExpression getVariable() {
		return (VariableDeclarationExpression) eGet(MaplangPackage.eINSTANCE.getSimpleForClauseItem_Variable(), true);
	}

	public void setVariable(VariableDeclarationExpression value) {
		eSet(MaplangPackage.eINSTANCE.getSimpleForClauseItem_Variable(), value);
	}
	public MappableReferenceExpression getPath() {
		return (MappableReferenceExpression) eGet(MaplangPackage.eINSTANCE.getSimpleForClauseItem_Path(), true);
	}

	public void setPath(MappableReferenceExpression value) {
		eSet(MaplangPackage.eINSTANCE.getSimpleForClauseItem_Path(), value);
	}
	public ForExpression getForExpression() {
		return (ForExpression) eGet(MaplangPackage.eINSTANCE.getSimpleForClauseItem_ForExpression(), true);
	}

	public void setForExpression(ForExpression value) {
		eSet(MaplangPackage.eINSTANCE.getSimpleForClauseItem_ForExpression(), value);
	}
} //SimpleForClauseItemImpl
