package com.ibm.etools.mft.pattern.capture.patternannotation.impl;

import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationPackage;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation class for the {@link PropertyPatternAnnotation} EClass.
 * 
 */
public class PropertyPatternAnnotationImpl extends PatternAnnotationImpl implements PropertyPatternAnnotation {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
            + "(c)Copyright Example Corporation 2010, 2015 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The cached value of the '{@link #getTargetPropertyObject() <em>Target Property Object</em>}'.
     * @see #getTargetPropertyObject()
     *      <em>Target Property Object</em>
     */
    protected Object targetPropertyObject;

    /**
     * The default value of the '{@link #getTargetPropertyId() <em>Target Property Id</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     * @see #getTargetPropertyId()
     *      <em>Target Property Id</em>}'
     *      attribute
     */
    protected static final String TARGET_PROPERTY_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTargetPropertyId() <em>Target Property Id</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getTargetPropertyId()
     *      <em>Target Property Id</em>}' attribute
     */
    protected String targetPropertyId = TARGET_PROPERTY_ID_EDEFAULT;

    protected PropertyPatternAnnotationImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return PatternAnnotationPackage.Literals.PROPERTY_PATTERN_ANNOTATION;
    }

    /**
     * Returns the value of the '<em><b>Target Property Id</b></em>' attribute.
     * 
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return 
     
     * the value of the '<em>Target Property Id</em>' attribute
     * @see #setTargetPropertyId(String)
     * @see com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationPackage#getPropertyPatternAnnotation_TargetPropertyId()
     * @model
     * @generated
     */
    public String getTargetPropertyId() {
        return targetPropertyId;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation#getTargetPropertyId
     * <em>Target Property Id</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param newTargetPropertyId
     *            the new value of the '<em>Target Property Id</em>' attribute.
     * @see #getTargetPropertyId()
     * @generated NOT
     */
    @Override
    public void setTargetPropertyId(String newTargetPropertyId) {
        String oldTargetPropertyId = targetPropertyId;
        targetPropertyId = newTargetPropertyId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTargetPropertyId, targetPropertyId));
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 2:
            return getTargetPropertyId();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 2:
            setTargetPropertyId((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
        case 2:
            setTargetPropertyId(TARGET_PROPERTY_ID_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 2:
            return TARGET_PROPERTY_ID_EDEFAULT == null ? targetPropertyId != null : !TARGET_PROPERTY_ID_EDEFAULT
                    .equals(targetPropertyId);
        }
        return super.eIsSet(featureID);
    }

    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (targetPropertyId: ");
        result.append(targetPropertyId);
        result.append(')');
        return result.toString();
    }

    /**
     * Returns the value of the '<em><b>Target Property Object</b></em>'. 
     * 
     * @return 
     * the value of the '<em>Target Property Object</em>'.
     * @see #setTargetPropertyObject(Object)
     * @generated NOT
     */
    public Object getTargetPropertyObject() {
        return targetPropertyObject;
    }

    /**
     * Sets the value of the '{@link com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation#getTargetPropertyObject <em>Target Property Object</em>}'.
     * @param newTargetPropertyObject the new value of the '<em>Target Property Object</em>'.
     * @see #getTargetPropertyObject()
     * @generated NOT
     */
    @Override
    public void setTargetPropertyObject(Object newTargetPropertyObject) {
        targetPropertyObject = newTargetPropertyObject;
    }

} // PropertyPatternAnnotationImpl
