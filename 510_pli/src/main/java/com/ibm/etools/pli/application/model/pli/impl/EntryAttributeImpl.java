/*
 * Implements the EntryAttribute model object as an EMF object whose one feature of its own, number
 * 8, is an owned list of ParameterDescription children. The list is created lazily by
 * getParameterDescriptions, and every reflective method here reaches it through that getter, never
 * through the raw field. Other feature numbers go to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.EntryAttribute;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ParameterDescription;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Entry Attribute</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryAttributeImpl#getParameterDescriptions <em>Parameter Descriptions</em>}</li>
 * </ul>
 *
 */
public class EntryAttributeImpl extends AttributeImpl implements EntryAttribute {
    public static final String copyright =
        "  Licensed Materials - Property of Acme Systems. "
            + " \u00A9 Copyright Acme Systems Inc. 2014. All rights reserved. "
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems Inc.";

    /**
     * The cached value of the '{@link #getParameterDescriptions() <em>Parameter Descriptions</em>}' containment reference list.
     * @see #getParameterDescriptions()
     */
    protected EList<ParameterDescription> parameterDescriptions;

    protected EntryAttributeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return PLIPackage.Literals.ENTRY_ATTRIBUTE;
    }

    /**
     * Creates the containment list on the first call and returns the same instance afterwards. The
     * list tags its notifications with feature number 8 and makes this attribute the container of
     * each element added.
     */
    @Override
    public List<ParameterDescription> getParameterDescriptions() {
        if (this.parameterDescriptions == null) {
            this.parameterDescriptions =
                new EObjectContainmentEList<ParameterDescription>(
                    ParameterDescription.class,
                    this,
                    8);
        }
        return this.parameterDescriptions;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 8:
                // When a child is detached from this attribute from its own side, basicRemove
                // drops it from the list without calling back into the child.
                return ((InternalEList<?>) getParameterDescriptions()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 8:
                return getParameterDescriptions();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 8:
                // Replaces the whole contents: the list is cleared, then every element of
                // newValue, which must be a Collection, is added in its order.
                getParameterDescriptions().clear();
                getParameterDescriptions().addAll((Collection<? extends ParameterDescription>) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 8:
                getParameterDescriptions().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 8:
                // An empty list counts as unset whether it was never created or was emptied. So
                // eUnset, and eSet with an empty collection, both leave the feature unset.
                return (this.parameterDescriptions != null) && !this.parameterDescriptions.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //EntryAttributeImpl
