package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.CharsetMappingType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * The object implementation model class for the '<em><b>Charset Mapping Type</b></em>' model object.
 * <p>
 * You can override this class and modify the generated code.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.CharsetMappingTypeImpl#getIanaCharsetName <em>Iana Charset Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.CharsetMappingTypeImpl#getJavaCharsetName <em>Java Charset Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class CharsetMappingTypeImpl extends EObjectImpl implements CharsetMappingType {
	/**
	 * The default value of the '{@link #getIanaCharsetName() <em>Iana Charset Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIanaCharsetName()
	 * @generated
	 * @ordered
	 */
	protected static final String IANA_CHARSET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIanaCharsetName() <em>Iana Charset Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIanaCharsetName()
	 * @generated
	 * @ordered
	 */
	protected String ianaCharsetName = IANA_CHARSET_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getJavaCharsetName() <em>Java Charset Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJavaCharsetName()
	 * @generated
	 * @ordered
	 */
	protected static final String JAVA_CHARSET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJavaCharsetName() <em>Java Charset Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJavaCharsetName()
	 * @generated
	 * @ordered
	 */
	protected String javaCharsetName = JAVA_CHARSET_NAME_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CharsetMappingTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getCharsetMappingType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getIanaCharsetName() {
		return ianaCharsetName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIanaCharsetName(String newIanaCharsetName) {
		String oldIanaCharsetName = ianaCharsetName;
		ianaCharsetName = newIanaCharsetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.CHARSET_MAPPING_TYPE__IANA_CHARSET_NAME, oldIanaCharsetName, ianaCharsetName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getJavaCharsetName() {
		return javaCharsetName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setJavaCharsetName(String newJavaCharsetName) {
		String oldJavaCharsetName = javaCharsetName;
		javaCharsetName = newJavaCharsetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.CHARSET_MAPPING_TYPE__JAVA_CHARSET_NAME, oldJavaCharsetName, javaCharsetName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.CHARSET_MAPPING_TYPE__IANA_CHARSET_NAME:
				return getIanaCharsetName();
			case WeblogicWebJarPackage.CHARSET_MAPPING_TYPE__JAVA_CHARSET_NAME:
				return getJavaCharsetName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.CHARSET_MAPPING_TYPE__IANA_CHARSET_NAME:
				setIanaCharsetName((String)newValue);
				return;
			case WeblogicWebJarPackage.CHARSET_MAPPING_TYPE__JAVA_CHARSET_NAME:
				setJavaCharsetName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.CHARSET_MAPPING_TYPE__IANA_CHARSET_NAME:
				setIanaCharsetName(IANA_CHARSET_NAME_EDEFAULT);
				return;
			case WeblogicWebJarPackage.CHARSET_MAPPING_TYPE__JAVA_CHARSET_NAME:
				setJavaCharsetName(JAVA_CHARSET_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.CHARSET_MAPPING_TYPE__IANA_CHARSET_NAME:
				return IANA_CHARSET_NAME_EDEFAULT == null ? ianaCharsetName != null : !IANA_CHARSET_NAME_EDEFAULT.equals(ianaCharsetName);
			case WeblogicWebJarPackage.CHARSET_MAPPING_TYPE__JAVA_CHARSET_NAME:
				return JAVA_CHARSET_NAME_EDEFAULT == null ? javaCharsetName != null : !JAVA_CHARSET_NAME_EDEFAULT.equals(javaCharsetName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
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
