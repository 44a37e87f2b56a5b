package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.ParameterStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class RdbFactoryImpl extends EFactoryImpl implements RdbFactory
{
	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RdbFactoryImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
			case 0:
				return createUpdateStatement();
			case 1:
				return createRdbPathComponent();
			case 6:
				return createDeleteStatement();
			case 8:
				return createInsertStatement();
			case 9:
				return createColumnStatement();
			case 10:
				return createCallOperationStatement();
			case 11:
				return createStoredProcedureStatement();
			case 12:
				return createParameterStatement();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public UpdateStatement createUpdateStatement()
	{
		UpdateStatementImpl updateStatement = new UpdateStatementImpl();
		return updateStatement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RdbPathComponent createRdbPathComponent()
	{
		RdbPathComponentImpl rdbPathComponent = new RdbPathComponentImpl();
		return rdbPathComponent;
	}

	public RdbPathComponent createRdbPathComponent(EObject mappable)
	{
		return new RdbPathComponentImpl(mappable);
	}

	public RdbPathComponent createRdbPathComponent(String dsnElementName, String schemaElementName, String tableElementName, String columnElementName)
	{
		return new RdbPathComponentImpl(dsnElementName, schemaElementName, tableElementName, columnElementName);
	}

	public RdbPathComponent createSprocPathComponent(String dsnElementName, String schemaElementName, String tableElementName, String columnElementName)
	{
		return new RdbPathComponentImpl(dsnElementName, schemaElementName, tableElementName, columnElementName, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DeleteStatement createDeleteStatement()
	{
		DeleteStatementImpl deleteStatement = new DeleteStatementImpl();
		return deleteStatement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public InsertStatement createInsertStatement()
	{
		InsertStatementImpl insertStatement = new InsertStatementImpl();
		return insertStatement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ColumnStatement createColumnStatement()
	{
		ColumnStatementImpl columnStatement = new ColumnStatementImpl();
		return columnStatement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CallOperationStatement createCallOperationStatement()
	{
		CallOperationStatementImpl callOperationStatement = new CallOperationStatementImpl();
		return callOperationStatement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StoredProcedureStatement createStoredProcedureStatement()
	{
		StoredProcedureStatementImpl storedProcedureStatement = new StoredProcedureStatementImpl();
		return storedProcedureStatement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ParameterStatement createParameterStatement()
	{
		ParameterStatementImpl parameterStatement = new ParameterStatementImpl();
		return parameterStatement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RdbPackage getRdbPackage()
	{
		return (RdbPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static RdbPackage getPackage()
	{
		return RdbPackage.eINSTANCE;
	}

} //RdbFactoryImpl
