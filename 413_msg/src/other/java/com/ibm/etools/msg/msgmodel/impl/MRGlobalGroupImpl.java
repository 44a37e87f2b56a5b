/*
 * Implements the global group model object as an EMF object whose reflective methods route numeric
 * feature IDs to typed accessors inherited from its structure base class. eGet, eSet, eUnset and
 * eIsSet map the requested feature with eDerivedStructuralFeatureID to a local ID from 0 to 9. IDs
 * 7 and 8 are the content and composition enumeration attributes, and 9 is the structure rep list.
 * Unknown IDs fall through to the dynamic handlers. eInverseAdd and eInverseRemove keep
 * containment and opposite references consistent from this object's side, and all case numbers
 * depend on the feature order of the metaclass from eStaticClass.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRCompositionKind;
import com.ibm.etools.msg.msgmodel.MRContentKind;
import com.ibm.etools.msg.msgmodel.MRGlobalGroup;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MR Global Group</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link org.eclipse.emf.ecore.impl.EModelElementImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link org.eclipse.emf.ecore.impl.ENamedElementImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseImpl#getAlternateDescription <em>Alternate Description</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseImpl#getMRBaseAuxiliaryInfo <em>MR Base Auxiliary Info</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseModelElementImpl#getChangeHistory <em>Change History</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseModelElementImpl#getMRBaseModelElementAuxiliaryInfo <em>MR Base Model Element Auxiliary Info</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseStructureImpl#getContent <em>Content</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseStructureImpl#getComposition <em>Composition</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseStructureImpl#getMRStructureRep <em>MR Structure Rep</em>}</li>
 * </ul>
 * </p>
 */
public class MRGlobalGroupImpl extends MRBaseStructureImpl implements MRGlobalGroup {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected MRGlobalGroupImpl() {
        super();
    }

    /**
     * Supplies the metaclass whose feature order gives the case numbers 0 to 9 used in every
     * switch in this class; reordering its features requires renumbering all of them.
     */
    protected EClass eStaticClass() {
        return MSGModelPackage.eINSTANCE.getMRGlobalGroup();
    }

    /**
     * Only annotations (0) are handled locally when another object links in, using basicAdd so
     * that otherEnd is not called back; any other non-negative ID is handed to eDynamicInverseAdd.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID signals a new container: the object is detached from its current container
        // first so it never sits in two containers, and the new container and feature are then
        // recorded together.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Handles the removal side of a link begun by otherEnd. Content (7) and composition (8) are
     * plain attributes with no opposite, so they have no case here, while lists drop the child and
     * single references are reset to null.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
                case 3:
                    return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
                case 4:
                    return basicSetMRBaseAuxiliaryInfo(null, msgs);
                case 5:
                    return basicSetChangeHistory(null, msgs);
                case 6:
                    return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
                // The structure rep list takes ID 9 here because IDs 7 and 8 belong to the two
                // attributes added by the structure base class.
                case 9:
                    return ((InternalEList) getMRStructureRep()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // The container is releasing this object, so the container reference is set to null.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Example: asking for the composition feature derives ID 8 and returns getComposition; a
     * feature this switch does not know, such as one with ID 10, goes to eDynamicGet together with
     * resolve.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getEAnnotations();
            case 1:
                return getName();
            case 2:
                return getDescription();
            case 3:
                return getAlternateDescription();
            case 4:
                return getMRBaseAuxiliaryInfo();
            case 5:
                return getChangeHistory();
            case 6:
                return getMRBaseModelElementAuxiliaryInfo();
            case 7:
                return getContent();
            case 8:
                return getComposition();
            case 9:
                return getMRStructureRep();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * List features take a Collection whose items replace the current contents in iteration order
     * after a clear. Every other case casts newValue to the feature's type, so a mismatched value
     * throws ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getEAnnotations().clear();
                getEAnnotations().addAll((Collection) newValue);
                return;
            case 1:
                setName((String) newValue);
                return;
            case 2:
                setDescription((String) newValue);
                return;
            case 3:
                getAlternateDescription().clear();
                getAlternateDescription().addAll((Collection) newValue);
                return;
            case 4:
                setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
                return;
            case 5:
                setChangeHistory((MRHistory) newValue);
                return;
            case 6:
                setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
                return;
            // Content and composition are set as enumeration values; their unset state is kept
            // apart from the value, as the unset and isSet calls below show.
            case 7:
                setContent((MRContentKind) newValue);
                return;
            case 8:
                setComposition((MRCompositionKind) newValue);
                return;
            case 9:
                getMRStructureRep().clear();
                getMRStructureRep().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Lists are cleared and references set to null, while description, content and composition
     * call their unset methods so their set state is cleared as well as their value.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                getEAnnotations().clear();
                return;
            case 1:
                setName(NAME_EDEFAULT);
                return;
            case 2:
                unsetDescription();
                return;
            case 3:
                getAlternateDescription().clear();
                return;
            case 4:
                setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
                return;
            case 5:
                setChangeHistory((MRHistory) null);
                return;
            case 6:
                setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
                return;
            // Uses unsetContent rather than a default value, so eIsSet reports the feature unset
            // through isSetContent afterwards.
            case 7:
                unsetContent();
                return;
            case 8:
                unsetComposition();
                return;
            case 9:
                getMRStructureRep().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Lists read their fields directly, so a list never created or left empty is unset.
     * Description, content and composition report their own set state, which can differ from
     * whether the value equals a default.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return eAnnotations != null && !eAnnotations.isEmpty();
            case 1:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 2:
                return isSetDescription();
            case 3:
                return alternateDescription != null && !alternateDescription.isEmpty();
            case 4:
                return mrBaseAuxiliaryInfo != null;
            case 5:
                return changeHistory != null;
            case 6:
                return mrBaseModelElementAuxiliaryInfo != null;
            // Example: after eUnset on content, isSetContent is false, so this case returns false.
            case 7:
                return isSetContent();
            case 8:
                return isSetComposition();
            case 9:
                return mrStructureRep != null && !mrStructureRep.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

} // MRGlobalGroupImpl
