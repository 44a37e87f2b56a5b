package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Pool Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.PoolTypeImpl#getMaxBeansInFreePool <em>Max Beans In Free Pool</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.PoolTypeImpl#getInitialBeansInFreePool <em>Initial Beans In Free Pool</em>}</li>
 * </ul>
 * </p>
 */
public class PoolTypeImpl extends EObjectImpl implements PoolType {
	/**
	 * The default value of the '{@link #getMaxBeansInFreePool() <em>Max Beans In Free Pool</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMaxBeansInFreePool()
	 */
	protected static final String MAX_BEANS_IN_FREE_POOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxBeansInFreePool() <em>Max Beans In Free Pool</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMaxBeansInFreePool()
	 */
	protected String maxBeansInFreePool = MAX_BEANS_IN_FREE_POOL_EDEFAULT;

	/**
	 * The default value of the '{@link #getInitialBeansInFreePool() <em>Initial Beans In Free Pool</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInitialBeansInFreePool()
	 */
	protected static final String INITIAL_BEANS_IN_FREE_POOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInitialBeansInFreePool() <em>Initial Beans In Free Pool</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInitialBeansInFreePool()
	 */
	protected String initialBeansInFreePool = INITIAL_BEANS_IN_FREE_POOL_EDEFAULT;

	/**
	 * Instances are made through the package factory, so the constructor stays protected; both
	 * attributes start as null.
	 */
	protected PoolTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getPoolType();
	}

	public String getMaxBeansInFreePool() {
		return maxBeansInFreePool;
	}

	/**
	 * The field is assigned before any notification, so listeners see the new value already in
	 * place; a notification goes out even when the old and new values are equal.
	 */
	public void setMaxBeansInFreePool(String newMaxBeansInFreePool) {
		String oldMaxBeansInFreePool = maxBeansInFreePool;
		maxBeansInFreePool = newMaxBeansInFreePool;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					oldMaxBeansInFreePool,
					maxBeansInFreePool));
	}

	public String getInitialBeansInFreePool() {
		return initialBeansInFreePool;
	}

	public void setInitialBeansInFreePool(String newInitialBeansInFreePool) {
		String oldInitialBeansInFreePool = initialBeansInFreePool;
		initialBeansInFreePool = newInitialBeansInFreePool;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					1,
					oldInitialBeansInFreePool,
					initialBeansInFreePool));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getMaxBeansInFreePool();
			case 1 :
				return getInitialBeansInFreePool();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// A value that is not a String fails this cast with a ClassCastException, and null
				// passes through as an unset value.
				setMaxBeansInFreePool((String) newValue);
				return;
			case 1 :
				setInitialBeansInFreePool((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Unsetting writes the null default through the setter, so listeners are still
				// told of the change.
				setMaxBeansInFreePool(MAX_BEANS_IN_FREE_POOL_EDEFAULT);
				return;
			case 1 :
				setInitialBeansInFreePool(INITIAL_BEANS_IN_FREE_POOL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// With a null default, the attribute counts as set whenever it holds any non-null
				// string, the empty string included.
				return MAX_BEANS_IN_FREE_POOL_EDEFAULT == null
					? maxBeansInFreePool != null
					: !MAX_BEANS_IN_FREE_POOL_EDEFAULT.equals(maxBeansInFreePool);
			case 1 :
				return INITIAL_BEANS_IN_FREE_POOL_EDEFAULT == null
					? initialBeansInFreePool != null
					: !INITIAL_BEANS_IN_FREE_POOL_EDEFAULT.equals(initialBeansInFreePool);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy shows only the inherited form, because its own fields are not loaded yet.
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
