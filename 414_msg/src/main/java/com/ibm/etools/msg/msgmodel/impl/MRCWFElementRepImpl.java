/*
 * Supplies the reflective EMF accessors for an element representation whose state all comes from
 * MRElementRepImpl. Its features are the base model element features 0 to 9 plus
 * messageSetDefaultRep (10) and messageSetDefaults (11). Each reflective method maps the feature
 * to this class's ID and dispatches by switch to the typed accessors or fields, and IDs without a
 * case go to the eDynamic methods. eInverseAdd and eInverseRemove keep container and containment
 * links consistent from both ends. The IDs in every switch must match each other and the package's
 * numbering of this class's features.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRElementRepImpl;
import com.ibm.etools.msg.msgmodel.MRCWFElementRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Concrete but declares no fields, so every field read below is inherited from MRElementRepImpl or
 * its ancestors.
 */
public class MRCWFElementRepImpl extends MRElementRepImpl implements MRCWFElementRep {

    /**
     * Protected, so direct construction is limited to subclasses and classes in this package.
     */
    protected MRCWFElementRepImpl() {
        super();
    }

    /**
     * Feature IDs in the switches are positions in the EClass returned here. Adding or reordering
     * features in the package means renumbering every case in step.
     */
    protected EClass eStaticClass() {
        return MSGModelPackage.eINSTANCE.getMRCWFElementRep();
    }

    /**
     * @see org.eclipse.emf.ecore.InternalEObject#eInverseAdd(InternalEObject, int, Class, NotificationChain)
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Non-negative IDs are features of this class as seen from baseClass. Negative IDs stand
        // for the container relationship and skip the switch.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0 : // eAnnotations
                    // eAnnotations is the only feature that accepts an inverse add. basicAdd
                    // inserts without triggering the inverse update again, so the call does not
                    // loop back here.
                    return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
                default :
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // Leaving the old container first keeps the rule of a single container. Its notifications
        // are gathered in msgs together with those from the new attachment.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * @see org.eclipse.emf.ecore.InternalEObject#eInverseRemove(InternalEObject, int, Class, NotificationChain)
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            // Lists drop otherEnd through basicRemove, and the single-valued features are nulled
            // through their basicSet methods. Features 10 and 11 have no case here, so removals
            // for them reach eDynamicInverseRemove.
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0 : // eAnnotations
                    return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
                case 3 : // alternateDescription
                    return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
                case 8 : // schemaRules
                    return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
                case 9 : // mrBaseModelElementAuxiliaryInfo
                    return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
                case 5 : // mrBaseAuxiliaryInfo
                    return basicSetMRBaseAuxiliaryInfo(null, msgs);
                case 7 : // logicalModelExtension
                    return basicSetLogicalModelExtension(null, msgs);
                case 6 : // changeHistory
                    return basicSetChangeHistory(null, msgs);
                default :
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // Reached only for a negative ID, meaning the container is releasing this object. The
        // container pointer is reset to null.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * @see org.eclipse.emf.ecore.EObject#eGet(EStructuralFeature, boolean)
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 : // eAnnotations
                return getEAnnotations();
            case 1 : // name
                return getName();
            case 2 : // description
                return getDescription();
            case 3 : // alternateDescription
                return getAlternateDescription();
            case 4 : // schemaObject
                // resolve decides whether a proxy is loaded. For example, an eGet with resolve
                // false on an unloaded schemaObject returns the proxy itself.
                if (resolve)
                    return getSchemaObject();
                return basicGetSchemaObject();
            case 5 : // mrBaseAuxiliaryInfo
                return getMRBaseAuxiliaryInfo();
            case 6 : // changeHistory
                return getChangeHistory();
            case 7 : // logicalModelExtension
                return getLogicalModelExtension();
            case 8 : // schemaRules
                return getSchemaRules();
            case 9 : // mrBaseModelElementAuxiliaryInfo
                return getMRBaseModelElementAuxiliaryInfo();
            case 10 : // messageSetDefaultRep
                return getMessageSetDefaultRep();
            case 11 : // messageSetDefaults
                // Same proxy rule as schemaObject. basicGetMessageSetDefaults hands back the
                // stored reference without loading it.
                if (resolve)
                    return getMessageSetDefaults();
                return basicGetMessageSetDefaults();
        }
        // Any feature ID not listed above is delegated to EMF's dynamic storage.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * @see org.eclipse.emf.ecore.EObject#eSet(EStructuralFeature, Object)
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 : // eAnnotations
                // Lists are cleared and refilled from newValue, which must be a Collection.
                // Passing an empty collection empties the list.
                getEAnnotations().clear();
                getEAnnotations().addAll((Collection) newValue);
                return;
            case 1 : // name
                // Casts reject a value of the wrong type with ClassCastException, while null is
                // passed through to the setter.
                setName((String) newValue);
                return;
            case 2 : // description
                setDescription((String) newValue);
                return;
            case 3 : // alternateDescription
                getAlternateDescription().clear();
                getAlternateDescription().addAll((Collection) newValue);
                return;
            case 4 : // schemaObject
                setSchemaObject((XSDComponent) newValue);
                return;
            case 5 : // mrBaseAuxiliaryInfo
                setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
                return;
            case 6 : // changeHistory
                setChangeHistory((MRHistory) newValue);
                return;
            case 7 : // logicalModelExtension
                setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
                return;
            case 8 : // schemaRules
                getSchemaRules().clear();
                getSchemaRules().addAll((Collection) newValue);
                return;
            case 9 : // mrBaseModelElementAuxiliaryInfo
                setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
                return;
            case 10 : // messageSetDefaultRep
                // messageSetDefaultRep is a String attribute, whereas messageSetDefaults below is
                // a reference to an MRMessageSetRep.
                setMessageSetDefaultRep((String) newValue);
                return;
            case 11 : // messageSetDefaults
                setMessageSetDefaults((MRMessageSetRep) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * @see org.eclipse.emf.ecore.EObject#eUnset(EStructuralFeature)
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 : // eAnnotations
                getEAnnotations().clear();
                return;
            case 1 : // name
                // Each attribute returns to its EDEFAULT constant, each reference to null and each
                // list to empty. This goes through the public accessors, so listeners still see
                // the change.
                setName(NAME_EDEFAULT);
                return;
            case 2 : // description
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 3 : // alternateDescription
                getAlternateDescription().clear();
                return;
            case 4 : // schemaObject
                setSchemaObject((XSDComponent) null);
                return;
            case 5 : // mrBaseAuxiliaryInfo
                setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
                return;
            case 6 : // changeHistory
                setChangeHistory((MRHistory) null);
                return;
            case 7 : // logicalModelExtension
                setLogicalModelExtension((MRBaseLogicalModelextension) null);
                return;
            case 8 : // schemaRules
                getSchemaRules().clear();
                return;
            case 9 : // mrBaseModelElementAuxiliaryInfo
                setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
                return;
            case 10 : // messageSetDefaultRep
                // Unsetting messageSetDefaultRep restores MESSAGE_SET_DEFAULT_REP_EDEFAULT rather
                // than forcing null.
                setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
                return;
            case 11 : // messageSetDefaults
                setMessageSetDefaults((MRMessageSetRep) null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * @see org.eclipse.emf.ecore.EObject#eIsSet(EStructuralFeature)
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 : // eAnnotations
                // Set only when the list exists and is non-empty. A never-created list and an
                // empty one both give false.
                return eAnnotations != null && !eAnnotations.isEmpty();
            case 1 : // name
                // If the default is null, any non-null value counts as set. Otherwise a value
                // equal to the default counts as not set, even when assigned explicitly.
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 2 : // description
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 3 : // alternateDescription
                return alternateDescription != null && !alternateDescription.isEmpty();
            case 4 : // schemaObject
                // Read straight from the field, so no proxy is resolved and an unresolved proxy
                // counts as set.
                return schemaObject != null;
            case 5 : // mrBaseAuxiliaryInfo
                return mrBaseAuxiliaryInfo != null;
            case 6 : // changeHistory
                return changeHistory != null;
            case 7 : // logicalModelExtension
                return logicalModelExtension != null;
            case 8 : // schemaRules
                return schemaRules != null && !schemaRules.isEmpty();
            case 9 : // mrBaseModelElementAuxiliaryInfo
                return mrBaseModelElementAuxiliaryInfo != null;
            case 10 : // messageSetDefaultRep
                // Same null-safe default comparison as name. For example, with a null default, a
                // value of "" still reports true.
                return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
            case 11 : // messageSetDefaults
                // Uses basicGetMessageSetDefaults rather than the resolving getter, so checking
                // does not load a proxy and an unresolved proxy reports true.
                return basicGetMessageSetDefaults() != null;
        }
        // IDs outside 0 to 11 are answered by the dynamic feature store.
        return eDynamicIsSet(eFeature);
    }

}
