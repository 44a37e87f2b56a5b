/*
 * An EMF model object for one table mapping: four string attributes (feature IDs 0, 2, 3 and 4)
 * and a contained list of field-map objects (feature ID 1). Each setter stores the new value and
 * then, if any adapter is listening, sends a SET notification carrying the old and new values. The
 * reflective eGet, eSet, eUnset and eIsSet methods turn the feature into its derived ID and route
 * it to the typed accessors; IDs they don't handle go to the dynamic-feature fallbacks. The
 * field-map list is created on the first getFieldMap call, and eInverseRemove hands detached
 * children back to that list.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.TableMapType;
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
 * Concrete implementation for the type '<em><b>Table Map Type</b></em>'.
 */
public class TableMapTypeImpl extends EObjectImpl implements TableMapType {
	/**
     * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
     */
	protected static final String TABLE_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
     */
	protected String tableName = TABLE_NAME_EDEFAULT;

	/**
     * The cached value of the '{@link #getFieldMap() <em>Field Map</em>}' containment reference list.
     */
	protected EList fieldMap = null;

	/**
     * The default value of the '{@link #getVerifyRows() <em>Verify Rows</em>}' attribute.
     */
	protected static final String VERIFY_ROWS_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getVerifyRows() <em>Verify Rows</em>}' attribute.
     */
	protected String verifyRows = VERIFY_ROWS_EDEFAULT;

	/**
     * The default value of the '{@link #getVerifyColumns() <em>Verify Columns</em>}' attribute.
     */
	protected static final String VERIFY_COLUMNS_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getVerifyColumns() <em>Verify Columns</em>}' attribute.
     */
	protected String verifyColumns = VERIFY_COLUMNS_EDEFAULT;

	/**
     * The default value of the '{@link #getOptimisticColumn() <em>Optimistic Column</em>}' attribute.
     */
	protected static final String OPTIMISTIC_COLUMN_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getOptimisticColumn() <em>Optimistic Column</em>}' attribute.
     */
	protected String optimisticColumn = OPTIMISTIC_COLUMN_EDEFAULT;

	/**
	 * Adds no state of its own, so every attribute starts at its null default and the field-map
	 * list stays absent until it is first requested.
	 */
	protected TableMapTypeImpl() {
		super();
	}

	/**
	 * The numeric feature IDs used in every switch below are positions in the metaclass returned
	 * here, so they must follow its feature order.
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getTableMapType();
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * The old value is captured before the assignment so the notification can carry both values.
	 * There is no equality check, so setting the same name again still notifies listeners, under
	 * feature ID 0.
	 */
	public void setTableName(String newTableName) {
		String oldTableName = tableName;
		tableName = newTableName;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					oldTableName,
					tableName));
	}

	/**
	 * A Class cache shared by all instances, filled by the first getFieldMap call so that later
	 * lists skip the reflective lookup.
	 */
	static Class fieldMapTypeClass;

	/**
	 * Builds the list lazily, so an object whose field map is never read never allocates one.
	 * Later calls return the same list instance.
	 */
	public EList getFieldMap() {
		if (fieldMap == null) {
			Class cls = fieldMapTypeClass;
			if (cls == null) {
				try {
					cls = Class.forName(
						"com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldMapType");
				} catch (ClassNotFoundException e) {
					// Turns the checked lookup failure into an Error, so callers need no throws
					// clause and a missing element type fails hard.
					throw new NoClassDefFoundError(e.getMessage());
				}
				fieldMapTypeClass = cls;
			}
			// The owner is this object and the feature ID is 1, which matches case 1 in eGet and
			// eInverseRemove. Adding an element therefore makes this object its container.
			fieldMap = new EObjectContainmentEList(cls, this, 1);
		}
		return fieldMap;
	}

	public String getVerifyRows() {
		return verifyRows;
	}

	/**
	 * Same pattern as setTableName, reported under feature ID 2; feature ID 1 belongs to the
	 * field-map list.
	 */
	public void setVerifyRows(String newVerifyRows) {
		String oldVerifyRows = verifyRows;
		verifyRows = newVerifyRows;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldVerifyRows,
					verifyRows));
	}

	public String getVerifyColumns() {
		return verifyColumns;
	}

	public void setVerifyColumns(String newVerifyColumns) {
		String oldVerifyColumns = verifyColumns;
		verifyColumns = newVerifyColumns;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					3,
					oldVerifyColumns,
					verifyColumns));
	}

	public String getOptimisticColumn() {
		return optimisticColumn;
	}

	/**
	 * Reported under feature ID 4, the last feature this class handles itself.
	 */
	public void setOptimisticColumn(String newOptimisticColumn) {
		String oldOptimisticColumn = optimisticColumn;
		optimisticColumn = newOptimisticColumn;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					4,
					oldOptimisticColumn,
					optimisticColumn));
	}

	/**
	 * Called when a contained object is detached. A non-negative ID names one of this object's
	 * features: for ID 1 the element is dropped with basicRemove, which leaves its container link
	 * alone. A negative ID refers to this object's own container link, which is cleared.
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return ((InternalEList) getFieldMap()).basicRemove(
						otherEnd,
						msgs);
				default :
					return eDynamicInverseRemove(
						otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Case 1 returns the live list, creating it if needed, so callers that change the result
	 * change this object. The resolve flag only reaches the dynamic fallback.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getTableName();
			case 1 :
				return getFieldMap();
			case 2 :
				return getVerifyRows();
			case 3 :
				return getVerifyColumns();
			case 4 :
				return getOptimisticColumn();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setTableName((String) newValue);
				return;
			case 1 :
				// Replacing the list empties it and then adds every element of newValue. A value
				// that is not a Collection fails with ClassCastException only after the old
				// contents are already gone.
				getFieldMap().clear();
				getFieldMap().addAll((Collection) newValue);
				return;
			case 2 :
				setVerifyRows((String) newValue);
				return;
			case 3 :
				setVerifyColumns((String) newValue);
				return;
			case 4 :
				setOptimisticColumn((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case 1 :
				// Unsetting the list only empties it; the list object itself stays and is not
				// reset to null.
				getFieldMap().clear();
				return;
			case 2 :
				setVerifyRows(VERIFY_ROWS_EDEFAULT);
				return;
			case 3 :
				setVerifyColumns(VERIFY_COLUMNS_EDEFAULT);
				return;
			case 4 :
				setOptimisticColumn(OPTIMISTIC_COLUMN_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Every default here is null, so an attribute counts as set exactly when it is
				// non-null.
				return TABLE_NAME_EDEFAULT == null
					? tableName != null
					: !TABLE_NAME_EDEFAULT.equals(tableName);
			case 1 :
				// Checks the field directly instead of calling getFieldMap, so a list that was
				// only read, or that is empty, counts as unset and is not created as a side
				// effect.
				return fieldMap != null && !fieldMap.isEmpty();
			case 2 :
				return VERIFY_ROWS_EDEFAULT == null
					? verifyRows != null
					: !VERIFY_ROWS_EDEFAULT.equals(verifyRows);
			case 3 :
				return VERIFY_COLUMNS_EDEFAULT == null
					? verifyColumns != null
					: !VERIFY_COLUMNS_EDEFAULT.equals(verifyColumns);
			case 4 :
				return OPTIMISTIC_COLUMN_EDEFAULT == null
					? optimisticColumn != null
					: !OPTIMISTIC_COLUMN_EDEFAULT.equals(optimisticColumn);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base form, since its attribute values have not been loaded. The
	 * field-map list is left out of the summary.
	 */
	public String toString() {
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
