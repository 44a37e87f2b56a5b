package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Column Map Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.ColumnMapTypeImpl#getForeignKeyColumn <em>Foreign Key Column</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.ColumnMapTypeImpl#getKeyColumn <em>Key Column</em>}</li>
 * </ul>
 */
public class ColumnMapTypeImpl extends EObjectImpl implements ColumnMapType {
	/**
	 * The default value of the '{@link #getForeignKeyColumn() <em>Foreign Key Column</em>}' attribute.
	 * @see #getForeignKeyColumn()
	 */
	protected static final String FOREIGN_KEY_COLUMN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getForeignKeyColumn() <em>Foreign Key Column</em>}' attribute.
	 * @see #getForeignKeyColumn()
	 */
	protected String foreignKeyColumn = FOREIGN_KEY_COLUMN_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyColumn() <em>Key Column</em>}' attribute.
	 * @see #getKeyColumn()
	 */
	protected static final String KEY_COLUMN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyColumn() <em>Key Column</em>}' attribute.
	 * @see #getKeyColumn()
	 */
	protected String keyColumn = KEY_COLUMN_EDEFAULT;

	protected ColumnMapTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getColumnMapType();
	}

	/**
	 * Feature ID 0; the eGet, eSet, eUnset and eIsSet switches below use the same numbering.
	 */
	public String getForeignKeyColumn() {
		return foreignKeyColumn;
	}

	/**
	 * Notifies listeners only if some exist, and reports both the old and new values.
	 */
	public void setForeignKeyColumn(String newForeignKeyColumn) {
		String oldForeignKeyColumn = foreignKeyColumn;
		foreignKeyColumn = newForeignKeyColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldForeignKeyColumn, foreignKeyColumn));
	}

	public String getKeyColumn() {
		return keyColumn;
	}

	public void setKeyColumn(String newKeyColumn) {
		String oldKeyColumn = keyColumn;
		keyColumn = newKeyColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldKeyColumn, keyColumn));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getForeignKeyColumn();
			case 1:
				return getKeyColumn();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts to String, so other value types throw ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setForeignKeyColumn((String)newValue);
				return;
			case 1:
				setKeyColumn((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets the value to null through the setter, so listeners are notified.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setForeignKeyColumn(FOREIGN_KEY_COLUMN_EDEFAULT);
				return;
			case 1:
				setKeyColumn(KEY_COLUMN_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature is set exactly when its value is non-null, because both defaults are null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return FOREIGN_KEY_COLUMN_EDEFAULT == null ? foreignKeyColumn != null : !FOREIGN_KEY_COLUMN_EDEFAULT.equals(foreignKeyColumn);
			case 1:
				return KEY_COLUMN_EDEFAULT == null ? keyColumn != null : !KEY_COLUMN_EDEFAULT.equals(keyColumn);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (foreignKeyColumn: ");
		result.append(foreignKeyColumn);
		result.append(", keyColumn: ");
		result.append(keyColumn);
		result.append(')');
		return result.toString();
	}

} //ColumnMapTypeImpl
