package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.InputCharsetType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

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
*   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.InputCharsetTypeImpl#getResourcePath <em>Resource Path</em>}</li>
*   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.InputCharsetTypeImpl#getJavaCharsetName <em>Java Charset Name</em>}</li>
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

	/**
	 * Protected, so instances come from within this package or from subclasses, not from outside
	 * callers.
	 */
	protected InputCharsetTypeImpl() {
		super();
	}

	/**
	 * Supplies the EClass whose feature order fixes IDs 0 for resource path and 1 for Java charset
	 * name.
	 */
	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getInputCharsetType();
	}

	public String getResourcePath() {
		return resourcePath;
	}

	/**
	 * Notifies under feature ID 0, matching case 0 in eGet, eSet, eUnset and eIsSet. Changing one
	 * side alone breaks reflective access.
	 */
	public void setResourcePath(String newResourcePath) {
		String oldResourcePath = resourcePath;
		resourcePath = newResourcePath;
		// The notification is created only when adapters are attached and delivery is enabled.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldResourcePath, resourcePath));
	}

	public String getJavaCharsetName() {
		return javaCharsetName;
	}

	/**
	 * Notifies under feature ID 1. A notification is sent even when the charset name does not
	 * change.
	 */
	public void setJavaCharsetName(String newJavaCharsetName) {
		String oldJavaCharsetName = javaCharsetName;
		javaCharsetName = newJavaCharsetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldJavaCharsetName, javaCharsetName));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getResourcePath();
			case 1 :
				return getJavaCharsetName();
		}
		// IDs other than 0 and 1 are handled by dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value that is not a String fails the cast with a ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setResourcePath((String)newValue);
				return;
			case 1 :
				setJavaCharsetName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Unsetting is the same as setting null through the setter, so listeners get a SET
				// notification.
				setResourcePath(RESOURCE_PATH_EDEFAULT);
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
				// The default is null, so a non-null path counts as set and null counts as unset.
				return RESOURCE_PATH_EDEFAULT == null ? resourcePath != null : !RESOURCE_PATH_EDEFAULT.equals(resourcePath);
			case 1 :
				return JAVA_CHARSET_NAME_EDEFAULT == null ? javaCharsetName != null : !JAVA_CHARSET_NAME_EDEFAULT.equals(javaCharsetName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Unresolved proxies print only the inherited text.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (resourcePath: ");
		result.append(resourcePath);
		result.append(", javaCharsetName: ");
		result.append(javaCharsetName);
		result.append(')');
		return result.toString();
	}

} //InputCharsetTypeImpl
