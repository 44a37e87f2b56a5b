/*
 * Implements an EMF model object for an output message resource: it keeps the message features of
 * its superclass and adds a lazily created containment list of TransformMapping children, whose
 * back-reference (feature 2 on TransformMapping) stays in step with it. The reflective eGet, eSet,
 * eUnset and eIsSet methods switch on the derived feature ID. They send 6 to that list, 0 to 5 to
 * inherited accessors and anything else to the dynamic handlers. The class does not extend
 * OutputResourceImpl yet implements OutputResource, so two ID-translation methods map that
 * interface's mappings feature (0) onto 6.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputMessageResource;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.TransformMapping;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * 
 * An implementation of the model object '<em><b>Output Message Resource</b></em>'.
 *
 */
public class OutputMessageResourceImpl extends MessageResourceImpl implements OutputMessageResource {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The cached value of the '{@link #getMappings() <em>Mappings</em>}' containment reference list.
     * @see #getMappings()
     */
    protected EList mappings = null;
    
    protected OutputMessageResourceImpl() {
        super();
    }
    
    protected EClass eStaticClass() {
        return MfmapPackage.eINSTANCE.getOutputMessageResource();
    }

    /**
     * The list is built on the first call, so the field stays null until the feature is read or
     * written. Adding a TransformMapping through it makes this object the child's container and
     * sets the child's inverse feature.
     */
    public EList getMappings() {
        if (mappings == null) {
            // feature 6 is this class's mappings list; 2 is the inverse feature on TransformMapping
            mappings = new EObjectContainmentWithInverseEList(TransformMapping.class, this, 6, 2);
        }
        return mappings;
    }

    /**
     * Reached when the other end of a bidirectional reference attaches here. A non-negative
     * featureID is converted to this class's numbering (featureID 0 with baseClass
     * OutputResource.class becomes 6), and basicAdd then inserts otherEnd without calling back
     * into it. A negative ID means otherEnd becomes the container, so any current container is
     * detached first.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 6: // mappings
                    return ((InternalEList)getMappings()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Detaching counterpart of eInverseAdd: referencedSymbols (2) and mappings (6) drop otherEnd
     * through basicRemove, which skips the inverse step, and a negative ID clears the container.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 2: // referencedSymbols
                    return ((InternalEList)getReferencedSymbols()).basicRemove(otherEnd, msgs);
                case 6: // mappings
                    return ((InternalEList)getMappings()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 6:
                return getMappings();
            case 0:
                return getUri();
            case 2:
                return getReferencedSymbols();
            case 1:
                return getNameInMappings();
            case 3:
                return getMessageName();
            case 4:
                return getMessageType();
            case 5:
                return getParserDomain();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            // Replacing a list feature clears it first, which detaches the old mappings, then
            // attaches the new ones; newValue must be a Collection or the cast throws
            // ClassCastException.
            case 6:
                getMappings().clear();
                getMappings().addAll((Collection)newValue);
                return;
            case 0:
                setUri((String)newValue);
                return;
            case 2:
                getReferencedSymbols().clear();
                getReferencedSymbols().addAll((Collection)newValue);
                return;
            case 1:
                setNameInMappings((String)newValue);
                return;
            case 3:
                setMessageName((String)newValue);
                return;
            case 4:
                setMessageType((String)newValue);
                return;
            case 5:
                setParserDomain((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 6:
                getMappings().clear();
                return;
            case 0:
                unsetUri();
                return;
            case 2:
                getReferencedSymbols().clear();
                return;
            case 1:
                unsetNameInMappings();
                return;
            case 3:
                unsetMessageName();
                return;
            case 4:
                unsetMessageType();
                return;
            case 5:
                unsetParserDomain();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 6:
                // Reads the field rather than calling getMappings, so the query never creates the
                // list; an absent list and an empty list both count as unset.
                return mappings != null && !mappings.isEmpty();
            case 0:
                return isSetUri();
            case 2:
                return referencedSymbols != null && !referencedSymbols.isEmpty();
            case 1:
                return isSetNameInMappings();
            case 3:
                return isSetMessageName();
            case 4:
                return isSetMessageType();
            case 5:
                return isSetParserDomain();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Converts this class's ID to OutputResource numbering: 6 becomes 0 and any other ID gives -1,
     * while other base classes go to the superclass.
     */
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
        if (baseClass == OutputResource.class) {
            switch (derivedFeatureID) {
                case 6: return 0;
                default: return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    /**
     * Reverse mapping: OutputResource feature 0 becomes 6, and others become -1. The inverse-add
     * and inverse-remove switches depend on it, so a TransformMapping that names its container by
     * the interface ID still reaches this list.
     */
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
        if (baseClass == OutputResource.class) {
            switch (baseFeatureID) {
                case 0: return 6;
                default: return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

} //OutputMessageResourceImpl
