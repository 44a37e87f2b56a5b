package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipRoleMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRelationshipRoleType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * 
 * An implementation of the model object '<em><b>Weblogic Relationship Role Type</b></em>'.
 * 
 */
public class WeblogicRelationshipRoleTypeImpl extends EObjectImpl implements WeblogicRelationshipRoleType {
	/**
	 * The default value of the '{@link #getRelationshipRoleName() <em>Relationship Role Name</em>}' attribute.
	 * 
	 * @see #getRelationshipRoleName()
	 */
	protected static final String RELATIONSHIP_ROLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRelationshipRoleName() <em>Relationship Role Name</em>}' attribute.
	 * 
	 * @see #getRelationshipRoleName()
	 */
	protected String relationshipRoleName = RELATIONSHIP_ROLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * 
	 * @see #getGroupName()
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * 
	 * @see #getGroupName()
	 */
	protected String groupName = GROUP_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getRelationshipRoleMap() <em>Relationship Role Map</em>}' containment reference.
	 * 
	 * @see #getRelationshipRoleMap()
	 */
	protected RelationshipRoleMapType relationshipRoleMap = null;

	/**
	 * The cached value of the '{@link #getDbCascadeDelete() <em>Db Cascade Delete</em>}' containment reference.
	 * 
	 * @see #getDbCascadeDelete()
	 */
	protected DbCascadeDeleteType dbCascadeDelete = null;

	/**
	 * Instances are meant to come from the package's factory rather than direct construction,
	 * which is why the constructor is protected.
	 */
	protected WeblogicRelationshipRoleTypeImpl() {
		super();
	}

	/**
	 * Ties this implementation to its EClass in the package, and the feature IDs used below follow
	 * that class's feature order.
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getWeblogicRelationshipRoleType();
	}

	/**
	 * Returns the value of the '<em><b>Relationship Role Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Relationship Role Name</em>' attribute.
	 * @see #setRelationshipRoleName(String)
	 */
	public String getRelationshipRoleName() {
		return relationshipRoleName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRelationshipRoleType#getRelationshipRoleName <em>Relationship Role Name</em>}' attribute.
	 * 
	 * @param newRelationshipRoleName
	 *            the new value of the '<em>Relationship Role Name</em>' attribute.
	 * @see #getRelationshipRoleName()
	 */
	public void setRelationshipRoleName(String newRelationshipRoleName) {
		// The old value is captured before assignment so the SET notification can carry both old
		// and new values. A notification is sent even when the value does not change.
		String oldRelationshipRoleName = relationshipRoleName;
		relationshipRoleName = newRelationshipRoleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRelationshipRoleName, relationshipRoleName));
	}

	/**
	 * Returns the value of the '<em><b>Group Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Group Name</em>' attribute.
	 * @see #setGroupName(String)
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRelationshipRoleType#getGroupName <em>Group Name</em>}' attribute.
	 * 
	 * @param newGroupName
	 *            the new value of the '<em>Group Name</em>' attribute.
	 * @see #getGroupName()
	 */
	public void setGroupName(String newGroupName) {
		// The old value is kept for the notification. Feature ID 1 here must match the case 1
		// branches in eGet, eSet, eUnset and eIsSet.
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldGroupName, groupName));
	}

	/**
	 * Returns the value of the '<em><b>Relationship Role Map</b></em>' containment reference.
	 * 
	 * @return the value of the '<em>Relationship Role Map</em>' containment reference.
	 * @see #setRelationshipRoleMap(RelationshipRoleMapType)
	 */
	public RelationshipRoleMapType getRelationshipRoleMap() {
		return relationshipRoleMap;
	}

	/**
	 * Assigns the field without touching the child's container link. The notification is appended
	 * to msgs instead of being sent, so the caller can dispatch it together with the
	 * inverse-reference changes. A null msgs starts a new chain.
	 */
	public NotificationChain basicSetRelationshipRoleMap(RelationshipRoleMapType newRelationshipRoleMap,
			NotificationChain msgs) {
		RelationshipRoleMapType oldRelationshipRoleMap = relationshipRoleMap;
		relationshipRoleMap = newRelationshipRoleMap;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2,
					oldRelationshipRoleMap, newRelationshipRoleMap);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRelationshipRoleType#getRelationshipRoleMap <em>Relationship Role Map</em>}' containment reference.
	 * 
	 * @param newRelationshipRoleMap
	 *            the new value of the '<em>Relationship Role Map</em>' containment reference.
	 * @see #getRelationshipRoleMap()
	 */
	public void setRelationshipRoleMap(RelationshipRoleMapType newRelationshipRoleMap) {
		// Only a different object triggers the detach and attach sequence. Setting the same object
		// again skips it and just emits a touch notification whose old and new values are equal.
		if (newRelationshipRoleMap != relationshipRoleMap) {
			NotificationChain msgs = null;
			// The old child must be released from this container before the new one is adopted.
			// EOPPOSITE_FEATURE_BASE - 2 identifies containment feature 2 from the child's side.
			if (relationshipRoleMap != null)
				msgs = ((InternalEObject) relationshipRoleMap).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2,
						null, msgs);
			if (newRelationshipRoleMap != null)
				msgs = ((InternalEObject) newRelationshipRoleMap).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2,
						null, msgs);
			// The field is assigned last, after both inverse updates have added their
			// notifications, and the whole chain is then dispatched once.
			msgs = basicSetRelationshipRoleMap(newRelationshipRoleMap, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newRelationshipRoleMap, newRelationshipRoleMap));
	}

	/**
	 * Returns the value of the '<em><b>Db Cascade Delete</b></em>' containment reference.
	 * 
	 * @return the value of the '<em>Db Cascade Delete</em>' containment reference.
	 * @see #setDbCascadeDelete(DbCascadeDeleteType)
	 */
	public DbCascadeDeleteType getDbCascadeDelete() {
		return dbCascadeDelete;
	}

	/**
	 * Same contract as basicSetRelationshipRoleMap, but for feature 3. It queues the notification
	 * without dispatching it and leaves the container bookkeeping to the caller.
	 */
	public NotificationChain basicSetDbCascadeDelete(DbCascadeDeleteType newDbCascadeDelete, NotificationChain msgs) {
		DbCascadeDeleteType oldDbCascadeDelete = dbCascadeDelete;
		dbCascadeDelete = newDbCascadeDelete;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3,
					oldDbCascadeDelete, newDbCascadeDelete);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRelationshipRoleType#getDbCascadeDelete <em>Db Cascade Delete</em>}' containment reference.
	 * 
	 * @param newDbCascadeDelete
	 *            the new value of the '<em>Db Cascade Delete</em>' containment reference.
	 * @see #getDbCascadeDelete()
	 */
	public void setDbCascadeDelete(DbCascadeDeleteType newDbCascadeDelete) {
		// This is the same pattern as setRelationshipRoleMap. It uses EOPPOSITE_FEATURE_BASE - 3
		// so the child can recognise containment feature 3.
		if (newDbCascadeDelete != dbCascadeDelete) {
			NotificationChain msgs = null;
			if (dbCascadeDelete != null)
				msgs = ((InternalEObject) dbCascadeDelete).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3,
						null, msgs);
			if (newDbCascadeDelete != null)
				msgs = ((InternalEObject) newDbCascadeDelete).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null,
						msgs);
			msgs = basicSetDbCascadeDelete(newDbCascadeDelete, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newDbCascadeDelete, newDbCascadeDelete));
	}

	/**
	 * Called when a contained child is moved elsewhere. Only the field is cleared here, through
	 * basicSet, because the child has already changed its own container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// Non-negative IDs are this object's own features. Negative IDs refer to this object's
		// link to its container.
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
		// A negative featureID means this object itself is leaving its container, so the container
		// reference is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective getter. Case numbers are feature IDs 0 to 3 and must stay in step with the
	 * package metadata. Unknown features fall through to dynamic lookup.
	 */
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

	/**
	 * Reflective setter. It casts newValue to the feature's type, so a value of the wrong type
	 * throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setRelationshipRoleName((String) newValue);
			return;
		case 1:
			setGroupName((String) newValue);
			return;
		case 2:
			setRelationshipRoleMap((RelationshipRoleMapType) newValue);
			return;
		case 3:
			setDbCascadeDelete((DbCascadeDeleteType) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores the defaults. For the two containment references this means null, which also
	 * detaches the current child through the normal setter.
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
			setRelationshipRoleMap((RelationshipRoleMapType) null);
			return;
		case 3:
			setDbCascadeDelete((DbCascadeDeleteType) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * An attribute counts as set only when it differs from its default, which is null for both
	 * attributes here. A reference counts as set whenever it is non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return RELATIONSHIP_ROLE_NAME_EDEFAULT == null ? relationshipRoleName != null : !RELATIONSHIP_ROLE_NAME_EDEFAULT
					.equals(relationshipRoleName);
		case 1:
			return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
		case 2:
			return relationshipRoleMap != null;
		case 3:
			return dbCascadeDelete != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy has no loaded state, so only the base representation is returned. Containment
	 * references are left out of the text.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Fields print as "null" when unset, for example "(relationshipRoleName: null, groupName:
		// null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (relationshipRoleName: ");
		result.append(relationshipRoleName);
		result.append(", groupName: ");
		result.append(groupName);
		result.append(')');
		return result.toString();
	}

}
