package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Field Map Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.FieldMapTypeImpl#getCmpField <em>Cmp Field</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.FieldMapTypeImpl#getDbmsColumn <em>Dbms Column</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.FieldMapTypeImpl#getDbmsColumnType <em>Dbms Column Type</em>}</li>
 * </ul>
 * </p>
 */
public class FieldMapTypeImpl extends EObjectImpl implements FieldMapType {
	/**
	 * The default value of the '{@link #getCmpField() <em>Cmp Field</em>}' attribute.
	 * @see #getCmpField()
	 */
  protected static final String CMP_FIELD_EDEFAULT = null;

  /**
	 * The cached value of the '{@link #getCmpField() <em>Cmp Field</em>}' attribute.
	 * @see #getCmpField()
	 */
  protected String cmpField = CMP_FIELD_EDEFAULT;

  /**
	 * The default value of the '{@link #getDbmsColumn() <em>Dbms Column</em>}' attribute.
	 * @see #getDbmsColumn()
	 */
  protected static final String DBMS_COLUMN_EDEFAULT = null;

  /**
	 * The cached value of the '{@link #getDbmsColumn() <em>Dbms Column</em>}' attribute.
	 * @see #getDbmsColumn()
	 */
  protected String dbmsColumn = DBMS_COLUMN_EDEFAULT;

  /**
	 * The default value of the '{@link #getDbmsColumnType() <em>Dbms Column Type</em>}' attribute.
	 * @see #getDbmsColumnType()
	 */
  protected static final String DBMS_COLUMN_TYPE_EDEFAULT = null;

  /**
	 * The cached value of the '{@link #getDbmsColumnType() <em>Dbms Column Type</em>}' attribute.
	 * @see #getDbmsColumnType()
	 */
  protected String dbmsColumnType = DBMS_COLUMN_TYPE_EDEFAULT;

  /**
   * Instances come from the package factory, and all three fields start at null.
   */
  protected FieldMapTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return WeblogicRdbms20Persistence600Package.eINSTANCE.getFieldMapType();
  }

  public String getCmpField() {
    return cmpField;
  }

  /**
   * The field is assigned first, then listeners get an event with the old and new values.
   */
  public void setCmpField(String newCmpField) {
    String oldCmpField = cmpField;
    cmpField = newCmpField;
    // The event is built only when adapters are attached.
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

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // IDs 0, 1 and 2 map to cmpField, dbmsColumn and dbmsColumnType; reordering the features in
    // the package would require changing both these cases and the setter IDs.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getCmpField();
      case 1:
        return getDbmsColumn();
      case 2:
        return getDbmsColumnType();
    }
    // Features this class does not declare go to dynamic storage.
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * A non-String value throws ClassCastException before anything changes.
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
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Unset routes through the setters with null defaults, so each reset still notifies.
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
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // The default is null, so a field is set whenever it is non-null, including an empty
        // string.
        return CMP_FIELD_EDEFAULT == null ? cmpField != null : !CMP_FIELD_EDEFAULT.equals(cmpField);
      case 1:
        return DBMS_COLUMN_EDEFAULT == null ? dbmsColumn != null : !DBMS_COLUMN_EDEFAULT.equals(dbmsColumn);
      case 2:
        return DBMS_COLUMN_TYPE_EDEFAULT == null ? dbmsColumnType != null : !DBMS_COLUMN_TYPE_EDEFAULT.equals(dbmsColumnType);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    // A proxy prints only its superclass form, because its fields are not loaded.
    if (eIsProxy()) return super.toString();

    // Null fields appear as "null" in the output.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (cmpField: ");
    result.append(cmpField);
    result.append(", dbmsColumn: ");
    result.append(dbmsColumn);
    result.append(", dbmsColumnType: ");
    result.append(dbmsColumnType);
    result.append(')');
    return result.toString();
  }

} //FieldMapTypeImpl
