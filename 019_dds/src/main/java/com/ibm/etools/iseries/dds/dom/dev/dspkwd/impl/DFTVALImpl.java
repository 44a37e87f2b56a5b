/*
 * Models the DFTVAL display-file keyword as a variant of DFT. It inherits DFT's value parameter,
 * text accessors, displayed text and display length unchanged, and differs only in its keyword id
 * and EClass. The protected constructor passes DFTVAL_LITERAL through DFT's two-argument
 * constructor, which also initialises parameter caching. The EMF reflective overrides repeat DFT's
 * mapping of feature IDs 0 through 7 onto the inherited keyword properties.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFTVAL;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>DFTVAL</b></em>'. <!--
 * end-user-doc -->
 */
public class DFTVALImpl extends DFTImpl implements DFTVAL {

    public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

    /**
     * <!-- begin-user-doc --> Creates an instance of DFTVALImpl to represent the (@link
     * com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFTVAL). <!-- end-user-doc -->
     * 
     * There is only one constructor:
     * <ul>
     * <li>DFTVALImpl() -- creates empty text</li>
     * </ul>
     */
    protected DFTVALImpl() {
        // DFTImpl's two-argument constructor already calls initializeParmCaching, so it is not
        // repeated here; the DDS type stays display file.
        super(KeywordId.DFTVAL_LITERAL, DdsType.DSPF_LITERAL);
    }

    /**
     * Returns the static Ecore EClass associated with this class.
     * 
     * @return the static Ecore EClass associated with this class.
     */
    @Override
    protected EClass eStaticClass() {
        // Without this override, EMF would report the DFT EClass for DFTVAL objects, because
        // DFTImpl overrides this method too.
        return DspkwdPackage.eINSTANCE.getDFTVAL();
    }

    /*------------------------------------------------------------------------*
     * Method code for the model.
     *------------------------------------------------------------------------*/

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
        // Non-negative IDs are own features; a negative ID denotes the container link, cleared
        // through eBasicSetContainer below.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            // Only source location (1), parms (3) and condition (7) need inverse removal; every
            // other ID goes to the dynamic fallback.
            case 1:
                return basicSetSourceLocation(null, msgs);
            case 3:
                return ((InternalEList) getParms()).basicRemove(otherEnd, msgs);
            case 7:
                return basicSetCondition(null, msgs);
            default:
                return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // IDs map as 0 inError, 1 sourceLocation, 2 ddsString, 3 parms, 4 id, 5 inherited, 6
        // implicit and 7 condition, the same as in DFT.
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return isInError() ? Boolean.TRUE : Boolean.FALSE;
        case 1:
            return getSourceLocation();
        case 2:
            return getDdsString();
        case 3:
            return getParms();
        case 4:
            return getId();
        case 5:
            return isInherited() ? Boolean.TRUE : Boolean.FALSE;
        case 6:
            return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
        case 7:
            return getCondition();
        }
        return eDynamicGet(eFeature, resolve);
    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // There is no case for feature 2, so setting the DDS string falls through to eDynamicSet.
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setInError(((Boolean) newValue).booleanValue());
            return;
        case 1:
            setSourceLocation((SourceLocation) newValue);
            return;
        case 3:
            // The parameter list is cleared before every element of the supplied Collection is
            // added, so the old parameters never mix with the new ones.
            getParms().clear();
            getParms().addAll((Collection) newValue);
            return;
        case 4:
            setId((KeywordId) newValue);
            return;
        case 5:
            setInherited(((Boolean) newValue).booleanValue());
            return;
        case 6:
            setImplicit(((Boolean) newValue).booleanValue());
            return;
        case 7:
            setCondition((Condition) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Each case restores a default: false for flags, null for references, an empty list for
        // parms, and ID_EDEFAULT for the id.
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setInError(false);
            return;
        case 1:
            setSourceLocation((SourceLocation) null);
            return;
        case 3:
            getParms().clear();
            return;
        case 4:
            setId(ID_EDEFAULT);
            return;
        case 5:
            setInherited(false);
            return;
        case 6:
            setImplicit(false);
            return;
        case 7:
            setCondition((Condition) null);
            return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // A feature counts as set only when it differs from the default that eUnset restores.
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return inError != false;
        case 1:
            return sourceLocation != null;
        case 2:
            // The DDS string is read through getDdsString, and a null default is checked first so
            // that equals is never called on null.
            return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT
                    .equals(getDdsString());
        case 3:
            return parms != null && !parms.isEmpty();
        case 4:
            return id != ID_EDEFAULT;
        case 5:
            return inherited != false;
        case 6:
            return implicit != false;
        case 7:
            return condition != null;
        }
        return eDynamicIsSet(eFeature);
    }
}
