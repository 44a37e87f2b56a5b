/*
 * Implements the print-file page-break annotation as an EMF model object, typed as a page break
 * when constructed and identified in short form by "NP". The reflective eGet, eSet, eUnset and
 * eIsSet methods map feature IDs 0 to 4 onto type, short form, persister, annotation container and
 * error level, and pass any other ID to the dynamic handlers. The inverse add and remove methods
 * keep the container reference (feature 3) and the persister (feature 2) in step with the objects
 * at their other ends. Moving the annotation to a new container detaches it from the old one
 * first.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.PrtfPageBreak;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * An implementation of the model object '<em><b>Prtf Page Break</b></em>'.
 */
public class PrtfPageBreakImpl extends AnnotationImpl implements PrtfPageBreak {

    public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

    /**
     * The short form annotation identifier for a print file page break.
     */
    public static final String PRTF_PAGE_BREAK_ID = "NP"; //$NON-NLS-1$

    /**
     * Constructs an instance of this class.
     */
    protected PrtfPageBreakImpl() {
        super();

        // The type field is assigned directly after the superclass constructor, not through
        // setType, so each new instance is a page break from the start.
        type = AnnotationType.PRTF_PAGE_BREAK_LITERAL;
    }

    @Override
    protected EClass eStaticClass()
    {
        // Binds instances to their metaclass in the annotation package, and the feature IDs in the
        // switches below are numbered relative to that class.
        return AnnotationPackage.eINSTANCE.getPrtfPageBreak();
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        // Non-negative IDs name features of this class and are mapped through
        // eDerivedStructuralFeatureID; a negative ID stands for a container feature with no named
        // opposite and is handled after the switch.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 3:
                    // Leaving the current container first stops the old container from still
                    // holding this annotation; that removal's notifications are chained into msgs
                    // before the new container is set.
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
                    // When the persister end lets go, only this object's persister reference is
                    // cleared, through basicSetPersister, without calling back into the persister.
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
                    // Asks the container to remove this annotation from its feature 2, the
                    // opposite end of this object's feature 3, so that both sides agree.
                    return eContainer.eInverseRemove(this, 2,
                            AnnotationContainer.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // For a negative container feature ID, EOPPOSITE_FEATURE_BASE minus the ID gives back the
        // container-side feature; for example, an ID of EOPPOSITE_FEATURE_BASE minus 5 yields 5.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        // Only features outside 0 to 4 reach eDynamicGet, which is the only place the resolve flag
        // is used.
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
        // Unsetting restores the EDEFAULT constants for type, short form and error level, and
        // nulls the persister and container references.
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
                // Type and error level are enum literals and are compared by identity; the
                // persister is checked on its field and the container through its getter.
                return (type != TYPE_EDEFAULT);
            case 1:
                // This comparison handles null: with a null default, any non-null short form
                // counts as set; otherwise any value unequal to the default, including null,
                // counts as set.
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
        // Page breaks are reported at record level.
        return DdsLevel.RECORD_LITERAL;
    }     

    @Override
    public boolean generateAtTop()
    {
        // Page-break annotations always answer false when asked whether they are generated at the
        // top.
        return false;
    }


}
