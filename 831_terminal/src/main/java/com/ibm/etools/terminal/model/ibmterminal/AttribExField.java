package com.ibm.etools.terminal.model.ibmterminal;

/**
 * ClassName: AttribExField
 * 
 * 
 */
public interface AttribExField extends TerminalAttrib {
    /**
     * Licence constant inherited by every implementation; it does not take part in the model.
     */
    String copyright = 
    "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    
    /**
     * Returns the value of the '<em><b>Double Byte</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Double Byte</em>' attribute.
     * @see #setDoubleByte(boolean)
     */
    public boolean isDoubleByte();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribExField#isDoubleByte <em>Double Byte</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Double Byte</em>' attribute.
     * @see #isDoubleByte()
     */
    public void setDoubleByte(boolean value);

    /**
     * Returns the value of the '<em><b>Highlight</b></em>' attribute. The literals are from the enumeration
     * {@link com.ibm.etools.terminal.model.ibmterminal.RecoHighlightType}. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Highlight</em>' attribute.
     * @see com.ibm.etools.terminal.model.ibmterminal.RecoHighlightType
     * @see #setHighlight(RecoHighlightType)
     */
    public RecoHighlightType getHighlight();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.AttribExField#getHighlight <em>Highlight</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Highlight</em>' attribute.
     * @see com.ibm.etools.terminal.model.ibmterminal.RecoHighlightType
     * @see #getHighlight()
     */
    public void setHighlight(RecoHighlightType value);

} // AttribExField
