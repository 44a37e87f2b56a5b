/*
 * Adds a multi-element kind attribute, feature ID 2, on top of the source path and
 * dependent-element list inherited from MRRulesDeployBaseImpl. The reflective methods send IDs 0
 * and 1 to the inherited accessors, 2 to getMultiElemType and setMultiElemType, and any other ID
 * to the dynamic fallbacks. The kind type comes from the coremodel package, and the setter keeps
 * the field non-null by falling back to ALL_MUST_BE_USED_LITERAL.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.coremodel.MRRuleMultiElementKind;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement;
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
 * An implementation of the model object '<em><b>Rules Deploy Multi Element</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployMultiElementImpl#getMultiElemType <em>Multi Elem Type</em>}</li>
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

	/**
	 * The EClass returned here decides how eDerivedStructuralFeatureID numbers features, so the ID
	 * 2 used in the switches and notifications depends on it.
	 */
	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRulesDeployMultiElement();
	}

	public MRRuleMultiElementKind getMultiElemType() {
		return multiElemType;
	}

	public void setMultiElemType(MRRuleMultiElementKind newMultiElemType) {
		MRRuleMultiElementKind oldMultiElemType = multiElemType;
		// Passing null stores ALL_MUST_BE_USED_LITERAL: after setMultiElemType(null),
		// getMultiElemType returns that literal and eIsSet for this feature is false.
		multiElemType = newMultiElemType == null ? MULTI_ELEM_TYPE_EDEFAULT : newMultiElemType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMultiElemType, multiElemType));
	}

	/**
	 * Matches the base version: the dependent list at ID 1 is the only containment feature, and
	 * negative IDs detach this object from its container.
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
			// Returns the stored literal, which is never null because the setter substitutes the
			// default.
			case 2:
				return getMultiElemType();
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
				// Elements are added to a containment list, so added elements get this object as
				// their container.
				getDependentElements().addAll((Collection) newValue);
				return;
			case 2:
				setMultiElemType((MRRuleMultiElementKind) newValue);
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
				// Goes through the setter, so a listener sees a SET back to the default rather
				// than a separate unset event.
				setMultiElemType(MULTI_ELEM_TYPE_EDEFAULT);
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
				// Identity comparison with the default literal: only a stored literal other than
				// ALL_MUST_BE_USED_LITERAL counts as set.
				return multiElemType != MULTI_ELEM_TYPE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the inherited text; otherwise the base adds the source path and this
		// class adds the kind, giving " (sourceElementPath: p) (multiElemType: " followed by the
		// kind's text and ")".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (multiElemType: ");
		result.append(multiElemType);
		result.append(')');
		return result.toString();
	}

} //MRRulesDeployMultiElementImpl
