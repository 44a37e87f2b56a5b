/*
 * Adds a co-existence kind attribute, feature ID 2, to the source path and dependent-element list
 * inherited from MRRulesDeployBaseImpl. Its reflective methods repeat the base mapping for IDs 0
 * and 1, handle 2 through getCoExistType and setCoExistType, and leave other IDs to the dynamic
 * variants. The setter keeps the attribute non-null by replacing null with
 * ALL_MUST_BE_PRESENT_LITERAL.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Rules Deploy Co Existence</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployCoExistenceImpl#getCoExistType <em>Co Exist Type</em>}</li>
 * </ul>
 */
public class MRRulesDeployCoExistenceImpl extends MRRulesDeployBaseImpl implements MRRulesDeployCoExistence {
	/**
	 * The default value of the '{@link #getCoExistType() <em>Co Exist Type</em>}' attribute.
	 * @see #getCoExistType()
	 */
	protected static final MRRuleCoExistKind CO_EXIST_TYPE_EDEFAULT = MRRuleCoExistKind.ALL_MUST_BE_PRESENT_LITERAL;

	/**
	 * The cached value of the '{@link #getCoExistType() <em>Co Exist Type</em>}' attribute.
	 * @see #getCoExistType()
	 */
	protected MRRuleCoExistKind coExistType = CO_EXIST_TYPE_EDEFAULT;

	protected MRRulesDeployCoExistenceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRulesDeployCoExistence();
	}

	public MRRuleCoExistKind getCoExistType() {
		return coExistType;
	}

	public void setCoExistType(MRRuleCoExistKind newCoExistType) {
		MRRuleCoExistKind oldCoExistType = coExistType;
		coExistType = newCoExistType == null ? CO_EXIST_TYPE_EDEFAULT : newCoExistType;
		// Null falls back to the default literal: setCoExistType(null) stores
		// ALL_MUST_BE_PRESENT_LITERAL, so eIsSet then reports false, while the notification still
		// carries the previous value as old value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCoExistType, coExistType));
	}

	/**
	 * The inherited dependent-element list is the only containment feature, so this matches the
	 * base version; the enum attribute needs no inverse handling.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList) getDependentElements()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSourceElementPath();
			case 1:
				return getDependentElements();
			case 2:
				return getCoExistType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSourceElementPath((String) newValue);
				return;
			case 1:
				getDependentElements().clear();
				getDependentElements().addAll((Collection) newValue);
				return;
			case 2:
				// The cast requires an MRRuleCoExistKind; a null value is turned into the default
				// by the setter.
				setCoExistType((MRRuleCoExistKind) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSourceElementPath(SOURCE_ELEMENT_PATH_EDEFAULT);
				return;
			case 1:
				getDependentElements().clear();
				return;
			case 2:
				// Unsetting goes through the setter, so listeners receive a SET notification back
				// to the default.
				setCoExistType(CO_EXIST_TYPE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return SOURCE_ELEMENT_PATH_EDEFAULT == null ? sourceElementPath != null : !SOURCE_ELEMENT_PATH_EDEFAULT.equals(sourceElementPath);
			case 1:
				return dependentElements != null && !dependentElements.isEmpty();
			case 2:
				// Compares by identity with the default literal, so only a stored literal other
				// than ALL_MUST_BE_PRESENT_LITERAL counts as set.
				return coExistType != CO_EXIST_TYPE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		// super.toString() is the base version, so the result holds both parts, for example the
		// inherited text, then " (sourceElementPath: p)", then " (coExistType: " with the kind's
		// text and ")".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (coExistType: ");
		result.append(coExistType);
		result.append(')');
		return result.toString();
	}

} //MRRulesDeployCoExistenceImpl
