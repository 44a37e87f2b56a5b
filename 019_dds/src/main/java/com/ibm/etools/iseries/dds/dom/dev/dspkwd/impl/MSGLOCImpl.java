/*
 * Models the display-file MSGLOC keyword. Besides the EMF reflective accessors it shares with
 * other keywords, its own logic decides whether its display-size condition applies to a given
 * device. That check reads the primary display size from the model's file level, so the keyword
 * must sit in a model whose file level is a DspfFileLevel.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGLOC;
import com.ibm.etools.iseries.dds.dom.dev.impl.DisplaySizeConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class MSGLOCImpl extends DisplaySizeConditionableKeywordImpl implements MSGLOC {

	// =================================================
	// Fields
	// =================================================

	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

	protected MSGLOCImpl() {
        // Registers this keyword under the MSGLOC id and the display-file type with the
        // display-size-conditionable base class.
        super(KeywordId.MSGLOC_LITERAL, DdsType.DSPF_LITERAL);
    }

	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getMSGLOC();
	}

	// Feature ids: 0 inError, 1 sourceLocation, 2 ddsString, 3 parms,
	// 4 id, 5 inherited, 6 implicit, 7 condition
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
        // Own features have non-negative ids; a negative id clears the container link through
        // eBasicSetContainer.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                // Of the features, only source location, parms and condition are contained. The
                // first and last are set to null, and a parm is removed from the list without a
                // further inverse call.
                case 1:
                    return basicSetSourceLocation(null, msgs);
                case 3:
                    return ((InternalEList) getParms()).basicRemove(otherEnd,
                            msgs);
                case 7:
                    return basicSetCondition(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass,
                            msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Maps the feature id to its typed getter and boxes the three boolean features. Unknown
        // ids go to eDynamicGet.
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

	public void eSet(EStructuralFeature eFeature, Object newValue) {
        // ddsString (2) has no case and goes to eDynamicSet. For parms (3), the whole list is
        // cleared and then refilled from the given Collection.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setInError(((Boolean) newValue).booleanValue());
                return;
            case 1:
                setSourceLocation((SourceLocation) newValue);
                return;
            case 3:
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

	public void eUnset(EStructuralFeature eFeature) {
        // Resets each feature to the default that eIsSet compares against, so eIsSet reports false
        // afterwards.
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

	public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return inError;
            case 1:
                return sourceLocation != null;
            case 2:
                // A null default is handled separately, so equals is never called on null.
                return DDS_STRING_EDEFAULT == null ? getDdsString() != null
                        : !DDS_STRING_EDEFAULT.equals(getDdsString());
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

    /*
     * Satisfied when the display size condition names the device, or when it
     * partially matches the device and the device is the primary display size.
     */
    public Boolean isSatisfiedByCondition(Device device) {
        DspfFileLevel fileLevel;
        Device primaryDsz;
        
        // The cast assumes a display-file model. The primary display size is looked up on each
        // call rather than cached.
        fileLevel = (DspfFileLevel)getModel().getFileLevel();
        primaryDsz = fileLevel.getPrimaryDsz();
        
        // An exact match compares object identity: the condition's index must be the very same
        // Device instance that was passed in.
        if (getDisplaySizeCondition().getIndex() == device) {
            return new Boolean(true);
        }
        
        // A partial match counts only for the primary size. For example, a condition partly
        // satisfied by a secondary device still gives false.
        if (getDisplaySizeCondition().isPartiallySatisfiedBy(device) && (device == primaryDsz)) {
            return new Boolean(true);
        }
        
        // A new Boolean object is returned each time, so callers should compare results with
        // booleanValue or equals, not ==.
        return new Boolean(false);
    }

}
