package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.Sequence;

/**
 * Generated model interface for a condition statement with an expression and if and else
 * sequences.
 */
public interface ConditionGen extends com.ibm.etools.rad.model.core.Statement{
public static final String copyright = "(c) Copyright Sample Vendor 2003.";
public com.ibm.etools.rad.model.core.ModelPackage ePackageModel();
public com.ibm.etools.emf.ecore.EClass eClassCondition();
    /**
     * @return the value of the 'radExpression' containment reference
     */
    public com.ibm.etools.rad.model.core.RADExpression getRADExpression();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.Condition#getRADExpression RADExpression}' containment reference
     * @param newRADExpression the new value of the reference
     */
    public void setRADExpression(RADExpression newRADExpression);

    /**
     * Unsetting the expression is separate from setting it, so isSetRADExpression can tell the two
     * apart.
     */
    public void unsetRADExpression();

    public boolean isSetRADExpression();

    /**
     * @return the value of the 'if' containment reference
     */
    public com.ibm.etools.rad.model.core.Sequence getIf();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.Condition#getIf if}' containment reference
     * @param newIf the new value of the reference
     */
    public void setIf(Sequence newIf);

    /**
     * Each branch has its own unset and isSet pair, so an empty branch differs from one that was
     * never given.
     */
    public void unsetIf();

    public boolean isSetIf();

    /**
     * @return the value of the 'else' containment reference
     */
    public com.ibm.etools.rad.model.core.Sequence getElse();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.Condition#getElse else}' containment reference
     * @param newElse the new value of the reference
     */
    public void setElse(Sequence newElse);

    public void unsetElse();

    public boolean isSetElse();

 }
