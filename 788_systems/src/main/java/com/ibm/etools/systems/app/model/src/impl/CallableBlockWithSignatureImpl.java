/*
 * Adds an exported flag to a callable block, using the same notify-on-set pattern and reflective
 * access as its parent. Every feature ID other than the flag falls through to CallableBlockImpl,
 * so the container link and the positions behave exactly as they do there.
 */
package com.ibm.etools.systems.app.model.src.impl;

import com.ibm.etools.systems.app.model.src.CallableBlockWithSignature;
import com.ibm.etools.systems.app.model.src.SrcPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A callable block with a signature, which may be exported from its module (feature 9).
 */
public class CallableBlockWithSignatureImpl extends CallableBlockImpl implements CallableBlockWithSignature {

	/**
	 * The default is false, so eIsSet reports the flag only while it is true, and eUnset resets it
	 * to false.
	 */
	protected static final boolean EXPORTED_EDEFAULT = false;

	protected boolean exported = EXPORTED_EDEFAULT;

	protected CallableBlockWithSignatureImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SrcPackage.Literals.CALLABLE_BLOCK_WITH_SIGNATURE;
	}

	public boolean isExported() {
		return exported;
	}

	public void setExported(boolean newExported) {
		boolean oldExported = exported;
		exported = newExported;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SrcPackage.CALLABLE_BLOCK_WITH_SIGNATURE__EXPORTED, oldExported, exported));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SrcPackage.CALLABLE_BLOCK_WITH_SIGNATURE__EXPORTED:
				// Answers the shared Boolean constants instead of boxing a new object each time.
				return isExported() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SrcPackage.CALLABLE_BLOCK_WITH_SIGNATURE__EXPORTED:
				// The value must be a Boolean; null throws NullPointerException.
				setExported(((Boolean)newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case SrcPackage.CALLABLE_BLOCK_WITH_SIGNATURE__EXPORTED:
				setExported(EXPORTED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SrcPackage.CALLABLE_BLOCK_WITH_SIGNATURE__EXPORTED:
				return exported != EXPORTED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy prints only the inherited form. Otherwise the flag follows the parent's
		// positions text, e.g. "... (startPosition: 40, endPosition: 90) (exported: true)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (exported: "); //$NON-NLS-1$
		result.append(exported);
		result.append(')');
		return result.toString();
	}

} //CallableBlockWithSignatureImpl
