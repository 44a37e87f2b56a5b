package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.coremodel.MRRuleMultiElementKind;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MR Rules Deploy Multi Element</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployMultiElementImpl#getMultiElemType <em>Multi Elem Type</em>}</li>
 * </ul>
 */
public class MRRulesDeployMultiElementImpl extends MRRulesDeployBaseImpl implements MRRulesDeployMultiElement {
	/**
	 * The default value of the '{@link #getMultiElemType() <em>Multi Elem Type</em>}' attribute.
	 * @see #getMultiElemType()
	 */
	protected static final MRRuleMultiElementKind MULTI_ELEM_TYPE_EDEFAULT = MRRuleMultiElementKind.ALL_MUST_BE_USED_LITERAL;

	/**
	 * The cached value of the '{@link #getMultiElemType() <em>Multi Elem Type</em>}' attribute.
	 * @see #getMultiElemType()
	 */
	protected MRRuleMultiElementKind multiElemType = MULTI_ELEM_TYPE_EDEFAULT;

	protected MRRulesDeployMultiElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGValidationPackage.Literals.MR_RULES_DEPLOY_MULTI_ELEMENT;
	}

	public MRRuleMultiElementKind getMultiElemType() {
		return multiElemType;
	}

	/**
	 * A null argument falls back to the default kind, so the field is never null.
	 */
	public void setMultiElemType(MRRuleMultiElementKind newMultiElemType) {
		MRRuleMultiElementKind oldMultiElemType = multiElemType;
		multiElemType = newMultiElemType == null ? MULTI_ELEM_TYPE_EDEFAULT : newMultiElemType;
		// feature ID 2: multi-element type (0 and 1 belong to the base class)
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMultiElemType, multiElemType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getMultiElemType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setMultiElemType((MRRuleMultiElementKind)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets through the setter, so listeners are told of the change.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setMultiElemType(MULTI_ELEM_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Identity comparison on enum literals; storing the default value reports the feature as
	 * unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return multiElemType != MULTI_ELEM_TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (multiElemType: ");
		result.append(multiElemType);
		result.append(')');
		return result.toString();
	}

} //MRRulesDeployMultiElementImpl
