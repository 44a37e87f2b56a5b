/*
 * Describes the map language's metamodel as an EMF package, using integer IDs and typed metadata
 * objects. Each class, enum and data type gets a classifier ID, and each class's structural
 * features get IDs counted from 0 within that class. Abstract getters return the matching EClass,
 * EAttribute, EReference, EEnum or EDataType objects. The singleton eINSTANCE comes from
 * MaplangPackageImpl.init() when this interface is first initialized. The nested Literals
 * interface stores getter results from that singleton as constants, so the int view and the object
 * view of the same model sit side by side under the same names.
 */
package com.ibm.etools.mapping.maplang;

import com.ibm.etools.mapping.maplang.impl.MaplangPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Because it extends EPackage, the singleton is itself the EMF package object. The only state here
 * is that static singleton and the fields cached in Literals; everything else is a compile-time
 * constant or an abstract accessor.
 */
public interface MaplangPackage extends EPackage
{

    /**
     * Same text as eNS_PREFIX below, but the two play different roles: this one names the package,
     * while the prefix is paired with eNS_URI when models are written as XML.
     */
    public static final String eNAME = "maplang";

    /**
     * EMF looks packages up by namespace URI, so changing this value changes which package
     * documents written with the old value resolve to.
     */
    public static final String eNS_URI = "http://www.ibm.com/wbi/2005/maplang";

    public static final String eNS_PREFIX = "maplang";

    /**
     * Evaluated once, during interface initialization. The int and String constants here are
     * compile-time constants that Java inlines, so reading them never runs init(). Touching
     * eINSTANCE or anything in Literals does run it.
     */
    public static final MaplangPackage eINSTANCE = MaplangPackageImpl.init();

    /**
     * Classifier IDs run from 0 to 35 with no gaps or repeats, but they are not declared in
     * numeric order (15, 6, 5 and 28 appear out of sequence). When adding a classifier, check the
     * values, not their position in the file.
     */
    public static final int MAP_OPERATION = 0;

    /**
     * Feature IDs are numbered per class, so the same number can name different features in
     * different classes. For example, 1 is BLOCK_CONTENTS for a map operation but VALUE for a
     * map-from statement.
     */
    public static final int MAP_OPERATION__BLOCK_OPEN = 0;

    public static final int MAP_OPERATION__BLOCK_CONTENTS = 1;

    /**
     * In every class here that declares BLOCK_OPEN, BLOCK_CONTENTS and IN_SCOPE_LOCAL_VARIABLES,
     * they hold 0, 1 and 2. Code keyed on those three numbers therefore reads the same slot across
     * all those statement classes.
     */
    public static final int MAP_OPERATION__IN_SCOPE_LOCAL_VARIABLES = 2;

    /**
     * Slots 3 to 17 carry the names EMF gives an operation's features. They are shifted up by
     * three because the block trio comes first.
     */
    public static final int MAP_OPERATION__EANNOTATIONS = 3;

    public static final int MAP_OPERATION__NAME = 4;

    public static final int MAP_OPERATION__ORDERED = 5;

    public static final int MAP_OPERATION__UNIQUE = 6;

    public static final int MAP_OPERATION__LOWER_BOUND = 7;

    public static final int MAP_OPERATION__UPPER_BOUND = 8;

    public static final int MAP_OPERATION__MANY = 9;

    public static final int MAP_OPERATION__REQUIRED = 10;

    public static final int MAP_OPERATION__ETYPE = 11;

    public static final int MAP_OPERATION__EGENERIC_TYPE = 12;

    public static final int MAP_OPERATION__ECONTAINING_CLASS = 13;

    public static final int MAP_OPERATION__ETYPE_PARAMETERS = 14;

    public static final int MAP_OPERATION__EPARAMETERS = 15;

    public static final int MAP_OPERATION__EEXCEPTIONS = 16;

    public static final int MAP_OPERATION__EGENERIC_EXCEPTIONS = 17;

    /**
     * The four map-operation features that have getters below start here, at 18 to 21. The
     * eighteen slots before them have no dedicated accessor.
     */
    public static final int MAP_OPERATION__VERSION = 18;

    public static final int MAP_OPERATION__DB_OVERRIDE = 19;

    public static final int MAP_OPERATION__NAMESPACES = 20;

    public static final int MAP_OPERATION__PREFIXES = 21;

    /**
     * Each FEATURE_COUNT equals the class's highest feature ID plus one; here 21 + 1 = 22.
     * Appending a feature means taking the next ID and raising the count, whereas inserting one
     * mid-list would renumber every later feature.
     */
    public static final int MAP_OPERATION_FEATURE_COUNT = 22;

    public static final int DEFAULT_STATEMENT = 1;

    public static final int DEFAULT_STATEMENT__BLOCK_OPEN = 0;

    public static final int DEFAULT_STATEMENT__BLOCK_CONTENTS = 1;

    public static final int DEFAULT_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    /**
     * Only the block trio, so the count is 3. DEFAULT_STATEMENT has no feature getter of its own
     * below.
     */
    public static final int DEFAULT_STATEMENT_FEATURE_COUNT = 3;

    public static final int FOR_EACH_STATEMENT = 2;

    public static final int FOR_EACH_STATEMENT__BLOCK_OPEN = 0;

    public static final int FOR_EACH_STATEMENT__BLOCK_CONTENTS = 1;

    public static final int FOR_EACH_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    /**
     * SOURCE is the one feature added after the block trio, at 3, which makes the count 4. Its
     * getter returns an EReference.
     */
    public static final int FOR_EACH_STATEMENT__SOURCE = 3;

    public static final int FOR_EACH_STATEMENT_FEATURE_COUNT = 4;

    public static final int MAP_FROM_STATEMENT = 3;

    public static final int MAP_FROM_STATEMENT__BLOCK_OPEN = 0;

    /**
     * VALUE takes slot 1, which in the block-style classes is BLOCK_CONTENTS. MAP_FROM_STATEMENT
     * shares only BLOCK_OPEN with them, so its count is 2, not 3.
     */
    public static final int MAP_FROM_STATEMENT__VALUE = 1;

    public static final int MAP_FROM_STATEMENT_FEATURE_COUNT = 2;

    public static final int MAPPABLE_HANDLE = 4;

    /**
     * MAPPABLE_HANDLE's eight slots carry the names EMF gives a classifier's features and add none
     * of their own, so getMappableHandle has no feature getters.
     */
    public static final int MAPPABLE_HANDLE__EANNOTATIONS = 0;

    public static final int MAPPABLE_HANDLE__NAME = 1;

    public static final int MAPPABLE_HANDLE__INSTANCE_CLASS_NAME = 2;

    public static final int MAPPABLE_HANDLE__INSTANCE_CLASS = 3;

    public static final int MAPPABLE_HANDLE__DEFAULT_VALUE = 4;

    public static final int MAPPABLE_HANDLE__INSTANCE_TYPE_NAME = 5;

    public static final int MAPPABLE_HANDLE__EPACKAGE = 6;

    public static final int MAPPABLE_HANDLE__ETYPE_PARAMETERS = 7;

    public static final int MAPPABLE_HANDLE_FEATURE_COUNT = 8;

    /**
     * Declared ahead of NAMED_MAP_STRUCTURE_STATEMENT even though its ID, 6, is one higher than
     * that class's 5.
     */
    public static final int MAP_STRUCTURE_STATEMENT = 6;

    public static final int NAMED_MAP_STRUCTURE_STATEMENT = 5;

    public static final int MAP_STRUCTURE_STATEMENT__BLOCK_OPEN = 0;

    public static final int MAP_STRUCTURE_STATEMENT__BLOCK_CONTENTS = 1;

    public static final int MAP_STRUCTURE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    public static final int MAP_STRUCTURE_STATEMENT__MAPPABLE = 3;

    public static final int MAP_STRUCTURE_STATEMENT_FEATURE_COUNT = 4;

    public static final int NAMED_MAP_STRUCTURE_STATEMENT__BLOCK_OPEN = 0;

    public static final int NAMED_MAP_STRUCTURE_STATEMENT__BLOCK_CONTENTS = 1;

    public static final int NAMED_MAP_STRUCTURE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    public static final int NAMED_MAP_STRUCTURE_STATEMENT__MAPPABLE = 3;

    /**
     * NAMED_MAP_STRUCTURE_STATEMENT repeats MAP_STRUCTURE_STATEMENT's IDs 0 to 3 unchanged and
     * appends MAPPABLE_NAME at 4, so its count is one higher, at 5.
     */
    public static final int NAMED_MAP_STRUCTURE_STATEMENT__MAPPABLE_NAME = 4;

    public static final int NAMED_MAP_STRUCTURE_STATEMENT_FEATURE_COUNT = 5;

    /**
     * Holds 15 yet sits ahead of the classes numbered 7 to 14. Its place in the file says nothing
     * about its ID.
     */
    public static final int IVISITABLE_MAP_ROOT = 15;

    public static final int MAP_ROOT = 7;

    public static final int MAPPABLE_REFERENCE_EXPRESSION = 8;

    public static final int MAP_PATH_SEGMENT = 9;

    public static final int SOURCE_ROOT = 10;

    public static final int TARGET_ROOT = 11;

    public static final int ABSTRACT_TARGET_MAP_STATEMENT = 12;

    public static final int IMAP_STATEMENT_VISITOR = 13;

    public static final int IMAP_ROOT_VISITOR = 14;

    /**
     * A count of 0 marks a class with no structural features. That covers the visitable root, the
     * map, source and target roots, the three visitor classes, IMAPPABLE_STATEMENT and IINTEGRITY;
     * each has only its EClass getter below.
     */
    public static final int IVISITABLE_MAP_ROOT_FEATURE_COUNT = 0;

    public static final int MAP_ROOT_FEATURE_COUNT = 0;

    /**
     * Slots 0 to 11 carry the names EMF gives a parameter's features, followed by TEXT at 11.
     * FOR_EXPRESSION uses these same twelve numbers for the same names.
     */
    public static final int MAPPABLE_REFERENCE_EXPRESSION__EANNOTATIONS = 0;

    public static final int MAPPABLE_REFERENCE_EXPRESSION__NAME = 1;

    public static final int MAPPABLE_REFERENCE_EXPRESSION__ORDERED = 2;

    public static final int MAPPABLE_REFERENCE_EXPRESSION__UNIQUE = 3;

    public static final int MAPPABLE_REFERENCE_EXPRESSION__LOWER_BOUND = 4;

    public static final int MAPPABLE_REFERENCE_EXPRESSION__UPPER_BOUND = 5;

    public static final int MAPPABLE_REFERENCE_EXPRESSION__MANY = 6;

    public static final int MAPPABLE_REFERENCE_EXPRESSION__REQUIRED = 7;

    public static final int MAPPABLE_REFERENCE_EXPRESSION__ETYPE = 8;

    public static final int MAPPABLE_REFERENCE_EXPRESSION__EGENERIC_TYPE = 9;

    public static final int MAPPABLE_REFERENCE_EXPRESSION__EOPERATION = 10;

    public static final int MAPPABLE_REFERENCE_EXPRESSION__TEXT = 11;

    /**
     * NEXT_SEGMENT and PREVIOUS_SEGMENT are 12 and 13 here but 0 and 1 in MAP_PATH_SEGMENT. Next
     * segment is therefore 12 on a reference expression and 0 on a bare path segment.
     */
    public static final int MAPPABLE_REFERENCE_EXPRESSION__NEXT_SEGMENT = 12;

    public static final int MAPPABLE_REFERENCE_EXPRESSION__PREVIOUS_SEGMENT = 13;

    /**
     * MAP_ROOT is the last slot, 14, and is the only feature of this class with a getter below.
     * That gives the count 14 + 1 = 15.
     */
    public static final int MAPPABLE_REFERENCE_EXPRESSION__MAP_ROOT = 14;

    public static final int MAPPABLE_REFERENCE_EXPRESSION_FEATURE_COUNT = 15;

    public static final int MAP_PATH_SEGMENT__NEXT_SEGMENT = 0;

    public static final int MAP_PATH_SEGMENT__PREVIOUS_SEGMENT = 1;

    /**
     * Two slots, next and previous, give a count of 2. Both have EReference getters, so the chain
     * can be followed in either direction.
     */
    public static final int MAP_PATH_SEGMENT_FEATURE_COUNT = 2;

    public static final int SOURCE_ROOT_FEATURE_COUNT = 0;

    public static final int TARGET_ROOT_FEATURE_COUNT = 0;

    /**
     * ABSTRACT_TARGET_MAP_STATEMENT uses MAP_STRUCTURE_STATEMENT's layout for 0 to 3, including
     * MAPPABLE at 3, then adds TARGET_MAP_NAME at 4 for a count of 5.
     */
    public static final int ABSTRACT_TARGET_MAP_STATEMENT__BLOCK_OPEN = 0;

    public static final int ABSTRACT_TARGET_MAP_STATEMENT__BLOCK_CONTENTS = 1;

    public static final int ABSTRACT_TARGET_MAP_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    public static final int ABSTRACT_TARGET_MAP_STATEMENT__MAPPABLE = 3;

    public static final int ABSTRACT_TARGET_MAP_STATEMENT__TARGET_MAP_NAME = 4;

    public static final int ABSTRACT_TARGET_MAP_STATEMENT_FEATURE_COUNT = 5;

    public static final int IMAP_STATEMENT_VISITOR_FEATURE_COUNT = 0;

    public static final int IMAP_ROOT_VISITOR_FEATURE_COUNT = 0;

    /**
     * Takes 16, the ID right after IVISITABLE_MAP_ROOT's 15, so QUALIFY_STATEMENT continues at 17.
     */
    public static final int IMAP_EXPRESSION_VISITOR = 16;

    public static final int IMAP_EXPRESSION_VISITOR_FEATURE_COUNT = 0;

    public static final int QUALIFY_STATEMENT = 17;

    public static final int QUALIFY_STATEMENT__BLOCK_OPEN = 0;

    public static final int QUALIFY_STATEMENT__BLOCK_CONTENTS = 1;

    public static final int QUALIFY_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    /**
     * QUALIFY_STATEMENT adds nothing to the block trio, so its count stays at 3, the same as
     * DEFAULT_STATEMENT's.
     */
    public static final int QUALIFY_STATEMENT_FEATURE_COUNT = 3;

    public static final int CONDITION_STATEMENT = 18;

    public static final int CONDITION_STATEMENT__BLOCK_OPEN = 0;

    public static final int CONDITION_STATEMENT__BLOCK_CONTENTS = 1;

    public static final int CONDITION_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    /**
     * CONDITION, LABEL and ALTERNATIVES follow the trio at 3 to 5, for a count of 6. The getter
     * list offers only getConditionStatement, so these three are reached by number or through the
     * EClass, not through a dedicated accessor.
     */
    public static final int CONDITION_STATEMENT__CONDITION = 3;

    public static final int CONDITION_STATEMENT__LABEL = 4;

    public static final int CONDITION_STATEMENT__ALTERNATIVES = 5;

    public static final int CONDITION_STATEMENT_FEATURE_COUNT = 6;

    public static final int SELECT_STATEMENT = 19;

    public static final int SELECT_STATEMENT__BLOCK_OPEN = 0;

    public static final int SELECT_STATEMENT__BLOCK_CONTENTS = 1;

    public static final int SELECT_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    /**
     * SELECT_NAME, WHERE_CLAUSE and DSN_NAME take 3 to 5. As the getter return types show,
     * WHERE_CLAUSE is a reference and the other two are attributes.
     */
    public static final int SELECT_STATEMENT__SELECT_NAME = 3;

    public static final int SELECT_STATEMENT__WHERE_CLAUSE = 4;

    public static final int SELECT_STATEMENT__DSN_NAME = 5;

    public static final int SELECT_STATEMENT_FEATURE_COUNT = 6;

    public static final int SCHEMA_OVERRIDE = 20;

    /**
     * SCHEMA_OVERRIDE is not a block-style statement: its own three attributes start at 0 with no
     * trio before them.
     */
    public static final int SCHEMA_OVERRIDE__BUILD_TIME_SCHEMA_NAME = 0;

    public static final int SCHEMA_OVERRIDE__SCHEMA_OPTION = 1;

    public static final int SCHEMA_OVERRIDE__USER_DEFINED_SCHEMA_NAME = 2;

    public static final int SCHEMA_OVERRIDE_FEATURE_COUNT = 3;

    public static final int DATABASE_OVERRIDE = 21;

    public static final int DATABASE_OVERRIDE__DSN_NAME = 0;

    public static final int DATABASE_OVERRIDE__USE_DSN_IN_PROPERTY = 1;

    /**
     * The only reference among DATABASE_OVERRIDE's three features; DSN_NAME and
     * USE_DSN_IN_PROPERTY at 0 and 1 are attributes.
     */
    public static final int DATABASE_OVERRIDE__SCHEMA_OVERRIDE = 2;

    public static final int DATABASE_OVERRIDE_FEATURE_COUNT = 3;

    public static final int IMAPPABLE_STATEMENT = 22;

    public static final int IMAPPABLE_STATEMENT_FEATURE_COUNT = 0;

    public static final int TARGET_NAMESPACE = 23;

    /**
     * TARGET_NAMESPACE and NAMESPACE_PREFIX mirror each other: each has a name attribute at 0 and,
     * at 1, a reference named after the other class.
     */
    public static final int TARGET_NAMESPACE__NAMESPACE_NAME = 0;

    public static final int TARGET_NAMESPACE__PREFIX = 1;

    public static final int TARGET_NAMESPACE_FEATURE_COUNT = 2;

    public static final int NAMESPACE_PREFIX = 24;

    public static final int NAMESPACE_PREFIX__PREFIX_NAME = 0;

    public static final int NAMESPACE_PREFIX__NAMESPACE = 1;

    public static final int NAMESPACE_PREFIX_FEATURE_COUNT = 2;

    public static final int IINTEGRITY = 25;

    public static final int IINTEGRITY_FEATURE_COUNT = 0;

    public static final int STORED_PROCEDURE_STATEMENT = 26;

    /**
     * STORED_PROCEDURE_STATEMENT keeps the block trio and adds nine features at 3 to 11, for a
     * count of 12. RESULT_SETS and RETURN_VALUE are references; the seven before them are
     * attributes.
     */
    public static final int STORED_PROCEDURE_STATEMENT__BLOCK_OPEN = 0;

    public static final int STORED_PROCEDURE_STATEMENT__BLOCK_CONTENTS = 1;

    public static final int STORED_PROCEDURE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    public static final int STORED_PROCEDURE_STATEMENT__PROCEDURE_NAME = 3;

    public static final int STORED_PROCEDURE_STATEMENT__DSN_NAME = 4;

    public static final int STORED_PROCEDURE_STATEMENT__SCHEMA_NAME = 5;

    public static final int STORED_PROCEDURE_STATEMENT__SIGNATURE = 6;

    public static final int STORED_PROCEDURE_STATEMENT__NODE_NAME = 7;

    public static final int STORED_PROCEDURE_STATEMENT__IS_UDF = 8;

    public static final int STORED_PROCEDURE_STATEMENT__DATABASE_TYPE = 9;

    public static final int STORED_PROCEDURE_STATEMENT__RESULT_SETS = 10;

    public static final int STORED_PROCEDURE_STATEMENT__RETURN_VALUE = 11;

    public static final int STORED_PROCEDURE_STATEMENT_FEATURE_COUNT = 12;

    /**
     * Declared ahead of STORED_PROCEDURE_PARAMETER_STATEMENT although its ID, 28, is one higher
     * than that class's 27.
     */
    public static final int STORED_PROCEDURE_RESULT_SET = 28;

    public static final int STORED_PROCEDURE_PARAMETER_STATEMENT = 27;

    public static final int STORED_PROCEDURE_PARAMETER_STATEMENT__BLOCK_OPEN = 0;

    public static final int STORED_PROCEDURE_PARAMETER_STATEMENT__BLOCK_CONTENTS = 1;

    public static final int STORED_PROCEDURE_PARAMETER_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

    public static final int STORED_PROCEDURE_PARAMETER_STATEMENT__MAPPABLE = 3;

    /**
     * Slots 0 to 4 repeat NAMED_MAP_STRUCTURE_STATEMENT's layout, with MAPPABLE at 3 and
     * MAPPABLE_NAME at 4. NAME, MODE, TYPE_NAME and TYPE_NO then follow at 5 to 8.
     */
    public static final int STORED_PROCEDURE_PARAMETER_STATEMENT__MAPPABLE_NAME = 4;

    public static final int STORED_PROCEDURE_PARAMETER_STATEMENT__NAME = 5;

    public static final int STORED_PROCEDURE_PARAMETER_STATEMENT__MODE = 6;

    /**
     * TYPE_NAME comes before TYPE_NO here (7, 8), while STORED_PROCEDURE_RETURN_VALUE orders them
     * the other way (TYPE_NO 1, TYPE_NAME 2). Relative offsets for these two cannot be shared
     * between the classes.
     */
    public static final int STORED_PROCEDURE_PARAMETER_STATEMENT__TYPE_NAME = 7;

    public static final int STORED_PROCEDURE_PARAMETER_STATEMENT__TYPE_NO = 8;

    public static final int STORED_PROCEDURE_PARAMETER_STATEMENT_FEATURE_COUNT = 9;

    public static final int STORED_PROCEDURE_RESULT_SET__NAME = 0;

    /**
     * RESULT_SET_COLUMNS is the reference after the NAME attribute. The column class it names has
     * only NAME at 0, giving a count of 1.
     */
    public static final int STORED_PROCEDURE_RESULT_SET__RESULT_SET_COLUMNS = 1;

    public static final int STORED_PROCEDURE_RESULT_SET_FEATURE_COUNT = 2;

    public static final int STORED_PROCEDURE_RESULT_SET_COLUMN = 29;

    public static final int STORED_PROCEDURE_RESULT_SET_COLUMN__NAME = 0;

    public static final int STORED_PROCEDURE_RESULT_SET_COLUMN_FEATURE_COUNT = 1;

    public static final int STORED_PROCEDURE_RETURN_VALUE = 30;

    public static final int STORED_PROCEDURE_RETURN_VALUE__NAME = 0;

    public static final int STORED_PROCEDURE_RETURN_VALUE__TYPE_NO = 1;

    public static final int STORED_PROCEDURE_RETURN_VALUE__TYPE_NAME = 2;

    public static final int STORED_PROCEDURE_RETURN_VALUE_FEATURE_COUNT = 3;

    public static final int FOR_EXPRESSION = 31;

    public static final int FOR_EXPRESSION__EANNOTATIONS = 0;

    public static final int FOR_EXPRESSION__NAME = 1;

    public static final int FOR_EXPRESSION__ORDERED = 2;

    public static final int FOR_EXPRESSION__UNIQUE = 3;

    public static final int FOR_EXPRESSION__LOWER_BOUND = 4;

    public static final int FOR_EXPRESSION__UPPER_BOUND = 5;

    public static final int FOR_EXPRESSION__MANY = 6;

    public static final int FOR_EXPRESSION__REQUIRED = 7;

    public static final int FOR_EXPRESSION__ETYPE = 8;

    public static final int FOR_EXPRESSION__EGENERIC_TYPE = 9;

    public static final int FOR_EXPRESSION__EOPERATION = 10;

    public static final int FOR_EXPRESSION__TEXT = 11;

    /**
     * RETURN_EXPRESSION and CLAUSE take 12 and 13, the slots where MAPPABLE_REFERENCE_EXPRESSION
     * puts its segment links. Above 11, the two expression classes diverge.
     */
    public static final int FOR_EXPRESSION__RETURN_EXPRESSION = 12;

    public static final int FOR_EXPRESSION__CLAUSE = 13;

    public static final int FOR_EXPRESSION_FEATURE_COUNT = 14;

    public static final int SIMPLE_FOR_CLAUSE_ITEM = 32;

    public static final int SIMPLE_FOR_CLAUSE_ITEM__VARIABLE = 0;

    public static final int SIMPLE_FOR_CLAUSE_ITEM__PATH = 1;

    /**
     * All three features of SIMPLE_FOR_CLAUSE_ITEM are references, as their getters show. The last
     * one names FOR_EXPRESSION's class.
     */
    public static final int SIMPLE_FOR_CLAUSE_ITEM__FOR_EXPRESSION = 2;

    public static final int SIMPLE_FOR_CLAUSE_ITEM_FEATURE_COUNT = 3;

    /**
     * 33 and 34 are enums and 35 is a data type. No FEATURE_COUNT follows them because only
     * classes carry structural features.
     */
    public static final int DESTINATION_KIND = 33;

    public static final int SCHEMA_OPTION_KIND = 34;

    public static final int ESCHEMA_INTEGRITY = 35;

    /**
     * Accessor names follow get<Class> and get<Class>_<Feature>. A feature getter exists only for
     * features declared with one here, so numbered slots such as MAP_OPERATION__NAME have none.
     */
    public abstract EClass getMapOperation();

    public abstract EAttribute getMapOperation_Version();

    public abstract EReference getMapOperation_DbOverride();

    public abstract EReference getMapOperation_Namespaces();

    public abstract EReference getMapOperation_Prefixes();

    public abstract EClass getDefaultStatement();

    public abstract EClass getForEachStatement();

    public abstract EReference getForEachStatement_Source();

    public abstract EClass getMapFromStatement();

    /**
     * Returns an EReference, so a map-from statement's value is a model object, not a plain
     * attribute.
     */
    public abstract EReference getMapFromStatement_Value();

    public abstract EClass getMappableHandle();

    public abstract EClass getNamedMapStructureStatement();

    public abstract EAttribute getNamedMapStructureStatement_MappableName();

    public abstract EClass getMapStructureStatement();

    /**
     * MAPPABLE at 3 gets its getter only on MapStructureStatement, although
     * NAMED_MAP_STRUCTURE_STATEMENT, ABSTRACT_TARGET_MAP_STATEMENT and
     * STORED_PROCEDURE_PARAMETER_STATEMENT also number a MAPPABLE feature 3.
     */
    public abstract EReference getMapStructureStatement_Mappable();

    public abstract EClass getMapRoot();

    public abstract EClass getMappableReferenceExpression();

    public abstract EReference getMappableReferenceExpression_MapRoot();

    public abstract EClass getMapPathSegment();

    public abstract EReference getMapPathSegment_NextSegment();

    public abstract EReference getMapPathSegment_PreviousSegment();

    public abstract EClass getSourceRoot();

    public abstract EClass getTargetRoot();

    public abstract EClass getAbstractTargetMapStatement();

    public abstract EAttribute getAbstractTargetMapStatement_TargetMapName();

    public abstract EClass getIMapStatementVisitor();

    public abstract EClass getIMapRootVisitor();

    public abstract EClass getIVisitableMapRoot();

    public abstract EClass getIMapExpressionVisitor();

    public abstract EClass getQualifyStatement();

    public abstract EClass getConditionStatement();

    public abstract EClass getSelectStatement();

    public abstract EAttribute getSelectStatement_SelectName();

    public abstract EReference getSelectStatement_WhereClause();

    public abstract EAttribute getSelectStatement_DsnName();

    public abstract EClass getSchemaOverride();

    public abstract EAttribute getSchemaOverride_BuildTimeSchemaName();

    public abstract EAttribute getSchemaOverride_SchemaOption();

    public abstract EAttribute getSchemaOverride_UserDefinedSchemaName();

    public abstract EClass getDatabaseOverride();

    public abstract EAttribute getDatabaseOverride_DsnName();

    public abstract EAttribute getDatabaseOverride_UseDsnInProperty();

    /**
     * The getter return types split DATABASE_OVERRIDE's features: two EAttributes before this one
     * EReference.
     */
    public abstract EReference getDatabaseOverride_SchemaOverride();

    public abstract EClass getIMappableStatement();

    public abstract EClass getTargetNamespace();

    public abstract EAttribute getTargetNamespace_NamespaceName();

    public abstract EReference getTargetNamespace_Prefix();

    public abstract EClass getNamespacePrefix();

    public abstract EAttribute getNamespacePrefix_PrefixName();

    public abstract EReference getNamespacePrefix_Namespace();

    public abstract EClass getIIntegrity();

    public abstract EClass getStoredProcedureStatement();

    public abstract EAttribute getStoredProcedureStatement_ProcedureName();

    public abstract EAttribute getStoredProcedureStatement_DsnName();

    public abstract EAttribute getStoredProcedureStatement_SchemaName();

    public abstract EAttribute getStoredProcedureStatement_Signature();

    public abstract EAttribute getStoredProcedureStatement_NodeName();

    public abstract EAttribute getStoredProcedureStatement_IsUDF();

    public abstract EAttribute getStoredProcedureStatement_DatabaseType();

    /**
     * The two reference getters close the stored-procedure statement's list, matching IDs 10 and
     * 11.
     */
    public abstract EReference getStoredProcedureStatement_ResultSets();

    public abstract EReference getStoredProcedureStatement_ReturnValue();

    public abstract EClass getStoredProcedureResultSet();

    public abstract EAttribute getStoredProcedureResultSet_Name();

    public abstract EReference getStoredProcedureResultSet_ResultSetColumns();

    public abstract EClass getStoredProcedureParameterStatement();

    public abstract EAttribute getStoredProcedureParameterStatement_Name();

    public abstract EAttribute getStoredProcedureParameterStatement_Mode();

    public abstract EAttribute getStoredProcedureParameterStatement_TypeName();

    public abstract EAttribute getStoredProcedureParameterStatement_TypeNo();

    public abstract EClass getStoredProcedureResultSetColumn();

    public abstract EAttribute getStoredProcedureResultSetColumn_Name();

    public abstract EClass getStoredProcedureReturnValue();

    public abstract EAttribute getStoredProcedureReturnValue_Name();

    /**
     * TypeNo is declared before TypeName here, matching this class's ID order 1 then 2.
     */
    public abstract EAttribute getStoredProcedureReturnValue_TypeNo();

    public abstract EAttribute getStoredProcedureReturnValue_TypeName();

    public abstract EClass getForExpression();

    public abstract EReference getForExpression_ReturnExpression();

    public abstract EReference getForExpression_Clause();

    public abstract EClass getSimpleForClauseItem();

    public abstract EReference getSimpleForClauseItem_Variable();

    public abstract EReference getSimpleForClauseItem_Path();

    public abstract EReference getSimpleForClauseItem_ForExpression();

    /**
     * Enum and data-type getters return EEnum and EDataType, matching classifier IDs 33 to 35.
     * None of them has feature getters.
     */
    public abstract EEnum getDestinationKind();

    public abstract EEnum getSchemaOptionKind();

    public abstract EDataType getESchemaIntegrity();

    /**
     * Returns the factory paired with this package. New instances of its classes are made through
     * the factory, not through the ID constants.
     */
    public abstract MaplangFactory getMaplangFactory();

    /**
     * Object-valued constants under the same names as the int IDs above.
     * MaplangPackage.MAP_OPERATION is the int 0, while MaplangPackage.Literals.MAP_OPERATION is
     * the EClass, so qualify carefully when both are in scope.
     */
    public static interface Literals
    {

        /**
         * Reading any field here initializes Literals, which reads eINSTANCE and so initializes
         * MaplangPackage first if that has not happened yet. Each getter is therefore called on
         * the object init() returned.
         */
        public static final EClass MAP_OPERATION = MaplangPackage.eINSTANCE.getMapOperation();

        /**
         * Only features with a dedicated getter get a literal, so MAP_OPERATION has four feature
         * literals against its 22 feature IDs.
         */
        public static final EAttribute MAP_OPERATION__VERSION = MaplangPackage.eINSTANCE.getMapOperation_Version();

        public static final EReference MAP_OPERATION__DB_OVERRIDE = MaplangPackage.eINSTANCE.getMapOperation_DbOverride();

        public static final EReference MAP_OPERATION__NAMESPACES = MaplangPackage.eINSTANCE.getMapOperation_Namespaces();

        public static final EReference MAP_OPERATION__PREFIXES = MaplangPackage.eINSTANCE.getMapOperation_Prefixes();

        public static final EClass DEFAULT_STATEMENT = MaplangPackage.eINSTANCE.getDefaultStatement();

        public static final EClass FOR_EACH_STATEMENT = MaplangPackage.eINSTANCE.getForEachStatement();

        public static final EReference FOR_EACH_STATEMENT__SOURCE = MaplangPackage.eINSTANCE.getForEachStatement_Source();

        public static final EClass MAP_FROM_STATEMENT = MaplangPackage.eINSTANCE.getMapFromStatement();

        public static final EReference MAP_FROM_STATEMENT__VALUE = MaplangPackage.eINSTANCE.getMapFromStatement_Value();

        public static final EClass MAPPABLE_HANDLE = MaplangPackage.eINSTANCE.getMappableHandle();

        public static final EClass NAMED_MAP_STRUCTURE_STATEMENT = MaplangPackage.eINSTANCE.getNamedMapStructureStatement();

        public static final EAttribute NAMED_MAP_STRUCTURE_STATEMENT__MAPPABLE_NAME = MaplangPackage.eINSTANCE.getNamedMapStructureStatement_MappableName();

        public static final EClass MAP_STRUCTURE_STATEMENT = MaplangPackage.eINSTANCE.getMapStructureStatement();

        public static final EReference MAP_STRUCTURE_STATEMENT__MAPPABLE = MaplangPackage.eINSTANCE.getMapStructureStatement_Mappable();

        /**
         * A class with a feature count of 0 still gets its class literal; only feature literals
         * depend on declared features.
         */
        public static final EClass MAP_ROOT = MaplangPackage.eINSTANCE.getMapRoot();

        public static final EClass MAPPABLE_REFERENCE_EXPRESSION = MaplangPackage.eINSTANCE.getMappableReferenceExpression();

        public static final EReference MAPPABLE_REFERENCE_EXPRESSION__MAP_ROOT = MaplangPackage.eINSTANCE.getMappableReferenceExpression_MapRoot();

        public static final EClass MAP_PATH_SEGMENT = MaplangPackage.eINSTANCE.getMapPathSegment();

        /**
         * Both segment links get literals, matching the pair of getters on the path segment class.
         */
        public static final EReference MAP_PATH_SEGMENT__NEXT_SEGMENT = MaplangPackage.eINSTANCE.getMapPathSegment_NextSegment();

        public static final EReference MAP_PATH_SEGMENT__PREVIOUS_SEGMENT = MaplangPackage.eINSTANCE.getMapPathSegment_PreviousSegment();

        public static final EClass SOURCE_ROOT = MaplangPackage.eINSTANCE.getSourceRoot();

        public static final EClass TARGET_ROOT = MaplangPackage.eINSTANCE.getTargetRoot();

        public static final EClass ABSTRACT_TARGET_MAP_STATEMENT = MaplangPackage.eINSTANCE.getAbstractTargetMapStatement();

        public static final EAttribute ABSTRACT_TARGET_MAP_STATEMENT__TARGET_MAP_NAME = MaplangPackage.eINSTANCE.getAbstractTargetMapStatement_TargetMapName();

        public static final EClass IMAP_STATEMENT_VISITOR = MaplangPackage.eINSTANCE.getIMapStatementVisitor();

        public static final EClass IMAP_ROOT_VISITOR = MaplangPackage.eINSTANCE.getIMapRootVisitor();

        public static final EClass IVISITABLE_MAP_ROOT = MaplangPackage.eINSTANCE.getIVisitableMapRoot();

        public static final EClass IMAP_EXPRESSION_VISITOR = MaplangPackage.eINSTANCE.getIMapExpressionVisitor();

        public static final EClass QUALIFY_STATEMENT = MaplangPackage.eINSTANCE.getQualifyStatement();

        /**
         * CONDITION_STATEMENT has only its class literal; its three features at 3 to 5 get none,
         * matching the getter list.
         */
        public static final EClass CONDITION_STATEMENT = MaplangPackage.eINSTANCE.getConditionStatement();

        public static final EClass SELECT_STATEMENT = MaplangPackage.eINSTANCE.getSelectStatement();

        public static final EAttribute SELECT_STATEMENT__SELECT_NAME = MaplangPackage.eINSTANCE.getSelectStatement_SelectName();

        public static final EReference SELECT_STATEMENT__WHERE_CLAUSE = MaplangPackage.eINSTANCE.getSelectStatement_WhereClause();

        public static final EAttribute SELECT_STATEMENT__DSN_NAME = MaplangPackage.eINSTANCE.getSelectStatement_DsnName();

        public static final EClass SCHEMA_OVERRIDE = MaplangPackage.eINSTANCE.getSchemaOverride();

        public static final EAttribute SCHEMA_OVERRIDE__BUILD_TIME_SCHEMA_NAME = MaplangPackage.eINSTANCE.getSchemaOverride_BuildTimeSchemaName();

        public static final EAttribute SCHEMA_OVERRIDE__SCHEMA_OPTION = MaplangPackage.eINSTANCE.getSchemaOverride_SchemaOption();

        public static final EAttribute SCHEMA_OVERRIDE__USER_DEFINED_SCHEMA_NAME = MaplangPackage.eINSTANCE.getSchemaOverride_UserDefinedSchemaName();

        public static final EClass DATABASE_OVERRIDE = MaplangPackage.eINSTANCE.getDatabaseOverride();

        public static final EAttribute DATABASE_OVERRIDE__DSN_NAME = MaplangPackage.eINSTANCE.getDatabaseOverride_DsnName();

        public static final EAttribute DATABASE_OVERRIDE__USE_DSN_IN_PROPERTY = MaplangPackage.eINSTANCE.getDatabaseOverride_UseDsnInProperty();

        public static final EReference DATABASE_OVERRIDE__SCHEMA_OVERRIDE = MaplangPackage.eINSTANCE.getDatabaseOverride_SchemaOverride();

        /**
         * IMAPPABLE_STATEMENT has a count of 0, so this class literal is its only entry.
         */
        public static final EClass IMAPPABLE_STATEMENT = MaplangPackage.eINSTANCE.getIMappableStatement();

        public static final EClass TARGET_NAMESPACE = MaplangPackage.eINSTANCE.getTargetNamespace();

        public static final EAttribute TARGET_NAMESPACE__NAMESPACE_NAME = MaplangPackage.eINSTANCE.getTargetNamespace_NamespaceName();

        public static final EReference TARGET_NAMESPACE__PREFIX = MaplangPackage.eINSTANCE.getTargetNamespace_Prefix();

        public static final EClass NAMESPACE_PREFIX = MaplangPackage.eINSTANCE.getNamespacePrefix();

        public static final EAttribute NAMESPACE_PREFIX__PREFIX_NAME = MaplangPackage.eINSTANCE.getNamespacePrefix_PrefixName();

        public static final EReference NAMESPACE_PREFIX__NAMESPACE = MaplangPackage.eINSTANCE.getNamespacePrefix_Namespace();

        public static final EClass IINTEGRITY = MaplangPackage.eINSTANCE.getIIntegrity();

        public static final EClass STORED_PROCEDURE_STATEMENT = MaplangPackage.eINSTANCE.getStoredProcedureStatement();

        public static final EAttribute STORED_PROCEDURE_STATEMENT__PROCEDURE_NAME = MaplangPackage.eINSTANCE.getStoredProcedureStatement_ProcedureName();

        public static final EAttribute STORED_PROCEDURE_STATEMENT__DSN_NAME = MaplangPackage.eINSTANCE.getStoredProcedureStatement_DsnName();

        public static final EAttribute STORED_PROCEDURE_STATEMENT__SCHEMA_NAME = MaplangPackage.eINSTANCE.getStoredProcedureStatement_SchemaName();

        public static final EAttribute STORED_PROCEDURE_STATEMENT__SIGNATURE = MaplangPackage.eINSTANCE.getStoredProcedureStatement_Signature();

        public static final EAttribute STORED_PROCEDURE_STATEMENT__NODE_NAME = MaplangPackage.eINSTANCE.getStoredProcedureStatement_NodeName();

        public static final EAttribute STORED_PROCEDURE_STATEMENT__IS_UDF = MaplangPackage.eINSTANCE.getStoredProcedureStatement_IsUDF();

        public static final EAttribute STORED_PROCEDURE_STATEMENT__DATABASE_TYPE = MaplangPackage.eINSTANCE.getStoredProcedureStatement_DatabaseType();

        /**
         * The two reference literals close the stored-procedure statement's entries; the attribute
         * literals before them cover IDs 3 to 9.
         */
        public static final EReference STORED_PROCEDURE_STATEMENT__RESULT_SETS = MaplangPackage.eINSTANCE.getStoredProcedureStatement_ResultSets();

        public static final EReference STORED_PROCEDURE_STATEMENT__RETURN_VALUE = MaplangPackage.eINSTANCE.getStoredProcedureStatement_ReturnValue();

        public static final EClass STORED_PROCEDURE_RESULT_SET = MaplangPackage.eINSTANCE.getStoredProcedureResultSet();

        public static final EAttribute STORED_PROCEDURE_RESULT_SET__NAME = MaplangPackage.eINSTANCE.getStoredProcedureResultSet_Name();

        public static final EReference STORED_PROCEDURE_RESULT_SET__RESULT_SET_COLUMNS = MaplangPackage.eINSTANCE.getStoredProcedureResultSet_ResultSetColumns();

        public static final EClass STORED_PROCEDURE_PARAMETER_STATEMENT = MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement();

        public static final EAttribute STORED_PROCEDURE_PARAMETER_STATEMENT__NAME = MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement_Name();

        public static final EAttribute STORED_PROCEDURE_PARAMETER_STATEMENT__MODE = MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement_Mode();

        public static final EAttribute STORED_PROCEDURE_PARAMETER_STATEMENT__TYPE_NAME = MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement_TypeName();

        /**
         * Last parameter-statement literal, matching ID 8. MAPPABLE and MAPPABLE_NAME at 3 and 4
         * have no literal under this class.
         */
        public static final EAttribute STORED_PROCEDURE_PARAMETER_STATEMENT__TYPE_NO = MaplangPackage.eINSTANCE.getStoredProcedureParameterStatement_TypeNo();

        public static final EClass STORED_PROCEDURE_RESULT_SET_COLUMN = MaplangPackage.eINSTANCE.getStoredProcedureResultSetColumn();

        public static final EAttribute STORED_PROCEDURE_RESULT_SET_COLUMN__NAME = MaplangPackage.eINSTANCE.getStoredProcedureResultSetColumn_Name();

        public static final EClass STORED_PROCEDURE_RETURN_VALUE = MaplangPackage.eINSTANCE.getStoredProcedureReturnValue();

        public static final EAttribute STORED_PROCEDURE_RETURN_VALUE__NAME = MaplangPackage.eINSTANCE.getStoredProcedureReturnValue_Name();

        public static final EAttribute STORED_PROCEDURE_RETURN_VALUE__TYPE_NO = MaplangPackage.eINSTANCE.getStoredProcedureReturnValue_TypeNo();

        /**
         * The return-value literals follow the getter order: NAME, TYPE_NO, then TYPE_NAME.
         */
        public static final EAttribute STORED_PROCEDURE_RETURN_VALUE__TYPE_NAME = MaplangPackage.eINSTANCE.getStoredProcedureReturnValue_TypeName();

        public static final EClass FOR_EXPRESSION = MaplangPackage.eINSTANCE.getForExpression();

        public static final EReference FOR_EXPRESSION__RETURN_EXPRESSION = MaplangPackage.eINSTANCE.getForExpression_ReturnExpression();

        public static final EReference FOR_EXPRESSION__CLAUSE = MaplangPackage.eINSTANCE.getForExpression_Clause();

        public static final EClass SIMPLE_FOR_CLAUSE_ITEM = MaplangPackage.eINSTANCE.getSimpleForClauseItem();

        public static final EReference SIMPLE_FOR_CLAUSE_ITEM__VARIABLE = MaplangPackage.eINSTANCE.getSimpleForClauseItem_Variable();

        public static final EReference SIMPLE_FOR_CLAUSE_ITEM__PATH = MaplangPackage.eINSTANCE.getSimpleForClauseItem_Path();

        public static final EReference SIMPLE_FOR_CLAUSE_ITEM__FOR_EXPRESSION = MaplangPackage.eINSTANCE.getSimpleForClauseItem_ForExpression();

        /**
         * EEnum and EDataType literals come last, in the same 33, 34, 35 order as their IDs.
         */
        public static final EEnum DESTINATION_KIND = MaplangPackage.eINSTANCE.getDestinationKind();

        public static final EEnum SCHEMA_OPTION_KIND = MaplangPackage.eINSTANCE.getSchemaOptionKind();

        public static final EDataType ESCHEMA_INTEGRITY = MaplangPackage.eINSTANCE.getESchemaIntegrity();

    }

}
