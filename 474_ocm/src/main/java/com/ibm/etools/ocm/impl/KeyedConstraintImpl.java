package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.KeyedConstraint;
import com.ibm.etools.ocm.KeyedValue;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.model.Rectangle;

/**
 * A KeyedConstraint Java representation of the OCM UML '&lt;em&gt;KeyedConstraint&lt;/em&gt;' Metamodel.
 *  
 * 
 * @see com.ibm.etools.ocm.KeyedConstraint
 * @see com.ibm.etools.ocm.OCMFactory
 * @see com.ibm.etools.ocm.OCMPackage
 */
public class KeyedConstraintImpl extends KeyedValueImpl implements KeyedConstraint, KeyedValue {
    public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$

    /**
     * The cached value of the '{@link com.ibm.etools.ocm.KeyedConstraint#getValue() <em>Value</em>}' attribute.
     * @see com.ibm.etools.ocm.KeyedConstraint#getValue()
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    protected Rectangle value = null;

    /**
     * The shadow flag for the '{@link com.ibm.etools.ocm.KeyedConstraint#getValue() <em>Value</em>}' attribute.
     * @see com.ibm.etools.ocm.KeyedConstraint#getValue() 
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    protected boolean setValue = false;


    /**
     * Constructor, creates a new instance of the KeyedConstraint model object.
     * 
     * Initialization of the object is completed by sub-class.
     *
     * @see com.ibm.etools.ocm.OCMFactory#createKeyedConstraint()
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    protected KeyedConstraintImpl() {
    }


    /**
     * Initialize the state of the object.
     *
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public RefObject initInstance() {
        refSetMetaObject(eClassKeyedConstraint());
        initInstanceDelegates();
        return this;
    }


    /**
     * Return the meta-object for this class.
     *
     * @see com.ibm.etools.ocm.OCMPackage#getKeyedConstraint()
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public EClass eClassKeyedConstraint() {
        return ((OCMPackage) RefRegister.getPackage("OCM.xmi")).getKeyedConstraint();
    }


    /**
     * Return the package of this class.
     *
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public OCMPackage ePackageOCM() {
        return ((OCMPackage) RefRegister.getPackage("OCM.xmi"));
    }


    /**
     * Return the value of the '{@link com.ibm.etools.ocm.KeyedConstraint#getValue() <em>Value</em>}' attribute.
     *
     * @return the value of the '<em>Value</em>' attribute
     * @see com.ibm.etools.ocm.OCMPackage#getKeyedConstraint_Value()
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public Rectangle getValue() {
        if (this.setValue) {
            return this.value;
        } else {
            return (Rectangle) ((RefStructuralFeature) ePackageOCM().getKeyedConstraint_Value()).refGetDefaultValue();
        }
    }


    /**
     * Set the value of the '{@link com.ibm.etools.ocm.KeyedConstraint#getValue() <em>Value</em>}' attribute.
     *
     * @param newValue the new value of the '<em>Value</em>' attribute
     * @ocm:property-info none
     * @see com.ibm.etools.ocm.OCMPackage#getKeyedConstraint_Value()
     * @generated This field/method will be replaced during code generation 
     */
    public void setValue(Rectangle newValue) {
        refSetValueForSimpleSF(ePackageOCM().getKeyedConstraint_Value(), this.value, newValue);
    }


    /**
     * Unset the value of the '{@link com.ibm.etools.ocm.KeyedConstraint#getValue() <em>Value</em>}' attribute.
     *
     * @ocm:property-info none
     * @see #setValue(Rectangle)
     * @generated This field/method will be replaced during code generation 
     */
    public void unsetValue() {
        notify(refBasicUnsetValue(ePackageOCM().getKeyedConstraint_Value()));
    }


    /**
     * Return whether the value of the '{@link com.ibm.etools.ocm.KeyedConstraint#getValue() <em>Value</em>}' attribute is set.
     *
     * @return whether the value of the '<em>Value</em>' attribute is set
     * @ocm:property-info none
     * @see #setValue(Rectangle)
     * @generated This field/method will be replaced during code generation 
     */
    public boolean isSetValue() {
        return this.setValue;
    }


    /**
     * Return the value of the given feature.
     *
     * @param someFeature The RefStructuralFeature for which to return the value.
     *
     * @return Object
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public Object refValue(RefStructuralFeature someFeature) {
        EStructuralFeature eFeature = null;
        Object value = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            return super.refValue(someFeature);
        }
        switch (((InternalEClassifier) eClassKeyedConstraint()).getEFeatureId(eFeature)) {
            case 0: {
                value = getValue();
                return value;
            }
            default: {
                break;
            }
        }
        return super.refValue(someFeature);
    }


    /**
     * Return the original value of the given feature.
     *
     * @param someFeature The RefStructuralFeature for which to return the value.
     *
     * @return Object
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public Object refBasicValue(RefStructuralFeature someFeature) {
        EStructuralFeature eFeature = null;
        Object value = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            return super.refBasicValue(someFeature);
        }
        switch (((InternalEClassifier) eClassKeyedConstraint()).getEFeatureId(eFeature)) {
            case 0: {
                value = this.setValue ? this.value : null;
                return value;
            }
            default: {
                break;
            }
        }
        return super.refBasicValue(someFeature);
    }


    /**
     * Return whether the given feature has been set.
     *
     * @return boolean
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public boolean refIsSet(RefStructuralFeature someFeature) {
        EStructuralFeature eFeature = null;
        Object value = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            return super.refIsSet(someFeature);
        }
        switch (((InternalEClassifier) eClassKeyedConstraint()).getEFeatureId(eFeature)) {
            case 0: {
                return isSetValue();
            }
            default: {
                break;
            }
        }
        return super.refIsSet(someFeature);
    }


    /**
     * Set the value of the given feature.
     *
     * @param someFeature The RefStructuralFeature for which to set the value.
     * @param value The new value.
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public void refSetValue(RefStructuralFeature someFeature, Object value) {
        EStructuralFeature eFeature = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            super.refSetValue(someFeature, value);
        }
        switch (((InternalEClassifier) eClassKeyedConstraint()).getEFeatureId(eFeature)) {
            case 0: {
                setValue((Rectangle) value);
                return;
            }
            default: {
                break;
            }
        }
        super.refSetValue(someFeature, value);
    }


    /**
     * Set the value of the given feature, return the 'basic' notification.
     *
     * @param someFeature The RefStructuralFeature for which to set the value.
     * @param value The new value.
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public Notification refBasicSetValue(RefStructuralFeature someFeature, Object value) {
        Notification notification = null;
        EStructuralFeature eFeature = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            return super.refBasicSetValue(someFeature, value);
        }
        switch (((InternalEClassifier) eClassKeyedConstraint()).getEFeatureId(eFeature)) {
            case 0: {
                Rectangle oldValue = this.value;
                this.value = (Rectangle) value;
                this.setValue = true;
                notification = new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getKeyedConstraint_Value(), oldValue, value);
                return notification;
            }
            default: {
                break;
            }
        }
        return super.refBasicSetValue(someFeature, value);
    }


    /**
     * Unset the value of the given feature.
     *
     * @param someFeature The RefStructuralFeature for which to unset the value.
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public void refUnsetValue(RefStructuralFeature someFeature) {
        EStructuralFeature eFeature = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            super.refUnsetValue(someFeature);
        }
        switch (((InternalEClassifier) eClassKeyedConstraint()).getEFeatureId(eFeature)) {
            case 0: {
                unsetValue();
                return;
            }
            default: {
                break;
            }
        }
        super.refUnsetValue(someFeature);
    }


    /**
     * Unset the value of the given feature, return the 'basic' notification.
     *
     * @param someFeature The RefStructuralFeature for which to unset the value.
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public Notification refBasicUnsetValue(RefStructuralFeature someFeature) {
        Notification notification = null;
        EStructuralFeature eFeature = null;
        try {
            eFeature = (EStructuralFeature) someFeature;
        } catch (ClassCastException e) {
            return super.refBasicUnsetValue(someFeature);
        }
        switch (((InternalEClassifier) eClassKeyedConstraint()).getEFeatureId(eFeature)) {
            case 0: {
                Rectangle oldValue = this.value;
                this.value = null;
                this.setValue = false;
                notification = new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getKeyedConstraint_Value(), oldValue, getValue());
                return notification;
            }
            default: {
                break;
            }
        }
        return super.refBasicUnsetValue(someFeature);
    }


    /**
     *
     * @ocm:property-info none
     * @generated This field/method will be replaced during code generation 
     */
    public String toString() {
        boolean selfReferencing = true;
        String result = "("; //$NON-NLS-1$
        boolean comma = true;
        if (isSetValue()) {
            if (!comma) {
                result = result + ", "; //$NON-NLS-1$
            } else {
                comma = false;
            }
            result = result + "value: " + this.value; //$NON-NLS-1$
            selfReferencing = false;
        }
        result = result + ")"; //$NON-NLS-1$
        if (selfReferencing) {
            return super.toString();
        }
        return super.toString() + " " + result; //$NON-NLS-1$
    }


}
