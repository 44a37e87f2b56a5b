package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.SyntaxNode;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Syntax Node</b></em>'.
 */
public abstract class SyntaxNodeImpl extends EObjectImpl implements SyntaxNode {
    protected SyntaxNodeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return GplangPackage.eINSTANCE.getSyntaxNode();
    }

    /**
     * Not supported by this base implementation.
     */
    public String getText() {
        throw new UnsupportedOperationException();
    }

    /**
     * Offsets are set from outside and never checked, so the stop offset may be less than the
     * start offset.
     */
    protected int startOffset_;
    protected int stopOffset_;
    
    public int getStartOffset() {
        return startOffset_;
    }
    
    public int getStopOffset() {
        return stopOffset_;
    }
    
    public void setStartOffset(int startOffset) {
        this.startOffset_ = startOffset;
    }

    public void setStopOffset(int stopOffset) {
        this.stopOffset_ = stopOffset;
    }
    public String getIdString() {
        return toString();
    }

    /**
     * The span is taken as stop minus start, so offsets 5 and 12 give a length of 7; reversed
     * offsets give a negative result.
     */
    public int getLength() {
        return stopOffset_ - startOffset_;
    }

    public int getOffset() {
        return startOffset_;
    }

    /*
     * The nodes here answer their features in eGet(EStructuralFeature, boolean), eInverseAdd(InternalEObject,
     * int, Class, NotificationChain) and their kin and pass the others on as dynamic; the map language nodes
     * extending them answer theirs in eGet(int, boolean, boolean), eInverseAdd(InternalEObject, int,
     * NotificationChain) and their kin, so a feature of the class that is no dynamic one is passed on to those.
     */
    public Object eDynamicGet(EStructuralFeature eFeature, boolean resolve) {
        int featureID = eDerivedStructuralFeatureID(eFeature);
        return featureID >= 0 && featureID < eStaticFeatureCount() ? eGet(featureID, resolve, true) : super.eDynamicGet(eFeature, resolve);
    }

    public void eDynamicSet(EStructuralFeature eFeature, Object newValue) {
        int featureID = eDerivedStructuralFeatureID(eFeature);
        if (featureID >= 0 && featureID < eStaticFeatureCount())
            eSet(featureID, newValue);
        else
            super.eDynamicSet(eFeature, newValue);
    }

    public void eDynamicUnset(EStructuralFeature eFeature) {
        int featureID = eDerivedStructuralFeatureID(eFeature);
        if (featureID >= 0 && featureID < eStaticFeatureCount())
            eUnset(featureID);
        else
            super.eDynamicUnset(eFeature);
    }

    public boolean eDynamicIsSet(EStructuralFeature eFeature) {
        int featureID = eDerivedStructuralFeatureID(eFeature);
        return featureID >= 0 && featureID < eStaticFeatureCount() ? eIsSet(featureID) : super.eDynamicIsSet(eFeature);
    }

    public NotificationChain eDynamicInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        int derivedID = eDerivedStructuralFeatureID(featureID, baseClass);
        return derivedID < eStaticFeatureCount() ? eInverseAdd(otherEnd, derivedID, msgs) : super.eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
    }

    public NotificationChain eDynamicInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        int derivedID = eDerivedStructuralFeatureID(featureID, baseClass);
        return derivedID < eStaticFeatureCount() ? eInverseRemove(otherEnd, derivedID, msgs) : super.eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }

}
