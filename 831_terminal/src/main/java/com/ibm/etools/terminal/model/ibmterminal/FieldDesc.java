package com.ibm.etools.terminal.model.ibmterminal;

import com.ibm.etools.msg.coremodel.MRInclusionRep;

/**
 * ClassName: FieldDesc
 * 
 * 
 */
public interface FieldDesc extends MRInclusionRep {
    /**
     * Licence constant; the properties below use the wrapper types Boolean and Integer, so a
     * getter may return null when no value is set, and callers that unbox it must check first.
     */
    String copyright = 
    "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    
    
    /**
     * Returns the value of the '<em><b>Field Bi Di</b></em>' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return the value of the '<em>Field Bi Di</em>' attribute.
     * @see #setFieldBiDi(Boolean)
     */
    public Boolean getFieldBiDi();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.FieldDesc#getFieldBiDi <em>Field Bi Di</em>}' attribute.
     * 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Field Bi Di</em>' attribute.
     * @see #getFieldBiDi()
     */
    public void setFieldBiDi(Boolean value);

    /**
     * Returns the value of the '<em><b>Field Position</b></em>' attribute.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return the value of the '<em>Field Position</em>' attribute.
     * @see #setFieldPosition(Integer)
     */
    public Integer getFieldPosition();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.FieldDesc#getFieldPosition <em>Field Position</em>}' attribute.
     * 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Field Position</em>' attribute.
     * @see #getFieldPosition()
     */
    public void setFieldPosition(Integer value);

    /**
     * Returns the value of the '<em><b>Field Hidden</b></em>' attribute. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return the value of the '<em>Field Hidden</em>' attribute.
     * @see #setFieldHidden(Boolean)
     */
    public Boolean getFieldHidden();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.FieldDesc#getFieldHidden <em>Field Hidden</em>}' attribute.
     * 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Field Hidden</em>' attribute.
     * @see #getFieldHidden()
     */
    public void setFieldHidden(Boolean value);

    /**
     * Returns the value of the '<em><b>Field Protected</b></em>' attribute. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return the value of the '<em>Field Protected</em>' attribute.
     * @see #setFieldProtected(Boolean)
     */
    public Boolean getFieldProtected();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.FieldDesc#getFieldProtected <em>Field Protected</em>}' attribute.
     * 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Field Protected</em>' attribute.
     * @see #getFieldProtected()
     */
    public void setFieldProtected(Boolean value);

    /**
     * Returns whether the given object equals this field description.
     * 
     * 
     * @param obj
     * @return
     */
    public boolean equals(Object obj);

} // FieldDesc
