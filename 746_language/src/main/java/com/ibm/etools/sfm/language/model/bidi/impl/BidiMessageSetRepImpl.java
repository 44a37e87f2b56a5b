/*
 * Implements the bidi message set representation as a model object that adds no attributes of its
 * own and exposes only the inherited features numbered 0 to 9. Its reflective eGet, eSet, eUnset
 * and eIsSet methods turn a feature into its derived number and dispatch to the inherited
 * accessors, and any number outside 0 to 9 falls through to the dynamic handlers. eInverseAdd and
 * eInverseRemove keep this object's side of bidirectional and containment links in step when the
 * other end changes them.
 */
package com.ibm.etools.sfm.language.model.bidi.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.impl.MRMessageSetRepImpl;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep;
import com.ibm.etools.sfm.language.model.bidi.BidiPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * No fields are declared here, so the metaclass returned by eStaticClass is what ties this type to
 * the bidi package.
 */
public class BidiMessageSetRepImpl extends MRMessageSetRepImpl implements BidiMessageSetRep {
    public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Protected, so only subclasses or code in this package can create instances.
     */
    protected BidiMessageSetRepImpl() {
        super();
    }

    /**
     * The metaclass returned here is what eDerivedStructuralFeatureID uses to number features for
     * the switches below.
     */
    protected EClass eStaticClass() {
        return BidiPackage.eINSTANCE.getBidiMessageSetRep();
    }

    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        // A non-negative featureID means one of this object's own features; only annotations,
        // feature 0, accept an inverse add here, and the others go to eDynamicInverseAdd.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
            default:
                return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative featureID means a new container is adopting this object, so it is detached
        // from any current container first and never has two.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
                return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
            // Lists drop only otherEnd, while the contained single references 5, 6, 7 and 9 are
            // set to null.
            case 3:
                return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
            case 5:
                return basicSetMRBaseAuxiliaryInfo(null, msgs);
            case 6:
                return basicSetChangeHistory(null, msgs);
            case 7:
                return basicSetLogicalModelExtension(null, msgs);
            case 8:
                return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
            case 9:
                return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // The container is releasing this object, so the container link is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Handles cases 0 to 9 only; feature 4 honours resolve by choosing between the resolving
     * getter and the raw reference from basicGetSchemaObject.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getEAnnotations();
        case 1:
            return getName();
        case 2:
            return getDescription();
        case 3:
            return getAlternateDescription();
        case 4:
            if (resolve)
                return getSchemaObject();
            return basicGetSchemaObject();
        case 5:
            return getMRBaseAuxiliaryInfo();
        case 6:
            return getChangeHistory();
        case 7:
            return getLogicalModelExtension();
        case 8:
            return getSchemaRules();
        case 9:
            return getMRBaseModelElementAuxiliaryInfo();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * The many-valued features 0, 3 and 8 are replaced by clearing and refilling from the given
     * Collection; the other cases cast newValue to the feature's type and throw ClassCastException
     * on a mismatch.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            getEAnnotations().clear();
            getEAnnotations().addAll((Collection) newValue);
            return;
        case 1:
            setName((String) newValue);
            return;
        case 2:
            setDescription((String) newValue);
            return;
        case 3:
            getAlternateDescription().clear();
            getAlternateDescription().addAll((Collection) newValue);
            return;
        case 4:
            setSchemaObject((XSDComponent) newValue);
            return;
        case 5:
            setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
            return;
        case 6:
            setChangeHistory((MRHistory) newValue);
            return;
        case 7:
            setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
            return;
        case 8:
            getSchemaRules().clear();
            getSchemaRules().addAll((Collection) newValue);
            return;
        case 9:
            setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Empties lists, sets references to null and resets name and description to their default
     * constants, all through the normal accessors so listeners are notified.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            getEAnnotations().clear();
            return;
        case 1:
            setName(NAME_EDEFAULT);
            return;
        case 2:
            setDescription(DESCRIPTION_EDEFAULT);
            return;
        case 3:
            getAlternateDescription().clear();
            return;
        case 4:
            setSchemaObject((XSDComponent) null);
            return;
        case 5:
            setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
            return;
        case 6:
            setChangeHistory((MRHistory) null);
            return;
        case 7:
            setLogicalModelExtension((MRBaseLogicalModelextension) null);
            return;
        case 8:
            getSchemaRules().clear();
            return;
        case 9:
            setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Lists count as set only when they are non-empty and references only when they are non-null;
     * strings count as set when they differ from their defaults, with a null default guarded so it
     * is never dereferenced.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return eAnnotations != null && !eAnnotations.isEmpty();
        case 1:
            return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        case 2:
            return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT
                    .equals(description);
        case 3:
            return alternateDescription != null && !alternateDescription.isEmpty();
        case 4:
            return schemaObject != null;
        case 5:
            return mrBaseAuxiliaryInfo != null;
        case 6:
            return changeHistory != null;
        case 7:
            return logicalModelExtension != null;
        case 8:
            return schemaRules != null && !schemaRules.isEmpty();
        case 9:
            return mrBaseModelElementAuxiliaryInfo != null;
        }
        return eDynamicIsSet(eFeature);
    }

} //BidiMessageSetRepImpl
