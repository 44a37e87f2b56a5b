/*
 * Holds the name, two flags and a BidiInformation value of an SCLM language, reachable through
 * typed accessors and through EMF's reflective eGet, eSet, eUnset and eIsSet, which switch on
 * feature ids 0 to 3 in field order. Each setter stores the new value first and notifies only when
 * eNotificationRequired reports listening adapters, so eSet and eUnset reach listeners exactly as
 * direct setter calls do. Ids outside 0 to 3 go to EObjectImpl.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.impl;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.util.BidiInformation;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The model object SclmLanguage (features from id 0 on, in the order SclmPackageImpl creates them).
 */
public class SclmLanguageImpl extends EObjectImpl implements SclmLanguage {

	/**
	 * These defaults serve eUnset, which resets a feature to them, and eIsSet, which compares
	 * against them; with a null default, any non-null value counts as set.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final boolean STORED_AS_BINARY_EDEFAULT = false;

	protected boolean storedAsBinary = STORED_AS_BINARY_EDEFAULT;

	protected static final boolean LONGNAME_LANGUAGE_EDEFAULT = false;

	protected boolean longnameLanguage = LONGNAME_LANGUAGE_EDEFAULT;

	protected static final BidiInformation BIDI_INFORMATION_EDEFAULT = null;

	protected BidiInformation bidiInformation = BIDI_INFORMATION_EDEFAULT;

	protected SclmLanguageImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SclmPackage.Literals.SCLM_LANGUAGE;
	}

	public String getName() {
		return name;
	}

	/**
	 * The notification carries feature id 0 and the value from before the assignment, so on a
	 * first set a listener sees old null and new the given name.
	 */
	public void setName(String newName) {
		String old = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, old, name));
	}

	public boolean isStoredAsBinary() {
		return storedAsBinary;
	}

	public void setStoredAsBinary(boolean newStoredAsBinary) {
		boolean old = storedAsBinary;
		storedAsBinary = newStoredAsBinary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, old, storedAsBinary));
	}

	public boolean isLongnameLanguage() {
		return longnameLanguage;
	}

	public void setLongnameLanguage(boolean newLongnameLanguage) {
		boolean old = longnameLanguage;
		longnameLanguage = newLongnameLanguage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, old, longnameLanguage));
	}

	public BidiInformation getBidiInformation() {
		return bidiInformation;
	}

	public void setBidiInformation(BidiInformation newBidiInformation) {
		BidiInformation old = bidiInformation;
		bidiInformation = newBidiInformation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, old, bidiInformation));
	}

	/**
	 * The flags come back boxed as Boolean; resolve and coreType are ignored by the four features
	 * here and matter only to ids passed to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return isStoredAsBinary();
			case 2:
				return isLongnameLanguage();
			case 3:
				return getBidiInformation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The casts assume each feature's value type; for ids 1 and 2 the Boolean is unboxed, so a
	 * null value throws NullPointerException and nothing is stored.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String) newValue);
				return;
			case 1:
				setStoredAsBinary((Boolean) newValue);
				return;
			case 2:
				setLongnameLanguage((Boolean) newValue);
				return;
			case 3:
				setBidiInformation((BidiInformation) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through the setters, so listeners receive an ordinary SET notification back
	 * to the default, such as false for either flag.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setStoredAsBinary(STORED_AS_BINARY_EDEFAULT);
				return;
			case 2:
				setLongnameLanguage(LONGNAME_LANGUAGE_EDEFAULT);
				return;
			case 3:
				setBidiInformation(BIDI_INFORMATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Because both object defaults are null, ids 0 and 3 count as set exactly when the field is
	 * non-null, and a flag counts as set only when true, so a flag explicitly set to false reads
	 * as unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return storedAsBinary != STORED_AS_BINARY_EDEFAULT;
			case 2:
				return longnameLanguage != LONGNAME_LANGUAGE_EDEFAULT;
			case 3:
				return BIDI_INFORMATION_EDEFAULT == null ? bidiInformation != null : !BIDI_INFORMATION_EDEFAULT.equals(bidiInformation);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text; otherwise the four fields are appended in
		// feature order, e.g. " (name: X, storedAsBinary: false, longnameLanguage: true,
		// bidiInformation: null)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", storedAsBinary: ");
		result.append(storedAsBinary);
		result.append(", longnameLanguage: ");
		result.append(longnameLanguage);
		result.append(", bidiInformation: ");
		result.append(bidiInformation);
		result.append(')');
		return result.toString();
	}
}
