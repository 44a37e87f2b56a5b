/*
 * Models a DSPATR keyword on a display-file field and keeps each display attribute as a named
 * parameter in the keyword's parameter list. The reflective EMF methods (eGet, eSet, eUnset,
 * eIsSet and eInverseRemove) map feature IDs 0 to 7 onto inherited accessors and fields, and hand
 * any other ID to the dynamic fallbacks. Each attribute check looks for its parm constant with
 * findNamedParm, and the matching set or unset method adds or removes that parm only when its
 * presence has to change. The field value is kept in the named parm PRM_PRG_TO_SYS_FIELD through
 * the inherited named-parm helpers.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * This class provides the implementation for the DSPATR keyword
 * definition interface.
 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR
 */
public class DSPATRImpl extends ConditionableKeywordImpl implements DSPATR {
    
    public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved."; //$NON-NLS-1$
    
    /**
     * Default protected constructor
     */
    protected DSPATRImpl() {
        // Passes the keyword ID and the DDS file type to the superclass, so this object is tagged
        // as DSPATR within a display file.
        super(KeywordId.DSPATR_LITERAL, DdsType.DSPF_LITERAL);
    }
    
    protected EClass eStaticClass() {
        // EMF uses this metaclass from the package singleton to resolve the feature IDs that the
        // switch statements below dispatch on.
        return DspkwdPackage.eINSTANCE.getDSPATR();
    }
    
    /**
     * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eInverseRemove(InternalEObject, int,Class,NotificationChain)
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Non-negative IDs name features of this object, while a negative ID stands for the
        // container link, which is cleared at the end of the method instead.
        if (featureID >= 0) {
            // The ID relative to baseClass is converted to this class's own numbering, so cases 1,
            // 3 and 7 match the same features as in eGet.
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    // Releasing the contained source location adds its notifications to msgs
                    // rather than sending them at once.
                    return basicSetSourceLocation(null, msgs);
                case 3:
                    // Removes only otherEnd from the parameter list and leaves the other parms in
                    // place.
                    return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
                case 7:
                    return basicSetCondition(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }
    
	/**
	 * eGet
	 */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature numbering is 0 in error, 1 source location, 2 DDS string, 3 parms, 4 id, 5
		// inherited, 6 implicit, 7 condition.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Boolean features are returned boxed because the reflective API returns Object.
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getSourceLocation();
			case 2:
				// The DDS string can be read here, but eSet and eUnset have no case 2, so writing
				// it reaches the dynamic fallback.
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
	 * eSet
	 */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// newValue must be a Boolean here, and a null value fails when it is unboxed.
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3:
				// Replaces the whole list by clearing it and then adding every element of
				// newValue, which must be a Collection or the cast fails.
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
		// Any ID outside the cases above goes to the dynamic feature handling.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * eUnset
	 */
    public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Each case puts back the default that eIsSet tests for, so after eUnset the same
				// feature reports as not set.
				setInError(false);
				return;
			case 1:
				setSourceLocation((SourceLocation)null);
				return;
			case 3:
				getParms().clear();
				return;
			case 4:
				// Restoring ID_EDEFAULT makes case 4 of eIsSet return false, because that case
				// compares identities against the default.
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
	 * eIsSet
	 */
    public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return sourceLocation != null;
			case 2:
				// Handles a null default, so a null string counts as unset when the default is
				// null, and otherwise the strings are compared with equals.
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				// An empty list counts as unset, which agrees with eUnset, since that only clears
				// the list.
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
     * Blink is specified exactly when a parm named PRM_BL exists; each is*Specified method below
     * follows this pattern with its own parm constant.
     */
    public boolean isBLSpecified() {
		// Use helper method
		if (findNamedParm(PRM_BL) != null) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#isCSSpecified()
	 */
    public boolean isCSSpecified() {
		// Use helper method
		if (findNamedParm(PRM_CS) != null) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#isHISpecified()
	 */
    public boolean isHISpecified() {
		// Use helper method
		if (findNamedParm(PRM_HI) != null) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#isMDTSpecified()
	 */
    public boolean isMDTSpecified() {
		// Use helper method
		if (findNamedParm(PRM_MDT) != null) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#isNDSpecified()
	 */
    public boolean isNDSpecified() {
		// Use helper method
		if (findNamedParm(PRM_ND) != null) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#isOIDSpecified()
	 */
    public boolean isOIDSpecified() {
		// Use helper method
		if (findNamedParm(PRM_OID) != null) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#isPCSpecified()
	 */
    public boolean isPCSpecified() {
		// Use helper method
		if (findNamedParm(PRM_PC) != null) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#isPRSpecified()
	 */
    public boolean isPRSpecified() {
		// Use helper method
		if (findNamedParm(PRM_PR) != null) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#isRISpecified()
	 */
    public boolean isRISpecified() {
		// Use helper method
		if (findNamedParm(PRM_RI) != null) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#isSPSpecified()
	 */
    public boolean isSPSpecified() {
		// Use helper method
		if (findNamedParm(PRM_SP) != null) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#isULSpecified()
	 */
    public boolean isULSpecified() {
		// Use helper method
		if (findNamedParm(PRM_UL) != null) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#setBL()
	 */
    public void setBL() {
		// The guard stops duplicate parms, so calling setBL twice on a keyword with no BL creates
		// the parm once and leaves a single BL entry.
		if (!isBLSpecified()) {
			// Create a parm
			createNamedParm(PRM_BL);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#setCS()
	 */
    public void setCS() {
		// Same guarded create as setBL, which keeps at most one parm for each attribute.
		if (!isCSSpecified()) {
			// Create a parm
			createNamedParm(PRM_CS);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#setHI()
	 */
    public void setHI() {
		if (!isHISpecified()) {
			// Create a parm
			createNamedParm(PRM_HI);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#setMDT()
	 */
    public void setMDT() {
		if (!isMDTSpecified()) {
			// Create a parm
			createNamedParm(PRM_MDT);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#setND()
	 */
    public void setND() {
		if (!isNDSpecified()) {
			// Create a parm
			createNamedParm(PRM_ND);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#setOID()
	 */
    public void setOID() {
		if (!isOIDSpecified()) {
			// Create a parm
			createNamedParm(PRM_OID);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#setPC()
	 */
    public void setPC() {
		if (!isPCSpecified()) {
			// Create a parm
			createNamedParm(PRM_PC);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#setPR()
	 */
    public void setPR() {
		if (!isPRSpecified()) {
			// Create a parm
			createNamedParm(PRM_PR);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#setRI()
	 */
    public void setRI() {
		if (!isRISpecified()) {
			// Create a parm
			createNamedParm(PRM_RI);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#setSP()
	 */
    public void setSP() {
		if (!isSPSpecified()) {
			// Create a parm
			createNamedParm(PRM_SP);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#setUL()
	 */
    public void setUL() {
		if (!isULSpecified()) {
			// Create a parm
			createNamedParm(PRM_UL);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#unsetBL()
	 */
    public void unsetBL() {
		// Removes the parm only when it is present, so unsetBL on a keyword without BL does
		// nothing.
		if (isBLSpecified()) {
			// remove a parm
			removeNamedParm(PRM_BL);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#unsetCS()
	 */
    public void unsetCS() {
		// Same guarded removal as unsetBL, so it is harmless to call when the attribute is absent.
		if (isCSSpecified()) {
			// remove a parm
			removeNamedParm(PRM_CS);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#unsetHI()
	 */
    public void unsetHI() {
		if (isHISpecified()) {
			// remove a parm
			removeNamedParm(PRM_HI);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#unsetMDT()
	 */
    public void unsetMDT() {
		if (isMDTSpecified()) {
			// remove a parm
			removeNamedParm(PRM_MDT);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#unsetND()
	 */
    public void unsetND() {
		if (isNDSpecified()) {
			// remove a parm
			removeNamedParm(PRM_ND);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#unsetOID()
	 */
    public void unsetOID() {
		if (isOIDSpecified()) {
			// remove a parm
			removeNamedParm(PRM_OID);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#unsetPC()
	 */
    public void unsetPC() {
		if (isPCSpecified()) {
			// remove a parm
			removeNamedParm(PRM_PC);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#unsetPR()
	 */
    public void unsetPR() {
		if (isPRSpecified()) {
			// remove a parm
			removeNamedParm(PRM_PR);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#unsetRI()
	 */
    public void unsetRI() {
		if (isRISpecified()) {
			// remove a parm
			removeNamedParm(PRM_RI);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#unsetSP()
	 */
    public void unsetSP() {
		if (isSPSpecified()) {
			// remove a parm
			removeNamedParm(PRM_SP);
		}
	}

	/*
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR#unsetUL()
	 */
    public void unsetUL() {
		if (isULSpecified()) {
			// remove a parm
			removeNamedParm(PRM_UL);
		}
	}

    /**
     * Returns true exactly when getField returns a non-null value.
     */
    public boolean isFieldSpecifed() {
        if (getField() != null) {
            return true;
        }
        return false;
    }
    
	/**
	 * Writes the value under the same parm constant that getField reads, so a value set here is
	 * what getField returns.
	 */
	public void setField(String field) {
		// Use inherited method to set field parm
		setNamedParmValue(PRM_PRG_TO_SYS_FIELD, field);
	}
	

	/**
	 * Reads the string value of the parm that setField writes, and isFieldSpecifed relies on this
	 * returning null.
	 */
	public String getField() {
		// Use inherited method to get field name parm
		return getNamedParmStringValue(PRM_PRG_TO_SYS_FIELD);
	}

}
