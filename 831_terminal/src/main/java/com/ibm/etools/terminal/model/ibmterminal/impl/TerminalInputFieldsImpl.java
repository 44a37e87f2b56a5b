/*
 * Represents an input-field recognition descriptor as an EMF model object, adding a nullable
 * Integer count to the invertMatch and optional flags it inherits. The reflective methods eGet,
 * eSet, eUnset and eIsSet map each feature to a local ID: 0 and 1 are the inherited flags and 2 is
 * count. Any other feature goes to the dynamic fallbacks. setCount notifies listeners with that
 * same ID 2, so the notification ID and the switch cases must stay in step. equals and hashCode
 * extend the superclass results with count, and the hash is cached in the inherited hashCode
 * field.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TerminalInputFieldsImpl extends TerminalRecoDescImpl implements TerminalInputFields {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getCount() <em>Count</em>}' attribute.
	 * @see #getCount()
	 */
	protected static final Integer COUNT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCount() <em>Count</em>}' attribute.
	 * @see #getCount()
	 */
	protected Integer count = COUNT_EDEFAULT;

	protected TerminalInputFieldsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getTerminalInputFields();
	}

	public Integer getCount() {
		return count;
	}

	/**
	 * Assigns before notifying so listeners read the new value; null is accepted and is also the
	 * default.
	 */
	public void setCount(Integer newCount) {
		Integer oldCount = count;
		count = newCount;
		// Skips building the notification when nothing is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCount, count));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getInvertMatch();
			case 1 :
				return getOptional();
			case 2 :
				return getCount();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setInvertMatch((Boolean) newValue);
				return;
			case 1 :
				setOptional((Boolean) newValue);
				return;
			case 2 :
				setCount((Integer) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setInvertMatch(INVERT_MATCH_EDEFAULT);
				return;
			case 1 :
				setOptional(OPTIONAL_EDEFAULT);
				return;
			case 2 :
				setCount(COUNT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1 :
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2 :
				// Because the default is null, any non-null count counts as set, including 0.
				return COUNT_EDEFAULT == null ? count != null : !COUNT_EDEFAULT.equals(count);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy shows only the superclass text; otherwise the count is appended, for example "
	 * (Count: 3)" or " (Count: null)".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Count: "); //$NON-NLS-1$
		result.append(count);
		result.append(')');
		return result.toString();
	}

	public boolean equals(Object object) {
		if (object == this) return true;
		boolean isEqual = false;
		if (super.equals(object) && object instanceof TerminalInputFields) {
			TerminalInputFields castObject = (TerminalInputFields) object;
			// Compares counts null-safely: two null counts match, while null against 5 does not.
			isEqual = castObject.getCount() == null ? getCount() == null : castObject.getCount().equals(getCount());
		}

		return isEqual;
	}

	private int getHC(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	/**
	 * A cached 0 means not yet computed, so a total that is really 0 is rebuilt on every call; for
	 * example a superclass hash of 10 plus count 5 caches 15.
	 */
	public int hashCode() {
		int result = this.hashCode;
		if (result == 0) {
			result = super.hashCode();
			result += getHC(count);
			this.hashCode = result;
		}
		return result;
	}

} //TerminalInputFieldsImpl
