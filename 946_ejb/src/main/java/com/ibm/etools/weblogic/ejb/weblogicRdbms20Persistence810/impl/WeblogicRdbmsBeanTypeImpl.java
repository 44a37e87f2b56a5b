package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsBeanType;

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

public class WeblogicRdbmsBeanTypeImpl extends EObjectImpl implements WeblogicRdbmsBeanType {
	/**
	 * The default value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEjbName()
	 * @generated
	 * @ordered
	 */
	protected static final String EJB_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEjbName()
	 * @generated
	 * @ordered
	 */
	protected String ejbName = EJB_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataSourceName()
	 * @generated
	 * @ordered
	 */
	protected static final String DATA_SOURCE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataSourceName()
	 * @generated
	 * @ordered
	 */
	protected String dataSourceName = DATA_SOURCE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTableMap() <em>Table Map</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTableMap()
	 * @generated
	 * @ordered
	 */
	protected EList tableMap = null;

	/**
	 * The cached value of the '{@link #getFieldGroup() <em>Field Group</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFieldGroup()
	 * @generated
	 * @ordered
	 */
	protected EList fieldGroup = null;

	/**
	 * The cached value of the '{@link #getRelationshipCaching() <em>Relationship Caching</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRelationshipCaching()
	 * @generated
	 * @ordered
	 */
	protected EList relationshipCaching = null;

	/**
	 * The cached value of the '{@link #getWeblogicQuery() <em>Weblogic Query</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWeblogicQuery()
	 * @generated
	 * @ordered
	 */
	protected EList weblogicQuery = null;

	/**
	 * The default value of the '{@link #getDelayDatabaseInsertUntil() <em>Delay Database Insert Until</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelayDatabaseInsertUntil()
	 * @generated
	 * @ordered
	 */
	protected static final String DELAY_DATABASE_INSERT_UNTIL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDelayDatabaseInsertUntil() <em>Delay Database Insert Until</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelayDatabaseInsertUntil()
	 * @generated
	 * @ordered
	 */
	protected String delayDatabaseInsertUntil = DELAY_DATABASE_INSERT_UNTIL_EDEFAULT;

	/**
	 * The default value of the '{@link #getUseSelectForUpdate() <em>Use Select For Update</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUseSelectForUpdate()
	 * @generated
	 * @ordered
	 */
	protected static final String USE_SELECT_FOR_UPDATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUseSelectForUpdate() <em>Use Select For Update</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUseSelectForUpdate()
	 * @generated
	 * @ordered
	 */
	protected String useSelectForUpdate = USE_SELECT_FOR_UPDATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLockOrder() <em>Lock Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLockOrder()
	 * @generated
	 * @ordered
	 */
	protected static final String LOCK_ORDER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLockOrder() <em>Lock Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLockOrder()
	 * @generated
	 * @ordered
	 */
	protected String lockOrder = LOCK_ORDER_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAutomaticKeyGeneration() <em>Automatic Key Generation</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAutomaticKeyGeneration()
	 * @generated
	 * @ordered
	 */
	protected AutomaticKeyGenerationType automaticKeyGeneration = null;

	/**
	 * The default value of the '{@link #getCheckExistsOnMethod() <em>Check Exists On Method</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCheckExistsOnMethod()
	 * @generated
	 * @ordered
	 */
	protected static final String CHECK_EXISTS_ON_METHOD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCheckExistsOnMethod() <em>Check Exists On Method</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCheckExistsOnMethod()
	 * @generated
	 * @ordered
	 */
	protected String checkExistsOnMethod = CHECK_EXISTS_ON_METHOD_EDEFAULT;

	// Lazily loaded element classes of the containment lists.
	static Class tableMapTypeClass;
	static Class fieldGroupTypeClass;
	static Class relationshipCachingTypeClass;
	static Class weblogicQueryTypeClass;

	protected WeblogicRdbmsBeanTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getWeblogicRdbmsBeanType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEjbName() {
		return ejbName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEjbName(String newEjbName) {
		String oldEjbName = ejbName;
		ejbName = newEjbName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEjbName, ejbName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDataSourceName() {
		return dataSourceName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDataSourceName(String newDataSourceName) {
		String oldDataSourceName = dataSourceName;
		dataSourceName = newDataSourceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDataSourceName, dataSourceName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getTableMap() {
		if (tableMap == null) {
			Class cls_TableMapType = tableMapTypeClass;
			if (cls_TableMapType == null) {
				try {
					cls_TableMapType = tableMapTypeClass = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.TableMapType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			tableMap = new EObjectContainmentEList(cls_TableMapType, this, 2);
		}
		return tableMap;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getFieldGroup() {
		if (fieldGroup == null) {
			Class cls_FieldGroupType = fieldGroupTypeClass;
			if (cls_FieldGroupType == null) {
				try {
					cls_FieldGroupType = fieldGroupTypeClass = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldGroupType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			fieldGroup = new EObjectContainmentEList(cls_FieldGroupType, this, 3);
		}
		return fieldGroup;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getRelationshipCaching() {
		if (relationshipCaching == null) {
			Class cls_RelationshipCachingType = relationshipCachingTypeClass;
			if (cls_RelationshipCachingType == null) {
				try {
					cls_RelationshipCachingType = relationshipCachingTypeClass = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipCachingType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			relationshipCaching = new EObjectContainmentEList(cls_RelationshipCachingType, this, 4);
		}
		return relationshipCaching;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getWeblogicQuery() {
		if (weblogicQuery == null) {
			Class cls_WeblogicQueryType = weblogicQueryTypeClass;
			if (cls_WeblogicQueryType == null) {
				try {
					cls_WeblogicQueryType = weblogicQueryTypeClass = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicQueryType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			weblogicQuery = new EObjectContainmentEList(cls_WeblogicQueryType, this, 5);
		}
		return weblogicQuery;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDelayDatabaseInsertUntil() {
		return delayDatabaseInsertUntil;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDelayDatabaseInsertUntil(String newDelayDatabaseInsertUntil) {
		String oldDelayDatabaseInsertUntil = delayDatabaseInsertUntil;
		delayDatabaseInsertUntil = newDelayDatabaseInsertUntil;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDelayDatabaseInsertUntil, delayDatabaseInsertUntil));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getUseSelectForUpdate() {
		return useSelectForUpdate;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUseSelectForUpdate(String newUseSelectForUpdate) {
		String oldUseSelectForUpdate = useSelectForUpdate;
		useSelectForUpdate = newUseSelectForUpdate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldUseSelectForUpdate, useSelectForUpdate));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLockOrder() {
		return lockOrder;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLockOrder(String newLockOrder) {
		String oldLockOrder = lockOrder;
		lockOrder = newLockOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldLockOrder, lockOrder));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AutomaticKeyGenerationType getAutomaticKeyGeneration() {
		return automaticKeyGeneration;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetAutomaticKeyGeneration(AutomaticKeyGenerationType newAutomaticKeyGeneration, NotificationChain msgs) {
		AutomaticKeyGenerationType oldAutomaticKeyGeneration = automaticKeyGeneration;
		automaticKeyGeneration = newAutomaticKeyGeneration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldAutomaticKeyGeneration, newAutomaticKeyGeneration);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAutomaticKeyGeneration(AutomaticKeyGenerationType newAutomaticKeyGeneration) {
		if (newAutomaticKeyGeneration != automaticKeyGeneration) {
			NotificationChain msgs = null;
			if (automaticKeyGeneration != null)
				msgs = ((InternalEObject)automaticKeyGeneration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newAutomaticKeyGeneration != null)
				msgs = ((InternalEObject)newAutomaticKeyGeneration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetAutomaticKeyGeneration(newAutomaticKeyGeneration, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newAutomaticKeyGeneration, newAutomaticKeyGeneration));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCheckExistsOnMethod() {
		return checkExistsOnMethod;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCheckExistsOnMethod(String newCheckExistsOnMethod) {
		String oldCheckExistsOnMethod = checkExistsOnMethod;
		checkExistsOnMethod = newCheckExistsOnMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldCheckExistsOnMethod, checkExistsOnMethod));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return ((InternalEList)getTableMap()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getFieldGroup()).basicRemove(otherEnd, msgs);
				case 4:
					return ((InternalEList)getRelationshipCaching()).basicRemove(otherEnd, msgs);
				case 5:
					return ((InternalEList)getWeblogicQuery()).basicRemove(otherEnd, msgs);
				case 9:
					return basicSetAutomaticKeyGeneration(null, msgs);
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
				return getEjbName();
			case 1:
				return getDataSourceName();
			case 2:
				return getTableMap();
			case 3:
				return getFieldGroup();
			case 4:
				return getRelationshipCaching();
			case 5:
				return getWeblogicQuery();
			case 6:
				return getDelayDatabaseInsertUntil();
			case 7:
				return getUseSelectForUpdate();
			case 8:
				return getLockOrder();
			case 9:
				return getAutomaticKeyGeneration();
			case 10:
				return getCheckExistsOnMethod();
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
				setEjbName((String)newValue);
				return;
			case 1:
				setDataSourceName((String)newValue);
				return;
			case 2:
				getTableMap().clear();
				getTableMap().addAll((Collection)newValue);
				return;
			case 3:
				getFieldGroup().clear();
				getFieldGroup().addAll((Collection)newValue);
				return;
			case 4:
				getRelationshipCaching().clear();
				getRelationshipCaching().addAll((Collection)newValue);
				return;
			case 5:
				getWeblogicQuery().clear();
				getWeblogicQuery().addAll((Collection)newValue);
				return;
			case 6:
				setDelayDatabaseInsertUntil((String)newValue);
				return;
			case 7:
				setUseSelectForUpdate((String)newValue);
				return;
			case 8:
				setLockOrder((String)newValue);
				return;
			case 9:
				setAutomaticKeyGeneration((AutomaticKeyGenerationType)newValue);
				return;
			case 10:
				setCheckExistsOnMethod((String)newValue);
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
				setEjbName(EJB_NAME_EDEFAULT);
				return;
			case 1:
				setDataSourceName(DATA_SOURCE_NAME_EDEFAULT);
				return;
			case 2:
				getTableMap().clear();
				return;
			case 3:
				getFieldGroup().clear();
				return;
			case 4:
				getRelationshipCaching().clear();
				return;
			case 5:
				getWeblogicQuery().clear();
				return;
			case 6:
				setDelayDatabaseInsertUntil(DELAY_DATABASE_INSERT_UNTIL_EDEFAULT);
				return;
			case 7:
				setUseSelectForUpdate(USE_SELECT_FOR_UPDATE_EDEFAULT);
				return;
			case 8:
				setLockOrder(LOCK_ORDER_EDEFAULT);
				return;
			case 9:
				setAutomaticKeyGeneration((AutomaticKeyGenerationType)null);
				return;
			case 10:
				setCheckExistsOnMethod(CHECK_EXISTS_ON_METHOD_EDEFAULT);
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
				return EJB_NAME_EDEFAULT == null ? ejbName != null : !EJB_NAME_EDEFAULT.equals(ejbName);
			case 1:
				return DATA_SOURCE_NAME_EDEFAULT == null ? dataSourceName != null : !DATA_SOURCE_NAME_EDEFAULT.equals(dataSourceName);
			case 2:
				return tableMap != null && !tableMap.isEmpty();
			case 3:
				return fieldGroup != null && !fieldGroup.isEmpty();
			case 4:
				return relationshipCaching != null && !relationshipCaching.isEmpty();
			case 5:
				return weblogicQuery != null && !weblogicQuery.isEmpty();
			case 6:
				return DELAY_DATABASE_INSERT_UNTIL_EDEFAULT == null ? delayDatabaseInsertUntil != null : !DELAY_DATABASE_INSERT_UNTIL_EDEFAULT.equals(delayDatabaseInsertUntil);
			case 7:
				return USE_SELECT_FOR_UPDATE_EDEFAULT == null ? useSelectForUpdate != null : !USE_SELECT_FOR_UPDATE_EDEFAULT.equals(useSelectForUpdate);
			case 8:
				return LOCK_ORDER_EDEFAULT == null ? lockOrder != null : !LOCK_ORDER_EDEFAULT.equals(lockOrder);
			case 9:
				return automaticKeyGeneration != null;
			case 10:
				return CHECK_EXISTS_ON_METHOD_EDEFAULT == null ? checkExistsOnMethod != null : !CHECK_EXISTS_ON_METHOD_EDEFAULT.equals(checkExistsOnMethod);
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
		result.append(" (ejbName: ");
		result.append(ejbName);
		result.append(", dataSourceName: ");
		result.append(dataSourceName);
		result.append(", delayDatabaseInsertUntil: ");
		result.append(delayDatabaseInsertUntil);
		result.append(", useSelectForUpdate: ");
		result.append(useSelectForUpdate);
		result.append(", lockOrder: ");
		result.append(lockOrder);
		result.append(", checkExistsOnMethod: ");
		result.append(checkExistsOnMethod);
		result.append(')');
		return result.toString();
	}

} //WeblogicRdbmsBeanTypeImpl
