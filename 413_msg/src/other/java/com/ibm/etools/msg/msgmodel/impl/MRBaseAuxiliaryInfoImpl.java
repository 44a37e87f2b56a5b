/*
 * Holds two optional string timestamps, creation (feature 0) and last modified (feature 1), each
 * kept as a value plus a flag recording whether it has been explicitly set. Each setter and
 * unsetter updates value and flag together. Then, only when eNotificationRequired() is true, it
 * sends an EMF notification carrying the old and new values and whether the set state changed. The
 * reflective eGet, eSet, eUnset and eIsSet route IDs 0 and 1 to those accessors, and eIsSet
 * reports the flag rather than comparing the value with the null default. toString prints each
 * value, or "<unset>" when its flag is false.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Message Repertoire Base Auxiliary Info</b></em>'.
 * <p> The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseAuxiliaryInfoImpl#getCreationTimestamp <em>Creation Timestamp</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseAuxiliaryInfoImpl#getLastModifiedTimestamp <em>Last Modified Timestamp</em>}</li>
 * </ul>
 */
public class MRBaseAuxiliaryInfoImpl extends EObjectImpl implements MRBaseAuxiliaryInfo {
	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

	/**
	 * The default value of the '{@link #getCreationTimestamp() <em>Creation Timestamp</em>}' attribute.
	 * @see #getCreationTimestamp()
	 */
	protected static final String CREATION_TIMESTAMP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCreationTimestamp() <em>Creation Timestamp</em>}' attribute.
	 * @see #getCreationTimestamp()
	 */
	protected String creationTimestamp = CREATION_TIMESTAMP_EDEFAULT;

	/**
	 * This is true if the Creation Timestamp attribute has been set.
	 */
	protected boolean creationTimestampESet = false;

	/**
	 * The default value of the '{@link #getLastModifiedTimestamp() <em>Last Modified Timestamp</em>}' attribute.
	 * @see #getLastModifiedTimestamp()
	 */
	protected static final String LAST_MODIFIED_TIMESTAMP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLastModifiedTimestamp() <em>Last Modified Timestamp</em>}' attribute.
	 * @see #getLastModifiedTimestamp()
	 */
	protected String lastModifiedTimestamp = LAST_MODIFIED_TIMESTAMP_EDEFAULT;

	/**
	 * This is true if the Last Modified Timestamp attribute has been set.
	 */
	protected boolean lastModifiedTimestampESet = false;

	protected MRBaseAuxiliaryInfoImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRBaseAuxiliaryInfo();
	}

	public String getCreationTimestamp() {
		return creationTimestamp;
	}

	/**
	 * Setting always marks the attribute as set, even when newValue is null, so a timestamp set to
	 * null differs from an unset one in eIsSet and toString. On a fresh object,
	 * setCreationTimestamp("a") notifies SET with old null, new "a" and set-change true. A second
	 * call with "b" then notifies old "a", new "b" and set-change false.
	 */
	public void setCreationTimestamp(String newCreationTimestamp) {
		String oldCreationTimestamp = creationTimestamp;
		creationTimestamp = newCreationTimestamp;
		boolean oldCreationTimestampESet = creationTimestampESet;
		creationTimestampESet = true;
		// The notification is built only when it is required. Feature ID 0 here, and 1 in the
		// last-modified methods, must agree with the cases in eGet and the other reflective
		// methods.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCreationTimestamp, creationTimestamp, !oldCreationTimestampESet));
	}

	/**
	 * Resets the value to the null default and clears the flag. The UNSET notification's
	 * set-change is the old flag, so after setCreationTimestamp("a") a first unset reports true
	 * and a second unset reports false.
	 */
	public void unsetCreationTimestamp() {
		String oldCreationTimestamp = creationTimestamp;
		boolean oldCreationTimestampESet = creationTimestampESet;
		creationTimestamp = CREATION_TIMESTAMP_EDEFAULT;
		creationTimestampESet = false;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldCreationTimestamp, CREATION_TIMESTAMP_EDEFAULT, oldCreationTimestampESet));
	}

	public boolean isSetCreationTimestamp() {
		return creationTimestampESet;
	}

	public String getLastModifiedTimestamp() {
		return lastModifiedTimestamp;
	}

	/**
	 * Follows the same pattern as setCreationTimestamp but uses feature ID 1 and its own flag, so
	 * the two timestamps are tracked independently.
	 */
	public void setLastModifiedTimestamp(String newLastModifiedTimestamp) {
		String oldLastModifiedTimestamp = lastModifiedTimestamp;
		lastModifiedTimestamp = newLastModifiedTimestamp;
		boolean oldLastModifiedTimestampESet = lastModifiedTimestampESet;
		lastModifiedTimestampESet = true;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLastModifiedTimestamp, lastModifiedTimestamp, !oldLastModifiedTimestampESet));
	}

	/**
	 * Works the same way as unsetCreationTimestamp for feature ID 1.
	 */
	public void unsetLastModifiedTimestamp() {
		String oldLastModifiedTimestamp = lastModifiedTimestamp;
		boolean oldLastModifiedTimestampESet = lastModifiedTimestampESet;
		lastModifiedTimestamp = LAST_MODIFIED_TIMESTAMP_EDEFAULT;
		lastModifiedTimestampESet = false;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldLastModifiedTimestamp, LAST_MODIFIED_TIMESTAMP_EDEFAULT, oldLastModifiedTimestampESet));
	}

	public boolean isSetLastModifiedTimestamp() {
		return lastModifiedTimestampESet;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getCreationTimestamp();
			case 1:
				return getLastModifiedTimestamp();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setCreationTimestamp((String)newValue);
				return;
			case 1:
				setLastModifiedTimestamp((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetCreationTimestamp();
				return;
			case 1:
				unsetLastModifiedTimestamp();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Answers from the set flags, not from the values, so a timestamp explicitly set to null
	 * counts as set and one never set does not.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetCreationTimestamp();
			case 1:
				return isSetLastModifiedTimestamp();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the inherited form, without reading either timestamp.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (creationTimestamp: ");
		// The flag decides the output. With creation set to "a" and last modified never set, the
		// suffix reads " (creationTimestamp: a, lastModifiedTimestamp: <unset>)". A timestamp
		// explicitly set to null prints as null.
		if (creationTimestampESet) result.append(creationTimestamp); else result.append("<unset>");
		result.append(", lastModifiedTimestamp: ");
		if (lastModifiedTimestampESet) result.append(lastModifiedTimestamp); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //MRBaseAuxiliaryInfoImpl
