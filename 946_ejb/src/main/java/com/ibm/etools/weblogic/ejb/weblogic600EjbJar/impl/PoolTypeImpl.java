package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Pool Type</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PoolTypeImpl#getMaxBeansInFreePool
 * <em>Max Beans In Free Pool</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PoolTypeImpl#getInitialBeansInFreePool
 * <em>Initial Beans In Free Pool</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class PoolTypeImpl extends EObjectImpl implements PoolType {
	/**
	 * The default value of the '{@link #getMaxBeansInFreePool() <em>Max Beans In Free Pool</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMaxBeansInFreePool()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_BEANS_IN_FREE_POOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxBeansInFreePool() <em>Max Beans In Free Pool</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMaxBeansInFreePool()
	 * @generated
	 * @ordered
	 */
	protected String maxBeansInFreePool = MAX_BEANS_IN_FREE_POOL_EDEFAULT;

	/**
	 * The default value of the '{@link #getInitialBeansInFreePool() <em>Initial Beans In Free
	 * Pool</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getInitialBeansInFreePool()
	 * @generated
	 * @ordered
	 */
	protected static final String INITIAL_BEANS_IN_FREE_POOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInitialBeansInFreePool() <em>Initial Beans In Free
	 * Pool</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getInitialBeansInFreePool()
	 * @generated
	 * @ordered
	 */
	protected String initialBeansInFreePool = INITIAL_BEANS_IN_FREE_POOL_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected PoolTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getPoolType();
	}

	/**
	 * Returns the value of the '<em><b>Max Beans In Free Pool</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Max Beans In Free Pool</em>' attribute.
	 * @see #setMaxBeansInFreePool(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage#getPoolType_MaxBeansInFreePool()
	 * @generated
	 */
	public String getMaxBeansInFreePool() {
		return maxBeansInFreePool;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PoolTypeImpl#getMaxBeansInFreePool <em>Max Beans In Free Pool</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newMaxBeansInFreePool
	 *            the new value of the '<em>Max Beans In Free Pool</em>' attribute.
	 * @see #getMaxBeansInFreePool()
	 * @generated
	 */
	public void setMaxBeansInFreePool(String newMaxBeansInFreePool) {
		String oldMaxBeansInFreePool = maxBeansInFreePool;
		maxBeansInFreePool = newMaxBeansInFreePool;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMaxBeansInFreePool,
					maxBeansInFreePool));
	}

	/**
	 * Returns the value of the '<em><b>Initial Beans In Free Pool</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Initial Beans In Free Pool</em>' attribute.
	 * @see #setInitialBeansInFreePool(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage#getPoolType_InitialBeansInFreePool()
	 * @generated
	 */
	public String getInitialBeansInFreePool() {
		return initialBeansInFreePool;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PoolTypeImpl#getInitialBeansInFreePool <em>Initial Beans In Free Pool</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newInitialBeansInFreePool
	 *            the new value of the '<em>Initial Beans In Free Pool</em>' attribute.
	 * @see #getInitialBeansInFreePool()
	 * @generated
	 */
	public void setInitialBeansInFreePool(String newInitialBeansInFreePool) {
		String oldInitialBeansInFreePool = initialBeansInFreePool;
		initialBeansInFreePool = newInitialBeansInFreePool;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldInitialBeansInFreePool,
					initialBeansInFreePool));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getMaxBeansInFreePool();
		case 1:
			return getInitialBeansInFreePool();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setMaxBeansInFreePool((String) newValue);
			return;
		case 1:
			setInitialBeansInFreePool((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setMaxBeansInFreePool(MAX_BEANS_IN_FREE_POOL_EDEFAULT);
			return;
		case 1:
			setInitialBeansInFreePool(INITIAL_BEANS_IN_FREE_POOL_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return MAX_BEANS_IN_FREE_POOL_EDEFAULT == null ? maxBeansInFreePool != null : !MAX_BEANS_IN_FREE_POOL_EDEFAULT
					.equals(maxBeansInFreePool);
		case 1:
			return INITIAL_BEANS_IN_FREE_POOL_EDEFAULT == null ? initialBeansInFreePool != null
					: !INITIAL_BEANS_IN_FREE_POOL_EDEFAULT.equals(initialBeansInFreePool);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (maxBeansInFreePool: ");
		result.append(maxBeansInFreePool);
		result.append(", initialBeansInFreePool: ");
		result.append(initialBeansInFreePool);
		result.append(')');
		return result.toString();
	}

} //PoolTypeImpl
