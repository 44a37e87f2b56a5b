/*
 * Abstract base for mapping objects whose only feature, ID 0, is a containment list of
 * FieldMapping objects. The list is created on first access through getFieldMappings. The
 * reflective eGet, eSet, eUnset, eIsSet and eInverseRemove methods route ID 0 to that list, and
 * every other ID falls through to the inherited dynamic handlers, so subclasses can add features
 * of their own.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.DataSetMapping;
import com.ibm.etools.mdl.model.FieldMapping;
import com.ibm.etools.mdl.model.ModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class DataSetMappingImpl extends EObjectImpl implements DataSetMapping {
    /**
     * The cached value of the '{@link #getFieldMappings() <em>Field Mappings</em>}' containment reference list.
     * @see #getFieldMappings()
     */
    protected EList fieldMappings = null;

    protected DataSetMappingImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getDataSetMapping();
    }

    /**
     * The containment list is bound to feature ID 0, and adding a FieldMapping makes this object
     * its container; eIsSet reads the field directly, so checking it never creates the list.
     */
    public EList getFieldMappings() {
        if (fieldMappings == null) {
            fieldMappings = new EObjectContainmentEList(FieldMapping.class, this, 0);
        }
        return fieldMappings;
    }

    /**
     * A non-negative ID means a FieldMapping is leaving this list; a negative ID means this
     * mapping is leaving its own container, so only that link is cleared.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList)getFieldMappings()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getFieldMappings();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Replaces the list contents: clear detaches the current children, then each element of the
     * Collection is attached.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getFieldMappings().clear();
                getFieldMappings().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getFieldMappings().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return fieldMappings != null && !fieldMappings.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

} // DataSetMappingImpl
