package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.rdb.impl.RdbFactoryImpl;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.mapping.rdb.RdbPackage
 * @generated
 */
public interface RdbFactory extends EFactory {
    /**
     * The singleton instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    RdbFactory eINSTANCE = new RdbFactoryImpl();

    /**
     * Returns a new object of class '<em>Update Statement</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Update Statement</em>'.
     * @generated
     */
    UpdateStatement createUpdateStatement();

    /**
     * Returns a new object of class '<em>Rdb Path Component</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Rdb Path Component</em>'.
     * @generated
     */
    RdbPathComponent createRdbPathComponent();

    /**
     * Returns a new object of class '<em>Rdb Path Component</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Rdb Path Component</em>'.
     * @generated
     */
	RdbPathComponent createRdbPathComponent(EObject dbSegment);

	/**
     * Returns a new object of class '<em>Rdb Path Component</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Rdb Path Component</em>'.
     * @generated
     */
	RdbPathComponent createRdbPathComponent(String dsnName, String schemaName, 
		String tableName, String columnName);

	/**
	 * Returns a new object of class '<em>Sproc Path Component</em>'.
	 * @param dbName The database name (DSN)
	 * @param schemaName The name of the schema containing the stored procedure
	 * @param procedureName At minimum, the name of the stored procedure
	 * @param procedureSignature The signature of the stored procedure
	 * @return a new object of class '<em>Rdb Path Component</em>'.
	 * @generated
	 */
	RdbPathComponent createSprocPathComponent(String dbName, String schemaName,
		String procedureName, String procedureSignature);
	
	/**
     * Returns a new object of class '<em>Delete Statement</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Delete Statement</em>'.
     * @generated
     */
    DeleteStatement createDeleteStatement();

    /**
     * Returns a new object of class '<em>Insert Statement</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Insert Statement</em>'.
     * @generated
     */
    InsertStatement createInsertStatement();

    /**
     * Returns a new object of class '<em>Column Statement</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Column Statement</em>'.
     * @generated
     */
    ColumnStatement createColumnStatement();

    /**
     * Returns a new object of class '<em>Call Operation Statement</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Call Operation Statement</em>'.
     * @generated
     */
    CallOperationStatement createCallOperationStatement();

    /**
     * Returns a new object of class '<em>Stored Procedure Statement</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Stored Procedure Statement</em>'.
     * @generated
     */
    StoredProcedureStatement createStoredProcedureStatement();

    /**
     * Returns a new object of class '<em>Parameter Statement</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Parameter Statement</em>'.
     * @generated
     */
    ParameterStatement createParameterStatement();

    /**
     * Returns the package supported by this factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the package supported by this factory.
     * @generated
     */
    RdbPackage getRdbPackage();

}
