/*
 * Implements the print-file record-information annotation as an EMF model object, typed as record
 * info when constructed and identified in short form by "RI". Its reflective accessors handle
 * feature IDs 0 to 4 (type, short form, persister, annotation container, error level) and hand any
 * other ID to dynamic handling. The inverse add and remove methods keep the container (feature 3)
 * and persister (feature 2) consistent at both ends. Unlike the page-break annotation, it does not
 * override generateAtTop.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.PrtfRecordInfo;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * An implementation of the model object '<em><b>Prtf Record Info</b></em>'.
 */
public class PrtfRecordInfoImpl extends AnnotationImpl implements PrtfRecordInfo {

    public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

    /**
     * The short form annotation identifier for a record name information.
     */
    public static final String PRTF_RECORD_INFO_ID = "RI"; //$NON-NLS-1$

    /**
     * Constructs an instance of this class.
     */
    protected PrtfRecordInfoImpl() {
        super();

        // The type field is assigned directly once the superclass is built, so each instance is
        // record info before any caller sees it.
        type = AnnotationType.PRTF_RECORD_INFO_LITERAL;
    }

    @Override
    protected EClass eStaticClass()
    {
        // The switch cases below number their features against the metaclass returned here.
        return AnnotationPackage.eINSTANCE.getPrtfRecordInfo();
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        // Only non-negative IDs go through eDerivedStructuralFeatureID; a negative ID encodes a
        // container-side feature and skips the switch.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 3:
                    // Detaching from the present container before attaching to the new one keeps
                    // the annotation in just one container, and the notifications from both steps
                    // accumulate in msgs.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 3, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 2:
                    // The persister end is dropping this annotation, so only the local reference
                    // is cleared, with no inverse call back.
                    return basicSetPersister(null, msgs);
                case 3:
                    return eBasicSetContainer(null, 3, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
    {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 3:
                    // The container's feature 2 holds this annotation as the opposite of feature
                    // 3, so the container is asked to drop it there.
                    return eContainer.eInverseRemove(this, 2,
                            AnnotationContainer.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // EOPPOSITE_FEATURE_BASE minus a negative ID gives the feature on the container side; for
        // example, EOPPOSITE_FEATURE_BASE minus (EOPPOSITE_FEATURE_BASE minus 7) is 7.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        // The resolve argument matters only for features outside 0 to 4, which go to eDynamicGet.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return getType();
            case 1:
                return getShortForm();
            case 2:
                return getPersister();
            case 3:
                return getAnnotationContainer();
            case 4:
                return getErrorLevel();
        }
        return eDynamicGet(eFeature, resolve);

    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setType((AnnotationType)newValue);
                return;
            case 1:
                setShortForm((String)newValue);
                return;
            case 2:
                setPersister((AnnotationPersister)newValue);
                return;
            case 3:
                setAnnotationContainer((AnnotationContainer)newValue);
                return;
            case 4:
                setErrorLevel((AnnotationErrorLevel)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);

    }

    @Override
    public void eUnset(EStructuralFeature eFeature)
    {
        // Unset puts the three attributes back to their EDEFAULT values and the two references
        // back to null.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setType(TYPE_EDEFAULT);
                return;
            case 1:
                setShortForm(SHORT_FORM_EDEFAULT);
                return;
            case 2:
                setPersister((AnnotationPersister)null);
                return;
            case 3:
                setAnnotationContainer((AnnotationContainer)null);
                return;
            case 4:
                setErrorLevel(ERROR_LEVEL_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);

    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                // Type is an enum literal, so identity comparison against the default is enough.
                return (type != TYPE_EDEFAULT);
            case 1:
                // When the default short form is null, any non-null value counts as set; otherwise
                // any value unequal to it, including null, counts as set.
                return (SHORT_FORM_EDEFAULT == null)
                        ? (getShortForm() != null)
                        : !SHORT_FORM_EDEFAULT.equals(getShortForm());
            case 2:
                return (persister != null);
            case 3:
                return (getAnnotationContainer() != null);
            case 4:
                return (errorLevel != ERROR_LEVEL_EDEFAULT);
        }
        return eDynamicIsSet(eFeature);

    }

    @Override
    public DdsLevel getDdsLevel() {
        // Record information is reported at record level.
        return DdsLevel.RECORD_LITERAL;
    }    

}
