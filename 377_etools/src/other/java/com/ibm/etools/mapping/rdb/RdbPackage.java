package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.rdb.impl.RdbPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.etools.mapping.rdb.RdbFactory
 * @model kind="package"
 * @generated
 */
public interface RdbPackage extends EPackage {
    /**
     * The package name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNAME = "rdb";

    /**
     * The package namespace URI.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_URI = "http://www.ibm.com/wbi/2005/rdb";

    /**
     * The package namespace name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_PREFIX = "rdb";

    /**
     * The singleton instance of the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    RdbPackage eINSTANCE = RdbPackageImpl.init();

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.AbstractRdbTargetStatementImpl <em>Abstract Rdb Target Statement</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.impl.AbstractRdbTargetStatementImpl
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getAbstractRdbTargetStatement()
     * @generated
     */
    int ABSTRACT_RDB_TARGET_STATEMENT = 7;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN = 0;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS = 1;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE = 3;

    /**
     * The feature id for the '<em><b>Target Map Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME = 4;

    /**
     * The feature id for the '<em><b>Dsn Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME = 5;

    /**
     * The feature id for the '<em><b>Schema Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME = 6;

    /**
     * The feature id for the '<em><b>Table Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME = 7;

    /**
     * The number of structural features of the '<em>Abstract Rdb Target Statement</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT = 8;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.UpdateStatementImpl <em>Update Statement</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.impl.UpdateStatementImpl
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getUpdateStatement()
     * @generated
     */
    int UPDATE_STATEMENT = 0;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int UPDATE_STATEMENT__BLOCK_OPEN = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int UPDATE_STATEMENT__BLOCK_CONTENTS = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int UPDATE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int UPDATE_STATEMENT__MAPPABLE = ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE;

    /**
     * The feature id for the '<em><b>Target Map Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int UPDATE_STATEMENT__TARGET_MAP_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME;

    /**
     * The feature id for the '<em><b>Dsn Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int UPDATE_STATEMENT__DSN_NAME = ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME;

    /**
     * The feature id for the '<em><b>Schema Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int UPDATE_STATEMENT__SCHEMA_NAME = ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME;

    /**
     * The feature id for the '<em><b>Table Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int UPDATE_STATEMENT__TABLE_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME;

    /**
     * The feature id for the '<em><b>Where Clause</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int UPDATE_STATEMENT__WHERE_CLAUSE = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 0;

    /**
     * The number of structural features of the '<em>Update Statement</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int UPDATE_STATEMENT_FEATURE_COUNT = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 1;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.RdbPathComponentImpl <em>Rdb Path Component</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.impl.RdbPathComponentImpl
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getRdbPathComponent()
     * @generated
     */
    int RDB_PATH_COMPONENT = 1;

    /**
     * The feature id for the '<em><b>Next Segment</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int RDB_PATH_COMPONENT__NEXT_SEGMENT = 0;

    /**
     * The feature id for the '<em><b>Previous Segment</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int RDB_PATH_COMPONENT__PREVIOUS_SEGMENT = 1;

    /**
     * The feature id for the '<em><b>Rdb Mappable</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int RDB_PATH_COMPONENT__RDB_MAPPABLE = 2;

    /**
     * The number of structural features of the '<em>Rdb Path Component</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int RDB_PATH_COMPONENT_FEATURE_COUNT = 3;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.IRdbStatement <em>IRdb Statement</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.IRdbStatement
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getIRdbStatement()
     * @generated
     */
    int IRDB_STATEMENT = 2;

    /**
     * The number of structural features of the '<em>IRdb Statement</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int IRDB_STATEMENT_FEATURE_COUNT = 0;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor <em>IRdb Map Statement Visitor</em>}' interface.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getIRdbMapStatementVisitor()
     * @generated
     */
    int IRDB_MAP_STATEMENT_VISITOR = 3;

    /**
     * The number of structural features of the '<em>IRdb Map Statement Visitor</em>' interface.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int IRDB_MAP_STATEMENT_VISITOR_FEATURE_COUNT = 0;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.IRdbMapRootVisitor <em>IRdb Map Root Visitor</em>}' interface.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.IRdbMapRootVisitor
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getIRdbMapRootVisitor()
     * @generated
     */
    int IRDB_MAP_ROOT_VISITOR = 4;

    /**
     * The number of structural features of the '<em>IRdb Map Root Visitor</em>' interface.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int IRDB_MAP_ROOT_VISITOR_FEATURE_COUNT = 0;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.IRdbMapRoot <em>IRdb Map Root</em>}' interface.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.IRdbMapRoot
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getIRdbMapRoot()
     * @generated
     */
    int IRDB_MAP_ROOT = 5;

    /**
     * The number of structural features of the '<em>IRdb Map Root</em>' interface.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int IRDB_MAP_ROOT_FEATURE_COUNT = 0;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.DeleteStatementImpl <em>Delete Statement</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.impl.DeleteStatementImpl
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getDeleteStatement()
     * @generated
     */
    int DELETE_STATEMENT = 6;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DELETE_STATEMENT__BLOCK_OPEN = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DELETE_STATEMENT__BLOCK_CONTENTS = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DELETE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DELETE_STATEMENT__MAPPABLE = ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE;

    /**
     * The feature id for the '<em><b>Target Map Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DELETE_STATEMENT__TARGET_MAP_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME;

    /**
     * The feature id for the '<em><b>Dsn Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DELETE_STATEMENT__DSN_NAME = ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME;

    /**
     * The feature id for the '<em><b>Schema Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DELETE_STATEMENT__SCHEMA_NAME = ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME;

    /**
     * The feature id for the '<em><b>Table Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DELETE_STATEMENT__TABLE_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME;

    /**
     * The feature id for the '<em><b>Where Clause</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DELETE_STATEMENT__WHERE_CLAUSE = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 0;

    /**
     * The number of structural features of the '<em>Delete Statement</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int DELETE_STATEMENT_FEATURE_COUNT = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 1;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.InsertStatementImpl <em>Insert Statement</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.impl.InsertStatementImpl
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getInsertStatement()
     * @generated
     */
    int INSERT_STATEMENT = 8;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int INSERT_STATEMENT__BLOCK_OPEN = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int INSERT_STATEMENT__BLOCK_CONTENTS = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int INSERT_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int INSERT_STATEMENT__MAPPABLE = ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE;

    /**
     * The feature id for the '<em><b>Target Map Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int INSERT_STATEMENT__TARGET_MAP_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME;

    /**
     * The feature id for the '<em><b>Dsn Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int INSERT_STATEMENT__DSN_NAME = ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME;

    /**
     * The feature id for the '<em><b>Schema Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int INSERT_STATEMENT__SCHEMA_NAME = ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME;

    /**
     * The feature id for the '<em><b>Table Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int INSERT_STATEMENT__TABLE_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME;

    /**
     * The number of structural features of the '<em>Insert Statement</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int INSERT_STATEMENT_FEATURE_COUNT = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 0;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.ColumnStatementImpl <em>Column Statement</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.impl.ColumnStatementImpl
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getColumnStatement()
     * @generated
     */
    int COLUMN_STATEMENT = 9;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN_STATEMENT__BLOCK_OPEN = 0;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN_STATEMENT__BLOCK_CONTENTS = 1;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN_STATEMENT__MAPPABLE = 3;

    /**
     * The feature id for the '<em><b>Mappable Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN_STATEMENT__MAPPABLE_NAME = 4;

    /**
     * The number of structural features of the '<em>Column Statement</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN_STATEMENT_FEATURE_COUNT = 5;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.CallOperationStatementImpl <em>Call Operation Statement</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.impl.CallOperationStatementImpl
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getCallOperationStatement()
     * @generated
     */
    int CALL_OPERATION_STATEMENT = 10;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CALL_OPERATION_STATEMENT__BLOCK_OPEN = 0;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CALL_OPERATION_STATEMENT__BLOCK_CONTENTS = 1;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CALL_OPERATION_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CALL_OPERATION_STATEMENT__MAPPABLE = 3;

    /**
     * The feature id for the '<em><b>Target Map Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CALL_OPERATION_STATEMENT__TARGET_MAP_NAME = 4;

    /**
     * The feature id for the '<em><b>Expression</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CALL_OPERATION_STATEMENT__EXPRESSION = 5;

    /**
     * The number of structural features of the '<em>Call Operation Statement</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int CALL_OPERATION_STATEMENT_FEATURE_COUNT = 6;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.StoredProcedureStatementImpl <em>Stored Procedure Statement</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.impl.StoredProcedureStatementImpl
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getStoredProcedureStatement()
     * @generated
     */
    int STORED_PROCEDURE_STATEMENT = 11;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int STORED_PROCEDURE_STATEMENT__BLOCK_OPEN = 0;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int STORED_PROCEDURE_STATEMENT__BLOCK_CONTENTS = 1;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int STORED_PROCEDURE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int STORED_PROCEDURE_STATEMENT__MAPPABLE = 3;

    /**
     * The feature id for the '<em><b>Target Map Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int STORED_PROCEDURE_STATEMENT__TARGET_MAP_NAME = 4;

    /**
     * The feature id for the '<em><b>Dsn Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int STORED_PROCEDURE_STATEMENT__DSN_NAME = 5;

    /**
     * The feature id for the '<em><b>Schema Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int STORED_PROCEDURE_STATEMENT__SCHEMA_NAME = 6;

    /**
     * The feature id for the '<em><b>Table Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int STORED_PROCEDURE_STATEMENT__TABLE_NAME = 7;

    /**
     * The feature id for the '<em><b>Procedure Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int STORED_PROCEDURE_STATEMENT__PROCEDURE_NAME = 8;

    /**
     * The number of structural features of the '<em>Stored Procedure Statement</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int STORED_PROCEDURE_STATEMENT_FEATURE_COUNT = 9;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.ParameterStatementImpl <em>Parameter Statement</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.ibm.etools.mapping.rdb.impl.ParameterStatementImpl
     * @see com.ibm.etools.mapping.rdb.impl.RdbPackageImpl#getParameterStatement()
     * @generated
     */
    int PARAMETER_STATEMENT = 12;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PARAMETER_STATEMENT__BLOCK_OPEN = 0;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PARAMETER_STATEMENT__BLOCK_CONTENTS = 1;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PARAMETER_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PARAMETER_STATEMENT__MAPPABLE = 3;

    /**
     * The feature id for the '<em><b>Mappable Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PARAMETER_STATEMENT__MAPPABLE_NAME = 4;

    /**
     * The number of structural features of the '<em>Parameter Statement</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int PARAMETER_STATEMENT_FEATURE_COUNT = 5;


    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.UpdateStatement <em>Update Statement</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Update Statement</em>'.
     * @see com.ibm.etools.mapping.rdb.UpdateStatement
     * @generated
     */
    EClass getUpdateStatement();

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.mapping.rdb.UpdateStatement#getWhereClause <em>Where Clause</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Where Clause</em>'.
     * @see com.ibm.etools.mapping.rdb.UpdateStatement#getWhereClause()
     * @see #getUpdateStatement()
     * @generated
     */
    EReference getUpdateStatement_WhereClause();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.RdbPathComponent <em>Rdb Path Component</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Rdb Path Component</em>'.
     * @see com.ibm.etools.mapping.rdb.RdbPathComponent
     * @generated
     */
    EClass getRdbPathComponent();

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.mapping.rdb.RdbPathComponent#getRdbMappable <em>Rdb Mappable</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Rdb Mappable</em>'.
     * @see com.ibm.etools.mapping.rdb.RdbPathComponent#getRdbMappable()
     * @see #getRdbPathComponent()
     * @generated
     */
    EReference getRdbPathComponent_RdbMappable();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.IRdbStatement <em>IRdb Statement</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>IRdb Statement</em>'.
     * @see com.ibm.etools.mapping.rdb.IRdbStatement
     * @generated
     */
    EClass getIRdbStatement();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor <em>IRdb Map Statement Visitor</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>IRdb Map Statement Visitor</em>'.
     * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor
     * @generated
     */
    EClass getIRdbMapStatementVisitor();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.IRdbMapRootVisitor <em>IRdb Map Root Visitor</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>IRdb Map Root Visitor</em>'.
     * @see com.ibm.etools.mapping.rdb.IRdbMapRootVisitor
     * @generated
     */
    EClass getIRdbMapRootVisitor();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.IRdbMapRoot <em>IRdb Map Root</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>IRdb Map Root</em>'.
     * @see com.ibm.etools.mapping.rdb.IRdbMapRoot
     * @generated
     */
    EClass getIRdbMapRoot();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.DeleteStatement <em>Delete Statement</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Delete Statement</em>'.
     * @see com.ibm.etools.mapping.rdb.DeleteStatement
     * @generated
     */
    EClass getDeleteStatement();

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.mapping.rdb.DeleteStatement#getWhereClause <em>Where Clause</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference '<em>Where Clause</em>'.
     * @see com.ibm.etools.mapping.rdb.DeleteStatement#getWhereClause()
     * @see #getDeleteStatement()
     * @generated
     */
    EReference getDeleteStatement_WhereClause();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement <em>Abstract Rdb Target Statement</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Abstract Rdb Target Statement</em>'.
     * @see com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement
     * @generated
     */
    EClass getAbstractRdbTargetStatement();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement#getDsnName <em>Dsn Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Dsn Name</em>'.
     * @see com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement#getDsnName()
     * @see #getAbstractRdbTargetStatement()
     * @generated
     */
    EAttribute getAbstractRdbTargetStatement_DsnName();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement#getSchemaName <em>Schema Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Schema Name</em>'.
     * @see com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement#getSchemaName()
     * @see #getAbstractRdbTargetStatement()
     * @generated
     */
    EAttribute getAbstractRdbTargetStatement_SchemaName();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement#getTableName <em>Table Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Table Name</em>'.
     * @see com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement#getTableName()
     * @see #getAbstractRdbTargetStatement()
     * @generated
     */
    EAttribute getAbstractRdbTargetStatement_TableName();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.InsertStatement <em>Insert Statement</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Insert Statement</em>'.
     * @see com.ibm.etools.mapping.rdb.InsertStatement
     * @generated
     */
    EClass getInsertStatement();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.ColumnStatement <em>Column Statement</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Column Statement</em>'.
     * @see com.ibm.etools.mapping.rdb.ColumnStatement
     * @generated
     */
    EClass getColumnStatement();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.CallOperationStatement <em>Call Operation Statement</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Call Operation Statement</em>'.
     * @see com.ibm.etools.mapping.rdb.CallOperationStatement
     * @generated
     */
    EClass getCallOperationStatement();

    /**
     * Returns the meta object for the reference '{@link com.ibm.etools.mapping.rdb.CallOperationStatement#getExpression <em>Expression</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Expression</em>'.
     * @see com.ibm.etools.mapping.rdb.CallOperationStatement#getExpression()
     * @see #getCallOperationStatement()
     * @generated
     */
    EReference getCallOperationStatement_Expression();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.StoredProcedureStatement <em>Stored Procedure Statement</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Stored Procedure Statement</em>'.
     * @see com.ibm.etools.mapping.rdb.StoredProcedureStatement
     * @generated
     */
    EClass getStoredProcedureStatement();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.rdb.StoredProcedureStatement#getProcedureName <em>Procedure Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Procedure Name</em>'.
     * @see com.ibm.etools.mapping.rdb.StoredProcedureStatement#getProcedureName()
     * @see #getStoredProcedureStatement()
     * @generated
     */
    EAttribute getStoredProcedureStatement_ProcedureName();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.ParameterStatement <em>Parameter Statement</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Parameter Statement</em>'.
     * @see com.ibm.etools.mapping.rdb.ParameterStatement
     * @generated
     */
    EClass getParameterStatement();

    /**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
    RdbFactory getRdbFactory();

}
