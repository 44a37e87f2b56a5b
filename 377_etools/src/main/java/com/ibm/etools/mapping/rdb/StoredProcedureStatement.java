package com.ibm.etools.mapping.rdb;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Stored Procedure Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.rdb.StoredProcedureStatement#getProcedureName <em>Procedure Name</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.mapping.rdb.RdbPackage#getStoredProcedureStatement()
 * @model
 * @generated
 */
public interface StoredProcedureStatement extends AbstractRdbTargetStatement, IRdbStatement {
    /**
     * Returns the value of the '<em><b>Procedure Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Procedure Name</em>' attribute.
     * @see #setProcedureName(String)
     * @see com.ibm.etools.mapping.rdb.RdbPackage#getStoredProcedureStatement_ProcedureName()
     * @model
     * @generated
     */
    String getProcedureName();

    /**
     * Sets the value of the '{@link com.ibm.etools.mapping.rdb.StoredProcedureStatement#getProcedureName <em>Procedure Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Procedure Name</em>' attribute.
     * @see #getProcedureName()
     * @generated
     */
    void setProcedureName(String value);

} // StoredProcedureStatement
