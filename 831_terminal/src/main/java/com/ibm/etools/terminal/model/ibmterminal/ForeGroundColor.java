package com.ibm.etools.terminal.model.ibmterminal;

/**
 * ClassName: ForeGroundColor
 * 
 * 
 */
public interface ForeGroundColor extends AttribColor, TerminalAttrib {
    /**
     * Licence constant; TerminalAttrib is listed again here even though AttribColor already
     * extends it, which the language allows without changing the type.
     */
    String copyright = 
    "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    
    /**
     * Returns the value of the '<em><b>Light</b></em>' attribute. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return the value of the '<em>Light</em>' attribute.
     * @see #setLight(boolean)
     */
    public boolean isLight();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor#isLight <em>Light</em>}' attribute.
     * 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Light</em>' attribute.
     * @see #isLight()
     */
    public void setLight(boolean value);

} // ForeGroundColor
