package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;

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
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.ColumnMapTypeImpl#getForeignKeyColumn <em>Foreign Key Column</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.ColumnMapTypeImpl#getKeyColumn <em>Key Column</em>}</li>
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
   * Instances come from the package factory, and both columns start at null.
   */
  protected ColumnMapTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return WeblogicRdbms20Persistence600Package.eINSTANCE.getColumnMapType();
  }

  public String getForeignKeyColumn() {
    return foreignKeyColumn;
  }

  /**
   * The field is written before the notification, so listeners that query the object see the new
   * column.
   */
  public void setForeignKeyColumn(String newForeignKeyColumn) {
    String oldForeignKeyColumn = foreignKeyColumn;
    foreignKeyColumn = newForeignKeyColumn;
    // The event is built only when an adapter is listening.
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
    // ID 0 is foreignKeyColumn and ID 1 is keyColumn; this must match the IDs used in the setter
    // notifications.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getForeignKeyColumn();
      case 1:
        return getKeyColumn();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * A non-String value throws ClassCastException and leaves the field unchanged.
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
   * Unset goes through the setter with the null default, so it still notifies listeners.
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

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // With a null default, set means non-null, so an empty string still counts as set.
        return FOREIGN_KEY_COLUMN_EDEFAULT == null ? foreignKeyColumn != null : !FOREIGN_KEY_COLUMN_EDEFAULT.equals(foreignKeyColumn);
      case 1:
        return KEY_COLUMN_EDEFAULT == null ? keyColumn != null : !KEY_COLUMN_EDEFAULT.equals(keyColumn);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    // An unresolved proxy prints only the superclass form, because its fields hold nothing.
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
