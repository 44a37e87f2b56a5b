/*
 * Holds a pair of charset names as an EMF model object, one under feature ID 0 and one under ID 1.
 * The typed setters store the value and, when listeners are attached, send a SET notification
 * carrying the old and new values. The reflective eGet, eSet, eUnset and eIsSet switch on the same
 * two IDs and delegate to those accessors, so reflective and typed writes notify the same way. IDs
 * outside the two cases fall through to EObjectImpl's dynamic feature handling.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.CharsetMappingType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CharsetMappingTypeImpl extends EObjectImpl implements CharsetMappingType {
	/**
	 * The default value of the '{@link #getIanaCharsetName() <em>Iana Charset Name</em>}' attribute.
	 * 
	 * @see #getIanaCharsetName()
	 */
	protected static final String IANA_CHARSET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIanaCharsetName() <em>Iana Charset Name</em>}' attribute.
	 * 
	 * @see #getIanaCharsetName()
	 */
	protected String ianaCharsetName = IANA_CHARSET_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getJavaCharsetName() <em>Java Charset Name</em>}' attribute.
	 * 
	 * @see #getJavaCharsetName()
	 */
	protected static final String JAVA_CHARSET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJavaCharsetName() <em>Java Charset Name</em>}' attribute.
	 * 
	 * @see #getJavaCharsetName()
	 */
	protected String javaCharsetName = JAVA_CHARSET_NAME_EDEFAULT;

	protected CharsetMappingTypeImpl() {
		super();
	}

	/**
	 * Binds instances to the CharsetMappingType metaclass held by the package singleton; the
	 * feature IDs used in the switches below are resolved against it.
	 */
	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getCharsetMappingType();
	}

	public String getIanaCharsetName() {
		return ianaCharsetName;
	}

	public void setIanaCharsetName(String newIanaCharsetName) {
		String oldIanaCharsetName = ianaCharsetName;
		ianaCharsetName = newIanaCharsetName;
		// The old value is captured before assignment so the notification can report both.
		// eNotificationRequired skips building the event when no adapter listens. The 0 passed
		// here must match case 0 in the reflective methods.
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

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getIanaCharsetName();
			case 1 :
				return getJavaCharsetName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setIanaCharsetName((String) newValue);
				return;
			case 1 :
				setJavaCharsetName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting restores the null default through the setter, so listeners see a SET from the old
	 * value to null, and eIsSet then reports false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setIanaCharsetName(IANA_CHARSET_NAME_EDEFAULT);
				return;
			case 1 :
				setJavaCharsetName(JAVA_CHARSET_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// With a null default this reduces to a non-null check: after
				// setIanaCharsetName("x") it is true, and it is false again after eUnset or after
				// setting null.
				return IANA_CHARSET_NAME_EDEFAULT == null ? ianaCharsetName != null : !IANA_CHARSET_NAME_EDEFAULT.equals(ianaCharsetName);
			case 1 :
				return JAVA_CHARSET_NAME_EDEFAULT == null ? javaCharsetName != null : !JAVA_CHARSET_NAME_EDEFAULT.equals(javaCharsetName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only the base description; otherwise both fields are appended, and a null
		// one shows as the text null.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ianaCharsetName: ");
		result.append(ianaCharsetName);
		result.append(", javaCharsetName: ");
		result.append(javaCharsetName);
		result.append(')');
		return result.toString();
	}

} //CharsetMappingTypeImpl
