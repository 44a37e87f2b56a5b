package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues;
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
 * An implementation of the model object '<em><b>Rules Deploy Valid Values</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployValidValuesImpl#getDbName <em>Db Name</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployValidValuesImpl#getSchemaName <em>Schema Name</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployValidValuesImpl#getTableName <em>Table Name</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployValidValuesImpl#getColumnName <em>Column Name</em>}</li>
 * </ul>
 */
public class MRRulesDeployValidValuesImpl extends MRRulesDeployBaseImpl implements MRRulesDeployValidValues {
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

	protected MRRulesDeployValidValuesImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRulesDeployValidValues();
	}

	public String getDbName() {
		return dbName;
	}

	/**
	 * The notification uses feature ID 2, matching case 2 in eGet, eSet and eUnset; the schema,
	 * table and column setters use 3, 4 and 5 the same way, and each must keep its ID.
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
	 * Only the inherited dependent elements list (ID 1) contains objects; the four name attributes
	 * have nothing to remove inversely.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList) getDependentElements()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * IDs 0 and 1 come from the base class; 2 to 5 are the database, schema, table and column
	 * names, in the order of the meta-model class.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSourceElementPath();
			case 1:
				return getDependentElements();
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

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSourceElementPath((String) newValue);
				return;
			case 1:
				getDependentElements().clear();
				// Clear runs before addAll, so the list ends up as exactly the given collection; a
				// null value empties it first and then throws.
				getDependentElements().addAll((Collection) newValue);
				return;
			case 2:
				setDbName((String) newValue);
				return;
			case 3:
				setSchemaName((String) newValue);
				return;
			case 4:
				setTableName((String) newValue);
				return;
			case 5:
				setColumnName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Every name default is null, so unsetting one stores null and eIsSet then reports false for
	 * it.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSourceElementPath(SOURCE_ELEMENT_PATH_EDEFAULT);
				return;
			case 1:
				getDependentElements().clear();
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

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return SOURCE_ELEMENT_PATH_EDEFAULT == null ? sourceElementPath != null : !SOURCE_ELEMENT_PATH_EDEFAULT.equals(sourceElementPath);
			case 1:
				return dependentElements != null && !dependentElements.isEmpty();
			case 2:
				// Since each default is null, any non-null name counts as set, including an empty
				// string.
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
	 * Proxies print only the base form; otherwise all four names are printed, with null shown as
	 * the text "null".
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

} //MRRulesDeployValidValuesImpl
