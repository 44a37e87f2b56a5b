package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Macro Action</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.MacroActionImpl#getPositionReference <em>Position Reference</em>}</li>
 * </ul>
 * </p>
 */
public class MacroActionImpl extends EObjectImpl implements MacroAction {
	/**
	 * The cached copyright string.
	 */
	public static final String copyright = "Licensed Materials - Property of Examplesoft AIMCSFM00 (C) Copyright Examplesoft Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
	/**
	 * The cached value of the '{@link #getPositionReference() <em>Position Reference</em>}' containment reference.
	 * @see #getPositionReference()
	 */
	protected PositionReference positionReference = null;

	/**
	 * The cached hash code; 0 until first computed.
	 */
	protected int hashCode = 0;

	/**
	 * The constructor is protected, so creation goes through
	 * IBMTerminalFactoryImpl.createMacroAction.
	 */
	protected MacroActionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getMacroAction();
	}

	/**
	 * Returns the value of the '<em><b>Position Reference</b></em>' containment reference.
	 * @return the value of the '<em>Position Reference</em>' containment reference.
	 * @see #setPositionReference(PositionReference)
	 * @see com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage#getMacroAction_PositionReference()
	 */
	public PositionReference getPositionReference() {
		return positionReference;
	}

	/**
	 * This changes only the field. Container bookkeeping is left to the caller, and the
	 * notification is queued on msgs, not sent straight away.
	 */
	public NotificationChain basicSetPositionReference(PositionReference newPositionReference, NotificationChain msgs) {
		PositionReference oldPositionReference = positionReference;
		positionReference = newPositionReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldPositionReference, newPositionReference);
			// A null chain is replaced by the single notification, so the caller has to dispatch
			// whatever comes back.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.MacroAction#getPositionReference <em>Position Reference</em>}' containment reference.
	 * @param newPositionReference the new value of the '<em>Position Reference</em>' containment reference.
	 * @see #getPositionReference()
	 */
	public void setPositionReference(PositionReference newPositionReference) {
		// Replacing a child means detaching the old one before attaching the new one, then firing
		// all the queued notifications together.
		if (newPositionReference != positionReference) {
			NotificationChain msgs = null;
			if (positionReference != null)
				msgs = ((InternalEObject)positionReference).eInverseRemove(this, -1, null, msgs);
			if (newPositionReference != null)
				msgs = ((InternalEObject)newPositionReference).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetPositionReference(newPositionReference, msgs);
			// Notifications are sent only after both ends and the field have been updated, so
			// listeners never see a half-finished change.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newPositionReference, newPositionReference));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// A contained child moving to another container calls back here, and this
					// clears the field without touching the child again.
					return basicSetPositionReference(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPositionReference();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPositionReference((PositionReference)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPositionReference((PositionReference)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return positionReference != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public boolean equals(Object other) {
		
		if (other == this) {
			return true;
		}
		
		boolean result = false;
		// Two actions are equal when their position references are equal. Identity is not
		// required, and two nulls are equal.
		if (other instanceof MacroAction) {
			MacroAction castOther = (MacroAction)other;
	
			result = (castOther.getPositionReference() == null ? this.getPositionReference() == null : castOther.getPositionReference().equals(this.getPositionReference()));
		}
		return result;
	}
	
	/**
	 * A utility method to get HC
	 * @param attribute the attribute object
	 * @return hash code
	 */
	private int getHC(Object attribute) {
		return attribute == null ? 0 : attribute.hashCode();
	}

	/**
	 * Computes the hash code once and caches it.
	 */
	@Override
	public int hashCode() {
		int hashValue = hashCode;
		if (hashValue == 0) {
			// The hash is computed once from the contained reference and kept even if that
			// reference is replaced later. A null reference hashes to 0 and is recomputed on every
			// call.
			hashValue = getHC(this.positionReference);
			hashCode = hashValue;
		}
		return hashValue;
	}

} //MacroActionImpl
