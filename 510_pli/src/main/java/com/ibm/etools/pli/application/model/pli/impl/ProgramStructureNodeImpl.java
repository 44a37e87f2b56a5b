/*
 * Model node for a program structure that owns an ordered list of child StructureNode objects,
 * adding this one containment list to StructureNodeImpl. The list is created on the first
 * getContents call, and the reflective methods handle feature ID 7 here and pass every other ID to
 * the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ProgramStructureNode;
import com.ibm.etools.pli.application.model.pli.StructureNode;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ProgramStructureNodeImpl extends StructureNodeImpl implements ProgramStructureNode {

    public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The cached value of the '{@link #getContents() <em>Contents</em>}'
     * containment reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getContents()
     * @ordered
     */
    protected EList<StructureNode> contents;

    protected ProgramStructureNodeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return PLIPackage.Literals.PROGRAM_STRUCTURE_NODE;
    }

    @Override
    public List<StructureNode> getContents() {
        // Created lazily and bound to feature ID 7; adding a node makes this its container and
        // takes it out of any earlier container.
        if (contents == null) {
            contents = new EObjectContainmentEList<StructureNode>(StructureNode.class, this, 7);
        }
        return contents;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch(featureID) {
        case 7:
            // A child leaving for another container is dropped from the list with basicRemove,
            // which queues notifications on msgs rather than dispatching them.
            return ((InternalEList<?>) getContents()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch(featureID) {
        case 7:
            return getContents();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        // newValue must be a Collection; the list is cleared first so it ends up holding only the
        // given nodes, and the cleared nodes lose this container.
        switch(featureID) {
        case 7:
            getContents().clear();
            getContents().addAll((Collection<? extends StructureNode>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch(featureID) {
        case 7:
            getContents().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch(featureID) {
        case 7:
            // Counts as set only when the list exists and is non-empty, matching the empty list
            // eUnset leaves behind.
            return contents != null && !contents.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //ProgramStructureNodeImpl
