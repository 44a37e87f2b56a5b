package com.ibm.etools.terminal.model.ibmterminal;

/**
 * ClassName: FieldReference
 * 
 * 
 */
public interface FieldReference extends PositionReference {
    /**
     * Licence constant; Ref and Pattern are plain strings added on top of the inherited position
     * reference.
     */
    String copyright = 
    "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    
    
    /**
     * Returns the value of the '<em><b>Ref</b></em>' attribute. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return the value of the '<em>Ref</em>' attribute.
     * @see #setRef(String)
     */
    public String getRef();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.FieldReference#getRef <em>Ref</em>}' attribute.
     * 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Ref</em>' attribute.
     * @see #getRef()
     */
    public void setRef(String value);

    /**
     * Returns the value of the '<em><b>Pattern</b></em>' attribute. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return the value of the '<em>Pattern</em>' attribute.
     * @see #setPattern(String)
     */
    public String getPattern();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.FieldReference#getPattern <em>Pattern</em>}' attribute.
     * 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Pattern</em>' attribute.
     * @see #getPattern()
     */
    public void setPattern(String value);

} // FieldReference
