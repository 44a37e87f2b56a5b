package com.ibm.etools.terminal.model.ibmterminal;

/**
 * ClassName: AttribColor
 * 
 * 
 */
public interface AttribColor extends TerminalAttrib {
    /**
     * Licence constant inherited by every implementation of this interface.
     */
    String copyright = 
    "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    
    /**
     * Returns the value of the '<em><b>Color</b></em>' attribute. The literals are from the enumeration
     * {@link com.ibm.etools.terminal.model.ibmterminal.RecoColorType}. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Color</em>' attribute.
     * @see com.ibm.etools.terminal.model.ibmterminal.RecoColorType
     * @see #setColor(RecoColorType)
     */
    public RecoColorType getColor();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribColor#getColor <em>Color</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Color</em>' attribute.
     * @see com.ibm.etools.terminal.model.ibmterminal.RecoColorType
     * @see #getColor()
     */
    public void setColor(RecoColorType value);

} // AttribColor
