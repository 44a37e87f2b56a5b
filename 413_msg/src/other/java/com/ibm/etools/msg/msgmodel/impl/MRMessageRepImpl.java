/*
 * Provides the abstract base for message representations, adding no fields of its own. Features 7
 * and 8 (a string attribute and a message-set representation reference) are reached through
 * accessors that this class does not declare. The reflective methods dispatch on feature IDs 0 to
 * 8 to typed getters and setters, so generic and typed access share state and notifications. The
 * inverse methods keep containment links consistent for the features inherited from the base
 * element.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRMessageRep;
import com.ibm.etools.msg.msgmodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>MR Message Rep</b></em>'.
 * Feature IDs: 0 annotations, 1 name, 2 description, 3 alternate description,
 * 4 base auxiliary info, 5 change history, 6 model element auxiliary info,
 * 7 message set default rep, 8 message set defaults.
 */
public abstract class MRMessageRepImpl extends MRBaseRepImpl implements MRMessageRep {

    public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    /**
     * Protected, and the class is abstract, so instances exist only through concrete subclasses.
     */
    protected MRMessageRepImpl() {
        super();
    }

    /**
     * Subclasses that do not override this report the representation metaclass, and feature IDs
     * are resolved against it.
     */
    protected EClass eStaticClass() {
        return MSGModelPackage.eINSTANCE.getMRMessageRep();
    }

    /**
     * Only annotations (0) take an inverse add here, and other non-negative IDs go to the dynamic
     * fallback. A negative ID means this object is being placed into a new container.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // The object leaves its old container before the new one is recorded, which keeps it in at
        // most one container.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Features 0 and 3 remove otherEnd from their lists, and features 4 to 6 are cleared to null.
     * Features 7 and 8 are not containment, so they fall to the dynamic fallback, and a negative
     * ID clears the container.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
                case 3:
                    return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
                case 4:
                    return basicSetMRBaseAuxiliaryInfo(null, msgs);
                case 5:
                    return basicSetChangeHistory(null, msgs);
                case 6:
                    return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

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
                return getMRBaseAuxiliaryInfo();
            case 5:
                return getChangeHistory();
            case 6:
                return getMRBaseModelElementAuxiliaryInfo();
            // Feature 7 is a plain attribute read, while feature 8 honours the resolve flag by
            // choosing between the resolving getter and the raw basic getter.
            case 7:
                return getMessageSetDefaultRep();
            case 8:
                if (resolve)
                    return getMessageSetDefaults();
                return basicGetMessageSetDefaults();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getEAnnotations().clear();
                getEAnnotations().addAll((Collection)newValue);
                return;
            case 1:
                setName((String)newValue);
                return;
            case 2:
                setDescription((String)newValue);
                return;
            case 3:
                getAlternateDescription().clear();
                getAlternateDescription().addAll((Collection)newValue);
                return;
            case 4:
                setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
                return;
            case 5:
                setChangeHistory((MRHistory)newValue);
                return;
            case 6:
                setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
                return;
            case 7:
                // The cast means feature 7 accepts only a String or null, and any other type
                // throws ClassCastException.
                setMessageSetDefaultRep((String)newValue);
                return;
            case 8:
                setMessageSetDefaults((MRMessageSetRep)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getEAnnotations().clear();
                return;
            case 1:
                setName(NAME_EDEFAULT);
                return;
            case 2:
                unsetDescription();
                return;
            case 3:
                getAlternateDescription().clear();
                return;
            case 4:
                setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
                return;
            case 5:
                setChangeHistory((MRHistory)null);
                return;
            case 6:
                setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
                return;
            case 7:
                // Feature 7 is unsettable: it uses a dedicated unset method, and eIsSet asks
                // isSetMessageSetDefaultRep instead of comparing with a default.
                unsetMessageSetDefaultRep();
                return;
            case 8:
                setMessageSetDefaults((MRMessageSetRep)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return eAnnotations != null && !eAnnotations.isEmpty();
            case 1:
                // A null-safe comparison with NAME_EDEFAULT, so a name equal to the default reads
                // as unset.
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 2:
                return isSetDescription();
            case 3:
                return alternateDescription != null && !alternateDescription.isEmpty();
            case 4:
                return mrBaseAuxiliaryInfo != null;
            case 5:
                return changeHistory != null;
            case 6:
                return mrBaseModelElementAuxiliaryInfo != null;
            case 7:
                return isSetMessageSetDefaultRep();
            case 8:
                // The basic getter is used so the check never resolves a proxy, and an unresolved
                // reference still counts as set.
                return basicGetMessageSetDefaults() != null;
        }
        return eDynamicIsSet(eFeature);
    }

}
