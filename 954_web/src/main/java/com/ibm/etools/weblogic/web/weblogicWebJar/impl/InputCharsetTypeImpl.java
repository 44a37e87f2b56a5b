/*
 * Holds two optional strings, a resource path and a Java charset name, as an EMF model object
 * whose metaclass comes from the package singleton. The typed setters store a value and then, if
 * anyone is listening, send a SET notification that carries the old and new values. The reflective
 * eGet, eSet, eUnset and eIsSet match the feature's ID against this class's two IDs and route
 * through the typed accessors, so a change made either way notifies alike. Unmatched IDs fall
 * through to the dynamic handlers. Both defaults are null, so an attribute counts as set only
 * while it holds a non-null string.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.InputCharsetType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Input Charset Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.InputCharsetTypeImpl#getResourcePath <em>Resource Path</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.InputCharsetTypeImpl#getJavaCharsetName <em>Java Charset Name</em>}</li>
 * </ul>
 * </p>
 */
public class InputCharsetTypeImpl extends EObjectImpl implements InputCharsetType {
	/**
	 * The default value of the '{@link #getResourcePath() <em>Resource Path</em>}' attribute.
	 * @see #getResourcePath()
	 */
	protected static final String RESOURCE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResourcePath() <em>Resource Path</em>}' attribute.
	 * @see #getResourcePath()
	 */
	protected String resourcePath = RESOURCE_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getJavaCharsetName() <em>Java Charset Name</em>}' attribute.
	 * @see #getJavaCharsetName()
	 */
	protected static final String JAVA_CHARSET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJavaCharsetName() <em>Java Charset Name</em>}' attribute.
	 * @see #getJavaCharsetName()
	 */
	protected String javaCharsetName = JAVA_CHARSET_NAME_EDEFAULT;

	protected InputCharsetTypeImpl() {
		super();
	}

	/**
	 * Reflective calls use this metaclass when eDerivedStructuralFeatureID turns a feature into
	 * one of the IDs used in the switches below.
	 */
	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getInputCharsetType();
	}

	public String getResourcePath() {
		return resourcePath;
	}

	/**
	 * The old value is captured before the assignment so the event can report it; there is no
	 * equality check, so setting the same path again still notifies.
	 */
	public void setResourcePath(String newResourcePath) {
		String oldResourcePath = resourcePath;
		resourcePath = newResourcePath;
		// False when no adapters are attached or delivery is turned off, in which case no
		// notification object is built.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.INPUT_CHARSET_TYPE__RESOURCE_PATH, oldResourcePath, resourcePath));
	}

	public String getJavaCharsetName() {
		return javaCharsetName;
	}

	public void setJavaCharsetName(String newJavaCharsetName) {
		String oldJavaCharsetName = javaCharsetName;
		javaCharsetName = newJavaCharsetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.INPUT_CHARSET_TYPE__JAVA_CHARSET_NAME, oldJavaCharsetName, javaCharsetName));
	}

	/**
	 * The resolve flag only matters on the dynamic path; both attributes here are plain strings
	 * returned as stored.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.INPUT_CHARSET_TYPE__RESOURCE_PATH:
				return getResourcePath();
			case WeblogicWebJarPackage.INPUT_CHARSET_TYPE__JAVA_CHARSET_NAME:
				return getJavaCharsetName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue is cast to String, so passing any other type for these two features throws
	 * ClassCastException. Going through the setters keeps the SET notifications.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.INPUT_CHARSET_TYPE__RESOURCE_PATH:
				setResourcePath((String)newValue);
				return;
			case WeblogicWebJarPackage.INPUT_CHARSET_TYPE__JAVA_CHARSET_NAME:
				setJavaCharsetName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting writes the null default through the setter, so listeners see a SET from the old
	 * value to null, and eIsSet then returns false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.INPUT_CHARSET_TYPE__RESOURCE_PATH:
				setResourcePath(RESOURCE_PATH_EDEFAULT);
				return;
			case WeblogicWebJarPackage.INPUT_CHARSET_TYPE__JAVA_CHARSET_NAME:
				setJavaCharsetName(JAVA_CHARSET_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With a null default this reduces to a non-null test. After setResourcePath("a") it is true,
	 * and after setResourcePath(null) or eUnset it is false; the equals branch would only apply to
	 * a non-null default.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.INPUT_CHARSET_TYPE__RESOURCE_PATH:
				return RESOURCE_PATH_EDEFAULT == null ? resourcePath != null : !RESOURCE_PATH_EDEFAULT.equals(resourcePath);
			case WeblogicWebJarPackage.INPUT_CHARSET_TYPE__JAVA_CHARSET_NAME:
				return JAVA_CHARSET_NAME_EDEFAULT == null ? javaCharsetName != null : !JAVA_CHARSET_NAME_EDEFAULT.equals(javaCharsetName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy shows only the inherited text. Otherwise both fields are appended, for example "
	 * (resourcePath: /a.jsp, javaCharsetName: UTF-8)", with an unset field printed as null.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (resourcePath: ");
		result.append(resourcePath);
		result.append(", javaCharsetName: ");
		result.append(javaCharsetName);
		result.append(')');
		return result.toString();
	}

} //InputCharsetTypeImpl
