package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.FieldDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;

public interface NumFieldDescriptorGen extends FieldDescriptor {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassNumFieldDescriptor();


    /**
     * Returns the value of the '<em><b>Left Digit</b></em>' attribute.
     * @return the value of the '<em>Left Digit</em>' attribute.
     * @see #isSetLeftDigit()
     * @see #unsetLeftDigit()
     * @see #setLeftDigit(int)
     */
    int getValueLeftDigit();
    /**
     * Left Digit has two getters. The int form returns a primitive, while the Integer form can
     * carry a value that has not been set; use isSetLeftDigit to tell an unset value from a stored
     * one.
     */
    Integer getLeftDigit();

    /**
     * Sets the value of the '<em><b>Left Digit</b></em>' attribute.
     * @see #isSetLeftDigit()
     * @see #unsetLeftDigit()
     * @see #getLeftDigit()
     */
    void setLeftDigit(Integer leftDigit);
    /**
     * The int overload cannot express "no value"; call unsetLeftDigit to clear the attribute
     * instead.
     */
    void setLeftDigit(int leftDigit);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.NumFieldDescriptor#getLeftDigit <em>Left Digit</em>}' attribute.
     * @see #isSetLeftDigit()
     * @see #getLeftDigit()
     * @see #setLeftDigit(int)
     */
    void unsetLeftDigit();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.NumFieldDescriptor#getLeftDigit <em>Left Digit</em>}' attribute is set.
     * @see #unsetLeftDigit()
     * @see #getLeftDigit()
     * @see #setLeftDigit(int)
     */
    boolean isSetLeftDigit();

    /**
     * Returns the value of the '<em><b>Right Digit</b></em>' attribute.
     * @return the value of the '<em>Right Digit</em>' attribute.
     * @see #isSetRightDigit()
     * @see #unsetRightDigit()
     * @see #setRightDigit(int)
     */
    int getValueRightDigit();
    /**
     * Right Digit follows the same pattern: a primitive getter, and an Integer getter that can
     * reflect an unset state checked through isSetRightDigit.
     */
    Integer getRightDigit();

    /**
     * Sets the value of the '<em><b>Right Digit</b></em>' attribute.
     * @see #isSetRightDigit()
     * @see #unsetRightDigit()
     * @see #getRightDigit()
     */
    void setRightDigit(Integer rightDigit);
    /**
     * To clear Right Digit, call unsetRightDigit; the int setter always stores a number.
     */
    void setRightDigit(int rightDigit);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.NumFieldDescriptor#getRightDigit <em>Right Digit</em>}' attribute.
     * @see #isSetRightDigit()
     * @see #getRightDigit()
     * @see #setRightDigit(int)
     */
    void unsetRightDigit();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.NumFieldDescriptor#getRightDigit <em>Right Digit</em>}' attribute is set.
     * @see #unsetRightDigit()
     * @see #getRightDigit()
     * @see #setRightDigit(int)
     */
    boolean isSetRightDigit();

    /**
     * Returns the value of the '<em><b>Initial Value</b></em>' attribute.
     * @return the value of the '<em>Initial Value</em>' attribute.
     * @see #isSetInitialValue()
     * @see #unsetInitialValue()
     * @see #setInitialValue(double)
     */
    double getValueInitialValue();
    /**
     * Initial Value is exposed as both a primitive double and a Double, so callers that must tell
     * "unset" from 0.0 should check isSetInitialValue first.
     */
    Double getInitialValue();

    /**
     * Sets the value of the '<em><b>Initial Value</b></em>' attribute.
     * @see #isSetInitialValue()
     * @see #unsetInitialValue()
     * @see #getInitialValue()
     */
    void setInitialValue(Double initialValue);
    /**
     * The primitive overload cannot clear the value; call unsetInitialValue for that.
     */
    void setInitialValue(double initialValue);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.NumFieldDescriptor#getInitialValue <em>Initial Value</em>}' attribute.
     * @see #isSetInitialValue()
     * @see #getInitialValue()
     * @see #setInitialValue(double)
     */
    void unsetInitialValue();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.NumFieldDescriptor#getInitialValue <em>Initial Value</em>}' attribute is set.
     * @see #unsetInitialValue()
     * @see #getInitialValue()
     * @see #setInitialValue(double)
     */
    boolean isSetInitialValue();


}
