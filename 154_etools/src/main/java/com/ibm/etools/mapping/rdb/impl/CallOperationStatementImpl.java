/*
 * EMF model object that holds one contained Expression (feature 5) and a dsnName string (feature
 * 6), and sends change notifications to any attached adapters. The root name is stored as the
 * inherited target map name. Visitors are dispatched to this object only when they have the
 * RDB-specific visitor type. The reflective eGet, eSet, eUnset and eIsSet methods route feature
 * ids 5 and 6 to the typed accessors and pass every other id to the superclass.
 */
package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.maplang.impl.AbstractTargetMapStatementImpl;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Call Operation Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.CallOperationStatementImpl#getExpression
 *       <em>Expression</em>}
 *       </li>
 * </ul>
 * </p>
 * <p>
 * The following operations are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.CallOperationStatementImpl#getRootName()}</li>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.CallOperationStatementImpl#setRootName(java.lang.String)}</li>
 *   <li>{@link com.ibm.etools.mapping.rdb.impl.CallOperationStatementImpl#accept(com.ibm.etools.mapping.maplang.IMapRootVisitor)
 *          <em>Accept</em>}</li>
 * </ul>
 * </p>
 */
public class CallOperationStatementImpl extends AbstractTargetMapStatementImpl
        implements CallOperationStatement {

    /**
     * The cached value of the '
     * {@link com.ibm.etools.mapping.rdb.impl.CallOperationStatementImpl#getExpression()
     * <em>Expression</em>}' containment reference.
     * @see com.ibm.etools.mapping.rdb.impl.CallOperationStatementImpl#getExpression()
     */
    protected Expression expression;

    /**
     * Default for dsnName; eUnset restores it and eIsSet compares against it.
     */
    protected static final String DSN_NAME_EDEFAULT = null;

    /**
     * The data source name of the database whose stored procedure this statement calls.
     */
    protected String dsnName = DSN_NAME_EDEFAULT;

    protected CallOperationStatementImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return RdbPackage.Literals.CALL_OPERATION_STATEMENT;
    }

    @Override
    public Expression getExpression() {
        return expression;
    }

    @Override
    public DestinationKind getDestination() {
        // Fixed answer that does not depend on any field of this statement.
        return DestinationKind.TARGET_LITERAL;
    }

    @Override
    public String getRootName() {
        // getRootName and setRootName read and write the same inherited target map name, so the
        // two names are aliases.
        return getTargetMapName();
    }

    @Override
    public void setRootName(String name) {
        setTargetMapName(name);
    }

    public String getDsnName() {
        return dsnName;
    }

    // feature id 6 = dsnName
    public void setDsnName(String newDsnName) {
        String oldDsnName = dsnName;
        dsnName = newDsnName;
        // Both old and new values are sent, so listeners see the transition even when the value is
        // unchanged.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldDsnName, dsnName));
    }

    // feature id 5 = expression
    public NotificationChain basicSetExpression(Expression newExpression,
            NotificationChain msgs) {
        // Only swaps the field and records a notification; it does not detach or attach the child.
        // If msgs is null, the notification becomes the head of the chain. The caller must
        // dispatch the returned chain.
        Expression oldExpression = expression;
        expression = newExpression;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET,
                    5,
                    oldExpression, newExpression);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    @Override
    public void setExpression(Expression newExpression) {
        // Identity comparison; assigning the same instance again only emits a touch notification
        // carrying the same value as old and new.
        if (newExpression != expression) {
            NotificationChain msgs = null;
            // -6 is EMF's opposite-feature base (-1) minus feature id 5, the encoding for a
            // containment with no opposite. The old child is detached before the new one is
            // attached.
            if (expression != null)
                msgs = ((InternalEObject)expression).eInverseRemove(this, -6,
                        null, msgs);
            if (newExpression != null)
                msgs = ((InternalEObject)newExpression).eInverseAdd(this, -6,
                        null, msgs);
            // Runs after the inverse updates so all notifications gather in one chain that is
            // dispatched once.
            msgs = basicSetExpression(newExpression, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    5,
                    newExpression, newExpression));
    }

    @Override
    public void accept(IGpStatementVisitor visitor) {
        // Visitors of any other type are ignored without error.
        if (visitor instanceof IRdbMapStatementVisitor) {
            ((IRdbMapStatementVisitor)visitor).visit(this);
        }
    }

    @Override
    public void accept(IMapRootVisitor visitor) {
        if (visitor instanceof IRdbMapRootVisitor) {
            ((IRdbMapRootVisitor)visitor).visit(this);
        }
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, NotificationChain msgs) {
        switch (featureID) {
            // Runs when the contained expression is taken away elsewhere; it clears the field
            // without calling back into the child, which would recurse.
            case 5:
                return basicSetExpression(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // The resolve and coreType flags are not used for either local feature.
        switch (featureID) {
            case 5:
                return getExpression();
            case 6:
                return getDsnName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 5:
                // A value of the wrong type fails here with ClassCastException.
                setExpression((Expression)newValue);
                return;
            case 6:
                setDsnName((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 5:
                // Goes through setExpression rather than basicSetExpression so the old child is
                // properly detached.
                setExpression((Expression)null);
                return;
            case 6:
                setDsnName(DSN_NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 5:
                return expression != null;
            case 6:
                // With a null default, this is true exactly when dsnName is non-null. The equals
                // branch only applies if the default is non-null.
                return DSN_NAME_EDEFAULT == null ? dsnName != null : !DSN_NAME_EDEFAULT.equals(dsnName);
        }
        return super.eIsSet(featureID);
    }

} //CallOperationStatementImpl
