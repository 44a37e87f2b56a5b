/*
 * Models the CHECK display-file keyword, whose codes are exposed as one boolean flag per code,
 * each group held in its own bitset manager: validity checking, keyboard control and cursor
 * control. A query first refreshes all three managers from the CHECK-codes string array whenever
 * VALID is false, then tests the code's bit in the manager its caller names. The parm-change
 * listener made by createListeners sets VALID back to false, so the next query reads the parms
 * again. Setters and unsetters first make sure the listeners exist, then create or remove the
 * named parm; the reflective EMF methods map feature IDs 0 to 7 to inherited accessors.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHECK;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;
import com.ibm.etools.iseries.dds.dom.impl.IParmChangeAction;
import com.ibm.etools.iseries.dds.dom.impl.ParmChangeListener;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * 
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>CHECK</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isABSpecified <em>AB Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isMESpecified <em>ME Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isMFSpecified <em>MF Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isM10Specified <em>M10 Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isM10FSpecified <em>M10F Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isM11Specified <em>M11 Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isM11FSpecified <em>M11F Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isVNSpecified <em>VN Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isVNESpecified <em>VNE Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isERSpecified <em>ER Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isFESpecified <em>FE Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isLCSpecified <em>LC Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isRBSpecified <em>RB Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isRZSpecified <em>RZ Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isRLSpecified <em>RL Specified</em>}
 * </li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CHECKImpl#isRLTBSpecified <em>RLTB Specified</em>}
 * </li>
 * </ul>
 * </p>
 */
public class CHECKImpl extends ConditionableKeywordImpl implements CHECK {
    public static final String copyright = " \u00A9 Copyright Sample Software Ltd. 2004, 2006. All rights reserved."; //$NON-NLS-1$

    /**
     * Cache flag for the three managers: it starts false so the first query triggers refresh(),
     * refresh() sets it true, and the listener sets it false on parm changes.
     */
    private boolean VALID = false;

    /**
     * Lets prepareForModification run createListeners only once per instance.
     */
    private boolean listenersCreated = false;

    /**
     * Each manager is a bitset over its own group of codes; the caller picks the group, and a code
     * looked up in a manager must be in that manager's map.
     */
    private ValidityChecking _validityChecking = new ValidityChecking();

    private KeyboardControl _keyboardControl = new KeyboardControl();

    private CursorControl _cursorControl = new CursorControl();

    /**
     * This constructor body creates no listeners; prepareForModification adds them on the first
     * set or unset call.
     */
    protected CHECKImpl() {
        super(KeywordId.CHECK_LITERAL, DdsType.DSPF_LITERAL);
    }

	/**
	 * The flag is set before createListeners runs, so any call back into this method during setup
	 * does not create listeners twice.
	 */
	private void prepareForModification() {
		if (!listenersCreated) {
			listenersCreated = true;
			createListeners();
		}
	}

    /**
     * A stale cache triggers one refresh of all three managers at once, then only the chosen
     * manager is asked about the code.
     */
    private boolean isSpecified(ParmName parm, CHECKParmManager parmManager) {
        if (!VALID) {
            refresh();
        }
        return parmManager.isCodeSpecified(parm);
    }

	/**
	 * Listeners are put in place before the parm list changes, so the listener that clears VALID
	 * is watching by the time the code is created.
	 */
	private void setCheckParm(ParmName parm, CHECKParmManager parmManager) {
		prepareForModification();
        // Creating only when the code is not already present keeps duplicate codes out of the
        // keyword.
        if (!isSpecified(parm, parmManager)) {
        	createNamedParm(parm);
        }
    }

	/**
	 * Removal needs no manager and does not check whether the code exists first.
	 */
	private void unsetCheckParm(ParmName parm) {
		prepareForModification();
		removeNamedParm(parm);
	}

    /**
	 * @return Returns the aBSpecified.
	 */
    public boolean isABSpecified() {
        // AB is looked up in the validity-checking group, as are ME, MF, M10, M10F, M11, M11F, VN
        // and VNE below.
        return isSpecified(PRM_AB, _validityChecking);
    }

    public void setAB() {
        setCheckParm(PRM_AB, _validityChecking);
    }

    public void unsetAB() {
		unsetCheckParm(PRM_AB);
	}

    /**
	 * @return Returns the mESpecified.
	 */
    public boolean isMESpecified() {
        return isSpecified(PRM_ME, _validityChecking);
    }

    public void setME() {
        setCheckParm(PRM_ME, _validityChecking);
    }

    public void unsetME() {
		unsetCheckParm(PRM_ME);
	}

    /**
	 * @return Returns the mFSpecified.
	 */
    public boolean isMFSpecified() {
        return isSpecified(PRM_MF, _validityChecking);
    }

    public void setMF() {
        setCheckParm(PRM_MF, _validityChecking);
    }

    public void unsetMF() {
		unsetCheckParm(PRM_MF);
	}

    /**
	 * @return Returns the m10Specified.
	 */
    public boolean isM10Specified() {
        return isSpecified(PRM_M10, _validityChecking);
    }

    public void setM10() {
        setCheckParm(PRM_M10, _validityChecking);
    }

    public void unsetM10() {
		unsetCheckParm(PRM_M10);
	}

    /**
	 * @return Returns the m10FSpecified.
	 */
    public boolean isM10FSpecified() {
        return isSpecified(PRM_M10F, _validityChecking);
    }

    public void setM10F() {
        setCheckParm(PRM_M10F, _validityChecking);
    }

    public void unsetM10F() {
		unsetCheckParm(PRM_M10F);
	}

    /**
	 * @return Returns the m11Specified.
	 */
    public boolean isM11Specified() {
        return isSpecified(PRM_M11, _validityChecking);
    }

    public void setM11() {
        setCheckParm(PRM_M11, _validityChecking);
    }

    public void unsetM11() {
		unsetCheckParm(PRM_M11);
	}

    /**
	 * @return Returns the m11FSpecified.
	 */
    public boolean isM11FSpecified() {
        return isSpecified(PRM_M11F, _validityChecking);
    }

    public void setM11F() {
        setCheckParm(PRM_M11F, _validityChecking);
    }

    public void unsetM11F() {
		unsetCheckParm(PRM_M11F);
	}

    /**
	 * @return Returns the vNSpecified.
	 */
    public boolean isVNSpecified() {
        return isSpecified(PRM_VN, _validityChecking);
    }

    public void setVN() {
        setCheckParm(PRM_VN, _validityChecking);
    }

    public void unsetVN() {
		unsetCheckParm(PRM_VN);
	}

    /**
	 * @return Returns the vNESpecified.
	 */
    public boolean isVNESpecified() {
        return isSpecified(PRM_VNE, _validityChecking);
    }

    public void setVNE() {
        setCheckParm(PRM_VNE, _validityChecking);
    }

    public void unsetVNE() {
		unsetCheckParm(PRM_VNE);
	}

    /**
	 * @return Returns the eRSpecified.
	 */
    public boolean isERSpecified() {
        // ER belongs to the keyboard-control group, together with FE, LC, RB and RZ.
        return isSpecified(PRM_ER, _keyboardControl);
    }

    public void setER() {
        setCheckParm(PRM_ER, _keyboardControl);
    }

    public void unsetER() {
		unsetCheckParm(PRM_ER);
	}

    /**
	 * @return Returns the fESpecified.
	 */
    public boolean isFESpecified() {
        return isSpecified(PRM_FE, _keyboardControl);
    }

    public void setFE() {
        setCheckParm(PRM_FE, _keyboardControl);
    }

    public void unsetFE() {
		unsetCheckParm(PRM_FE);
	}

    /**
	 * @return Returns the lCSpecified.
	 */
    public boolean isLCSpecified() {
        return isSpecified(PRM_LC, _keyboardControl);
    }

    public void setLC() {
        setCheckParm(PRM_LC, _keyboardControl);
    }

    public void unsetLC() {
		unsetCheckParm(PRM_LC);
	}

    /**
	 * @return Returns the rBSpecified.
	 */
    public boolean isRBSpecified() {
        return isSpecified(PRM_RB, _keyboardControl);
    }

    public void setRB() {
        setCheckParm(PRM_RB, _keyboardControl);
    }

    public void unsetRB() {
		unsetCheckParm(PRM_RB);
	}

    /**
	 * @return Returns the rZSpecified.
	 */
    public boolean isRZSpecified() {
        return isSpecified(PRM_RZ, _keyboardControl);
    }

    public void setRZ() {
        setCheckParm(PRM_RZ, _keyboardControl);
    }

    public void unsetRZ() {
		unsetCheckParm(PRM_RZ);
	}

    /**
	 * @return Returns the rLSpecified.
	 */
    public boolean isRLSpecified() {
        // RL and RLTB are the two codes in the cursor-control group.
        return isSpecified(PRM_RL, _cursorControl);
    }

    public void setRL() {
        setCheckParm(PRM_RL, _cursorControl);
    }

    public void unsetRL() {
		unsetCheckParm(PRM_RL);
	}

    /**
	 * @return Returns the rLTBSpecified.
	 */
    public boolean isRLTBSpecified() {
        return isSpecified(PRM_RLTB, _cursorControl);
    }

    public void setRLTB() {
        setCheckParm(PRM_RLTB, _cursorControl);
    }

    public void unsetRLTB() {
		unsetCheckParm(PRM_RLTB);
	}

    protected EClass eStaticClass() {
        return DspkwdPackage.eINSTANCE.getCHECK();
    }

    /**
     * Containment features (source location, parms, condition) are detached without inverse
     * notifications; a negative ID means the container link, which is cleared.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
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

    // Feature IDs: 0 inError, 1 sourceLocation, 2 ddsString, 3 parms, 4 id,
    // 5 inherited, 6 implicit, 7 condition
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Boolean features are returned boxed; IDs outside 0 to 7 go to eDynamicGet.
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
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setInError(((Boolean) newValue).booleanValue());
            return;
        case 1:
            setSourceLocation((SourceLocation) newValue);
            return;
        // Assigning parms replaces the list: clear first, then addAll from the given Collection.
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
        // Unsetting restores defaults: false flags, null references, an empty parms list and
        // ID_EDEFAULT.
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
            // ddsString counts as set when it differs from DDS_STRING_EDEFAULT, with a null
            // default handled without calling equals on null.
            return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
        case 3:
            // A null or empty parms list both report unset.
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
	 * Reads the codes once and hands the same array to every manager; each manager sets bits only
	 * for names in its own map. Example: if the array holds the names of AB and ER, validity
	 * checking gets AB's bit, keyboard control gets ER's bit, and cursor control ends up empty.
	 */
	private void refresh() {
	    String [] tmp = getNamedParmAsStringArray(PRM_CHECK_CODES);
		// VALID is set true before the managers are refilled, so a change notice that arrives
		// after this point leaves the flag false again.
		this.VALID = true;
		this._validityChecking.refresh(tmp);
		this._keyboardControl.refresh(tmp);
		this._cursorControl.refresh(tmp);
	}
	
	/**
	 * Kept so removeListeners can stop this listener later.
	 */
	ParmChangeListener _parmListener;
	
	
	public void createListeners() {
	    // The only action on a parm change is to mark the cache stale; this keyword is passed as
	    // the object the listener is attached to.
	    this._parmListener = new ParmChangeListener(new IParmChangeAction(){
	    	public void parmChange(Notification msg) {
	    		CHECKImpl.this.VALID = false;
	    	}
	    }, this);
	    super.createListeners();
	}

	/**
	 * The null check lets removeListeners run more than once; the inherited listeners are removed
	 * afterwards in either case.
	 */
	public void removeListeners() {
	    if (_parmListener != null) {
	    	_parmListener.stopListening();
	    	_parmListener = null;
	    }
	    super.removeListeners();
	}


} //CHECKImpl
