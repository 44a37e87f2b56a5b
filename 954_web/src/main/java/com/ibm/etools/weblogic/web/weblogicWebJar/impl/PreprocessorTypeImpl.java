/*
 * Describes a preprocessor by a name and a class name, both stored as strings in an EMF model
 * object. The setters write the field and then, when observed, emit a SET notification with the
 * previous and new values. The reflective eGet, eSet, eUnset and eIsSet dispatch on the feature ID
 * and share those accessors, so listeners see one consistent stream of events whichever path makes
 * a change. IDs this class does not declare go to the dynamic handlers. Because the defaults are
 * null, null means absent for both attributes.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Preprocessor Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.PreprocessorTypeImpl#getPreprocessorName <em>Preprocessor Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.PreprocessorTypeImpl#getPreprocessorClass <em>Preprocessor Class</em>}</li>
 * </ul>
 * </p>
 */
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

	/**
	 * The metaclass returned here is what reflective calls use to turn a feature into this class's
	 * numeric IDs.
	 */
	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getPreprocessorType();
	}

	public String getPreprocessorName() {
		return preprocessorName;
	}

	/**
	 * There is no equality guard, so repeating the current name still notifies. The old value is
	 * read first because the assignment overwrites it.
	 */
	public void setPreprocessorName(String newPreprocessorName) {
		String oldPreprocessorName = preprocessorName;
		preprocessorName = newPreprocessorName;
		// Skips the event when no listener is attached or delivery is switched off.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_NAME, oldPreprocessorName, preprocessorName));
	}

	public String getPreprocessorClass() {
		return preprocessorClass;
	}

	/**
	 * The class attribute follows the same capture, assign and notify order as the name.
	 */
	public void setPreprocessorClass(String newPreprocessorClass) {
		String oldPreprocessorClass = preprocessorClass;
		preprocessorClass = newPreprocessorClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_CLASS, oldPreprocessorClass, preprocessorClass));
	}

	/**
	 * Returns the stored string directly. The resolve flag is only passed along when the feature
	 * belongs to the dynamic handlers.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_NAME:
				return getPreprocessorName();
			case WeblogicWebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_CLASS:
				return getPreprocessorClass();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue must be a String or null, since the cast throws ClassCastException for anything
	 * else. The setter then notifies as usual.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_NAME:
				setPreprocessorName((String)newValue);
				return;
			case WeblogicWebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_CLASS:
				setPreprocessorClass((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Writes the null default through the matching setter, so listeners get a SET to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_NAME:
				setPreprocessorName(PREPROCESSOR_NAME_EDEFAULT);
				return;
			case WeblogicWebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_CLASS:
				setPreprocessorClass(PREPROCESSOR_CLASS_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * This is a non-null test because the defaults are null. Setting the class to "a.B" makes it
	 * true, and eUnset or setting null makes it false; an empty string still counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_NAME:
				return PREPROCESSOR_NAME_EDEFAULT == null ? preprocessorName != null : !PREPROCESSOR_NAME_EDEFAULT.equals(preprocessorName);
			case WeblogicWebJarPackage.PREPROCESSOR_TYPE__PREPROCESSOR_CLASS:
				return PREPROCESSOR_CLASS_EDEFAULT == null ? preprocessorClass != null : !PREPROCESSOR_CLASS_EDEFAULT.equals(preprocessorClass);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * An unresolved proxy prints only the inherited form. Otherwise the output is "
	 * (preprocessorName: n, preprocessorClass: a.B)", with null shown for an absent value.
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
