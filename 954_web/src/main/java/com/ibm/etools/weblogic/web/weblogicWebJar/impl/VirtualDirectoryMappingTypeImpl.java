package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.VirtualDirectoryMappingType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Virtual Directory Mapping Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.VirtualDirectoryMappingTypeImpl#getLocalPath <em>Local Path</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.VirtualDirectoryMappingTypeImpl#getUrlPattern <em>Url Pattern</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class VirtualDirectoryMappingTypeImpl extends EObjectImpl implements VirtualDirectoryMappingType {
	/**
	 * The default value of the '{@link #getLocalPath() <em>Local Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocalPath()
	 * @generated
	 * @ordered
	 */
	protected static final String LOCAL_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocalPath() <em>Local Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocalPath()
	 * @generated
	 * @ordered
	 */
	protected String localPath = LOCAL_PATH_EDEFAULT;

	/**
	 * The cached value of the '{@link #getUrlPattern() <em>Url Pattern</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUrlPattern()
	 * @generated
	 * @ordered
	 */
	protected EList urlPattern = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected VirtualDirectoryMappingTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getVirtualDirectoryMappingType();
	}

	/**
	 * Returns the value of the '<em><b>Local Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Local Path</b></em>' attribute.
	 * @see #setLocalPath(String)
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage#getVirtualDirectoryMappingType_LocalPath()
	 * @model
	 * @generated
	 */
	public String getLocalPath() {
		return localPath;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.VirtualDirectoryMappingTypeImpl#getLocalPath <em>Local Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newLocalPath the new value of the '<em>Local Path</em>' attribute.
	 * @see #getLocalPath()
	 * @generated
	 */
	public void setLocalPath(String newLocalPath) {
		String oldLocalPath = localPath;
		localPath = newLocalPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicWebJarPackage.VIRTUAL_DIRECTORY_MAPPING_TYPE__LOCAL_PATH, oldLocalPath, localPath));
	}

	/**
	 * Returns the value of the '<em><b>Url Pattern</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em><b>Url Pattern</b></em>' attribute list.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage#getVirtualDirectoryMappingType_UrlPattern()
	 * @model unique="false"
	 * @generated
	 */
	public EList getUrlPattern() {
		if (urlPattern == null) {
			urlPattern = new EDataTypeEList(String.class, this, WeblogicWebJarPackage.VIRTUAL_DIRECTORY_MAPPING_TYPE__URL_PATTERN);
		}
		return urlPattern;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.VIRTUAL_DIRECTORY_MAPPING_TYPE__LOCAL_PATH :
				return getLocalPath();
			case WeblogicWebJarPackage.VIRTUAL_DIRECTORY_MAPPING_TYPE__URL_PATTERN :
				return getUrlPattern();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.VIRTUAL_DIRECTORY_MAPPING_TYPE__LOCAL_PATH :
				setLocalPath((String)newValue);
				return;
			case WeblogicWebJarPackage.VIRTUAL_DIRECTORY_MAPPING_TYPE__URL_PATTERN :
				getUrlPattern().clear();
				getUrlPattern().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.VIRTUAL_DIRECTORY_MAPPING_TYPE__LOCAL_PATH :
				setLocalPath(LOCAL_PATH_EDEFAULT);
				return;
			case WeblogicWebJarPackage.VIRTUAL_DIRECTORY_MAPPING_TYPE__URL_PATTERN :
				getUrlPattern().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.VIRTUAL_DIRECTORY_MAPPING_TYPE__LOCAL_PATH :
				return LOCAL_PATH_EDEFAULT == null ? localPath != null : !LOCAL_PATH_EDEFAULT.equals(localPath);
			case WeblogicWebJarPackage.VIRTUAL_DIRECTORY_MAPPING_TYPE__URL_PATTERN :
				return urlPattern != null && !urlPattern.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (localPath: ");
		result.append(localPath);
		result.append(", urlPattern: ");
		result.append(urlPattern);
		result.append(')');
		return result.toString();
	}

} //VirtualDirectoryMappingTypeImpl
