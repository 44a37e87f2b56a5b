package com.ibm.etools.sfm.expressions.conditionModel.impl;

import com.ibm.etools.sfm.expressions.conditionModel.ConditionModelPackage;
import com.ibm.etools.sfm.expressions.conditionModel.SFBooleanExpression;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>SF Boolean Expression</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sfm.expressions.conditionModel.impl.SFBooleanExpressionImpl#getExpString <em>Exp String</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SFBooleanExpressionImpl extends SFConditionExpressionImpl
		implements SFBooleanExpression {
	/**
	 * The default value of the '{@link #getExpString() <em>Exp String</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getExpString()
	 * @generated
	 * @ordered
	 */
	protected static final String EXP_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExpString() <em>Exp String</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getExpString()
	 * @generated
	 * @ordered
	 */
	protected String expString = EXP_STRING_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected SFBooleanExpressionImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return ConditionModelPackage.Literals.SF_BOOLEAN_EXPRESSION;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String getExpString() {
		return expString;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setExpString(String newExpString) {
		String oldExpString = expString;
		expString = newExpString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					ConditionModelPackage.SF_BOOLEAN_EXPRESSION__EXP_STRING,
					oldExpString, expString));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ConditionModelPackage.SF_BOOLEAN_EXPRESSION__EXP_STRING:
			return getExpString();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ConditionModelPackage.SF_BOOLEAN_EXPRESSION__EXP_STRING:
			setExpString((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case ConditionModelPackage.SF_BOOLEAN_EXPRESSION__EXP_STRING:
			setExpString(EXP_STRING_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ConditionModelPackage.SF_BOOLEAN_EXPRESSION__EXP_STRING:
			return EXP_STRING_EDEFAULT == null ? expString != null
					: !EXP_STRING_EDEFAULT.equals(expString);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (expString: ");
		result.append(expString);
		result.append(')');
		return result.toString();
	}

} //SFBooleanExpressionImpl
