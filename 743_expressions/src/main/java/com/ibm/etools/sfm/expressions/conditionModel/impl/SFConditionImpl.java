package com.ibm.etools.sfm.expressions.conditionModel.impl;

import com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage;
import com.ibm.etools.sfm.expressions.conditionModel.SFCondition;
import com.ibm.etools.sfm.expressions.conditionModel.SFConditionExpression;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'SF Condition': a condition, holding the one condition
 * expression it contains ('conditionExpression', 1..1, as ConditionModelPackageImpl declares it).
 */
public class SFConditionImpl extends EObjectImpl implements SFCondition {
	/**
	 * The contained 'conditionExpression' condition expression.
	 */
	protected SFConditionExpression conditionExpression;

	protected SFConditionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ConditionModelPackage.Literals.SF_CONDITION;
	}

	public SFConditionExpression getConditionExpression() {
		return conditionExpression;
	}

	public NotificationChain basicSetConditionExpression(SFConditionExpression newConditionExpression, NotificationChain msgs) {
		SFConditionExpression oldConditionExpression = conditionExpression;
		conditionExpression = newConditionExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					ConditionModelPackage.SF_CONDITION__CONDITION_EXPRESSION, oldConditionExpression, newConditionExpression);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setConditionExpression(SFConditionExpression newConditionExpression) {
		if (newConditionExpression != conditionExpression) {
			NotificationChain msgs = null;
			if (conditionExpression != null)
				msgs = ((InternalEObject) conditionExpression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- ConditionModelPackage.SF_CONDITION__CONDITION_EXPRESSION, null, msgs);
			if (newConditionExpression != null)
				msgs = ((InternalEObject) newConditionExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- ConditionModelPackage.SF_CONDITION__CONDITION_EXPRESSION, null, msgs);
			msgs = basicSetConditionExpression(newConditionExpression, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ConditionModelPackage.SF_CONDITION__CONDITION_EXPRESSION, newConditionExpression, newConditionExpression));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ConditionModelPackage.SF_CONDITION__CONDITION_EXPRESSION:
			return basicSetConditionExpression(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ConditionModelPackage.SF_CONDITION__CONDITION_EXPRESSION:
			return getConditionExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ConditionModelPackage.SF_CONDITION__CONDITION_EXPRESSION:
			setConditionExpression((SFConditionExpression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case ConditionModelPackage.SF_CONDITION__CONDITION_EXPRESSION:
			setConditionExpression((SFConditionExpression) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ConditionModelPackage.SF_CONDITION__CONDITION_EXPRESSION:
			return conditionExpression != null;
		}
		return super.eIsSet(featureID);
	}

} //SFConditionImpl
