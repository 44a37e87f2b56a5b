/*
 * Models the DATSEP display-file keyword, which gives the character placed between date parts. The
 * separator sits in the keyword's parameter list in one of two forms: a job reserved-word
 * parameter, meaning the host job's separator applies, or an explicit separator parameter.
 * getSeparatorChar reads whichever form is present and falls back to '/'. setSeparatorChar and
 * setFromJob each remove the other form before writing their own, so these setters never leave
 * both in place. The remaining methods are EMF reflective accessors that map feature IDs 0 through
 * 7 onto the inherited keyword properties.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATSEP;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>DATSEP</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.DATSEPImpl#getSeparatorChar <em>
 * Separator Char</em>}</li>
 * </ul>
 * </p>
 */
public class DATSEPImpl extends ConditionableKeywordImpl implements DATSEP {

    public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

    /**
     * Returned when neither parameter form supplies a value, and also when the host job lookup
     * throws.
     */
    private static final char DEFAULT_DATE_SEPARATOR = '/';

    /**
     * <!-- begin-user-doc --> Creates an instance of DATSEPImpl to represent the (@link
     * com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATSEP).
     * <p>
     * Currently, there is only one constructor to create a new DATSEP.
     * <ul>
     * <li>DATSEPImpl() -- creates an empty keyword with no parameters</li>
     * </ul>
     * </p>
     * <!-- end-user-doc -->
     */
    protected DATSEPImpl() {
        // Fixes the keyword identity as DATSEP and the source type as display file before
        // parameter caching is prepared.
        super(KeywordId.DATSEP_LITERAL, DdsType.DSPF_LITERAL);
        initializeParmCaching();
    }

    /**
     * <!-- begin-user-doc --> Returns the static Ecore EClass associated with this class.
     * <!-- end-user-doc -->
     * 
     * @return the static Ecore EClass associated with this class.
     */
    @Override
    protected EClass eStaticClass() {
        // Binds this implementation to the DATSEP EClass, which EMF uses for reflection and to
        // resolve the derived feature IDs in the switches below.
        return DspkwdPackage.eINSTANCE.getDATSEP();
    }

    /*-----------------------------------------------------------------------*
    * Implementation for the 
    * com.ibm.etools.iseries.dds.dom.dev.dspkwd.DATSEP 
    * interface.
    * ---- begin-user-doc ----*
    * <!-- begin-user-doc --> Set of methods that implement the interface <code>DATSEP</code>.
    * <!-- end-user-doc -->
    * 
    * ---- end-user-doc ----*/

    public char getSeparatorChar() {
        // The job form takes precedence: when the job parameter exists, any explicit separator
        // parameter is not read at all.
        if (isFromJob()) {
            try {
                DdsModel ddsModel = getModel();
                // Walks from the model to the source file info to the host job info, and a failure
                // anywhere on that chain is caught below.
                return ddsModel.getSourceFileInfo().getHostJobInfo().getDateSeparator();
            } catch (Exception x) {
                // Any exception, such as one raised by a null link in the chain, yields '/'
                // instead of propagating to the caller.
                return DEFAULT_DATE_SEPARATOR;
            }
        }
        ParmLeaf parm = (ParmLeaf) findNamedParm(PRM_SEPARATOR);
        if (parm != null) {
            String parmValue = parm.getValue();
            // Only the first character of the stored value is used, so a stored "-" yields '-' and
            // any further characters are ignored.
            return parmValue.charAt(0); // '0' element is the separator char.
        }
        // Reached when the keyword has neither parameter, so an empty DATSEP reports '/'.
        return DEFAULT_DATE_SEPARATOR;
    }

    public void setSeparatorChar(char separator) {
        if (isFromJob()) {
            // The job parameter is removed first so the explicit value takes effect; left in
            // place, isFromJob would stay true and getSeparatorChar would keep returning the host
            // job's separator.
            removeNamedParm(PRM_JOB);
        }
        // The char is stored as a one-character string, so '.' becomes ".", which getSeparatorChar
        // reads back with charAt(0).
        String sep = Character.toString(separator);
        setNamedParmValue(PRM_SEPARATOR, sep);
    }

    public boolean isFromJob() {
        // Only the presence of the job parameter decides the result; its value is never examined.
        ReservedWordParm parm = (ReservedWordParm) findNamedParm(PRM_JOB);
        if (parm != null) {
            return true;
        }
        return false;
    }

    public void setFromJob() {
        // Does nothing when the keyword is already from job, which avoids adding a second job
        // parameter; otherwise the explicit separator is dropped before the job parameter is
        // created.
        if (!isFromJob()) {
            removeNamedParm(PRM_SEPARATOR);
            createNamedParm(PRM_JOB);
        }

    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
        // Non-negative IDs are this object's own features; a negative ID denotes the container
        // link, which is cleared through eBasicSetContainer.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            // Only source location (1), parms (3) and condition (7) get inverse handling here; all
            // other IDs go to the dynamic fallback.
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
        // implicit and 7 condition, with booleans boxed to the shared Boolean constants.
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
            // Replaces the whole list: it is cleared first, then every element of the supplied
            // Collection is added.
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
        // Each case restores a default: false for the flags, null for the references, an empty
        // parameter list, and ID_EDEFAULT for the id.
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
        // A feature counts as set when it differs from its default, so after eUnset on any feature
        // handled there, eIsSet reports false for it.
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return inError != false;
        case 1:
            return sourceLocation != null;
        case 2:
            // The DDS string is read through getDdsString rather than a field, and a null default
            // is handled separately so that equals is never called on null.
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
