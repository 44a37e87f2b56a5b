package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Persistence Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.PersistenceTypeImpl#getIsModifiedMethodName <em>Is Modified Method Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.PersistenceTypeImpl#getDelayUpdatesUntilEndOfTx <em>Delay Updates Until End Of Tx</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.PersistenceTypeImpl#getFindersLoadBean <em>Finders Load Bean</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.PersistenceTypeImpl#getPersistenceUse <em>Persistence Use</em>}</li>
 * </ul>
 * </p>
 *
 */
public class PersistenceTypeImpl extends EObjectImpl implements PersistenceType {
	/**
	 * The default value of the '{@link #getIsModifiedMethodName() <em>Is Modified Method Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIsModifiedMethodName()
	 * @generated
	 * @ordered
	 */
	protected static final String IS_MODIFIED_METHOD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIsModifiedMethodName() <em>Is Modified Method Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIsModifiedMethodName()
	 * @generated
	 * @ordered
	 */
	protected String isModifiedMethodName = IS_MODIFIED_METHOD_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDelayUpdatesUntilEndOfTx() <em>Delay Updates Until End Of Tx</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelayUpdatesUntilEndOfTx()
	 * @generated
	 * @ordered
	 */
	protected static final String DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDelayUpdatesUntilEndOfTx() <em>Delay Updates Until End Of Tx</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelayUpdatesUntilEndOfTx()
	 * @generated
	 * @ordered
	 */
	protected String delayUpdatesUntilEndOfTx = DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT;

	/**
	 * The default value of the '{@link #getFindersLoadBean() <em>Finders Load Bean</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFindersLoadBean()
	 * @generated
	 * @ordered
	 */
	protected static final String FINDERS_LOAD_BEAN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFindersLoadBean() <em>Finders Load Bean</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFindersLoadBean()
	 * @generated
	 * @ordered
	 */
	protected String findersLoadBean = FINDERS_LOAD_BEAN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPersistenceUse() <em>Persistence Use</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPersistenceUse()
	 * @generated
	 * @ordered
	 */
	protected PersistenceUseType persistenceUse = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected PersistenceTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getPersistenceType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getIsModifiedMethodName() {
		return isModifiedMethodName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIsModifiedMethodName(String newIsModifiedMethodName) {
		String oldIsModifiedMethodName = isModifiedMethodName;
		isModifiedMethodName = newIsModifiedMethodName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldIsModifiedMethodName, isModifiedMethodName));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDelayUpdatesUntilEndOfTx() {
		return delayUpdatesUntilEndOfTx;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDelayUpdatesUntilEndOfTx(String newDelayUpdatesUntilEndOfTx) {
		String oldDelayUpdatesUntilEndOfTx = delayUpdatesUntilEndOfTx;
		delayUpdatesUntilEndOfTx = newDelayUpdatesUntilEndOfTx;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDelayUpdatesUntilEndOfTx, delayUpdatesUntilEndOfTx));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFindersLoadBean() {
		return findersLoadBean;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFindersLoadBean(String newFindersLoadBean) {
		String oldFindersLoadBean = findersLoadBean;
		findersLoadBean = newFindersLoadBean;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFindersLoadBean, findersLoadBean));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PersistenceUseType getPersistenceUse() {
		return persistenceUse;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPersistenceUse(PersistenceUseType newPersistenceUse, NotificationChain msgs) {
		PersistenceUseType oldPersistenceUse = persistenceUse;
		persistenceUse = newPersistenceUse;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldPersistenceUse, newPersistenceUse);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPersistenceUse(PersistenceUseType newPersistenceUse) {
		if (newPersistenceUse != persistenceUse) {
			NotificationChain msgs = null;
			if (persistenceUse != null)
				msgs = ((InternalEObject)persistenceUse).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newPersistenceUse != null)
				msgs = ((InternalEObject)newPersistenceUse).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetPersistenceUse(newPersistenceUse, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newPersistenceUse, newPersistenceUse));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3:
					return basicSetPersistenceUse(null, msgs);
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
			case 0:
				return getIsModifiedMethodName();
			case 1:
				return getDelayUpdatesUntilEndOfTx();
			case 2:
				return getFindersLoadBean();
			case 3:
				return getPersistenceUse();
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
			case 0:
				setIsModifiedMethodName((String)newValue);
				return;
			case 1:
				setDelayUpdatesUntilEndOfTx((String)newValue);
				return;
			case 2:
				setFindersLoadBean((String)newValue);
				return;
			case 3:
				setPersistenceUse((PersistenceUseType)newValue);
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
			case 0:
				setIsModifiedMethodName(IS_MODIFIED_METHOD_NAME_EDEFAULT);
				return;
			case 1:
				setDelayUpdatesUntilEndOfTx(DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT);
				return;
			case 2:
				setFindersLoadBean(FINDERS_LOAD_BEAN_EDEFAULT);
				return;
			case 3:
				setPersistenceUse((PersistenceUseType)null);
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
			case 0:
				return IS_MODIFIED_METHOD_NAME_EDEFAULT == null ? isModifiedMethodName != null : !IS_MODIFIED_METHOD_NAME_EDEFAULT.equals(isModifiedMethodName);
			case 1:
				return DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT == null ? delayUpdatesUntilEndOfTx != null : !DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT.equals(delayUpdatesUntilEndOfTx);
			case 2:
				return FINDERS_LOAD_BEAN_EDEFAULT == null ? findersLoadBean != null : !FINDERS_LOAD_BEAN_EDEFAULT.equals(findersLoadBean);
			case 3:
				return persistenceUse != null;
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
		result.append(" (isModifiedMethodName: ");
		result.append(isModifiedMethodName);
		result.append(", delayUpdatesUntilEndOfTx: ");
		result.append(delayUpdatesUntilEndOfTx);
		result.append(", findersLoadBean: ");
		result.append(findersLoadBean);
		result.append(')');
		return result.toString();
	}

} //PersistenceTypeImpl
