/*
 * Represents one charset mapping as an EMF model object with two string attributes, an IANA
 * charset name (feature ID 0) and a Java charset name (feature ID 1). The typed getters and
 * setters own the fields. The reflective eGet, eSet, eUnset and eIsSet methods route by feature ID
 * to those same accessors or fields, and hand any other feature to EObjectImpl's dynamic storage.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetMappingType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CharsetMappingTypeImpl extends EObjectImpl implements CharsetMappingType {

	/**
	 * Both attributes default to null, so a new object reports neither name as set.
	 */
	protected static final String IANA_CHARSET_NAME_EDEFAULT = null;
	protected String ianaCharsetName = IANA_CHARSET_NAME_EDEFAULT;
	protected static final String JAVA_CHARSET_NAME_EDEFAULT = null;
	protected String javaCharsetName = JAVA_CHARSET_NAME_EDEFAULT;
	
	protected CharsetMappingTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getCharsetMappingType();
	}

	public String getIanaCharsetName() {
		return ianaCharsetName;
	}

	/**
	 * Stores the value first, then sends a SET notification with old and new values under feature
	 * ID 0, but only when some adapter is listening.
	 */
	public void setIanaCharsetName(String newIanaCharsetName) {
		String oldIanaCharsetName = ianaCharsetName;
		ianaCharsetName = newIanaCharsetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldIanaCharsetName, ianaCharsetName));
	}

	public String getJavaCharsetName() {
		return javaCharsetName;
	}

	public void setJavaCharsetName(String newJavaCharsetName) {
		String oldJavaCharsetName = javaCharsetName;
		javaCharsetName = newJavaCharsetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldJavaCharsetName, javaCharsetName));
	}

	/**
	 * Resolves the feature to its derived ID: 0 and 1 are the two names, and anything else goes to
	 * the dynamic store.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getIanaCharsetName();
			case 1:
				return getJavaCharsetName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setIanaCharsetName((String)newValue);
				return;
			case 1:
				setJavaCharsetName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting goes back through the setter with the null default, so listeners still receive a
	 * SET notification.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setIanaCharsetName(IANA_CHARSET_NAME_EDEFAULT);
				return;
			case 1:
				setJavaCharsetName(JAVA_CHARSET_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// With a null default this is just a non-null check, so setting a name to null
				// makes it read as unset again.
				return IANA_CHARSET_NAME_EDEFAULT == null ? ianaCharsetName != null : !IANA_CHARSET_NAME_EDEFAULT.equals(ianaCharsetName);
			case 1:
				return JAVA_CHARSET_NAME_EDEFAULT == null ? javaCharsetName != null : !JAVA_CHARSET_NAME_EDEFAULT.equals(javaCharsetName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base string, without the two names.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ianaCharsetName: ");
		result.append(ianaCharsetName);
		result.append(", javaCharsetName: ");
		result.append(javaCharsetName);
		result.append(')');
		return result.toString();
	}

} //CharsetMappingTypeImpl
