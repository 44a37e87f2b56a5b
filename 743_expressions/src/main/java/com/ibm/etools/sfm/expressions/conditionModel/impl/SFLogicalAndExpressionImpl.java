package com.ibm.etools.sfm.expressions.conditionModel.impl;

import com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage;
import com.ibm.etools.sfm.expressions.conditionModel.SFLogicalAndExpression;
import com.ibm.etools.sfm.expressions.conditionModel.SFConditionExpression;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object 'SF Logical And Expression': the conjunction of the condition expressions it
 * contains ('conditionExpression', 2..*, as ConditionModelPackageImpl declares it).
 */
public class SFLogicalAndExpressionImpl extends SFLogicalExpressionImpl implements SFLogicalAndExpression {
	/**
	 * The contained condition expressions, in order; created on first use.
	 */
	protected EList conditionExpression;

	protected SFLogicalAndExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ConditionModelPackage.Literals.SF_LOGICAL_AND_EXPRESSION;
	}

	public EList getConditionExpression() {
		if (conditionExpression == null) {
			conditionExpression = new EObjectContainmentEList(SFConditionExpression.class, this,
					ConditionModelPackage.SF_LOGICAL_AND_EXPRESSION__CONDITION_EXPRESSION);
		}
		return conditionExpression;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ConditionModelPackage.SF_LOGICAL_AND_EXPRESSION__CONDITION_EXPRESSION:
			return ((InternalEList) getConditionExpression()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ConditionModelPackage.SF_LOGICAL_AND_EXPRESSION__CONDITION_EXPRESSION:
			return getConditionExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ConditionModelPackage.SF_LOGICAL_AND_EXPRESSION__CONDITION_EXPRESSION:
			getConditionExpression().clear();
			getConditionExpression().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case ConditionModelPackage.SF_LOGICAL_AND_EXPRESSION__CONDITION_EXPRESSION:
			getConditionExpression().clear();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ConditionModelPackage.SF_LOGICAL_AND_EXPRESSION__CONDITION_EXPRESSION:
			return conditionExpression != null && !conditionExpression.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //SFLogicalAndExpressionImpl
