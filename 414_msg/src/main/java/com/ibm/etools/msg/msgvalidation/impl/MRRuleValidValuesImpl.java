/*
 * Holds four nullable string attributes, a database, schema, table and column name, on top of the
 * annotations and name inherited from MRRuleSchemaLevelBaseImpl. It exposes them both through
 * typed getters and setters and through the reflective eGet, eSet, eUnset and eIsSet switches.
 * Both routes share one set of integer feature IDs: 0 and 1 for the inherited annotations and
 * name, and 2 to 5 for the four names here. Each setter stores the new value first and then
 * reports the old and new value under its ID, but only when eNotificationRequired says listeners
 * need it.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.coremodel.impl.MRRuleSchemaLevelBaseImpl;
import com.ibm.etools.msg.msgvalidation.MRRuleValidValues;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MR Rule Valid Values</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleValidValuesImpl#getDbName <em>Db Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleValidValuesImpl#getSchemaName <em>Schema Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleValidValuesImpl#getTableName <em>Table Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRuleValidValuesImpl#getColumnName <em>Column Name</em>}</li>
 * </ul>
 * </p>
 */
public class MRRuleValidValuesImpl extends MRRuleSchemaLevelBaseImpl implements MRRuleValidValues {
	/**
	 * The default value of the '{@link #getDbName() <em>Db Name</em>}' attribute.
	 * @see #getDbName()
	 */
	protected static final String DB_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDbName() <em>Db Name</em>}' attribute.
	 * @see #getDbName()
	 */
	protected String dbName = DB_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchemaName() <em>Schema Name</em>}' attribute.
	 * @see #getSchemaName()
	 */
	protected static final String SCHEMA_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getSchemaName() <em>Schema Name</em>}' attribute.
	 * @see #getSchemaName()
	 */
	protected String schemaName = SCHEMA_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * @see #getTableName()
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * @see #getTableName()
	 */
	protected String tableName = TABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getColumnName() <em>Column Name</em>}' attribute.
	 * @see #getColumnName()
	 */
	protected static final String COLUMN_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getColumnName() <em>Column Name</em>}' attribute.
	 * @see #getColumnName()
	 */
	protected String columnName = COLUMN_NAME_EDEFAULT;

	protected MRRuleValidValuesImpl() {
		super();
	}

	/**
	 * Names the model class this object reports through the package singleton; the case numbers in
	 * the switches below must follow the order of that class's features.
	 */
	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRuleValidValues();
	}

	public String getDbName() {
		return dbName;
	}

	/**
	 * Keeps the old value before overwriting so the notification can carry both. ID 2 must stay
	 * equal to the dbName case in the four reflective methods. Setting the same value again still
	 * notifies, since no equality check is made.
	 */
	public void setDbName(String newDbName) {
		String oldDbName = dbName;
		dbName = newDbName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDbName, dbName));
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String newSchemaName) {
		String oldSchemaName = schemaName;
		schemaName = newSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSchemaName, schemaName));
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String newTableName) {
		String oldTableName = tableName;
		tableName = newTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTableName, tableName));
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String newColumnName) {
		String oldColumnName = columnName;
		columnName = newColumnName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldColumnName, columnName));
	}

	/**
	 * Links the other end of a two-way reference into this object. A non-negative featureID is
	 * first mapped to this class's numbering. ID 0 adds otherEnd to the annotations list through
	 * basicAdd, which does not trigger another inverse call. Any other non-negative ID is passed
	 * to dynamic handling.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means otherEnd becomes the container, so the object first leaves
		// any current container; without this step it would be held by two parents.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd: ID 0 drops otherEnd from the annotations, and a negative ID clears
	 * the container link by setting it to null.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective read keyed by the same IDs as the setters' notifications; resolve only matters
	 * for features outside this switch, which fall through to dynamic lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return getDbName();
			case 3:
				return getSchemaName();
			case 4:
				return getTableName();
			case 5:
				return getColumnName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write; a value of the wrong type makes the cast throw ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Replaces the contents of the existing annotation list rather than the list object,
			// so newValue must be a Collection and its items end up in the same list.
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setDbName((String)newValue);
				return;
			case 3:
				setSchemaName((String)newValue);
				return;
			case 4:
				setTableName((String)newValue);
				return;
			case 5:
				setColumnName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets each feature to its default through the normal setter, so unsetting a name also sends
	 * a SET notification with null as the new value.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setDbName(DB_NAME_EDEFAULT);
				return;
			case 3:
				setSchemaName(SCHEMA_NAME_EDEFAULT);
				return;
			case 4:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case 5:
				setColumnName(COLUMN_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Every default is null, so a name counts as set whenever it is non-null: an empty string is
	 * set, while null is not. Annotations count only when the field exists and is non-empty, read
	 * directly rather than through getEAnnotations.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return DB_NAME_EDEFAULT == null ? dbName != null : !DB_NAME_EDEFAULT.equals(dbName);
			case 3:
				return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
			case 4:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case 5:
				return COLUMN_NAME_EDEFAULT == null ? columnName != null : !COLUMN_NAME_EDEFAULT.equals(columnName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints just the inherited text. Otherwise the four names are appended in a fixed
	 * order, with null shown as the word null, e.g. " (dbName: null, schemaName: S, tableName: T,
	 * columnName: C)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dbName: ");
		result.append(dbName);
		result.append(", schemaName: ");
		result.append(schemaName);
		result.append(", tableName: ");
		result.append(tableName);
		result.append(", columnName: ");
		result.append(columnName);
		result.append(')');
		return result.toString();
	}

} //MRRuleValidValuesImpl
