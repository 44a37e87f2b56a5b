/*
 * Declares the Ecore metadata for the relational-database statements of the mapping language: a
 * shared package instance, integer classifier IDs, feature IDs for each class, and accessors that
 * return the EClass, EReference and EAttribute meta objects. The update, delete and insert
 * statements define their feature IDs as aliases of the abstract target statement's IDs, and
 * number each added feature from that base's feature count, so inserting a feature into the base
 * shifts all of them. The nested Literals interface holds the same meta objects by calling the
 * accessors on eINSTANCE, which is built when RdbPackage is first initialised.
 */
package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.rdb.impl.RdbPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The Ecore package for the Rdb extensions to the Map Language
 */
public interface RdbPackage extends EPackage {
	/**
	 * Short package name; it has the same value as eNS_PREFIX below.
	 */
	String eNAME = "rdb";

	/**
	 * Namespace URI by which serialised models refer to this package, so changing it stops models
	 * saved with the old value from resolving to this package.
	 */
	String eNS_URI = "http://www.ibm.com/wbi/2005/rdb";

	String eNS_PREFIX = "rdb";

	/**
	 * Single shared package instance, created by RdbPackageImpl.init() when this interface is
	 * first initialised; every Literals field is read through it.
	 */
	RdbPackage eINSTANCE = RdbPackageImpl.init();

	/**
	 * Classifier ID of the abstract base class; the update, delete and insert statements reuse its
	 * feature IDs 0 to 7 below.
	 */
	int ABSTRACT_RDB_TARGET_STATEMENT = 7;

	int ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN = 0;

	int ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS = 1;

	int ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	int ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE = 3;

	int ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME = 4;

	/**
	 * dsnName, schemaName and tableName take IDs 5 to 7, after IDs 0 to 4, which the column and
	 * call-operation statements number the same way.
	 */
	int ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME = 5;

	int ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME = 6;

	int ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME = 7;

	/**
	 * Base count of 8, from which the subclasses number their own added features.
	 */
	int ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT = 8;

	int UPDATE_STATEMENT = 0;

	int UPDATE_STATEMENT__BLOCK_OPEN = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN;

	int UPDATE_STATEMENT__BLOCK_CONTENTS = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS;

	int UPDATE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

	int UPDATE_STATEMENT__MAPPABLE = ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE;

	int UPDATE_STATEMENT__TARGET_MAP_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME;

	int UPDATE_STATEMENT__DSN_NAME = ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME;

	int UPDATE_STATEMENT__SCHEMA_NAME = ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME;

	int UPDATE_STATEMENT__TABLE_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME;

	/**
	 * The where clause is the first added feature, so its ID is 8 + 0 = 8 and the update
	 * statement's count below is 8 + 1 = 9.
	 */
	int UPDATE_STATEMENT__WHERE_CLAUSE = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 0;

	int UPDATE_STATEMENT_FEATURE_COUNT = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 1;

	int RDB_PATH_COMPONENT = 1;

	/**
	 * The path component does not extend the target statement, so its three features are numbered
	 * from 0 and its count is 3.
	 */
	int RDB_PATH_COMPONENT__NEXT_SEGMENT = 0;

	int RDB_PATH_COMPONENT__PREVIOUS_SEGMENT = 1;

	int RDB_PATH_COMPONENT__RDB_MAPPABLE = 2;

	int RDB_PATH_COMPONENT_FEATURE_COUNT = 3;

	int IRDB_STATEMENT = 2;

	/**
	 * A feature count of zero means these IRdb classifiers declare no attributes or references.
	 */
	int IRDB_STATEMENT_FEATURE_COUNT = 0;

	int IRDB_MAP_STATEMENT_VISITOR = 3;

	int IRDB_MAP_STATEMENT_VISITOR_FEATURE_COUNT = 0;

	int IRDB_MAP_ROOT_VISITOR = 4;

	int IRDB_MAP_ROOT_VISITOR_FEATURE_COUNT = 0;

	int IRDB_MAP_ROOT = 5;

	int IRDB_MAP_ROOT_FEATURE_COUNT = 0;

	int DELETE_STATEMENT = 6;

	int DELETE_STATEMENT__BLOCK_OPEN = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN;

	int DELETE_STATEMENT__BLOCK_CONTENTS = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS;

	int DELETE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

	int DELETE_STATEMENT__MAPPABLE = ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE;

	int DELETE_STATEMENT__TARGET_MAP_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME;

	int DELETE_STATEMENT__DSN_NAME = ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME;

	int DELETE_STATEMENT__SCHEMA_NAME = ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME;

	int DELETE_STATEMENT__TABLE_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME;

	/**
	 * Derived the same way as the update where clause, so both use ID 8 and a count of 9.
	 */
	int DELETE_STATEMENT__WHERE_CLAUSE = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 0;

	int DELETE_STATEMENT_FEATURE_COUNT = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 1;

	int INSERT_STATEMENT = 8;

	int INSERT_STATEMENT__BLOCK_OPEN = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN;

	int INSERT_STATEMENT__BLOCK_CONTENTS = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS;

	int INSERT_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

	int INSERT_STATEMENT__MAPPABLE = ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE;

	int INSERT_STATEMENT__TARGET_MAP_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME;

	int INSERT_STATEMENT__DSN_NAME = ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME;

	int INSERT_STATEMENT__SCHEMA_NAME = ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME;

	int INSERT_STATEMENT__TABLE_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME;

	/**
	 * The insert statement adds no feature of its own, so its count equals the base count of 8.
	 */
	int INSERT_STATEMENT_FEATURE_COUNT = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 0;

	int COLUMN_STATEMENT = 9;

	/**
	 * The column statement numbers its features from 0 instead of aliasing the base; mappableName
	 * takes ID 4, where the base has targetMapName.
	 */
	int COLUMN_STATEMENT__BLOCK_OPEN = 0;

	int COLUMN_STATEMENT__BLOCK_CONTENTS = 1;

	int COLUMN_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	int COLUMN_STATEMENT__MAPPABLE = 3;

	int COLUMN_STATEMENT__MAPPABLE_NAME = 4;

	int COLUMN_STATEMENT_FEATURE_COUNT = 5;

	int CALL_OPERATION_STATEMENT = 10;

	/**
	 * Call-operation feature IDs are literal numbers, not aliases of the base.
	 */
	int CALL_OPERATION_STATEMENT__BLOCK_OPEN = 0;

	int CALL_OPERATION_STATEMENT__BLOCK_CONTENTS = 1;

	int CALL_OPERATION_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	int CALL_OPERATION_STATEMENT__MAPPABLE = 3;

	int CALL_OPERATION_STATEMENT__TARGET_MAP_NAME = 4;

	/**
	 * expression takes ID 5 and dsnName takes 6, so CALL_OPERATION_STATEMENT__DSN_NAME (6) differs
	 * from ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME (5); code that switches on feature IDs must use
	 * the constant that belongs to the class in hand.
	 */
	int CALL_OPERATION_STATEMENT__EXPRESSION = 5;

	int CALL_OPERATION_STATEMENT__DSN_NAME = 6;

	int CALL_OPERATION_STATEMENT_FEATURE_COUNT = 7;

	/**
	 * @return the meta object for UpdateStatement
	 */
	EClass getUpdateStatement();

	/**
	 * @return the meta object for update statement where clause reference
	 */
	EReference getUpdateStatement_WhereClause();

	/**
	 * @return the meta object for RdbPathComponent
	 */
	EClass getRdbPathComponent();

	/**
	 * @return the meta object for RdbPathComponent rdb mappable reference
	 */
	EReference getRdbPathComponent_RdbMappable();

	/**
	 * @return the meta object for IRdbStatement
	 */
	EClass getIRdbStatement();

	/**
	 * @return the meta object for IRdbMapStatementVisitor
	 */
	EClass getIRdbMapStatementVisitor();

	/**
	 * @return the meta object for IRdbMapRootVisitor
	 */
	EClass getIRdbMapRootVisitor();

	/**
	 * @return the meta object for IRdbMapRoot
	 */
	EClass getIRdbMapRoot();

	/**
	 * @return the meta object for DeleteStatement
	 */
	EClass getDeleteStatement();

	/**
	 * @return the meta object for DeleteStatement where clause
	 */
	EReference getDeleteStatement_WhereClause();

	/**
	 * @return the meta object for AbstractRdbTargetStatement
	 */
	EClass getAbstractRdbTargetStatement();

	/**
	 * @return the meta object for AbstractRdbTargetStatement dsnName attribute
	 */
	EAttribute getAbstractRdbTargetStatement_DsnName();

	/**
	 * @return the meta object for AbstractRdbTargetStatement schemaName attribute
	 */
	EAttribute getAbstractRdbTargetStatement_SchemaName();

	/**
	 * @return the meta object for AbstractRdbTargetStatement tableName attribute
	 */
	EAttribute getAbstractRdbTargetStatement_TableName();

	/**
	 * @return the meta object for InsertStatement
	 */
	EClass getInsertStatement();

	/**
	 * @return the meta object for ColumnStatement
	 */
	EClass getColumnStatement();

	/**
	 * @return the meta object for the class CallOperationStatement
	 */
	EClass getCallOperationStatement();

	/**
	 * @return the meta object for the class CallOperationStatement expression feature
	 */
	EReference getCallOperationStatement_Expression();

	/**
	 * @return the meta object for the class CallOperationStatement dsnName attribute
	 */
	EAttribute getCallOperationStatement_DsnName();

	/**
	 * @return the factory that instantiates the elements of the package
	 */
	RdbFactory getRdbFactory();

	/**
	 * Each field calls an accessor on eINSTANCE once, when Literals is first used, and later reads
	 * get the same stored meta object.
	 */
	interface Literals {
		EClass UPDATE_STATEMENT = RdbPackage.eINSTANCE.getUpdateStatement();

		EReference UPDATE_STATEMENT__WHERE_CLAUSE = RdbPackage.eINSTANCE.getUpdateStatement_WhereClause();

		EClass RDB_PATH_COMPONENT = RdbPackage.eINSTANCE.getRdbPathComponent();

		EReference RDB_PATH_COMPONENT__RDB_MAPPABLE = RdbPackage.eINSTANCE.getRdbPathComponent_RdbMappable();

		EClass IRDB_STATEMENT = RdbPackage.eINSTANCE.getIRdbStatement();

		EClass IRDB_MAP_STATEMENT_VISITOR = RdbPackage.eINSTANCE.getIRdbMapStatementVisitor();

		EClass IRDB_MAP_ROOT_VISITOR = RdbPackage.eINSTANCE.getIRdbMapRootVisitor();

		EClass IRDB_MAP_ROOT = RdbPackage.eINSTANCE.getIRdbMapRoot();

		EClass DELETE_STATEMENT = RdbPackage.eINSTANCE.getDeleteStatement();

		EReference DELETE_STATEMENT__WHERE_CLAUSE = RdbPackage.eINSTANCE.getDeleteStatement_WhereClause();

		EClass ABSTRACT_RDB_TARGET_STATEMENT = RdbPackage.eINSTANCE.getAbstractRdbTargetStatement();

		/**
		 * Literals has constants only for the features that have accessors above; the block,
		 * scope, mappable and target-map features, the path segments and column's mappableName
		 * have none, so those features are reached only through their integer IDs.
		 */
		EAttribute ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME = RdbPackage.eINSTANCE.getAbstractRdbTargetStatement_DsnName();

		EAttribute ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME = RdbPackage.eINSTANCE.getAbstractRdbTargetStatement_SchemaName();

		EAttribute ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME = RdbPackage.eINSTANCE.getAbstractRdbTargetStatement_TableName();

		EClass INSERT_STATEMENT = RdbPackage.eINSTANCE.getInsertStatement();

		EClass COLUMN_STATEMENT = RdbPackage.eINSTANCE.getColumnStatement();

		EClass CALL_OPERATION_STATEMENT = RdbPackage.eINSTANCE.getCallOperationStatement();

		EReference CALL_OPERATION_STATEMENT__EXPRESSION = RdbPackage.eINSTANCE.getCallOperationStatement_Expression();

		EAttribute CALL_OPERATION_STATEMENT__DSN_NAME = RdbPackage.eINSTANCE.getCallOperationStatement_DsnName();
	}

}
