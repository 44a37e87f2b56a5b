package com.ibm.etools.mapping.maplang;

import com.ibm.etools.mapping.maplang.impl.MaplangPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * 
 */
public interface MaplangPackage extends EPackage {
	/**
	 * The package namespace URI.
	 */
	static final String eNS_URI = "http://www.ibm.com/wbi/2005/maplang";

	/**
	 * The package name.
	 */
	static final String eNAME = "maplang";

	/**
	 * The package namespace prefix.
	 */
	static final String eNS_PREFIX = eNAME;

	/**
	 * The singleton instance of the package.
	 */
	static final MaplangPackage eINSTANCE = MaplangPackageImpl.init();

	/**
	 * The meta object id for MapOperation
	 */
	static final int MAP_OPERATION = 0;

	/**
	 * Feature ids are positions within a class. Inherited features come first and the class's own
	 * features follow, so each FEATURE_COUNT is the last id plus one. Here 0 to 2 come from the
	 * block-statement side and 3 to 14 from the operation side.
	 */
	static final int MAP_OPERATION__BLOCK_OPEN = 0;

	static final int MAP_OPERATION__BLOCK_CONTENTS = 1;

	static final int MAP_OPERATION__IN_SCOPE_LOCAL_VARIABLES = 2;

	static final int MAP_OPERATION__EANNOTATIONS = 3;

	static final int MAP_OPERATION__NAME = 4;

	static final int MAP_OPERATION__ORDERED = 5;

	static final int MAP_OPERATION__UNIQUE = 6;

	static final int MAP_OPERATION__LOWER_BOUND = 7;

	static final int MAP_OPERATION__UPPER_BOUND = 8;

	static final int MAP_OPERATION__MANY = 9;

	static final int MAP_OPERATION__REQUIRED = 10;

	static final int MAP_OPERATION__ETYPE = 11;

	static final int MAP_OPERATION__ECONTAINING_CLASS = 12;

	static final int MAP_OPERATION__EPARAMETERS = 13;

	static final int MAP_OPERATION__EEXCEPTIONS = 14;

	/**
	 * The operation's own features start here, right after the 15 inherited ones (ids 0 to 14).
	 */
	static final int MAP_OPERATION__DB_OVERRIDE = 15;

	static final int MAP_OPERATION__NAMESPACES = 16;

	static final int MAP_OPERATION__PREFIXES = 17;

	/**
	 * 18 is 15 inherited features plus DB_OVERRIDE, NAMESPACES and PREFIXES. Adding a feature to
	 * MapOperation shifts this count.
	 */
	static final int MAP_OPERATION_FEATURE_COUNT = 18;

	/**
	 * The meta object id for DefaultStatement
	 */
	static final int DEFAULT_STATEMENT = 1;

	/**
	 * Ids 0 to 2 are the three block-statement features shared by every statement class.
	 * DefaultStatement adds none of its own, so its count stays at 3.
	 */
	static final int DEFAULT_STATEMENT__BLOCK_OPEN = 0;

	static final int DEFAULT_STATEMENT__BLOCK_CONTENTS = 1;

	static final int DEFAULT_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	/**
	 * 3 is the three inherited ids with nothing added. The same layout appears in
	 * QUALIFY_STATEMENT_FEATURE_COUNT.
	 */
	static final int DEFAULT_STATEMENT_FEATURE_COUNT = 3;

	/**
	 * The meta object id for ForEachStatement
	 */
	static final int FOR_EACH_STATEMENT = 2;

	static final int FOR_EACH_STATEMENT__BLOCK_OPEN = 0;

	static final int FOR_EACH_STATEMENT__BLOCK_CONTENTS = 1;

	static final int FOR_EACH_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	/**
	 * SOURCE is the one own feature, placed after the three inherited ones. That makes the count
	 * 4.
	 */
	static final int FOR_EACH_STATEMENT__SOURCE = 3;

	static final int FOR_EACH_STATEMENT_FEATURE_COUNT = 4;

	/**
	 * The meta object id for QualifyStatement
	 */
	static final int QUALIFY_STATEMENT = 17;

	/**
	 * The meta object id for MapFromStatement
	 */
	static final int MAP_FROM_STATEMENT = 3;

	/**
	 * MapFromStatement keeps only BLOCK_OPEN at 0. So VALUE sits at 1, unlike the classes that
	 * also inherit BLOCK_CONTENTS and IN_SCOPE_LOCAL_VARIABLES.
	 */
	static final int MAP_FROM_STATEMENT__BLOCK_OPEN = 0;

	static final int MAP_FROM_STATEMENT__VALUE = 1;

	/**
	 * 2 is BLOCK_OPEN plus VALUE.
	 */
	static final int MAP_FROM_STATEMENT_FEATURE_COUNT = 2;

	/**
	 * The meta object id for MappableHandle
	 */
	static final int MAPPABLE_HANDLE = 4;

	/**
	 * This layout, annotations, name, instance class name, instance class, default value and
	 * package, starts at 0 with no block-statement features. The count is 6.
	 */
	static final int MAPPABLE_HANDLE__EANNOTATIONS = 0;

	static final int MAPPABLE_HANDLE__NAME = 1;

	static final int MAPPABLE_HANDLE__INSTANCE_CLASS_NAME = 2;

	static final int MAPPABLE_HANDLE__INSTANCE_CLASS = 3;

	static final int MAPPABLE_HANDLE__DEFAULT_VALUE = 4;

	static final int MAPPABLE_HANDLE__EPACKAGE = 5;

	static final int MAPPABLE_HANDLE_FEATURE_COUNT = 6;

	/**
	 * The meta object id for MapStructureStatement
	 */
	static final int MAP_STRUCTURE_STATEMENT = 6;

	/**
	 * MapStructureStatement has class id 6 but is laid out before NamedMapStructureStatement (id
	 * 5). The named class repeats these ids 0 to 3 and adds MAPPABLE_NAME at 4.
	 */
	static final int MAP_STRUCTURE_STATEMENT__BLOCK_OPEN = 0;

	static final int MAP_STRUCTURE_STATEMENT__BLOCK_CONTENTS = 1;

	static final int MAP_STRUCTURE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	/**
	 * MAPPABLE is the one own feature, at 3, after the three block features.
	 */
	static final int MAP_STRUCTURE_STATEMENT__MAPPABLE = 3;

	static final int MAP_STRUCTURE_STATEMENT_FEATURE_COUNT = 4;

	/**
	 * The meta object id for NamedMapStructureStatement
	 */
	static final int NAMED_MAP_STRUCTURE_STATEMENT = 5;

	/**
	 * Ids 0 to 3 must stay aligned with MAP_STRUCTURE_STATEMENT's 0 to 3, so the same feature id
	 * works on either class.
	 */
	static final int NAMED_MAP_STRUCTURE_STATEMENT__BLOCK_OPEN = 0;

	static final int NAMED_MAP_STRUCTURE_STATEMENT__BLOCK_CONTENTS = 1;

	static final int NAMED_MAP_STRUCTURE_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	static final int NAMED_MAP_STRUCTURE_STATEMENT__MAPPABLE = 3;

	/**
	 * The one feature this class adds, so the count is 5.
	 */
	static final int NAMED_MAP_STRUCTURE_STATEMENT__MAPPABLE_NAME = 4;

	static final int NAMED_MAP_STRUCTURE_STATEMENT_FEATURE_COUNT = 5;

	/**
	 * The meta object id for MapRoot
	 */
	static final int MAP_ROOT = 7;

	/**
	 * The meta object id for IVisitableMapRoot
	 */
	static final int IVISITABLE_MAP_ROOT = 15;

	/**
	 * This class declares no features, so every count derived from it starts at 0.
	 */
	static final int IVISITABLE_MAP_ROOT_FEATURE_COUNT = 0;

	/**
	 * Derived, not literal: 0 + 0 = 0. If IVISITABLE_MAP_ROOT gains a feature, this count and the
	 * SOURCE_ROOT and TARGET_ROOT counts built on it follow automatically.
	 */
	static final int MAP_ROOT_FEATURE_COUNT = IVISITABLE_MAP_ROOT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for MappableReferenceExpression
	 */
	static final int MAPPABLE_REFERENCE_EXPRESSION = 8;

	/**
	 * Ids 0 to 9 are the inherited typed-element features. TEXT, the two segment links and
	 * MAP_ROOT follow at 10 to 13.
	 */
	static final int MAPPABLE_REFERENCE_EXPRESSION__EANNOTATIONS = 0;

	static final int MAPPABLE_REFERENCE_EXPRESSION__NAME = 1;

	static final int MAPPABLE_REFERENCE_EXPRESSION__ORDERED = 2;

	static final int MAPPABLE_REFERENCE_EXPRESSION__UNIQUE = 3;

	static final int MAPPABLE_REFERENCE_EXPRESSION__LOWER_BOUND = 4;

	static final int MAPPABLE_REFERENCE_EXPRESSION__UPPER_BOUND = 5;

	static final int MAPPABLE_REFERENCE_EXPRESSION__MANY = 6;

	static final int MAPPABLE_REFERENCE_EXPRESSION__REQUIRED = 7;

	static final int MAPPABLE_REFERENCE_EXPRESSION__ETYPE = 8;

	static final int MAPPABLE_REFERENCE_EXPRESSION__EOPERATION = 9;

	static final int MAPPABLE_REFERENCE_EXPRESSION__TEXT = 10;

	/**
	 * NEXT_SEGMENT and PREVIOUS_SEGMENT here match MAP_PATH_SEGMENT ids 0 and 1 in meaning, though
	 * not in position, because here they follow 11 other features.
	 */
	static final int MAPPABLE_REFERENCE_EXPRESSION__NEXT_SEGMENT = 11;

	static final int MAPPABLE_REFERENCE_EXPRESSION__PREVIOUS_SEGMENT = 12;

	/**
	 * MAP_ROOT is the last own feature, so the count is 13 + 1 = 14.
	 */
	static final int MAPPABLE_REFERENCE_EXPRESSION__MAP_ROOT = 13;

	static final int MAPPABLE_REFERENCE_EXPRESSION_FEATURE_COUNT = 14;

	/**
	 * The meta object id for MapPathSegment
	 */
	static final int MAP_PATH_SEGMENT = 9;

	/**
	 * Only the two segment links. They start at 0 because this class inherits no features.
	 */
	static final int MAP_PATH_SEGMENT__NEXT_SEGMENT = 0;

	static final int MAP_PATH_SEGMENT__PREVIOUS_SEGMENT = 1;

	static final int MAP_PATH_SEGMENT_FEATURE_COUNT = 2;

	/**
	 * The meta object id for SourceRoot
	 */
	static final int SOURCE_ROOT = 10;

	/**
	 * 0 + 0 = 0. This class adds nothing to MAP_ROOT's features.
	 */
	static final int SOURCE_ROOT_FEATURE_COUNT = MAP_ROOT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for TargetRoot
	 */
	static final int TARGET_ROOT = 11;

	/**
	 * 0 + 0 = 0, the same as SOURCE_ROOT.
	 */
	static final int TARGET_ROOT_FEATURE_COUNT = MAP_ROOT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for AbstractTargetMapStatement
	 */
	static final int ABSTRACT_TARGET_MAP_STATEMENT = 12;

	/**
	 * Same first four ids as MAP_STRUCTURE_STATEMENT (0 to 3). TARGET_MAP_NAME is added at 4.
	 */
	static final int ABSTRACT_TARGET_MAP_STATEMENT__BLOCK_OPEN = 0;

	static final int ABSTRACT_TARGET_MAP_STATEMENT__BLOCK_CONTENTS = 1;

	static final int ABSTRACT_TARGET_MAP_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	static final int ABSTRACT_TARGET_MAP_STATEMENT__MAPPABLE = 3;

	static final int ABSTRACT_TARGET_MAP_STATEMENT__TARGET_MAP_NAME = 4;

	/**
	 * 5 is four shared ids plus TARGET_MAP_NAME.
	 */
	static final int ABSTRACT_TARGET_MAP_STATEMENT_FEATURE_COUNT = 5;

	/**
	 * The meta object id for IMapStatementVisitor
	 */
	static final int IMAP_STATEMENT_VISITOR = 13;

	/**
	 * The visitor classes declare no features, so each count is 0.
	 */
	static final int IMAP_STATEMENT_VISITOR_FEATURE_COUNT = 0;

	/**
	 * The meta object id for IMapRootVisitor
	 */
	static final int IMAP_ROOT_VISITOR = 14;

	static final int IMAP_ROOT_VISITOR_FEATURE_COUNT = 0;

	/**
	 * The meta object id for IMapExpressionVisitor
	 */
	static final int IMAP_EXPRESSION_VISITOR = 16;

	static final int IMAP_EXPRESSION_VISITOR_FEATURE_COUNT = 0;

	/**
	 * QUALIFY_STATEMENT's ids sit here, apart from its class id (17) declared above. The block
	 * layout is 0 to 2 with no own features.
	 */
	static final int QUALIFY_STATEMENT__BLOCK_OPEN = 0;

	static final int QUALIFY_STATEMENT__BLOCK_CONTENTS = 1;

	static final int QUALIFY_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	static final int QUALIFY_STATEMENT_FEATURE_COUNT = 3;

	/**
	 * The meta object id for ConditionStatement
	 */
	static final int CONDITION_STATEMENT = 18;

	/**
	 * CONDITION, LABEL and ALTERNATIVES follow the three block ids at 3 to 5, so the count is 6.
	 */
	static final int CONDITION_STATEMENT__BLOCK_OPEN = 0;

	static final int CONDITION_STATEMENT__BLOCK_CONTENTS = 1;

	static final int CONDITION_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	static final int CONDITION_STATEMENT__CONDITION = 3;

	static final int CONDITION_STATEMENT__LABEL = 4;

	static final int CONDITION_STATEMENT__ALTERNATIVES = 5;

	static final int CONDITION_STATEMENT_FEATURE_COUNT = 6;

	/**
	 * The meta object id for SelectStatement
	 */
	static final int SELECT_STATEMENT = 19;

	/**
	 * SELECT_NAME, WHERE_CLAUSE and DSN_NAME take ids 3 to 5 after the block features.
	 */
	static final int SELECT_STATEMENT__BLOCK_OPEN = 0;

	static final int SELECT_STATEMENT__BLOCK_CONTENTS = 1;

	static final int SELECT_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	static final int SELECT_STATEMENT__SELECT_NAME = 3;

	static final int SELECT_STATEMENT__WHERE_CLAUSE = 4;

	static final int SELECT_STATEMENT__DSN_NAME = 5;

	static final int SELECT_STATEMENT_FEATURE_COUNT = 6;

	/**
	 * The meta object id for SchemaOverride
	 */
	static final int SCHEMA_OVERRIDE = 20;

	/**
	 * No inherited features. The three schema attributes are 0 to 2. SCHEMA_OPTION holds a
	 * SchemaOptionKind.
	 */
	static final int SCHEMA_OVERRIDE__BUILD_TIME_SCHEMA_NAME = 0;

	static final int SCHEMA_OVERRIDE__SCHEMA_OPTION = 1;

	static final int SCHEMA_OVERRIDE__USER_DEFINED_SCHEMA_NAME = 2;

	static final int SCHEMA_OVERRIDE_FEATURE_COUNT = 3;

	/**
	 * The meta object id for DatabaseOverride
	 */
	static final int DATABASE_OVERRIDE = 21;

	/**
	 * DSN_NAME at 0 and the contained SCHEMA_OVERRIDE at 1, so the count is 2.
	 */
	static final int DATABASE_OVERRIDE__DSN_NAME = 0;

	static final int DATABASE_OVERRIDE__SCHEMA_OVERRIDE = 1;

	static final int DATABASE_OVERRIDE_FEATURE_COUNT = 2;

	/**
	 * Class ids 22 to 25 continue the sequence after DATABASE_OVERRIDE (21). Each class id must be
	 * unique within the package.
	 */
	static final int IMAPPABLE_STATEMENT = 22;
	static final int IMAPPABLE_STATEMENT_FEATURE_COUNT = 0;

	static final int TARGET_NAMESPACE = 23;
	/**
	 * NAMESPACE_NAME at 0 and the PREFIX reference at 1. NAMESPACE_PREFIX below mirrors this with
	 * PREFIX_NAME and NAMESPACE.
	 */
	static final int TARGET_NAMESPACE__NAMESPACE_NAME = 0;
	static final int TARGET_NAMESPACE__PREFIX = 1;
	static final int TARGET_NAMESPACE_FEATURE_COUNT = 2;

	static final int NAMESPACE_PREFIX = 24;
	/**
	 * The other side of TARGET_NAMESPACE__PREFIX. Each class holds a reference to the other.
	 */
	static final int NAMESPACE_PREFIX__PREFIX_NAME = 0;
	static final int NAMESPACE_PREFIX__NAMESPACE = 1;
	static final int NAMESPACE_PREFIX_FEATURE_COUNT = 2;

	/**
	 * The meta object id for IIntegrity
	 */
	static final int IINTEGRITY = 25;
	/**
	 * IIntegrity declares no features. MapStructureStatement extends it and still counts only its
	 * block and MAPPABLE features.
	 */
	static final int IINTEGRITY_FEATURE_COUNT = 0;

	/**
	 * The meta object id for DestinationKind
	 */
	static final int DESTINATION_KIND = 26;

	/**
	 * The meta object id for OperationKind
	 */
	static final int OPERATION_KIND = 27;

	/**
	 * The meta object id for SchemaOptionKind
	 */
	static final int SCHEMA_OPTION_KIND = 28;

	/**
	 * The meta object id for ESchemaIntegrity
	 */
	static final int ESCHEMA_INTEGRITY = 29;

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.MapOperation <em>Operation</em>}'.
	 * 
	 * @return the meta object for class '<em>Operation</em>'.
	 * @see com.ibm.etools.mapping.maplang.MapOperation
	 */
	EClass getMapOperation();

	/**
	 * Meta object for feature id MAP_OPERATION__DB_OVERRIDE (15).
	 */
	EReference getMapOperation_DbOverride();

	/**
	 * Meta object for feature id MAP_OPERATION__NAMESPACES (16).
	 */
	EReference getMapOperation_Namespaces();

	/**
	 * Meta object for feature id MAP_OPERATION__PREFIXES (17).
	 */
	EReference getMapOperation_Prefixes();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.DefaultStatement <em>Default Statement</em>}
	 * '.
	 * 
	 * @return the meta object for class '<em>Default Statement</em>'.
	 * @see com.ibm.etools.mapping.maplang.DefaultStatement
	 */
	EClass getDefaultStatement();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.MapRoot <em>Root</em>}'.
	 * 
	 * @return the meta object for class '<em>Root</em>'.
	 * @see com.ibm.etools.mapping.maplang.MapRoot
	 */
	EClass getMapRoot();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.SourceRoot <em>Source Root</em>}'.
	 * 
	 * @return the meta object for class '<em>Source Root</em>'.
	 * @see com.ibm.etools.mapping.maplang.SourceRoot
	 */
	EClass getSourceRoot();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.TargetRoot <em>Target Root</em>}'.
	 * 
	 * @return the meta object for class '<em>Target Root</em>'.
	 * @see com.ibm.etools.mapping.maplang.TargetRoot
	 */
	EClass getTargetRoot();

	/**
	 * Meta object for class id ABSTRACT_TARGET_MAP_STATEMENT (12).
	 */
	EClass getAbstractTargetMapStatement();

	/**
	 * Meta object for feature id 4, the one attribute this class adds.
	 */
	EAttribute getAbstractTargetMapStatement_TargetMapName();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.IMapStatementVisitor <em>IMap Statement Visitor</em>}'.
	 * 
	 * @return the meta object for class '<em>IMap Statement Visitor</em>'.
	 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor
	 */
	EClass getIMapStatementVisitor();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.IMapRootVisitor <em>IMap Root Visitor</em>}'.
	 * 
	 * @return the meta object for class '<em>IMap Root Visitor</em>'.
	 * @see com.ibm.etools.mapping.maplang.IMapRootVisitor
	 */
	EClass getIMapRootVisitor();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.IVisitableMapRoot <em>IVisitable Map Root</em>}'.
	 * 
	 * @return the meta object for class '<em>IVisitable Map Root</em>'.
	 * @see com.ibm.etools.mapping.maplang.IVisitableMapRoot
	 */
	EClass getIVisitableMapRoot();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.IMapExpressionVisitor <em>IMap Expression Visitor</em>}'.
	 * 
	 * @return the meta object for class '<em>IMap Expression Visitor</em>'.
	 * @see com.ibm.etools.mapping.maplang.IMapExpressionVisitor
	 */
	EClass getIMapExpressionVisitor();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.MappableReferenceExpression <em>Mappable Reference Expression</em>}'.
	 * 
	 * @return the meta object for class '<em>Mappable Reference Expression</em>'.
	 * @see com.ibm.etools.mapping.maplang.MappableReferenceExpression
	 */
	EClass getMappableReferenceExpression();

	/**
	 * Returns the meta object for the reference '
	 * {@link com.ibm.etools.mapping.maplang.MappableReferenceExpression#getMapRoot <em>Map Root</em>}'.
	 * 
	 * @return the meta object for the reference '<em>Map Root</em>'.
	 * @see com.ibm.etools.mapping.maplang.MappableReferenceExpression#getMapRoot()
	 */
	EReference getMappableReferenceExpression_MapRoot();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.MapPathSegment <em>Path Segment</em>}'.
	 * 
	 * @return the meta object for class '<em>Path Segment</em>'.
	 * @see com.ibm.etools.mapping.maplang.MapPathSegment
	 */
	EClass getMapPathSegment();

	/**
	 * Returns the meta object for the reference '
	 * {@link com.ibm.etools.mapping.maplang.MapPathSegment#getNextSegment <em>Next Segment</em>}'.
	 * 
	 * @return the meta object for the reference '<em>Next Segment</em>'.
	 * @see com.ibm.etools.mapping.maplang.MapPathSegment#getNextSegment()
	 */
	EReference getMapPathSegment_NextSegment();

	/**
	 * Returns the meta object for the reference '
	 * {@link com.ibm.etools.mapping.maplang.MapPathSegment#getPreviousSegment <em>Previous Segment</em>}'.
	 * 
	 * @return the meta object for the reference '<em>Previous Segment</em>'.
	 * @see com.ibm.etools.mapping.maplang.MapPathSegment#getPreviousSegment()
	 */
	EReference getMapPathSegment_PreviousSegment();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.ForEachStatement <em>For Each Statement</em>}'.
	 * 
	 * @return the meta object for class '<em>For Each Statement</em>'.
	 * @see com.ibm.etools.mapping.maplang.ForEachStatement
	 */
	EClass getForEachStatement();

	/**
	 * Returns the meta object for the containment reference '
	 * {@link com.ibm.etools.mapping.maplang.ForEachStatement#getSource <em>Source</em>}'.
	 * 
	 * @return the meta object for the containment reference '<em>Source</em>'.
	 * @see com.ibm.etools.mapping.maplang.ForEachStatement#getSource()
	 */
	EReference getForEachStatement_Source();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.QualifyStatement <em>Qualify Statement</em>}'.
	 * 
	 * @return the meta object for class '<em>Qualify Statement</em>'.
	 * @see com.ibm.etools.mapping.maplang.QualifyStatement
	 */
	EClass getQualifyStatement();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.ConditionStatement <em>Condition Statement</em>}'.
	 * 
	 * @return the meta object for class '<em>Condition Statement</em>'.
	 * @see com.ibm.etools.mapping.maplang.ConditionStatement
	 */
	EClass getConditionStatement();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.SelectStatement <em>Select Statement</em>}'.
	 * 
	 * @return the meta object for class '<em>Select Statement</em>'.
	 * @see com.ibm.etools.mapping.maplang.SelectStatement
	 */
	EClass getSelectStatement();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.etools.mapping.maplang.SelectStatement#getSelectName <em>Select Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Select Name</em>'.
	 * @see com.ibm.etools.mapping.maplang.SelectStatement#getSelectName()
	 */
	EAttribute getSelectStatement_SelectName();

	/**
	 * Returns the meta object for the containment reference '
	 * {@link com.ibm.etools.mapping.maplang.SelectStatement#getWhereClause <em>Where Clause</em>}'.
	 * 
	 * @return the meta object for the containment reference '<em>Where Clause</em>'.
	 * @see com.ibm.etools.mapping.maplang.SelectStatement#getWhereClause()
	 */
	EReference getSelectStatement_WhereClause();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.etools.mapping.maplang.SelectStatement#getDsnName <em>Dsn Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Dsn Name</em>'.
	 * @see com.ibm.etools.mapping.maplang.SelectStatement#getDsnName()
	 */
	EAttribute getSelectStatement_DsnName();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.SchemaOverride <em>Schema Override</em>}'.
	 * 
	 * @return the meta object for class '<em>Schema Override</em>'.
	 * @see com.ibm.etools.mapping.maplang.SchemaOverride
	 */
	EClass getSchemaOverride();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.etools.mapping.maplang.SchemaOverride#getBuildTimeSchemaName <em>Build Time Schema Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Build Time Schema Name</em>'.
	 * @see com.ibm.etools.mapping.maplang.SchemaOverride#getBuildTimeSchemaName()
	 */
	EAttribute getSchemaOverride_BuildTimeSchemaName();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.etools.mapping.maplang.SchemaOverride#getSchemaOption <em>Schema Option</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Schema Option</em>'.
	 * @see com.ibm.etools.mapping.maplang.SchemaOverride#getSchemaOption()
	 */
	EAttribute getSchemaOverride_SchemaOption();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.etools.mapping.maplang.SchemaOverride#getUserDefinedSchemaName <em>User Defined Schema Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>User Defined Schema Name</em>'.
	 * @see com.ibm.etools.mapping.maplang.SchemaOverride#getUserDefinedSchemaName()
	 */
	EAttribute getSchemaOverride_UserDefinedSchemaName();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.DatabaseOverride <em>Database Override</em>}'.
	 * 
	 * @return the meta object for class '<em>Database Override</em>'.
	 * @see com.ibm.etools.mapping.maplang.DatabaseOverride
	 */
	EClass getDatabaseOverride();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.etools.mapping.maplang.DatabaseOverride#getDsnName <em>Dsn Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Dsn Name</em>'.
	 * @see com.ibm.etools.mapping.maplang.DatabaseOverride#getDsnName()
	 */
	EAttribute getDatabaseOverride_DsnName();

	/**
	 * Returns the meta object for the containment reference '
	 * {@link com.ibm.etools.mapping.maplang.DatabaseOverride#getSchemaOverride <em>Schema Override</em>}'.
	 * 
	 * @return the meta object for the containment reference '<em>Schema Override</em>'.
	 * @see com.ibm.etools.mapping.maplang.DatabaseOverride#getSchemaOverride()
	 */
	EReference getDatabaseOverride_SchemaOverride();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.IMappableStatement <em>IMappable Statement</em>}'.
	 * 
	 * @return the meta object for class '<em>IMappable Statement</em>'.
	 * @see com.ibm.etools.mapping.maplang.IMappableStatement
	 */
	EClass getIMappableStatement();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.TargetNamespace <em>Target Namespace</em>}'.
	 * 
	 * @return the meta object for class '<em>Target Namespace</em>'.
	 * @see com.ibm.etools.mapping.maplang.TargetNamespace
	 */
	EClass getTargetNamespace();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.etools.mapping.maplang.TargetNamespace#getNamespaceName
	 * <em>Namespace Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Namespace Name</em>'.
	 * @see com.ibm.etools.mapping.maplang.TargetNamespace#getNamespaceName()
	 */
	EAttribute getTargetNamespace_NamespaceName();

	/**
	 * Returns the meta object for the reference '
	 * {@link com.ibm.etools.mapping.maplang.TargetNamespace#getPrefix
	 * <em>Prefix</em>}'.
	 * 
	 * @return the meta object for the reference '<em>Prefix</em>'.
	 * @see com.ibm.etools.mapping.maplang.TargetNamespace#getPrefix()
	 */
	EReference getTargetNamespace_Prefix();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.NamespacePrefix <em>Namespace Prefix</em>}'.
	 * 
	 * @return the meta object for class '<em>Namespace Prefix</em>'.
	 * @see com.ibm.etools.mapping.maplang.NamespacePrefix
	 */
	EClass getNamespacePrefix();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.etools.mapping.maplang.NamespacePrefix#getPrefixName
	 * <em>Prefix Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Prefix Name</em>'.
	 * @see com.ibm.etools.mapping.maplang.NamespacePrefix#getPrefixName()
	 */
	EAttribute getNamespacePrefix_PrefixName();

	/**
	 * Returns the meta object for the reference '
	 * {@link com.ibm.etools.mapping.maplang.NamespacePrefix#getNamespace
	 * <em>Namespace</em>}'.
	 * 
	 * @return the meta object for the reference '<em>Namespace</em>'.
	 * @see com.ibm.etools.mapping.maplang.NamespacePrefix#getNamespace()
	 */
	EReference getNamespacePrefix_Namespace();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.IIntegrity <em>IIntegrity</em>}'.
	 * 
	 * @return the meta object for class '<em>IIntegrity</em>'.
	 * @see com.ibm.etools.mapping.maplang.IIntegrity
	 */
	EClass getIIntegrity();

	/**
	 * Returns the meta object for the '{@link com.ibm.etools.mapping.maplang.MapFromStatement <em>Assign From Node Statement</em>}'.
	 * 
	 * @return the meta object for class '<em>Assign From Node Statement</em>'.
	 * @see com.ibm.etools.mapping.maplang.MapFromStatement
	 */
	EClass getMapFromStatement();

	/**
	 * Returns the meta object for the containment reference '
	 * {@link com.ibm.etools.mapping.maplang.MapFromStatement#getValue <em>Value</em>}'.
	 * 
	 * @return the meta object for the containment reference
	 *         '<em>Value</em>'.
	 * @see com.ibm.etools.mapping.maplang.MapFromStatement#getValue()
	 */
	EReference getMapFromStatement_Value();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.MappableHandle <em>Node Handle</em>}'.
	 * 
	 * @return the meta object for class '<em>Node Handle</em>'.
	 * @see com.ibm.etools.mapping.maplang.MappableHandle
	 */
	EClass getMappableHandle();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.NamedMapStructureStatement <em>Named Create
	 * Node Structure</em>}'.
	 * 
	 * @return the meta object for class '<em>Named Create Node Structure</em>'.
	 * @see com.ibm.etools.mapping.maplang.NamedMapStructureStatement
	 */
	EClass getNamedMapStructureStatement();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.ibm.etools.mapping.maplang.NamedMapStructureStatement#getMappableName
	 * <em>Node Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Node Name</em>'.
	 * @see com.ibm.etools.mapping.maplang.NamedMapStructureStatement#getMappableName()
	 */
	EAttribute getNamedMapStructureStatement_MappableName();

	/**
	 * Returns the meta object for class '
	 * {@link com.ibm.etools.mapping.maplang.MapStructureStatement <em>Create Node Structure</em>}'.
	 * 
	 * @return the meta object for class '<em>Create Node Structure</em>'.
	 * @see com.ibm.etools.mapping.maplang.MapStructureStatement
	 */
	EClass getMapStructureStatement();

	/**
	 * Returns the meta object for the reference '
	 * {@link com.ibm.etools.mapping.maplang.MapStructureStatement#getMappable
	 * <em>Node</em>}'.
	 * 
	 * @return the meta object for the reference '<em>Node</em>'.
	 * @see com.ibm.etools.mapping.maplang.MapStructureStatement#getMappable()
	 */
	EReference getMapStructureStatement_Mappable();

	/**
	 * Returns the meta object for enum '
	 * {@link com.ibm.etools.mapping.maplang.DestinationKind <em>Destination Kind</em>}'.
	 * 
	 * @return the meta object for enum '<em>Destination Kind</em>'.
	 * @see com.ibm.etools.mapping.maplang.DestinationKind
	 */
	EEnum getDestinationKind();

	/**
	 * Enum meta object for class id OPERATION_KIND (27). Its literals are the ten OperationKind
	 * instances.
	 */
	EEnum getOperationKind();

	/**
	 * Returns the meta object for enum '
	 * {@link com.ibm.etools.mapping.maplang.SchemaOptionKind <em>Schema Option Kind</em>}'.
	 * 
	 * @return the meta object for enum '<em>Schema Option Kind</em>'.
	 * @see com.ibm.etools.mapping.maplang.SchemaOptionKind
	 */
	EEnum getSchemaOptionKind();

	/**
	 * Returns the meta object for data type '<em>ESchema Integrity</em>'.
	 * 
	 * @return the meta object for data type '<em>ESchema Integrity</em>'.
	 */
	EDataType getESchemaIntegrity();

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return the factory that creates the instances of the model.
	 */
	MaplangFactory getMaplangFactory();

}
