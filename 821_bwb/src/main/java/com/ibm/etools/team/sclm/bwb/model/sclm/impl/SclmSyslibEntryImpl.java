/*
 * Pairs a string key with an ordered, duplicate-free list of strings, the syslib concatenation,
 * exposed through typed accessors and through EMF reflection on feature ids 0 (key) and 1 (list).
 * The list is created lazily on first access with this object as its owner, so changes to it
 * notify listeners under feature id 1. Other ids go to EObjectImpl.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.impl;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmSyslibEntry;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * The model object SclmSyslibEntry (features from id 0 on, in the order SclmPackageImpl creates them).
 */
public class SclmSyslibEntryImpl extends EObjectImpl implements SclmSyslibEntry {

	protected static final String KEY_EDEFAULT = null;

	protected String key = KEY_EDEFAULT;

	/**
	 * Stays null until getSyslibConcatenation is first called; eIsSet tests for null so that
	 * merely asking does not create the list.
	 */
	protected EList<String> syslibConcatenation;

	protected SclmSyslibEntryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SclmPackage.Literals.SCLM_SYSLIB_ENTRY;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String newKey) {
		String old = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, old, key));
	}

	public EList<String> getSyslibConcatenation() {
		if (syslibConcatenation == null) {
			// EDataTypeUniqueEList refuses a value already present, so adding the same string
			// twice keeps a single entry.
			syslibConcatenation = new EDataTypeUniqueEList<String>(String.class, this, 1);
		}
		return syslibConcatenation;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getKey();
			case 1:
				return getSyslibConcatenation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setKey((String) newValue);
				return;
			// Replaces the whole list: it is cleared, then filled from the given collection in
			// iteration order with repeats dropped; newValue must be a Collection, or the cast
			// fails.
			case 1:
				getSyslibConcatenation().clear();
				getSyslibConcatenation().addAll((Collection<? extends String>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setKey(KEY_EDEFAULT);
				return;
			// Unsetting empties the list rather than dropping it, and eIsSet treats an empty list
			// as unset too.
			case 1:
				getSyslibConcatenation().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
			case 1:
				return syslibConcatenation != null && !syslibConcatenation.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (key: ");
		result.append(key);
		result.append(", syslibConcatenation: ");
		result.append(syslibConcatenation);
		result.append(')');
		return result.toString();
	}
}
