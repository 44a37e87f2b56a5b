package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DatabaseOverride;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.IIntegrity;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.IVisitableMapRoot;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableHandle;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.NamespacePrefix;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SchemaOptionKind;
import com.ibm.etools.mapping.maplang.SchemaOverride;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;
import com.ibm.etools.mapping.maplang.SourceRoot;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mapping.maplang.TargetRoot;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.impl.MsgPackageImpl;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.impl.RdbPackageImpl;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.impl.GplangPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.xsd.XSDPackage;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class MaplangPackageImpl extends EPackageImpl implements
		MaplangPackage {
	/**
	 * @generated
	 */
	private EClass mapOperationEClass = null;

	/**
	 * @generated
	 */
	private EClass defaultStatementEClass = null;

	/**
	 * @generated
	 */
	private EClass mapRootEClass = null;

	/**
	 * @generated
	 */
	private EClass sourceRootEClass = null;

	/**
	 * @generated
	 */
	private EClass targetRootEClass = null;

	/**
	 * @generated
	 */
	private EClass abstractTargetMapStatementEClass = null;

	/**
	 * @generated
	 */
	private EClass iMapStatementVisitorEClass = null;

	/**
	 * @generated
	 */
	private EClass iMapRootVisitorEClass = null;

	/**
	 * @generated
	 */
	private EClass iVisitableMapRootEClass = null;

	/**
	 * @generated
	 */
	private EClass iMapExpressionVisitorEClass = null;

	/**
	 * @generated
	 */
	private EClass mappableReferenceExpressionEClass = null;

	/**
	 * @generated
	 */
	private EClass mapPathSegmentEClass = null;

	/**
	 * @generated
	 */
	private EClass forEachStatementEClass = null;

	/**
	 * @generated
	 */
	private EClass qualifyStatementEClass = null;

	/**
	 * @generated
	 */
	private EClass conditionStatementEClass = null;

	/**
	 * @generated
	 */
	private EClass selectStatementEClass = null;

	/**
	 * @generated
	 */
	private EClass schemaOverrideEClass = null;

	/**
	 * @generated
	 */
	private EClass databaseOverrideEClass = null;

	/**
	 * @generated
	 */
	private EClass iMappableStatementEClass = null;

	/**
	 * @generated
	 */
	private EClass targetNamespaceEClass = null;

	/**
	 * @generated
	 */
	private EClass namespacePrefixEClass = null;

	/**
	 * @generated
	 */
	private EClass iIntegrityEClass = null;

	/**
	 * @generated
	 */
	private EClass storedProcedureStatementEClass = null;

	/**
	 * @generated
	 */
	private EClass storedProcedureResultSetEClass = null;

	/**
	 * @generated
	 */
	private EClass storedProcedureParameterStatementEClass = null;

	/**
	 * @generated
	 */
	private EClass storedProcedureResultSetColumnEClass = null;

	/**
	 * @generated
	 */
	private EClass storedProcedureReturnValueEClass = null;

	/**
	 * @generated
	 */
	private EClass forExpressionEClass = null;

	/**
	 * @generated
	 */
	private EClass simpleForClauseItemEClass = null;

	/**
	 * @generated
	 */
	private EClass mapFromStatementEClass = null;

	/**
	 * @generated
	 */
	private EClass mappableHandleEClass = null;

	/**
	 * @generated
	 */
	private EClass namedMapStructureStatementEClass = null;

	/**
	 * @generated
	 */
	private EClass mapStructureStatementEClass = null;

	/**
	 * @generated
	 */
	private EEnum destinationKindEEnum = null;

	/**
	 * @generated
	 */
	private EEnum schemaOptionKindEEnum = null;

	/**
	 * @generated
	 */
	private EDataType eSchemaIntegrityEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory method
	 * {@link #init init()}, which also performs initialization of the package, or returns
	 * the registered package, if one already exists.
	 * <!-- begin-user-doc
	 * -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private MaplangPackageImpl() {
		super("http://www.ibm.com/wbi/2005/maplang", MaplangFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc --> Register and initialize meta model data. <!--
	 * end-user-doc -->
	 * 
	 */
	private static boolean isInited = false;

	public static com.ibm.etools.mapping.maplang.MaplangPackage init() {
		if(isInited)
			return (MaplangPackage)Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/maplang");
		MaplangPackageImpl theMaplangPackage = (MaplangPackageImpl)(Registry.INSTANCE.get("http://www.ibm.com/wbi/2005/maplang") instanceof MaplangPackageImpl ? Registry.INSTANCE.get("http://www.ibm.com/wbi/2005/maplang") : new MaplangPackageImpl());
		isInited = true;
		EcorePackage.eINSTANCE.eClass();
		XSDPackage.eINSTANCE.eClass();
		GplangPackageImpl theGplangPackage = (GplangPackageImpl)(
			Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang") instanceof GplangPackageImpl
			? Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang")
			: GplangPackage.eINSTANCE);
		MsgPackageImpl theMsgPackage = (MsgPackageImpl)(
				Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg") instanceof MsgPackageImpl
				? Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/msg")
				: MsgPackage.eINSTANCE);
		RdbPackageImpl theRdbPackage = (RdbPackageImpl)(
			Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/rdb") instanceof RdbPackageImpl
			? Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/rdb")
			: RdbPackage.eINSTANCE);

		// Create package meta data objects
		theMaplangPackage.createPackageContents();
		theGplangPackage.createPackageContents();
		theMsgPackage.createPackageContents();
		theRdbPackage.createPackageContents();
		// Initialize created meta data
		theMaplangPackage.initializePackageContents();
		theGplangPackage.initializePackageContents();
		theMsgPackage.initializePackageContents();
		theRdbPackage.initializePackageContents();
		theMaplangPackage.freeze();
		// Update the registry and return the package
		Registry.INSTANCE.put("http://www.ibm.com/wbi/2005/maplang", theMaplangPackage);
		return theMaplangPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.MapOperation <em>Operation</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapOperation
	 * @generated
	 */
	public EClass getMapOperation() {
		return mapOperationEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.MapOperation#getVersion <em>Version</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapOperation#getVersion()
	 * @see #getMapOperation()
	 * @generated
	 */
	public EAttribute getMapOperation_Version() {
		return (EAttribute) mapOperationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.mapping.maplang.MapOperation#getDbOverride <em>Db Override</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapOperation#getDbOverride()
	 * @see #getMapOperation()
	 * @generated
	 */
	public EReference getMapOperation_DbOverride() {
		return (EReference) mapOperationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.mapping.maplang.MapOperation#getNamespaces <em>Namespaces</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapOperation#getNamespaces()
	 * @see #getMapOperation()
	 * @generated
	 */
	public EReference getMapOperation_Namespaces() {
		return (EReference) mapOperationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.etools.mapping.maplang.MapOperation#getPrefixes <em>Prefixes</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapOperation#getPrefixes()
	 * @see #getMapOperation()
	 * @generated
	 */
	public EReference getMapOperation_Prefixes() {
		return (EReference) mapOperationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.DefaultStatement <em>Default Statement</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.DefaultStatement
	 * @generated
	 */
	public EClass getDefaultStatement() {
		return defaultStatementEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.MapRoot <em>Map Root</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapRoot
	 * @generated
	 */
	public EClass getMapRoot() {
		return mapRootEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.SourceRoot <em>Source Root</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SourceRoot
	 * @generated
	 */
	public EClass getSourceRoot() {
		return sourceRootEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.TargetRoot <em>Target Root</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.TargetRoot
	 * @generated
	 */
	public EClass getTargetRoot() {
		return targetRootEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.AbstractTargetMapStatement <em>Abstract Target Map Statement</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.AbstractTargetMapStatement
	 * @generated
	 */
	public EClass getAbstractTargetMapStatement() {
		return abstractTargetMapStatementEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.AbstractTargetMapStatement#getTargetMapName <em>Target Map Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.AbstractTargetMapStatement#getTargetMapName()
	 * @see #getAbstractTargetMapStatement()
	 * @generated
	 */
	public EAttribute getAbstractTargetMapStatement_TargetMapName() {
		return (EAttribute) abstractTargetMapStatementEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.IMapStatementVisitor <em>IMap Statement Visitor</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor
	 * @generated
	 */
	public EClass getIMapStatementVisitor() {
		return iMapStatementVisitorEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.IMapRootVisitor <em>IMap Root Visitor</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.IMapRootVisitor
	 * @generated
	 */
	public EClass getIMapRootVisitor() {
		return iMapRootVisitorEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.IVisitableMapRoot <em>IVisitable Map Root</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.IVisitableMapRoot
	 * @generated
	 */
	public EClass getIVisitableMapRoot() {
		return iVisitableMapRootEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.IMapExpressionVisitor <em>IMap Expression Visitor</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.IMapExpressionVisitor
	 * @generated
	 */
	public EClass getIMapExpressionVisitor() {
		return iMapExpressionVisitorEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.MappableReferenceExpression <em>Mappable Reference Expression</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MappableReferenceExpression
	 * @generated
	 */
	public EClass getMappableReferenceExpression() {
		return mappableReferenceExpressionEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.mapping.maplang.MappableReferenceExpression#getMapRoot <em>Map Root</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MappableReferenceExpression#getMapRoot()
	 * @see #getMappableReferenceExpression()
	 * @generated
	 */
	public EReference getMappableReferenceExpression_MapRoot() {
		return (EReference) mappableReferenceExpressionEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.MapPathSegment <em>Path Segment</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapPathSegment
	 * @generated
	 */
	public EClass getMapPathSegment() {
		return mapPathSegmentEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.mapping.maplang.MapPathSegment#getNextSegment <em>Next Segment</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapPathSegment#getNextSegment()
	 * @see #getMapPathSegment()
	 * @generated
	 */
	public EReference getMapPathSegment_NextSegment() {
		return (EReference) mapPathSegmentEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.mapping.maplang.MapPathSegment#getPreviousSegment <em>Previous Segment</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapPathSegment#getPreviousSegment()
	 * @see #getMapPathSegment()
	 * @generated
	 */
	public EReference getMapPathSegment_PreviousSegment() {
		return (EReference) mapPathSegmentEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.ForEachStatement <em>For Each Statement</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.ForEachStatement
	 * @generated
	 */
	public EClass getForEachStatement() {
		return forEachStatementEClass;
	}

	/**
	 * Returns the meta object for the containment reference            '{@link com.ibm.etools.mapping.maplang.ForEachStatement#getSource <em>Source</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.ForEachStatement#getSource()
	 * @see #getForEachStatement()
	 * @generated
	 */
	public EReference getForEachStatement_Source() {
		return (EReference) forEachStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for data type '{@link com.ibm.etools.mapping.emf.ISchemaIntegrity <em>ESchema Integrity</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.emf.ISchemaIntegrity
	 * @generated
	 */
	public EDataType getESchemaIntegrity() {
		return eSchemaIntegrityEDataType;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.QualifyStatement <em>Qualify Statement</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.QualifyStatement
	 * @generated
	 */
	public EClass getQualifyStatement() {
		return qualifyStatementEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.ConditionStatement <em>Condition Statement</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.ConditionStatement
	 * @generated
	 */
	public EClass getConditionStatement() {
		return conditionStatementEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.SelectStatement <em>Select Statement</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SelectStatement
	 * @generated
	 */
	public EClass getSelectStatement() {
		return selectStatementEClass;
	}

	/**
	 * Returns the meta object for the attribute            '{@link com.ibm.etools.mapping.maplang.SelectStatement#getSelectName <em>Select Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SelectStatement#getSelectName()
	 * @see #getSelectStatement()
	 * @generated
	 */
	public EAttribute getSelectStatement_SelectName() {
		return (EAttribute) selectStatementEClass.getEStructuralFeatures().get(
				0);
	}

	/**
	 * Returns the meta object for the containment reference   '{@link com.ibm.etools.mapping.maplang.SelectStatement#getWhereClause <em>Where Clause</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SelectStatement#getWhereClause()
	 * @see #getSelectStatement()
	 * @generated
	 */
	public EReference getSelectStatement_WhereClause() {
		return (EReference) selectStatementEClass.getEStructuralFeatures().get(
				1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.SelectStatement#getDsnName <em>Dsn Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SelectStatement#getDsnName()
	 * @see #getSelectStatement()
	 * @generated
	 */
	public EAttribute getSelectStatement_DsnName() {
		return (EAttribute) selectStatementEClass.getEStructuralFeatures().get(
				2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.SchemaOverride <em>Schema Override</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SchemaOverride
	 * @generated
	 */
	public EClass getSchemaOverride() {
		return schemaOverrideEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.SchemaOverride#getBuildTimeSchemaName <em>Build Time Schema Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SchemaOverride#getBuildTimeSchemaName()
	 * @see #getSchemaOverride()
	 * @generated
	 */
	public EAttribute getSchemaOverride_BuildTimeSchemaName() {
		return (EAttribute) schemaOverrideEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute           '{@link com.ibm.etools.mapping.maplang.SchemaOverride#getSchemaOption <em>Schema Option</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SchemaOverride#getSchemaOption()
	 * @see #getSchemaOverride()
	 * @generated
	 */
	public EAttribute getSchemaOverride_SchemaOption() {
		return (EAttribute) schemaOverrideEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.SchemaOverride#getUserDefinedSchemaName <em>User Defined Schema Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SchemaOverride#getUserDefinedSchemaName()
	 * @see #getSchemaOverride()
	 * @generated
	 */
	public EAttribute getSchemaOverride_UserDefinedSchemaName() {
		return (EAttribute) schemaOverrideEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.DatabaseOverride <em>Database Override</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.DatabaseOverride
	 * @generated
	 */
	public EClass getDatabaseOverride() {
		return databaseOverrideEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.DatabaseOverride#getDsnName <em>Dsn Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.DatabaseOverride#getDsnName()
	 * @see #getDatabaseOverride()
	 * @generated
	 */
	public EAttribute getDatabaseOverride_DsnName() {
		return (EAttribute) databaseOverrideEClass.getEStructuralFeatures().get(
				0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.DatabaseOverride#getUseDsnInProperty <em>Use Dsn In Property</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.DatabaseOverride#getUseDsnInProperty()
	 * @see #getDatabaseOverride()
	 * @generated
	 */
	public EAttribute getDatabaseOverride_UseDsnInProperty() {
		return (EAttribute) databaseOverrideEClass.getEStructuralFeatures().get(
				1);
	}

	/**
	 * Returns the meta object for the containment reference list             '{@link com.ibm.etools.mapping.maplang.DatabaseOverride#getSchemaOverride <em>Schema Override</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.DatabaseOverride#getSchemaOverride()
	 * @see #getDatabaseOverride()
	 * @generated
	 */
	public EReference getDatabaseOverride_SchemaOverride() {
		return (EReference) databaseOverrideEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.IMappableStatement <em>IMappable Statement</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.IMappableStatement
	 * @generated
	 */
	public EClass getIMappableStatement() {
		return iMappableStatementEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.TargetNamespace <em>Target Namespace</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.TargetNamespace
	 * @generated
	 */
	public EClass getTargetNamespace() {
		return targetNamespaceEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.TargetNamespace#getNamespaceName <em>Namespace Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.TargetNamespace#getNamespaceName()
	 * @see #getTargetNamespace()
	 * @generated
	 */
	public EAttribute getTargetNamespace_NamespaceName() {
		return (EAttribute) targetNamespaceEClass.getEStructuralFeatures().get(
				0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.mapping.maplang.TargetNamespace#getPrefix <em>Prefix</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.TargetNamespace#getPrefix()
	 * @see #getTargetNamespace()
	 * @generated
	 */
	public EReference getTargetNamespace_Prefix() {
		return (EReference) targetNamespaceEClass.getEStructuralFeatures().get(
				1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.NamespacePrefix <em>Namespace Prefix</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.NamespacePrefix
	 * @generated
	 */
	public EClass getNamespacePrefix() {
		return namespacePrefixEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.NamespacePrefix#getPrefixName <em>Prefix Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.NamespacePrefix#getPrefixName()
	 * @see #getNamespacePrefix()
	 * @generated
	 */
	public EAttribute getNamespacePrefix_PrefixName() {
		return (EAttribute) namespacePrefixEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the reference   '{@link com.ibm.etools.mapping.maplang.NamespacePrefix#getNamespace <em>Namespace</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.NamespacePrefix#getNamespace()
	 * @see #getNamespacePrefix()
	 * @generated
	 */
	public EReference getNamespacePrefix_Namespace() {
		return (EReference) namespacePrefixEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.IIntegrity <em>IIntegrity</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.IIntegrity
	 * @generated
	 */
	public EClass getIIntegrity() {
		return iIntegrityEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.StoredProcedureStatement <em>Stored Procedure Statement</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureStatement
	 * @generated
	 */
	public EClass getStoredProcedureStatement() {
		return storedProcedureStatementEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureStatement#getProcedureName <em>Procedure Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureStatement#getProcedureName()
	 * @see #getStoredProcedureStatement()
	 * @generated
	 */
	public EAttribute getStoredProcedureStatement_ProcedureName() {
		return (EAttribute) storedProcedureStatementEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureStatement#getDsnName <em>Dsn Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureStatement#getDsnName()
	 * @see #getStoredProcedureStatement()
	 * @generated
	 */
	public EAttribute getStoredProcedureStatement_DsnName() {
		return (EAttribute) storedProcedureStatementEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureStatement#getSchemaName <em>Schema Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureStatement#getSchemaName()
	 * @see #getStoredProcedureStatement()
	 * @generated
	 */
	public EAttribute getStoredProcedureStatement_SchemaName() {
		return (EAttribute) storedProcedureStatementEClass
				.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureStatement#getSignature <em>Signature</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureStatement#getSignature()
	 * @see #getStoredProcedureStatement()
	 * @generated
	 */
	public EAttribute getStoredProcedureStatement_Signature() {
		return (EAttribute) storedProcedureStatementEClass
				.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureStatement#getNodeName <em>Node Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureStatement#getNodeName()
	 * @see #getStoredProcedureStatement()
	 * @generated
	 */
	public EAttribute getStoredProcedureStatement_NodeName() {
		return (EAttribute) storedProcedureStatementEClass
				.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureStatement#isIsUDF <em>Is UDF</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureStatement#isIsUDF()
	 * @see #getStoredProcedureStatement()
	 * @generated
	 */
	public EAttribute getStoredProcedureStatement_IsUDF() {
		return (EAttribute) storedProcedureStatementEClass
				.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureStatement#getDatabaseType <em>Database Type</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureStatement#getDatabaseType()
	 * @see #getStoredProcedureStatement()
	 * @generated
	 */
	public EAttribute getStoredProcedureStatement_DatabaseType() {
		return (EAttribute) storedProcedureStatementEClass
				.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the containment reference list    '{@link com.ibm.etools.mapping.maplang.StoredProcedureStatement#getResultSets <em>Result Sets</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureStatement#getResultSets()
	 * @see #getStoredProcedureStatement()
	 * @generated
	 */
	public EReference getStoredProcedureStatement_ResultSets() {
		return (EReference) storedProcedureStatementEClass
				.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the containment reference      '{@link com.ibm.etools.mapping.maplang.StoredProcedureStatement#getReturnValue <em>Return Value</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureStatement#getReturnValue()
	 * @see #getStoredProcedureStatement()
	 * @generated
	 */
	public EReference getStoredProcedureStatement_ReturnValue() {
		return (EReference) storedProcedureStatementEClass
				.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.StoredProcedureResultSet <em>Stored Procedure Result Set</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureResultSet
	 * @generated
	 */
	public EClass getStoredProcedureResultSet() {
		return storedProcedureResultSetEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureResultSet#getName <em>Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureResultSet#getName()
	 * @see #getStoredProcedureResultSet()
	 * @generated
	 */
	public EAttribute getStoredProcedureResultSet_Name() {
		return (EAttribute) storedProcedureResultSetEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list   '{@link com.ibm.etools.mapping.maplang.StoredProcedureResultSet#getResultSetColumns <em>Result Set Columns</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureResultSet#getResultSetColumns()
	 * @see #getStoredProcedureResultSet()
	 * @generated
	 */
	public EReference getStoredProcedureResultSet_ResultSetColumns() {
		return (EReference) storedProcedureResultSetEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement <em>Stored Procedure Parameter Statement</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement
	 * @generated
	 */
	public EClass getStoredProcedureParameterStatement() {
		return storedProcedureParameterStatementEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement#getName <em>Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement#getName()
	 * @see #getStoredProcedureParameterStatement()
	 * @generated
	 */
	public EAttribute getStoredProcedureParameterStatement_Name() {
		return (EAttribute) storedProcedureParameterStatementEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement#getMode <em>Mode</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement#getMode()
	 * @see #getStoredProcedureParameterStatement()
	 * @generated
	 */
	public EAttribute getStoredProcedureParameterStatement_Mode() {
		return (EAttribute) storedProcedureParameterStatementEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement#getTypeName <em>Type Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement#getTypeName()
	 * @see #getStoredProcedureParameterStatement()
	 * @generated
	 */
	public EAttribute getStoredProcedureParameterStatement_TypeName() {
		return (EAttribute) storedProcedureParameterStatementEClass
				.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement#getTypeNo <em>Type No</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement#getTypeNo()
	 * @see #getStoredProcedureParameterStatement()
	 * @generated
	 */
	public EAttribute getStoredProcedureParameterStatement_TypeNo() {
		return (EAttribute) storedProcedureParameterStatementEClass
				.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn <em>Stored Procedure Result Set Column</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn
	 * @generated
	 */
	public EClass getStoredProcedureResultSetColumn() {
		return storedProcedureResultSetColumnEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn#getName <em>Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn#getName()
	 * @see #getStoredProcedureResultSetColumn()
	 * @generated
	 */
	public EAttribute getStoredProcedureResultSetColumn_Name() {
		return (EAttribute) storedProcedureResultSetColumnEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.StoredProcedureReturnValue <em>Stored Procedure Return Value</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureReturnValue
	 * @generated
	 */
	public EClass getStoredProcedureReturnValue() {
		return storedProcedureReturnValueEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureReturnValue#getName <em>Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureReturnValue#getName()
	 * @see #getStoredProcedureReturnValue()
	 * @generated
	 */
	public EAttribute getStoredProcedureReturnValue_Name() {
		return (EAttribute) storedProcedureReturnValueEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureReturnValue#getTypeNo <em>Type No</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureReturnValue#getTypeNo()
	 * @see #getStoredProcedureReturnValue()
	 * @generated
	 */
	public EAttribute getStoredProcedureReturnValue_TypeNo() {
		return (EAttribute) storedProcedureReturnValueEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.StoredProcedureReturnValue#getTypeName <em>Type Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.StoredProcedureReturnValue#getTypeName()
	 * @see #getStoredProcedureReturnValue()
	 * @generated
	 */
	public EAttribute getStoredProcedureReturnValue_TypeName() {
		return (EAttribute) storedProcedureReturnValueEClass
				.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.ForExpression <em>For Expression</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.ForExpression
	 * @generated
	 */
	public EClass getForExpression() {
		return forExpressionEClass;
	}

	/**
	 * Returns the meta object for the containment reference            '{@link com.ibm.etools.mapping.maplang.ForExpression#getReturnExpression <em>Return Expression</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.ForExpression#getReturnExpression()
	 * @see #getForExpression()
	 * @generated
	 */
	public EReference getForExpression_ReturnExpression() {
		return (EReference) forExpressionEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.mapping.maplang.ForExpression#getClause <em>Clause</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.ForExpression#getClause()
	 * @see #getForExpression()
	 * @generated
	 */
	public EReference getForExpression_Clause() {
		return (EReference) forExpressionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.SimpleForClauseItem <em>Simple For Clause Item</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SimpleForClauseItem
	 * @generated
	 */
	public EClass getSimpleForClauseItem() {
		return simpleForClauseItemEClass;
	}

	/**
	 * Returns the meta object for the containment reference   '{@link com.ibm.etools.mapping.maplang.SimpleForClauseItem#getVariable <em>Variable</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SimpleForClauseItem#getVariable()
	 * @see #getSimpleForClauseItem()
	 * @generated
	 */
	public EReference getSimpleForClauseItem_Variable() {
		return (EReference) simpleForClauseItemEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for the containment reference   '{@link com.ibm.etools.mapping.maplang.SimpleForClauseItem#getPath <em>Path</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SimpleForClauseItem#getPath()
	 * @see #getSimpleForClauseItem()
	 * @generated
	 */
	public EReference getSimpleForClauseItem_Path() {
		return (EReference) simpleForClauseItemEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.mapping.maplang.SimpleForClauseItem#getForExpression <em>For Expression</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SimpleForClauseItem#getForExpression()
	 * @see #getSimpleForClauseItem()
	 * @generated
	 */
	public EReference getSimpleForClauseItem_ForExpression() {
		return (EReference) simpleForClauseItemEClass.getEStructuralFeatures()
				.get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.MapFromStatement <em>Map From Statement</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapFromStatement
	 * @generated
	 */
	public EClass getMapFromStatement() {
		return mapFromStatementEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.mapping.maplang.MapFromStatement#getValue <em>Value</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapFromStatement#getValue()
	 * @see #getMapFromStatement()
	 * @generated
	 */
	public EReference getMapFromStatement_Value() {
		return (EReference) mapFromStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.MappableHandle <em>Mappable Handle</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MappableHandle
	 * @generated
	 */
	public EClass getMappableHandle() {
		return mappableHandleEClass;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.NamedMapStructureStatement <em>Named Map Structure Statement</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.NamedMapStructureStatement
	 * @generated
	 */
	public EClass getNamedMapStructureStatement() {
		return namedMapStructureStatementEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.maplang.NamedMapStructureStatement#getMappableName <em>Mappable Name</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.NamedMapStructureStatement#getMappableName()
	 * @see #getNamedMapStructureStatement()
	 * @generated
	 */
	public EAttribute getNamedMapStructureStatement_MappableName() {
		return (EAttribute) namedMapStructureStatementEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.maplang.MapStructureStatement <em>Map Structure Statement</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapStructureStatement
	 * @generated
	 */
	public EClass getMapStructureStatement() {
		return mapStructureStatementEClass;
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.mapping.maplang.MapStructureStatement#getMappable <em>Mappable</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.MapStructureStatement#getMappable()
	 * @see #getMapStructureStatement()
	 * @generated
	 */
	public EReference getMapStructureStatement_Mappable() {
		return (EReference) mapStructureStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.mapping.maplang.DestinationKind <em>Destination Kind</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.DestinationKind
	 * @generated
	 */
	public EEnum getDestinationKind() {
		return destinationKindEEnum;
	}

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.mapping.maplang.SchemaOptionKind <em>Schema Option Kind</em>}'.
	 * 
	 * @see com.ibm.etools.mapping.maplang.SchemaOptionKind
	 * @generated
	 */
	public EEnum getSchemaOptionKind() {
		return schemaOptionKindEEnum;
	}

	public MaplangFactory getMaplangFactory() {
		return (MaplangFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc --> Creates the meta-model objects for the package.  This
	 * method is guarded to have no affect on any invocation
	 * but its first. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;
		// Create classes and their features
		mapOperationEClass = createEClass(0);
		createEAttribute(mapOperationEClass, 18);
		createEReference(mapOperationEClass, 19);
		createEReference(mapOperationEClass, 20);
		createEReference(mapOperationEClass, 21);

		defaultStatementEClass = createEClass(1);

		forEachStatementEClass = createEClass(2);
		createEReference(forEachStatementEClass, 3);

		mapFromStatementEClass = createEClass(3);
		createEReference(mapFromStatementEClass, 1);

		mappableHandleEClass = createEClass(4);

		namedMapStructureStatementEClass = createEClass(5);
		createEAttribute(namedMapStructureStatementEClass, 4);

		mapStructureStatementEClass = createEClass(6);
		createEReference(mapStructureStatementEClass, 3);

		mapRootEClass = createEClass(7);

		mappableReferenceExpressionEClass = createEClass(8);
		createEReference(mappableReferenceExpressionEClass, 14);

		mapPathSegmentEClass = createEClass(9);
		createEReference(mapPathSegmentEClass, 0);
		createEReference(mapPathSegmentEClass, 1);

		sourceRootEClass = createEClass(10);

		targetRootEClass = createEClass(11);

		abstractTargetMapStatementEClass = createEClass(12);
		createEAttribute(abstractTargetMapStatementEClass, 4);

		iMapStatementVisitorEClass = createEClass(13);

		iMapRootVisitorEClass = createEClass(14);

		iVisitableMapRootEClass = createEClass(15);

		iMapExpressionVisitorEClass = createEClass(16);

		qualifyStatementEClass = createEClass(17);

		conditionStatementEClass = createEClass(18);

		selectStatementEClass = createEClass(19);
		createEAttribute(selectStatementEClass, 3);
		createEReference(selectStatementEClass, 4);
		createEAttribute(selectStatementEClass, 5);

		schemaOverrideEClass = createEClass(20);
		createEAttribute(schemaOverrideEClass, 0);
		createEAttribute(schemaOverrideEClass, 1);
		createEAttribute(schemaOverrideEClass, 2);

		databaseOverrideEClass = createEClass(21);
		createEAttribute(databaseOverrideEClass, 0);
		createEAttribute(databaseOverrideEClass, 1);
		createEReference(databaseOverrideEClass, 2);

		iMappableStatementEClass = createEClass(22);

		targetNamespaceEClass = createEClass(23);
		createEAttribute(targetNamespaceEClass, 0);
		createEReference(targetNamespaceEClass, 1);

		namespacePrefixEClass = createEClass(24);
		createEAttribute(namespacePrefixEClass, 0);
		createEReference(namespacePrefixEClass, 1);

		iIntegrityEClass = createEClass(25);

		storedProcedureStatementEClass = createEClass(26);
		createEAttribute(storedProcedureStatementEClass, 3);
		createEAttribute(storedProcedureStatementEClass, 4);
		createEAttribute(storedProcedureStatementEClass, 5);
		createEAttribute(storedProcedureStatementEClass, 6);
		createEAttribute(storedProcedureStatementEClass, 7);
		createEAttribute(storedProcedureStatementEClass, 8);
		createEAttribute(storedProcedureStatementEClass, 9);
		createEReference(storedProcedureStatementEClass, 10);
		createEReference(storedProcedureStatementEClass, 11);

		storedProcedureParameterStatementEClass = createEClass(27);
		createEAttribute(storedProcedureParameterStatementEClass, 5);
		createEAttribute(storedProcedureParameterStatementEClass, 6);
		createEAttribute(storedProcedureParameterStatementEClass, 7);
		createEAttribute(storedProcedureParameterStatementEClass, 8);

		storedProcedureResultSetEClass = createEClass(28);
		createEAttribute(storedProcedureResultSetEClass, 0);
		createEReference(storedProcedureResultSetEClass, 1);

		storedProcedureResultSetColumnEClass = createEClass(29);
		createEAttribute(storedProcedureResultSetColumnEClass, 0);

		storedProcedureReturnValueEClass = createEClass(30);
		createEAttribute(storedProcedureReturnValueEClass, 0);
		createEAttribute(storedProcedureReturnValueEClass, 1);
		createEAttribute(storedProcedureReturnValueEClass, 2);

		forExpressionEClass = createEClass(31);
		createEReference(forExpressionEClass, 12);
		createEReference(forExpressionEClass, 13);

		simpleForClauseItemEClass = createEClass(32);
		createEReference(simpleForClauseItemEClass, 0);
		createEReference(simpleForClauseItemEClass, 1);
		createEReference(simpleForClauseItemEClass, 2);

		// Create enums
		destinationKindEEnum = createEEnum(33);
		schemaOptionKindEEnum = createEEnum(34);

		// Create data types
		eSchemaIntegrityEDataType = createEDataType(35);
	}

	/**
	 * <!-- begin-user-doc --> Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation
	 * but its first. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("maplang");
		setNsPrefix("maplang");
		setNsURI("http://www.ibm.com/wbi/2005/maplang");
		// Obtain other dependent packages
		GplangPackage theGplangPackage = (GplangPackage)Registry.INSTANCE.getEPackage("http://www.ibm.com/wbi/2005/gplang");
		EcorePackage theEcorePackage = (EcorePackage)Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore");

		// Add supertypes to classes
		mapOperationEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		mapOperationEClass.getESuperTypes().add(theEcorePackage.getEOperation());
		defaultStatementEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		defaultStatementEClass.getESuperTypes().add(this.getIIntegrity());
		forEachStatementEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		forEachStatementEClass.getESuperTypes().add(this.getIIntegrity());
		mapFromStatementEClass.getESuperTypes().add(theGplangPackage.getStatement());
		mappableHandleEClass.getESuperTypes().add(theEcorePackage.getEClassifier());
		namedMapStructureStatementEClass.getESuperTypes().add(this.getMapStructureStatement());
		mapStructureStatementEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		mapStructureStatementEClass.getESuperTypes().add(this.getIIntegrity());
		mapRootEClass.getESuperTypes().add(this.getIVisitableMapRoot());
		mappableReferenceExpressionEClass.getESuperTypes().add(theGplangPackage.getExpression());
		mappableReferenceExpressionEClass.getESuperTypes().add(this.getMapPathSegment());
		mapPathSegmentEClass.getESuperTypes().add(theGplangPackage.getSyntaxNode());
		sourceRootEClass.getESuperTypes().add(this.getMapRoot());
		targetRootEClass.getESuperTypes().add(this.getMapRoot());
		abstractTargetMapStatementEClass.getESuperTypes().add(this.getMapStructureStatement());
		iMapStatementVisitorEClass.getESuperTypes().add(theGplangPackage.getIGpStatementVisitor());
		iMapExpressionVisitorEClass.getESuperTypes().add(theGplangPackage.getIGpExpressionVisitor());
		qualifyStatementEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		qualifyStatementEClass.getESuperTypes().add(this.getIIntegrity());
		conditionStatementEClass.getESuperTypes().add(theGplangPackage.getConditionalBlock());
		conditionStatementEClass.getESuperTypes().add(this.getIIntegrity());
		selectStatementEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		selectStatementEClass.getESuperTypes().add(this.getSourceRoot());
		selectStatementEClass.getESuperTypes().add(this.getIIntegrity());
		storedProcedureStatementEClass.getESuperTypes().add(theGplangPackage.getBlockOpenStatement());
		storedProcedureStatementEClass.getESuperTypes().add(this.getSourceRoot());
		storedProcedureStatementEClass.getESuperTypes().add(this.getIIntegrity());
		storedProcedureParameterStatementEClass.getESuperTypes().add(this.getNamedMapStructureStatement());
		storedProcedureParameterStatementEClass.getESuperTypes().add(this.getIMappableStatement());
		forExpressionEClass.getESuperTypes().add(theGplangPackage.getExpression());

		// Initialize classes, features, and operations; add parameters
		initEClass(mapOperationEClass, MapOperation.class, "MapOperation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMapOperation_Version(), theEcorePackage.getEString(), "version", "", 0, 1, MapOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMapOperation_DbOverride(), this.getDatabaseOverride(), null, "dbOverride", null, 0, -1, MapOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMapOperation_Namespaces(), this.getTargetNamespace(), null, "namespaces", null, 0, -1, MapOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMapOperation_Prefixes(), this.getNamespacePrefix(), null, "prefixes", null, 0, -1, MapOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		EOperation op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getMsgMapRoots", 0, 1);

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getRdbMapRoots", 0, 1);

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getSourceMapRoots", 0, 1);

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getTargetMapRoots", 0, 1);

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getMapRoots", 0, 1);

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getMsgTargetMaps", 0, 1);

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getRdbTargetMaps", 0, 1);

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getTargetMaps", 0, 1);

		op = addEOperation(mapOperationEClass, theEcorePackage.getEEList(), "getHandles", 0, 1);

		initEClass(defaultStatementEClass, DefaultStatement.class, "DefaultStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(forEachStatementEClass, ForEachStatement.class, "ForEachStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getForEachStatement_Source(), theGplangPackage.getExpression(), null, "source", null, 0, 1, ForEachStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mapFromStatementEClass, MapFromStatement.class, "MapFromStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMapFromStatement_Value(), theGplangPackage.getExpression(), null, "value", null, 0, 1, MapFromStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mappableHandleEClass, MappableHandle.class, "MappableHandle", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		op = addEOperation(mappableHandleEClass, theGplangPackage.getEURI(), "getURI", 0, 1);

		initEClass(namedMapStructureStatementEClass, NamedMapStructureStatement.class, "NamedMapStructureStatement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNamedMapStructureStatement_MappableName(), theEcorePackage.getEString(), "mappableName", null, 0, 1, NamedMapStructureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mapStructureStatementEClass, MapStructureStatement.class, "MapStructureStatement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMapStructureStatement_Mappable(), theEcorePackage.getEObject(), null, "mappable", null, 0, 1, MapStructureStatement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		op = addEOperation(mapStructureStatementEClass, this.getMapStructureStatement(), "getParentStructure", 0, 1);

		initEClass(mapRootEClass, MapRoot.class, "MapRoot", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		op = addEOperation(mapRootEClass, this.getDestinationKind(), "getDestination", 0, 1);

		op = addEOperation(mapRootEClass, theEcorePackage.getEString(), "getRootName", 0, 1);

		op = addEOperation(mapRootEClass, null, "setRootName");
		addEParameter(op, theEcorePackage.getEString(), "rootName", 0, 1);

		initEClass(mappableReferenceExpressionEClass, MappableReferenceExpression.class, "MappableReferenceExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMappableReferenceExpression_MapRoot(), this.getMapRoot(), null, "mapRoot", null, 0, 1, MappableReferenceExpression.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		op = addEOperation(mappableReferenceExpressionEClass, theEcorePackage.getEEList(), "getMappables", 0, 1);

		initEClass(mapPathSegmentEClass, MapPathSegment.class, "MapPathSegment", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMapPathSegment_NextSegment(), this.getMapPathSegment(), null, "nextSegment", null, 0, 1, MapPathSegment.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMapPathSegment_PreviousSegment(), this.getMapPathSegment(), null, "previousSegment", null, 0, 1, MapPathSegment.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		op = addEOperation(mapPathSegmentEClass, theEcorePackage.getEString(), "getEntityName", 0, 1);

		op = addEOperation(mapPathSegmentEClass, theEcorePackage.getEString(), "getPath", 0, 1);

		op = addEOperation(mapPathSegmentEClass, theEcorePackage.getEChar(), "getSeparator", 0, 1);

		op = addEOperation(mapPathSegmentEClass, this.getMapPathSegment(), "getLastSegment", 0, 1);

		op = addEOperation(mapPathSegmentEClass, theEcorePackage.getEInt(), "getSegmentCount", 0, 1);

		op = addEOperation(mapPathSegmentEClass, theEcorePackage.getEObject(), "getMappable", 0, 1);

		op = addEOperation(mapPathSegmentEClass, theEcorePackage.getEString(), "getHashString", 0, 1);

		op = addEOperation(mapPathSegmentEClass, this.getMapPathSegment(), "duplicate", 0, 1);

		initEClass(sourceRootEClass, SourceRoot.class, "SourceRoot", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(targetRootEClass, TargetRoot.class, "TargetRoot", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(abstractTargetMapStatementEClass, AbstractTargetMapStatement.class, "AbstractTargetMapStatement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAbstractTargetMapStatement_TargetMapName(), theEcorePackage.getEString(), "targetMapName", null, 0, 1, AbstractTargetMapStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iMapStatementVisitorEClass, IMapStatementVisitor.class, "IMapStatementVisitor", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getConditionStatement(), "node", 0, 1);

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getDefaultStatement(), "node", 0, 1);

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getForEachStatement(), "node", 0, 1);

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getMapOperation(), "node", 0, 1);

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getMapFromStatement(), "node", 0, 1);

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getQualifyStatement(), "node", 0, 1);

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getSelectStatement(), "node", 0, 1);

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getStoredProcedureStatement(), "node", 0, 1);

		op = addEOperation(iMapStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getStoredProcedureParameterStatement(), "node", 0, 1);

		initEClass(iMapRootVisitorEClass, IMapRootVisitor.class, "IMapRootVisitor", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		op = addEOperation(iMapRootVisitorEClass, null, "visit");
		addEParameter(op, this.getSelectStatement(), "node", 0, 1);

		op = addEOperation(iMapRootVisitorEClass, null, "visit");
		addEParameter(op, this.getStoredProcedureStatement(), "node", 0, 1);

		initEClass(iVisitableMapRootEClass, IVisitableMapRoot.class, "IVisitableMapRoot", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		op = addEOperation(iVisitableMapRootEClass, null, "accept");
		addEParameter(op, this.getIMapRootVisitor(), "visitor", 0, 1);

		initEClass(iMapExpressionVisitorEClass, IMapExpressionVisitor.class, "IMapExpressionVisitor", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		op = addEOperation(iMapExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getMappableReferenceExpression(), "node", 0, 1);

		op = addEOperation(iMapExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getForExpression(), "node", 0, 1);

		initEClass(qualifyStatementEClass, QualifyStatement.class, "QualifyStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(conditionStatementEClass, ConditionStatement.class, "ConditionStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(selectStatementEClass, SelectStatement.class, "SelectStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSelectStatement_SelectName(), theEcorePackage.getEString(), "selectName", null, 0, 1, SelectStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSelectStatement_WhereClause(), theGplangPackage.getExpression(), null, "whereClause", null, 0, 1, SelectStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSelectStatement_DsnName(), theEcorePackage.getEString(), "dsnName", null, 0, 1, SelectStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(schemaOverrideEClass, SchemaOverride.class, "SchemaOverride", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSchemaOverride_BuildTimeSchemaName(), theEcorePackage.getEString(), "buildTimeSchemaName", null, 0, 1, SchemaOverride.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaOverride_SchemaOption(), this.getSchemaOptionKind(), "schemaOption", "runtimeDefaultSchema", 0, 1, SchemaOverride.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSchemaOverride_UserDefinedSchemaName(), theEcorePackage.getEString(), "userDefinedSchemaName", null, 0, 1, SchemaOverride.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(databaseOverrideEClass, DatabaseOverride.class, "DatabaseOverride", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDatabaseOverride_DsnName(), theEcorePackage.getEString(), "dsnName", null, 0, 1, DatabaseOverride.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDatabaseOverride_UseDsnInProperty(), theEcorePackage.getEBoolean(), "useDsnInProperty", "false", 0, 1, DatabaseOverride.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDatabaseOverride_SchemaOverride(), this.getSchemaOverride(), null, "schemaOverride", null, 0, -1, DatabaseOverride.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iMappableStatementEClass, IMappableStatement.class, "IMappableStatement", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		op = addEOperation(iMappableStatementEClass, this.getMapFromStatement(), "getMapFrom", 0, 1);

		initEClass(targetNamespaceEClass, TargetNamespace.class, "TargetNamespace", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTargetNamespace_NamespaceName(), theEcorePackage.getEString(), "namespaceName", null, 0, 1, TargetNamespace.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTargetNamespace_Prefix(), this.getNamespacePrefix(), this.getNamespacePrefix_Namespace(), "prefix", null, 1, 1, TargetNamespace.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(namespacePrefixEClass, NamespacePrefix.class, "NamespacePrefix", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNamespacePrefix_PrefixName(), theEcorePackage.getEString(), "prefixName", null, 0, 1, NamespacePrefix.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNamespacePrefix_Namespace(), this.getTargetNamespace(), this.getTargetNamespace_Prefix(), "namespace", null, 1, 1, NamespacePrefix.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iIntegrityEClass, IIntegrity.class, "IIntegrity", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		op = addEOperation(iIntegrityEClass, this.getESchemaIntegrity(), "getIntegrity", 0, 1);

		op = addEOperation(iIntegrityEClass, null, "setIntegrity");
		addEParameter(op, this.getESchemaIntegrity(), "integrity", 0, 1);

		initEClass(storedProcedureStatementEClass, StoredProcedureStatement.class, "StoredProcedureStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStoredProcedureStatement_ProcedureName(), theEcorePackage.getEString(), "procedureName", null, 0, 1, StoredProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStoredProcedureStatement_DsnName(), theEcorePackage.getEString(), "dsnName", null, 0, 1, StoredProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStoredProcedureStatement_SchemaName(), theEcorePackage.getEString(), "schemaName", null, 0, 1, StoredProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStoredProcedureStatement_Signature(), theEcorePackage.getEString(), "signature", null, 0, 1, StoredProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStoredProcedureStatement_NodeName(), theEcorePackage.getEString(), "nodeName", null, 0, 1, StoredProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStoredProcedureStatement_IsUDF(), ecorePackage.getEBooleanObject(), "isUDF", null, 0, 1, StoredProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStoredProcedureStatement_DatabaseType(), ecorePackage.getEString(), "DatabaseType", null, 0, 1, StoredProcedureStatement.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getStoredProcedureStatement_ResultSets(), this.getStoredProcedureResultSet(), null, "resultSets", null, 0, -1, StoredProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getStoredProcedureStatement_ReturnValue(), this.getStoredProcedureReturnValue(), null, "returnValue", null, 0, 1, StoredProcedureStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(storedProcedureParameterStatementEClass, StoredProcedureParameterStatement.class, "StoredProcedureParameterStatement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStoredProcedureParameterStatement_Name(), theEcorePackage.getEString(), "name", null, 0, 1, StoredProcedureParameterStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStoredProcedureParameterStatement_Mode(), theEcorePackage.getEString(), "mode", null, 0, 1, StoredProcedureParameterStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStoredProcedureParameterStatement_TypeName(), theEcorePackage.getEString(), "typeName", null, 0, 1, StoredProcedureParameterStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStoredProcedureParameterStatement_TypeNo(), ecorePackage.getEIntegerObject(), "typeNo", null, 0, 1, StoredProcedureParameterStatement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(storedProcedureResultSetEClass, StoredProcedureResultSet.class, "StoredProcedureResultSet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStoredProcedureResultSet_Name(), theEcorePackage.getEString(), "name", null, 0, 1, StoredProcedureResultSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getStoredProcedureResultSet_ResultSetColumns(), this.getStoredProcedureResultSetColumn(), null, "resultSetColumns", null, 0, -1, StoredProcedureResultSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(storedProcedureResultSetColumnEClass, StoredProcedureResultSetColumn.class, "StoredProcedureResultSetColumn", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStoredProcedureResultSetColumn_Name(), theEcorePackage.getEString(), "name", null, 0, 1, StoredProcedureResultSetColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(storedProcedureReturnValueEClass, StoredProcedureReturnValue.class, "StoredProcedureReturnValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStoredProcedureReturnValue_Name(), theEcorePackage.getEString(), "name", null, 0, 1, StoredProcedureReturnValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStoredProcedureReturnValue_TypeNo(), ecorePackage.getEIntegerObject(), "typeNo", null, 0, 1, StoredProcedureReturnValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStoredProcedureReturnValue_TypeName(), theEcorePackage.getEString(), "typeName", null, 0, 1, StoredProcedureReturnValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(forExpressionEClass, ForExpression.class, "ForExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getForExpression_ReturnExpression(), theGplangPackage.getExpression(), null, "returnExpression", null, 0, 1, ForExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getForExpression_Clause(), this.getSimpleForClauseItem(), this.getSimpleForClauseItem_ForExpression(), "clause", null, 1, -1, ForExpression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		op = addEOperation(forExpressionEClass, null, "getReturnExpressionMappableReferences");

		op = addEOperation(forExpressionEClass, null, "getClauseMappableReferences");

		initEClass(simpleForClauseItemEClass, SimpleForClauseItem.class, "SimpleForClauseItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSimpleForClauseItem_Variable(), theGplangPackage.getVariableDeclarationExpression(), null, "variable", null, 0, 1, SimpleForClauseItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSimpleForClauseItem_Path(), this.getMappableReferenceExpression(), null, "path", null, 0, 1, SimpleForClauseItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSimpleForClauseItem_ForExpression(), this.getForExpression(), this.getForExpression_Clause(), "ForExpression", null, 0, 1, SimpleForClauseItem.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(destinationKindEEnum, DestinationKind.class, "DestinationKind");
		addEEnumLiteral(destinationKindEEnum, DestinationKind.SOURCE_LITERAL);
		addEEnumLiteral(destinationKindEEnum, DestinationKind.TARGET_LITERAL);

		initEEnum(schemaOptionKindEEnum, SchemaOptionKind.class, "SchemaOptionKind");
		addEEnumLiteral(schemaOptionKindEEnum, SchemaOptionKind.RUNTIME_DEFAULT_SCHEMA_LITERAL);
		addEEnumLiteral(schemaOptionKindEEnum, SchemaOptionKind.USER_DEFINED_SCHEMA_LITERAL);

		// Initialize data types
		initEDataType(eSchemaIntegrityEDataType, ISchemaIntegrity.class, "ESchemaIntegrity", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://www.ibm.com/wbi/2005/maplang");
	}

} //MaplangPackageImpl
