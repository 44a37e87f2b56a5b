package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EObject;

/**
 * ClassName: Documentation
 * 
 * 
 */
public interface Documentation extends EObject {
    /**
     * Licence constant; the Appinfo below is a containment reference, so setting it makes this
     * Documentation the Appinfo's container.
     */
    String copyright = 
    "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    
    
    /**
     * Returns the value of the '<em><b>Appinfo</b></em>' containment reference. 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @return the value of the '<em>Appinfo</em>' containment reference.
     * @see #setAppinfo(Appinfo)
     */
    public Appinfo getAppinfo();

    /**
     * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.Documentation#getAppinfo <em>Appinfo</em>}' containment reference.
     * 
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Appinfo</em>' containment reference.
     * @see #getAppinfo()
     */
    public void setAppinfo(Appinfo value);

} // Documentation
