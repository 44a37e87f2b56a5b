package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.LifecycleType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Lifecycle Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.LifecycleTypeImpl#getPassivationStrategy <em>Passivation Strategy</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class LifecycleTypeImpl extends EObjectImpl implements LifecycleType {
	/**	 * The default value of the '{@link #getPassivationStrategy() <em>Passivation Strategy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPassivationStrategy()
	 * @generated
	 * @ordered
	 */
	protected static final String PASSIVATION_STRATEGY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassivationStrategy() <em>Passivation Strategy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPassivationStrategy()
	 * @generated
	 * @ordered
	 */
	protected String passivationStrategy = PASSIVATION_STRATEGY_EDEFAULT;

	protected LifecycleTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getLifecycleType();
	}

	public String getPassivationStrategy() {
		return passivationStrategy;
	}

	public void setPassivationStrategy(String newPassivationStrategy) {
		String oldPassivationStrategy = passivationStrategy;
		passivationStrategy = newPassivationStrategy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPassivationStrategy, passivationStrategy));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPassivationStrategy();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPassivationStrategy((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPassivationStrategy(PASSIVATION_STRATEGY_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return PASSIVATION_STRATEGY_EDEFAULT == null ? passivationStrategy != null : !PASSIVATION_STRATEGY_EDEFAULT.equals(passivationStrategy);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (passivationStrategy: ");
		result.append(passivationStrategy);
		result.append(')');
		return result.toString();
	}

} //LifecycleTypeImpl
