/*
 * Implements the global group model object as an EMF object whose reflective methods route numeric
 * feature IDs to typed accessors inherited from its base classes. Each of eGet, eSet, eUnset and
 * eIsSet first maps the requested feature to a local ID with eDerivedStructuralFeatureID. It then
 * handles IDs 0 to 7 through the matching getter, setter or field test, and passes any other ID to
 * the dynamic fallback. eInverseAdd and eInverseRemove keep both ends of a link consistent when
 * the framework attaches or detaches another object. The case numbers must stay in step with the
 * feature order of the metaclass returned by eStaticClass.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRGlobalElement;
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
 * An implementation of the model object '<em><b>MR Global Element</b></em>'.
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
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseElementImpl#getMRElementRep <em>MR Element Rep</em>}</li>
 * </ul>
 * </p>
 */
public class MRGlobalElementImpl extends MRBaseElementImpl implements MRGlobalElement {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected MRGlobalElementImpl() {
        super();
    }

    /**
     * The metaclass returned here fixes which feature each numeric case below stands for; if its
     * feature order changes, every case number in this class must change with it.
     */
    protected EClass eStaticClass() {
        return MSGModelPackage.eINSTANCE.getMRGlobalElement();
    }

    /**
     * Called by the framework when another object links to this one through a feature that has an
     * opposite. A non-negative ID names one of this object's own features: annotations (0) are
     * added with basicAdd, which records the link without calling back to otherEnd, and every
     * other ID goes to the dynamic handler.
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
        // A negative ID means otherEnd is becoming this object's container, so the object first
        // leaves any old container, keeping it in at most one container, and eBasicSetContainer
        // then records the new one, adding its notifications to msgs.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Undoes a link that otherEnd has already started removing. The lists for alternate
     * description (3) and element rep (7) drop the child with basicRemove, and the single
     * references 4 to 6 are cleared with their basicSet methods, none of which call otherEnd back.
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
                case 7:
                    return ((InternalEList) getMRElementRep()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means the container is releasing this object, so only the container
        // reference is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Example: for the element rep feature the derived ID is 7 and the live list from
     * getMRElementRep is returned; resolve is only passed on for IDs outside 0 to 7, which reach
     * eDynamicGet.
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
                return getMRElementRep();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Many-valued features are replaced as a whole: the list is cleared, then every item of
     * newValue, which must be a Collection, is added in iteration order. Single-valued features
     * are cast to their declared type, so a value of the wrong type fails with ClassCastException.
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
            case 7:
                getMRElementRep().clear();
                getMRElementRep().addAll((Collection) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Name returns to NAME_EDEFAULT, lists are emptied and references become null, but description
     * goes through unsetDescription so its separate set state is cleared as well and eIsSet then
     * reports it unset.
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
            case 7:
                getMRElementRep().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Lists are tested through their fields, so a list that was never created and an empty list
     * both count as unset. Name is compared null-safely: with a null NAME_EDEFAULT any non-null
     * name counts as set.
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
            case 7:
                return mrElementRep != null && !mrElementRep.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

} // MRGlobalElementImpl
