package com.ibm.etools.msg.msgvalidation;

import com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Valid Values</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getDbName <em>Db Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getSchemaName <em>Schema Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getTableName <em>Table Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getColumnName <em>Column Name</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValidValues()
 * @model 
 * @generated
 */
public interface MRRuleValidValues extends MRRuleSchemaLevelBase{
    /**
     * Returns the value of the '<em><b>Db Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Db Name</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Db Name</em>' attribute.
     * @see #setDbName(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValidValues_DbName()
     * @model
     * @generated
     */
    String getDbName();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getDbName <em>Db Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Db Name</em>' attribute.
     * @see #getDbName()
     * @generated
     */
    void setDbName(String value);

    /**
     * Returns the value of the '<em><b>Schema Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Schema Name</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Schema Name</em>' attribute.
     * @see #setSchemaName(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValidValues_SchemaName()
     * @model
     * @generated
     */
    String getSchemaName();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getSchemaName <em>Schema Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Schema Name</em>' attribute.
     * @see #getSchemaName()
     * @generated
     */
    void setSchemaName(String value);

    /**
     * Returns the value of the '<em><b>Table Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Table Name</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Table Name</em>' attribute.
     * @see #setTableName(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValidValues_TableName()
     * @model
     * @generated
     */
    String getTableName();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getTableName <em>Table Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Table Name</em>' attribute.
     * @see #getTableName()
     * @generated
     */
    void setTableName(String value);

    /**
     * Returns the value of the '<em><b>Column Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Column Name</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Column Name</em>' attribute.
     * @see #setColumnName(String)
     * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleValidValues_ColumnName()
     * @model
     * @generated
     */
    String getColumnName();

    /**
     * Sets the value of the '{@link com.ibm.etools.msg.msgvalidation.MRRuleValidValues#getColumnName <em>Column Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @param value the new value of the '<em>Column Name</em>' attribute.
     * @see #getColumnName()
     * @generated
     */
    void setColumnName(String value);

} // MRRuleValidValues
