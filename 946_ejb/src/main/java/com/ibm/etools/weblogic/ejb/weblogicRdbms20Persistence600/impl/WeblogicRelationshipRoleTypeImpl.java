package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType;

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
 * An implementation of the model object '<em><b>Relationship Role Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicRelationshipRoleTypeImpl#getRelationshipRoleName <em>Relationship Role Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicRelationshipRoleTypeImpl#getGroupName <em>Group Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicRelationshipRoleTypeImpl#getColumnMap <em>Column Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicRelationshipRoleTypeImpl#getDbCascadeDelete <em>Db Cascade Delete</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class WeblogicRelationshipRoleTypeImpl extends EObjectImpl implements WeblogicRelationshipRoleType {
	/**
	 * The default value of every attribute data is set to null.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	protected static final String RELATIONSHIP_ROLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRelationshipRoleName() <em>Relationship Role Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @see #getRelationshipRoleName()
	 * @generated
	 * @ordered
	 */
	protected String relationshipRoleName = RELATIONSHIP_ROLE_NAME_EDEFAULT;

	/**
	 * The default value of every attribute data is set to null.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @see #getGroupName()
	 * @generated
	 * @ordered
	 */
	protected String groupName = GROUP_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getColumnMap() <em>Column Map</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @see #getColumnMap()
	 * @generated
	 * @ordered
	 */
	protected EList columnMap = null;

	/**
	 * The cached value of the '{@link #getDbCascadeDelete() <em>Db Cascade Delete</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @see #getDbCascadeDelete()
	 * @generated
	 * @ordered
	 */
	protected DbCascadeDeleteType dbCascadeDelete = null;

	// Cached element class of the column map list.
	static Class columnMapClass;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @generated
	 */
	protected WeblogicRelationshipRoleTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence600Package.eINSTANCE.getWeblogicRelationshipRoleType();
	}

	/**
	 * Returns the value of the '<em><b>Relationship Role Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Relationship Role Name</em>' attribute.
	 * @see #setRelationshipRoleName(String)
	 * @generated
	 */
	public String getRelationshipRoleName() {
		return relationshipRoleName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicRelationshipRoleTypeImpl#getRelationshipRoleName <em>Relationship Role Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @param newRelationshipRoleName the new value of the '<em>Relationship Role Name</em>' attribute.
	 * @see #getRelationshipRoleName()
	 * @generated
	 */
	public void setRelationshipRoleName(String newRelationshipRoleName) {
		String oldRelationshipRoleName = relationshipRoleName;
		relationshipRoleName = newRelationshipRoleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRelationshipRoleName, relationshipRoleName));
	}

	/**
	 * Returns the value of the '<em><b>Group Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Group Name</em>' attribute.
	 * @see #setGroupName(String)
	 * @generated
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicRelationshipRoleTypeImpl#getGroupName <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @param newGroupName the new value of the '<em>Group Name</em>' attribute.
	 * @see #getGroupName()
	 * @generated
	 */
	public void setGroupName(String newGroupName) {
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldGroupName, groupName));
	}

	/**
	 * Returns the value of the '<em><b>Column Map</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Column Map</em>' containment reference list.
	 * @generated
	 */
	public EList getColumnMap() {
		if (columnMap == null) {
			Class c = columnMapClass;

			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				columnMapClass = c;
			}
			columnMap = new EObjectContainmentEList(c, this, 2);
		}
		return columnMap;
	}

	/**
	 * Returns the value of the '<em><b>Db Cascade Delete</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @return the value of the '<em>Db Cascade Delete</em>' reference.
	 * @see #setDbCascadeDelete(DbCascadeDeleteType)
	 * @generated
	 */
	public DbCascadeDeleteType getDbCascadeDelete() {
		return dbCascadeDelete;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetDbCascadeDelete(DbCascadeDeleteType newDbCascadeDelete, NotificationChain msgs) {
		Object msgs_f = msgs;
		DbCascadeDeleteType oldDbCascadeDelete = dbCascadeDelete;
		dbCascadeDelete = newDbCascadeDelete;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldDbCascadeDelete, newDbCascadeDelete);
			if (msgs_f == null)
				msgs_f = notification;
			else
				((NotificationChain)msgs_f).add(notification);
		}
		return (NotificationChain)msgs_f;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicRelationshipRoleTypeImpl#getDbCascadeDelete <em>Db Cascade Delete</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 *
	 * @param newDbCascadeDelete the new value of the '<em>Db Cascade Delete</em>' reference.
	 * @see #getDbCascadeDelete()
	 * @generated
	 */
	public void setDbCascadeDelete(DbCascadeDeleteType newDbCascadeDelete) {
		if (newDbCascadeDelete != dbCascadeDelete) {
			NotificationChain msgs = null;
			if (dbCascadeDelete != null)
				msgs = ((InternalEObject)dbCascadeDelete).eInverseRemove(this, -4, null, msgs);
			if (newDbCascadeDelete != null)
				msgs = ((InternalEObject)newDbCascadeDelete).eInverseAdd(this, -4, null, msgs);
			msgs = basicSetDbCascadeDelete(newDbCascadeDelete, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newDbCascadeDelete, newDbCascadeDelete));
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
					return ((InternalEList)getColumnMap()).basicRemove(otherEnd, msgs);
				case 3:
					return basicSetDbCascadeDelete(null, msgs);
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
				return getRelationshipRoleName();
			case 1:
				return getGroupName();
			case 2:
				return getColumnMap();
			case 3:
				return getDbCascadeDelete();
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
				setRelationshipRoleName((String)newValue);
				return;
			case 1:
				setGroupName((String)newValue);
				return;
			case 2:
				getColumnMap().clear();
				getColumnMap().addAll((Collection)newValue);
				return;
			case 3:
				setDbCascadeDelete((DbCascadeDeleteType)newValue);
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
				setRelationshipRoleName(RELATIONSHIP_ROLE_NAME_EDEFAULT);
				return;
			case 1:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case 2:
				getColumnMap().clear();
				return;
			case 3:
				setDbCascadeDelete((DbCascadeDeleteType)null);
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
				return RELATIONSHIP_ROLE_NAME_EDEFAULT == null ? relationshipRoleName != null : !RELATIONSHIP_ROLE_NAME_EDEFAULT.equals(relationshipRoleName);
			case 1:
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case 2:
				return columnMap != null && !columnMap.isEmpty();
			case 3:
				return dbCascadeDelete != null;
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
		result.append(" (relationshipRoleName: ");
		result.append(relationshipRoleName);
		result.append(", groupName: ");
		result.append(groupName);
		result.append(')');
		return result.toString();
	}

} //WeblogicRelationshipRoleTypeImpl
