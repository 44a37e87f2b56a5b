/*
 * Supplies the reflective EMF feature access for an abstract model element kind. All ten of its
 * features, numbered 0 to 9, live in fields and accessors it inherits from its superclasses. eGet,
 * eSet, eUnset and eIsSet each turn the incoming feature into this class's ID with
 * eDerivedStructuralFeatureID and switch on it, calling the typed getters and setters or reading
 * the fields. Any ID without a case falls through to the matching eDynamic method. eInverseAdd and
 * eInverseRemove keep container and containment links consistent when the other end of a link
 * changes. The case numbers in all six switches must stay in step with each other and with the
 * package's numbering of this class's features.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.impl.MRBaseModelElementImpl;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Abstract and declares no fields of its own, so it is instantiated only through concrete
 * subclasses.
 */
public abstract class MRCWFBaseRepImpl extends MRBaseModelElementImpl implements MRCWFBaseRep {

    /**
     * Protected, so only subclasses and classes in this package can call it.
     */
    protected MRCWFBaseRepImpl() {
        super();
    }

    /**
     * The metaclass comes from the package singleton, and the feature IDs used by every switch
     * below are positions in this EClass's feature list.
     */
    protected EClass eStaticClass() {
        return MSGModelPackage.eINSTANCE.getMRCWFBaseRep();
    }

    /**
     * @see org.eclipse.emf.ecore.InternalEObject#eInverseAdd(InternalEObject, int, Class, NotificationChain)
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // A non-negative ID names a feature relative to baseClass. A negative ID is EMF's encoding
        // of a container link and is handled after the switch.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0 : // eAnnotations
                    // Only eAnnotations takes an inverse add here. basicAdd inserts without
                    // notifying otherEnd again, which would otherwise call back into this method.
                    return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
                default :
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // An object has at most one container, so it is detached from the current one before being
        // attached to otherEnd. The removal notifications are chained into msgs.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * @see org.eclipse.emf.ecore.InternalEObject#eInverseRemove(InternalEObject, int, Class, NotificationChain)
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Undoes a link that otherEnd is dropping. List features remove otherEnd with basicRemove,
        // and the single-valued features 5, 6, 7 and 9 are cleared by passing null to their
        // basicSet methods, in both cases without calling back into otherEnd.
        if (featureID >= 0) {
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
        // A negative ID means the container is releasing this object, so the container pointer is
        // cleared.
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
                // With resolve true the getter may swap a proxy for the loaded object. With false
                // the stored reference is returned as is and may still be a proxy.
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
        }
        // IDs with no case here go to EMF's dynamic feature handling.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * @see org.eclipse.emf.ecore.EObject#eSet(EStructuralFeature, Object)
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 : // eAnnotations
                // Many-valued features are replaced wholesale by clearing and refilling the list,
                // so newValue must be a Collection. An empty collection leaves the list empty.
                getEAnnotations().clear();
                getEAnnotations().addAll((Collection) newValue);
                return;
            case 1 : // name
                // A value of the wrong type makes the cast throw ClassCastException. A null value
                // passes every cast and goes to the setter unchanged.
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
                // Attributes go back to their EDEFAULT constants, references to null and lists to
                // empty. Each step goes through the public accessors, so change notifications
                // still fire.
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
        }
        eDynamicUnset(eFeature);
    }

    /**
     * @see org.eclipse.emf.ecore.EObject#eIsSet(EStructuralFeature)
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0 : // eAnnotations
                // A list counts as set only when it exists and holds at least one element. A list
                // that was never created and an empty one both report false.
                return eAnnotations != null && !eAnnotations.isEmpty();
            case 1 : // name
                // Null-safe comparison with the default. If NAME_EDEFAULT is null, any non-null
                // name counts as set. Otherwise a name equal to the default reports false even if
                // it was assigned explicitly.
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 2 : // description
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 3 : // alternateDescription
                return alternateDescription != null && !alternateDescription.isEmpty();
            case 4 : // schemaObject
                // The field is read directly, so this check never resolves a proxy. Any non-null
                // reference, including an unresolved proxy, reports true.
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
        }
        return eDynamicIsSet(eFeature);
    }

}
