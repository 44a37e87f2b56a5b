/*
 * Models the display-file RANGE keyword, holding a lower and an upper bound as two named parms.
 * Overloaded setters accept a String, an int or a float and box the numbers before storing them.
 * Both getters return the stored value as a string through getNamedParmStringValue. Neither setter
 * compares the low bound with the high bound, so their order is not checked here. The e-methods
 * give EMF reflective access by feature id.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.RANGE;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class RANGEImpl extends ConditionableKeywordImpl implements RANGE {

	// =================================================
	// Fields
	// =================================================

	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

	protected RANGEImpl() {
        // Creates the keyword under the RANGE id and the display-file type.
        super(KeywordId.RANGE_LITERAL, DdsType.DSPF_LITERAL);
    }

	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getRANGE();
	}

    public String getLowValue() {
        // Returns the lower bound as a string whatever type was stored, so a value set with
        // setLowValue(5) is read back as text.
        return getNamedParmStringValue(PRM_LOWER);
    }

    public void setLowValue(String newLow) {
        setNamedParmValue(PRM_LOWER, newLow);
    }
    
    public void setLowValue(int newLow) {
        // Boxes the int so it can be stored through the same object-valued parm setter as the
        // String overload.
        setNamedParmValue(PRM_LOWER, new Integer(newLow));
    }
    
    public void setLowValue(float newLow) {
        // Boxes the float in the same way, which allows decimal bounds such as 1.5 to be stored.
        setNamedParmValue(PRM_LOWER, new Float(newLow));
    }
    
    public String getHighValue() {
        // Reads the upper bound through the same string accessor as getLowValue.
        return getNamedParmStringValue(PRM_UPPER);
    }

    public void setHighValue(String newHigh) {
        setNamedParmValue(PRM_UPPER, newHigh);    
    }
    
    public void setHighValue(int newHigh) {
        // Boxes the int upper bound before storing it under the upper-bound parm.
        setNamedParmValue(PRM_UPPER, new Integer(newHigh));    
    }
    
    public void setHighValue(float newHigh) {
        setNamedParmValue(PRM_UPPER, new Float(newHigh));    
    }

    // Feature ids: 0 inError, 1 sourceLocation, 2 ddsString, 3 parms,
    // 4 id, 5 inherited, 6 implicit, 7 condition
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, Class baseClass, NotificationChain msgs) {
        // Non-negative ids name this object's features; a negative id is the container link, which
        // eBasicSetContainer clears.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                // Only the three contained features are handled. Source location and condition are
                // set to null, and the parm is removed from the list directly.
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
        // Dispatches on the derived feature id and boxes the boolean features. Ids outside 0 to 7
        // go to eDynamicGet.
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
        // ddsString (2) is not settable here and falls to eDynamicSet. Setting parms replaces the
        // whole list with the given Collection.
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
        // Puts each feature back to the value that eIsSet treats as its default.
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
                // Compares against the default in a way that also works when the default is null.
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

}
