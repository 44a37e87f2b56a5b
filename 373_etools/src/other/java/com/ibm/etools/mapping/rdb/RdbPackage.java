package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.rdb.impl.RdbPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 *
 */
public interface RdbPackage extends EPackage {
    /**
     * The package name.
     *
     */
    String eNAME = "rdb";

    /**
     * The package namespace URI.
     *
     */
    String eNS_URI = "http://www.ibm.com/wbi/2005/rdb";

    /**
     * The package namespace name.
     *
     */
    String eNS_PREFIX = "rdb";

    /**
     * The singleton instance of the package.
     *
     */
    RdbPackage eINSTANCE = RdbPackageImpl.init();

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.AbstractRdbTargetStatementImpl <em>Abstract Rdb Target Statement</em>}' class.
     *
     */
    int ABSTRACT_RDB_TARGET_STATEMENT = 7;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' container reference.
     * <!-- begin-model-doc -->
     * Reference to block open.
     * <!-- end-model-doc -->
     *
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN = 0;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' containment reference list.
     * <!-- begin-model-doc -->
     * List of statements within the block.
     * <!-- end-model-doc -->
     *
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS = 1;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-model-doc -->
     * References to DesignFunctions within this scope.
     * <!-- end-model-doc -->
     *
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-model-doc -->
     * Provides access to an EMF model element.
     * <!-- end-model-doc -->
     *
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE = 3;

    /**
     * The feature id for the '<em><b>Target Map Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * Holds the name of the Target route step.
     * <!-- end-model-doc -->
     *
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME = 4;

    /**
     * The feature id for the '<em><b>Dsn Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The data source name
     * <!-- end-model-doc -->
     *
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME = 5;

    /**
     * The feature id for the '<em><b>Schema Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The schema name
     * <!-- end-model-doc -->
     *
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME = 6;

    /**
     * The feature id for the '<em><b>Table Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The table name
     * <!-- end-model-doc -->
     *
     */
    int ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME = 7;

    /**
     * The number of structural features of the '<em>Abstract Rdb Target Statement</em>' class.
     * <!-- begin-model-doc -->
     * Base type for a rdb target.
     * <!-- end-model-doc -->
     *
     */
    int ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT = 8;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.UpdateStatementImpl <em>Update Statement</em>}' class.
     *
     */
    int UPDATE_STATEMENT = 0;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' container reference.
     * <!-- begin-model-doc -->
     * Reference to block open.
     * <!-- end-model-doc -->
     *
     */
    int UPDATE_STATEMENT__BLOCK_OPEN = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' containment reference list.
     * <!-- begin-model-doc -->
     * List of statements within the block.
     * <!-- end-model-doc -->
     *
     */
    int UPDATE_STATEMENT__BLOCK_CONTENTS = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-model-doc -->
     * References to DesignFunctions within this scope.
     * <!-- end-model-doc -->
     *
     */
    int UPDATE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-model-doc -->
     * Provides access to an EMF model element.
     * <!-- end-model-doc -->
     *
     */
    int UPDATE_STATEMENT__MAPPABLE = ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE;

    /**
     * The feature id for the '<em><b>Target Map Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * Holds the name of the Target route step.
     * <!-- end-model-doc -->
     *
     */
    int UPDATE_STATEMENT__TARGET_MAP_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME;

    /**
     * The feature id for the '<em><b>Dsn Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The data source name
     * <!-- end-model-doc -->
     *
     */
    int UPDATE_STATEMENT__DSN_NAME = ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME;

    /**
     * The feature id for the '<em><b>Schema Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The schema name
     * <!-- end-model-doc -->
     *
     */
    int UPDATE_STATEMENT__SCHEMA_NAME = ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME;

    /**
     * The feature id for the '<em><b>Table Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The table name
     * <!-- end-model-doc -->
     *
     */
    int UPDATE_STATEMENT__TABLE_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME;

    /**
     * The feature id for the '<em><b>Where Clause</b></em>' containment reference.
     * <!-- begin-model-doc -->
     * The where clause
     * <!-- end-model-doc -->
     *
     */
    int UPDATE_STATEMENT__WHERE_CLAUSE = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 0;

    /**
     * The number of structural features of the '<em>Update Statement</em>' class.
     * <!-- begin-model-doc -->
     * Used to update a target table
     * <!-- end-model-doc -->
     *
     */
    int UPDATE_STATEMENT_FEATURE_COUNT = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 1;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.RdbPathComponentImpl <em>Rdb Path Component</em>}' class.
     *
     */
    int RDB_PATH_COMPONENT = 1;

    /**
     * The feature id for the '<em><b>Next Segment</b></em>' containment reference.
     * <!-- begin-model-doc -->
     *  Container reference pointing to the last pathcomponent of a column. 
     * <!-- end-model-doc -->
     *
     */
    int RDB_PATH_COMPONENT__NEXT_SEGMENT = 0;

    /**
     * The feature id for the '<em><b>Previous Segment</b></em>' containment reference.
     * <!-- begin-model-doc -->
     * Container reference. All path segments except the last one, which is a ModelReference are PathComponents.
     * <!-- end-model-doc -->
     * 
     * 
     */
    int RDB_PATH_COMPONENT__PREVIOUS_SEGMENT = 1;

    /**
     * The feature id for the '<em><b>Rdb Mappable</b></em>' containment reference.
     * <!-- begin-model-doc -->
     * The Reference to the Database or table name.
     * <!-- end-model-doc -->
     *
     */
    int RDB_PATH_COMPONENT__RDB_MAPPABLE = 2;

    /**
     * The number of structural features of the '<em>Rdb Path Component</em>' class.
     * <!-- begin-model-doc -->
     * The PathComponent for the Rdb Model.  Because this section of the object tree is shared between the source-to-target mapping and the drag-and drop mapping
     * there is a substantial amount of housekeeping to do when the path is moved or renamed or the child is moved. 
     * Within the source-to-target model, the path is contained in fromSourcePath (or its travellers)
     * toTargePath (or its travellers). All code responsible for CRUD operations must bear both of these cases in mind and for some 
     * operations there will be plenty of cut and paste between the models.
     * <!-- end-model-doc -->
     *
     */
    int RDB_PATH_COMPONENT_FEATURE_COUNT = 3;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.IRdbStatement <em>IRdb Statement</em>}' class.
     *
     */
    int IRDB_STATEMENT = 2;

    /**
     * The number of structural features of the '<em>IRdb Statement</em>' class.
     * <!-- begin-model-doc -->
     * Base type for Rdb specific statements. Allows for the separation of shared and rdb specific logic in the Visitor.
     * <!-- end-model-doc -->
     *
     */
    int IRDB_STATEMENT_FEATURE_COUNT = 0;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor <em>IRdb Map Statement Visitor</em>}' class.
     *
     */
    int IRDB_MAP_STATEMENT_VISITOR = 3;

    /**
     * The number of structural features of the '<em>IRdb Map Statement Visitor</em>' class.
     * <!-- begin-model-doc -->
     * Visitor interface for the source-to-target mapping statements. Allows execution of common logic for the source-to-target and drag and drop mappings
     * and separates out Rdb-specific logic
     * <!-- end-model-doc -->
     *
     */
    int IRDB_MAP_STATEMENT_VISITOR_FEATURE_COUNT = 0;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.IRdbMapRootVisitor <em>IRdb Map Root Visitor</em>}' class.
     *
     */
    int IRDB_MAP_ROOT_VISITOR = 4;

    /**
     * The number of structural features of the '<em>IRdb Map Root Visitor</em>' class.
     * <!-- begin-model-doc -->
     *   Marker interface for freezing of mappings between rdb fields when these are the targets of a map or a routing route. There are two cases
     * where this occurs: 
     * - if the template model is a rdb table, then the the statements within the rdb<table>Statement will be frozen. 
     * - or if within an update/insert statement in a source to target map an update/insert statement section is present
     * - freezing will occur between the update section and its parent contents.
     * <!-- end-model-doc -->
     *
     */
    int IRDB_MAP_ROOT_VISITOR_FEATURE_COUNT = 0;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.IRdbMapRoot <em>IRdb Map Root</em>}' class.
     *
     */
    int IRDB_MAP_ROOT = 5;

    /**
     * The number of structural features of the '<em>IRdb Map Root</em>' class.
     * <!-- begin-model-doc -->
     * The marker interface implemented by a Rdb-specific MapRoot.
     * <!-- end-model-doc -->
     *
     */
    int IRDB_MAP_ROOT_FEATURE_COUNT = 0;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.DeleteStatementImpl <em>Delete Statement</em>}' class.
     *
     */
    int DELETE_STATEMENT = 6;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' container reference.
     * <!-- begin-model-doc -->
     * Reference to block open.
     * <!-- end-model-doc -->
     *
     */
    int DELETE_STATEMENT__BLOCK_OPEN = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' containment reference list.
     * <!-- begin-model-doc -->
     * List of statements within the block.
     * <!-- end-model-doc -->
     *
     */
    int DELETE_STATEMENT__BLOCK_CONTENTS = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-model-doc -->
     * References to DesignFunctions within this scope.
     * <!-- end-model-doc -->
     *
     */
    int DELETE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-model-doc -->
     * Provides access to an EMF model element.
     * <!-- end-model-doc -->
     *
     */
    int DELETE_STATEMENT__MAPPABLE = ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE;

    /**
     * The feature id for the '<em><b>Target Map Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * Holds the name of the Target route step.
     * <!-- end-model-doc -->
     *
     */
    int DELETE_STATEMENT__TARGET_MAP_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME;

    /**
     * The feature id for the '<em><b>Dsn Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The data source name
     * <!-- end-model-doc -->
     *
     */
    int DELETE_STATEMENT__DSN_NAME = ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME;

    /**
     * The feature id for the '<em><b>Schema Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The schema name
     * <!-- end-model-doc -->
     *
     */
    int DELETE_STATEMENT__SCHEMA_NAME = ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME;

    /**
     * The feature id for the '<em><b>Table Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The table name
     * <!-- end-model-doc -->
     *
     */
    int DELETE_STATEMENT__TABLE_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME;

    /**
     * The feature id for the '<em><b>Where Clause</b></em>' containment reference.
     * <!-- begin-model-doc -->
     * The where clause
     * <!-- end-model-doc -->
     *
     */
    int DELETE_STATEMENT__WHERE_CLAUSE = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 0;

    /**
     * The number of structural features of the '<em>Delete Statement</em>' class.
     * <!-- begin-model-doc -->
     * Deletes a row from a table
     * <!-- end-model-doc -->
     *
     */
    int DELETE_STATEMENT_FEATURE_COUNT = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 1;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.InsertStatementImpl <em>Insert Statement</em>}' class.
     *
     */
    int INSERT_STATEMENT = 8;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' container reference.
     * <!-- begin-model-doc -->
     * Reference to block open.
     * <!-- end-model-doc -->
     *
     */
    int INSERT_STATEMENT__BLOCK_OPEN = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' containment reference list.
     * <!-- begin-model-doc -->
     * List of statements within the block.
     * <!-- end-model-doc -->
     *
     */
    int INSERT_STATEMENT__BLOCK_CONTENTS = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-model-doc -->
     * References to DesignFunctions within this scope.
     * <!-- end-model-doc -->
     *
     */
    int INSERT_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-model-doc -->
     * Provides access to an EMF model element.
     * <!-- end-model-doc -->
     *
     */
    int INSERT_STATEMENT__MAPPABLE = ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE;

    /**
     * The feature id for the '<em><b>Target Map Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * Holds the name of the Target route step.
     * <!-- end-model-doc -->
     *
     */
    int INSERT_STATEMENT__TARGET_MAP_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME;

    /**
     * The feature id for the '<em><b>Dsn Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The data source name
     * <!-- end-model-doc -->
     *
     */
    int INSERT_STATEMENT__DSN_NAME = ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME;

    /**
     * The feature id for the '<em><b>Schema Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The schema name
     * <!-- end-model-doc -->
     *
     */
    int INSERT_STATEMENT__SCHEMA_NAME = ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME;

    /**
     * The feature id for the '<em><b>Table Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The table name
     * <!-- end-model-doc -->
     *
     */
    int INSERT_STATEMENT__TABLE_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME;

    /**
     * The number of structural features of the '<em>Insert Statement</em>' class.
     * <!-- begin-model-doc -->
     * Used to insert a new row into the subject table.
     * <!-- end-model-doc -->
     *
     */
    int INSERT_STATEMENT_FEATURE_COUNT = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 0;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.ColumnStatementImpl <em>Column Statement</em>}' class.
     *
     */
    int COLUMN_STATEMENT = 9;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' container reference.
     * <!-- begin-model-doc -->
     * Reference to block open.
     * <!-- end-model-doc -->
     *
     */
    int COLUMN_STATEMENT__BLOCK_OPEN = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' containment reference list.
     * <!-- begin-model-doc -->
     * List of statements within the block.
     * <!-- end-model-doc -->
     *
     */
    int COLUMN_STATEMENT__BLOCK_CONTENTS = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-model-doc -->
     * References to DesignFunctions within this scope.
     * <!-- end-model-doc -->
     *
     */
    int COLUMN_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-model-doc -->
     * Maps to the Mappable in the Rdb Map.
     * <!-- end-model-doc -->
     *
     */
    int COLUMN_STATEMENT__MAPPABLE = ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE;

    /**
     * The feature id for the '<em><b>Mappable Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * Contains the name of the Rdb Mappable in the Rdb Map.
     * <!-- end-model-doc -->
     *
     */
    int COLUMN_STATEMENT__MAPPABLE_NAME = 4;

    /**
     * The number of structural features of the '<em>Column Statement</em>' class.
     * <!-- begin-model-doc -->
     * A column is an entry point into the Rdb side of a map. It is always used within a RDB statement and represents both source and target columns.
     * <!-- end-model-doc -->
     *
     */
    int COLUMN_STATEMENT_FEATURE_COUNT = 5;

    /**
     * The meta object id for the '{@link com.ibm.etools.mapping.rdb.impl.CallOperationStatementImpl <em>Call Operation Statement</em>}' class.
     *
     */
    int CALL_OPERATION_STATEMENT = 10;

    /**
     * The feature id for the '<em><b>Block Open</b></em>' container reference.
     * <!-- begin-model-doc -->
     * Reference to block open.
     * <!-- end-model-doc -->
     *
     */
    int CALL_OPERATION_STATEMENT__BLOCK_OPEN = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_OPEN;

    /**
     * The feature id for the '<em><b>Block Contents</b></em>' containment reference list.
     * <!-- begin-model-doc -->
     * List of statements within the block.
     * <!-- end-model-doc -->
     *
     */
    int CALL_OPERATION_STATEMENT__BLOCK_CONTENTS = ABSTRACT_RDB_TARGET_STATEMENT__BLOCK_CONTENTS;

    /**
     * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
     * <!-- begin-model-doc -->
     * References to DesignFunctions within this scope.
     * <!-- end-model-doc -->
     *
     */
    int CALL_OPERATION_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = ABSTRACT_RDB_TARGET_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;

    /**
     * The feature id for the '<em><b>Mappable</b></em>' reference.
     * <!-- begin-model-doc -->
     * Provides access to an EMF model element.
     * <!-- end-model-doc -->
     *
     */
    int CALL_OPERATION_STATEMENT__MAPPABLE = ABSTRACT_RDB_TARGET_STATEMENT__MAPPABLE;

    /**
     * The feature id for the '<em><b>Target Map Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * Holds the name of the Target route step.
     * <!-- end-model-doc -->
     *
     */
    int CALL_OPERATION_STATEMENT__TARGET_MAP_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TARGET_MAP_NAME;

    /**
     * The feature id for the '<em><b>Dsn Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The data source name
     * <!-- end-model-doc -->
     *
     */
    int CALL_OPERATION_STATEMENT__DSN_NAME = ABSTRACT_RDB_TARGET_STATEMENT__DSN_NAME;

    /**
     * The feature id for the '<em><b>Schema Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The schema name
     * <!-- end-model-doc -->
     *
     */
    int CALL_OPERATION_STATEMENT__SCHEMA_NAME = ABSTRACT_RDB_TARGET_STATEMENT__SCHEMA_NAME;

    /**
     * The feature id for the '<em><b>Table Name</b></em>' attribute.
     * <!-- begin-model-doc -->
     * The table name
     * <!-- end-model-doc -->
     *
     */
    int CALL_OPERATION_STATEMENT__TABLE_NAME = ABSTRACT_RDB_TARGET_STATEMENT__TABLE_NAME;

    /**
     * The feature id for the '<em><b>Expression</b></em>' containment reference.
     * <!-- begin-model-doc -->
     * The call statement for the stored procedure
     * <!-- end-model-doc -->
     *
     */
    int CALL_OPERATION_STATEMENT__EXPRESSION = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 0;

    /**
     * The number of structural features of the '<em>Call Operation Statement</em>' class.
     * <!-- begin-model-doc -->
     * The CALL_OPERATION_STATEMENT calls a stored procedure.  This is the top level of a statement to be executed within an invoke subflow
     * <!-- end-model-doc -->
     *
     */
    int CALL_OPERATION_STATEMENT_FEATURE_COUNT = ABSTRACT_RDB_TARGET_STATEMENT_FEATURE_COUNT + 1;

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.UpdateStatement <em>Update Statement</em>}'.
     *
     */
    EClass getUpdateStatement();

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.mapping.rdb.UpdateStatement#getWhereClause <em>Where Clause</em>}'.
     *
     */
    EReference getUpdateStatement_WhereClause();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.RdbPathComponent <em>Rdb Path Component</em>}'.
     *
     */
    EClass getRdbPathComponent();

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.mapping.rdb.RdbPathComponent#getRdbMappable <em>Rdb Mappable</em>}'.
     *
     */
    EReference getRdbPathComponent_RdbMappable();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.IRdbStatement <em>IRdb Statement</em>}'.
     *
     */
    EClass getIRdbStatement();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor <em>IRdb Map Statement Visitor</em>}'.
     *
     */
    EClass getIRdbMapStatementVisitor();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.IRdbMapRootVisitor <em>IRdb Map Root Visitor</em>}'.
     *
     */
    EClass getIRdbMapRootVisitor();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.IRdbMapRoot <em>IRdb Map Root</em>}'.
     *
     */
    EClass getIRdbMapRoot();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.DeleteStatement <em>Delete Statement</em>}'.
     *
     */
    EClass getDeleteStatement();

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.mapping.rdb.DeleteStatement#getWhereClause <em>Where Clause</em>}'.
     *
     */
    EReference getDeleteStatement_WhereClause();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement <em>Abstract Rdb Target Statement</em>}'.
     *
     */
    EClass getAbstractRdbTargetStatement();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement#getDsnName <em>Dsn Name</em>}'.
     *
     */
    EAttribute getAbstractRdbTargetStatement_DsnName();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement#getSchemaName <em>Schema Name</em>}'.
     *
     */
    EAttribute getAbstractRdbTargetStatement_SchemaName();

    /**
     * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement#getTableName <em>Table Name</em>}'.
     *
     */
    EAttribute getAbstractRdbTargetStatement_TableName();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.InsertStatement <em>Insert Statement</em>}'.
     *
     */
    EClass getInsertStatement();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.ColumnStatement <em>Column Statement</em>}'.
     *
     */
    EClass getColumnStatement();

    /**
     * Returns the meta object for class '{@link com.ibm.etools.mapping.rdb.CallOperationStatement <em>Call Operation Statement</em>}'.
     *
     */
    EClass getCallOperationStatement();

    /**
     * Returns the meta object for the containment reference '{@link com.ibm.etools.mapping.rdb.CallOperationStatement#getExpression <em>Expression</em>}'.
     *
     */
    EReference getCallOperationStatement_Expression();

    /**
     * Returns the factory that creates the instances of the model.
     *
     */
    RdbFactory getRdbFactory();

}
