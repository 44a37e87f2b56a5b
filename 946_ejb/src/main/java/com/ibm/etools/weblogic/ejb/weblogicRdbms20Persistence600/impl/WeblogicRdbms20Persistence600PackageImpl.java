package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Factory;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * This is the PackageImpl that initializes the package model for ecore.
 * Normally, you should not need to edit anything in this file.
 * @generated
 */
public class WeblogicRdbms20Persistence600PackageImpl extends EPackageImpl implements WeblogicRdbms20Persistence600Package {
	private EClass automaticKeyGenerationTypeEClass = null;

	private EClass columnMapTypeEClass = null;

	private EClass dbCascadeDeleteTypeEClass = null;

	private EClass documentRootEClass = null;

	private EClass fieldGroupTypeEClass = null;

	private EClass fieldMapTypeEClass = null;

	private EClass methodParamsTypeEClass = null;

	private EClass queryMethodTypeEClass = null;

	private EClass weblogicQueryTypeEClass = null;

	private EClass weblogicRdbmsBeanTypeEClass = null;

	private EClass weblogicRdbmsJarTypeEClass = null;

	private EClass weblogicRdbmsRelationTypeEClass = null;

	private EClass weblogicRelationshipRoleTypeEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private WeblogicRdbms20Persistence600PackageImpl() {
		super("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp/rdbms/weblogic-rdbms20-persistence-600.xsd", WeblogicRdbms20Persistence600Factory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated NOT
	 */
	public static WeblogicRdbms20Persistence600Package init() {
		if (isInited) return (WeblogicRdbms20Persistence600Package)EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp/rdbms/weblogic-rdbms20-persistence-600.xsd");

		// Obtain or create and register package
		WeblogicRdbms20Persistence600PackageImpl theWeblogicRdbms20Persistence600Package = (WeblogicRdbms20Persistence600PackageImpl)(EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp/rdbms/weblogic-rdbms20-persistence-600.xsd") instanceof WeblogicRdbms20Persistence600PackageImpl ? EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp/rdbms/weblogic-rdbms20-persistence-600.xsd") : new WeblogicRdbms20Persistence600PackageImpl());

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackageImpl.init();

		// Create package meta-data objects
		theWeblogicRdbms20Persistence600Package.createPackageContents();

		// Initialize created meta-data
		theWeblogicRdbms20Persistence600Package.initializePackageContents();

		return theWeblogicRdbms20Persistence600Package;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType <em>Automatic Key Generation Type</em>}'.
	 *
	 * @return the meta object for class '<em>Automatic Key Generation Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType
	 * @generated
	 */
	public EClass getAutomaticKeyGenerationType() {
		return automaticKeyGenerationTypeEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType#getGeneratorType <em>Generator Type</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Generator Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType#getGeneratorType()
	 * @see #getAutomaticKeyGenerationType()
	 * @generated
	 */
	public EAttribute getAutomaticKeyGenerationType_GeneratorType() {
		return (EAttribute)automaticKeyGenerationTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType#getGeneratorName <em>Generator Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Generator Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType#getGeneratorName()
	 * @see #getAutomaticKeyGenerationType()
	 * @generated
	 */
	public EAttribute getAutomaticKeyGenerationType_GeneratorName() {
		return (EAttribute)automaticKeyGenerationTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType#getKeyCacheSize <em>Key Cache Size</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Key Cache Size</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType#getKeyCacheSize()
	 * @see #getAutomaticKeyGenerationType()
	 * @generated
	 */
	public EAttribute getAutomaticKeyGenerationType_KeyCacheSize() {
		return (EAttribute)automaticKeyGenerationTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType <em>Column Map Type</em>}'.
	 *
	 * @return the meta object for class '<em>Column Map Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType
	 * @generated
	 */
	public EClass getColumnMapType() {
		return columnMapTypeEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType#getForeignKeyColumn <em>Foreign Key Column</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Foreign Key Column</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType#getForeignKeyColumn()
	 * @see #getColumnMapType()
	 * @generated
	 */
	public EAttribute getColumnMapType_ForeignKeyColumn() {
		return (EAttribute)columnMapTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType#getKeyColumn <em>Key Column</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Key Column</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType#getKeyColumn()
	 * @see #getColumnMapType()
	 * @generated
	 */
	public EAttribute getColumnMapType_KeyColumn() {
		return (EAttribute)columnMapTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DbCascadeDeleteType <em>Db Cascade Delete Type</em>}'.
	 *
	 * @return the meta object for class '<em>Db Cascade Delete Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DbCascadeDeleteType
	 * @generated
	 */
	public EClass getDbCascadeDeleteType() {
		return dbCascadeDeleteTypeEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot <em>Document Root</em>}'.
	 *
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot
	 * @generated
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getMixed <em>Mixed</em>}'.
	 *
	 * @return the meta object for the attribute list '<em>Mixed</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the map '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
	 *
	 * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the map '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
	 *
	 * @return the meta object for the map '<em>XSI Schema Location</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Automatic Key Generation'.
	 *
	 * @return the meta object for the containment reference feature '<em>Automatic Key Generation</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getAutomaticKeyGeneration()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_AutomaticKeyGeneration() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getCmpField <em>Cmp Field</em>}' feature.
	 *
	 * @return the meta object for the '<em>Cmp Field</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getCmpField()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_CmpField() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getCmrField <em>Cmr Field</em>}'.
	 *
	 * @return the meta object for the attribute list '<em>Cmr Field</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getCmrField()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_CmrField() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Column Map'.
	 *
	 * @return the meta object for the containment reference feature '<em>Column Map</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getColumnMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_ColumnMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getCreateDefaultDbmsTables <em>Create Default Dbms Tables</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Create Default Dbms Tables</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getCreateDefaultDbmsTables()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_CreateDefaultDbmsTables() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getDataSourceName <em>Data Source Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Data Source Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getDataSourceName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_DataSourceName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Db Cascade Delete'.
	 *
	 * @return the meta object for the containment reference feature '<em>Db Cascade Delete</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getDbCascadeDelete()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_DbCascadeDelete() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getDbmsColumn <em>Dbms Column</em>}' feature.
	 *
	 * @return the meta object for the '<em>Dbms Column</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getDbmsColumn()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_DbmsColumn() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getDbmsColumnType <em>Dbms Column Type</em>}' feature.
	 *
	 * @return the meta object for the '<em>Dbms Column Type</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getDbmsColumnType()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_DbmsColumnType() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getDelayDatabaseInsertUntil <em>Delay Database Insert Until</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Delay Database Insert Until</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getDelayDatabaseInsertUntil()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_DelayDatabaseInsertUntil() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getDescription <em>Description</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getDescription()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_Description() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getEjbName <em>Ejb Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Ejb Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getEjbName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_EjbName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Field Group'.
	 *
	 * @return the meta object for the containment reference feature '<em>Field Group</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getFieldGroup()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_FieldGroup() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Field Map'.
	 *
	 * @return the meta object for the containment reference feature '<em>Field Map</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getFieldMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_FieldMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getForeignKeyColumn <em>Foreign Key Column</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Foreign Key Column</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getForeignKeyColumn()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ForeignKeyColumn() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getGeneratorName <em>Generator Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Generator Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getGeneratorName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_GeneratorName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getGeneratorType <em>Generator Type</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Generator Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getGeneratorType()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_GeneratorType() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getGroupName <em>Group Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Group Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getGroupName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_GroupName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getIncludeUpdates <em>Include Updates</em>}' feature.
	 *
	 * @return the meta object for the '<em>Include Updates</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getIncludeUpdates()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_IncludeUpdates() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getKeyCacheSize <em>Key Cache Size</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Key Cache Size</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getKeyCacheSize()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_KeyCacheSize() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getKeyColumn <em>Key Column</em>}' feature.
	 *
	 * @return the meta object for the '<em>Key Column</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getKeyColumn()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_KeyColumn() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(23);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getMaxElements <em>Max Elements</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Max Elements</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getMaxElements()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_MaxElements() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(24);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getMethodName <em>Method Name</em>}' feature.
	 *
	 * @return the meta object for the '<em>Method Name</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getMethodName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_MethodName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(25);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getMethodParam <em>Method Param</em>}' feature.
	 *
	 * @return the meta object for the '<em>Method Param</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getMethodParam()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_MethodParam() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(26);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Method Params'.
	 *
	 * @return the meta object for the containment reference feature '<em>Method Params</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getMethodParams()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_MethodParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(27);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Query Method'.
	 *
	 * @return the meta object for the containment reference feature '<em>Query Method</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getQueryMethod()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_QueryMethod() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(28);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getRelationName <em>Relation Name</em>}' feature.
	 *
	 * @return the meta object for the '<em>Relation Name</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getRelationName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_RelationName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(29);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getRelationshipRoleName <em>Relationship Role Name</em>}' feature.
	 *
	 * @return the meta object for the '<em>Relationship Role Name</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getRelationshipRoleName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_RelationshipRoleName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(30);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getSqlSelectDistinct <em>Sql Select Distinct</em>}' feature.
	 *
	 * @return the meta object for the '<em>Sql Select Distinct</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getSqlSelectDistinct()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_SqlSelectDistinct() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(31);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getTableName <em>Table Name</em>}' feature.
	 *
	 * @return the meta object for the '<em>Table Name</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getTableName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_TableName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(32);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getValidateDbSchemaWith <em>Validate Db Schema With</em>}' feature.
	 *
	 * @return the meta object for the '<em>Validate Db Schema With</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getValidateDbSchemaWith()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ValidateDbSchemaWith() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(33);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the {@link java.util.List list} of '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getWeblogicQl <em>Weblogic Ql</em>}' feature.
	 *
	 * @return the meta object for the '<em>Weblogic Ql</em>' feature list.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getWeblogicQl()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_WeblogicQl() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(34);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Weblogic Query'.
	 *
	 * @return the meta object for the containment reference feature '<em>Weblogic Query</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getWeblogicQuery()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_WeblogicQuery() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(35);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Weblogic Rdbms Bean'.
	 *
	 * @return the meta object for the containment reference feature '<em>Weblogic Rdbms Bean</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getWeblogicRdbmsBean()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_WeblogicRdbmsBean() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(36);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Weblogic Rdbms Jar'.
	 *
	 * @return the meta object for the containment reference feature '<em>Weblogic Rdbms Jar</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getWeblogicRdbmsJar()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_WeblogicRdbmsJar() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(37);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Weblogic Rdbms Relation'.
	 *
	 * @return the meta object for the containment reference feature '<em>Weblogic Rdbms Relation</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getWeblogicRdbmsRelation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_WeblogicRdbmsRelation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(38);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Weblogic Relationship Role'.
	 *
	 * @return the meta object for the containment reference feature '<em>Weblogic Relationship Role</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot#getWeblogicRelationshipRole()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_WeblogicRelationshipRole() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(39);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType <em>Field Group Type</em>}'.
	 *
	 * @return the meta object for class '<em>Field Group Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType
	 * @generated
	 */
	public EClass getFieldGroupType() {
		return fieldGroupTypeEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType#getGroupName <em>Group Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Group Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType#getGroupName()
	 * @see #getFieldGroupType()
	 * @generated
	 */
	public EAttribute getFieldGroupType_GroupName() {
		return (EAttribute)fieldGroupTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType#getCmpField <em>Cmp Field</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Cmp Field</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType#getCmpField()
	 * @see #getFieldGroupType()
	 * @generated
	 */
	public EAttribute getFieldGroupType_CmpField() {
		return (EAttribute)fieldGroupTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType#getCmrField <em>Cmr Field</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Cmr Field</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType#getCmrField()
	 * @see #getFieldGroupType()
	 * @generated
	 */
	public EAttribute getFieldGroupType_CmrField() {
		return (EAttribute)fieldGroupTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType <em>Field Map Type</em>}'.
	 *
	 * @return the meta object for class '<em>Field Map Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType
	 * @generated
	 */
	public EClass getFieldMapType() {
		return fieldMapTypeEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType#getCmpField <em>Cmp Field</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Cmp Field</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType#getCmpField()
	 * @see #getFieldMapType()
	 * @generated
	 */
	public EAttribute getFieldMapType_CmpField() {
		return (EAttribute)fieldMapTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType#getDbmsColumn <em>Dbms Column</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Dbms Column</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType#getDbmsColumn()
	 * @see #getFieldMapType()
	 * @generated
	 */
	public EAttribute getFieldMapType_DbmsColumn() {
		return (EAttribute)fieldMapTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType#getDbmsColumnType <em>Dbms Column Type</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Dbms Column Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType#getDbmsColumnType()
	 * @see #getFieldMapType()
	 * @generated
	 */
	public EAttribute getFieldMapType_DbmsColumnType() {
		return (EAttribute)fieldMapTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.MethodParamsType <em>Method Params Type</em>}'.
	 *
	 * @return the meta object for class '<em>Method Params Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.MethodParamsType
	 * @generated
	 */
	public EClass getMethodParamsType() {
		return methodParamsTypeEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.MethodParamsType#getMethodParam <em>Method Param</em>}'.
	 *
	 * @return the meta object for the attribute list '<em>Method Param</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.MethodParamsType#getMethodParam()
	 * @see #getMethodParamsType()
	 * @generated
	 */
	public EAttribute getMethodParamsType_MethodParam() {
		return (EAttribute)methodParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.QueryMethodType <em>Query Method Type</em>}'.
	 *
	 * @return the meta object for class '<em>Query Method Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.QueryMethodType
	 * @generated
	 */
	public EClass getQueryMethodType() {
		return queryMethodTypeEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.QueryMethodType#getMethodName <em>Method Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Method Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.QueryMethodType#getMethodName()
	 * @see #getQueryMethodType()
	 * @generated
	 */
	public EAttribute getQueryMethodType_MethodName() {
		return (EAttribute)queryMethodTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Method Params'.
	 *
	 * @return the meta object for the containment reference feature '<em>Method Params</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.QueryMethodType#getMethodParams()
	 * @see #getQueryMethodType()
	 * @generated
	 */
	public EReference getQueryMethodType_MethodParams() {
		return (EReference)queryMethodTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType <em>Weblogic Query Type</em>}'.
	 *
	 * @return the meta object for class '<em>Weblogic Query Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType
	 * @generated
	 */
	public EClass getWeblogicQueryType() {
		return weblogicQueryTypeEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getDescription <em>Description</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getDescription()
	 * @see #getWeblogicQueryType()
	 * @generated
	 */
	public EAttribute getWeblogicQueryType_Description() {
		return (EAttribute)weblogicQueryTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Query Method'.
	 *
	 * @return the meta object for the containment reference feature '<em>Query Method</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getQueryMethod()
	 * @see #getWeblogicQueryType()
	 * @generated
	 */
	public EReference getWeblogicQueryType_QueryMethod() {
		return (EReference)weblogicQueryTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getWeblogicQl <em>Weblogic Ql</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Weblogic Ql</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getWeblogicQl()
	 * @see #getWeblogicQueryType()
	 * @generated
	 */
	public EAttribute getWeblogicQueryType_WeblogicQl() {
		return (EAttribute)weblogicQueryTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getGroupName <em>Group Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Group Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getGroupName()
	 * @see #getWeblogicQueryType()
	 * @generated
	 */
	public EAttribute getWeblogicQueryType_GroupName() {
		return (EAttribute)weblogicQueryTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getMaxElements <em>Max Elements</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Max Elements</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getMaxElements()
	 * @see #getWeblogicQueryType()
	 * @generated
	 */
	public EAttribute getWeblogicQueryType_MaxElements() {
		return (EAttribute)weblogicQueryTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getIncludeUpdates <em>Include Updates</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Include Updates</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getIncludeUpdates()
	 * @see #getWeblogicQueryType()
	 * @generated
	 */
	public EAttribute getWeblogicQueryType_IncludeUpdates() {
		return (EAttribute)weblogicQueryTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getSqlSelectDistinct <em>Sql Select Distinct</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Sql Select Distinct</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType#getSqlSelectDistinct()
	 * @see #getWeblogicQueryType()
	 * @generated
	 */
	public EAttribute getWeblogicQueryType_SqlSelectDistinct() {
		return (EAttribute)weblogicQueryTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType <em>Weblogic Rdbms Bean Type</em>}'.
	 *
	 * @return the meta object for class '<em>Weblogic Rdbms Bean Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType
	 * @generated
	 */
	public EClass getWeblogicRdbmsBeanType() {
		return weblogicRdbmsBeanTypeEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType#getEjbName <em>Ejb Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Ejb Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType#getEjbName()
	 * @see #getWeblogicRdbmsBeanType()
	 * @generated
	 */
	public EAttribute getWeblogicRdbmsBeanType_EjbName() {
		return (EAttribute)weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType#getDataSourceName <em>Data Source Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Data Source Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType#getDataSourceName()
	 * @see #getWeblogicRdbmsBeanType()
	 * @generated
	 */
	public EAttribute getWeblogicRdbmsBeanType_DataSourceName() {
		return (EAttribute)weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType#getTableName <em>Table Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Table Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType#getTableName()
	 * @see #getWeblogicRdbmsBeanType()
	 * @generated
	 */
	public EAttribute getWeblogicRdbmsBeanType_TableName() {
		return (EAttribute)weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference list feature 'Field Map'.
	 *
	 * @return the meta object for the containment reference list feature '<em>Field Map</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType#getFieldMap()
	 * @see #getWeblogicRdbmsBeanType()
	 * @generated
	 */
	public EReference getWeblogicRdbmsBeanType_FieldMap() {
		return (EReference)weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference list feature 'Field Group'.
	 *
	 * @return the meta object for the containment reference list feature '<em>Field Group</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType#getFieldGroup()
	 * @see #getWeblogicRdbmsBeanType()
	 * @generated
	 */
	public EReference getWeblogicRdbmsBeanType_FieldGroup() {
		return (EReference)weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference list feature 'Weblogic Query'.
	 *
	 * @return the meta object for the containment reference list feature '<em>Weblogic Query</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType#getWeblogicQuery()
	 * @see #getWeblogicRdbmsBeanType()
	 * @generated
	 */
	public EReference getWeblogicRdbmsBeanType_WeblogicQuery() {
		return (EReference)weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType#getDelayDatabaseInsertUntil <em>Delay Database Insert Until</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Delay Database Insert Until</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType#getDelayDatabaseInsertUntil()
	 * @see #getWeblogicRdbmsBeanType()
	 * @generated
	 */
	public EAttribute getWeblogicRdbmsBeanType_DelayDatabaseInsertUntil() {
		return (EAttribute)weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Automatic Key Generation'.
	 *
	 * @return the meta object for the containment reference feature '<em>Automatic Key Generation</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType#getAutomaticKeyGeneration()
	 * @see #getWeblogicRdbmsBeanType()
	 * @generated
	 */
	public EReference getWeblogicRdbmsBeanType_AutomaticKeyGeneration() {
		return (EReference)weblogicRdbmsBeanTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType <em>Weblogic Rdbms Jar Type</em>}'.
	 *
	 * @return the meta object for class '<em>Weblogic Rdbms Jar Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType
	 * @generated
	 */
	public EClass getWeblogicRdbmsJarType() {
		return weblogicRdbmsJarTypeEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference list feature 'Weblogic Rdbms Bean'.
	 *
	 * @return the meta object for the containment reference list feature '<em>Weblogic Rdbms Bean</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType#getWeblogicRdbmsBean()
	 * @see #getWeblogicRdbmsJarType()
	 * @generated
	 */
	public EReference getWeblogicRdbmsJarType_WeblogicRdbmsBean() {
		return (EReference)weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference list feature 'Weblogic Rdbms Relation'.
	 *
	 * @return the meta object for the containment reference list feature '<em>Weblogic Rdbms Relation</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType#getWeblogicRdbmsRelation()
	 * @see #getWeblogicRdbmsJarType()
	 * @generated
	 */
	public EReference getWeblogicRdbmsJarType_WeblogicRdbmsRelation() {
		return (EReference)weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType#getCreateDefaultDbmsTables <em>Create Default Dbms Tables</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Create Default Dbms Tables</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType#getCreateDefaultDbmsTables()
	 * @see #getWeblogicRdbmsJarType()
	 * @generated
	 */
	public EAttribute getWeblogicRdbmsJarType_CreateDefaultDbmsTables() {
		return (EAttribute)weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType#getValidateDbSchemaWith <em>Validate Db Schema With</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Validate Db Schema With</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType#getValidateDbSchemaWith()
	 * @see #getWeblogicRdbmsJarType()
	 * @generated
	 */
	public EAttribute getWeblogicRdbmsJarType_ValidateDbSchemaWith() {
		return (EAttribute)weblogicRdbmsJarTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType <em>Weblogic Rdbms Relation Type</em>}'.
	 *
	 * @return the meta object for class '<em>Weblogic Rdbms Relation Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType
	 * @generated
	 */
	public EClass getWeblogicRdbmsRelationType() {
		return weblogicRdbmsRelationTypeEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType#getRelationName <em>Relation Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Relation Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType#getRelationName()
	 * @see #getWeblogicRdbmsRelationType()
	 * @generated
	 */
	public EAttribute getWeblogicRdbmsRelationType_RelationName() {
		return (EAttribute)weblogicRdbmsRelationTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType#getTableName <em>Table Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Table Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType#getTableName()
	 * @see #getWeblogicRdbmsRelationType()
	 * @generated
	 */
	public EAttribute getWeblogicRdbmsRelationType_TableName() {
		return (EAttribute)weblogicRdbmsRelationTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference list feature 'Weblogic Relationship Role'.
	 *
	 * @return the meta object for the containment reference list feature '<em>Weblogic Relationship Role</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType#getWeblogicRelationshipRole()
	 * @see #getWeblogicRdbmsRelationType()
	 * @generated
	 */
	public EReference getWeblogicRdbmsRelationType_WeblogicRelationshipRole() {
		return (EReference)weblogicRdbmsRelationTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType <em>Weblogic Relationship Role Type</em>}'.
	 *
	 * @return the meta object for class '<em>Weblogic Relationship Role Type</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType
	 * @generated
	 */
	public EClass getWeblogicRelationshipRoleType() {
		return weblogicRelationshipRoleTypeEClass;
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType#getRelationshipRoleName <em>Relationship Role Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Relationship Role Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType#getRelationshipRoleName()
	 * @see #getWeblogicRelationshipRoleType()
	 * @generated
	 */
	public EAttribute getWeblogicRelationshipRoleType_RelationshipRoleName() {
		return (EAttribute)weblogicRelationshipRoleTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType#getGroupName <em>Group Name</em>}'.
	 *
	 * @return the meta object for the attribute '<em>Group Name</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType#getGroupName()
	 * @see #getWeblogicRelationshipRoleType()
	 * @generated
	 */
	public EAttribute getWeblogicRelationshipRoleType_GroupName() {
		return (EAttribute)weblogicRelationshipRoleTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference list feature 'Column Map'.
	 *
	 * @return the meta object for the containment reference list feature '<em>Column Map</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType#getColumnMap()
	 * @see #getWeblogicRelationshipRoleType()
	 * @generated
	 */
	public EReference getWeblogicRelationshipRoleType_ColumnMap() {
		return (EReference)weblogicRelationshipRoleTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @lastGen:start
	 * Returns the meta object for the containment reference feature 'Db Cascade Delete'.
	 *
	 * @return the meta object for the containment reference feature '<em>Db Cascade Delete</em>'.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType#getDbCascadeDelete()
	 * @see #getWeblogicRelationshipRoleType()
	 * @generated
	 */
	public EReference getWeblogicRelationshipRoleType_DbCascadeDelete() {
		return (EReference)weblogicRelationshipRoleTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @lastGen:start
	 * Returns the factory that creates the instances of the model.
	 *
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	public WeblogicRdbms20Persistence600Factory getWeblogicRdbms20Persistence600Factory() {
		return (WeblogicRdbms20Persistence600Factory)getEFactoryInstance();
	}

	/**
	 * @lastGen:start
	 * Used to determine if the package meta-model elements have already
	 * been created by a previous (superclass) invocation of this method.
	 * @generated
	 * @lastGen:end
	 */
	private boolean isCreated = false;

	/**
	 * Create the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		automaticKeyGenerationTypeEClass = createEClass(0);
		createEAttribute(automaticKeyGenerationTypeEClass, 0);
		createEAttribute(automaticKeyGenerationTypeEClass, 1);
		createEAttribute(automaticKeyGenerationTypeEClass, 2);

		columnMapTypeEClass = createEClass(1);
		createEAttribute(columnMapTypeEClass, 0);
		createEAttribute(columnMapTypeEClass, 1);

		dbCascadeDeleteTypeEClass = createEClass(2);

		documentRootEClass = createEClass(3);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
		createEAttribute(documentRootEClass, 4);
		createEAttribute(documentRootEClass, 5);
		createEReference(documentRootEClass, 6);
		createEAttribute(documentRootEClass, 7);
		createEAttribute(documentRootEClass, 8);
		createEReference(documentRootEClass, 9);
		createEAttribute(documentRootEClass, 10);
		createEAttribute(documentRootEClass, 11);
		createEAttribute(documentRootEClass, 12);
		createEAttribute(documentRootEClass, 13);
		createEAttribute(documentRootEClass, 14);
		createEReference(documentRootEClass, 15);
		createEReference(documentRootEClass, 16);
		createEAttribute(documentRootEClass, 17);
		createEAttribute(documentRootEClass, 18);
		createEAttribute(documentRootEClass, 19);
		createEAttribute(documentRootEClass, 20);
		createEAttribute(documentRootEClass, 21);
		createEAttribute(documentRootEClass, 22);
		createEAttribute(documentRootEClass, 23);
		createEAttribute(documentRootEClass, 24);
		createEAttribute(documentRootEClass, 25);
		createEAttribute(documentRootEClass, 26);
		createEReference(documentRootEClass, 27);
		createEReference(documentRootEClass, 28);
		createEAttribute(documentRootEClass, 29);
		createEAttribute(documentRootEClass, 30);
		createEAttribute(documentRootEClass, 31);
		createEAttribute(documentRootEClass, 32);
		createEAttribute(documentRootEClass, 33);
		createEAttribute(documentRootEClass, 34);
		createEReference(documentRootEClass, 35);
		createEReference(documentRootEClass, 36);
		createEReference(documentRootEClass, 37);
		createEReference(documentRootEClass, 38);
		createEReference(documentRootEClass, 39);

		fieldGroupTypeEClass = createEClass(4);
		createEAttribute(fieldGroupTypeEClass, 0);
		createEAttribute(fieldGroupTypeEClass, 1);
		createEAttribute(fieldGroupTypeEClass, 2);

		fieldMapTypeEClass = createEClass(5);
		createEAttribute(fieldMapTypeEClass, 0);
		createEAttribute(fieldMapTypeEClass, 1);
		createEAttribute(fieldMapTypeEClass, 2);

		methodParamsTypeEClass = createEClass(6);
		createEAttribute(methodParamsTypeEClass, 0);

		queryMethodTypeEClass = createEClass(7);
		createEAttribute(queryMethodTypeEClass, 0);
		createEReference(queryMethodTypeEClass, 1);

		weblogicQueryTypeEClass = createEClass(8);
		createEAttribute(weblogicQueryTypeEClass, 0);
		createEReference(weblogicQueryTypeEClass, 1);
		createEAttribute(weblogicQueryTypeEClass, 2);
		createEAttribute(weblogicQueryTypeEClass, 3);
		createEAttribute(weblogicQueryTypeEClass, 4);
		createEAttribute(weblogicQueryTypeEClass, 5);
		createEAttribute(weblogicQueryTypeEClass, 6);

		weblogicRdbmsBeanTypeEClass = createEClass(9);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 0);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 1);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 2);
		createEReference(weblogicRdbmsBeanTypeEClass, 3);
		createEReference(weblogicRdbmsBeanTypeEClass, 4);
		createEReference(weblogicRdbmsBeanTypeEClass, 5);
		createEAttribute(weblogicRdbmsBeanTypeEClass, 6);
		createEReference(weblogicRdbmsBeanTypeEClass, 7);

		weblogicRdbmsJarTypeEClass = createEClass(10);
		createEReference(weblogicRdbmsJarTypeEClass, 0);
		createEReference(weblogicRdbmsJarTypeEClass, 1);
		createEAttribute(weblogicRdbmsJarTypeEClass, 2);
		createEAttribute(weblogicRdbmsJarTypeEClass, 3);

		weblogicRdbmsRelationTypeEClass = createEClass(11);
		createEAttribute(weblogicRdbmsRelationTypeEClass, 0);
		createEAttribute(weblogicRdbmsRelationTypeEClass, 1);
		createEReference(weblogicRdbmsRelationTypeEClass, 2);

		weblogicRelationshipRoleTypeEClass = createEClass(12);
		createEAttribute(weblogicRelationshipRoleTypeEClass, 0);
		createEAttribute(weblogicRelationshipRoleTypeEClass, 1);
		createEReference(weblogicRelationshipRoleTypeEClass, 2);
		createEReference(weblogicRelationshipRoleTypeEClass, 3);
	}

	/**
	 * @lastGen:start
	 * Used to determine if the package meta-model elements have already
	 * been initialized by a previous (superclass) invocation of this
	 * method.
	 * @generated
	 * @lastGen:end
	 */
	private boolean isInitialized = false;

	static Class automaticKeyGenerationTypeClass;
	static Class columnMapTypeClass;
	static Class dbCascadeDeleteTypeClass;
	static Class documentRootClass;
	static Class fieldGroupTypeClass;
	static Class fieldMapTypeClass;
	static Class methodParamsTypeClass;
	static Class queryMethodTypeClass;
	static Class weblogicQueryTypeClass;
	static Class weblogicRdbmsBeanTypeClass;
	static Class weblogicRdbmsJarTypeClass;
	static Class weblogicRdbmsRelationTypeClass;
	static Class weblogicRelationshipRoleTypeClass;
	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

	    setName("weblogicRdbms20Persistence600");

	    setNsPrefix("weblogicRdbms20Persistence600");

		setNsURI("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp/rdbms/weblogic-rdbms20-persistence-600.xsd");

		// Obtain other dependent packages
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType"); //$NON-NLS-1$

		// Initialize classes and features; add operations and parameters
		initEClass(getAutomaticKeyGenerationType(), (automaticKeyGenerationTypeClass != null ? automaticKeyGenerationTypeClass : (automaticKeyGenerationTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType.class)), "AutomaticKeyGenerationType", false, false, true); //$NON-NLS-1$
		initEAttribute(getAutomaticKeyGenerationType_GeneratorType(), theXMLTypePackage.getString(), "generatorType", null, 1, 1, (automaticKeyGenerationTypeClass != null ? automaticKeyGenerationTypeClass : (automaticKeyGenerationTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getAutomaticKeyGenerationType_GeneratorName(), theXMLTypePackage.getString(), "generatorName", null, 0, 1, (automaticKeyGenerationTypeClass != null ? automaticKeyGenerationTypeClass : (automaticKeyGenerationTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getAutomaticKeyGenerationType_KeyCacheSize(), theXMLTypePackage.getString(), "keyCacheSize", null, 0, 1, (automaticKeyGenerationTypeClass != null ? automaticKeyGenerationTypeClass : (automaticKeyGenerationTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(getColumnMapType(), (columnMapTypeClass != null ? columnMapTypeClass : (columnMapTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType.class)), "ColumnMapType", false, false, true); //$NON-NLS-1$
		initEAttribute(getColumnMapType_ForeignKeyColumn(), theXMLTypePackage.getString(), "foreignKeyColumn", null, 1, 1, (columnMapTypeClass != null ? columnMapTypeClass : (columnMapTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getColumnMapType_KeyColumn(), theXMLTypePackage.getString(), "keyColumn", null, 0, 1, (columnMapTypeClass != null ? columnMapTypeClass : (columnMapTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(getDbCascadeDeleteType(), (dbCascadeDeleteTypeClass != null ? dbCascadeDeleteTypeClass : (dbCascadeDeleteTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DbCascadeDeleteType.class)), "DbCascadeDeleteType", false, false, true); //$NON-NLS-1$

		initEClass(getDocumentRoot(), (documentRootClass != null ? documentRootClass : (documentRootClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot.class)), "DocumentRoot", false, false, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_AutomaticKeyGeneration(), this.getAutomaticKeyGenerationType(), null, "automaticKeyGeneration", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_CmpField(), theXMLTypePackage.getString(), "cmpField", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_CmrField(), theXMLTypePackage.getString(), "cmrField", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_ColumnMap(), this.getColumnMapType(), null, "columnMap", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_CreateDefaultDbmsTables(), theXMLTypePackage.getString(), "createDefaultDbmsTables", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_DataSourceName(), theXMLTypePackage.getString(), "dataSourceName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_DbCascadeDelete(), this.getDbCascadeDeleteType(), null, "dbCascadeDelete", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_DbmsColumn(), theXMLTypePackage.getString(), "dbmsColumn", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_DbmsColumnType(), theXMLTypePackage.getString(), "dbmsColumnType", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_DelayDatabaseInsertUntil(), theXMLTypePackage.getString(), "delayDatabaseInsertUntil", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_Description(), theXMLTypePackage.getString(), "description", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_EjbName(), theXMLTypePackage.getString(), "ejbName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_FieldGroup(), this.getFieldGroupType(), null, "fieldGroup", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_FieldMap(), this.getFieldMapType(), null, "fieldMap", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_ForeignKeyColumn(), theXMLTypePackage.getString(), "foreignKeyColumn", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_GeneratorName(), theXMLTypePackage.getString(), "generatorName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_GeneratorType(), theXMLTypePackage.getString(), "generatorType", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_GroupName(), theXMLTypePackage.getString(), "groupName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_IncludeUpdates(), theXMLTypePackage.getString(), "includeUpdates", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_KeyCacheSize(), theXMLTypePackage.getString(), "keyCacheSize", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_KeyColumn(), theXMLTypePackage.getString(), "keyColumn", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_MaxElements(), theXMLTypePackage.getString(), "maxElements", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_MethodName(), theXMLTypePackage.getString(), "methodName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_MethodParam(), theXMLTypePackage.getString(), "methodParam", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_MethodParams(), this.getMethodParamsType(), null, "methodParams", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_QueryMethod(), this.getQueryMethodType(), null, "queryMethod", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_RelationName(), theXMLTypePackage.getString(), "relationName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_RelationshipRoleName(), theXMLTypePackage.getString(), "relationshipRoleName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_SqlSelectDistinct(), theXMLTypePackage.getString(), "sqlSelectDistinct", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_TableName(), theXMLTypePackage.getString(), "tableName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_ValidateDbSchemaWith(), theXMLTypePackage.getString(), "validateDbSchemaWith", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_WeblogicQl(), theXMLTypePackage.getString(), "weblogicQl", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_WeblogicQuery(), this.getWeblogicQueryType(), null, "weblogicQuery", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_WeblogicRdbmsBean(), this.getWeblogicRdbmsBeanType(), null, "weblogicRdbmsBean", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_WeblogicRdbmsJar(), this.getWeblogicRdbmsJarType(), null, "weblogicRdbmsJar", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_WeblogicRdbmsRelation(), this.getWeblogicRdbmsRelationType(), null, "weblogicRdbmsRelation", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_WeblogicRelationshipRole(), this.getWeblogicRelationshipRoleType(), null, "weblogicRelationshipRole", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$

		initEClass(getFieldGroupType(), (fieldGroupTypeClass != null ? fieldGroupTypeClass : (fieldGroupTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType.class)), "FieldGroupType", false, false, true); //$NON-NLS-1$
		initEAttribute(getFieldGroupType_GroupName(), theXMLTypePackage.getString(), "groupName", null, 1, 1, (fieldGroupTypeClass != null ? fieldGroupTypeClass : (fieldGroupTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getFieldGroupType_CmpField(), theXMLTypePackage.getString(), "cmpField", null, 0, 1, (fieldGroupTypeClass != null ? fieldGroupTypeClass : (fieldGroupTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getFieldGroupType_CmrField(), theXMLTypePackage.getString(), "cmrField", null, 0, 1, (fieldGroupTypeClass != null ? fieldGroupTypeClass : (fieldGroupTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(getFieldMapType(), (fieldMapTypeClass != null ? fieldMapTypeClass : (fieldMapTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType.class)), "FieldMapType", false, false, true); //$NON-NLS-1$
		initEAttribute(getFieldMapType_CmpField(), theXMLTypePackage.getString(), "cmpField", null, 1, 1, (fieldMapTypeClass != null ? fieldMapTypeClass : (fieldMapTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getFieldMapType_DbmsColumn(), theXMLTypePackage.getString(), "dbmsColumn", null, 1, 1, (fieldMapTypeClass != null ? fieldMapTypeClass : (fieldMapTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getFieldMapType_DbmsColumnType(), theXMLTypePackage.getString(), "dbmsColumnType", null, 0, 1, (fieldMapTypeClass != null ? fieldMapTypeClass : (fieldMapTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(getMethodParamsType(), (methodParamsTypeClass != null ? methodParamsTypeClass : (methodParamsTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.MethodParamsType.class)), "MethodParamsType", false, false, true); //$NON-NLS-1$
		initEAttribute(getMethodParamsType_MethodParam(), theXMLTypePackage.getString(), "methodParam", null, 0, -1, (methodParamsTypeClass != null ? methodParamsTypeClass : (methodParamsTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.MethodParamsType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(getQueryMethodType(), (queryMethodTypeClass != null ? queryMethodTypeClass : (queryMethodTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.QueryMethodType.class)), "QueryMethodType", false, false, true); //$NON-NLS-1$
		initEAttribute(getQueryMethodType_MethodName(), theXMLTypePackage.getString(), "methodName", null, 1, 1, (queryMethodTypeClass != null ? queryMethodTypeClass : (queryMethodTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.QueryMethodType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(getQueryMethodType_MethodParams(), this.getMethodParamsType(), null, "methodParams", null, 1, 1, (queryMethodTypeClass != null ? queryMethodTypeClass : (queryMethodTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.QueryMethodType.class)), false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(getWeblogicQueryType(), (weblogicQueryTypeClass != null ? weblogicQueryTypeClass : (weblogicQueryTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType.class)), "WeblogicQueryType", false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicQueryType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, (weblogicQueryTypeClass != null ? weblogicQueryTypeClass : (weblogicQueryTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(getWeblogicQueryType_QueryMethod(), this.getQueryMethodType(), null, "queryMethod", null, 1, 1, (weblogicQueryTypeClass != null ? weblogicQueryTypeClass : (weblogicQueryTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType.class)), false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicQueryType_WeblogicQl(), theXMLTypePackage.getString(), "weblogicQl", null, 0, 1, (weblogicQueryTypeClass != null ? weblogicQueryTypeClass : (weblogicQueryTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicQueryType_GroupName(), theXMLTypePackage.getString(), "groupName", null, 0, 1, (weblogicQueryTypeClass != null ? weblogicQueryTypeClass : (weblogicQueryTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicQueryType_MaxElements(), theXMLTypePackage.getString(), "maxElements", null, 0, 1, (weblogicQueryTypeClass != null ? weblogicQueryTypeClass : (weblogicQueryTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicQueryType_IncludeUpdates(), theXMLTypePackage.getString(), "includeUpdates", null, 0, 1, (weblogicQueryTypeClass != null ? weblogicQueryTypeClass : (weblogicQueryTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicQueryType_SqlSelectDistinct(), theXMLTypePackage.getString(), "sqlSelectDistinct", null, 0, 1, (weblogicQueryTypeClass != null ? weblogicQueryTypeClass : (weblogicQueryTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(getWeblogicRdbmsBeanType(), (weblogicRdbmsBeanTypeClass != null ? weblogicRdbmsBeanTypeClass : (weblogicRdbmsBeanTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType.class)), "WeblogicRdbmsBeanType", false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicRdbmsBeanType_EjbName(), theXMLTypePackage.getString(), "ejbName", null, 1, 1, (weblogicRdbmsBeanTypeClass != null ? weblogicRdbmsBeanTypeClass : (weblogicRdbmsBeanTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicRdbmsBeanType_DataSourceName(), theXMLTypePackage.getString(), "dataSourceName", null, 1, 1, (weblogicRdbmsBeanTypeClass != null ? weblogicRdbmsBeanTypeClass : (weblogicRdbmsBeanTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicRdbmsBeanType_TableName(), theXMLTypePackage.getString(), "tableName", null, 1, 1, (weblogicRdbmsBeanTypeClass != null ? weblogicRdbmsBeanTypeClass : (weblogicRdbmsBeanTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(getWeblogicRdbmsBeanType_FieldMap(), this.getFieldMapType(), null, "fieldMap", null, 0, -1, (weblogicRdbmsBeanTypeClass != null ? weblogicRdbmsBeanTypeClass : (weblogicRdbmsBeanTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType.class)), false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getWeblogicRdbmsBeanType_FieldGroup(), this.getFieldGroupType(), null, "fieldGroup", null, 0, -1, (weblogicRdbmsBeanTypeClass != null ? weblogicRdbmsBeanTypeClass : (weblogicRdbmsBeanTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType.class)), false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getWeblogicRdbmsBeanType_WeblogicQuery(), this.getWeblogicQueryType(), null, "weblogicQuery", null, 0, -1, (weblogicRdbmsBeanTypeClass != null ? weblogicRdbmsBeanTypeClass : (weblogicRdbmsBeanTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType.class)), false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicRdbmsBeanType_DelayDatabaseInsertUntil(), theXMLTypePackage.getString(), "delayDatabaseInsertUntil", null, 0, 1, (weblogicRdbmsBeanTypeClass != null ? weblogicRdbmsBeanTypeClass : (weblogicRdbmsBeanTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(getWeblogicRdbmsBeanType_AutomaticKeyGeneration(), this.getAutomaticKeyGenerationType(), null, "automaticKeyGeneration", null, 0, 1, (weblogicRdbmsBeanTypeClass != null ? weblogicRdbmsBeanTypeClass : (weblogicRdbmsBeanTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType.class)), false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(getWeblogicRdbmsJarType(), (weblogicRdbmsJarTypeClass != null ? weblogicRdbmsJarTypeClass : (weblogicRdbmsJarTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType.class)), "WeblogicRdbmsJarType", false, false, true); //$NON-NLS-1$
		initEReference(getWeblogicRdbmsJarType_WeblogicRdbmsBean(), this.getWeblogicRdbmsBeanType(), null, "weblogicRdbmsBean", null, 1, -1, (weblogicRdbmsJarTypeClass != null ? weblogicRdbmsJarTypeClass : (weblogicRdbmsJarTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType.class)), false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getWeblogicRdbmsJarType_WeblogicRdbmsRelation(), this.getWeblogicRdbmsRelationType(), null, "weblogicRdbmsRelation", null, 0, -1, (weblogicRdbmsJarTypeClass != null ? weblogicRdbmsJarTypeClass : (weblogicRdbmsJarTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType.class)), false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicRdbmsJarType_CreateDefaultDbmsTables(), theXMLTypePackage.getString(), "createDefaultDbmsTables", null, 0, 1, (weblogicRdbmsJarTypeClass != null ? weblogicRdbmsJarTypeClass : (weblogicRdbmsJarTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicRdbmsJarType_ValidateDbSchemaWith(), theXMLTypePackage.getString(), "validateDbSchemaWith", null, 0, 1, (weblogicRdbmsJarTypeClass != null ? weblogicRdbmsJarTypeClass : (weblogicRdbmsJarTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$

		initEClass(getWeblogicRdbmsRelationType(), (weblogicRdbmsRelationTypeClass != null ? weblogicRdbmsRelationTypeClass : (weblogicRdbmsRelationTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType.class)), "WeblogicRdbmsRelationType", false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicRdbmsRelationType_RelationName(), theXMLTypePackage.getString(), "relationName", null, 1, 1, (weblogicRdbmsRelationTypeClass != null ? weblogicRdbmsRelationTypeClass : (weblogicRdbmsRelationTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicRdbmsRelationType_TableName(), theXMLTypePackage.getString(), "tableName", null, 0, 1, (weblogicRdbmsRelationTypeClass != null ? weblogicRdbmsRelationTypeClass : (weblogicRdbmsRelationTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(getWeblogicRdbmsRelationType_WeblogicRelationshipRole(), this.getWeblogicRelationshipRoleType(), null, "weblogicRelationshipRole", null, 1, 2, (weblogicRdbmsRelationTypeClass != null ? weblogicRdbmsRelationTypeClass : (weblogicRdbmsRelationTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType.class)), false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(getWeblogicRelationshipRoleType(), (weblogicRelationshipRoleTypeClass != null ? weblogicRelationshipRoleTypeClass : (weblogicRelationshipRoleTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType.class)), "WeblogicRelationshipRoleType", false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicRelationshipRoleType_RelationshipRoleName(), theXMLTypePackage.getString(), "relationshipRoleName", null, 1, 1, (weblogicRelationshipRoleTypeClass != null ? weblogicRelationshipRoleTypeClass : (weblogicRelationshipRoleTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getWeblogicRelationshipRoleType_GroupName(), theXMLTypePackage.getString(), "groupName", null, 0, 1, (weblogicRelationshipRoleTypeClass != null ? weblogicRelationshipRoleTypeClass : (weblogicRelationshipRoleTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType.class)), false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(getWeblogicRelationshipRoleType_ColumnMap(), this.getColumnMapType(), null, "columnMap", null, 0, -1, (weblogicRelationshipRoleTypeClass != null ? weblogicRelationshipRoleTypeClass : (weblogicRelationshipRoleTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType.class)), false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getWeblogicRelationshipRoleType_DbCascadeDelete(), this.getDbCascadeDeleteType(), null, "dbCascadeDelete", null, 0, 1, (weblogicRelationshipRoleTypeClass != null ? weblogicRelationshipRoleTypeClass : (weblogicRelationshipRoleTypeClass = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType.class)), false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		// Create resource
		createResource("platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/cmp/rdbms/weblogic-rdbms20-persistence-600.xsd"); //$NON-NLS-1$

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
		addAnnotation

		  (this, 

		   source, 

		   new String[] {

		   "qualified", "false" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(automaticKeyGenerationTypeEClass, 

		   source, 

		   new String[] {

		   "name", "automatic-key-generation_._type", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getAutomaticKeyGenerationType_GeneratorType(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "generator-type", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getAutomaticKeyGenerationType_GeneratorName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "generator-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getAutomaticKeyGenerationType_KeyCacheSize(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "key-cache-size", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(columnMapTypeEClass, 

		   source, 

		   new String[] {

		   "name", "column-map_._type", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getColumnMapType_ForeignKeyColumn(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "foreign-key-column", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getColumnMapType_KeyColumn(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "key-column", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(dbCascadeDeleteTypeEClass, 

		   source, 

		   new String[] {

		   "name", "db-cascade-delete_._type", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "empty" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(documentRootEClass, 

		   source, 

		   new String[] {

		   "name", "", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "mixed" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_Mixed(), 

		   source, 

		   new String[] {

		   "kind", "elementWildcard", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", ":mixed" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_XMLNSPrefixMap(), 

		   source, 

		   new String[] {

		   "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "xmlns:prefix" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_XSISchemaLocation(), 

		   source, 

		   new String[] {

		   "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "xsi:schemaLocation" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_AutomaticKeyGeneration(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "automatic-key-generation", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_CmpField(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "cmp-field", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_CmrField(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "cmr-field", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_ColumnMap(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "column-map", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_CreateDefaultDbmsTables(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "create-default-dbms-tables", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_DataSourceName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "data-source-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_DbCascadeDelete(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "db-cascade-delete", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_DbmsColumn(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "dbms-column", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_DbmsColumnType(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "dbms-column-type", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_DelayDatabaseInsertUntil(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "delay-database-insert-until", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_Description(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_EjbName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "ejb-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_FieldGroup(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "field-group", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_FieldMap(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "field-map", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_ForeignKeyColumn(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "foreign-key-column", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_GeneratorName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "generator-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_GeneratorType(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "generator-type", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_GroupName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "group-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_IncludeUpdates(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "include-updates", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_KeyCacheSize(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "key-cache-size", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_KeyColumn(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "key-column", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_MaxElements(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "max-elements", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_MethodName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "method-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_MethodParam(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "method-param", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_MethodParams(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "method-params", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_QueryMethod(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "query-method", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_RelationName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "relation-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_RelationshipRoleName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "relationship-role-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_SqlSelectDistinct(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "sql-select-distinct", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_TableName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "table-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_ValidateDbSchemaWith(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "validate-db-schema-with", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_WeblogicQl(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "weblogic-ql", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_WeblogicQuery(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "weblogic-query", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_WeblogicRdbmsBean(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "weblogic-rdbms-bean", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_WeblogicRdbmsJar(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "weblogic-rdbms-jar", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_WeblogicRdbmsRelation(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "weblogic-rdbms-relation", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getDocumentRoot_WeblogicRelationshipRole(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "weblogic-relationship-role", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(fieldGroupTypeEClass, 

		   source, 

		   new String[] {

		   "name", "field-group_._type", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getFieldGroupType_GroupName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "group-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getFieldGroupType_CmpField(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "cmp-field", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getFieldGroupType_CmrField(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "cmr-field", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(fieldMapTypeEClass, 

		   source, 

		   new String[] {

		   "name", "field-map_._type", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getFieldMapType_CmpField(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "cmp-field", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getFieldMapType_DbmsColumn(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "dbms-column", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getFieldMapType_DbmsColumnType(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "dbms-column-type", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(methodParamsTypeEClass, 

		   source, 

		   new String[] {

		   "name", "method-params_._type", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getMethodParamsType_MethodParam(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "method-param", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(queryMethodTypeEClass, 

		   source, 

		   new String[] {

		   "name", "query-method_._type", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getQueryMethodType_MethodName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "method-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getQueryMethodType_MethodParams(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "method-params", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(weblogicQueryTypeEClass, 

		   source, 

		   new String[] {

		   "name", "weblogic-query_._type", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicQueryType_Description(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicQueryType_QueryMethod(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "query-method", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicQueryType_WeblogicQl(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "weblogic-ql", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicQueryType_GroupName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "group-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicQueryType_MaxElements(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "max-elements", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicQueryType_IncludeUpdates(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "include-updates", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicQueryType_SqlSelectDistinct(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "sql-select-distinct", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(weblogicRdbmsBeanTypeEClass, 

		   source, 

		   new String[] {

		   "name", "weblogic-rdbms-bean_._type", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsBeanType_EjbName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "ejb-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsBeanType_DataSourceName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "data-source-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsBeanType_TableName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "table-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsBeanType_FieldMap(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "field-map", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsBeanType_FieldGroup(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "field-group", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsBeanType_WeblogicQuery(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "weblogic-query", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsBeanType_DelayDatabaseInsertUntil(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "delay-database-insert-until", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsBeanType_AutomaticKeyGeneration(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "automatic-key-generation", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(weblogicRdbmsJarTypeEClass, 

		   source, 

		   new String[] {

		   "name", "weblogic-rdbms-jar", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsJarType_WeblogicRdbmsBean(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "weblogic-rdbms-bean", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsJarType_WeblogicRdbmsRelation(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "weblogic-rdbms-relation", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsJarType_CreateDefaultDbmsTables(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "create-default-dbms-tables", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsJarType_ValidateDbSchemaWith(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "validate-db-schema-with", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(weblogicRdbmsRelationTypeEClass, 

		   source, 

		   new String[] {

		   "name", "weblogic-rdbms-relation_._type", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsRelationType_RelationName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "relation-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsRelationType_TableName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "table-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRdbmsRelationType_WeblogicRelationshipRole(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "weblogic-relationship-role", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation(weblogicRelationshipRoleTypeEClass, 

		   source, 

		   new String[] {

		   "name", "weblogic-relationship-role_._type", //$NON-NLS-1$ //$NON-NLS-2$
		   "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRelationshipRoleType_RelationshipRoleName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "relationship-role-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRelationshipRoleType_GroupName(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "group-name", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRelationshipRoleType_ColumnMap(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "column-map", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });		

		addAnnotation

		  (getWeblogicRelationshipRoleType_DbCascadeDelete(), 

		   source, 

		   new String[] {

		   "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
		   "name", "db-cascade-delete", //$NON-NLS-1$ //$NON-NLS-2$
		   "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
		   });	
	}

} //WeblogicRdbms20Persistence600PackageImpl
