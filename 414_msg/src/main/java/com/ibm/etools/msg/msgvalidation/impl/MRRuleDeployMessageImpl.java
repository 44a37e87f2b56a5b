/*
 * Models one message in a deployment rule set as a plain EMF object: a message name plus an owned
 * list of MRRulesDeployBase rule objects. setMessageName notifies adapters with feature ID 0, and
 * the rules list records ID 1 as its containing feature. These match the IDs in the reflective
 * eGet, eSet, eUnset and eIsSet switches, which hand any other ID to EMF's dynamic handling.
 * eInverseRemove lets EMF take a rule out of the list when that rule is removed from the outside.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployBase;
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
 * An implementation of the model object '<em><b>MR Rule Deploy Message</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleDeployMessageImpl#getMessageName <em>Message Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleDeployMessageImpl#getValidationRules <em>Validation Rules</em>}</li>
 * </ul>
 * </p>
 */
public class MRRuleDeployMessageImpl extends EObjectImpl implements MRRuleDeployMessage {
	/**
	 * The default value of the '{@link #getMessageName() <em>Message Name</em>}' attribute.
	 * @see #getMessageName()
	 */
	protected static final String MESSAGE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageName() <em>Message Name</em>}' attribute.
	 * @see #getMessageName()
	 */
	protected String messageName = MESSAGE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getValidationRules() <em>Validation Rules</em>}' containment reference list.
	 * @see #getValidationRules()
	 */
	protected EList validationRules = null;

	protected MRRuleDeployMessageImpl() {
		super();
	}

	/**
	 * Returns the metaclass from the package singleton, which EMF uses to describe this object's
	 * features reflectively.
	 */
	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRuleDeployMessage();
	}

	public String getMessageName() {
		return messageName;
	}

	public void setMessageName(String newMessageName) {
		String oldMessageName = messageName;
		messageName = newMessageName;
		// Null is accepted and equals the default. No equality check is made, so writing the same
		// name still sends a SET notification with equal old and new values.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMessageName, messageName));
	}

	/**
	 * Created on first access, so callers never get null. The list owns its rules under feature ID
	 * 1. Adding a rule that already sits in another container moves it here.
	 */
	public EList getValidationRules() {
		if (validationRules == null) {
			validationRules = new EObjectContainmentEList(MRRulesDeployBase.class, this, 1);
		}
		return validationRules;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1: // validationRules
					// basicRemove drops the rule without calling back into it, because the removal
					// started from the rule's side.
					return ((InternalEList)getValidationRules()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID refers to this object's own container link, which is cleared; the
		// chain is returned for the caller to dispatch.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // messageName
				return getMessageName();
			case 1: // validationRules
				return getValidationRules();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * ID 0 takes a String or null. ID 1 takes a Collection whose elements replace the current
	 * rules, since the list is cleared first.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // messageName
				setMessageName((String)newValue);
				return;
			case 1: // validationRules
				getValidationRules().clear();
				getValidationRules().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // messageName
				// Resetting writes the null default through the setter, so adapters are notified
				// as for any other change.
				setMessageName(MESSAGE_NAME_EDEFAULT);
				return;
			case 1: // validationRules
				getValidationRules().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // messageName
				// The default is null, so this reduces to messageName != null.
				return MESSAGE_NAME_EDEFAULT == null ? messageName != null : !MESSAGE_NAME_EDEFAULT.equals(messageName);
			case 1: // validationRules
				// A rules list that was never created reads as unset, the same as an empty one.
				return validationRules != null && !validationRules.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy returns only the inherited text, without its name.
		if (eIsProxy())
			return super.toString();

		// Example: a messageName of ORDER gives the inherited text followed by " (messageName:
		// ORDER)". A null name is appended as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageName: ");
		result.append(messageName);
		result.append(')');
		return result.toString();
	}
} // MRRuleDeployMessageImpl
