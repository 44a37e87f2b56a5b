package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Persistence Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeImpl#getIsModifiedMethodName
 * <em>Is Modified Method Name</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeImpl#getDelayUpdatesUntilEndOfTx
 * <em>Delay Updates Until End Of Tx</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeImpl#getFindersLoadBean
 * <em>Finders Load Bean</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeImpl#getPersistenceType
 * <em>Persistence Type</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeImpl#getDbIsShared <em>Db Is Shared</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeImpl#getPersistenceUse
 * <em>Persistence Use</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class PersistenceTypeImpl extends EObjectImpl implements PersistenceType {
	/**
	 * The default value of the '{@link #getIsModifiedMethodName() <em>Is Modified Method Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getIsModifiedMethodName()
	 * @generated
	 * @ordered
	 */
	protected static final String IS_MODIFIED_METHOD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIsModifiedMethodName() <em>Is Modified Method Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getIsModifiedMethodName()
	 * @generated
	 * @ordered
	 */
	protected String isModifiedMethodName = IS_MODIFIED_METHOD_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDelayUpdatesUntilEndOfTx() <em>Delay Updates Until End Of
	 * Tx</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDelayUpdatesUntilEndOfTx()
	 * @generated
	 * @ordered
	 */
	protected static final String DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDelayUpdatesUntilEndOfTx() <em>Delay Updates Until End Of
	 * Tx</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDelayUpdatesUntilEndOfTx()
	 * @generated
	 * @ordered
	 */
	protected String delayUpdatesUntilEndOfTx = DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT;

	/**
	 * The default value of the '{@link #getFindersLoadBean() <em>Finders Load Bean</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getFindersLoadBean()
	 * @generated
	 * @ordered
	 */
	protected static final String FINDERS_LOAD_BEAN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFindersLoadBean() <em>Finders Load Bean</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getFindersLoadBean()
	 * @generated
	 * @ordered
	 */
	protected String findersLoadBean = FINDERS_LOAD_BEAN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPersistenceType() <em>Persistence Type</em>}' containment
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPersistenceType()
	 * @generated
	 * @ordered
	 */
	protected EList persistenceType = null;

	/**
	 * The default value of the '{@link #getDbIsShared() <em>Db Is Shared</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDbIsShared()
	 * @generated
	 * @ordered
	 */
	protected static final String DB_IS_SHARED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDbIsShared() <em>Db Is Shared</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDbIsShared()
	 * @generated
	 * @ordered
	 */
	protected String dbIsShared = DB_IS_SHARED_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPersistenceUse() <em>Persistence Use</em>}' containment
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPersistenceUse()
	 * @generated
	 * @ordered
	 */
	protected PersistenceUseType persistenceUse = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected PersistenceTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getPersistenceType();
	}

	/**
	 * Returns the value of the '<em><b>Is Modified Method Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Is Modified Method Name</em>' attribute.
	 * @see #setIsModifiedMethodName(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage#getPersistenceType_IsModifiedMethodName()
	 * @generated
	 */
	public String getIsModifiedMethodName() {
		return isModifiedMethodName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeImpl#getIsModifiedMethodName <em>Is Modified Method Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newIsModifiedMethodName
	 *            the new value of the '<em>Is Modified Method Name</em>' attribute.
	 * @see #getIsModifiedMethodName()
	 * @generated
	 */
	public void setIsModifiedMethodName(String newIsModifiedMethodName) {
		String oldIsModifiedMethodName = isModifiedMethodName;
		isModifiedMethodName = newIsModifiedMethodName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldIsModifiedMethodName, isModifiedMethodName));
	}

	/**
	 * Returns the value of the '<em><b>Delay Updates Until End Of Tx</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Delay Updates Until End Of Tx</em>' attribute.
	 * @see #setDelayUpdatesUntilEndOfTx(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage#getPersistenceType_DelayUpdatesUntilEndOfTx()
	 * @generated
	 */
	public String getDelayUpdatesUntilEndOfTx() {
		return delayUpdatesUntilEndOfTx;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeImpl#getDelayUpdatesUntilEndOfTx <em>Delay Updates Until End Of Tx</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newDelayUpdatesUntilEndOfTx
	 *            the new value of the '<em>Delay Updates Until End Of Tx</em>' attribute.
	 * @see #getDelayUpdatesUntilEndOfTx()
	 * @generated
	 */
	public void setDelayUpdatesUntilEndOfTx(String newDelayUpdatesUntilEndOfTx) {
		String oldDelayUpdatesUntilEndOfTx = delayUpdatesUntilEndOfTx;
		delayUpdatesUntilEndOfTx = newDelayUpdatesUntilEndOfTx;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDelayUpdatesUntilEndOfTx, delayUpdatesUntilEndOfTx));
	}

	/**
	 * Returns the value of the '<em><b>Finders Load Bean</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Finders Load Bean</em>' attribute.
	 * @see #setFindersLoadBean(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage#getPersistenceType_FindersLoadBean()
	 * @generated
	 */
	public String getFindersLoadBean() {
		return findersLoadBean;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeImpl#getFindersLoadBean <em>Finders Load Bean</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newFindersLoadBean
	 *            the new value of the '<em>Finders Load Bean</em>' attribute.
	 * @see #getFindersLoadBean()
	 * @generated
	 */
	public void setFindersLoadBean(String newFindersLoadBean) {
		String oldFindersLoadBean = findersLoadBean;
		findersLoadBean = newFindersLoadBean;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFindersLoadBean, findersLoadBean));
	}

	/**
	 * Returns the value of the '<em><b>Persistence Type</b></em>' containment reference list. The
	 * list contents are of type
	 * {@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceTypeType}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Persistence Type</em>' containment reference list.
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage#getPersistenceType_PersistenceType()
	 * @model type="com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceTypeType"
	 *               containment="true"
	 * @generated
	 */
	public EList getPersistenceType() {
		if (persistenceType == null) {
			Class persistenceTypeClass = persistenceTypeClass();
			persistenceType = new EObjectContainmentEList(persistenceTypeClass, this, 3);
		}
		return persistenceType;
	}

	static Class persistenceTypeClass;

	/**
	 * Looks up and caches the element class of the persistence type list.
	 * 
	 * @generated
	 */
	private static Class persistenceTypeClass() {
		Class typeClass = persistenceTypeClass;
		if (typeClass == null) {
			try {
				typeClass = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceTypeType");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			persistenceTypeClass = typeClass;
		}
		return typeClass;
	}

	/**
	 * Returns the value of the '<em><b>Db Is Shared</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Db Is Shared</em>' attribute.
	 * @see #setDbIsShared(String)
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage#getPersistenceType_DbIsShared()
	 * @generated
	 */
	public String getDbIsShared() {
		return dbIsShared;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeImpl#getDbIsShared <em>Db Is Shared</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newDbIsShared
	 *            the new value of the '<em>Db Is Shared</em>' attribute.
	 * @see #getDbIsShared()
	 * @generated
	 */
	public void setDbIsShared(String newDbIsShared) {
		String oldDbIsShared = dbIsShared;
		dbIsShared = newDbIsShared;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDbIsShared, dbIsShared));
	}

	/**
	 * Returns the value of the '<em><b>Persistence Use</b></em>' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Persistence Use</em>' containment reference.
	 * @see #setPersistenceUse(PersistenceUseType)
	 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage#getPersistenceType_PersistenceUse()
	 * @model containment="true"
	 * @generated
	 */
	public PersistenceUseType getPersistenceUse() {
		return persistenceUse;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetPersistenceUse(PersistenceUseType newPersistenceUse, NotificationChain msgs) {
		PersistenceUseType oldPersistenceUse = persistenceUse;
		persistenceUse = newPersistenceUse;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldPersistenceUse,
					newPersistenceUse);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.PersistenceTypeImpl#getPersistenceUse <em>Persistence Use</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newPersistenceUse
	 *            the new value of the '<em>Persistence Use</em>' containment reference.
	 * @see #getPersistenceUse()
	 * @generated
	 */
	public void setPersistenceUse(PersistenceUseType newPersistenceUse) {
		if (newPersistenceUse != persistenceUse) {
			NotificationChain msgs = null;
			if (persistenceUse != null)
				msgs = ((InternalEObject) persistenceUse).eInverseRemove(this, -6, null, msgs);
			if (newPersistenceUse != null)
				msgs = ((InternalEObject) newPersistenceUse).eInverseAdd(this, -6, null, msgs);
			msgs = basicSetPersistenceUse(newPersistenceUse, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newPersistenceUse, newPersistenceUse));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 3:
				return ((InternalEList) getPersistenceType()).basicRemove(otherEnd, msgs);
			case 5:
				return basicSetPersistenceUse(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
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
			return getPersistenceType();
		case 4:
			return getDbIsShared();
		case 5:
			return getPersistenceUse();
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
			setIsModifiedMethodName((String) newValue);
			return;
		case 1:
			setDelayUpdatesUntilEndOfTx((String) newValue);
			return;
		case 2:
			setFindersLoadBean((String) newValue);
			return;
		case 3:
			getPersistenceType().clear();
			getPersistenceType().addAll((Collection) newValue);
			return;
		case 4:
			setDbIsShared((String) newValue);
			return;
		case 5:
			setPersistenceUse((PersistenceUseType) newValue);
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
			setIsModifiedMethodName(IS_MODIFIED_METHOD_NAME_EDEFAULT);
			return;
		case 1:
			setDelayUpdatesUntilEndOfTx(DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT);
			return;
		case 2:
			setFindersLoadBean(FINDERS_LOAD_BEAN_EDEFAULT);
			return;
		case 3:
			getPersistenceType().clear();
			return;
		case 4:
			setDbIsShared(DB_IS_SHARED_EDEFAULT);
			return;
		case 5:
			setPersistenceUse((PersistenceUseType) null);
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
			return IS_MODIFIED_METHOD_NAME_EDEFAULT == null ? isModifiedMethodName != null : !IS_MODIFIED_METHOD_NAME_EDEFAULT.equals(isModifiedMethodName);
		case 1:
			return DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT == null ? delayUpdatesUntilEndOfTx != null : !DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT.equals(delayUpdatesUntilEndOfTx);
		case 2:
			return FINDERS_LOAD_BEAN_EDEFAULT == null ? findersLoadBean != null : !FINDERS_LOAD_BEAN_EDEFAULT.equals(findersLoadBean);
		case 3:
			return persistenceType != null && !persistenceType.isEmpty();
		case 4:
			return DB_IS_SHARED_EDEFAULT == null ? dbIsShared != null : !DB_IS_SHARED_EDEFAULT.equals(dbIsShared);
		case 5:
			return persistenceUse != null;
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
		result.append(" (isModifiedMethodName: ");
		result.append(isModifiedMethodName);
		result.append(", delayUpdatesUntilEndOfTx: ");
		result.append(delayUpdatesUntilEndOfTx);
		result.append(", findersLoadBean: ");
		result.append(findersLoadBean);
		result.append(", dbIsShared: ");
		result.append(dbIsShared);
		result.append(')');
		return result.toString();
	}

} //PersistenceTypeImpl
