/*
 * Holds one bean entry of a WebLogic RDBMS persistence descriptor as an EMF object: six string
 * attributes, four lazily created containment lists and one single-valued containment reference.
 * Typed getters and setters keep the values, and each setter sends a SET notification tagged with
 * its feature ID when something listens. The reflective eGet, eSet, eUnset and eIsSet route a
 * feature through eDerivedStructuralFeatureID to those same accessors, using IDs 0 to 10 in
 * declaration order. Those numbers must therefore match the ones used in notifications and list
 * constructors. eInverseRemove keeps containment links consistent when a child is detached.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsBeanType;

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
 * Instances are made by the factory. Every attribute default is null and every list starts absent,
 * so a fresh bean reports each feature as unset.
 */
public class WeblogicRdbmsBeanTypeImpl extends EObjectImpl implements WeblogicRdbmsBeanType {
	/**
	 * The default value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * @see #getEjbName()
	 */

	protected static final String EJB_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * @see #getEjbName()
	 */

	protected String ejbName = EJB_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
	 * @see #getDataSourceName()
	 */

	protected static final String DATA_SOURCE_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
	 * @see #getDataSourceName()
	 */

	protected String dataSourceName = DATA_SOURCE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTableMap() <em>Table Map</em>}' containment reference list.
	 * @see #getTableMap()
	 */

	protected EList tableMap = null;

	/**
	 * The cached value of the '{@link #getFieldGroup() <em>Field Group</em>}' containment reference list.
	 * @see #getFieldGroup()
	 */

	protected EList fieldGroup = null;

	/**
	 * The cached value of the '{@link #getRelationshipCaching() <em>Relationship Caching</em>}' containment reference list.
	 * @see #getRelationshipCaching()
	 */

	protected EList relationshipCaching = null;

	/**
	 * The cached value of the '{@link #getWeblogicQuery() <em>Weblogic Query</em>}' containment reference list.
	 * @see #getWeblogicQuery()
	 */

	protected EList weblogicQuery = null;

	/**
	 * The default value of the '{@link #getDelayDatabaseInsertUntil() <em>Delay Database Insert Until</em>}' attribute.
	 * @see #getDelayDatabaseInsertUntil()
	 */

	protected static final String DELAY_DATABASE_INSERT_UNTIL_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDelayDatabaseInsertUntil() <em>Delay Database Insert Until</em>}' attribute.
	 * @see #getDelayDatabaseInsertUntil()
	 */

	protected String delayDatabaseInsertUntil = DELAY_DATABASE_INSERT_UNTIL_EDEFAULT;

	/**
	 * The default value of the '{@link #getUseSelectForUpdate() <em>Use Select For Update</em>}' attribute.
	 * @see #getUseSelectForUpdate()
	 */

	protected static final String USE_SELECT_FOR_UPDATE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getUseSelectForUpdate() <em>Use Select For Update</em>}' attribute.
	 * @see #getUseSelectForUpdate()
	 */

	protected String useSelectForUpdate = USE_SELECT_FOR_UPDATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLockOrder() <em>Lock Order</em>}' attribute.
	 * @see #getLockOrder()
	 */

	protected static final String LOCK_ORDER_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getLockOrder() <em>Lock Order</em>}' attribute.
	 * @see #getLockOrder()
	 */

	protected String lockOrder = LOCK_ORDER_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAutomaticKeyGeneration() <em>Automatic Key Generation</em>}' containment reference.
	 * @see #getAutomaticKeyGeneration()
	 */

	protected AutomaticKeyGenerationType automaticKeyGeneration = null;

	/**
	 * The default value of the '{@link #getCheckExistsOnMethod() <em>Check Exists On Method</em>}' attribute.
	 * @see #getCheckExistsOnMethod()
	 */

	protected static final String CHECK_EXISTS_ON_METHOD_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getCheckExistsOnMethod() <em>Check Exists On Method</em>}' attribute.
	 * @see #getCheckExistsOnMethod()
	 */

	protected String checkExistsOnMethod = CHECK_EXISTS_ON_METHOD_EDEFAULT;
	/**
	 * Element classes for the four lists, looked up by name on first use and kept in static fields
	 * shared by every instance. Each stays null until the matching getter first builds its list.
	 */
	static Class tableMapTypeClass=null;
	static Class fieldGroupTypeClass=null;
	static Class relationshipCachingTypeClass=null;
	static Class weblogicQueryTypeClass=null;

	/**
	 * Protected, so code outside this package obtains instances through
	 * WeblogicRdbms20Persistence700FactoryImpl.
	 */
	protected WeblogicRdbmsBeanTypeImpl() {
		super();
	}

	/**
	 * Supplies this object's EClass from the package singleton. Its feature order is what the
	 * numeric IDs 0 to 10 in this class stand for.
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence700Package.eINSTANCE.getWeblogicRdbmsBeanType();
	}

	public String getEjbName() {
		return ejbName;
	}

	/**
	 * Stores the new value first, then notifies with the old and new values under feature ID 0.
	 * eNotificationRequired skips building the notification when nothing listens. There is no
	 * equality check, so setting "A" over "A" still sends a SET whose old and new values are both
	 * "A".
	 */
	public void setEjbName(String newEjbName) {
		String oldEjbName = ejbName;
		ejbName = newEjbName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEjbName, ejbName));
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	/**
	 * Same store-then-notify pattern as setEjbName, under feature ID 1.
	 */
	public void setDataSourceName(String newDataSourceName) {
		String oldDataSourceName = dataSourceName;
		dataSourceName = newDataSourceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDataSourceName, dataSourceName));
	}

	/**
	 * Creates the list on first call, so it never returns null. Any call, even from eSet or
	 * eUnset, allocates an empty list if none exists. The list is a containment list owned by this
	 * bean under feature ID 2, so adding a TableMapType makes this bean its container.
	 */
	public EList getTableMap() {
		if (tableMap == null) {
			Class c = null;
			// Class.forName runs only while the static cache is empty. Afterwards every instance
			// reuses the cached Class.
			if(tableMapTypeClass != null){
			c = tableMapTypeClass;
			} else {
			try {
				tableMapTypeClass = c = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.TableMapType");
			} catch (ClassNotFoundException ex) {
				// A ClassNotFoundException is rethrown as NoClassDefFoundError, which keeps the
				// getter free of checked exceptions.
				throw new NoClassDefFoundError(ex.getMessage());
			}

			}
			tableMap = new EObjectContainmentEList(c, this, 2);
		}
		return tableMap;
	}

	/**
	 * Same lazy pattern as getTableMap, with FieldGroupType elements under feature ID 2's
	 * neighbour, ID 3.
	 */
	public EList getFieldGroup() {
		if (fieldGroup == null) {
			Class c = null;
			if(fieldGroupTypeClass != null){
			c = fieldGroupTypeClass;
			} else {
			try {
				fieldGroupTypeClass = c = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldGroupType");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}

			}
			fieldGroup = new EObjectContainmentEList(c, this, 3);
		}
		return fieldGroup;
	}

	/**
	 * Same lazy pattern as getTableMap, with RelationshipCachingType elements under feature ID 4.
	 */
	public EList getRelationshipCaching() {
		if (relationshipCaching == null) {
			Class c = null;
			if(relationshipCachingTypeClass != null){
			c = relationshipCachingTypeClass;
			} else {
			try {
				relationshipCachingTypeClass = c = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipCachingType");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}

			}
			relationshipCaching = new EObjectContainmentEList(c, this, 4);
		}
		return relationshipCaching;
	}

	/**
	 * Same lazy pattern as getTableMap, with WeblogicQueryType elements under feature ID 5.
	 */
	public EList getWeblogicQuery() {
		if (weblogicQuery == null) {
			Class c = null;
			if(weblogicQueryTypeClass != null){
			c = weblogicQueryTypeClass;
			} else {
			try {
				weblogicQueryTypeClass = c = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicQueryType");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}

			}
			weblogicQuery = new EObjectContainmentEList(c, this, 5);
		}
		return weblogicQuery;
	}

	public String getDelayDatabaseInsertUntil() {
		return delayDatabaseInsertUntil;
	}

	/**
	 * Store-then-notify under feature ID 6; a repeated value still notifies.
	 */
	public void setDelayDatabaseInsertUntil(String newDelayDatabaseInsertUntil) {
		String oldDelayDatabaseInsertUntil = delayDatabaseInsertUntil;
		delayDatabaseInsertUntil = newDelayDatabaseInsertUntil;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDelayDatabaseInsertUntil, delayDatabaseInsertUntil));
	}

	public String getUseSelectForUpdate() {
		return useSelectForUpdate;
	}

	/**
	 * Store-then-notify under feature ID 7.
	 */
	public void setUseSelectForUpdate(String newUseSelectForUpdate) {
		String oldUseSelectForUpdate = useSelectForUpdate;
		useSelectForUpdate = newUseSelectForUpdate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldUseSelectForUpdate, useSelectForUpdate));
	}

	public String getLockOrder() {
		return lockOrder;
	}

	/**
	 * Store-then-notify under feature ID 8.
	 */
	public void setLockOrder(String newLockOrder) {
		String oldLockOrder = lockOrder;
		lockOrder = newLockOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldLockOrder, lockOrder));
	}

	public AutomaticKeyGenerationType getAutomaticKeyGeneration() {
		return automaticKeyGeneration;
	}

	/**
	 * Only swaps the field and records a SET notification for ID 9. It does not change the child's
	 * container link; setAutomaticKeyGeneration or eInverseRemove handle that. With a null chain,
	 * the notification itself becomes the chain; otherwise it is appended. The caller dispatches
	 * the chain.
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
	 * When the value changes, the old child is detached through eInverseRemove and the new one
	 * attached through eInverseAdd. EOPPOSITE_FEATURE_BASE - 9 tells the child the link is this
	 * bean's feature 9. All resulting notifications go into one chain. Passing the current value
	 * again changes nothing but still sends a SET with equal old and new values.
	 */
	public void setAutomaticKeyGeneration(AutomaticKeyGenerationType newAutomaticKeyGeneration) {
		if (newAutomaticKeyGeneration != automaticKeyGeneration) {
			NotificationChain msgs = null;
			if (automaticKeyGeneration != null)
				msgs = ((InternalEObject)automaticKeyGeneration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newAutomaticKeyGeneration != null)
				msgs = ((InternalEObject)newAutomaticKeyGeneration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetAutomaticKeyGeneration(newAutomaticKeyGeneration, msgs);
			// Dispatch comes last, so listeners see the field already holding the new child.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newAutomaticKeyGeneration, newAutomaticKeyGeneration));
	}

	public String getCheckExistsOnMethod() {
		return checkExistsOnMethod;
	}

	/**
	 * Store-then-notify under feature ID 10.
	 */
	public void setCheckExistsOnMethod(String newCheckExistsOnMethod) {
		String oldCheckExistsOnMethod = checkExistsOnMethod;
		checkExistsOnMethod = newCheckExistsOnMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldCheckExistsOnMethod, checkExistsOnMethod));
	}

	/**
	 * Called when a link is broken from the other side. A non-negative featureID names one of this
	 * bean's features. List children are removed with basicRemove, which updates the list without
	 * calling back into the child, and ID 9 only clears the field. A negative ID means this bean
	 * is leaving its own container, so only that container link is cleared.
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
	 * Each ID returns the typed getter's result, and unknown features fall through to eDynamicGet
	 * with the resolve flag. List features return the live list, so changes a caller makes to it
	 * change the bean.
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
	 * For IDs 2 to 5, the current list contents are cleared and replaced by the given collection,
	 * so passing a two-element list leaves exactly those two children. newValue must be a
	 * Collection for list IDs, a String for attribute IDs and an AutomaticKeyGenerationType for ID
	 * 9, or the cast fails.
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
	 * Restores each attribute to its null default through its setter, so listeners are notified.
	 * Lists are emptied rather than discarded. ID 9 goes through setAutomaticKeyGeneration, so the
	 * removed child is properly detached.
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
	 * Because every attribute default is null, an attribute counts as set exactly when it is
	 * non-null. A list counts only when it exists and has elements, so an empty list created by
	 * its getter still reads as unset.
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
	 * Proxies print only the base form. Otherwise the six string attributes are appended in order,
	 * for example " (ejbName: A, dataSourceName: null, ...)". The lists and automaticKeyGeneration
	 * are left out.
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

}
