package com.ibm.etools.sdo.jdbc.ui.internal.connections.impl;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DevelopmentConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RuntimeConnection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Connection</b></em>'.
 * @generated
 */
public class ConnectionImpl extends EObjectImpl implements Connection {
    /**
     * The cached value of the '{@link #getDevelopment() <em>Development</em>}' containment reference.
     * @see #getDevelopment()
     * @generated
     * @ordered
     */
    protected DevelopmentConnection development = null;

    /**
     * The cached value of the '{@link #getRuntime() <em>Runtime</em>}' containment reference.
     * @see #getRuntime()
     * @generated
     * @ordered
     */
    protected RuntimeConnection runtime = null;

    /**
     * The default value of the '{@link #isDirty() <em>Dirty</em>}' attribute.
     * @see #isDirty()
     * @generated
     * @ordered
     */
    protected static final boolean DIRTY_EDEFAULT = false;
    /**
     * The cached value of the '{@link #isDirty() <em>Dirty</em>}' attribute.
     * @see #isDirty()
     * @generated
     * @ordered
     */
    protected boolean dirty = DIRTY_EDEFAULT;

    /**
     * This is true if the Dirty attribute has been set.
     * @generated
     * @ordered
     */
    protected boolean dirtyESet = false;

    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     * @see #getId()
     * @generated
     * @ordered
     */
    protected static final String ID_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
     * @see #getId()
     * @generated
     * @ordered
     */
    protected String id = ID_EDEFAULT;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected ConnectionImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected EClass eStaticClass() {
        return ConnectionsPackage.Literals.CONNECTION;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DevelopmentConnection getDevelopment() {
        return development;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain basicSetDevelopment(DevelopmentConnection newDevelopment, NotificationChain msgs) {
        DevelopmentConnection oldDevelopment = development;
        development = newDevelopment;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ConnectionsPackage.CONNECTION__DEVELOPMENT, oldDevelopment, newDevelopment);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setDevelopment(DevelopmentConnection newDevelopment) {
        if (newDevelopment != development) {
            NotificationChain msgs = null;
            if (development != null)
                msgs = ((InternalEObject)development).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ConnectionsPackage.CONNECTION__DEVELOPMENT, null, msgs);
            if (newDevelopment != null)
                msgs = ((InternalEObject)newDevelopment).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ConnectionsPackage.CONNECTION__DEVELOPMENT, null, msgs);
            msgs = basicSetDevelopment(newDevelopment, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ConnectionsPackage.CONNECTION__DEVELOPMENT, newDevelopment, newDevelopment));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public RuntimeConnection getRuntime() {
        return runtime;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain basicSetRuntime(RuntimeConnection newRuntime, NotificationChain msgs) {
        RuntimeConnection oldRuntime = runtime;
        runtime = newRuntime;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ConnectionsPackage.CONNECTION__RUNTIME, oldRuntime, newRuntime);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setRuntime(RuntimeConnection newRuntime) {
        if (newRuntime != runtime) {
            NotificationChain msgs = null;
            if (runtime != null)
                msgs = ((InternalEObject)runtime).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ConnectionsPackage.CONNECTION__RUNTIME, null, msgs);
            if (newRuntime != null)
                msgs = ((InternalEObject)newRuntime).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ConnectionsPackage.CONNECTION__RUNTIME, null, msgs);
            msgs = basicSetRuntime(newRuntime, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ConnectionsPackage.CONNECTION__RUNTIME, newRuntime, newRuntime));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setDirty(boolean newDirty) {
        boolean oldDirty = dirty;
        dirty = newDirty;
        boolean oldDirtyESet = dirtyESet;
        dirtyESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ConnectionsPackage.CONNECTION__DIRTY, oldDirty, dirty, !oldDirtyESet));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void unsetDirty() {
        boolean oldDirty = dirty;
        boolean oldDirtyESet = dirtyESet;
        dirty = DIRTY_EDEFAULT;
        dirtyESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, ConnectionsPackage.CONNECTION__DIRTY, oldDirty, DIRTY_EDEFAULT, oldDirtyESet));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isSetDirty() {
        return dirtyESet;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getId() {
        return id;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setId(String newId) {
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ConnectionsPackage.CONNECTION__ID, oldId, id));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case ConnectionsPackage.CONNECTION__DEVELOPMENT:
                return basicSetDevelopment(null, msgs);
            case ConnectionsPackage.CONNECTION__RUNTIME:
                return basicSetRuntime(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case ConnectionsPackage.CONNECTION__DEVELOPMENT:
                return getDevelopment();
            case ConnectionsPackage.CONNECTION__RUNTIME:
                return getRuntime();
            case ConnectionsPackage.CONNECTION__DIRTY:
                return isDirty() ? Boolean.TRUE : Boolean.FALSE;
            case ConnectionsPackage.CONNECTION__ID:
                return getId();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case ConnectionsPackage.CONNECTION__DEVELOPMENT:
                setDevelopment((DevelopmentConnection)newValue);
                return;
            case ConnectionsPackage.CONNECTION__RUNTIME:
                setRuntime((RuntimeConnection)newValue);
                return;
            case ConnectionsPackage.CONNECTION__DIRTY:
                setDirty(((Boolean)newValue).booleanValue());
                return;
            case ConnectionsPackage.CONNECTION__ID:
                setId((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void eUnset(int featureID) {
        switch (featureID) {
            case ConnectionsPackage.CONNECTION__DEVELOPMENT:
                setDevelopment((DevelopmentConnection)null);
                return;
            case ConnectionsPackage.CONNECTION__RUNTIME:
                setRuntime((RuntimeConnection)null);
                return;
            case ConnectionsPackage.CONNECTION__DIRTY:
                unsetDirty();
                return;
            case ConnectionsPackage.CONNECTION__ID:
                setId(ID_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case ConnectionsPackage.CONNECTION__DEVELOPMENT:
                return development != null;
            case ConnectionsPackage.CONNECTION__RUNTIME:
                return runtime != null;
            case ConnectionsPackage.CONNECTION__DIRTY:
                return isSetDirty();
            case ConnectionsPackage.CONNECTION__ID:
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (dirty: ");
        if (dirtyESet) result.append(dirty); else result.append("<unset>");
        result.append(", id: ");
        result.append(id);
        result.append(')');
        return result.toString();
    }

} //ConnectionImpl
