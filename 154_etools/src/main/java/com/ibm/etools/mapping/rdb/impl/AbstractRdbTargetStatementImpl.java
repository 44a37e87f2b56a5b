package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.impl.AbstractTargetMapStatementImpl;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Abstract Rdb Target Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.AbstractRdbTargetStatementImpl#getDsnName <em>Dsn Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.AbstractRdbTargetStatementImpl#getSchemaName <em>Schema Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.AbstractRdbTargetStatementImpl#getTableName <em>Table Name</em>}</li>
 * </ul>
 * </p>
 * <p>
 * The following operations are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.AbstractRdbTargetStatementImpl#getRootName()}</li>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.AbstractRdbTargetStatementImpl#setRootName(java.lang.String) <em>Set Root Name</em>}</li>
 * </ul>
 * </p>
 */
public abstract class AbstractRdbTargetStatementImpl extends
        AbstractTargetMapStatementImpl implements AbstractRdbTargetStatement {

    /**
     * The default value of '{@link #getDsnName() <em>Dsn Name</em>}' attribute.
     * @see #getDsnName()
     */
    protected static final String DSN_NAME_EDEFAULT = null;

    /**
     * The cached value of '{@link #getDsnName() <em>Dsn Name</em>}' attribute.
     * @see #getDsnName()
     */
    protected String dsnName = DSN_NAME_EDEFAULT;

    /**
     * The default value of '{@link #getSchemaName() <em>Schema Name</em>}' attribute.
     * @see #getSchemaName()
     */
    protected static final String SCHEMA_NAME_EDEFAULT = null;

    /**
     * The cached value of '{@link #getSchemaName() <em>Schema Name</em>}' attribute.
     * @see #getSchemaName()
     */
    protected String schemaName = SCHEMA_NAME_EDEFAULT;

    /**
     * The default value of '{@link #getTableName() <em>Table Name</em>}' attribute.
     * @see #getTableName()
     */
    protected static final String TABLE_NAME_EDEFAULT = null;

    /**
     * The cached value of '{@link #getTableName() <em>Table Name</em>}' attribute.
     * @see #getTableName()
     */
    protected String tableName = TABLE_NAME_EDEFAULT;

    /**
     * Feature ids 5 to 7 used below must match the positions of these attributes in the RDB
     * package's model for this class; changing the model without updating the literals makes eGet
     * and eSet touch the wrong feature.
     */
    protected AbstractRdbTargetStatementImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return RdbPackage.Literals.ABSTRACT_RDB_TARGET_STATEMENT;
    }

    @Override
    public String getDsnName() {
        return dsnName;
    }

    // feature ids: 5 = dsnName, 6 = schemaName, 7 = tableName
    @Override
    public void setDsnName(String newDsnName) {
        String oldDsnName = dsnName;
        dsnName = newDsnName;
        // Notification is built only when listeners exist; it carries the old and new values even
        // when they are equal.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDsnName, dsnName));
    }

    @Override
    public String getSchemaName() {
        return schemaName;
    }

    @Override
    public void setSchemaName(String newSchemaName) {
        String oldSchemaName = schemaName;
        schemaName = newSchemaName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSchemaName, schemaName));
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public void setTableName(String newTableName) {
        String oldTableName = tableName;
        tableName = newTableName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldTableName, tableName));
    }

    @Override
    public abstract void accept(IMapRootVisitor visitor);

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 5:
                return getDsnName();
            case 6:
                return getSchemaName();
            case 7:
                return getTableName();
        }
        // Ids other than 5 to 7 belong to the superclass and are passed on.
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 5:
                // Casting to String means a non-string value raises ClassCastException.
                setDsnName((String)newValue);
                return;
            case 6:
                setSchemaName((String)newValue);
                return;
            case 7:
                setTableName((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 5:
                // Unset restores the default, which is null, so eIsSet then reports false.
                setDsnName(DSN_NAME_EDEFAULT);
                return;
            case 6:
                setSchemaName(SCHEMA_NAME_EDEFAULT);
                return;
            case 7:
                setTableName(TABLE_NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 5:
                // The defaults are null, so a feature counts as set exactly when its field is
                // non-null; an empty string counts as set.
                return DSN_NAME_EDEFAULT == null ? dsnName != null : !DSN_NAME_EDEFAULT.equals(dsnName);
            case 6:
                return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
            case 7:
                return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public abstract DestinationKind getDestination();

    /**
     * The root name is the target map name; setting either changes both.
     */
    @Override
    public String getRootName() {
        return getTargetMapName();
    }

    @Override
    public void setRootName(String name) {
        setTargetMapName(name);
    }

    @Override
    public String toString() {
        // A proxy has no loaded attributes, so only the base description is printed.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (dsnName: ");
        result.append(dsnName);
        result.append(", schemaName: ");
        result.append(schemaName);
        result.append(", tableName: ");
        result.append(tableName);
        result.append(')');
        return result.toString();
    }

    /**
     * @return this statement, which is its own map root.
     */
    @Override
    public MapRoot getMapRoot() {
        // Each statement of this type acts as its own map root.
        return this;
    }

} //AbstractRdbTargetStatementImpl
