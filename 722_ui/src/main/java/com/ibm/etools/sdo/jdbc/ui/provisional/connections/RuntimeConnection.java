package com.ibm.etools.sdo.jdbc.ui.provisional.connections;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * @generated
 */
public interface RuntimeConnection extends EObject {

    /**
     * @generated
     */
    boolean isAutoDeploy();

    /**
     * @generated
     */
    void setAutoDeploy(boolean value);

    /**
     * @generated
     */
    void unsetAutoDeploy();

    /**
     * @generated
     */
    boolean isSetAutoDeploy();

    /**
     * @generated
     */
    String getClassLocation();

    /**
     * @generated
     */
    void setClassLocation(String value);

    /**
     * @generated
     */
    String getId();

    /**
     * @generated
     */
    void setId(String value);

    /**
     * Gets the connection String.
     */
    public String getConnectionString();

    /**
     * Sets the connection String.
     */
    public void setConnectionString(String value);
}
