/*
 * Represents the SFLSIZ keyword of a display file as an EMF object that carries a display-size
 * condition. Reflective get, set, unset, isSet and inverse-remove calls are translated through
 * eDerivedStructuralFeatureID into eight shared feature IDs, which map to the inherited error
 * flag, source location, DDS string, parms, id, inherited and implicit flags, and condition.
 * Keeping the numbering identical across the five switches is what lets generic EMF code read and
 * write this keyword. isSatisfiedByCondition decides, with a third undetermined state, whether the
 * condition applies to a device.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.SFLSIZ;
import com.ibm.etools.iseries.dds.dom.dev.impl.DisplaySizeConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class SFLSIZImpl extends DisplaySizeConditionableKeywordImpl
                                          implements SFLSIZ
{
    public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

    /**
     * Fixes the keyword id and the DSPF type for every instance. The protected constructor limits
     * creation to this package and subclasses.
     */
    protected SFLSIZImpl() {
        super(KeywordId.SFLSIZ_LITERAL, DdsType.DSPF_LITERAL);
    }
    
    /**
     * Supplies the SFLSIZ class from the dspkwd package, whose feature list the numbered cases
     * follow.
     */
    protected EClass eStaticClass()
    {
        return DspkwdPackage.eINSTANCE.getSFLSIZ();
    }
    
    /**
     * Undoes this object's side of a link that the opposite end is dropping. Source location and
     * condition are cleared, a single parm is taken out of the list, and other non-negative IDs go
     * to the dynamic handler.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    
        // implicit opposites
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    return basicSetSourceLocation(null, msgs);
                case 3:
                    // basicRemove removes only otherEnd, so other parms keep their positions
                    // relative to each other.
                    return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
                case 7:
                    return basicSetCondition(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }

        // Transient orphan opposite
        return this.eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Returns the current value for each known ID, with boolean flags boxed. Unknown IDs fall to
     * eDynamicGet.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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

    /**
     * newValue is cast to the feature's type, so a mismatched type fails with ClassCastException,
     * and a null flag value fails with NullPointerException. The DDS string, ID 2, has no branch
     * and reaches eDynamicSet.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setInError(((Boolean)newValue).booleanValue());
                return;
            case 1:
                setSourceLocation((SourceLocation)newValue);
                return;
            // Clearing first means the parm list ends up equal to newValue. For example, [C]
            // followed by a set to [A, B] gives [A, B].
            case 3:
                getParms().clear();
                getParms().addAll((Collection)newValue);
                return;
            case 4:
                setId((KeywordId)newValue);
                return;
            case 5:
                setInherited(((Boolean)newValue).booleanValue());
                return;
            case 6:
                setImplicit(((Boolean)newValue).booleanValue());
                return;
            case 7:
                setCondition((Condition)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Puts each feature back to its default, emptying the parm list in place rather than replacing
     * it.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setInError(false);
                return;
            case 1:
                setSourceLocation((SourceLocation)null);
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
                setCondition((Condition)null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Answers whether each feature holds a non-default value. A parm list that is null or empty
     * counts as unset.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return inError;
            case 1:
                return sourceLocation != null;
            case 2:
                // Reads the DDS string through its getter and checks a null default with != to
                // avoid calling equals on null.
                return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
            case 3:
                return parms != null && !parms.isEmpty();
            case 4:
                return id != ID_EDEFAULT;
            case 5:
                return inherited;
            case 6:
                return implicit;
            case 7:
                return condition != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Yields TRUE, FALSE, or null for undetermined. Because a new Boolean is built per call,
     * callers must compare with equals or booleanValue() instead of ==. A null display-size
     * condition would throw, since it is used without a check.
     */
    public Boolean isSatisfiedByCondition( Device dev )
    {
        // An exact display size match is satisfied; a partial match is
        // undetermined.
        if ( getDisplaySizeCondition().getIndex() == dev )
            return new Boolean( true );
        else if ( getDisplaySizeCondition().isPartiallySatisfiedBy( dev ) )
            return null;

        // A condition on the primary display size is undetermined for the
        // secondary display size.
        DspfFileLevel model = (DspfFileLevel)getModel().getFileLevel();
        // The cast before this line requires the model's file level to be a DspfFileLevel, or
        // ClassCastException is thrown.
        Device primaryDsz = model.getPrimaryDsz();
        Device secondaryDsz = model.getSecondaryDsz();
        // For example, if the condition is on the primary size and the device asked about is the
        // secondary size, the answer is null. If the condition is on the secondary size and the
        // device is the primary, this is skipped and FALSE is returned.
        if ( getDisplaySizeCondition().getIndex() == primaryDsz && dev == secondaryDsz )
            return null;

        // Only reached when the exact, partial and primary-to-secondary tests all fail.
        return new Boolean( false );
    }
}
