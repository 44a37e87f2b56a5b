/*
 * Represents a numeric-field recognition descriptor as an EMF model object, adding a nullable
 * Integer count to the inherited invertMatch and optional flags. The reflective accessors map
 * feature IDs 0 and 1 to the inherited flags and 2 to count, and pass unknown features to the
 * dynamic fallbacks. setCount reports changes under ID 2, which must match that mapping. equals
 * and hashCode add count to the superclass results, and the hash is cached in the inherited
 * hashCode field.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TerminalNumFieldsImpl extends TerminalRecoDescImpl implements TerminalNumFields {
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

	protected TerminalNumFieldsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getTerminalNumFields();
	}

	public Integer getCount() {
		return count;
	}

	/**
	 * Stores the new value before notifying so that listeners see it; null is allowed and equals
	 * the default.
	 */
	public void setCount(Integer newCount) {
		Integer oldCount = count;
		count = newCount;
		// Avoids creating a notification when no listener needs one.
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
			// Unsetting goes through setCount, so listeners hear the change back to null.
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
				// With a null default, count is set whenever it is non-null, even 0.
				return COUNT_EDEFAULT == null ? count != null : !COUNT_EDEFAULT.equals(count);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy returns only the superclass text; otherwise the output gains a suffix such as "
	 * (Count: 7)" or " (Count: null)".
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
		if (super.equals(object) && object instanceof TerminalNumFields) {
			TerminalNumFields castObject = (TerminalNumFields) object;
			// Null-safe match: null equals only null, and 4 equals only 4.
			isEqual = castObject.getCount() == null ? getCount() == null : castObject.getCount().equals(getCount());
		}

		return isEqual;
	}

	private int getHC(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	/**
	 * Zero marks an empty cache, so a sum that is really 0 is recomputed on each call; for example
	 * a superclass hash of 20 and count 3 caches 23.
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

} //TerminalNumFieldsImpl
