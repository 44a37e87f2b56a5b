package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.rdb.impl.RdbFactoryImpl;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;

/**
 * Factory for creating the Rdb extensions to the Map Language
 */
public interface RdbFactory extends EFactory {

	/**
	 * The single instance of the factory implementation
	 */
	RdbFactory eINSTANCE = RdbFactoryImpl.init();

	/**
	 * @return a new instance of UpdateStatement
	 */
	UpdateStatement createUpdateStatement();

	/**
	 * @return a new instance of RdbPathComponent
	 */
	RdbPathComponent createRdbPathComponent();

	/**
	 * @param rdbMappable RDBMappable thing
	 * @return a new instance of RdbPathComponent initialized with the fully qualified path component
	 */
	RdbPathComponent createRdbPathComponent(EObject rdbMappable);

	/**
	 * @param dsnName DSN name
	 * @param schemaName schema name
	 * @param tableName table name
	 * @param columName column name
	 * @return a new instance of RdbPathComponent with the specified order
	 */
	RdbPathComponent createRdbPathComponent(String dsnName, String schemaName, String tableName, String columName);

	/**
	 * @param dsnName DSN name
	 * @param schemaName schema name
	 * @return a new instance of RdbPathComponent with the specified order
	 */
	RdbPathComponent createRdbPathComponent(String dsnName, String schemaName);

	/**
	 * @return a new instance of DeleteStatement
	 */
	DeleteStatement createDeleteStatement();

	/**
	 * @return a new instance of InsertStatement
	 */
	InsertStatement createInsertStatement();

	/**
	 * @return a column statement 
	 */
	ColumnStatement createColumnStatement();

	/**
	 * @return a call operation statement
	 */
	CallOperationStatement createCallOperationStatement();

	/**
	 * @return the RdbPackage supported by this factory
	 */
	RdbPackage getRdbPackage();

}
