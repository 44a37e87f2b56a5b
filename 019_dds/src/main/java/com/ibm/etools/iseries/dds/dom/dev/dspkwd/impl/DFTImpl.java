/*
 * Models the DFT display-file keyword, whose named value parameter holds default text. getText and
 * setText read and write that parameter directly. getDisplayedText returns the value in a
 * requested base direction and expands quoted literals under a DBCS CCSID. getDisplayLength
 * measures the value by CCSID: byte length for DBCS, stored raw length for bidi, and plain string
 * length otherwise. A second constructor lets subclasses reuse all of this under another keyword
 * id, and the EMF reflective methods map feature IDs 0 through 7 onto the inherited keyword
 * properties.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.as400.access.AS400BidiTransform;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;
import com.ibm.etools.iseries.util.DBCSUtil;
import com.ibm.etools.iseries.util.StringNL;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>DFT</b></em>'. <!--
 * end-user-doc -->
 */
public class DFTImpl extends ConditionableKeywordImpl implements DFT {

    public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

    /**
     * <!-- begin-user-doc --> Creates an instance of DFTImpl to represent the (@link
     * com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT). <!-- end-user-doc -->
     */
    protected DFTImpl() {
        // The default form binds the keyword id to DFT in a display file.
        super(KeywordId.DFT_LITERAL, DdsType.DSPF_LITERAL);
        initializeParmCaching();
    }

    /**
     * <!-- begin-user-doc --> Creates an instance of DFTImpl to represent the (@link
     * com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT). <!-- end-user-doc -->
     */
    protected DFTImpl(KeywordId newId, DdsType newDdsType) {
        // Lets subclasses reuse DFT's text handling under their own keyword id and DDS type;
        // parameter caching is still initialised here, so a subclass constructor need not repeat
        // it.
        super(newId, newDdsType);
        initializeParmCaching();
    }

    /**
     * Returns the static Ecore EClass associated with this class.
     * 
     * @return the static Ecore EClass associated with this class.
     */
    @Override
    protected EClass eStaticClass() {
        // Subclasses override this so that EMF reports their own EClass instead of DFT.
        return DspkwdPackage.eINSTANCE.getDFT();
    }

    /*------------------------------------------------------------------------*
     * Method code for the com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT 
     * interface model.
     * ---- begin-user-doc ---- 
     * <!-- begin-user-doc --> Set of methods that implement the interface <code>DFT</code>.
     * <!-- end-user-doc -->
     * 
     * ---- end-user-doc ---- 
     *------------------------------------------------------------------------*/

    public String getText() {
        ParmLeaf parm = (ParmLeaf) findNamedParm(PRM_VALUE);
        // Returns null rather than an empty string when no value parameter exists, so callers can
        // tell "absent" apart from "empty".
        if (parm == null) {
            return null;
        } else {
            return parm.getValue();
        }
    }

    public void setText(String newText) {
        // Writes the same named parameter that getText, getDisplayedText and getDisplayLength
        // read.
        setNamedParmValue(PRM_VALUE, newText);
    }

    /*------------------------------------------------------------------------*
     * Method code for the model.
     *------------------------------------------------------------------------*/

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
        // A negative ID denotes the container link and is cleared via eBasicSetContainer; only
        // features 1, 3 and 7 get inverse handling.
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

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Same ID mapping as the other keyword classes: 0 inError through 7 condition, with
        // boolean flags boxed.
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
        // Feature 2, the DDS string, has no case and falls through to eDynamicSet; case 3 clears
        // the list and then adds the whole supplied Collection.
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

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Resets each handled feature to its default, which makes eIsSet report false for it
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

    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return inError != false;
        case 1:
            return sourceLocation != null;
        case 2:
            // The DDS string is compared through getDdsString, and a null default is handled
            // separately to avoid calling equals on null.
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

    /**
     * Returns the DFT text in the given orientation; quoted literals are expanded for DBCS.
     */
    public String getDisplayedText(boolean isBaseDirectionLTR) {
        ParmLeaf parm = (ParmLeaf) findNamedParm(PRM_VALUE);
        // Follows the same null rule as getText when the value parameter is absent.
        if (parm == null) {
            return null;
        } else {
            // Passes the orientation flag so the parameter returns text in the requested base
            // direction, unlike getText.
            String dftText = parm.getValue(isBaseDirectionLTR);
            // Expansion needs all three conditions: a single- or double-quoted literal, a non-null
            // value, and a DBCS CCSID; graphic and other decorator types, and SBCS CCSIDs, keep
            // the oriented text unchanged.
            if ((parm.getDecoratorType() == DecoratorType.SINGLEQUOTED_LITERAL || parm
                    .getDecoratorType() == DecoratorType.DOUBLEQUOTED_LITERAL)
                    && dftText != null && DBCSUtil.isDBCS(getCcsid())) {

                StringNL sNL = new StringNL(dftText, getCcsid());
                // The StringNL result replaces the oriented text and is converted with toString so
                // the method still returns a plain String.
                dftText = sNL.getExpanded(false, true).toString();
            }

            return dftText;
        }
    }

    /**
     * Convenience method for getting the DFT text in left-to-right orientation.
     */
    public String getDisplayedText() {
        // Left-to-right is the default orientation for callers that do not specify one.
        return getDisplayedText(true);
    }

    /**
     * Returns the display length of the DFT text.
     */
    public int getDisplayLength() {
        ParmLeaf parm = (ParmLeaf) findNamedParm(PRM_VALUE);
        if (parm == null) {
            // An absent value parameter measures 0, whereas the display methods return null in the
            // same case.
            return 0;
        } else {
            // Measures the unoriented value rather than the direction-specific text that
            // getDisplayedText returns.
            String dftText = parm.getValue();
            if (DBCSUtil.isDBCS(getCcsid()) && dftText != null) {
                StringNL sNL = new StringNL(dftText, getCcsid());

                if (parm.getDecoratorType() != DecoratorType.GRAPHIC_LITERAL) {
                    return sNL.getByteLength();
                } else {
                    // Graphic literals report two less than the StringNL byte length, so a byte
                    // length of 10 gives 8, while every other decorator type reports the full byte
                    // length.
                    return sNL.getByteLength() - 2;
                }
            } else if (AS400BidiTransform.isBidiCcsid(getCcsid()) && dftText != null) {
                // return the length of the stored (non-transformed) data
                return parm.getRawValue().length();
            } else {
                // Covers non-DBCS, non-bidi CCSIDs and also a null value under a DBCS or bidi
                // CCSID, because both earlier branches require a non-null value; a null value
                // yields 0.
                return dftText == null ? 0 : dftText.length();
            }
        }
    }

}
