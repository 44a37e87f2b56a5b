package com.ibm.etools.sfm.expressions.conditionModel.impl;

import com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage;
import com.ibm.etools.sfm.expressions.conditionModel.SFLogicalNotExpression;
import com.ibm.etools.sfm.expressions.conditionModel.SFConditionExpression;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object 'SF Logical Not Expression': the negation of the one
 * condition expression it contains ('innerExpression', 1..1, as ConditionModelPackageImpl declares it).
 */
public class SFLogicalNotExpressionImpl extends SFLogicalExpressionImpl implements SFLogicalNotExpression {
	/**
	 * The contained 'innerExpression' condition expression.
	 */
	protected SFConditionExpression innerExpression;

	protected SFLogicalNotExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ConditionModelPackage.Literals.SF_LOGICAL_NOT_EXPRESSION;
	}

	public SFConditionExpression getInnerExpression() {
		return innerExpression;
	}

	public NotificationChain basicSetInnerExpression(SFConditionExpression newInnerExpression, NotificationChain msgs) {
		SFConditionExpression oldInnerExpression = innerExpression;
		innerExpression = newInnerExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					ConditionModelPackage.SF_LOGICAL_NOT_EXPRESSION__INNER_EXPRESSION, oldInnerExpression, newInnerExpression);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setInnerExpression(SFConditionExpression newInnerExpression) {
		if (newInnerExpression != innerExpression) {
			NotificationChain msgs = null;
			if (innerExpression != null)
				msgs = ((InternalEObject) innerExpression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- ConditionModelPackage.SF_LOGICAL_NOT_EXPRESSION__INNER_EXPRESSION, null, msgs);
			if (newInnerExpression != null)
				msgs = ((InternalEObject) newInnerExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- ConditionModelPackage.SF_LOGICAL_NOT_EXPRESSION__INNER_EXPRESSION, null, msgs);
			msgs = basicSetInnerExpression(newInnerExpression, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ConditionModelPackage.SF_LOGICAL_NOT_EXPRESSION__INNER_EXPRESSION, newInnerExpression, newInnerExpression));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ConditionModelPackage.SF_LOGICAL_NOT_EXPRESSION__INNER_EXPRESSION:
			return basicSetInnerExpression(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ConditionModelPackage.SF_LOGICAL_NOT_EXPRESSION__INNER_EXPRESSION:
			return getInnerExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ConditionModelPackage.SF_LOGICAL_NOT_EXPRESSION__INNER_EXPRESSION:
			setInnerExpression((SFConditionExpression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case ConditionModelPackage.SF_LOGICAL_NOT_EXPRESSION__INNER_EXPRESSION:
			setInnerExpression((SFConditionExpression) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ConditionModelPackage.SF_LOGICAL_NOT_EXPRESSION__INNER_EXPRESSION:
			return innerExpression != null;
		}
		return super.eIsSet(featureID);
	}

} //SFLogicalNotExpressionImpl
