package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MR Rules Deploy Co Existence</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployCoExistenceImpl#getCoExistType <em>Co Exist Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class MRRulesDeployCoExistenceImpl extends MRRulesDeployBaseImpl implements MRRulesDeployCoExistence {
	/**
	 * The default value of the '{@link #getCoExistType() <em>Co Exist Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCoExistType()
	 * @generated
	 * @ordered
	 */
	protected static final MRRuleCoExistKind CO_EXIST_TYPE_EDEFAULT = MRRuleCoExistKind.ALL_MUST_BE_PRESENT_LITERAL;
	/**
	 * The cached value of the '{@link #getCoExistType() <em>Co Exist Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCoExistType()
	 * @generated
	 * @ordered
	 */
	protected MRRuleCoExistKind coExistType = CO_EXIST_TYPE_EDEFAULT;

	protected MRRulesDeployCoExistenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGValidationPackage.Literals.MR_RULES_DEPLOY_CO_EXISTENCE;
	}

	public MRRuleCoExistKind getCoExistType() {
		return coExistType;
	}

	public void setCoExistType(MRRuleCoExistKind newCoExistType) {
		MRRuleCoExistKind oldCoExistType = coExistType;
		coExistType = newCoExistType == null ? CO_EXIST_TYPE_EDEFAULT : newCoExistType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCoExistType, coExistType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getCoExistType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setCoExistType((MRRuleCoExistKind)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setCoExistType(CO_EXIST_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return coExistType != CO_EXIST_TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (coExistType: ");
		result.append(coExistType);
		result.append(')');
		return result.toString();
	}
} //MRRulesDeployCoExistenceImpl
