/*
 * Models the CCSID display-file keyword as an EMF object whose values live in the inherited list
 * of named parameters. Each isXSpecified query checks whether findNamedParm returns a parm, and
 * each getter reads a parm's string value by name. Each setter either overwrites the raw value of
 * an existing leaf or creates the parm as an alternative under a node of the definition bag. UCS2,
 * the UCS2 field and REFC use the bag's first sub-definition; field display length, MIN and LEN
 * use the first child of the second. The eGet, eSet, eUnset, eIsSet and eInverseRemove switches
 * map feature IDs 0 to 7 to inherited accessors and pass other IDs to EMF's dynamic handling.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CCSID;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefAlternation;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefBag;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * 
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>CCSID</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CCSIDImpl#getUCS2_CCSID
 * <em>UCS2 CCSID</em>}</li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CCSIDImpl#getUCS2_CCSID_FLD
 * <em>UCS2 CCSID FLD</em>}</li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CCSIDImpl#isREFCSpecified
 * <em>REFC Specified</em>}</li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CCSIDImpl#getFieldDisplayLength
 * <em>Field Display Length</em>}</li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CCSIDImpl#isMINSpecified
 * <em>MIN Specified</em>}</li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CCSIDImpl#isLENSpecified
 * <em>LEN Specified</em>}</li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CCSIDImpl#getDisplayPositions
 * <em>Display Positions</em>}</li>
 * </ul>
 * </p>
 */
public class CCSIDImpl extends ConditionableKeywordImpl implements CCSID {
    public static final String copyright = " (c) Copyright Sample Software Ltd. 2005. All rights reserved.";

    /**
	 * This is the parameter definition for this CCSID keyword.
	 */
    private ParmDefBag definition = (ParmDefBag) getParmDefinition();

    /**
     * Java assigns the definition field right after super(...) returns and before the body runs,
     * so the bag is already in place when initializeParmCaching is called and when any setter
     * later reads its sub-definitions.
     */
    protected CCSIDImpl() {
        super(KeywordId.CCSID_LITERAL, DdsType.DSPF_LITERAL);
        initializeParmCaching();
    }

    /**
	 * @return Returns the uCS2_CCSIDSpecified.
	 */
    public boolean isUCS2_CCSIDSpecified() {
        // Tests presence only: any parm found under PRM_UCS2 gives true, whatever its value.
        KeywordParmComposite parm = findNamedParm(PRM_UCS2);
        if (parm != null)
            return true;
        return false;
    }

    /**
	 * @return Returns the uCS2_CCSID.
	 */
    public String getUCS2_CCSID() {
        return getNamedParmStringValue(PRM_UCS2);
    }

    /**
	 * @param newUCS2_CCSID
	 *            The uCS2_CCSID to set.
	 */
    public void setUCS2_CCSID(String newUCS2_CCSID) {
        // The cast requires that a parm stored under this name is a ParmLeaf; any other composite
        // would throw ClassCastException here.
        ParmLeaf parm = (ParmLeaf) findNamedParm(PRM_UCS2);
        if (parm == null) {
            // When the parm is absent it is created as an alternative of the bag's first
            // sub-definition, which must be a ParmDefAlternation.
            setNamedParmAlternative(PRM_UCS2, newUCS2_CCSID, (ParmDefAlternation) definition.getSubDefinitions().get(0));
        } else {
            // An existing leaf has its raw value replaced, so repeated calls never add a second
            // parm with the same name.
            parm.setRawValue(newUCS2_CCSID);
        }
    }

    /**
	 * @return Returns the uCS2_CCSID_FLDSpecified.
	 */
    public boolean isUCS2_CCSID_FLDSpecified() {
        KeywordParmComposite parm = findNamedParm(PRM_UCS2_FLD);
        if (parm != null)
            return true;
        return false;
    }

    /**
	 * @return Returns the uCS2_CCSID_FLD.
	 */
    public String getUCS2_CCSID_FLD() {
        return getNamedParmStringValue(PRM_UCS2_FLD);
    }

    /**
	 * @param newUCS2_CCSID_FLD
	 *            The uCS2_CCSID_FLD to set.
	 */
    public void setUCS2_CCSID_FLD(String newUCS2_CCSID_FLD) {
        ParmLeaf parm = (ParmLeaf) findNamedParm(PRM_UCS2_FLD);
        if (parm == null) {
            // Same first-level alternation as the UCS2 value, so the UCS2 value and the UCS2 field
            // are built from the same definition node.
            setNamedParmAlternative(PRM_UCS2_FLD, newUCS2_CCSID_FLD, (ParmDefAlternation) definition.getSubDefinitions().get(0));
        } else {
            parm.setRawValue(newUCS2_CCSID_FLD);
        }
    }

    /**
	 * @return Returns the rEFCSpecified.
	 */
    public boolean isREFCSpecified() {
        KeywordParmComposite parm = findNamedParm(PRM_REFC);
        if (parm != null)
            return true;
        return false;
    }

    /**
     * The presence check keeps a second call from adding a duplicate REFC; the parm carries no
     * value, only its presence.
     */
    public void setREFC() {
        if (!isREFCSpecified())
            createNamedParmAlternative(PRM_REFC, (ParmDefAlternation) definition.getSubDefinitions().get(0));
    }

    /**
	 * @return Returns the fieldDisplayLengthSpecified.
	 */
    public boolean isFieldDisplayLengthSpecified() {
        KeywordParmComposite parm = findNamedParm(PRM_FIELD_DISPLAY_LENGTH);
        if (parm != null)
            return true;
        return false;
    }

    /**
	 * @return Returns the fieldDisplayLength.
	 */
    public String getFieldDisplayLength() {
        return getNamedParmStringValue(PRM_FIELD_DISPLAY_LENGTH);
    }

    /**
	 * @param newFLD_DSP_LEN
	 *            The fieldDisplayLength to set.
	 */
    public void setFieldDisplayLength(String newFLD_DSP_LEN) {
        ParmLeaf parm = (ParmLeaf) findNamedParm(PRM_FIELD_DISPLAY_LENGTH);
        if (parm == null) {
            // The path is two levels deep: the bag's second sub-definition, cast to an
            // alternation, then that alternation's first child, also cast to ParmDefAlternation.
            setNamedParmAlternative(PRM_FIELD_DISPLAY_LENGTH, newFLD_DSP_LEN, (ParmDefAlternation) ((ParmDefAlternation) definition
                    .getSubDefinitions().get(1)).getSubDefinitions().get(0));
        } else {
            parm.setRawValue(newFLD_DSP_LEN);
        }
    }

    /**
	 * @return Returns the mINSpecified.
	 */
    public boolean isMINSpecified() {
        KeywordParmComposite parm = findNamedParm(PRM_MIN);
        if (parm != null)
            return true;
        return false;
    }

    /**
     * Uses the same nested alternation as field display length and, like setREFC, does nothing
     * when MIN is already present.
     */
    public void setMIN() {
        if (!isMINSpecified())
            createNamedParmAlternative(PRM_MIN, (ParmDefAlternation) ((ParmDefAlternation) definition.getSubDefinitions().get(1))
                    .getSubDefinitions().get(0));
    }

    /**
	 * @return Returns the lENSpecified.
	 */
    public boolean isLENSpecified() {
        KeywordParmComposite parm = findNamedParm(PRM_LEN);
        if (parm != null)
            return true;
        return false;
    }

    /**
     * Unlike setMIN this does not test for an existing LEN; its only caller in this class runs it
     * just when display positions is absent.
     */
    private void setLEN() {
        createNamedParmAlternative(PRM_LEN, (ParmDefAlternation) ((ParmDefAlternation) definition.getSubDefinitions().get(1))
                .getSubDefinitions().get(0));
    }

    /**
	 * @return Returns the displayPositionsSpecified.
	 */
    public boolean isDisplayPositionsSpecified() {
        KeywordParmComposite parm = findNamedParm(PRM_DISPLAY_POSITIONS);
        if (parm != null)
            return true;
        return false;
    }

    /**
	 * @return Returns the displayPositions.
	 */
    public String getDisplayPositions() {
        return getNamedParmStringValue(PRM_DISPLAY_POSITIONS);
    }

    /**
	 * @param newDSP_POS
	 *            The displayPositions to set.
	 */
    public void setDisplayPositions(String newDSP_POS) {
        // Display positions only exists together with LEN, so the absent case adds LEN before the
        // value.
        ParmLeaf parm = (ParmLeaf) findNamedParm(PRM_DISPLAY_POSITIONS);
        if (parm == null) {
            //Here, we must set the length keyword
            setLEN();
            // The value is set by name alone, with no definition node passed, after LEN has been
            // created.
            setNamedParmValue(PRM_DISPLAY_POSITIONS, newDSP_POS);
        } else {
            // An existing display-positions leaf is updated in place and LEN is not touched.
            parm.setRawValue(newDSP_POS);
        }
    }

    /**
     * EMF uses the returned CCSID EClass from the package singleton to resolve feature IDs for the
     * reflective methods below.
     */
    protected EClass eStaticClass() {
        return DspkwdPackage.eINSTANCE.getCCSID();
    }

    /**
     * Non-negative IDs are containment features, which are detached without sending inverse
     * notifications; a negative ID stands for the container link, which is cleared by
     * eBasicSetContainer.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 1:
                return basicSetSourceLocation(null, msgs);
            case 3:
                // basicRemove takes otherEnd out of the parms list without starting another
                // inverse removal.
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
        // eDerivedStructuralFeatureID turns the EStructuralFeature into the 0 to 7 numbering
        // listed above; the boolean features come back boxed as Boolean.TRUE or Boolean.FALSE.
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
        // ddsString (ID 2) has no case here, so a reflective set of it goes to eDynamicSet.
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setInError(((Boolean) newValue).booleanValue());
            return;
        case 1:
            setSourceLocation((SourceLocation) newValue);
            return;
        case 3:
            // Replaces the whole parms list: it is cleared first, then filled from newValue, which
            // must be a Collection.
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
        // Each case restores the feature's default: false for the flags, null for references, an
        // empty parms list, and ID_EDEFAULT for the id.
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
            // Null-safe comparison with the default: if DDS_STRING_EDEFAULT is null, any non-null
            // getDdsString() counts as set; otherwise only a value unequal to the default does.
            return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
        case 3:
            // An empty parms list counts as unset, just as a null one does.
            return parms != null && !parms.isEmpty();
        case 4:
            // Identity comparison with ID_EDEFAULT decides whether the id differs from its
            // default.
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

} //CCSIDImpl
