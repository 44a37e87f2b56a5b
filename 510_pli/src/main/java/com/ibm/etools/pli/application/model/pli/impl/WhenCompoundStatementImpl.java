/*
 * Models a compound node built on StructureNodeImpl that contains a when-statement NodeReference
 * and a StructureNode unit. Both references follow one path: the setter detaches the old child and
 * attaches the new one through their inverse calls, basicSet stores the field and queues a
 * notification, and the gathered chain is dispatched once. The reflective methods handle feature
 * IDs 7 and 8 and pass all other IDs to StructureNodeImpl. eInverseRemove lets a child clear its
 * field when it is moved to another container.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.model.pli.WhenCompoundStatement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>When Compound Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.WhenCompoundStatementImpl#getWhenStatement <em>When Statement</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.WhenCompoundStatementImpl#getUnit <em>Unit</em>}</li>
 * </ul>
 *
 */
public class WhenCompoundStatementImpl extends StructureNodeImpl implements WhenCompoundStatement {
    public static final String copyright = "  Licensed Materials - Property of IBM.  \u00A9 Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


    /**
     * The cached value of the '{@link #getWhenStatement() <em>When Statement</em>}' containment reference.
     * @see #getWhenStatement()
     */
    protected NodeReference whenStatement;


    /**
     * The cached value of the '{@link #getUnit() <em>Unit</em>}' containment reference.
     * @see #getUnit()
     */
    protected StructureNode unit;

    protected WhenCompoundStatementImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return PLIPackage.Literals.WHEN_COMPOUND_STATEMENT;
    }

    public NodeReference getWhenStatement() {
        return this.whenStatement;
    }

    /**
     * Swaps the field and queues a SET for feature 7, starting a chain when msgs is null. It does
     * not update the child's container, so callers must make the inverse calls and dispatch the
     * returned chain.
     */
    public NotificationChain basicSetWhenStatement(NodeReference newWhenStatement, NotificationChain msgs) {
        NodeReference oldWhenStatement = this.whenStatement;
        this.whenStatement = newWhenStatement;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldWhenStatement, newWhenStatement);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    public void setWhenStatement(NodeReference newWhenStatement) {
        // Re-setting the same child makes no containment change but still notifies, with equal old
        // and new values.
        if (newWhenStatement != this.whenStatement) {
            NotificationChain msgs = null;
            // -8 is the opposite-feature form of feature 7 (-1 minus 7), so the old when statement
            // stops naming this node as its container before the new one is attached.
            if (this.whenStatement != null)
                msgs = ((InternalEObject)this.whenStatement).eInverseRemove(this, -8, null, msgs);
            if (newWhenStatement != null)
                msgs = ((InternalEObject)newWhenStatement).eInverseAdd(this, -8, null, msgs);
            msgs = basicSetWhenStatement(newWhenStatement, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, newWhenStatement, newWhenStatement));
    }

    public StructureNode getUnit() {
        return unit;
    }

    /**
     * Same contract as basicSetWhenStatement, for the unit at feature 8.
     */
    public NotificationChain basicSetUnit(StructureNode newUnit, NotificationChain msgs) {
        StructureNode oldUnit = this.unit;
        this.unit = newUnit;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldUnit, newUnit);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    public void setUnit(StructureNode newUnit) {
        if (newUnit != this.unit) {
            NotificationChain msgs = null;
            // Here -9 is the opposite-feature form of feature 8, the unit, so the old unit is
            // released before the new unit is attached and the field is stored.
            if (this.unit != null)
                msgs = ((InternalEObject)this.unit).eInverseRemove(this, -9, null, msgs);
            if (newUnit != null)
                msgs = ((InternalEObject)newUnit).eInverseAdd(this, -9, null, msgs);
            msgs = basicSetUnit(newUnit, msgs);
            // One dispatch delivers the inverse-call notifications and the field change together,
            // after the field holds the new unit.
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, newUnit, newUnit));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Reached when a contained child is detached by another route; the matching field is
        // cleared without another inverse call, which would loop back into the child.
        switch (featureID) {
            case 7:
                return basicSetWhenStatement(null, msgs);
            case 8:
                return basicSetUnit(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 7:
                return getWhenStatement();
            case 8:
                return getUnit();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 7:
                setWhenStatement((NodeReference)newValue);
                return;
            case 8:
                setUnit((StructureNode)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 7:
                // Unsetting stores null through the setter, which also detaches the current child
                // from this node.
                setWhenStatement((NodeReference)null);
                return;
            case 8:
                setUnit((StructureNode)null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 7:
                // Either reference counts as set only while it is non-null.
                return this.whenStatement != null;
            case 8:
                return unit != null;
        }
        return super.eIsSet(featureID);
    }

} //WhenCompoundStatementImpl
