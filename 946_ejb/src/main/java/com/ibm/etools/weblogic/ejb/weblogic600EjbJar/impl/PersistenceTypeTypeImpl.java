package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceTypeType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Persistence Type Type</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeTypeImpl#getTypeIdentifier <em>Type Identifier</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeTypeImpl#getTypeVersion <em>Type Version</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeTypeImpl#getTypeStorage <em>Type Storage</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class PersistenceTypeTypeImpl extends EObjectImpl implements PersistenceTypeType {
	/**
	 * The default value of the '{@link #getTypeIdentifier() <em>Type Identifier</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTypeIdentifier()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_IDENTIFIER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeIdentifier() <em>Type Identifier</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTypeIdentifier()
	 * @generated
	 * @ordered
	 */
	protected String typeIdentifier = TYPE_IDENTIFIER_EDEFAULT;

	/**
	 * The default value of the '{@link #getTypeVersion() <em>Type Version</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTypeVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeVersion() <em>Type Version</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTypeVersion()
	 * @generated
	 * @ordered
	 */
	protected String typeVersion = TYPE_VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getTypeStorage() <em>Type Storage</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTypeStorage()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_STORAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeStorage() <em>Type Storage</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTypeStorage()
	 * @generated
	 * @ordered
	 */
	protected String typeStorage = TYPE_STORAGE_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected PersistenceTypeTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getPersistenceTypeType();
	}

	/**
	 * Returns the value of the '<em><b>Type Identifier</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Type Identifier</em>' attribute.
	 * @see #setTypeIdentifier(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage#getPersistenceTypeType_TypeIdentifier()
	 * @generated
	 */
	public String getTypeIdentifier() {
		return typeIdentifier;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeTypeImpl#getTypeIdentifier <em>Type Identifier</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newTypeIdentifier the new value of the '<em>Type Identifier</em>' attribute.
	 * @see #getTypeIdentifier()
	 * @generated
	 */
	public void setTypeIdentifier(String newTypeIdentifier) {
		String oldTypeIdentifier = typeIdentifier;
		typeIdentifier = newTypeIdentifier;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTypeIdentifier, typeIdentifier));
	}

	/**
	 * Returns the value of the '<em><b>Type Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Type Version</em>' attribute.
	 * @see #setTypeVersion(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage#getPersistenceTypeType_TypeVersion()
	 * @generated
	 */
	public String getTypeVersion() {
		return typeVersion;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeTypeImpl#getTypeVersion <em>Type Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newTypeVersion the new value of the '<em>Type Version</em>' attribute.
	 * @see #getTypeVersion()
	 * @generated
	 */
	public void setTypeVersion(String newTypeVersion) {
		String oldTypeVersion = typeVersion;
		typeVersion = newTypeVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTypeVersion, typeVersion));
	}

	/**
	 * Returns the value of the '<em><b>Type Storage</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Type Storage</em>' attribute.
	 * @see #setTypeStorage(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage#getPersistenceTypeType_TypeStorage()
	 * @generated
	 */
	public String getTypeStorage() {
		return typeStorage;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeTypeImpl#getTypeStorage <em>Type Storage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param newTypeStorage the new value of the '<em>Type Storage</em>' attribute.
	 * @see #getTypeStorage()
	 * @generated
	 */
	public void setTypeStorage(String newTypeStorage) {
		String oldTypeStorage = typeStorage;
		typeStorage = newTypeStorage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTypeStorage, typeStorage));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getTypeIdentifier();
			case 1 :
				return getTypeVersion();
			case 2 :
				return getTypeStorage();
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
			case 0 :
				setTypeIdentifier((String)newValue);
				return;
			case 1 :
				setTypeVersion((String)newValue);
				return;
			case 2 :
				setTypeStorage((String)newValue);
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
			case 0 :
				setTypeIdentifier(TYPE_IDENTIFIER_EDEFAULT);
				return;
			case 1 :
				setTypeVersion(TYPE_VERSION_EDEFAULT);
				return;
			case 2 :
				setTypeStorage(TYPE_STORAGE_EDEFAULT);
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
			case 0 :
				return TYPE_IDENTIFIER_EDEFAULT == null ? typeIdentifier != null : !TYPE_IDENTIFIER_EDEFAULT.equals(typeIdentifier);
			case 1 :
				return TYPE_VERSION_EDEFAULT == null ? typeVersion != null : !TYPE_VERSION_EDEFAULT.equals(typeVersion);
			case 2 :
				return TYPE_STORAGE_EDEFAULT == null ? typeStorage != null : !TYPE_STORAGE_EDEFAULT.equals(typeStorage);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (typeIdentifier: ");
		result.append(typeIdentifier);
		result.append(", typeVersion: ");
		result.append(typeVersion);
		result.append(", typeStorage: ");
		result.append(typeStorage);
		result.append(')');
		return result.toString();
	}

} //PersistenceTypeTypeImpl
