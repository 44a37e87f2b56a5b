/*
 * Associates a preprocessor name with a class name as two nullable string attributes of an EMF
 * model object. Each setter updates its field and, when adapters are attached, sends a SET
 * notification carrying the old and new values under feature ID 0 or 1. The reflective accessors
 * switch on the same two IDs and call the typed methods, so generic model code and direct callers
 * share one state and one stream of notifications. Requests for other features fall through to the
 * dynamic-feature methods of the base class.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class PreprocessorTypeImpl extends EObjectImpl implements PreprocessorType {
	/**
	 * The default value of the '{@link #getPreprocessorName() <em>Preprocessor Name</em>}' attribute.
	 * @see #getPreprocessorName()
	 */
	protected static final String PREPROCESSOR_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPreprocessorName() <em>Preprocessor Name</em>}' attribute.
	 * @see #getPreprocessorName()
	 */
	protected String preprocessorName = PREPROCESSOR_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPreprocessorClass() <em>Preprocessor Class</em>}' attribute.
	 * @see #getPreprocessorClass()
	 */
	protected static final String PREPROCESSOR_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPreprocessorClass() <em>Preprocessor Class</em>}' attribute.
	 * @see #getPreprocessorClass()
	 */
	protected String preprocessorClass = PREPROCESSOR_CLASS_EDEFAULT;

	protected PreprocessorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getPreprocessorType();
	}

	public String getPreprocessorName() {
		return preprocessorName;
	}

	/**
	 * The old name is saved first so the notification can report it; no notification is built when
	 * eNotificationRequired() is false.
	 */
	public void setPreprocessorName(String newPreprocessorName) {
		String oldPreprocessorName = preprocessorName;
		preprocessorName = newPreprocessorName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPreprocessorName, preprocessorName));
	}

	public String getPreprocessorClass() {
		return preprocessorClass;
	}

	/**
	 * Uses feature ID 1 for the class name; the reflective methods rely on this same number.
	 */
	public void setPreprocessorClass(String newPreprocessorClass) {
		String oldPreprocessorClass = preprocessorClass;
		preprocessorClass = newPreprocessorClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPreprocessorClass, preprocessorClass));
	}

	/**
	 * Resolves the feature to its derived ID and returns the name for 0 or the class for 1; other
	 * features come from eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPreprocessorName();
			case 1:
				return getPreprocessorClass();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts the incoming object to String and goes through the setter, so listeners see reflective
	 * writes as well.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPreprocessorName((String)newValue);
				return;
			case 1:
				setPreprocessorClass((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting stores the null default through the setter, so listeners receive a SET from the
	 * old value to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPreprocessorName(PREPROCESSOR_NAME_EDEFAULT);
				return;
			case 1:
				setPreprocessorClass(PREPROCESSOR_CLASS_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With null defaults, a feature is set exactly when its field is non-null; after eUnset on ID
	 * 1, this returns false for the class.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return PREPROCESSOR_NAME_EDEFAULT == null ? preprocessorName != null : !PREPROCESSOR_NAME_EDEFAULT.equals(preprocessorName);
			case 1:
				return PREPROCESSOR_CLASS_EDEFAULT == null ? preprocessorClass != null : !PREPROCESSOR_CLASS_EDEFAULT.equals(preprocessorClass);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the base text; otherwise the result ends with " (preprocessorName: n,
	 * preprocessorClass: c)", and null fields print as null.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (preprocessorName: ");
		result.append(preprocessorName);
		result.append(", preprocessorClass: ");
		result.append(preprocessorClass);
		result.append(')');
		return result.toString();
	}

} //PreprocessorTypeImpl
