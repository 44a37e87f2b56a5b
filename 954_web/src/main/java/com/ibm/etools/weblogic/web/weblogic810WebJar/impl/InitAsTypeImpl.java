package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.InitAsType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
* An implementation of the model object '<em><b>Init As Type</b></em>'.
* <p>
* The following features are implemented:
* <ul>
*   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.InitAsTypeImpl#getServletName <em>Servlet Name</em>}</li>
*   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.InitAsTypeImpl#getPrincipalName <em>Principal Name</em>}</li>
* </ul>
* </p>
*/
public class InitAsTypeImpl extends EObjectImpl implements InitAsType {
	/**
	* The default value of the '{@link #getServletName() <em>Servlet Name</em>}' attribute.
	* @see #getServletName()
	*/
	protected static final String SERVLET_NAME_EDEFAULT = null;
	/**
	* The cached value of the '{@link #getServletName() <em>Servlet Name</em>}' attribute.
	* @see #getServletName()
	*/
	protected String servletName = SERVLET_NAME_EDEFAULT;

	/**
	* The default value of the '{@link #getPrincipalName() <em>Principal Name</em>}' attribute.
	* @see #getPrincipalName()
	*/
	protected static final String PRINCIPAL_NAME_EDEFAULT = null;
	/**
	* The cached value of the '{@link #getPrincipalName() <em>Principal Name</em>}' attribute.
	* @see #getPrincipalName()
	*/
	protected String principalName = PRINCIPAL_NAME_EDEFAULT;

	/**
	 * Protected, so instances come from within this package or from subclasses, not from outside
	 * callers.
	 */
	protected InitAsTypeImpl() {
		super();
	}

	/**
	 * Supplies the EClass whose feature order fixes IDs 0 for servlet name and 1 for principal
	 * name.
	 */
	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getInitAsType();
	}

	public String getServletName() {
		return servletName;
	}

	/**
	 * Notifies under feature ID 0, which must match case 0 in the reflective methods. The old and
	 * new values are sent even when they are equal.
	 */
	public void setServletName(String newServletName) {
		String oldServletName = servletName;
		servletName = newServletName;
		// Skips building the notification when no adapter is listening or delivery is off.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldServletName, servletName));
	}

	public String getPrincipalName() {
		return principalName;
	}

	public void setPrincipalName(String newPrincipalName) {
		String oldPrincipalName = principalName;
		principalName = newPrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPrincipalName, principalName));
	}

	/**
	 * Only IDs 0 and 1 are stored in fields here. Any other ID is delegated to dynamic storage.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getServletName();
			case 1 :
				return getPrincipalName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value that is not a String fails the cast with a ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setServletName((String)newValue);
				return;
			case 1 :
				setPrincipalName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Resets through the setter, so a SET notification back to null is sent.
				setServletName(SERVLET_NAME_EDEFAULT);
				return;
			case 1 :
				setPrincipalName(PRINCIPAL_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// With a null default, set means non-null. An explicit null reads as unset.
				return SERVLET_NAME_EDEFAULT == null ? servletName != null : !SERVLET_NAME_EDEFAULT.equals(servletName);
			case 1 :
				return PRINCIPAL_NAME_EDEFAULT == null ? principalName != null : !PRINCIPAL_NAME_EDEFAULT.equals(principalName);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy has not been resolved, so only the inherited text is printed.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (servletName: ");
		result.append(servletName);
		result.append(", principalName: ");
		result.append(principalName);
		result.append(')');
		return result.toString();
	}

} //InitAsTypeImpl
