package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Max Cache Size</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.MaxCacheSizeTypeImpl#getBytes <em>Bytes</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.MaxCacheSizeTypeImpl#getMegabytes <em>Megabytes</em>}</li>
 * </ul>
 * </p>
 */
public class MaxCacheSizeTypeImpl extends EObjectImpl implements MaxCacheSizeType {
	/**
	 * The default value of the '{@link #getBytes() <em>Bytes</em>}' attribute.
	 * @see #getBytes()
	 */
	protected static final String BYTES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBytes() <em>Bytes</em>}' attribute.
	 * @see #getBytes()
	 */
	protected String bytes = BYTES_EDEFAULT;

	/**
	 * The default value of the '{@link #getMegabytes() <em>Megabytes</em>}' attribute.
	 * @see #getMegabytes()
	 */
	protected static final String MEGABYTES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMegabytes() <em>Megabytes</em>}' attribute.
	 * @see #getMegabytes()
	 */
	protected String megabytes = MEGABYTES_EDEFAULT;

	protected MaxCacheSizeTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE.getMaxCacheSizeType();
	}

	public String getBytes() {
		return bytes;
	}

	/**
	 * Bytes and megabytes are stored independently as strings; nothing here prevents both from
	 * being set or parses either value.
	 */
	public void setBytes(String newBytes) {
		String oldBytes = bytes;
		bytes = newBytes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldBytes, bytes));
	}

	public String getMegabytes() {
		return megabytes;
	}

	public void setMegabytes(String newMegabytes) {
		String oldMegabytes = megabytes;
		megabytes = newMegabytes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMegabytes, megabytes));
	}

	/**
	 * Feature IDs 0 (bytes) and 1 (megabytes) must stay consistent with the IDs used in the setter
	 * notifications.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBytes();
			case 1:
				return getMegabytes();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBytes((String)newValue);
				return;
			case 1:
				setMegabytes((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting restores the null default through the setter, so listeners see the change and
	 * eIsSet then reports false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBytes(BYTES_EDEFAULT);
				return;
			case 1:
				setMegabytes(MEGABYTES_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because both defaults are null, each attribute reports as set once it holds any non-null
	 * value, including an empty string.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return BYTES_EDEFAULT == null ? bytes != null : !BYTES_EDEFAULT.equals(bytes);
			case 1:
				return MEGABYTES_EDEFAULT == null ? megabytes != null : !MEGABYTES_EDEFAULT.equals(megabytes);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (bytes: ");
		result.append(bytes);
		result.append(", megabytes: ");
		result.append(megabytes);
		result.append(')');
		return result.toString();
	}

} //MaxCacheSizeTypeImpl
