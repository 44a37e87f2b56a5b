package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Field Map Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.FieldMapTypeImpl#getCmpField <em>Cmp Field</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.FieldMapTypeImpl#getDbmsColumn <em>Dbms Column</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.FieldMapTypeImpl#getDbmsColumnType <em>Dbms Column Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.FieldMapTypeImpl#getGroupName <em>Group Name</em>}</li>
 * </ul>
 * </p>
 */
public class FieldMapTypeImpl extends EObjectImpl implements FieldMapType {
	/**
	 * The default value of the '{@link #getCmpField() <em>Cmp Field</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCmpField()
	 * @ordered
	 */
	protected static final String CMP_FIELD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCmpField() <em>Cmp Field</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCmpField()
	 * @ordered
	 */
	protected String cmpField = CMP_FIELD_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbmsColumn() <em>Dbms Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbmsColumn()
	 * @ordered
	 */
	protected static final String DBMS_COLUMN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDbmsColumn() <em>Dbms Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbmsColumn()
	 * @ordered
	 */
	protected String dbmsColumn = DBMS_COLUMN_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbmsColumnType() <em>Dbms Column Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbmsColumnType()
	 * @ordered
	 */
	protected static final String DBMS_COLUMN_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDbmsColumnType() <em>Dbms Column Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbmsColumnType()
	 * @ordered
	 */
	protected String dbmsColumnType = DBMS_COLUMN_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroupName()
	 * @ordered
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroupName()
	 * @ordered
	 */
	protected String groupName = GROUP_NAME_EDEFAULT;

	protected FieldMapTypeImpl() {
		super();
	}

	/**
	 * The model class supplies the feature ids 0 to 3 used below. They must stay in the order
	 * cmpField, dbmsColumn, dbmsColumnType, groupName, or the notifications and the reflective
	 * switches will address the wrong attribute.
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getFieldMapType();
	}

	public String getCmpField() {
		return cmpField;
	}

	/**
	 * The value is assigned before notifying, so a listener that reads the object sees the new
	 * value. The notification is built only when an adapter listens. A SET for id 0 is sent even
	 * when the value does not change.
	 */
	public void setCmpField(String newCmpField) {
		String oldCmpField = cmpField;
		cmpField = newCmpField;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCmpField, cmpField));
	}

	public String getDbmsColumn() {
		return dbmsColumn;
	}

	public void setDbmsColumn(String newDbmsColumn) {
		String oldDbmsColumn = dbmsColumn;
		dbmsColumn = newDbmsColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDbmsColumn, dbmsColumn));
	}

	public String getDbmsColumnType() {
		return dbmsColumnType;
	}

	public void setDbmsColumnType(String newDbmsColumnType) {
		String oldDbmsColumnType = dbmsColumnType;
		dbmsColumnType = newDbmsColumnType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDbmsColumnType, dbmsColumnType));
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String newGroupName) {
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldGroupName, groupName));
	}

	/**
	 * Reflective read. It maps the feature to its id and delegates to the typed getter. Ids
	 * outside 0 to 3 fall through to the dynamic store. The resolve flag has no effect here
	 * because every feature is a plain string.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getCmpField();
			case 1:
				return getDbmsColumn();
			case 2:
				return getDbmsColumnType();
			case 3:
				return getGroupName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The value is cast to String, so a value of another type throws ClassCastException before any
	 * field changes. Going through the setters keeps the SET notifications.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setCmpField((String)newValue);
				return;
			case 1:
				setDbmsColumn((String)newValue);
				return;
			case 2:
				setDbmsColumnType((String)newValue);
				return;
			case 3:
				setGroupName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting restores the null default through the setter. Listeners therefore get a SET rather
	 * than an UNSET, and eIsSet then reports false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setCmpField(CMP_FIELD_EDEFAULT);
				return;
			case 1:
				setDbmsColumn(DBMS_COLUMN_EDEFAULT);
				return;
			case 2:
				setDbmsColumnType(DBMS_COLUMN_TYPE_EDEFAULT);
				return;
			case 3:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Every default is null, so an attribute counts as set exactly when it is non-null. Setting a
	 * value to null explicitly looks the same as never setting it.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return CMP_FIELD_EDEFAULT == null ? cmpField != null : !CMP_FIELD_EDEFAULT.equals(cmpField);
			case 1:
				return DBMS_COLUMN_EDEFAULT == null ? dbmsColumn != null : !DBMS_COLUMN_EDEFAULT.equals(dbmsColumn);
			case 2:
				return DBMS_COLUMN_TYPE_EDEFAULT == null ? dbmsColumnType != null : !DBMS_COLUMN_TYPE_EDEFAULT.equals(dbmsColumnType);
			case 3:
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * An unresolved proxy prints only the base text. Null attributes print as "null".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (cmpField: ");
		result.append(cmpField);
		result.append(", dbmsColumn: ");
		result.append(dbmsColumn);
		result.append(", dbmsColumnType: ");
		result.append(dbmsColumnType);
		result.append(", groupName: ");
		result.append(groupName);
		result.append(')');
		return result.toString();
	}

} //FieldMapTypeImpl
