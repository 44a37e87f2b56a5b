/*
 * Groups deploy messages under a message set name as a plain EMF object: an msetName string and an
 * owned list of MRRuleDeployMessage children. setMsetName notifies adapters with feature ID 0, and
 * the messages list records ID 1 as its containing feature. These are the same IDs used by the
 * reflective eGet, eSet, eUnset and eIsSet switches, which hand any other ID to EMF's dynamic
 * handling. eInverseRemove lets EMF detach a message when it is taken away from the outside.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage;
import com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet;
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
 * An implementation of the model object '<em><b>MR Rule Deploy Message Set</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleDeployMessageSetImpl#getMsetName <em>Mset Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleDeployMessageSetImpl#getMessages <em>Messages</em>}</li>
 * </ul>
 * </p>
 */
public class MRRuleDeployMessageSetImpl extends EObjectImpl implements MRRuleDeployMessageSet {
	/**
	 * The default value of the '{@link #getMsetName() <em>Mset Name</em>}' attribute.
	 * @see #getMsetName()
	 */
	protected static final String MSET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMsetName() <em>Mset Name</em>}' attribute.
	 * @see #getMsetName()
	 */
	protected String msetName = MSET_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMessages() <em>Messages</em>}' containment reference list.
	 * @see #getMessages()
	 */
	protected EList messages = null;

	protected MRRuleDeployMessageSetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// Returns the metaclass from the package singleton, which EMF uses to describe this
		// object's features reflectively.
		return MSGValidationPackage.eINSTANCE.getMRRuleDeployMessageSet();
	}

	public String getMsetName() {
		return msetName;
	}

	public void setMsetName(String newMsetName) {
		String oldMsetName = msetName;
		msetName = newMsetName;
		// Null is accepted and equals the default. Adapters are notified on every call, even when
		// the name does not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMsetName, msetName));
	}

	/**
	 * Built lazily, so callers never see null. Messages added here are contained under ID 1, and
	 * one already held by another container is moved here.
	 */
	public EList getMessages() {
		if (messages == null) {
			messages = new EObjectContainmentEList(MRRuleDeployMessage.class, this, 1);
		}
		return messages;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1: // messages
					// basicRemove takes the message out without calling back into it, since the
					// removal began from the message's side.
					return ((InternalEList)getMessages()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means this object's own container link is being cut; it is cleared
		// and the pending notifications returned.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // msetName
				return getMsetName();
			case 1: // messages
				return getMessages();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * ID 0 expects a String or null. ID 1 expects a Collection, whose elements replace the
	 * messages because the list is cleared first.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // msetName
				setMsetName((String)newValue);
				return;
			case 1: // messages
				getMessages().clear();
				getMessages().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // msetName
				// The name is reset to null through the setter, so the change is notified like any
				// other.
				setMsetName(MSET_NAME_EDEFAULT);
				return;
			case 1: // messages
				getMessages().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // msetName
				// With a null default this is simply msetName != null.
				return MSET_NAME_EDEFAULT == null ? msetName != null : !MSET_NAME_EDEFAULT.equals(msetName);
			case 1: // messages
				// An uncreated list counts as unset, just like an empty one.
				return messages != null && !messages.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy yields only the inherited text.
		if (eIsProxy())
			return super.toString();

		// Example: an msetName of SET1 gives the inherited text followed by " (msetName: SET1)". A
		// null name prints as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (msetName: ");
		result.append(msetName);
		result.append(')');
		return result.toString();
	}
} // MRRuleDeployMessageSetImpl
