/*
 * Keeps a resource path together with a Java charset name as two nullable string attributes of an
 * EMF object. Setters update the fields and, when adapters are attached, send SET notifications
 * tagged with feature IDs 0 and 1. The reflective accessors dispatch on those same IDs and reuse
 * the typed methods, so generic model code and direct callers see one state. Any feature outside
 * this class is passed to the inherited dynamic-feature methods.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.InputCharsetType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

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

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getInputCharsetType();
	}

	public String getResourcePath() {
		return resourcePath;
	}

	/**
	 * Notification happens only after the field is written, so listeners reading the object
	 * already see the new path; the old value travels in the notification.
	 */
	public void setResourcePath(String newResourcePath) {
		String oldResourcePath = resourcePath;
		resourcePath = newResourcePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldResourcePath, resourcePath));
	}

	public String getJavaCharsetName() {
		return javaCharsetName;
	}

	/**
	 * Uses feature ID 1; changing this number without changing the switch cases would make
	 * notifications and reflective access disagree.
	 */
	public void setJavaCharsetName(String newJavaCharsetName) {
		String oldJavaCharsetName = javaCharsetName;
		javaCharsetName = newJavaCharsetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldJavaCharsetName, javaCharsetName));
	}

	/**
	 * Dispatches on the derived feature ID; for example, the charset attribute maps to 1 and
	 * yields getJavaCharsetName(), while foreign features reach eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getResourcePath();
			case 1:
				return getJavaCharsetName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts the value to String and delegates to the setter, so a reflective set produces the same
	 * notification as a direct call.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setResourcePath((String)newValue);
				return;
			case 1:
				setJavaCharsetName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting means writing the null default back through the setter, which also emits a SET
	 * notification from the old value to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setResourcePath(RESOURCE_PATH_EDEFAULT);
				return;
			case 1:
				setJavaCharsetName(JAVA_CHARSET_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because both defaults are null, the equals branch is never taken and the check reduces to a
	 * non-null test on the field.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return RESOURCE_PATH_EDEFAULT == null ? resourcePath != null : !RESOURCE_PATH_EDEFAULT.equals(resourcePath);
			case 1:
				return JAVA_CHARSET_NAME_EDEFAULT == null ? javaCharsetName != null : !JAVA_CHARSET_NAME_EDEFAULT.equals(javaCharsetName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies skip the field dump, presumably because their state is not loaded; other instances
	 * append both values, printing null for unset ones.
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
