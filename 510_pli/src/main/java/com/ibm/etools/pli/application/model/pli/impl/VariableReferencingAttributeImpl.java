/*
 * Holds one attribute node's single contained Reference, called variable, and keeps it in step
 * with the EMF reflective and containment machinery. setVariable detaches the old child and
 * attaches the new one through their inverse calls. It then stores the field through
 * basicSetVariable and dispatches the gathered notifications together. The reflective eGet, eSet,
 * eUnset and eIsSet handle feature ID 8 for this reference and pass every other ID to
 * AttributeImpl, and eInverseRemove lets a child that is moved elsewhere clear the field without
 * calling back.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.VariableReferencingAttribute;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Variable Referencing Attribute</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.VariableReferencingAttributeImpl#getVariable <em>Variable</em>}</li>
 * </ul>
 *
 */
public class VariableReferencingAttributeImpl extends AttributeImpl implements VariableReferencingAttribute {
    public static final String copyright = "  Licensed Materials - Property of IBM.  \u00A9 Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


    /**
     * The cached value of the '{@link #getVariable() <em>Variable</em>}' containment reference.
     * @see #getVariable()
     */
    protected Reference variable;

    protected VariableReferencingAttributeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return PLIPackage.Literals.VARIABLE_REFERENCING_ATTRIBUTE;
    }

    public Reference getVariable() {
        return this.variable;
    }

    /**
     * Only swaps the field and queues a SET notification for feature 8 onto msgs, creating the
     * chain when msgs is null. It does not touch the child's container, so callers must do the
     * inverse bookkeeping and dispatch the returned chain themselves.
     */
    public NotificationChain basicSetVariable(Reference newVariable, NotificationChain msgs) {
        Reference oldVariable = this.variable;
        this.variable = newVariable;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldVariable, newVariable);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    public void setVariable(Reference newVariable) {
        // Identity check: when the same object, or null over null, is set again, no containment
        // change happens, but listeners still get a SET notification whose old and new values are
        // equal.
        if (newVariable != this.variable) {
            NotificationChain msgs = null;
            // The old child is released first, through the opposite-feature form of feature 8 (-1
            // minus 8 gives -9), so it stops naming this object as its container before the new
            // child is attached.
            if (this.variable != null)
                msgs = ((InternalEObject)this.variable).eInverseRemove(this, -9, null, msgs);
            if (newVariable != null)
                msgs = ((InternalEObject)newVariable).eInverseAdd(this, -9, null, msgs);
            // Notifications from both inverse calls and from the field change go into one chain,
            // which fires only after the field holds the new value.
            msgs = basicSetVariable(newVariable, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, newVariable, newVariable));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // Reached when the contained child is taken away from this object by another route, such
        // as being added to a different container. The field is cleared with no further inverse
        // call, which would loop back into the child.
        switch (featureID) {
            case 8:
                return basicSetVariable(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 8:
                return getVariable();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 8:
                setVariable((Reference)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 8:
                // Unsetting means null, which through setVariable also detaches the current child.
                setVariable((Reference)null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 8:
                // Set means non-null, so a reference cleared by eUnset or set to null reads as
                // unset.
                return this.variable != null;
        }
        return super.eIsSet(featureID);
    }

} //VariableReferencingAttributeImpl
