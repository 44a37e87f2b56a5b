package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipRoleMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;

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
 * An implementation of the model object '<em><b>Relationship Role Map Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.RelationshipRoleMapTypeImpl#getForeignKeyTable <em>Foreign Key Table</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.RelationshipRoleMapTypeImpl#getPrimaryKeyTable <em>Primary Key Table</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.RelationshipRoleMapTypeImpl#getColumnMap <em>Column Map</em>}</li>
 * </ul>
 * </p>
 */
public class RelationshipRoleMapTypeImpl extends EObjectImpl implements RelationshipRoleMapType {
	/**
	 * The default value of the '{@link #getForeignKeyTable() <em>Foreign Key Table</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getForeignKeyTable()
	 * @ordered
	 */
	protected static final String FOREIGN_KEY_TABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getForeignKeyTable() <em>Foreign Key Table</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getForeignKeyTable()
	 * @ordered
	 */
	protected String foreignKeyTable = FOREIGN_KEY_TABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrimaryKeyTable() <em>Primary Key Table</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrimaryKeyTable()
	 * @ordered
	 */
	protected static final String PRIMARY_KEY_TABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPrimaryKeyTable() <em>Primary Key Table</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrimaryKeyTable()
	 * @ordered
	 */
	protected String primaryKeyTable = PRIMARY_KEY_TABLE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getColumnMap() <em>Column Map</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnMap()
	 * @ordered
	 */
	protected EList columnMap = null;

	protected RelationshipRoleMapTypeImpl() {
		super();
	}

	/**
	 * Feature ids 0 (foreignKeyTable), 1 (primaryKeyTable) and 2 (columnMap) must match the model
	 * class. They are used in the notifications, in the list binding and in every switch below.
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getRelationshipRoleMapType();
	}

	public String getForeignKeyTable() {
		return foreignKeyTable;
	}

	/**
	 * The notification is built only when an adapter listens. A SET is sent even if the value is
	 * unchanged. The same holds for setPrimaryKeyTable with id 1.
	 */
	public void setForeignKeyTable(String newForeignKeyTable) {
		String oldForeignKeyTable = foreignKeyTable;
		foreignKeyTable = newForeignKeyTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldForeignKeyTable, foreignKeyTable));
	}

	public String getPrimaryKeyTable() {
		return primaryKeyTable;
	}

	public void setPrimaryKeyTable(String newPrimaryKeyTable) {
		String oldPrimaryKeyTable = primaryKeyTable;
		primaryKeyTable = newPrimaryKeyTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPrimaryKeyTable, primaryKeyTable));
	}

	/**
	 * Created on first access as a containment list bound to id 2. Adding a ColumnMapType makes
	 * this object its container and removes it from any earlier one.
	 */
	public EList getColumnMap() {
		if (columnMap == null) {
			columnMap = new EObjectContainmentEList(ColumnMapType.class, this, 2);
		}
		return columnMap;
	}

	/**
	 * Case 2 removes the element with basicRemove, so the element gets no callback; the removal
	 * already started on its side. A negative id means this object is leaving its own container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return ((InternalEList)getColumnMap()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getForeignKeyTable();
			case 1:
				return getPrimaryKeyTable();
			case 2:
				return getColumnMap();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * For case 2, clear() detaches all current column maps before the cast. A value that is not a
	 * Collection leaves the list empty and then throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setForeignKeyTable((String)newValue);
				return;
			case 1:
				setPrimaryKeyTable((String)newValue);
				return;
			case 2:
				getColumnMap().clear();
				getColumnMap().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a table name sends a SET back to null. Unsetting columnMap clears the list and
	 * detaches every element.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setForeignKeyTable(FOREIGN_KEY_TABLE_EDEFAULT);
				return;
			case 1:
				setPrimaryKeyTable(PRIMARY_KEY_TABLE_EDEFAULT);
				return;
			case 2:
				getColumnMap().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A table name counts as set only when it is non-null. The field is read directly, so the list
	 * is not allocated, and an empty list counts as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return FOREIGN_KEY_TABLE_EDEFAULT == null ? foreignKeyTable != null : !FOREIGN_KEY_TABLE_EDEFAULT.equals(foreignKeyTable);
			case 1:
				return PRIMARY_KEY_TABLE_EDEFAULT == null ? primaryKeyTable != null : !PRIMARY_KEY_TABLE_EDEFAULT.equals(primaryKeyTable);
			case 2:
				return columnMap != null && !columnMap.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * The column maps are not printed, only the two table names.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (foreignKeyTable: ");
		result.append(foreignKeyTable);
		result.append(", primaryKeyTable: ");
		result.append(primaryKeyTable);
		result.append(')');
		return result.toString();
	}

} //RelationshipRoleMapTypeImpl
