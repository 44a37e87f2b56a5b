package com.ibm.etools.terminal.model.ibmterminal;

/**
 * ClassName: AttribField
 * 
 * 
 */
public interface AttribField extends TerminalAttrib {
    /**
     * Licence constant; the boolean flags below use primitive types, so unlike the Boolean
     * properties of FieldDesc they can never be null.
     */
    String copyright = 
    "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    
    /**
     * Returns the value of the '<em><b>Protected</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Protected</em>' attribute.
     * @see #setProtected(boolean)
     */
    public boolean isProtected();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#isProtected <em>Protected</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Protected</em>' attribute.
     * @see #isProtected()
     */
    public void setProtected(boolean value);

    /**
     * Returns the value of the '<em><b>Numeric</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Numeric</em>' attribute.
     * @see #setNumeric(boolean)
     */
    public boolean isNumeric();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#isNumeric <em>Numeric</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Numeric</em>' attribute.
     * @see #isNumeric()
     */
    public void setNumeric(boolean value);

    /**
     * Returns the value of the '<em><b>Highlighted</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Highlighted</em>' attribute.
     * @see #setHighlighted(boolean)
     */
    public boolean isHighlighted();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#isHighlighted <em>Highlighted</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Highlighted</em>' attribute.
     * @see #isHighlighted()
     */
    public void setHighlighted(boolean value);

    /**
     * Returns the value of the '<em><b>Penselect</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Penselect</em>' attribute.
     * @see #setPenselect(boolean)
     */
    public boolean isPenselect();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#isPenselect <em>Penselect</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Penselect</em>' attribute.
     * @see #isPenselect()
     */
    public void setPenselect(boolean value);

    /**
     * Returns the value of the '<em><b>Modified</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Modified</em>' attribute.
     * @see #setModified(boolean)
     */
    public boolean isModified();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribField#isModified <em>Modified</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Modified</em>' attribute.
     * @see #isModified()
     */
    public void setModified(boolean value);

} // AttribField
