/*
 * Holds a preprocessor's name and class as two strings in an EMF object that notifies listeners of
 * each edit. The setters assign the field, then emit a SET notification with the old and new
 * values when notification is required. eGet, eSet, eUnset and eIsSet translate a feature into its
 * ID and call those same accessors, so reflective and typed updates notify identically. IDs not
 * handled here use EMF's dynamic handlers. Both values start null, and null counts as unset.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.PreprocessorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'PreprocessorType': preprocessorName, preprocessorClass.
 */
public class PreprocessorTypeImpl extends EObjectImpl implements PreprocessorType {
	/**
	 * As the default is null, eIsSet is true for preprocessorName only while it is non-null.
	 */
	protected static final String PREPROCESSOR_NAME_EDEFAULT = null;

	protected String preprocessorName = PREPROCESSOR_NAME_EDEFAULT;

	protected static final String PREPROCESSOR_CLASS_EDEFAULT = null;

	protected String preprocessorClass = PREPROCESSOR_CLASS_EDEFAULT;

	protected PreprocessorTypeImpl() {
		super();
	}

	/**
	 * Supplies this object's EClass from the package singleton; this is the metadata that feature
	 * lookups rely on.
	 */
	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getPreprocessorType();
	}

	public String getPreprocessorName() {
		return preprocessorName;
	}

	/**
	 * The previous name is saved first so listeners receive both values. Setting an equal value is
	 * not skipped and still notifies.
	 */
	public void setPreprocessorName(String newPreprocessorName) {
		String oldPreprocessorName = preprocessorName;
		preprocessorName = newPreprocessorName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810WebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_NAME, oldPreprocessorName, preprocessorName));
	}

	public String getPreprocessorClass() {
		return preprocessorClass;
	}

	public void setPreprocessorClass(String newPreprocessorClass) {
		String oldPreprocessorClass = preprocessorClass;
		preprocessorClass = newPreprocessorClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810WebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_CLASS, oldPreprocessorClass, preprocessorClass));
	}

	/**
	 * The resolve flag is only passed on to eDynamicGet; the two string features need no
	 * resolving.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810WebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_NAME:
				return getPreprocessorName();
			case Weblogic810WebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_CLASS:
				return getPreprocessorClass();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts to String, so a value of another type throws ClassCastException before the setter
	 * runs.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810WebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_NAME:
				setPreprocessorName((String) newValue);
				return;
			case Weblogic810WebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_CLASS:
				setPreprocessorClass((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Writes the null default through the setter, so unsetting is also reported to listeners.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810WebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_NAME:
				setPreprocessorName(PREPROCESSOR_NAME_EDEFAULT);
				return;
			case Weblogic810WebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_CLASS:
				setPreprocessorClass(PREPROCESSOR_CLASS_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810WebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_NAME:
				return PREPROCESSOR_NAME_EDEFAULT == null ? preprocessorName != null : !PREPROCESSOR_NAME_EDEFAULT.equals(preprocessorName);
			case Weblogic810WebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_CLASS:
				return PREPROCESSOR_CLASS_EDEFAULT == null ? preprocessorClass != null : !PREPROCESSOR_CLASS_EDEFAULT.equals(preprocessorClass);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * With preprocessorName "p" and the class unset, a non-proxy appends " (preprocessorName: p,
	 * preprocessorClass: null)".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (");
		result.append("preprocessorName: ");
		result.append(preprocessorName);
		result.append(", preprocessorClass: ");
		result.append(preprocessorClass);
		result.append(')');
		return result.toString();
	}
}
