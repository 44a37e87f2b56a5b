package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EObject;

/**
 * ClassName: Appinfo
 * 
 * 
 */
public interface Appinfo extends EObject {
    /**
     * Licence constant; interface fields are implicitly public, static and final, so every
     * implementing class inherits it.
     */
    String copyright = 
    "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    
    /**
     * Returns the value of the '<em><b>Source</b></em>' attribute. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Source</em>' attribute.
     * @see #setSource(String)
     */
    public String getSource();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.Appinfo#getSource <em>Source</em>}' attribute.
     * 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Source</em>' attribute.
     * @see #getSource()
     */
    public void setSource(String value);

    /**
     * Returns the value of the '<em><b>Macro Screen</b></em>' reference. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return the value of the '<em>Macro Screen</em>' reference.
     * @see #setMacroScreen(MacroScreen)
     */
    public MacroScreen getMacroScreen();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.Appinfo#getMacroScreen <em>Macro Screen</em>}' reference.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Macro Screen</em>' reference.
     * @see #getMacroScreen()
     */
    public void setMacroScreen(MacroScreen value);

} // Appinfo
