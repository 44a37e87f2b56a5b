package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.EjbType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Ejb Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.EjbTypeImpl#getEntityCache <em>Entity Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.EjbTypeImpl#getStartMdbsWithApplication <em>Start Mdbs With Application</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class EjbTypeImpl extends EObjectImpl implements EjbType {
	/**
	 * The cached value of the '{@link #getEntityCache() <em>Entity Cache</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntityCache()
	 * @generated
	 * @ordered
	 */
	protected EList entityCache = null;

	/**
	 * The default value of the '{@link #getStartMdbsWithApplication() <em>Start Mdbs With Application</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartMdbsWithApplication()
	 * @generated
	 * @ordered
	 */
	protected static final String START_MDBS_WITH_APPLICATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStartMdbsWithApplication() <em>Start Mdbs With Application</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartMdbsWithApplication()
	 * @generated
	 * @ordered
	 */
	protected String startMdbsWithApplication = START_MDBS_WITH_APPLICATION_EDEFAULT;

	/**
	 * Cached element class of the '{@link #getEntityCache() <em>Entity Cache</em>}' list.
	 * @see #getEntityCache()
	 */
	static Class entityCacheClass;

	protected EjbTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getEjbType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getEntityCache() {
		if (entityCache == null) {
			Class theClass = entityCacheClass;
			if (theClass == null) {
				try {
					theClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication20.EntityCacheType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				entityCacheClass = theClass;
			}
			entityCache = new EObjectContainmentEList(theClass, this, WeblogicApplication20Package.EJB_TYPE__ENTITY_CACHE);
		}
		return entityCache;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getStartMdbsWithApplication() {
		return startMdbsWithApplication;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStartMdbsWithApplication(String newStartMdbsWithApplication) {
		String oldStartMdbsWithApplication = startMdbsWithApplication;
		startMdbsWithApplication = newStartMdbsWithApplication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication20Package.EJB_TYPE__START_MDBS_WITH_APPLICATION, oldStartMdbsWithApplication, startMdbsWithApplication));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WeblogicApplication20Package.EJB_TYPE__ENTITY_CACHE:
					return ((InternalEList)getEntityCache()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicApplication20Package.EJB_TYPE__ENTITY_CACHE:
				return getEntityCache();
			case WeblogicApplication20Package.EJB_TYPE__START_MDBS_WITH_APPLICATION:
				return getStartMdbsWithApplication();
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
			case WeblogicApplication20Package.EJB_TYPE__ENTITY_CACHE:
				getEntityCache().clear();
				getEntityCache().addAll((Collection)newValue);
				return;
			case WeblogicApplication20Package.EJB_TYPE__START_MDBS_WITH_APPLICATION:
				setStartMdbsWithApplication((String)newValue);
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
			case WeblogicApplication20Package.EJB_TYPE__ENTITY_CACHE:
				getEntityCache().clear();
				return;
			case WeblogicApplication20Package.EJB_TYPE__START_MDBS_WITH_APPLICATION:
				setStartMdbsWithApplication(START_MDBS_WITH_APPLICATION_EDEFAULT);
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
			case WeblogicApplication20Package.EJB_TYPE__ENTITY_CACHE:
				return entityCache != null && !entityCache.isEmpty();
			case WeblogicApplication20Package.EJB_TYPE__START_MDBS_WITH_APPLICATION:
				return START_MDBS_WITH_APPLICATION_EDEFAULT == null ? startMdbsWithApplication != null : !START_MDBS_WITH_APPLICATION_EDEFAULT.equals(startMdbsWithApplication);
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
		result.append(" (startMdbsWithApplication: ");
		result.append(startMdbsWithApplication);
		result.append(')');
		return result.toString();
	}

} //EjbTypeImpl
