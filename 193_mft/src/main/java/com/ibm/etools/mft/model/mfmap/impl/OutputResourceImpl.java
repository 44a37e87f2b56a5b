/*
 * Abstract EMF base for output resources whose only local feature is a lazily created containment
 * list of TransformMapping children at ID 0, each child pointing back through its feature 2.
 * Reflective access and the inverse handlers treat ID 0 as that list and pass every other ID to
 * the dynamic handlers. No ID translation is overridden here, because ID 0 already matches the
 * OutputResource numbering.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.TransformMapping;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * 
 * An implementation of the model object '<em><b>Output Resource</b></em>'.
 *
 */
public abstract class OutputResourceImpl extends EObjectImpl implements OutputResource {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The cached value of the '{@link #getMappings() <em>Mappings</em>}' containment reference list.
     * @see #getMappings()
     */
    protected EList mappings = null;
    
    protected OutputResourceImpl() {
        super();
    }
    
    protected EClass eStaticClass() {
        return MfmapPackage.eINSTANCE.getOutputResource();
    }

    /**
     * Built on first use, so mappings can be null until the feature is touched; the list owns its
     * elements, so adding one makes this object its container.
     */
    public EList getMappings() {
        if (mappings == null) {
            // feature 0 is this class's mappings list; 2 is the inverse feature on TransformMapping
            mappings = new EObjectContainmentWithInverseEList(TransformMapping.class, this, 0, 2);
        }
        return mappings;
    }

    /**
     * A non-negative ID names a bidirectional reference; for mappings the child is inserted with
     * basicAdd, which does not call back into it. A negative ID means otherEnd becomes the
     * container, and any old container is removed first so the object keeps only one.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0: // mappings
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
     * Removal path: mappings drops otherEnd without a callback, and a negative ID clears the
     * container.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0: // mappings
                    return ((InternalEList)getMappings()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getMappings();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // clear detaches the current mappings before addAll attaches those from newValue,
                // which must be a Collection.
                getMappings().clear();
                getMappings().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getMappings().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Tested on the field so the check never allocates the list; an empty list and an
                // absent one both mean unset.
                return mappings != null && !mappings.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

} //OutputResourceImpl
