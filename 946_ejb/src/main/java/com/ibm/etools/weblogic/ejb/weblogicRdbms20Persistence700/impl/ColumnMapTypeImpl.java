package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Column Map Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.ColumnMapTypeImpl#getForeignKeyColumn <em>Foreign Key Column</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.ColumnMapTypeImpl#getKeyColumn <em>Key Column</em>}</li>
 * </ul>
 * </p>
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

    /**
     * Like the other model classes, this is built through the package factory; the constructor is
     * not public.
     */
    protected ColumnMapTypeImpl() {
		super();
	}

    protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence700Package.eINSTANCE.getColumnMapType();
	}

    public String getForeignKeyColumn() {
		return foreignKeyColumn;
	}

    /**
     * ID 0 is the foreign key column and ID 1 is the key column. These IDs must agree with the
     * switch cases in the reflective methods.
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

    /**
     * Reflective access dispatches on the derived feature ID, so a subclass adding features would
     * reach the dynamic handlers for IDs beyond 1.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getForeignKeyColumn();
			case 1:
				return getKeyColumn();
		}
		return eDynamicGet(eFeature, resolve);
	}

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
     * Unset restores the null defaults through the setters, which fires a SET notification when
     * listeners exist.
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
     * With null defaults, a column counts as set only when it is non-null.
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
