package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipRoleMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Weblogic Relationship Role Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.WeblogicRelationshipRoleTypeImpl#getRelationshipRoleName <em>Relationship Role Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.WeblogicRelationshipRoleTypeImpl#getGroupName <em>Group Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.WeblogicRelationshipRoleTypeImpl#getRelationshipRoleMap <em>Relationship Role Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.WeblogicRelationshipRoleTypeImpl#getDbCascadeDelete <em>Db Cascade Delete</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class WeblogicRelationshipRoleTypeImpl extends EObjectImpl implements WeblogicRelationshipRoleType {
	/**
	 * The default value of the '{@link #getRelationshipRoleName() <em>Relationship Role Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRelationshipRoleName()
	 * @generated
	 * @ordered
	 */
	protected static final String RELATIONSHIP_ROLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRelationshipRoleName() <em>Relationship Role Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRelationshipRoleName()
	 * @generated
	 * @ordered
	 */
	protected String relationshipRoleName = RELATIONSHIP_ROLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroupName()
	 * @generated
	 * @ordered
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroupName()
	 * @generated
	 * @ordered
	 */
	protected String groupName = GROUP_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRelationshipRoleMap() <em>Relationship Role Map</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRelationshipRoleMap()
	 * @generated
	 * @ordered
	 */
	protected RelationshipRoleMapType relationshipRoleMap = null;

	/**
	 * The cached value of the '{@link #getDbCascadeDelete() <em>Db Cascade Delete</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbCascadeDelete()
	 * @generated
	 * @ordered
	 */
	protected DbCascadeDeleteType dbCascadeDelete = null;

	protected WeblogicRelationshipRoleTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence700Package.eINSTANCE.getWeblogicRelationshipRoleType();
	}

	public String getRelationshipRoleName() {
		return relationshipRoleName;
	}

	public void setRelationshipRoleName(String newRelationshipRoleName) {
		String oldRelationshipRoleName = relationshipRoleName;
		relationshipRoleName = newRelationshipRoleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRelationshipRoleName, relationshipRoleName));
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String newGroupName) {
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldGroupName, groupName));
	}

	public RelationshipRoleMapType getRelationshipRoleMap() {
		return relationshipRoleMap;
	}

	public NotificationChain basicSetRelationshipRoleMap(RelationshipRoleMapType newRelationshipRoleMap, NotificationChain msgs) {
		RelationshipRoleMapType oldRelationshipRoleMap = relationshipRoleMap;
		relationshipRoleMap = newRelationshipRoleMap;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldRelationshipRoleMap, newRelationshipRoleMap);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setRelationshipRoleMap(RelationshipRoleMapType newRelationshipRoleMap) {
		if (newRelationshipRoleMap != relationshipRoleMap) {
			NotificationChain msgs = null;
			if (relationshipRoleMap != null)
				msgs = ((InternalEObject)relationshipRoleMap).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newRelationshipRoleMap != null)
				msgs = ((InternalEObject)newRelationshipRoleMap).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetRelationshipRoleMap(newRelationshipRoleMap, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newRelationshipRoleMap, newRelationshipRoleMap));
	}

	public DbCascadeDeleteType getDbCascadeDelete() {
		return dbCascadeDelete;
	}

	public NotificationChain basicSetDbCascadeDelete(DbCascadeDeleteType newDbCascadeDelete, NotificationChain msgs) {
		DbCascadeDeleteType oldDbCascadeDelete = dbCascadeDelete;
		dbCascadeDelete = newDbCascadeDelete;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldDbCascadeDelete, newDbCascadeDelete);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setDbCascadeDelete(DbCascadeDeleteType newDbCascadeDelete) {
		if (newDbCascadeDelete != dbCascadeDelete) {
			NotificationChain msgs = null;
			if (dbCascadeDelete != null)
				msgs = ((InternalEObject)dbCascadeDelete).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newDbCascadeDelete != null)
				msgs = ((InternalEObject)newDbCascadeDelete).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetDbCascadeDelete(newDbCascadeDelete, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newDbCascadeDelete, newDbCascadeDelete));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetRelationshipRoleMap(null, msgs);
				case 3:
					return basicSetDbCascadeDelete(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getRelationshipRoleName();
			case 1:
				return getGroupName();
			case 2:
				return getRelationshipRoleMap();
			case 3:
				return getDbCascadeDelete();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setRelationshipRoleName((String)newValue);
				return;
			case 1:
				setGroupName((String)newValue);
				return;
			case 2:
				setRelationshipRoleMap((RelationshipRoleMapType)newValue);
				return;
			case 3:
				setDbCascadeDelete((DbCascadeDeleteType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setRelationshipRoleName(RELATIONSHIP_ROLE_NAME_EDEFAULT);
				return;
			case 1:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case 2:
				setRelationshipRoleMap((RelationshipRoleMapType)null);
				return;
			case 3:
				setDbCascadeDelete((DbCascadeDeleteType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return RELATIONSHIP_ROLE_NAME_EDEFAULT == null ? relationshipRoleName != null : !RELATIONSHIP_ROLE_NAME_EDEFAULT.equals(relationshipRoleName);
			case 1:
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case 2:
				return relationshipRoleMap != null;
			case 3:
				return dbCascadeDelete != null;
		}
		return eDynamicIsSet(eFeature);
	}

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
