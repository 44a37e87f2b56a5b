package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.StartupType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Startup Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.StartupTypeImpl#getStartupClass <em>Startup Class</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.StartupTypeImpl#getStartupUri <em>Startup Uri</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class StartupTypeImpl extends EObjectImpl implements StartupType {
	/**
	 * The default value of the '{@link #getStartupClass() <em>Startup Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartupClass()
	 * @generated
	 * @ordered
	 */
	protected static final String STARTUP_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStartupClass() <em>Startup Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartupClass()
	 * @generated
	 * @ordered
	 */
	protected String startupClass = STARTUP_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getStartupUri() <em>Startup Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartupUri()
	 * @generated
	 * @ordered
	 */
	protected static final String STARTUP_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStartupUri() <em>Startup Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartupUri()
	 * @generated
	 * @ordered
	 */
	protected String startupUri = STARTUP_URI_EDEFAULT;

	protected StartupTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getStartupType();
	}

	public String getStartupClass() {
		return startupClass;
	}

	public void setStartupClass(String newStartupClass) {
		String oldStartupClass = startupClass;
		startupClass = newStartupClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldStartupClass, startupClass));
	}

	public String getStartupUri() {
		return startupUri;
	}

	public void setStartupUri(String newStartupUri) {
		String oldStartupUri = startupUri;
		startupUri = newStartupUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldStartupUri, startupUri));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getStartupClass();
			case 1:
				return getStartupUri();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setStartupClass((String)newValue);
				return;
			case 1:
				setStartupUri((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setStartupClass(STARTUP_CLASS_EDEFAULT);
				return;
			case 1:
				setStartupUri(STARTUP_URI_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return STARTUP_CLASS_EDEFAULT == null ? startupClass != null : !STARTUP_CLASS_EDEFAULT.equals(startupClass);
			case 1:
				return STARTUP_URI_EDEFAULT == null ? startupUri != null : !STARTUP_URI_EDEFAULT.equals(startupUri);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (startupClass: ");
		result.append(startupClass);
		result.append(", startupUri: ");
		result.append(startupUri);
		result.append(')');
		return result.toString();
	}

} //StartupTypeImpl
