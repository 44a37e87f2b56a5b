package com.ibm.etools.sdo.jdbc.ui.provisional.connections;

/**
 * 
 * @generated
 */
public interface DatasourceConnection extends RuntimeConnection {

    /**
     * @generated
     */
    String getClassname();

    /**
     * @generated
     */
    void setClassname(String value);

    /**
     * @generated
     */
    String getDatabaseLocation();

    /**
     * @generated
     */
    void setDatabaseLocation(String value);

    /**
     * @generated
     */
    String getDatabaseName();

    /**
     * @generated
     */
    void setDatabaseName(String value);

    /**
     * @generated
     */
    String getJndiName();

    /**
     * @generated
     */
    void setJndiName(String value);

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
    int getPortNumber();

    /**
     * @generated
     */
    void setPortNumber(int value);

    /**
     * @generated
     */
    void unsetPortNumber();

    /**
     * @generated
     */
    boolean isSetPortNumber();

    /**
     * @generated
     */
    String getResourceReferenceName();

    /**
     * @generated
     */
    void setResourceReferenceName(String value);

    /**
     * @generated
     */
    String getServerName();

    /**
     * @generated
     */
    void setServerName(String value);

    /**
     * @generated
     */
    int getSqlVendorType();

    /**
     * @generated
     */
    void setSqlVendorType(int value);

    /**
     * @generated
     */
    void unsetSqlVendorType();

    /**
     * @generated
     */
    boolean isSetSqlVendorType();

    /**
     * @generated
     */
    String getUserid();

    /**
     * @generated
     */
    void setUserid(String value);
} // DatasourceConnection
