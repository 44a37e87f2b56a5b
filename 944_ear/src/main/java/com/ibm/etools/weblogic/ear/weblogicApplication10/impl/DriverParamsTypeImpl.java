/*
 * Models driver parameters as an EMF object holding two single-valued child objects, a statement
 * and a prepared statement (feature indices 0 and 1), plus three string attributes for row
 * prefetch and stream chunk settings (indices 2 to 4). Setting a child goes through a handshake:
 * the old child is detached, the new child is attached with this object as its container, and
 * basicSet* stores the field. All resulting notifications are collected in one chain and
 * dispatched at the end. eInverseRemove is the reverse path a child uses to clear its field here,
 * and the reflective eGet, eSet, eUnset and eIsSet methods route features by the same indices to
 * the typed accessors.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class DriverParamsTypeImpl
    extends EObjectImpl
    implements DriverParamsType
{
    
    
    protected DriverParamsTypeImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return WeblogicApplication10Package.eINSTANCE.getDriverParamsType();
    }

    /**
     * Holds a contained child whose container is this object while it is set; the field changes
     * only through setStatement, basicSetStatement or eInverseRemove.
     */
    protected StatementType statement = null;
    public StatementType getStatement()
    {
        return statement;
    }
        
    /**
     * Stores the new child without calling back into either child, which is why both setStatement
     * and eInverseRemove can use it. The SET notification is appended to msgs, or becomes the
     * chain itself when msgs is null, and the caller must dispatch the returned chain.
     */
    public NotificationChain basicSetStatement(StatementType newStatement, NotificationChain msgs)
    {
        StatementType oldStatement = statement;
        statement = newStatement;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldStatement, newStatement);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }
        
    public void setStatement(StatementType newStatement)
    {
        // Identity comparison, so passing the object already held skips the detach-and-attach
        // handshake; in that case listeners still receive a SET whose old and new values are the
        // same object.
        if (newStatement != statement) {
            NotificationChain msgs = null;
            // -1 is the container-side ID for feature 0 (minus one minus the feature index), so
            // the old child clears its container link rather than one of its own features; see the
            // negative-ID branch of eInverseRemove.
            if (statement != null)
                msgs = ((InternalEObject) statement).eInverseRemove(this, -1, null, msgs);
            // Attaching after detaching keeps a single chain: for a swap from A to B it gathers
            // any notifications from A's removal and B's addition, then this object's SET, all
            // delivered by the one dispatch call.
            if (newStatement != null)
                msgs = ((InternalEObject) newStatement).eInverseAdd(this, -1, null, msgs);
            msgs = basicSetStatement(newStatement, msgs);
            // Nothing is dispatched when no listener asked for notifications and the children
            // produced none.
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, newStatement, newStatement));
    }

    /**
     * Second contained child, handled exactly like statement but under feature index 1.
     */
    protected PreparedStatementType preparedStatement = null;
    public PreparedStatementType getPreparedStatement()
    {
        return preparedStatement;
    }
        
    public NotificationChain basicSetPreparedStatement(PreparedStatementType newPreparedStatement, NotificationChain msgs)
    {
        PreparedStatementType oldPreparedStatement = preparedStatement;
        preparedStatement = newPreparedStatement;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldPreparedStatement, newPreparedStatement);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }
        
    public void setPreparedStatement(PreparedStatementType newPreparedStatement)
    {
        if (newPreparedStatement != preparedStatement) {
            NotificationChain msgs = null;
            if (preparedStatement != null)
                msgs = ((InternalEObject) preparedStatement).eInverseRemove(this, -2, null, msgs);
            if (newPreparedStatement != null)
                msgs = ((InternalEObject) newPreparedStatement).eInverseAdd(this, -2, null, msgs);
            msgs = basicSetPreparedStatement(newPreparedStatement, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, newPreparedStatement, newPreparedStatement));
    }

    /**
     * With a null default, any non-null string, including "false", counts as set for eIsSet.
     */
    protected static final String ROW_PREFETCH_ENABLED_EDEFAULT = null;
    protected String rowPrefetchEnabled = ROW_PREFETCH_ENABLED_EDEFAULT;
    public String getRowPrefetchEnabled()
    {
        return rowPrefetchEnabled;
    }
    
    public void setRowPrefetchEnabled(String newRowPrefetchEnabled)
    {
        String oldRowPrefetchEnabled = rowPrefetchEnabled;
        rowPrefetchEnabled = newRowPrefetchEnabled;
        // Index 2 must line up with the case labels for this attribute in the reflective methods.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 
                                          Notification.SET, 
                                          2, 
                                          oldRowPrefetchEnabled, 
                                          rowPrefetchEnabled));
    }

    protected static final String ROW_PREFETCH_SIZE_EDEFAULT = null;
    protected String rowPrefetchSize = ROW_PREFETCH_SIZE_EDEFAULT;
    public String getRowPrefetchSize()
    {
        return rowPrefetchSize;
    }
    
    public void setRowPrefetchSize(String newRowPrefetchSize)
    {
        String oldRowPrefetchSize = rowPrefetchSize;
        rowPrefetchSize = newRowPrefetchSize;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 
                                          Notification.SET, 
                                          3, 
                                          oldRowPrefetchSize, 
                                          rowPrefetchSize));
    }

    protected static final String STREAM_CHUNK_SIZE_EDEFAULT = null;
    protected String streamChunkSize = STREAM_CHUNK_SIZE_EDEFAULT;
    public String getStreamChunkSize()
    {
        return streamChunkSize;
    }
    
    public void setStreamChunkSize(String newStreamChunkSize)
    {
        String oldStreamChunkSize = streamChunkSize;
        streamChunkSize = newStreamChunkSize;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 
                                          Notification.SET, 
                                          4, 
                                          oldStreamChunkSize, 
                                          streamChunkSize));
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        // A child that is being moved or removed calls back with feature 0 or 1. Only the field is
        // cleared here, because the child is already handling its own side of the link.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return basicSetStatement(null, msgs);
                case 1:
                    return basicSetPreparedStatement(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // Negative IDs reach this branch, which clears this object's own container link, the same
        // path a child takes when this object calls eInverseRemove with -1 or -2.
        return eBasicSetContainer(null, featureID, msgs);
    }


    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getStatement();
            case 1:
                return getPreparedStatement();
            case 2:
                return getRowPrefetchEnabled();
            case 3:
                return getRowPrefetchSize();
            case 4:
                return getStreamChunkSize();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setStatement((StatementType)newValue);
                return;
            case 1:
                setPreparedStatement((PreparedStatementType)newValue);
                return;
            case 2:
                setRowPrefetchEnabled((String)newValue);
                return;
            case 3:
                setRowPrefetchSize((String)newValue);
                return;
            case 4:
                setStreamChunkSize((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Unsetting a child passes null through the full setter, so the old child is
                // detached from this object, not just dropped from the field.
                setStatement((StatementType)null);
                return;
            case 1:
                setPreparedStatement((PreparedStatementType)null);
                return;
            case 2:
                setRowPrefetchEnabled(ROW_PREFETCH_ENABLED_EDEFAULT);
                return;
            case 3:
                setRowPrefetchSize(ROW_PREFETCH_SIZE_EDEFAULT);
                return;
            case 4:
                setStreamChunkSize(STREAM_CHUNK_SIZE_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // References have no default value, so set simply means non-null.
                return statement != null;
            case 1:
                return preparedStatement != null;
            case 2:
                // Null default, so this is a plain null check: "true" or "false" both report set,
                // and null reports unset.
                return ROW_PREFETCH_ENABLED_EDEFAULT == null ? rowPrefetchEnabled != null : !ROW_PREFETCH_ENABLED_EDEFAULT.equals(rowPrefetchEnabled);
            case 3:
                return ROW_PREFETCH_SIZE_EDEFAULT == null ? rowPrefetchSize != null : !ROW_PREFETCH_SIZE_EDEFAULT.equals(rowPrefetchSize);
            case 4:
                return STREAM_CHUNK_SIZE_EDEFAULT == null ? streamChunkSize != null : !STREAM_CHUNK_SIZE_EDEFAULT.equals(streamChunkSize);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        if (eIsProxy()) return super.toString();

        // The two child objects are not printed; only the three string attributes appear.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (rowPrefetchEnabled: ");
        result.append(rowPrefetchEnabled);
        result.append(", rowPrefetchSize: ");
        result.append(rowPrefetchSize);
        result.append(", streamChunkSize: ");
        result.append(streamChunkSize);
        result.append(')');
        return result.toString();
    }

}
