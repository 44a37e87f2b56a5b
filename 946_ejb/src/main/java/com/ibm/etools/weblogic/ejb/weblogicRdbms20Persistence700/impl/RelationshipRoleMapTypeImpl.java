/*
 * Models how a relationship role maps onto tables, as an EMF object holding a foreign-key table
 * name, a primary-key table name and a list of contained ColumnMapType children. The two table
 * names use notifying setters under feature IDs 0 and 1. The column-map list, feature ID 2, is
 * created on first access as a containment list, so adding or removing a child updates that
 * child's container link. eInverseRemove is the callback through which a child leaving the list is
 * taken out. The reflective eGet, eSet, eUnset and eIsSet methods translate a feature into those
 * IDs and call the typed accessors, sending any other ID to EMF's dynamic handlers.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipRoleMapType;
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

public class RelationshipRoleMapTypeImpl extends EObjectImpl implements
        RelationshipRoleMapType {

    /**
     * Both table-name defaults are null, so each name counts as unset until a non-null string is
     * stored.
     */
    protected static final String FOREIGN_KEY_TABLE_EDEFAULT = null;

    protected String foreignKeyTable = FOREIGN_KEY_TABLE_EDEFAULT;

    protected static final String PRIMARY_KEY_TABLE_EDEFAULT = null;

    protected String primaryKeyTable = PRIMARY_KEY_TABLE_EDEFAULT;

    /**
     * Null until getColumnMap first runs; code reading the field directly, like eIsSet, must allow
     * for that.
     */
    protected EList columnMap = null;

    protected RelationshipRoleMapTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return WeblogicRdbms20Persistence700Package.eINSTANCE.getRelationshipRoleMapType();
    }

    public String getForeignKeyTable() {
        return foreignKeyTable;
    }

    /**
     * No equality check, so a repeated value still sends a SET with ID 0 when listeners are
     * attached.
     */
    public void setForeignKeyTable(String newForeignKeyTable) {
        String oldForeignKeyTable = foreignKeyTable;
        foreignKeyTable = newForeignKeyTable;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0,
                    oldForeignKeyTable, foreignKeyTable));
    }

    public String getPrimaryKeyTable() {
        return primaryKeyTable;
    }

    /**
     * Same pattern as the foreign-key setter, but under ID 1.
     */
    public void setPrimaryKeyTable(String newPrimaryKeyTable) {
        String oldPrimaryKeyTable = primaryKeyTable;
        primaryKeyTable = newPrimaryKeyTable;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1,
                    oldPrimaryKeyTable, primaryKeyTable));
    }

    // element type of the list, looked up once by name
    static Class columnMapClass;
    
    /**
     * The list is created on first call, typed to ColumnMapType, with feature ID 2 so its
     * notifications and container links name the right feature. The class object is looked up by
     * name once and kept in the static field. A failed lookup becomes NoClassDefFoundError.
     */
    public EList getColumnMap() {
        if (columnMap == null) {
        	Class type = columnMapClass;
            if (type == null) {
                try {
                    type = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.ColumnMapType");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            columnMapClass = type;
            }            
            columnMap = new EObjectContainmentEList(type, this,
                    2);
        }
        return columnMap;
    }

    /**
     * For feature 2, basicRemove drops the departing child from the list without calling back into
     * it. Other non-negative IDs go to the dynamic handler. A negative ID means this object is
     * being removed from its own container.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 2:
                    return ((InternalEList) getColumnMap()).basicRemove(
                            otherEnd, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getForeignKeyTable();
            case 1:
                return getPrimaryKeyTable();
            case 2:
                return getColumnMap();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * For the column map, clearing first detaches every old child before the collection's elements
     * are added as new children in order. A non-Collection value fails the cast with
     * ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setForeignKeyTable((String) newValue);
                return;
            case 1:
                setPrimaryKeyTable((String) newValue);
                return;
            case 2:
                getColumnMap().clear();
                getColumnMap().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Unsetting a table name sends a SET to null; unsetting the column map empties it, or creates
     * it empty if it never existed.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setForeignKeyTable(FOREIGN_KEY_TABLE_EDEFAULT);
                return;
            case 1:
                setPrimaryKeyTable(PRIMARY_KEY_TABLE_EDEFAULT);
                return;
            case 2:
                getColumnMap().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Names are set when non-null; the column map is set only when the list exists and holds at
     * least one entry.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return FOREIGN_KEY_TABLE_EDEFAULT == null
                        ? foreignKeyTable != null
                        : !FOREIGN_KEY_TABLE_EDEFAULT.equals(foreignKeyTable);
            case 1:
                return PRIMARY_KEY_TABLE_EDEFAULT == null
                        ? primaryKeyTable != null
                        : !PRIMARY_KEY_TABLE_EDEFAULT.equals(primaryKeyTable);
            case 2:
                return columnMap != null && !columnMap.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Only the two table names are printed; the column-map children are left out.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (foreignKeyTable: ");
        result.append(foreignKeyTable);
        result.append(", primaryKeyTable: ");
        result.append(primaryKeyTable);
        result.append(')');
        return result.toString();
    }

}
