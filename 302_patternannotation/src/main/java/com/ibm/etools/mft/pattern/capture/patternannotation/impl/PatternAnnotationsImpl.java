package com.ibm.etools.mft.pattern.capture.patternannotation.impl;

import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationPackage;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation class for the {@link PatternAnnotations} EClass.
 * 
 */
public class PatternAnnotationsImpl extends EObjectImpl implements PatternAnnotations {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
            + "(c)Copyright Example Corporation 2010, 2015 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The cached value of the '{@link #getAnnotationTarget() <em>Annotation Target</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAnnotationTarget()
     *      <em>Annotation Target</em>
     */
    protected EList annotationTarget;

    protected PatternAnnotationsImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return PatternAnnotationPackage.Literals.PATTERN_ANNOTATIONS;
    }

    /**
     * Returns the value of the '<em><b>Annotation Target</b></em>' containment reference list. The list contents are of type
     * {@link com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget}. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '
     *         <em>Annotation Target</em>' containment reference list.
     * @see com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationPackage#getPatternAnnotations_AnnotationTarget()
     * @model containment="true"
     * @generated
     */
    public EList getAnnotationTarget() {
        if (annotationTarget == null) {
            annotationTarget = new EObjectContainmentEList(AnnotationTarget.class, this, 0);
        }
        return annotationTarget;
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 0:
            return ((InternalEList) getAnnotationTarget()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            return getAnnotationTarget();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            getAnnotationTarget().clear();
            getAnnotationTarget().addAll((Collection) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            getAnnotationTarget().clear();
            return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            return annotationTarget != null && !annotationTarget.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} // PatternAnnotationsImpl
