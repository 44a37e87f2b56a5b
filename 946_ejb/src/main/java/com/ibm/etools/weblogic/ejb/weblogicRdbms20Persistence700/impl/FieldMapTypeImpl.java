/*
 * Holds the four string settings of one field-to-column mapping as an EMF object: a CMP field, a
 * DBMS column, a column type and a group name. Each typed setter stores its value and, when
 * listeners are attached, sends a SET notification with the old and new values under the feature's
 * integer ID, 0 to 3. The reflective eGet, eSet, eUnset and eIsSet methods turn an
 * EStructuralFeature into those same IDs and call the typed accessors. Typed and reflective access
 * therefore share one set of fields and one notification path. Any other ID falls through to EMF's
 * dynamic handlers.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class FieldMapTypeImpl extends EObjectImpl implements
        FieldMapType {

    /**
     * Every default in this class is null, so a new object starts with all four features unset,
     * and eUnset puts a feature back to null.
     */
    protected static final String CMP_FIELD_EDEFAULT = null;

    protected String cmpField = CMP_FIELD_EDEFAULT;

    protected static final String DBMS_COLUMN_EDEFAULT = null;

    protected String dbmsColumn = DBMS_COLUMN_EDEFAULT;

    protected static final String DBMS_COLUMN_TYPE_EDEFAULT = null;

    protected String dbmsColumnType = DBMS_COLUMN_TYPE_EDEFAULT;

    protected static final String GROUP_NAME_EDEFAULT = null;

    protected String groupName = GROUP_NAME_EDEFAULT;

    /**
     * Protected, so instances can only come from subclasses or from code in this package.
     */
    protected FieldMapTypeImpl() {
        super();
    }

    /**
     * The IDs 0 to 3 used in the switches below are feature IDs within the metaclass returned
     * here.
     */
    protected EClass eStaticClass() {
        return WeblogicRdbms20Persistence700Package.eINSTANCE.getFieldMapType();
    }

    public String getCmpField() {
        return cmpField;
    }

    /**
     * The old value is kept before the field is overwritten so the notification can carry both.
     * There is no equality check, so setting the same value again still sends a SET. The
     * notification object is built only when eNotificationRequired is true, which means some
     * adapter is listening.
     */
    public void setCmpField(String newCmpField) {
        String oldCmpField = cmpField;
        cmpField = newCmpField;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0,
                    oldCmpField, cmpField));
    }

    public String getDbmsColumn() {
        return dbmsColumn;
    }

    public void setDbmsColumn(String newDbmsColumn) {
        String oldDbmsColumn = dbmsColumn;
        dbmsColumn = newDbmsColumn;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1,
                    oldDbmsColumn, dbmsColumn));
    }

    public String getDbmsColumnType() {
        return dbmsColumnType;
    }

    public void setDbmsColumnType(String newDbmsColumnType) {
        String oldDbmsColumnType = dbmsColumnType;
        dbmsColumnType = newDbmsColumnType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2,
                    oldDbmsColumnType, dbmsColumnType));
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String newGroupName) {
        String oldGroupName = groupName;
        groupName = newGroupName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    3,
                    oldGroupName, groupName));
    }

    /**
     * eDerivedStructuralFeatureID maps the feature to its ID in this class; for example, the DBMS
     * column feature gives 1 and returns getDbmsColumn(). The resolve flag is passed only to the
     * dynamic fallback.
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
     * Routing through the setters means reflective writes notify exactly as typed calls do. A
     * value that is not a String for IDs 0 to 3 fails the cast with ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setCmpField((String) newValue);
                return;
            case 1:
                setDbmsColumn((String) newValue);
                return;
            case 2:
                setDbmsColumnType((String) newValue);
                return;
            case 3:
                setGroupName((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Unsetting goes through the setter with the null default, so listeners see a SET from the old
     * value to null.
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
     * Because every default is null, only the first branch of each test runs: a feature counts as
     * set exactly when its field holds any non-null string.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return CMP_FIELD_EDEFAULT == null ? cmpField != null
                        : !CMP_FIELD_EDEFAULT.equals(cmpField);
            case 1:
                return DBMS_COLUMN_EDEFAULT == null ? dbmsColumn != null
                        : !DBMS_COLUMN_EDEFAULT.equals(dbmsColumn);
            case 2:
                return DBMS_COLUMN_TYPE_EDEFAULT == null
                        ? dbmsColumnType != null
                        : !DBMS_COLUMN_TYPE_EDEFAULT.equals(dbmsColumnType);
            case 3:
                return GROUP_NAME_EDEFAULT == null ? groupName != null
                        : !GROUP_NAME_EDEFAULT.equals(groupName);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * A proxy prints only the superclass form. Otherwise all four fields are appended, with unset
     * ones shown as the text null, e.g. " (cmpField: id, dbmsColumn: null, dbmsColumnType: null,
     * groupName: null)".
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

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

}
