package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;

/**
 * This interface defines an RAD expression
 *  
 *
 */

public interface RADExpressionGen extends RADBase {


    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassRADExpression();


    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADExpression#getExpression <em>Expression</em>}' attribute.
     * 
     * @return the value of the '<em>Expression</em>' attribute.
     * @see #isSetExpression()
     * @see #unsetExpression()
     * @see #setExpression(String)
     */
    String getExpression();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.RADExpression#getExpression <em>Expression</em>}' attribute.
     * 
     * @param expression the new value of the '<em>Expression</em>' attribute.
     * @see #isSetExpression()
     * @see #unsetExpression()
     * @see #getExpression()
     */
    void setExpression(String expression);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADExpression#getExpression <em>Expression</em>}' attribute. 
     * @see #isSetExpression()
     * @see #getExpression()
     * @see #setExpression(String)
     */
    void unsetExpression();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADExpression#getExpression <em>Expression</em>}' attribute is set.
     * @return whether the value of the '<em>Expression</em>' attribute is set.
     * @see #unsetExpression()
     * @see #getExpression()
     * @see #setExpression(String)
     */
    boolean isSetExpression();

}
