package com.ibm.etools.sdo.jdbc.ui.provisional.connections;

public interface DriverManagerConnection extends RuntimeConnection {

    /**
     * @generated
     */
    String getClassName();

    /**
     * @generated
     */
    void setClassName(String value);

    /**
     * @generated
     */
    String getPassword();

    /**
     * @generated
     */
    void setPassword(String value);

    /**
     * @generated
     */
    String getUrl();

    /**
     * @generated
     */
    void setUrl(String value);

    /**
     * @generated
     */
    String getUserid();

    /**
     * @generated
     */
    void setUserid(String value);
} // DriverManagerConnection
