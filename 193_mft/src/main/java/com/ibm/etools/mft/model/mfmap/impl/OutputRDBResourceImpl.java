/*
 * Implements an EMF model object for an output RDB resource: inherited accessors handle feature
 * IDs 0 to 6, and this class adds a lazily created containment list of TransformMapping children
 * at ID 7, each child pointing back through its feature 2. Reflective access (eGet, eSet, eUnset,
 * eIsSet) switches on the derived ID and falls back to the dynamic handlers for any ID it does not
 * list. As the class implements OutputResource without extending OutputResourceImpl, the two
 * ID-translation methods map the interface's mappings feature 0 to 7 here.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputRDBResource;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.SchemaOptions;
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
 * An implementation of the model object '<em><b>Output RDB Resource</b></em>'.
 *
 */
public class OutputRDBResourceImpl extends RDBResourceImpl implements OutputRDBResource {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The cached value of the '{@link #getMappings() <em>Mappings</em>}' containment reference list.
     * @see #getMappings()
     */
    protected EList mappings = null;
    
    protected OutputRDBResourceImpl() {
        super();
    }
    
    protected EClass eStaticClass() {
        return MfmapPackage.eINSTANCE.getOutputRDBResource();
    }

    /**
     * Created on the first call with 7 as its own feature ID, so code that reads the field
     * directly must allow for null. Adding a mapping here sets this object as the mapping's
     * container.
     */
    public EList getMappings() {
        if (mappings == null) {
            // feature 7 is this class's mappings list; 2 is the inverse feature on TransformMapping
            mappings = new EObjectContainmentWithInverseEList(TransformMapping.class, this, 7, 2);
        }
        return mappings;
    }

    /**
     * Handles a bidirectional reference arriving from the other end. A non-negative featureID is
     * first translated, so featureID 0 given with OutputResource.class maps to 7. otherEnd then
     * goes in through basicAdd, which does not notify otherEnd back and so avoids a loop; IDs the
     * switch does not list go to the dynamic handler. A negative ID makes otherEnd the container
     * once any previous container has been removed.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 7: // mappings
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
     * Undoes an attachment: the list for referencedSymbols (2) or mappings (7) drops otherEnd
     * without a callback, and a negative ID sets the container to null.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 2: // referencedSymbols
                    return ((InternalEList)getReferencedSymbols()).basicRemove(otherEnd, msgs);
                case 7: // mappings
                    return ((InternalEList)getMappings()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 7:
                return getMappings();
            case 0:
                return getUri();
            case 2:
                return getReferencedSymbols();
            case 1:
                return getNameInMappings();
            case 3:
                return getSchemaName();
            case 4:
                return getTableName();
            case 5:
                return getUserDefinedSchema();
            case 6:
                return getSchemaOption();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            // List features are replaced by clear and then addAll, so the old mappings are
            // detached before the new ones are attached; a newValue that is not a Collection
            // throws ClassCastException.
            case 7:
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
                setSchemaName((String)newValue);
                return;
            case 4:
                setTableName((String)newValue);
                return;
            case 5:
                setUserDefinedSchema((String)newValue);
                return;
            case 6:
                // schemaOption takes a SchemaOptions value, unlike the String features around it;
                // any other type fails the cast.
                setSchemaOption((SchemaOptions)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 7:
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
                unsetSchemaName();
                return;
            case 4:
                unsetTableName();
                return;
            case 5:
                unsetUserDefinedSchema();
                return;
            case 6:
                unsetSchemaOption();
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 7:
                // Checks the field directly, so asking never creates the list; null and empty both
                // report unset, which is also the state that eUnset's clear leaves behind.
                return mappings != null && !mappings.isEmpty();
            case 0:
                return isSetUri();
            case 2:
                return referencedSymbols != null && !referencedSymbols.isEmpty();
            case 1:
                return isSetNameInMappings();
            case 3:
                return isSetSchemaName();
            case 4:
                return isSetTableName();
            case 5:
                return isSetUserDefinedSchema();
            case 6:
                return isSetSchemaOption();
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Maps ID 7 to OutputResource's feature 0; every other ID has no counterpart there and yields
     * -1, while other base classes are resolved by the superclass.
     */
    public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
        if (baseClass == OutputResource.class) {
            switch (derivedFeatureID) {
                case 7: return 0;
                default: return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    /**
     * Reverse of the method above: OutputResource feature 0 gives 7 and anything else gives -1.
     * Both inverse handlers call it first, so it must agree with the ID passed to the list in
     * getMappings.
     */
    public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
        if (baseClass == OutputResource.class) {
            switch (baseFeatureID) {
                case 0: return 7;
                default: return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

} //OutputRDBResourceImpl
