/*
 * Model object for a deploy-time valid-values rule, holding four optional strings: database,
 * schema, table and column names. The typed setters store a value and, when listeners are
 * attached, fire an EMF SET notification carrying old and new values. eGet, eSet, eUnset and
 * eIsSet expose the same four fields by feature IDs 2 to 5 and pass every other ID to
 * MRRulesDeployBaseImpl. All four defaults are null, so a field counts as set exactly when it is
 * non-null.
 */
package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MRRulesDeployValidValuesImpl extends MRRulesDeployBaseImpl implements MRRulesDeployValidValues 
{

	protected static final String DB_NAME_EDEFAULT = null;
	protected String dbName = DB_NAME_EDEFAULT;
	protected static final String SCHEMA_NAME_EDEFAULT = null;
	protected String schemaName = SCHEMA_NAME_EDEFAULT;
	protected static final String TABLE_NAME_EDEFAULT = null;
	protected String tableName = TABLE_NAME_EDEFAULT;
	protected static final String COLUMN_NAME_EDEFAULT = null;
	protected String columnName = COLUMN_NAME_EDEFAULT;

	/**
	 * Not public; MSGValidationFactoryImpl.createMRRulesDeployValidValues() is the shown way to
	 * obtain an instance.
	 */
	protected MRRulesDeployValidValuesImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return MSGValidationPackage.Literals.MR_RULES_DEPLOY_VALID_VALUES;
	}

	public String getDbName()
	{
		return dbName;
	}

	public void setDbName(String newDbName)
	{
		// The old value is captured before assignment so the notification can report both sides of
		// the change.
		String oldDbName = dbName;
		dbName = newDbName;
		// Notification objects are built only when eNotificationRequired() says someone is
		// listening, so a bare object pays no notification cost.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDbName, dbName));
	}

	public String getSchemaName()
	{
		return schemaName;
	}

	public void setSchemaName(String newSchemaName)
	{
		String oldSchemaName = schemaName;
		schemaName = newSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSchemaName, schemaName));
	}

	public String getTableName()
	{
		return tableName;
	}

	public void setTableName(String newTableName)
	{
		String oldTableName = tableName;
		tableName = newTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTableName, tableName));
	}

	public String getColumnName()
	{
		return columnName;
	}

	public void setColumnName(String newColumnName)
	{
		String oldColumnName = columnName;
		columnName = newColumnName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldColumnName, columnName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		// Feature IDs 2 to 5 are this class's own attributes; lower IDs and any others belong to
		// the superclass.
		switch (featureID)
		{
			case 2:
				return getDbName();
			case 3:
				return getSchemaName();
			case 4:
				return getTableName();
			case 5:
				return getColumnName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	{
		// Values are cast to String, so a non-String value for IDs 2 to 5 throws
		// ClassCastException before any field changes.
		switch (featureID)
		{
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
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		// Unsetting writes the null default through the setter, so listeners still receive a SET
		// notification.
		switch (featureID)
		{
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
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 2:
				// With a null default this reduces to dbName != null, so setDbName(null) and
				// eUnset(2) leave the same state.
				return DB_NAME_EDEFAULT == null ? dbName != null : !DB_NAME_EDEFAULT.equals(dbName);
			case 3:
				return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
			case 4:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case 5:
				return COLUMN_NAME_EDEFAULT == null ? columnName != null : !COLUMN_NAME_EDEFAULT.equals(columnName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		// A proxy prints only the superclass form, without field values.
		if (eIsProxy())
			return super.toString();

		// Fields are appended after the superclass text; with only dbName "SALES" set, the tail
		// reads " (dbName: SALES, schemaName: null, tableName: null, columnName: null)".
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
