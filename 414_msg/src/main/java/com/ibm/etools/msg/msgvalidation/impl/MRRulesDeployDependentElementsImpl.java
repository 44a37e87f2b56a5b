/*
 * Models one dependent-element entry: a target element path and a containment list of constraints,
 * created on first use, whose element class is MRRuleValueBase. It extends EObjectImpl directly
 * rather than the deploy base, so its feature IDs restart at 0 for the path and 1 for the list.
 * Objects of this type are what the deploy base's dependentElements lists are built to hold. The
 * reflective methods map those two IDs to the typed accessors and send every other ID to the
 * dynamic fallbacks.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Rules Deploy Dependent Elements</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployDependentElementsImpl#getTargetElementPath <em>Target Element Path</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployDependentElementsImpl#getConstraints <em>Constraints</em>}</li>
 * </ul>
 */
public class MRRulesDeployDependentElementsImpl extends EObjectImpl implements MRRulesDeployDependentElements {
	/**
	 * The default value of the '{@link #getTargetElementPath() <em>Target Element Path</em>}' attribute.
	 * @see #getTargetElementPath()
	 */
	protected static final String TARGET_ELEMENT_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTargetElementPath() <em>Target Element Path</em>}' attribute.
	 * @see #getTargetElementPath()
	 */
	protected String targetElementPath = TARGET_ELEMENT_PATH_EDEFAULT;

	/**
	 * The cached value of the '{@link #getConstraints() <em>Constraints</em>}' containment reference list.
	 * @see #getConstraints()
	 */
	protected EList constraints = null;

	protected MRRulesDeployDependentElementsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRulesDeployDependentElements();
	}

	public String getTargetElementPath() {
		return targetElementPath;
	}

	public void setTargetElementPath(String newTargetElementPath) {
		// The path is stored as given, null included, and a SET notification with feature ID 0
		// goes out only when something is listening.
		String oldTargetElementPath = targetElementPath;
		targetElementPath = newTargetElementPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTargetElementPath, targetElementPath));
	}

	public EList getConstraints() {
		// Created on first access with feature ID 1; eIsSet reads the field directly, so asking
		// whether constraints are set never allocates the list.
		if (constraints == null) {
			// The element class is resolved on the first call and cached in the static
			// constraintsClass field shared by all instances; a failure surfaces as
			// NoClassDefFoundError rather than a checked exception.
			Class clazz = constraintsClass;
			if (clazz == null) {
				try {
					clazz = constraintsClass = Class.forName("com.ibm.etools.msg.msgvalidation.MRRuleValueBase");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			constraints = new EObjectContainmentEList(clazz, this, 1);
		}
		return constraints;
	}

	/**
	 * Written without synchronization; concurrent first calls can each resolve the class, and both
	 * store the same Class object.
	 */
	static Class constraintsClass;

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Negative IDs refer to this object's link to its container, which is cleared; feature 1
		// removes otherEnd from the constraints list.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList) getConstraints()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getTargetElementPath();
			case 1:
				return getConstraints();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTargetElementPath((String) newValue);
				return;
			case 1:
				// The constraints are replaced wholesale: every existing entry is removed, then
				// the collection's elements are added in the collection's iteration order.
				getConstraints().clear();
				getConstraints().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setTargetElementPath(TARGET_ELEMENT_PATH_EDEFAULT);
				return;
			case 1:
				// Clearing leaves the list allocated but empty, and eIsSet treats an empty list as
				// unset.
				getConstraints().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Reduces to a null check because the default path is null.
				return TARGET_ELEMENT_PATH_EDEFAULT == null ? targetElementPath != null : !TARGET_ELEMENT_PATH_EDEFAULT.equals(targetElementPath);
			case 1:
				return constraints != null && !constraints.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Only the target path is appended and the constraints are left out, giving for example
		// the inherited text followed by " (targetElementPath: x)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (targetElementPath: ");
		result.append(targetElementPath);
		result.append(')');
		return result.toString();
	}

} //MRRulesDeployDependentElementsImpl
