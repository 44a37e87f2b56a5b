/*
 * Holds one table mapping in an EMF model: four string attributes plus a lazily built containment
 * list of field maps. Each value is reachable through typed getters and setters and through the
 * reflective eGet, eSet, eUnset and eIsSet switches. Those switches use feature IDs 0 to 4 in the
 * order table name, field map, verify rows, verify columns, optimistic column. Each setter sends
 * the same ID in its SET notification, and getFieldMap gives the same ID to its list, so these
 * numbers must stay in step. Any feature no switch matches falls through to the dynamic handlers
 * inherited from EObjectImpl.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.TableMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;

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

public class TableMapTypeImpl extends EObjectImpl implements TableMapType
{
	/**
	 * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute
	 * @see #getTableName()
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTableName() <em>Table Name</em>}' attribute
	 * @see #getTableName()
	 */
	protected String tableName = TABLE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFieldMap() <em>Field Map</em>}' containment reference list
	 * @see #getFieldMap()
	 */
	protected EList fieldMap = null;

	/**
	 * The default value of the '{@link #getVerifyRows() <em>Verify Rows</em>}' attribute
	 * @see #getVerifyRows()
	 */
	protected static final String VERIFY_ROWS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVerifyRows() <em>Verify Rows</em>}' attribute
	 * @see #getVerifyRows()
	 */
	protected String verifyRows = VERIFY_ROWS_EDEFAULT;

	/**
	 * The default value of the '{@link #getVerifyColumns() <em>Verify Columns</em>}' attribute
	 * @see #getVerifyColumns()
	 */
	protected static final String VERIFY_COLUMNS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVerifyColumns() <em>Verify Columns</em>}' attribute
	 * @see #getVerifyColumns()
	 */
	protected String verifyColumns = VERIFY_COLUMNS_EDEFAULT;

	/**
	 * The default value of the '{@link #getOptimisticColumn() <em>Optimistic Column</em>}' attribute
	 * @see #getOptimisticColumn()
	 */
	protected static final String OPTIMISTIC_COLUMN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOptimisticColumn() <em>Optimistic Column</em>}' attribute
	 * @see #getOptimisticColumn()
	 */
	protected String optimisticColumn = OPTIMISTIC_COLUMN_EDEFAULT;

	protected TableMapTypeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return WeblogicRdbms20Persistence700Package.eINSTANCE.getTableMapType();
	}

	public String getTableName()
	{
		return tableName;
	}

	/**
	 * Stores the value with no equality check and, only when listeners are attached, sends a SET
	 * notification under feature ID 0 carrying the old and new values, so setting the same name
	 * twice still notifies twice.
	 */
	public void setTableName(String newTableName)
	{
		String oldTableName = tableName;
		tableName = newTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTableName, tableName));
	}

	/**
	 * Element class of the field map list, looked up once and cached.
	 */
	static Class fieldMapTypeClass;

	/**
	 * Creates the list on first call only, so the field stays null until someone reads it; eIsSet
	 * tests the field directly so that asking whether it is set never allocates it.
	 */
	public EList getFieldMap()
	{
		if (fieldMap == null)
		{
			// The element class is loaded by name once and kept in the static field; a missing
			// class surfaces as NoClassDefFoundError, an unchecked error, instead of the checked
			// ClassNotFoundException.
			Class fieldMapType = fieldMapTypeClass;
			if (fieldMapType == null)
			{
				try
				{
					fieldMapTypeClass = fieldMapType = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldMapType");
				} catch (java.lang.ClassNotFoundException ex)
				{
					throw new java.lang.NoClassDefFoundError(ex.getMessage());
				}
			}
			// The list is owned by this object under feature ID 1, so an added field map gets this
			// object as its container, and a later detach comes back through case 1 of
			// eInverseRemove.
			fieldMap = new EObjectContainmentEList(fieldMapType, this, 1);
		}
		return fieldMap;
	}

	public String getVerifyRows()
	{
		return verifyRows;
	}

	public void setVerifyRows(String newVerifyRows)
	{
		String oldVerifyRows = verifyRows;
		verifyRows = newVerifyRows;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldVerifyRows,
					verifyRows));
	}

	public String getVerifyColumns()
	{
		return verifyColumns;
	}

	public void setVerifyColumns(String newVerifyColumns)
	{
		String oldVerifyColumns = verifyColumns;
		verifyColumns = newVerifyColumns;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldVerifyColumns,
					verifyColumns));
	}

	public String getOptimisticColumn()
	{
		return optimisticColumn;
	}

	public void setOptimisticColumn(String newOptimisticColumn)
	{
		String oldOptimisticColumn = optimisticColumn;
		optimisticColumn = newOptimisticColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldOptimisticColumn, optimisticColumn));
	}

	/**
	 * Called when a contained object is detached from this one: feature 1 removes it from the list
	 * without calling back into the child, while a negative ID denotes this object's own container
	 * link, which is cleared instead.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1:
					return ((InternalEList) getFieldMap()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getTableName();
			case 1:
				return getFieldMap();
			case 2:
				return getVerifyRows();
			case 3:
				return getVerifyColumns();
			case 4:
				return getOptimisticColumn();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setTableName((String) newValue);
				return;
			case 1:
				// Replaces the whole contents: clearing first means setting [a, b] on a list
				// holding [c] leaves exactly [a, b]; newValue must be a Collection or the cast
				// fails.
				getFieldMap().clear();
				getFieldMap().addAll((Collection) newValue);
				return;
			case 2:
				setVerifyRows((String) newValue);
				return;
			case 3:
				setVerifyColumns((String) newValue);
				return;
			case 4:
				setOptimisticColumn((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case 1:
				// Unset only empties the list and keeps it allocated, which is enough because
				// eIsSet treats an empty list as unset.
				getFieldMap().clear();
				return;
			case 2:
				setVerifyRows(VERIFY_ROWS_EDEFAULT);
				return;
			case 3:
				setVerifyColumns(VERIFY_COLUMNS_EDEFAULT);
				return;
			case 4:
				setOptimisticColumn(OPTIMISTIC_COLUMN_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				// With a null default this reduces to a non-null test, so an empty string still
				// counts as set.
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case 1:
				return fieldMap != null && !fieldMap.isEmpty();
			case 2:
				return VERIFY_ROWS_EDEFAULT == null ? verifyRows != null : !VERIFY_ROWS_EDEFAULT.equals(verifyRows);
			case 3:
				return VERIFY_COLUMNS_EDEFAULT == null ? verifyColumns != null : !VERIFY_COLUMNS_EDEFAULT.equals(verifyColumns);
			case 4:
				return OPTIMISTIC_COLUMN_EDEFAULT == null ? optimisticColumn != null : !OPTIMISTIC_COLUMN_EDEFAULT.equals(optimisticColumn);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy returns only the inherited text; otherwise the four string attributes are appended,
	 * and the field map list is left out.
	 */
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (tableName: ");
		result.append(tableName);
		result.append(", verifyRows: ");
		result.append(verifyRows);
		result.append(", verifyColumns: ");
		result.append(verifyColumns);
		result.append(", optimisticColumn: ");
		result.append(optimisticColumn);
		result.append(')');
		return result.toString();
	}

} //TableMapTypeImpl
