package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Factory;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated not
 */
public class WeblogicApplication10PackageImpl extends EPackageImpl implements WeblogicApplication10Package {
	private EClass applicationParamTypeEClass = null;

	private EClass connectionCheckParamsTypeEClass = null;

	private EClass connectionFactoryTypeEClass = null;

	private EClass connectionParamsTypeEClass = null;

	private EClass connectionPropertiesTypeEClass = null;

	private EClass documentRootEClass = null;

	private EClass driverParamsTypeEClass = null;

	private EClass ejbTypeEClass = null;

	private EClass entityCacheTypeEClass = null;

	private EClass entityMappingTypeEClass = null;

	private EClass jdbcConnectionPoolTypeEClass = null;

	private EClass maxCacheSizeTypeEClass = null;

	private EClass parameterTypeEClass = null;

	private EClass parserFactoryTypeEClass = null;

	private EClass poolParamsTypeEClass = null;

	private EClass preparedStatementTypeEClass = null;

	private EClass securityTypeEClass = null;

	private EClass sizeParamsTypeEClass = null;

	private EClass statementTypeEClass = null;

	private EClass weblogicApplicationTypeEClass = null;

	private EClass xaParamsTypeEClass = null;

	private EClass xmlTypeEClass = null;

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
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private WeblogicApplication10PackageImpl() {
		super("platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_1_0.xsd", WeblogicApplication10Factory.eINSTANCE); 
	}

	private static boolean isInited = false;

	/**
	 * <!-- begin-user-doc -->
	 * This method is used to initialize {@link WeblogicApplication10Package#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package#eINSTANCE
	 * @generated
	 */
	public static WeblogicApplication10Package init() {
		if (isInited) return (WeblogicApplication10Package)EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_1_0.xsd");

		// Obtain or create and register package
		WeblogicApplication10PackageImpl theWeblogicApplication10Package = (WeblogicApplication10PackageImpl)(EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_1_0.xsd") instanceof WeblogicApplication10PackageImpl ? EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_1_0.xsd") : new WeblogicApplication10PackageImpl());

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackageImpl.init();

		// Create package meta-data objects
		theWeblogicApplication10Package.createPackageContents();

		// Initialize created meta-data
		theWeblogicApplication10Package.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theWeblogicApplication10Package.freeze();

		return theWeblogicApplication10Package;
	}


	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType <em>Application Param Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Application Param Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType
	 * @generated
	 */
	public EClass getApplicationParamType() {
		return applicationParamTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType#getDescription()
	 * @see #getApplicationParamType()
	 * @generated
	 */
	public EAttribute getApplicationParamType_Description() {
		return (EAttribute)applicationParamTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType#getParamName <em>Param Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Param Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType#getParamName()
	 * @see #getApplicationParamType()
	 * @generated
	 */
	public EAttribute getApplicationParamType_ParamName() {
		return (EAttribute)applicationParamTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType#getParamValue <em>Param Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Param Value</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType#getParamValue()
	 * @see #getApplicationParamType()
	 * @generated
	 */
	public EAttribute getApplicationParamType_ParamValue() {
		return (EAttribute)applicationParamTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType <em>Connection Check Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection Check Params Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType
	 * @generated
	 */
	public EClass getConnectionCheckParamsType() {
		return connectionCheckParamsTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType#getTableName <em>Table Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Table Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType#getTableName()
	 * @see #getConnectionCheckParamsType()
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_TableName() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType#getCheckOnReserveEnabled <em>Check On Reserve Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Check On Reserve Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType#getCheckOnReserveEnabled()
	 * @see #getConnectionCheckParamsType()
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_CheckOnReserveEnabled() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType#getCheckOnReleaseEnabled <em>Check On Release Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Check On Release Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType#getCheckOnReleaseEnabled()
	 * @see #getConnectionCheckParamsType()
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_CheckOnReleaseEnabled() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType#getRefreshMinutes <em>Refresh Minutes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Refresh Minutes</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType#getRefreshMinutes()
	 * @see #getConnectionCheckParamsType()
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_RefreshMinutes() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType <em>Connection Factory Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection Factory Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType
	 * @generated
	 */
	public EClass getConnectionFactoryType() {
		return connectionFactoryTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType#getFactoryName <em>Factory Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Factory Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType#getFactoryName()
	 * @see #getConnectionFactoryType()
	 * @generated
	 */
	public EAttribute getConnectionFactoryType_FactoryName() {
		return (EAttribute)connectionFactoryTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType#getConnectionProperties <em>Connection Properties</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Connection Properties</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType#getConnectionProperties()
	 * @see #getConnectionFactoryType()
	 * @generated
	 */
	public EReference getConnectionFactoryType_ConnectionProperties() {
		return (EReference)connectionFactoryTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType <em>Connection Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection Params Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType
	 * @generated
	 */
	public EClass getConnectionParamsType() {
		return connectionParamsTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType#getParameter <em>Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Parameter</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType#getParameter()
	 * @see #getConnectionParamsType()
	 * @generated
	 */
	public EReference getConnectionParamsType_Parameter() {
		return (EReference)connectionParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType <em>Connection Properties Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection Properties Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType
	 * @generated
	 */
	public EClass getConnectionPropertiesType() {
		return connectionPropertiesTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType#getUserName <em>User Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>User Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType#getUserName()
	 * @see #getConnectionPropertiesType()
	 * @generated
	 */
	public EAttribute getConnectionPropertiesType_UserName() {
		return (EAttribute)connectionPropertiesTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType#getUrl <em>Url</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Url</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType#getUrl()
	 * @see #getConnectionPropertiesType()
	 * @generated
	 */
	public EAttribute getConnectionPropertiesType_Url() {
		return (EAttribute)connectionPropertiesTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType#getDriverClassName <em>Driver Class Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Driver Class Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType#getDriverClassName()
	 * @see #getConnectionPropertiesType()
	 * @generated
	 */
	public EAttribute getConnectionPropertiesType_DriverClassName() {
		return (EAttribute)connectionPropertiesTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType#getConnectionParams <em>Connection Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Connection Params</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType#getConnectionParams()
	 * @see #getConnectionPropertiesType()
	 * @generated
	 */
	public EReference getConnectionPropertiesType_ConnectionParams() {
		return (EReference)connectionPropertiesTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot
	 * @generated
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getMixed <em>Mixed</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Mixed</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the map '<em>XSI Schema Location</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getAclName <em>Acl Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Acl Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getAclName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_AclName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getApplicationParam <em>Application Param</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Application Param</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getApplicationParam()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_ApplicationParam() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getBytes <em>Bytes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Bytes</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getBytes()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_Bytes() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCacheProfilingThreshold <em>Cache Profiling Threshold</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cache Profiling Threshold</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCacheProfilingThreshold()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_CacheProfilingThreshold() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCacheSize <em>Cache Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cache Size</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCacheSize()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_CacheSize() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCacheTimeoutInterval <em>Cache Timeout Interval</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cache Timeout Interval</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCacheTimeoutInterval()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_CacheTimeoutInterval() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCachingStrategy <em>Caching Strategy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Caching Strategy</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCachingStrategy()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_CachingStrategy() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCapacityIncrement <em>Capacity Increment</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Capacity Increment</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCapacityIncrement()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_CapacityIncrement() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCheckOnReleaseEnabled <em>Check On Release Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Check On Release Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCheckOnReleaseEnabled()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_CheckOnReleaseEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCheckOnReserveEnabled <em>Check On Reserve Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Check On Reserve Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getCheckOnReserveEnabled()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_CheckOnReserveEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getConnectionCheckParams <em>Connection Check Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Connection Check Params</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getConnectionCheckParams()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_ConnectionCheckParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getConnectionFactory <em>Connection Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Connection Factory</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getConnectionFactory()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_ConnectionFactory() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getConnectionParams <em>Connection Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Connection Params</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getConnectionParams()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_ConnectionParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getConnectionProperties <em>Connection Properties</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Connection Properties</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getConnectionProperties()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_ConnectionProperties() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getDataSourceName <em>Data Source Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Data Source Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getDataSourceName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_DataSourceName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getDebugLevel <em>Debug Level</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Debug Level</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getDebugLevel()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_DebugLevel() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getDescription()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_Description() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getDocumentBuilderFactory <em>Document Builder Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Document Builder Factory</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getDocumentBuilderFactory()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_DocumentBuilderFactory() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getDriverClassName <em>Driver Class Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Driver Class Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getDriverClassName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_DriverClassName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getDriverParams <em>Driver Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Driver Params</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getDriverParams()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_DriverParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEjb <em>Ejb</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Ejb</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEjb()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_Ejb() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(23);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEndOnlyOnceEnabled <em>End Only Once Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>End Only Once Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEndOnlyOnceEnabled()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_EndOnlyOnceEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(24);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEntityCache <em>Entity Cache</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Entity Cache</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEntityCache()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_EntityCache() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(25);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEntityCacheName <em>Entity Cache Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Entity Cache Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEntityCacheName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_EntityCacheName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(26);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEntityMapping <em>Entity Mapping</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Entity Mapping</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEntityMapping()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_EntityMapping() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(27);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEntityMappingName <em>Entity Mapping Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Entity Mapping Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEntityMappingName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_EntityMappingName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(28);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEntityUri <em>Entity Uri</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Entity Uri</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getEntityUri()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_EntityUri() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(29);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getFactoryName <em>Factory Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Factory Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getFactoryName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_FactoryName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(30);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getInitialCapacity <em>Initial Capacity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Initial Capacity</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getInitialCapacity()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_InitialCapacity() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(31);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getJdbcConnectionPool <em>Jdbc Connection Pool</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Jdbc Connection Pool</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getJdbcConnectionPool()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_JdbcConnectionPool() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(32);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getKeepConnUntilTxCompleteEnabled <em>Keep Conn Until Tx Complete Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Keep Conn Until Tx Complete Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getKeepConnUntilTxCompleteEnabled()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_KeepConnUntilTxCompleteEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(33);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getKeepLogicalConnOpenOnRelease <em>Keep Logical Conn Open On Release</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Keep Logical Conn Open On Release</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getKeepLogicalConnOpenOnRelease()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_KeepLogicalConnOpenOnRelease() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(34);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getLeakProfilingEnabled <em>Leak Profiling Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Leak Profiling Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getLeakProfilingEnabled()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_LeakProfilingEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(35);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getLocalTransactionSupported <em>Local Transaction Supported</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Local Transaction Supported</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getLocalTransactionSupported()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_LocalTransactionSupported() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(36);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getLoginDelaySeconds <em>Login Delay Seconds</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Login Delay Seconds</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getLoginDelaySeconds()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_LoginDelaySeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(37);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getMaxBeansInCache <em>Max Beans In Cache</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Beans In Cache</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getMaxBeansInCache()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_MaxBeansInCache() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(38);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getMaxCacheSize <em>Max Cache Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Max Cache Size</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getMaxCacheSize()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_MaxCacheSize() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(39);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getMaxCapacity <em>Max Capacity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Capacity</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getMaxCapacity()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_MaxCapacity() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(40);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getMaxParameterLength <em>Max Parameter Length</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Parameter Length</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getMaxParameterLength()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_MaxParameterLength() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(41);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getMegabytes <em>Megabytes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Megabytes</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getMegabytes()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_Megabytes() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(42);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getNewConnForCommitEnabled <em>New Conn For Commit Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>New Conn For Commit Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getNewConnForCommitEnabled()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_NewConnForCommitEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(43);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getParameter <em>Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Parameter</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getParameter()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_Parameter() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(44);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getParameterLoggingEnabled <em>Parameter Logging Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Parameter Logging Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getParameterLoggingEnabled()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ParameterLoggingEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(45);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getParamName <em>Param Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Param Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getParamName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ParamName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(46);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getParamValue <em>Param Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Param Value</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getParamValue()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ParamValue() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(47);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getParserFactory <em>Parser Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Parser Factory</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getParserFactory()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_ParserFactory() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(48);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getPoolParams <em>Pool Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Pool Params</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getPoolParams()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_PoolParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(49);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getPreparedStatement <em>Prepared Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Prepared Statement</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getPreparedStatement()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_PreparedStatement() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(50);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getPreparedStatementCacheSize <em>Prepared Statement Cache Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Prepared Statement Cache Size</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getPreparedStatementCacheSize()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_PreparedStatementCacheSize() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(51);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getProfilingEnabled <em>Profiling Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Profiling Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getProfilingEnabled()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ProfilingEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(52);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getPublicId <em>Public Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Public Id</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getPublicId()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_PublicId() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(53);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getRealmName <em>Realm Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Realm Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getRealmName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_RealmName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(54);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getRecoverOnlyOnceEnabled <em>Recover Only Once Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Recover Only Once Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getRecoverOnlyOnceEnabled()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_RecoverOnlyOnceEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(55);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getRefreshMinutes <em>Refresh Minutes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Refresh Minutes</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getRefreshMinutes()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_RefreshMinutes() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(56);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getResourceHealthMonitoringEnabled <em>Resource Health Monitoring Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Resource Health Monitoring Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getResourceHealthMonitoringEnabled()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ResourceHealthMonitoringEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(57);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getRowPrefetchEnabled <em>Row Prefetch Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Row Prefetch Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getRowPrefetchEnabled()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_RowPrefetchEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(58);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getRowPrefetchSize <em>Row Prefetch Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Row Prefetch Size</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getRowPrefetchSize()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_RowPrefetchSize() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(59);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getSaxparserFactory <em>Saxparser Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Saxparser Factory</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getSaxparserFactory()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_SaxparserFactory() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(60);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getSecurity <em>Security</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Security</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getSecurity()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_Security() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(61);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getShrinkingEnabled <em>Shrinking Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shrinking Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getShrinkingEnabled()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ShrinkingEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(62);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getShrinkPeriodMinutes <em>Shrink Period Minutes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shrink Period Minutes</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getShrinkPeriodMinutes()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_ShrinkPeriodMinutes() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(63);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getSizeParams <em>Size Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Size Params</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getSizeParams()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_SizeParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(64);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getStartMdbsWithApplication <em>Start Mdbs With Application</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start Mdbs With Application</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getStartMdbsWithApplication()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_StartMdbsWithApplication() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(65);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getStatement <em>Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Statement</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getStatement()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_Statement() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(66);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getStreamChunkSize <em>Stream Chunk Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Stream Chunk Size</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getStreamChunkSize()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_StreamChunkSize() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(67);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getSystemId <em>System Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>System Id</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getSystemId()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_SystemId() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(68);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getTableName <em>Table Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Table Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getTableName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_TableName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(69);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getTransformerFactory <em>Transformer Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Transformer Factory</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getTransformerFactory()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_TransformerFactory() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(70);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getTxContextOnCloseNeeded <em>Tx Context On Close Needed</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Tx Context On Close Needed</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getTxContextOnCloseNeeded()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_TxContextOnCloseNeeded() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(71);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getUrl <em>Url</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Url</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getUrl()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_Url() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(72);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getUserName <em>User Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>User Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getUserName()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_UserName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(73);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getWeblogicApplication <em>Weblogic Application</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Weblogic Application</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getWeblogicApplication()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_WeblogicApplication() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(74);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getWhenToCache <em>When To Cache</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>When To Cache</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getWhenToCache()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EAttribute getDocumentRoot_WhenToCache() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(75);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getXaParams <em>Xa Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Xa Params</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getXaParams()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_XaParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(76);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getXml <em>Xml</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Xml</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot#getXml()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	public EReference getDocumentRoot_Xml() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(77);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType <em>Driver Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Driver Params Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType
	 * @generated
	 */
	public EClass getDriverParamsType() {
		return driverParamsTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType#getStatement <em>Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Statement</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType#getStatement()
	 * @see #getDriverParamsType()
	 * @generated
	 */
	public EReference getDriverParamsType_Statement() {
		return (EReference)driverParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType#getPreparedStatement <em>Prepared Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Prepared Statement</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType#getPreparedStatement()
	 * @see #getDriverParamsType()
	 * @generated
	 */
	public EReference getDriverParamsType_PreparedStatement() {
		return (EReference)driverParamsTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType#getRowPrefetchEnabled <em>Row Prefetch Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Row Prefetch Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType#getRowPrefetchEnabled()
	 * @see #getDriverParamsType()
	 * @generated
	 */
	public EAttribute getDriverParamsType_RowPrefetchEnabled() {
		return (EAttribute)driverParamsTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType#getRowPrefetchSize <em>Row Prefetch Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Row Prefetch Size</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType#getRowPrefetchSize()
	 * @see #getDriverParamsType()
	 * @generated
	 */
	public EAttribute getDriverParamsType_RowPrefetchSize() {
		return (EAttribute)driverParamsTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType#getStreamChunkSize <em>Stream Chunk Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Stream Chunk Size</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType#getStreamChunkSize()
	 * @see #getDriverParamsType()
	 * @generated
	 */
	public EAttribute getDriverParamsType_StreamChunkSize() {
		return (EAttribute)driverParamsTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType <em>Ejb Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Ejb Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType
	 * @generated
	 */
	public EClass getEjbType() {
		return ejbTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType#getEntityCache <em>Entity Cache</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Entity Cache</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType#getEntityCache()
	 * @see #getEjbType()
	 * @generated
	 */
	public EReference getEjbType_EntityCache() {
		return (EReference)ejbTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType#getStartMdbsWithApplication <em>Start Mdbs With Application</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start Mdbs With Application</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType#getStartMdbsWithApplication()
	 * @see #getEjbType()
	 * @generated
	 */
	public EAttribute getEjbType_StartMdbsWithApplication() {
		return (EAttribute)ejbTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType <em>Entity Cache Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Entity Cache Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType
	 * @generated
	 */
	public EClass getEntityCacheType() {
		return entityCacheTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType#getEntityCacheName <em>Entity Cache Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Entity Cache Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType#getEntityCacheName()
	 * @see #getEntityCacheType()
	 * @generated
	 */
	public EAttribute getEntityCacheType_EntityCacheName() {
		return (EAttribute)entityCacheTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType#getMaxBeansInCache <em>Max Beans In Cache</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Beans In Cache</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType#getMaxBeansInCache()
	 * @see #getEntityCacheType()
	 * @generated
	 */
	public EAttribute getEntityCacheType_MaxBeansInCache() {
		return (EAttribute)entityCacheTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType#getMaxCacheSize <em>Max Cache Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Max Cache Size</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType#getMaxCacheSize()
	 * @see #getEntityCacheType()
	 * @generated
	 */
	public EReference getEntityCacheType_MaxCacheSize() {
		return (EReference)entityCacheTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType#getCachingStrategy <em>Caching Strategy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Caching Strategy</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType#getCachingStrategy()
	 * @see #getEntityCacheType()
	 * @generated
	 */
	public EAttribute getEntityCacheType_CachingStrategy() {
		return (EAttribute)entityCacheTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType <em>Entity Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Entity Mapping Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType
	 * @generated
	 */
	public EClass getEntityMappingType() {
		return entityMappingTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType#getEntityMappingName <em>Entity Mapping Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Entity Mapping Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType#getEntityMappingName()
	 * @see #getEntityMappingType()
	 * @generated
	 */
	public EAttribute getEntityMappingType_EntityMappingName() {
		return (EAttribute)entityMappingTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType#getPublicId <em>Public Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Public Id</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType#getPublicId()
	 * @see #getEntityMappingType()
	 * @generated
	 */
	public EAttribute getEntityMappingType_PublicId() {
		return (EAttribute)entityMappingTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType#getSystemId <em>System Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>System Id</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType#getSystemId()
	 * @see #getEntityMappingType()
	 * @generated
	 */
	public EAttribute getEntityMappingType_SystemId() {
		return (EAttribute)entityMappingTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType#getEntityUri <em>Entity Uri</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Entity Uri</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType#getEntityUri()
	 * @see #getEntityMappingType()
	 * @generated
	 */
	public EAttribute getEntityMappingType_EntityUri() {
		return (EAttribute)entityMappingTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType#getWhenToCache <em>When To Cache</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>When To Cache</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType#getWhenToCache()
	 * @see #getEntityMappingType()
	 * @generated
	 */
	public EAttribute getEntityMappingType_WhenToCache() {
		return (EAttribute)entityMappingTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType#getCacheTimeoutInterval <em>Cache Timeout Interval</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cache Timeout Interval</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType#getCacheTimeoutInterval()
	 * @see #getEntityMappingType()
	 * @generated
	 */
	public EAttribute getEntityMappingType_CacheTimeoutInterval() {
		return (EAttribute)entityMappingTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType <em>Jdbc Connection Pool Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Jdbc Connection Pool Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType
	 * @generated
	 */
	public EClass getJdbcConnectionPoolType() {
		return jdbcConnectionPoolTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType#getDataSourceName <em>Data Source Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Data Source Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType#getDataSourceName()
	 * @see #getJdbcConnectionPoolType()
	 * @generated
	 */
	public EAttribute getJdbcConnectionPoolType_DataSourceName() {
		return (EAttribute)jdbcConnectionPoolTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType#getConnectionFactory <em>Connection Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Connection Factory</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType#getConnectionFactory()
	 * @see #getJdbcConnectionPoolType()
	 * @generated
	 */
	public EReference getJdbcConnectionPoolType_ConnectionFactory() {
		return (EReference)jdbcConnectionPoolTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType#getPoolParams <em>Pool Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Pool Params</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType#getPoolParams()
	 * @see #getJdbcConnectionPoolType()
	 * @generated
	 */
	public EReference getJdbcConnectionPoolType_PoolParams() {
		return (EReference)jdbcConnectionPoolTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType#getDriverParams <em>Driver Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Driver Params</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType#getDriverParams()
	 * @see #getJdbcConnectionPoolType()
	 * @generated
	 */
	public EReference getJdbcConnectionPoolType_DriverParams() {
		return (EReference)jdbcConnectionPoolTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType#getAclName <em>Acl Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Acl Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType#getAclName()
	 * @see #getJdbcConnectionPoolType()
	 * @generated
	 */
	public EAttribute getJdbcConnectionPoolType_AclName() {
		return (EAttribute)jdbcConnectionPoolTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType <em>Max Cache Size Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Max Cache Size Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType
	 * @generated
	 */
	public EClass getMaxCacheSizeType() {
		return maxCacheSizeTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType#getBytes <em>Bytes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Bytes</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType#getBytes()
	 * @see #getMaxCacheSizeType()
	 * @generated
	 */
	public EAttribute getMaxCacheSizeType_Bytes() {
		return (EAttribute)maxCacheSizeTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType#getMegabytes <em>Megabytes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Megabytes</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType#getMegabytes()
	 * @see #getMaxCacheSizeType()
	 * @generated
	 */
	public EAttribute getMaxCacheSizeType_Megabytes() {
		return (EAttribute)maxCacheSizeTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType <em>Parameter Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Parameter Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType
	 * @generated
	 */
	public EClass getParameterType() {
		return parameterTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType#getDescription()
	 * @see #getParameterType()
	 * @generated
	 */
	public EAttribute getParameterType_Description() {
		return (EAttribute)parameterTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType#getParamName <em>Param Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Param Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType#getParamName()
	 * @see #getParameterType()
	 * @generated
	 */
	public EAttribute getParameterType_ParamName() {
		return (EAttribute)parameterTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType#getParamValue <em>Param Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Param Value</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType#getParamValue()
	 * @see #getParameterType()
	 * @generated
	 */
	public EAttribute getParameterType_ParamValue() {
		return (EAttribute)parameterTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType <em>Parser Factory Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Parser Factory Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType
	 * @generated
	 */
	public EClass getParserFactoryType() {
		return parserFactoryTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType#getSaxparserFactory <em>Saxparser Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Saxparser Factory</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType#getSaxparserFactory()
	 * @see #getParserFactoryType()
	 * @generated
	 */
	public EAttribute getParserFactoryType_SaxparserFactory() {
		return (EAttribute)parserFactoryTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType#getDocumentBuilderFactory <em>Document Builder Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Document Builder Factory</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType#getDocumentBuilderFactory()
	 * @see #getParserFactoryType()
	 * @generated
	 */
	public EAttribute getParserFactoryType_DocumentBuilderFactory() {
		return (EAttribute)parserFactoryTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType#getTransformerFactory <em>Transformer Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Transformer Factory</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType#getTransformerFactory()
	 * @see #getParserFactoryType()
	 * @generated
	 */
	public EAttribute getParserFactoryType_TransformerFactory() {
		return (EAttribute)parserFactoryTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType <em>Pool Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Pool Params Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType
	 * @generated
	 */
	public EClass getPoolParamsType() {
		return poolParamsTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType#getSizeParams <em>Size Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Size Params</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType#getSizeParams()
	 * @see #getPoolParamsType()
	 * @generated
	 */
	public EReference getPoolParamsType_SizeParams() {
		return (EReference)poolParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType#getXaParams <em>Xa Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Xa Params</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType#getXaParams()
	 * @see #getPoolParamsType()
	 * @generated
	 */
	public EReference getPoolParamsType_XaParams() {
		return (EReference)poolParamsTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType#getLoginDelaySeconds <em>Login Delay Seconds</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Login Delay Seconds</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType#getLoginDelaySeconds()
	 * @see #getPoolParamsType()
	 * @generated
	 */
	public EAttribute getPoolParamsType_LoginDelaySeconds() {
		return (EAttribute)poolParamsTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType#getLeakProfilingEnabled <em>Leak Profiling Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Leak Profiling Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType#getLeakProfilingEnabled()
	 * @see #getPoolParamsType()
	 * @generated
	 */
	public EAttribute getPoolParamsType_LeakProfilingEnabled() {
		return (EAttribute)poolParamsTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType#getConnectionCheckParams <em>Connection Check Params</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Connection Check Params</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType#getConnectionCheckParams()
	 * @see #getPoolParamsType()
	 * @generated
	 */
	public EReference getPoolParamsType_ConnectionCheckParams() {
		return (EReference)poolParamsTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType <em>Prepared Statement Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Prepared Statement Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType
	 * @generated
	 */
	public EClass getPreparedStatementType() {
		return preparedStatementTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType#getProfilingEnabled <em>Profiling Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Profiling Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType#getProfilingEnabled()
	 * @see #getPreparedStatementType()
	 * @generated
	 */
	public EAttribute getPreparedStatementType_ProfilingEnabled() {
		return (EAttribute)preparedStatementTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType#getCacheProfilingThreshold <em>Cache Profiling Threshold</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cache Profiling Threshold</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType#getCacheProfilingThreshold()
	 * @see #getPreparedStatementType()
	 * @generated
	 */
	public EAttribute getPreparedStatementType_CacheProfilingThreshold() {
		return (EAttribute)preparedStatementTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType#getCacheSize <em>Cache Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cache Size</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType#getCacheSize()
	 * @see #getPreparedStatementType()
	 * @generated
	 */
	public EAttribute getPreparedStatementType_CacheSize() {
		return (EAttribute)preparedStatementTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType#getParameterLoggingEnabled <em>Parameter Logging Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Parameter Logging Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType#getParameterLoggingEnabled()
	 * @see #getPreparedStatementType()
	 * @generated
	 */
	public EAttribute getPreparedStatementType_ParameterLoggingEnabled() {
		return (EAttribute)preparedStatementTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType#getMaxParameterLength <em>Max Parameter Length</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Parameter Length</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType#getMaxParameterLength()
	 * @see #getPreparedStatementType()
	 * @generated
	 */
	public EAttribute getPreparedStatementType_MaxParameterLength() {
		return (EAttribute)preparedStatementTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.SecurityType <em>Security Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Security Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.SecurityType
	 * @generated
	 */
	public EClass getSecurityType() {
		return securityTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.SecurityType#getRealmName <em>Realm Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Realm Name</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.SecurityType#getRealmName()
	 * @see #getSecurityType()
	 * @generated
	 */
	public EAttribute getSecurityType_RealmName() {
		return (EAttribute)securityTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType <em>Size Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Size Params Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType
	 * @generated
	 */
	public EClass getSizeParamsType() {
		return sizeParamsTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType#getInitialCapacity <em>Initial Capacity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Initial Capacity</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType#getInitialCapacity()
	 * @see #getSizeParamsType()
	 * @generated
	 */
	public EAttribute getSizeParamsType_InitialCapacity() {
		return (EAttribute)sizeParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType#getMaxCapacity <em>Max Capacity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Capacity</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType#getMaxCapacity()
	 * @see #getSizeParamsType()
	 * @generated
	 */
	public EAttribute getSizeParamsType_MaxCapacity() {
		return (EAttribute)sizeParamsTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType#getCapacityIncrement <em>Capacity Increment</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Capacity Increment</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType#getCapacityIncrement()
	 * @see #getSizeParamsType()
	 * @generated
	 */
	public EAttribute getSizeParamsType_CapacityIncrement() {
		return (EAttribute)sizeParamsTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType#getShrinkingEnabled <em>Shrinking Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shrinking Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType#getShrinkingEnabled()
	 * @see #getSizeParamsType()
	 * @generated
	 */
	public EAttribute getSizeParamsType_ShrinkingEnabled() {
		return (EAttribute)sizeParamsTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType#getShrinkPeriodMinutes <em>Shrink Period Minutes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shrink Period Minutes</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType#getShrinkPeriodMinutes()
	 * @see #getSizeParamsType()
	 * @generated
	 */
	public EAttribute getSizeParamsType_ShrinkPeriodMinutes() {
		return (EAttribute)sizeParamsTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType <em>Statement Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Statement Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType
	 * @generated
	 */
	public EClass getStatementType() {
		return statementTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType#getProfilingEnabled <em>Profiling Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Profiling Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType#getProfilingEnabled()
	 * @see #getStatementType()
	 * @generated
	 */
	public EAttribute getStatementType_ProfilingEnabled() {
		return (EAttribute)statementTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType <em>Weblogic Application Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Weblogic Application Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType
	 * @generated
	 */
	public EClass getWeblogicApplicationType() {
		return weblogicApplicationTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType#getEjb <em>Ejb</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Ejb</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType#getEjb()
	 * @see #getWeblogicApplicationType()
	 * @generated
	 */
	public EReference getWeblogicApplicationType_Ejb() {
		return (EReference)weblogicApplicationTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType#getXml <em>Xml</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Xml</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType#getXml()
	 * @see #getWeblogicApplicationType()
	 * @generated
	 */
	public EReference getWeblogicApplicationType_Xml() {
		return (EReference)weblogicApplicationTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType#getJdbcConnectionPool <em>Jdbc Connection Pool</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Jdbc Connection Pool</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType#getJdbcConnectionPool()
	 * @see #getWeblogicApplicationType()
	 * @generated
	 */
	public EReference getWeblogicApplicationType_JdbcConnectionPool() {
		return (EReference)weblogicApplicationTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType#getSecurity <em>Security</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Security</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType#getSecurity()
	 * @see #getWeblogicApplicationType()
	 * @generated
	 */
	public EReference getWeblogicApplicationType_Security() {
		return (EReference)weblogicApplicationTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType#getApplicationParam <em>Application Param</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Application Param</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType#getApplicationParam()
	 * @see #getWeblogicApplicationType()
	 * @generated
	 */
	public EReference getWeblogicApplicationType_ApplicationParam() {
		return (EReference)weblogicApplicationTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType <em>Xa Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Xa Params Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType
	 * @generated
	 */
	public EClass getXaParamsType() {
		return xaParamsTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getDebugLevel <em>Debug Level</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Debug Level</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getDebugLevel()
	 * @see #getXaParamsType()
	 * @generated
	 */
	public EAttribute getXaParamsType_DebugLevel() {
		return (EAttribute)xaParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getKeepConnUntilTxCompleteEnabled <em>Keep Conn Until Tx Complete Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Keep Conn Until Tx Complete Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getKeepConnUntilTxCompleteEnabled()
	 * @see #getXaParamsType()
	 * @generated
	 */
	public EAttribute getXaParamsType_KeepConnUntilTxCompleteEnabled() {
		return (EAttribute)xaParamsTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getEndOnlyOnceEnabled <em>End Only Once Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>End Only Once Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getEndOnlyOnceEnabled()
	 * @see #getXaParamsType()
	 * @generated
	 */
	public EAttribute getXaParamsType_EndOnlyOnceEnabled() {
		return (EAttribute)xaParamsTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getRecoverOnlyOnceEnabled <em>Recover Only Once Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Recover Only Once Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getRecoverOnlyOnceEnabled()
	 * @see #getXaParamsType()
	 * @generated
	 */
	public EAttribute getXaParamsType_RecoverOnlyOnceEnabled() {
		return (EAttribute)xaParamsTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getTxContextOnCloseNeeded <em>Tx Context On Close Needed</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Tx Context On Close Needed</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getTxContextOnCloseNeeded()
	 * @see #getXaParamsType()
	 * @generated
	 */
	public EAttribute getXaParamsType_TxContextOnCloseNeeded() {
		return (EAttribute)xaParamsTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getNewConnForCommitEnabled <em>New Conn For Commit Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>New Conn For Commit Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getNewConnForCommitEnabled()
	 * @see #getXaParamsType()
	 * @generated
	 */
	public EAttribute getXaParamsType_NewConnForCommitEnabled() {
		return (EAttribute)xaParamsTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getPreparedStatementCacheSize <em>Prepared Statement Cache Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Prepared Statement Cache Size</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getPreparedStatementCacheSize()
	 * @see #getXaParamsType()
	 * @generated
	 */
	public EAttribute getXaParamsType_PreparedStatementCacheSize() {
		return (EAttribute)xaParamsTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getKeepLogicalConnOpenOnRelease <em>Keep Logical Conn Open On Release</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Keep Logical Conn Open On Release</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getKeepLogicalConnOpenOnRelease()
	 * @see #getXaParamsType()
	 * @generated
	 */
	public EAttribute getXaParamsType_KeepLogicalConnOpenOnRelease() {
		return (EAttribute)xaParamsTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getLocalTransactionSupported <em>Local Transaction Supported</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Local Transaction Supported</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getLocalTransactionSupported()
	 * @see #getXaParamsType()
	 * @generated
	 */
	public EAttribute getXaParamsType_LocalTransactionSupported() {
		return (EAttribute)xaParamsTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getResourceHealthMonitoringEnabled <em>Resource Health Monitoring Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Resource Health Monitoring Enabled</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType#getResourceHealthMonitoringEnabled()
	 * @see #getXaParamsType()
	 * @generated
	 */
	public EAttribute getXaParamsType_ResourceHealthMonitoringEnabled() {
		return (EAttribute)xaParamsTypeEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType <em>Xml Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Xml Type</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType
	 * @generated
	 */
	public EClass getXmlType() {
		return xmlTypeEClass;
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType#getParserFactory <em>Parser Factory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Parser Factory</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType#getParserFactory()
	 * @see #getXmlType()
	 * @generated
	 */
	public EReference getXmlType_ParserFactory() {
		return (EReference)xmlTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType#getEntityMapping <em>Entity Mapping</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Entity Mapping</em>'.
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType#getEntityMapping()
	 * @see #getXmlType()
	 * @generated
	 */
	public EReference getXmlType_EntityMapping() {
		return (EReference)xmlTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	public WeblogicApplication10Factory getWeblogicApplication10Factory() {
		return (WeblogicApplication10Factory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		applicationParamTypeEClass = createEClass(0);
		createEAttribute(applicationParamTypeEClass, 0);
		createEAttribute(applicationParamTypeEClass, 1);
		createEAttribute(applicationParamTypeEClass, 2);

		connectionCheckParamsTypeEClass = createEClass(1);
		createEAttribute(connectionCheckParamsTypeEClass, 0);
		createEAttribute(connectionCheckParamsTypeEClass, 1);
		createEAttribute(connectionCheckParamsTypeEClass, 2);
		createEAttribute(connectionCheckParamsTypeEClass, 3);

		connectionFactoryTypeEClass = createEClass(2);
		createEAttribute(connectionFactoryTypeEClass, 0);
		createEReference(connectionFactoryTypeEClass, 1);

		connectionParamsTypeEClass = createEClass(3);
		createEReference(connectionParamsTypeEClass, 0);

		connectionPropertiesTypeEClass = createEClass(4);
		createEAttribute(connectionPropertiesTypeEClass, 0);
		createEAttribute(connectionPropertiesTypeEClass, 1);
		createEAttribute(connectionPropertiesTypeEClass, 2);
		createEReference(connectionPropertiesTypeEClass, 3);

		documentRootEClass = createEClass(5);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEAttribute(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);
		createEAttribute(documentRootEClass, 5);
		createEAttribute(documentRootEClass, 6);
		createEAttribute(documentRootEClass, 7);
		createEAttribute(documentRootEClass, 8);
		createEAttribute(documentRootEClass, 9);
		createEAttribute(documentRootEClass, 10);
		createEAttribute(documentRootEClass, 11);
		createEAttribute(documentRootEClass, 12);
		createEReference(documentRootEClass, 13);
		createEReference(documentRootEClass, 14);
		createEReference(documentRootEClass, 15);
		createEReference(documentRootEClass, 16);
		createEAttribute(documentRootEClass, 17);
		createEAttribute(documentRootEClass, 18);
		createEAttribute(documentRootEClass, 19);
		createEAttribute(documentRootEClass, 20);
		createEAttribute(documentRootEClass, 21);
		createEReference(documentRootEClass, 22);
		createEReference(documentRootEClass, 23);
		createEAttribute(documentRootEClass, 24);
		createEReference(documentRootEClass, 25);
		createEAttribute(documentRootEClass, 26);
		createEReference(documentRootEClass, 27);
		createEAttribute(documentRootEClass, 28);
		createEAttribute(documentRootEClass, 29);
		createEAttribute(documentRootEClass, 30);
		createEAttribute(documentRootEClass, 31);
		createEReference(documentRootEClass, 32);
		createEAttribute(documentRootEClass, 33);
		createEAttribute(documentRootEClass, 34);
		createEAttribute(documentRootEClass, 35);
		createEAttribute(documentRootEClass, 36);
		createEAttribute(documentRootEClass, 37);
		createEAttribute(documentRootEClass, 38);
		createEReference(documentRootEClass, 39);
		createEAttribute(documentRootEClass, 40);
		createEAttribute(documentRootEClass, 41);
		createEAttribute(documentRootEClass, 42);
		createEAttribute(documentRootEClass, 43);
		createEReference(documentRootEClass, 44);
		createEAttribute(documentRootEClass, 45);
		createEAttribute(documentRootEClass, 46);
		createEAttribute(documentRootEClass, 47);
		createEReference(documentRootEClass, 48);
		createEReference(documentRootEClass, 49);
		createEReference(documentRootEClass, 50);
		createEAttribute(documentRootEClass, 51);
		createEAttribute(documentRootEClass, 52);
		createEAttribute(documentRootEClass, 53);
		createEAttribute(documentRootEClass, 54);
		createEAttribute(documentRootEClass, 55);
		createEAttribute(documentRootEClass, 56);
		createEAttribute(documentRootEClass, 57);
		createEAttribute(documentRootEClass, 58);
		createEAttribute(documentRootEClass, 59);
		createEAttribute(documentRootEClass, 60);
		createEReference(documentRootEClass, 61);
		createEAttribute(documentRootEClass, 62);
		createEAttribute(documentRootEClass, 63);
		createEReference(documentRootEClass, 64);
		createEAttribute(documentRootEClass, 65);
		createEReference(documentRootEClass, 66);
		createEAttribute(documentRootEClass, 67);
		createEAttribute(documentRootEClass, 68);
		createEAttribute(documentRootEClass, 69);
		createEAttribute(documentRootEClass, 70);
		createEAttribute(documentRootEClass, 71);
		createEAttribute(documentRootEClass, 72);
		createEAttribute(documentRootEClass, 73);
		createEReference(documentRootEClass, 74);
		createEAttribute(documentRootEClass, 75);
		createEReference(documentRootEClass, 76);
		createEReference(documentRootEClass, 77);

		driverParamsTypeEClass = createEClass(6);
		createEReference(driverParamsTypeEClass, 0);
		createEReference(driverParamsTypeEClass, 1);
		createEAttribute(driverParamsTypeEClass, 2);
		createEAttribute(driverParamsTypeEClass, 3);
		createEAttribute(driverParamsTypeEClass, 4);

		ejbTypeEClass = createEClass(7);
		createEReference(ejbTypeEClass, 0);
		createEAttribute(ejbTypeEClass, 1);

		entityCacheTypeEClass = createEClass(8);
		createEAttribute(entityCacheTypeEClass, 0);
		createEAttribute(entityCacheTypeEClass, 1);
		createEReference(entityCacheTypeEClass, 2);
		createEAttribute(entityCacheTypeEClass, 3);

		entityMappingTypeEClass = createEClass(9);
		createEAttribute(entityMappingTypeEClass, 0);
		createEAttribute(entityMappingTypeEClass, 1);
		createEAttribute(entityMappingTypeEClass, 2);
		createEAttribute(entityMappingTypeEClass, 3);
		createEAttribute(entityMappingTypeEClass, 4);
		createEAttribute(entityMappingTypeEClass, 5);

		jdbcConnectionPoolTypeEClass = createEClass(10);
		createEAttribute(jdbcConnectionPoolTypeEClass, 0);
		createEReference(jdbcConnectionPoolTypeEClass, 1);
		createEReference(jdbcConnectionPoolTypeEClass, 2);
		createEReference(jdbcConnectionPoolTypeEClass, 3);
		createEAttribute(jdbcConnectionPoolTypeEClass, 4);

		maxCacheSizeTypeEClass = createEClass(11);
		createEAttribute(maxCacheSizeTypeEClass, 0);
		createEAttribute(maxCacheSizeTypeEClass, 1);

		parameterTypeEClass = createEClass(12);
		createEAttribute(parameterTypeEClass, 0);
		createEAttribute(parameterTypeEClass, 1);
		createEAttribute(parameterTypeEClass, 2);

		parserFactoryTypeEClass = createEClass(13);
		createEAttribute(parserFactoryTypeEClass, 0);
		createEAttribute(parserFactoryTypeEClass, 1);
		createEAttribute(parserFactoryTypeEClass, 2);

		poolParamsTypeEClass = createEClass(14);
		createEReference(poolParamsTypeEClass, 0);
		createEReference(poolParamsTypeEClass, 1);
		createEAttribute(poolParamsTypeEClass, 2);
		createEAttribute(poolParamsTypeEClass, 3);
		createEReference(poolParamsTypeEClass, 4);

		preparedStatementTypeEClass = createEClass(15);
		createEAttribute(preparedStatementTypeEClass, 0);
		createEAttribute(preparedStatementTypeEClass, 1);
		createEAttribute(preparedStatementTypeEClass, 2);
		createEAttribute(preparedStatementTypeEClass, 3);
		createEAttribute(preparedStatementTypeEClass, 4);

		securityTypeEClass = createEClass(16);
		createEAttribute(securityTypeEClass, 0);

		sizeParamsTypeEClass = createEClass(17);
		createEAttribute(sizeParamsTypeEClass, 0);
		createEAttribute(sizeParamsTypeEClass, 1);
		createEAttribute(sizeParamsTypeEClass, 2);
		createEAttribute(sizeParamsTypeEClass, 3);
		createEAttribute(sizeParamsTypeEClass, 4);

		statementTypeEClass = createEClass(18);
		createEAttribute(statementTypeEClass, 0);

		weblogicApplicationTypeEClass = createEClass(19);
		createEReference(weblogicApplicationTypeEClass, 0);
		createEReference(weblogicApplicationTypeEClass, 1);
		createEReference(weblogicApplicationTypeEClass, 2);
		createEReference(weblogicApplicationTypeEClass, 3);
		createEReference(weblogicApplicationTypeEClass, 4);

		xaParamsTypeEClass = createEClass(20);
		createEAttribute(xaParamsTypeEClass, 0);
		createEAttribute(xaParamsTypeEClass, 1);
		createEAttribute(xaParamsTypeEClass, 2);
		createEAttribute(xaParamsTypeEClass, 3);
		createEAttribute(xaParamsTypeEClass, 4);
		createEAttribute(xaParamsTypeEClass, 5);
		createEAttribute(xaParamsTypeEClass, 6);
		createEAttribute(xaParamsTypeEClass, 7);
		createEAttribute(xaParamsTypeEClass, 8);
		createEAttribute(xaParamsTypeEClass, 9);

		xmlTypeEClass = createEClass(21);
		createEReference(xmlTypeEClass, 0);
		createEReference(xmlTypeEClass, 1);
	}

	private boolean isInitialized = false;
	static Class applicationParamTypeClassCache;
	static Class connectionCheckParamsTypeClassCache;
	static Class connectionFactoryTypeClassCache;
	static Class connectionParamsTypeClassCache;
	static Class connectionPropertiesTypeClassCache;
	static Class documentRootClassCache;
	static Class driverParamsTypeClassCache;
	static Class ejbTypeClassCache;
	static Class entityCacheTypeClassCache;
	static Class entityMappingTypeClassCache;
	static Class jdbcConnectionPoolTypeClassCache;
	static Class maxCacheSizeTypeClassCache;
	static Class parameterTypeClassCache;
	static Class parserFactoryTypeClassCache;
	static Class poolParamsTypeClassCache;
	static Class preparedStatementTypeClassCache;
	static Class securityTypeClassCache;
	static Class sizeParamsTypeClassCache;
	static Class statementTypeClassCache;
	static Class weblogicApplicationTypeClassCache;
	static Class xaParamsTypeClassCache;
	static Class xmlTypeClassCache;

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

		// Initialize package
		setName("weblogicApplication10"); 
		setNsPrefix("weblogicApplication10"); 
		setNsURI("platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_1_0.xsd"); 

		// Obtain other dependent packages
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

		// Initialize classes and features
		Class applicationParamTypeClass = applicationParamTypeClassCache;
		if (applicationParamTypeClass == null) {
			 try {applicationParamTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 applicationParamTypeClassCache = applicationParamTypeClass;
		}
		initEClass(applicationParamTypeEClass, applicationParamTypeClass, "ApplicationParamType", false, false, true); 

		EAttribute applicationParamType_Description = getApplicationParamType_Description();
		EDataType applicationParamTypeDescriptionType = theXMLTypePackage.getString();
		Class applicationParamTypeDescriptionClass = applicationParamTypeClassCache;
		if (applicationParamTypeDescriptionClass == null) {
			 try {applicationParamTypeDescriptionClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 applicationParamTypeClassCache = applicationParamTypeDescriptionClass;
		}
		initEAttribute(applicationParamType_Description, applicationParamTypeDescriptionType, "description",  null, 0, 1, applicationParamTypeDescriptionClass, false, false, true, false, false, false, false, true);  

		EAttribute applicationParamType_ParamName = getApplicationParamType_ParamName();
		EDataType applicationParamTypeParamNameType = theXMLTypePackage.getString();
		Class applicationParamTypeParamNameClass = applicationParamTypeClassCache;
		if (applicationParamTypeParamNameClass == null) {
			 try {applicationParamTypeParamNameClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 applicationParamTypeClassCache = applicationParamTypeParamNameClass;
		}
		initEAttribute(applicationParamType_ParamName, applicationParamTypeParamNameType, "paramName",  null, 1, 1, applicationParamTypeParamNameClass, false, false, true, false, false, false, false, true);  

		EAttribute applicationParamType_ParamValue = getApplicationParamType_ParamValue();
		EDataType applicationParamTypeParamValueType = theXMLTypePackage.getString();
		Class applicationParamTypeParamValueClass = applicationParamTypeClassCache;
		if (applicationParamTypeParamValueClass == null) {
			 try {applicationParamTypeParamValueClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 applicationParamTypeClassCache = applicationParamTypeParamValueClass;
		}
		initEAttribute(applicationParamType_ParamValue, applicationParamTypeParamValueType, "paramValue",  null, 1, 1, applicationParamTypeParamValueClass, false, false, true, false, false, false, false, true);  

		Class connectionCheckParamsTypeClass = connectionCheckParamsTypeClassCache;
		if (connectionCheckParamsTypeClass == null) {
			 try {connectionCheckParamsTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionCheckParamsTypeClassCache = connectionCheckParamsTypeClass;
		}
		initEClass(connectionCheckParamsTypeEClass, connectionCheckParamsTypeClass, "ConnectionCheckParamsType", false, false, true); 

		EAttribute connectionCheckParamsType_TableName = getConnectionCheckParamsType_TableName();
		EDataType connectionCheckParamsTypeTableNameType = theXMLTypePackage.getString();
		Class connectionCheckParamsTypeTableNameClass = connectionCheckParamsTypeClassCache;
		if (connectionCheckParamsTypeTableNameClass == null) {
			 try {connectionCheckParamsTypeTableNameClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionCheckParamsTypeClassCache = connectionCheckParamsTypeTableNameClass;
		}
		initEAttribute(connectionCheckParamsType_TableName, connectionCheckParamsTypeTableNameType, "tableName",  null, 0, 1, connectionCheckParamsTypeTableNameClass, false, false, true, false, false, false, false, true);  

		EAttribute connectionCheckParamsType_CheckOnReserveEnabled = getConnectionCheckParamsType_CheckOnReserveEnabled();
		EDataType connectionCheckParamsTypeCheckOnReserveEnabledType = theXMLTypePackage.getString();
		Class connectionCheckParamsTypeCheckOnReserveEnabledClass = connectionCheckParamsTypeClassCache;
		if (connectionCheckParamsTypeCheckOnReserveEnabledClass == null) {
			 try {connectionCheckParamsTypeCheckOnReserveEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionCheckParamsTypeClassCache = connectionCheckParamsTypeCheckOnReserveEnabledClass;
		}
		initEAttribute(connectionCheckParamsType_CheckOnReserveEnabled, connectionCheckParamsTypeCheckOnReserveEnabledType, "checkOnReserveEnabled",  null, 0, 1, connectionCheckParamsTypeCheckOnReserveEnabledClass, false, false, true, false, false, false, false, true);  

		EAttribute connectionCheckParamsType_CheckOnReleaseEnabled = getConnectionCheckParamsType_CheckOnReleaseEnabled();
		EDataType connectionCheckParamsTypeCheckOnReleaseEnabledType = theXMLTypePackage.getString();
		Class connectionCheckParamsTypeCheckOnReleaseEnabledClass = connectionCheckParamsTypeClassCache;
		if (connectionCheckParamsTypeCheckOnReleaseEnabledClass == null) {
			 try {connectionCheckParamsTypeCheckOnReleaseEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionCheckParamsTypeClassCache = connectionCheckParamsTypeCheckOnReleaseEnabledClass;
		}
		initEAttribute(connectionCheckParamsType_CheckOnReleaseEnabled, connectionCheckParamsTypeCheckOnReleaseEnabledType, "checkOnReleaseEnabled",  null, 0, 1, connectionCheckParamsTypeCheckOnReleaseEnabledClass, false, false, true, false, false, false, false, true);  

		EAttribute connectionCheckParamsType_RefreshMinutes = getConnectionCheckParamsType_RefreshMinutes();
		EDataType connectionCheckParamsTypeRefreshMinutesType = theXMLTypePackage.getString();
		Class connectionCheckParamsTypeRefreshMinutesClass = connectionCheckParamsTypeClassCache;
		if (connectionCheckParamsTypeRefreshMinutesClass == null) {
			 try {connectionCheckParamsTypeRefreshMinutesClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionCheckParamsTypeClassCache = connectionCheckParamsTypeRefreshMinutesClass;
		}
		initEAttribute(connectionCheckParamsType_RefreshMinutes, connectionCheckParamsTypeRefreshMinutesType, "refreshMinutes",  null, 0, 1, connectionCheckParamsTypeRefreshMinutesClass, false, false, true, false, false, false, false, true);  

		Class connectionFactoryTypeClass = connectionFactoryTypeClassCache;
		if (connectionFactoryTypeClass == null) {
			 try {connectionFactoryTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionFactoryTypeClassCache = connectionFactoryTypeClass;
		}
		initEClass(connectionFactoryTypeEClass, connectionFactoryTypeClass, "ConnectionFactoryType", false, false, true); 

		EAttribute connectionFactoryType_FactoryName = getConnectionFactoryType_FactoryName();
		EDataType connectionFactoryTypeFactoryNameType = theXMLTypePackage.getString();
		Class connectionFactoryTypeFactoryNameClass = connectionFactoryTypeClassCache;
		if (connectionFactoryTypeFactoryNameClass == null) {
			 try {connectionFactoryTypeFactoryNameClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionFactoryTypeClassCache = connectionFactoryTypeFactoryNameClass;
		}
		initEAttribute(connectionFactoryType_FactoryName, connectionFactoryTypeFactoryNameType, "factoryName",  null, 0, 1, connectionFactoryTypeFactoryNameClass, false, false, true, false, false, false, false, true);  

		EReference connectionFactoryType_ConnectionProperties = getConnectionFactoryType_ConnectionProperties();
		EClass connectionPropertiesType = getConnectionPropertiesType();
		Class connectionFactoryTypeConnectionPropertiesClass = connectionFactoryTypeClassCache;
		if (connectionFactoryTypeConnectionPropertiesClass == null) {
			 try {connectionFactoryTypeConnectionPropertiesClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionFactoryTypeClassCache = connectionFactoryTypeConnectionPropertiesClass;
		}
		initEReference(connectionFactoryType_ConnectionProperties, connectionPropertiesType, null, "connectionProperties",  null, 0, 1, connectionFactoryTypeConnectionPropertiesClass, false, false, true, true, false, false, true, false, true);  

		Class connectionParamsTypeClass = connectionParamsTypeClassCache;
		if (connectionParamsTypeClass == null) {
			 try {connectionParamsTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionParamsTypeClassCache = connectionParamsTypeClass;
		}
		initEClass(connectionParamsTypeEClass, connectionParamsTypeClass, "ConnectionParamsType", false, false, true); 

		EReference connectionParamsType_Parameter = getConnectionParamsType_Parameter();
		EClass parameterType = getParameterType();
		Class connectionParamsTypeParameterClass = connectionParamsTypeClassCache;
		if (connectionParamsTypeParameterClass == null) {
			 try {connectionParamsTypeParameterClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionParamsTypeClassCache = connectionParamsTypeParameterClass;
		}
		initEReference(connectionParamsType_Parameter, parameterType, null, "parameter",  null, 0, -1, connectionParamsTypeParameterClass, false, false, true, true, false, false, true, false, true);  

		Class connectionPropertiesTypeClass = connectionPropertiesTypeClassCache;
		if (connectionPropertiesTypeClass == null) {
			 try {connectionPropertiesTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionPropertiesTypeClassCache = connectionPropertiesTypeClass;
		}
		initEClass(connectionPropertiesTypeEClass, connectionPropertiesTypeClass, "ConnectionPropertiesType", false, false, true); 

		EAttribute connectionPropertiesType_UserName = getConnectionPropertiesType_UserName();
		EDataType connectionPropertiesTypeUserNameType = theXMLTypePackage.getString();
		Class connectionPropertiesTypeUserNameClass = connectionPropertiesTypeClassCache;
		if (connectionPropertiesTypeUserNameClass == null) {
			 try {connectionPropertiesTypeUserNameClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionPropertiesTypeClassCache = connectionPropertiesTypeUserNameClass;
		}
		initEAttribute(connectionPropertiesType_UserName, connectionPropertiesTypeUserNameType, "userName",  null, 0, 1, connectionPropertiesTypeUserNameClass, false, false, true, false, false, false, false, true);  

		EAttribute connectionPropertiesType_Url = getConnectionPropertiesType_Url();
		EDataType connectionPropertiesTypeUrlType = theXMLTypePackage.getString();
		Class connectionPropertiesTypeUrlClass = connectionPropertiesTypeClassCache;
		if (connectionPropertiesTypeUrlClass == null) {
			 try {connectionPropertiesTypeUrlClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionPropertiesTypeClassCache = connectionPropertiesTypeUrlClass;
		}
		initEAttribute(connectionPropertiesType_Url, connectionPropertiesTypeUrlType, "url",  null, 0, 1, connectionPropertiesTypeUrlClass, false, false, true, false, false, false, false, true);  

		EAttribute connectionPropertiesType_DriverClassName = getConnectionPropertiesType_DriverClassName();
		EDataType connectionPropertiesTypeDriverClassNameType = theXMLTypePackage.getString();
		Class connectionPropertiesTypeDriverClassNameClass = connectionPropertiesTypeClassCache;
		if (connectionPropertiesTypeDriverClassNameClass == null) {
			 try {connectionPropertiesTypeDriverClassNameClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionPropertiesTypeClassCache = connectionPropertiesTypeDriverClassNameClass;
		}
		initEAttribute(connectionPropertiesType_DriverClassName, connectionPropertiesTypeDriverClassNameType, "driverClassName",  null, 0, 1, connectionPropertiesTypeDriverClassNameClass, false, false, true, false, false, false, false, true);  

		EReference connectionPropertiesType_ConnectionParams = getConnectionPropertiesType_ConnectionParams();
		EClass connectionParamsType = getConnectionParamsType();
		Class connectionPropertiesTypeConnectionParamsClass = connectionPropertiesTypeClassCache;
		if (connectionPropertiesTypeConnectionParamsClass == null) {
			 try {connectionPropertiesTypeConnectionParamsClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 connectionPropertiesTypeClassCache = connectionPropertiesTypeConnectionParamsClass;
		}
		initEReference(connectionPropertiesType_ConnectionParams, connectionParamsType, null, "connectionParams",  null, 0, -1, connectionPropertiesTypeConnectionParamsClass, false, false, true, true, false, false, true, false, true);  

		Class documentRootClass = documentRootClassCache;
		if (documentRootClass == null) {
			 try {documentRootClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 documentRootClassCache = documentRootClass;
		}
		initEClass(documentRootEClass, documentRootClass, "DocumentRoot", false, false, true); 

		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);  

		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, false, false, true);  

		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, false, false, true);  

		initEAttribute(getDocumentRoot_AclName(), theXMLTypePackage.getString(), "aclName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_ApplicationParam(), this.getApplicationParamType(), null, "applicationParam", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_Bytes(), theXMLTypePackage.getString(), "bytes", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CacheProfilingThreshold(), theXMLTypePackage.getString(), "cacheProfilingThreshold", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CacheSize(), theXMLTypePackage.getString(), "cacheSize", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CacheTimeoutInterval(), theXMLTypePackage.getString(), "cacheTimeoutInterval", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CachingStrategy(), theXMLTypePackage.getString(), "cachingStrategy", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CapacityIncrement(), theXMLTypePackage.getString(), "capacityIncrement", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CheckOnReleaseEnabled(), theXMLTypePackage.getString(), "checkOnReleaseEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_CheckOnReserveEnabled(), theXMLTypePackage.getString(), "checkOnReserveEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_ConnectionCheckParams(), this.getConnectionCheckParamsType(), null, "connectionCheckParams", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_ConnectionFactory(), this.getConnectionFactoryType(), null, "connectionFactory", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_ConnectionParams(), this.getConnectionParamsType(), null, "connectionParams", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_ConnectionProperties(), this.getConnectionPropertiesType(), null, "connectionProperties", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_DataSourceName(), theXMLTypePackage.getString(), "dataSourceName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DebugLevel(), theXMLTypePackage.getString(), "debugLevel", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_Description(), theXMLTypePackage.getString(), "description", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DocumentBuilderFactory(), theXMLTypePackage.getString(), "documentBuilderFactory", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_DriverClassName(), theXMLTypePackage.getString(), "driverClassName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_DriverParams(), this.getDriverParamsType(), null, "driverParams", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_Ejb(), this.getEjbType(), null, "ejb", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_EndOnlyOnceEnabled(), theXMLTypePackage.getString(), "endOnlyOnceEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_EntityCache(), getEntityCacheType(), null, "entityCache", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_EntityCacheName(), theXMLTypePackage.getString(), "entityCacheName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_EntityMapping(), this.getEntityMappingType(), null, "entityMapping", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_EntityMappingName(), theXMLTypePackage.getString(), "entityMappingName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_EntityUri(), theXMLTypePackage.getString(), "entityUri", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_FactoryName(), theXMLTypePackage.getString(), "factoryName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_InitialCapacity(), theXMLTypePackage.getString(), "initialCapacity", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_JdbcConnectionPool(), getJdbcConnectionPoolType(), null, "jdbcConnectionPool", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_KeepConnUntilTxCompleteEnabled(), theXMLTypePackage.getString(), "keepConnUntilTxCompleteEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_KeepLogicalConnOpenOnRelease(), theXMLTypePackage.getString(), "keepLogicalConnOpenOnRelease", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_LeakProfilingEnabled(), theXMLTypePackage.getString(), "leakProfilingEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_LocalTransactionSupported(), theXMLTypePackage.getString(), "localTransactionSupported", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_LoginDelaySeconds(), theXMLTypePackage.getString(), "loginDelaySeconds", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MaxBeansInCache(), theXMLTypePackage.getString(), "maxBeansInCache", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_MaxCacheSize(), this.getMaxCacheSizeType(), null, "maxCacheSize", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_MaxCapacity(), theXMLTypePackage.getString(), "maxCapacity", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_MaxParameterLength(), theXMLTypePackage.getString(), "maxParameterLength", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_Megabytes(), theXMLTypePackage.getString(), "megabytes", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_NewConnForCommitEnabled(), theXMLTypePackage.getString(), "newConnForCommitEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_Parameter(), this.getParameterType(), null, "parameter", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_ParameterLoggingEnabled(), theXMLTypePackage.getString(), "parameterLoggingEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ParamName(), theXMLTypePackage.getString(), "paramName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ParamValue(), theXMLTypePackage.getString(), "paramValue", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_ParserFactory(), this.getParserFactoryType(), null, "parserFactory", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_PoolParams(), this.getPoolParamsType(), null, "poolParams", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_PreparedStatement(), this.getPreparedStatementType(), null, "preparedStatement", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_PreparedStatementCacheSize(), theXMLTypePackage.getString(), "preparedStatementCacheSize", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ProfilingEnabled(), theXMLTypePackage.getString(), "profilingEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_PublicId(), theXMLTypePackage.getString(), "publicId", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RealmName(), theXMLTypePackage.getString(), "realmName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RecoverOnlyOnceEnabled(), theXMLTypePackage.getString(), "recoverOnlyOnceEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RefreshMinutes(), theXMLTypePackage.getString(), "refreshMinutes", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ResourceHealthMonitoringEnabled(), theXMLTypePackage.getString(), "resourceHealthMonitoringEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RowPrefetchEnabled(), theXMLTypePackage.getString(), "rowPrefetchEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RowPrefetchSize(), theXMLTypePackage.getString(), "rowPrefetchSize", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_SaxparserFactory(), theXMLTypePackage.getString(), "saxparserFactory", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_Security(), this.getSecurityType(), null, "security", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_ShrinkingEnabled(), theXMLTypePackage.getString(), "shrinkingEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ShrinkPeriodMinutes(), theXMLTypePackage.getString(), "shrinkPeriodMinutes", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_SizeParams(), this.getSizeParamsType(), null, "sizeParams", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_StartMdbsWithApplication(), theXMLTypePackage.getString(), "startMdbsWithApplication", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_Statement(), this.getStatementType(), null, "statement", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_StreamChunkSize(), theXMLTypePackage.getString(), "streamChunkSize", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_SystemId(), theXMLTypePackage.getString(), "systemId", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_TableName(), theXMLTypePackage.getString(), "tableName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_TransformerFactory(), theXMLTypePackage.getString(), "transformerFactory", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_TxContextOnCloseNeeded(), theXMLTypePackage.getString(), "txContextOnCloseNeeded", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_Url(), theXMLTypePackage.getString(), "url", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_UserName(), theXMLTypePackage.getString(), "userName", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_WeblogicApplication(), this.getWeblogicApplicationType(), null, "weblogicApplication", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_WhenToCache(), theXMLTypePackage.getString(), "whenToCache", null, 0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_XaParams(), this.getXaParamsType(), null, "xaParams", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_Xml(), this.getXmlType(), null, "xml", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		Class driverParamsTypeClass = driverParamsTypeClassCache;
		if (driverParamsTypeClass == null) {
			 try {driverParamsTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 driverParamsTypeClassCache = driverParamsTypeClass;
		}
		initEClass(driverParamsTypeEClass, driverParamsTypeClass, "DriverParamsType", false, false, true); 

		EReference driverParamsType_Statement = getDriverParamsType_Statement();
		EClass statementType = getStatementType();
		Class driverParamsTypeStatementClass = driverParamsTypeClassCache;
		if (driverParamsTypeStatementClass == null) {
			 try {driverParamsTypeStatementClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 driverParamsTypeClassCache = driverParamsTypeStatementClass;
		}
		initEReference(driverParamsType_Statement, statementType, null, "statement",  null, 0, 1, driverParamsTypeStatementClass, false, false, true, true, false, false, true, false, true);  

		EReference driverParamsType_PreparedStatement = getDriverParamsType_PreparedStatement();
		EClass preparedStatementType = getPreparedStatementType();
		Class driverParamsTypePreparedStatementClass = driverParamsTypeClassCache;
		if (driverParamsTypePreparedStatementClass == null) {
			 try {driverParamsTypePreparedStatementClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 driverParamsTypeClassCache = driverParamsTypePreparedStatementClass;
		}
		initEReference(driverParamsType_PreparedStatement, preparedStatementType, null, "preparedStatement",  null, 0, 1, driverParamsTypePreparedStatementClass, false, false, true, true, false, false, true, false, true);  

		EAttribute driverParamsType_RowPrefetchEnabled = getDriverParamsType_RowPrefetchEnabled();
		EDataType driverParamsTypeRowPrefetchEnabledType = theXMLTypePackage.getString();
		Class driverParamsTypeRowPrefetchEnabledClass = driverParamsTypeClassCache;
		if (driverParamsTypeRowPrefetchEnabledClass == null) {
			 try {driverParamsTypeRowPrefetchEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 driverParamsTypeClassCache = driverParamsTypeRowPrefetchEnabledClass;
		}
		initEAttribute(driverParamsType_RowPrefetchEnabled, driverParamsTypeRowPrefetchEnabledType, "rowPrefetchEnabled",  null, 0, 1, driverParamsTypeRowPrefetchEnabledClass, false, false, true, false, false, false, false, true);  

		EAttribute driverParamsType_RowPrefetchSize = getDriverParamsType_RowPrefetchSize();
		EDataType driverParamsTypeRowPrefetchSizeType = theXMLTypePackage.getString();
		Class driverParamsTypeRowPrefetchSizeClass = driverParamsTypeClassCache;
		if (driverParamsTypeRowPrefetchSizeClass == null) {
			 try {driverParamsTypeRowPrefetchSizeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 driverParamsTypeClassCache = driverParamsTypeRowPrefetchSizeClass;
		}
		initEAttribute(driverParamsType_RowPrefetchSize, driverParamsTypeRowPrefetchSizeType, "rowPrefetchSize",  null, 0, 1, driverParamsTypeRowPrefetchSizeClass, false, false, true, false, false, false, false, true);  

		EAttribute driverParamsType_StreamChunkSize = getDriverParamsType_StreamChunkSize();
		EDataType driverParamsTypeStreamChunkSizeType = theXMLTypePackage.getString();
		Class driverParamsTypeStreamChunkSizeClass = driverParamsTypeClassCache;
		if (driverParamsTypeStreamChunkSizeClass == null) {
			 try {driverParamsTypeStreamChunkSizeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 driverParamsTypeClassCache = driverParamsTypeStreamChunkSizeClass;
		}
		initEAttribute(driverParamsType_StreamChunkSize, driverParamsTypeStreamChunkSizeType, "streamChunkSize",  null, 0, 1, driverParamsTypeStreamChunkSizeClass, false, false, true, false, false, false, false, true);  

		Class ejbTypeClass = ejbTypeClassCache;
		if (ejbTypeClass == null) {
			 try {ejbTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 ejbTypeClassCache = ejbTypeClass;
		}
		initEClass(ejbTypeEClass, ejbTypeClass, "EjbType", false, false, true); 

		EReference ejbType_EntityCache = getEjbType_EntityCache();
		EClass entityCacheType = getEntityCacheType();
		Class ejbTypeEntityCacheClass = ejbTypeClassCache;
		if (ejbTypeEntityCacheClass == null) {
			 try {ejbTypeEntityCacheClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 ejbTypeClassCache = ejbTypeEntityCacheClass;
		}
		initEReference(ejbType_EntityCache, entityCacheType, null, "entityCache",  null, 0, -1, ejbTypeEntityCacheClass, false, false, true, true, false, false, true, false, true);  

		EAttribute ejbType_StartMdbsWithApplication = getEjbType_StartMdbsWithApplication();
		EDataType ejbTypeStartMdbsWithApplicationType = theXMLTypePackage.getString();
		Class ejbTypeStartMdbsWithApplicationClass = ejbTypeClassCache;
		if (ejbTypeStartMdbsWithApplicationClass == null) {
			 try {ejbTypeStartMdbsWithApplicationClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 ejbTypeClassCache = ejbTypeStartMdbsWithApplicationClass;
		}
		initEAttribute(ejbType_StartMdbsWithApplication, ejbTypeStartMdbsWithApplicationType, "startMdbsWithApplication",  null, 0, 1, ejbTypeStartMdbsWithApplicationClass, false, false, true, false, false, false, false, true);  

		Class entityCacheTypeClass = entityCacheTypeClassCache;
		if (entityCacheTypeClass == null) {
			 try {entityCacheTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 entityCacheTypeClassCache = entityCacheTypeClass;
		}
		initEClass(entityCacheTypeEClass, entityCacheTypeClass, "EntityCacheType", false, false, true); 

		EAttribute entityCacheType_EntityCacheName = getEntityCacheType_EntityCacheName();
		EDataType entityCacheTypeEntityCacheNameType = theXMLTypePackage.getString();
		Class entityCacheTypeEntityCacheNameClass = entityCacheTypeClassCache;
		if (entityCacheTypeEntityCacheNameClass == null) {
			 try {entityCacheTypeEntityCacheNameClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 entityCacheTypeClassCache = entityCacheTypeEntityCacheNameClass;
		}
		initEAttribute(entityCacheType_EntityCacheName, entityCacheTypeEntityCacheNameType, "entityCacheName",  null, 1, 1, entityCacheTypeEntityCacheNameClass, false, false, true, false, false, false, false, true);  

		EAttribute entityCacheType_MaxBeansInCache = getEntityCacheType_MaxBeansInCache();
		EDataType entityCacheTypeMaxBeansInCacheType = theXMLTypePackage.getString();
		Class entityCacheTypeMaxBeansInCacheClass = entityCacheTypeClassCache;
		if (entityCacheTypeMaxBeansInCacheClass == null) {
			 try {entityCacheTypeMaxBeansInCacheClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 entityCacheTypeClassCache = entityCacheTypeMaxBeansInCacheClass;
		}
		initEAttribute(entityCacheType_MaxBeansInCache, entityCacheTypeMaxBeansInCacheType, "maxBeansInCache",  null, 0, 1, entityCacheTypeMaxBeansInCacheClass, false, false, true, false, false, false, false, true);  

		EReference entityCacheType_MaxCacheSize = getEntityCacheType_MaxCacheSize();
		EClass maxCacheSizeType = getMaxCacheSizeType();
		Class entityCacheTypeMaxCacheSizeClass = entityCacheTypeClassCache;
		if (entityCacheTypeMaxCacheSizeClass == null) {
			 try {entityCacheTypeMaxCacheSizeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 entityCacheTypeClassCache = entityCacheTypeMaxCacheSizeClass;
		}
		initEReference(entityCacheType_MaxCacheSize, maxCacheSizeType, null, "maxCacheSize",  null, 0, 1, entityCacheTypeMaxCacheSizeClass, false, false, true, true, false, false, true, false, true);  

		EAttribute entityCacheType_CachingStrategy = getEntityCacheType_CachingStrategy();
		EDataType entityCacheTypeCachingStrategyType = theXMLTypePackage.getString();
		Class entityCacheTypeCachingStrategyClass = entityCacheTypeClassCache;
		if (entityCacheTypeCachingStrategyClass == null) {
			 try {entityCacheTypeCachingStrategyClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 entityCacheTypeClassCache = entityCacheTypeCachingStrategyClass;
		}
		initEAttribute(entityCacheType_CachingStrategy, entityCacheTypeCachingStrategyType, "cachingStrategy",  null, 0, 1, entityCacheTypeCachingStrategyClass, false, false, true, false, false, false, false, true);  

		Class entityMappingTypeClass = entityMappingTypeClassCache;
		if (entityMappingTypeClass == null) {
			 try {entityMappingTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 entityMappingTypeClassCache = entityMappingTypeClass;
		}
		initEClass(entityMappingTypeEClass, entityMappingTypeClass, "EntityMappingType", false, false, true); 

		EAttribute entityMappingType_EntityMappingName = getEntityMappingType_EntityMappingName();
		EDataType entityMappingTypeEntityMappingNameType = theXMLTypePackage.getString();
		Class entityMappingTypeEntityMappingNameClass = entityMappingTypeClassCache;
		if (entityMappingTypeEntityMappingNameClass == null) {
			 try {entityMappingTypeEntityMappingNameClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 entityMappingTypeClassCache = entityMappingTypeEntityMappingNameClass;
		}
		initEAttribute(entityMappingType_EntityMappingName, entityMappingTypeEntityMappingNameType, "entityMappingName",  null, 1, 1, entityMappingTypeEntityMappingNameClass, false, false, true, false, false, false, false, true);  

		EAttribute entityMappingType_PublicId = getEntityMappingType_PublicId();
		EDataType entityMappingTypePublicIdType = theXMLTypePackage.getString();
		Class entityMappingTypePublicIdClass = entityMappingTypeClassCache;
		if (entityMappingTypePublicIdClass == null) {
			 try {entityMappingTypePublicIdClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 entityMappingTypeClassCache = entityMappingTypePublicIdClass;
		}
		initEAttribute(entityMappingType_PublicId, entityMappingTypePublicIdType, "publicId",  null, 0, 1, entityMappingTypePublicIdClass, false, false, true, false, false, false, false, true);  

		EAttribute entityMappingType_SystemId = getEntityMappingType_SystemId();
		EDataType entityMappingTypeSystemIdType = theXMLTypePackage.getString();
		Class entityMappingTypeSystemIdClass = entityMappingTypeClassCache;
		if (entityMappingTypeSystemIdClass == null) {
			 try {entityMappingTypeSystemIdClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 entityMappingTypeClassCache = entityMappingTypeSystemIdClass;
		}
		initEAttribute(entityMappingType_SystemId, entityMappingTypeSystemIdType, "systemId",  null, 0, 1, entityMappingTypeSystemIdClass, false, false, true, false, false, false, false, true);  

		EAttribute entityMappingType_EntityUri = getEntityMappingType_EntityUri();
		EDataType entityMappingTypeEntityUriType = theXMLTypePackage.getString();
		Class entityMappingTypeEntityUriClass = entityMappingTypeClassCache;
		if (entityMappingTypeEntityUriClass == null) {
			 try {entityMappingTypeEntityUriClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 entityMappingTypeClassCache = entityMappingTypeEntityUriClass;
		}
		initEAttribute(entityMappingType_EntityUri, entityMappingTypeEntityUriType, "entityUri",  null, 0, 1, entityMappingTypeEntityUriClass, false, false, true, false, false, false, false, true);  

		EAttribute entityMappingType_WhenToCache = getEntityMappingType_WhenToCache();
		EDataType entityMappingTypeWhenToCacheType = theXMLTypePackage.getString();
		Class entityMappingTypeWhenToCacheClass = entityMappingTypeClassCache;
		if (entityMappingTypeWhenToCacheClass == null) {
			 try {entityMappingTypeWhenToCacheClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 entityMappingTypeClassCache = entityMappingTypeWhenToCacheClass;
		}
		initEAttribute(entityMappingType_WhenToCache, entityMappingTypeWhenToCacheType, "whenToCache",  null, 0, 1, entityMappingTypeWhenToCacheClass, false, false, true, false, false, false, false, true);  

		EAttribute entityMappingType_CacheTimeoutInterval = getEntityMappingType_CacheTimeoutInterval();
		EDataType entityMappingTypeCacheTimeoutIntervalType = theXMLTypePackage.getString();
		Class entityMappingTypeCacheTimeoutIntervalClass = entityMappingTypeClassCache;
		if (entityMappingTypeCacheTimeoutIntervalClass == null) {
			 try {entityMappingTypeCacheTimeoutIntervalClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 entityMappingTypeClassCache = entityMappingTypeCacheTimeoutIntervalClass;
		}
		initEAttribute(entityMappingType_CacheTimeoutInterval, entityMappingTypeCacheTimeoutIntervalType, "cacheTimeoutInterval",  null, 0, 1, entityMappingTypeCacheTimeoutIntervalClass, false, false, true, false, false, false, false, true);  

		Class jdbcConnectionPoolTypeClass = jdbcConnectionPoolTypeClassCache;
		if (jdbcConnectionPoolTypeClass == null) {
			 try {jdbcConnectionPoolTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 jdbcConnectionPoolTypeClassCache = jdbcConnectionPoolTypeClass;
		}
		initEClass(jdbcConnectionPoolTypeEClass, jdbcConnectionPoolTypeClass, "JdbcConnectionPoolType", false, false, true); 

		EAttribute jdbcConnectionPoolType_DataSourceName = getJdbcConnectionPoolType_DataSourceName();
		EDataType jdbcConnectionPoolTypeDataSourceNameType = theXMLTypePackage.getString();
		Class jdbcConnectionPoolTypeDataSourceNameClass = jdbcConnectionPoolTypeClassCache;
		if (jdbcConnectionPoolTypeDataSourceNameClass == null) {
			 try {jdbcConnectionPoolTypeDataSourceNameClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 jdbcConnectionPoolTypeClassCache = jdbcConnectionPoolTypeDataSourceNameClass;
		}
		initEAttribute(jdbcConnectionPoolType_DataSourceName, jdbcConnectionPoolTypeDataSourceNameType, "dataSourceName",  null, 1, 1, jdbcConnectionPoolTypeDataSourceNameClass, false, false, true, false, false, false, false, true);  

		EReference jdbcConnectionPoolType_ConnectionFactory = getJdbcConnectionPoolType_ConnectionFactory();
		EClass connectionFactoryType = getConnectionFactoryType();
		Class jdbcConnectionPoolTypeConnectionFactoryClass = jdbcConnectionPoolTypeClassCache;
		if (jdbcConnectionPoolTypeConnectionFactoryClass == null) {
			 try {jdbcConnectionPoolTypeConnectionFactoryClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 jdbcConnectionPoolTypeClassCache = jdbcConnectionPoolTypeConnectionFactoryClass;
		}
		initEReference(jdbcConnectionPoolType_ConnectionFactory, connectionFactoryType, null, "connectionFactory",  null, 1, 1, jdbcConnectionPoolTypeConnectionFactoryClass, false, false, true, true, false, false, true, false, true);  

		EReference jdbcConnectionPoolType_PoolParams = getJdbcConnectionPoolType_PoolParams();
		EClass poolParamsType = getPoolParamsType();
		Class jdbcConnectionPoolTypePoolParamsClass = jdbcConnectionPoolTypeClassCache;
		if (jdbcConnectionPoolTypePoolParamsClass == null) {
			 try {jdbcConnectionPoolTypePoolParamsClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 jdbcConnectionPoolTypeClassCache = jdbcConnectionPoolTypePoolParamsClass;
		}
		initEReference(jdbcConnectionPoolType_PoolParams, poolParamsType, null, "poolParams",  null, 0, 1, jdbcConnectionPoolTypePoolParamsClass, false, false, true, true, false, false, true, false, true);  

		EReference jdbcConnectionPoolType_DriverParams = getJdbcConnectionPoolType_DriverParams();
		EClass driverParamsType = getDriverParamsType();
		Class jdbcConnectionPoolTypeDriverParamsClass = jdbcConnectionPoolTypeClassCache;
		if (jdbcConnectionPoolTypeDriverParamsClass == null) {
			 try {jdbcConnectionPoolTypeDriverParamsClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 jdbcConnectionPoolTypeClassCache = jdbcConnectionPoolTypeDriverParamsClass;
		}
		initEReference(jdbcConnectionPoolType_DriverParams, driverParamsType, null, "driverParams",  null, 0, 1, jdbcConnectionPoolTypeDriverParamsClass, false, false, true, true, false, false, true, false, true);  

		EAttribute jdbcConnectionPoolType_AclName = getJdbcConnectionPoolType_AclName();
		EDataType jdbcConnectionPoolTypeAclNameType = theXMLTypePackage.getString();
		Class jdbcConnectionPoolTypeAclNameClass = jdbcConnectionPoolTypeClassCache;
		if (jdbcConnectionPoolTypeAclNameClass == null) {
			 try {jdbcConnectionPoolTypeAclNameClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 jdbcConnectionPoolTypeClassCache = jdbcConnectionPoolTypeAclNameClass;
		}
		initEAttribute(jdbcConnectionPoolType_AclName, jdbcConnectionPoolTypeAclNameType, "aclName",  null, 0, 1, jdbcConnectionPoolTypeAclNameClass, false, false, true, false, false, false, false, true);  

		Class maxCacheSizeTypeClass = maxCacheSizeTypeClassCache;
		if (maxCacheSizeTypeClass == null) {
			 try {maxCacheSizeTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 maxCacheSizeTypeClassCache = maxCacheSizeTypeClass;
		}
		initEClass(maxCacheSizeTypeEClass, maxCacheSizeTypeClass, "MaxCacheSizeType", false, false, true); 

		EAttribute maxCacheSizeType_Bytes = getMaxCacheSizeType_Bytes();
		EDataType maxCacheSizeTypeBytesType = theXMLTypePackage.getString();
		Class maxCacheSizeTypeBytesClass = maxCacheSizeTypeClassCache;
		if (maxCacheSizeTypeBytesClass == null) {
			 try {maxCacheSizeTypeBytesClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 maxCacheSizeTypeClassCache = maxCacheSizeTypeBytesClass;
		}
		initEAttribute(maxCacheSizeType_Bytes, maxCacheSizeTypeBytesType, "bytes",  null, 0, 1, maxCacheSizeTypeBytesClass, false, false, true, false, false, false, false, true);  

		EAttribute maxCacheSizeType_Megabytes = getMaxCacheSizeType_Megabytes();
		EDataType maxCacheSizeTypeMegabytesType = theXMLTypePackage.getString();
		Class maxCacheSizeTypeMegabytesClass = maxCacheSizeTypeClassCache;
		if (maxCacheSizeTypeMegabytesClass == null) {
			 try {maxCacheSizeTypeMegabytesClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 maxCacheSizeTypeClassCache = maxCacheSizeTypeMegabytesClass;
		}
		initEAttribute(maxCacheSizeType_Megabytes, maxCacheSizeTypeMegabytesType, "megabytes",  null, 0, 1, maxCacheSizeTypeMegabytesClass, false, false, true, false, false, false, false, true);  

		Class parameterTypeClass = parameterTypeClassCache;
		if (parameterTypeClass == null) {
			 try {parameterTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 parameterTypeClassCache = parameterTypeClass;
		}
		initEClass(parameterTypeEClass, parameterTypeClass, "ParameterType", false, false, true); 

		EAttribute parameterType_Description = getParameterType_Description();
		EDataType parameterTypeDescriptionType = theXMLTypePackage.getString();
		Class parameterTypeDescriptionClass = parameterTypeClassCache;
		if (parameterTypeDescriptionClass == null) {
			 try {parameterTypeDescriptionClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 parameterTypeClassCache = parameterTypeDescriptionClass;
		}
		initEAttribute(parameterType_Description, parameterTypeDescriptionType, "description",  null, 0, 1, parameterTypeDescriptionClass, false, false, true, false, false, false, false, true);  

		EAttribute parameterType_ParamName = getParameterType_ParamName();
		EDataType parameterTypeParamNameType = theXMLTypePackage.getString();
		Class parameterTypeParamNameClass = parameterTypeClassCache;
		if (parameterTypeParamNameClass == null) {
			 try {parameterTypeParamNameClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 parameterTypeClassCache = parameterTypeParamNameClass;
		}
		initEAttribute(parameterType_ParamName, parameterTypeParamNameType, "paramName",  null, 1, 1, parameterTypeParamNameClass, false, false, true, false, false, false, false, true);  

		EAttribute parameterType_ParamValue = getParameterType_ParamValue();
		EDataType parameterTypeParamValueType = theXMLTypePackage.getString();
		Class parameterTypeParamValueClass = parameterTypeClassCache;
		if (parameterTypeParamValueClass == null) {
			 try {parameterTypeParamValueClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 parameterTypeClassCache = parameterTypeParamValueClass;
		}
		initEAttribute(parameterType_ParamValue, parameterTypeParamValueType, "paramValue",  null, 1, 1, parameterTypeParamValueClass, false, false, true, false, false, false, false, true);  

		Class parserFactoryTypeClass = parserFactoryTypeClassCache;
		if (parserFactoryTypeClass == null) {
			 try {parserFactoryTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 parserFactoryTypeClassCache = parserFactoryTypeClass;
		}
		initEClass(parserFactoryTypeEClass, parserFactoryTypeClass, "ParserFactoryType", false, false, true); 

		EAttribute parserFactoryType_SaxparserFactory = getParserFactoryType_SaxparserFactory();
		EDataType parserFactoryTypeSaxparserFactoryType = theXMLTypePackage.getString();
		Class parserFactoryTypeSaxparserFactoryClass = parserFactoryTypeClassCache;
		if (parserFactoryTypeSaxparserFactoryClass == null) {
			 try {parserFactoryTypeSaxparserFactoryClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 parserFactoryTypeClassCache = parserFactoryTypeSaxparserFactoryClass;
		}
		initEAttribute(parserFactoryType_SaxparserFactory, parserFactoryTypeSaxparserFactoryType, "saxparserFactory",  null, 0, 1, parserFactoryTypeSaxparserFactoryClass, false, false, true, false, false, false, false, true);  

		EAttribute parserFactoryType_DocumentBuilderFactory = getParserFactoryType_DocumentBuilderFactory();
		EDataType parserFactoryTypeDocumentBuilderFactoryType = theXMLTypePackage.getString();
		Class parserFactoryTypeDocumentBuilderFactoryClass = parserFactoryTypeClassCache;
		if (parserFactoryTypeDocumentBuilderFactoryClass == null) {
			 try {parserFactoryTypeDocumentBuilderFactoryClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 parserFactoryTypeClassCache = parserFactoryTypeDocumentBuilderFactoryClass;
		}
		initEAttribute(parserFactoryType_DocumentBuilderFactory, parserFactoryTypeDocumentBuilderFactoryType, "documentBuilderFactory",  null, 0, 1, parserFactoryTypeDocumentBuilderFactoryClass, false, false, true, false, false, false, false, true);  

		EAttribute parserFactoryType_TransformerFactory = getParserFactoryType_TransformerFactory();
		EDataType parserFactoryTypeTransformerFactoryType = theXMLTypePackage.getString();
		Class parserFactoryTypeTransformerFactoryClass = parserFactoryTypeClassCache;
		if (parserFactoryTypeTransformerFactoryClass == null) {
			 try {parserFactoryTypeTransformerFactoryClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 parserFactoryTypeClassCache = parserFactoryTypeTransformerFactoryClass;
		}
		initEAttribute(parserFactoryType_TransformerFactory, parserFactoryTypeTransformerFactoryType, "transformerFactory",  null, 0, 1, parserFactoryTypeTransformerFactoryClass, false, false, true, false, false, false, false, true);  

		Class poolParamsTypeClass = poolParamsTypeClassCache;
		if (poolParamsTypeClass == null) {
			 try {poolParamsTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 poolParamsTypeClassCache = poolParamsTypeClass;
		}
		initEClass(poolParamsTypeEClass, poolParamsTypeClass, "PoolParamsType", false, false, true); 

		EReference poolParamsType_SizeParams = getPoolParamsType_SizeParams();
		EClass sizeParamsType = getSizeParamsType();
		Class poolParamsTypeSizeParamsClass = poolParamsTypeClassCache;
		if (poolParamsTypeSizeParamsClass == null) {
			 try {poolParamsTypeSizeParamsClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 poolParamsTypeClassCache = poolParamsTypeSizeParamsClass;
		}
		initEReference(poolParamsType_SizeParams, sizeParamsType, null, "sizeParams",  null, 0, 1, poolParamsTypeSizeParamsClass, false, false, true, true, false, false, true, false, true);  

		EReference poolParamsType_XaParams = getPoolParamsType_XaParams();
		EClass xaParamsType = getXaParamsType();
		Class poolParamsTypeXaParamsClass = poolParamsTypeClassCache;
		if (poolParamsTypeXaParamsClass == null) {
			 try {poolParamsTypeXaParamsClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 poolParamsTypeClassCache = poolParamsTypeXaParamsClass;
		}
		initEReference(poolParamsType_XaParams, xaParamsType, null, "xaParams",  null, 0, 1, poolParamsTypeXaParamsClass, false, false, true, true, false, false, true, false, true);  

		EAttribute poolParamsType_LoginDelaySeconds = getPoolParamsType_LoginDelaySeconds();
		EDataType poolParamsTypeLoginDelaySecondsType = theXMLTypePackage.getString();
		Class poolParamsTypeLoginDelaySecondsClass = poolParamsTypeClassCache;
		if (poolParamsTypeLoginDelaySecondsClass == null) {
			 try {poolParamsTypeLoginDelaySecondsClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 poolParamsTypeClassCache = poolParamsTypeLoginDelaySecondsClass;
		}
		initEAttribute(poolParamsType_LoginDelaySeconds, poolParamsTypeLoginDelaySecondsType, "loginDelaySeconds",  null, 0, 1, poolParamsTypeLoginDelaySecondsClass, false, false, true, false, false, false, false, true);  

		EAttribute poolParamsType_LeakProfilingEnabled = getPoolParamsType_LeakProfilingEnabled();
		EDataType poolParamsTypeLeakProfilingEnabledType = theXMLTypePackage.getString();
		Class poolParamsTypeLeakProfilingEnabledClass = poolParamsTypeClassCache;
		if (poolParamsTypeLeakProfilingEnabledClass == null) {
			 try {poolParamsTypeLeakProfilingEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 poolParamsTypeClassCache = poolParamsTypeLeakProfilingEnabledClass;
		}
		initEAttribute(poolParamsType_LeakProfilingEnabled, poolParamsTypeLeakProfilingEnabledType, "leakProfilingEnabled",  null, 0, 1, poolParamsTypeLeakProfilingEnabledClass, false, false, true, false, false, false, false, true);  

		EReference poolParamsType_ConnectionCheckParams = getPoolParamsType_ConnectionCheckParams();
		EClass connectionCheckParamsType = getConnectionCheckParamsType();
		Class poolParamsTypeConnectionCheckParamsClass = poolParamsTypeClassCache;
		if (poolParamsTypeConnectionCheckParamsClass == null) {
			 try {poolParamsTypeConnectionCheckParamsClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 poolParamsTypeClassCache = poolParamsTypeConnectionCheckParamsClass;
		}
		initEReference(poolParamsType_ConnectionCheckParams, connectionCheckParamsType, null, "connectionCheckParams",  null, 0, 1, poolParamsTypeConnectionCheckParamsClass, false, false, true, true, false, false, true, false, true);  

		Class preparedStatementTypeClass = preparedStatementTypeClassCache;
		if (preparedStatementTypeClass == null) {
			 try {preparedStatementTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 preparedStatementTypeClassCache = preparedStatementTypeClass;
		}
		initEClass(preparedStatementTypeEClass, preparedStatementTypeClass, "PreparedStatementType", false, false, true); 

		EAttribute preparedStatementType_ProfilingEnabled = getPreparedStatementType_ProfilingEnabled();
		EDataType preparedStatementTypeProfilingEnabledType = theXMLTypePackage.getString();
		Class preparedStatementTypeProfilingEnabledClass = preparedStatementTypeClassCache;
		if (preparedStatementTypeProfilingEnabledClass == null) {
			 try {preparedStatementTypeProfilingEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 preparedStatementTypeClassCache = preparedStatementTypeProfilingEnabledClass;
		}
		initEAttribute(preparedStatementType_ProfilingEnabled, preparedStatementTypeProfilingEnabledType, "profilingEnabled",  null, 0, 1, preparedStatementTypeProfilingEnabledClass, false, false, true, false, false, false, false, true);  

		EAttribute preparedStatementType_CacheProfilingThreshold = getPreparedStatementType_CacheProfilingThreshold();
		EDataType preparedStatementTypeCacheProfilingThresholdType = theXMLTypePackage.getString();
		Class preparedStatementTypeCacheProfilingThresholdClass = preparedStatementTypeClassCache;
		if (preparedStatementTypeCacheProfilingThresholdClass == null) {
			 try {preparedStatementTypeCacheProfilingThresholdClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 preparedStatementTypeClassCache = preparedStatementTypeCacheProfilingThresholdClass;
		}
		initEAttribute(preparedStatementType_CacheProfilingThreshold, preparedStatementTypeCacheProfilingThresholdType, "cacheProfilingThreshold",  null, 0, 1, preparedStatementTypeCacheProfilingThresholdClass, false, false, true, false, false, false, false, true);  

		EAttribute preparedStatementType_CacheSize = getPreparedStatementType_CacheSize();
		EDataType preparedStatementTypeCacheSizeType = theXMLTypePackage.getString();
		Class preparedStatementTypeCacheSizeClass = preparedStatementTypeClassCache;
		if (preparedStatementTypeCacheSizeClass == null) {
			 try {preparedStatementTypeCacheSizeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 preparedStatementTypeClassCache = preparedStatementTypeCacheSizeClass;
		}
		initEAttribute(preparedStatementType_CacheSize, preparedStatementTypeCacheSizeType, "cacheSize",  null, 0, 1, preparedStatementTypeCacheSizeClass, false, false, true, false, false, false, false, true);  

		EAttribute preparedStatementType_ParameterLoggingEnabled = getPreparedStatementType_ParameterLoggingEnabled();
		EDataType preparedStatementTypeParameterLoggingEnabledType = theXMLTypePackage.getString();
		Class preparedStatementTypeParameterLoggingEnabledClass = preparedStatementTypeClassCache;
		if (preparedStatementTypeParameterLoggingEnabledClass == null) {
			 try {preparedStatementTypeParameterLoggingEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 preparedStatementTypeClassCache = preparedStatementTypeParameterLoggingEnabledClass;
		}
		initEAttribute(preparedStatementType_ParameterLoggingEnabled, preparedStatementTypeParameterLoggingEnabledType, "parameterLoggingEnabled",  null, 0, 1, preparedStatementTypeParameterLoggingEnabledClass, false, false, true, false, false, false, false, true);  

		EAttribute preparedStatementType_MaxParameterLength = getPreparedStatementType_MaxParameterLength();
		EDataType preparedStatementTypeMaxParameterLengthType = theXMLTypePackage.getString();
		Class preparedStatementTypeMaxParameterLengthClass = preparedStatementTypeClassCache;
		if (preparedStatementTypeMaxParameterLengthClass == null) {
			 try {preparedStatementTypeMaxParameterLengthClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 preparedStatementTypeClassCache = preparedStatementTypeMaxParameterLengthClass;
		}
		initEAttribute(preparedStatementType_MaxParameterLength, preparedStatementTypeMaxParameterLengthType, "maxParameterLength",  null, 0, 1, preparedStatementTypeMaxParameterLengthClass, false, false, true, false, false, false, false, true);  

		Class securityTypeClass = securityTypeClassCache;
		if (securityTypeClass == null) {
			 try {securityTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.SecurityType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 securityTypeClassCache = securityTypeClass;
		}
		initEClass(securityTypeEClass, securityTypeClass, "SecurityType", false, false, true); 

		EAttribute securityType_RealmName = getSecurityType_RealmName();
		EDataType securityTypeRealmNameType = theXMLTypePackage.getString();
		Class securityTypeRealmNameClass = securityTypeClassCache;
		if (securityTypeRealmNameClass == null) {
			 try {securityTypeRealmNameClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.SecurityType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 securityTypeClassCache = securityTypeRealmNameClass;
		}
		initEAttribute(securityType_RealmName, securityTypeRealmNameType, "realmName",  null, 0, 1, securityTypeRealmNameClass, false, false, true, false, false, false, false, true);  

		Class sizeParamsTypeClass = sizeParamsTypeClassCache;
		if (sizeParamsTypeClass == null) {
			 try {sizeParamsTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 sizeParamsTypeClassCache = sizeParamsTypeClass;
		}
		initEClass(sizeParamsTypeEClass, sizeParamsTypeClass, "SizeParamsType", false, false, true); 

		EAttribute sizeParamsType_InitialCapacity = getSizeParamsType_InitialCapacity();
		EDataType sizeParamsTypeInitialCapacityType = theXMLTypePackage.getString();
		Class sizeParamsTypeInitialCapacityClass = sizeParamsTypeClassCache;
		if (sizeParamsTypeInitialCapacityClass == null) {
			 try {sizeParamsTypeInitialCapacityClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 sizeParamsTypeClassCache = sizeParamsTypeInitialCapacityClass;
		}
		initEAttribute(sizeParamsType_InitialCapacity, sizeParamsTypeInitialCapacityType, "initialCapacity",  null, 0, 1, sizeParamsTypeInitialCapacityClass, false, false, true, false, false, false, false, true);  

		EAttribute sizeParamsType_MaxCapacity = getSizeParamsType_MaxCapacity();
		EDataType sizeParamsTypeMaxCapacityType = theXMLTypePackage.getString();
		Class sizeParamsTypeMaxCapacityClass = sizeParamsTypeClassCache;
		if (sizeParamsTypeMaxCapacityClass == null) {
			 try {sizeParamsTypeMaxCapacityClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 sizeParamsTypeClassCache = sizeParamsTypeMaxCapacityClass;
		}
		initEAttribute(sizeParamsType_MaxCapacity, sizeParamsTypeMaxCapacityType, "maxCapacity",  null, 0, 1, sizeParamsTypeMaxCapacityClass, false, false, true, false, false, false, false, true);  

		EAttribute sizeParamsType_CapacityIncrement = getSizeParamsType_CapacityIncrement();
		EDataType sizeParamsTypeCapacityIncrementType = theXMLTypePackage.getString();
		Class sizeParamsTypeCapacityIncrementClass = sizeParamsTypeClassCache;
		if (sizeParamsTypeCapacityIncrementClass == null) {
			 try {sizeParamsTypeCapacityIncrementClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 sizeParamsTypeClassCache = sizeParamsTypeCapacityIncrementClass;
		}
		initEAttribute(sizeParamsType_CapacityIncrement, sizeParamsTypeCapacityIncrementType, "capacityIncrement",  null, 0, 1, sizeParamsTypeCapacityIncrementClass, false, false, true, false, false, false, false, true);  

		EAttribute sizeParamsType_ShrinkingEnabled = getSizeParamsType_ShrinkingEnabled();
		EDataType sizeParamsTypeShrinkingEnabledType = theXMLTypePackage.getString();
		Class sizeParamsTypeShrinkingEnabledClass = sizeParamsTypeClassCache;
		if (sizeParamsTypeShrinkingEnabledClass == null) {
			 try {sizeParamsTypeShrinkingEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 sizeParamsTypeClassCache = sizeParamsTypeShrinkingEnabledClass;
		}
		initEAttribute(sizeParamsType_ShrinkingEnabled, sizeParamsTypeShrinkingEnabledType, "shrinkingEnabled",  null, 0, 1, sizeParamsTypeShrinkingEnabledClass, false, false, true, false, false, false, false, true);  

		EAttribute sizeParamsType_ShrinkPeriodMinutes = getSizeParamsType_ShrinkPeriodMinutes();
		EDataType sizeParamsTypeShrinkPeriodMinutesType = theXMLTypePackage.getString();
		Class sizeParamsTypeShrinkPeriodMinutesClass = sizeParamsTypeClassCache;
		if (sizeParamsTypeShrinkPeriodMinutesClass == null) {
			 try {sizeParamsTypeShrinkPeriodMinutesClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 sizeParamsTypeClassCache = sizeParamsTypeShrinkPeriodMinutesClass;
		}
		initEAttribute(sizeParamsType_ShrinkPeriodMinutes, sizeParamsTypeShrinkPeriodMinutesType, "shrinkPeriodMinutes",  null, 0, 1, sizeParamsTypeShrinkPeriodMinutesClass, false, false, true, false, false, false, false, true);  

		Class statementTypeClass = statementTypeClassCache;
		if (statementTypeClass == null) {
			 try {statementTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 statementTypeClassCache = statementTypeClass;
		}
		initEClass(statementTypeEClass, statementTypeClass, "StatementType", false, false, true); 

		EAttribute statementType_ProfilingEnabled = getStatementType_ProfilingEnabled();
		EDataType statementTypeProfilingEnabledType = theXMLTypePackage.getString();
		Class statementTypeProfilingEnabledClass = statementTypeClassCache;
		if (statementTypeProfilingEnabledClass == null) {
			 try {statementTypeProfilingEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 statementTypeClassCache = statementTypeProfilingEnabledClass;
		}
		initEAttribute(statementType_ProfilingEnabled, statementTypeProfilingEnabledType, "profilingEnabled",  null, 0, 1, statementTypeProfilingEnabledClass, false, false, true, false, false, false, false, true);  

		Class weblogicApplicationTypeClass = weblogicApplicationTypeClassCache;
		if (weblogicApplicationTypeClass == null) {
			 try {weblogicApplicationTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 weblogicApplicationTypeClassCache = weblogicApplicationTypeClass;
		}
		initEClass(weblogicApplicationTypeEClass, weblogicApplicationTypeClass, "WeblogicApplicationType", false, false, true); 

		EReference weblogicApplicationType_Ejb = getWeblogicApplicationType_Ejb();
		EClass ejbType = getEjbType();
		Class weblogicApplicationTypeEjbClass = weblogicApplicationTypeClassCache;
		if (weblogicApplicationTypeEjbClass == null) {
			 try {weblogicApplicationTypeEjbClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 weblogicApplicationTypeClassCache = weblogicApplicationTypeEjbClass;
		}
		initEReference(weblogicApplicationType_Ejb, ejbType, null, "ejb",  null, 0, 1, weblogicApplicationTypeEjbClass, false, false, true, true, false, false, true, false, true);  

		EReference weblogicApplicationType_Xml = getWeblogicApplicationType_Xml();
		EClass xmlType = getXmlType();
		Class weblogicApplicationTypeXmlClass = weblogicApplicationTypeClassCache;
		if (weblogicApplicationTypeXmlClass == null) {
			 try {weblogicApplicationTypeXmlClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 weblogicApplicationTypeClassCache = weblogicApplicationTypeXmlClass;
		}
		initEReference(weblogicApplicationType_Xml, xmlType, null, "xml",  null, 0, 1, weblogicApplicationTypeXmlClass, false, false, true, true, false, false, true, false, true);  

		EReference weblogicApplicationType_JdbcConnectionPool = getWeblogicApplicationType_JdbcConnectionPool();
		EClass jdbcConnectionPoolType = getJdbcConnectionPoolType();
		Class weblogicApplicationTypeJdbcConnectionPoolClass = weblogicApplicationTypeClassCache;
		if (weblogicApplicationTypeJdbcConnectionPoolClass == null) {
			 try {weblogicApplicationTypeJdbcConnectionPoolClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 weblogicApplicationTypeClassCache = weblogicApplicationTypeJdbcConnectionPoolClass;
		}
		initEReference(weblogicApplicationType_JdbcConnectionPool, jdbcConnectionPoolType, null, "jdbcConnectionPool",  null, 0, -1, weblogicApplicationTypeJdbcConnectionPoolClass, false, false, true, true, false, false, true, false, true);  

		EReference weblogicApplicationType_Security = getWeblogicApplicationType_Security();
		EClass securityType = getSecurityType();
		Class weblogicApplicationTypeSecurityClass = weblogicApplicationTypeClassCache;
		if (weblogicApplicationTypeSecurityClass == null) {
			 try {weblogicApplicationTypeSecurityClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 weblogicApplicationTypeClassCache = weblogicApplicationTypeSecurityClass;
		}
		initEReference(weblogicApplicationType_Security, securityType, null, "security",  null, 0, 1, weblogicApplicationTypeSecurityClass, false, false, true, true, false, false, true, false, true);  

		EReference weblogicApplicationType_ApplicationParam = getWeblogicApplicationType_ApplicationParam();
		EClass applicationParamType = getApplicationParamType();
		Class weblogicApplicationTypeApplicationParamClass = weblogicApplicationTypeClassCache;
		if (weblogicApplicationTypeApplicationParamClass == null) {
			 try {weblogicApplicationTypeApplicationParamClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 weblogicApplicationTypeClassCache = weblogicApplicationTypeApplicationParamClass;
		}
		initEReference(weblogicApplicationType_ApplicationParam, applicationParamType, null, "applicationParam",  null, 0, -1, weblogicApplicationTypeApplicationParamClass, false, false, true, true, false, false, true, false, true);  

		Class xaParamsTypeClass = xaParamsTypeClassCache;
		if (xaParamsTypeClass == null) {
			 try {xaParamsTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xaParamsTypeClassCache = xaParamsTypeClass;
		}
		initEClass(xaParamsTypeEClass, xaParamsTypeClass, "XaParamsType", false, false, true); 

		EAttribute xaParamsType_DebugLevel = getXaParamsType_DebugLevel();
		EDataType xaParamsTypeDebugLevelType = theXMLTypePackage.getString();
		Class xaParamsTypeDebugLevelClass = xaParamsTypeClassCache;
		if (xaParamsTypeDebugLevelClass == null) {
			 try {xaParamsTypeDebugLevelClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xaParamsTypeClassCache = xaParamsTypeDebugLevelClass;
		}
		initEAttribute(xaParamsType_DebugLevel, xaParamsTypeDebugLevelType, "debugLevel",  null, 0, 1, xaParamsTypeDebugLevelClass, false, false, true, false, false, false, false, true);  

		EAttribute xaParamsType_KeepConnUntilTxCompleteEnabled = getXaParamsType_KeepConnUntilTxCompleteEnabled();
		EDataType xaParamsTypeKeepConnUntilTxCompleteEnabledType = theXMLTypePackage.getString();
		Class xaParamsTypeKeepConnUntilTxCompleteEnabledClass = xaParamsTypeClassCache;
		if (xaParamsTypeKeepConnUntilTxCompleteEnabledClass == null) {
			 try {xaParamsTypeKeepConnUntilTxCompleteEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xaParamsTypeClassCache = xaParamsTypeKeepConnUntilTxCompleteEnabledClass;
		}
		initEAttribute(xaParamsType_KeepConnUntilTxCompleteEnabled, xaParamsTypeKeepConnUntilTxCompleteEnabledType, "keepConnUntilTxCompleteEnabled",  null, 0, 1, xaParamsTypeKeepConnUntilTxCompleteEnabledClass, false, false, true, false, false, false, false, true);  

		EAttribute xaParamsType_EndOnlyOnceEnabled = getXaParamsType_EndOnlyOnceEnabled();
		EDataType xaParamsTypeEndOnlyOnceEnabledType = theXMLTypePackage.getString();
		Class xaParamsTypeEndOnlyOnceEnabledClass = xaParamsTypeClassCache;
		if (xaParamsTypeEndOnlyOnceEnabledClass == null) {
			 try {xaParamsTypeEndOnlyOnceEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xaParamsTypeClassCache = xaParamsTypeEndOnlyOnceEnabledClass;
		}
		initEAttribute(xaParamsType_EndOnlyOnceEnabled, xaParamsTypeEndOnlyOnceEnabledType, "endOnlyOnceEnabled",  null, 0, 1, xaParamsTypeEndOnlyOnceEnabledClass, false, false, true, false, false, false, false, true);  

		EAttribute xaParamsType_RecoverOnlyOnceEnabled = getXaParamsType_RecoverOnlyOnceEnabled();
		EDataType xaParamsTypeRecoverOnlyOnceEnabledType = theXMLTypePackage.getString();
		Class xaParamsTypeRecoverOnlyOnceEnabledClass = xaParamsTypeClassCache;
		if (xaParamsTypeRecoverOnlyOnceEnabledClass == null) {
			 try {xaParamsTypeRecoverOnlyOnceEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xaParamsTypeClassCache = xaParamsTypeRecoverOnlyOnceEnabledClass;
		}
		initEAttribute(xaParamsType_RecoverOnlyOnceEnabled, xaParamsTypeRecoverOnlyOnceEnabledType, "recoverOnlyOnceEnabled",  null, 0, 1, xaParamsTypeRecoverOnlyOnceEnabledClass, false, false, true, false, false, false, false, true);  

		EAttribute xaParamsType_TxContextOnCloseNeeded = getXaParamsType_TxContextOnCloseNeeded();
		EDataType xaParamsTypeTxContextOnCloseNeededType = theXMLTypePackage.getString();
		Class xaParamsTypeTxContextOnCloseNeededClass = xaParamsTypeClassCache;
		if (xaParamsTypeTxContextOnCloseNeededClass == null) {
			 try {xaParamsTypeTxContextOnCloseNeededClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xaParamsTypeClassCache = xaParamsTypeTxContextOnCloseNeededClass;
		}
		initEAttribute(xaParamsType_TxContextOnCloseNeeded, xaParamsTypeTxContextOnCloseNeededType, "txContextOnCloseNeeded",  null, 0, 1, xaParamsTypeTxContextOnCloseNeededClass, false, false, true, false, false, false, false, true);  

		EAttribute xaParamsType_NewConnForCommitEnabled = getXaParamsType_NewConnForCommitEnabled();
		EDataType xaParamsTypeNewConnForCommitEnabledType = theXMLTypePackage.getString();
		Class xaParamsTypeNewConnForCommitEnabledClass = xaParamsTypeClassCache;
		if (xaParamsTypeNewConnForCommitEnabledClass == null) {
			 try {xaParamsTypeNewConnForCommitEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xaParamsTypeClassCache = xaParamsTypeNewConnForCommitEnabledClass;
		}
		initEAttribute(xaParamsType_NewConnForCommitEnabled, xaParamsTypeNewConnForCommitEnabledType, "newConnForCommitEnabled",  null, 0, 1, xaParamsTypeNewConnForCommitEnabledClass, false, false, true, false, false, false, false, true);  

		EAttribute xaParamsType_PreparedStatementCacheSize = getXaParamsType_PreparedStatementCacheSize();
		EDataType xaParamsTypePreparedStatementCacheSizeType = theXMLTypePackage.getString();
		Class xaParamsTypePreparedStatementCacheSizeClass = xaParamsTypeClassCache;
		if (xaParamsTypePreparedStatementCacheSizeClass == null) {
			 try {xaParamsTypePreparedStatementCacheSizeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xaParamsTypeClassCache = xaParamsTypePreparedStatementCacheSizeClass;
		}
		initEAttribute(xaParamsType_PreparedStatementCacheSize, xaParamsTypePreparedStatementCacheSizeType, "preparedStatementCacheSize",  null, 0, 1, xaParamsTypePreparedStatementCacheSizeClass, false, false, true, false, false, false, false, true);  

		EAttribute xaParamsType_KeepLogicalConnOpenOnRelease = getXaParamsType_KeepLogicalConnOpenOnRelease();
		EDataType xaParamsTypeKeepLogicalConnOpenOnReleaseType = theXMLTypePackage.getString();
		Class xaParamsTypeKeepLogicalConnOpenOnReleaseClass = xaParamsTypeClassCache;
		if (xaParamsTypeKeepLogicalConnOpenOnReleaseClass == null) {
			 try {xaParamsTypeKeepLogicalConnOpenOnReleaseClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xaParamsTypeClassCache = xaParamsTypeKeepLogicalConnOpenOnReleaseClass;
		}
		initEAttribute(xaParamsType_KeepLogicalConnOpenOnRelease, xaParamsTypeKeepLogicalConnOpenOnReleaseType, "keepLogicalConnOpenOnRelease",  null, 0, 1, xaParamsTypeKeepLogicalConnOpenOnReleaseClass, false, false, true, false, false, false, false, true);  

		EAttribute xaParamsType_LocalTransactionSupported = getXaParamsType_LocalTransactionSupported();
		EDataType xaParamsTypeLocalTransactionSupportedType = theXMLTypePackage.getString();
		Class xaParamsTypeLocalTransactionSupportedClass = xaParamsTypeClassCache;
		if (xaParamsTypeLocalTransactionSupportedClass == null) {
			 try {xaParamsTypeLocalTransactionSupportedClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xaParamsTypeClassCache = xaParamsTypeLocalTransactionSupportedClass;
		}
		initEAttribute(xaParamsType_LocalTransactionSupported, xaParamsTypeLocalTransactionSupportedType, "localTransactionSupported",  null, 0, 1, xaParamsTypeLocalTransactionSupportedClass, false, false, true, false, false, false, false, true);  

		EAttribute xaParamsType_ResourceHealthMonitoringEnabled = getXaParamsType_ResourceHealthMonitoringEnabled();
		EDataType xaParamsTypeResourceHealthMonitoringEnabledType = theXMLTypePackage.getString();
		Class xaParamsTypeResourceHealthMonitoringEnabledClass = xaParamsTypeClassCache;
		if (xaParamsTypeResourceHealthMonitoringEnabledClass == null) {
			 try {xaParamsTypeResourceHealthMonitoringEnabledClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xaParamsTypeClassCache = xaParamsTypeResourceHealthMonitoringEnabledClass;
		}
		initEAttribute(xaParamsType_ResourceHealthMonitoringEnabled, xaParamsTypeResourceHealthMonitoringEnabledType, "resourceHealthMonitoringEnabled",  null, 0, 1, xaParamsTypeResourceHealthMonitoringEnabledClass, false, false, true, false, false, false, false, true);  

		Class xmlTypeClass = xmlTypeClassCache;
		if (xmlTypeClass == null) {
			 try {xmlTypeClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xmlTypeClassCache = xmlTypeClass;
		}
		initEClass(xmlTypeEClass, xmlTypeClass, "XmlType", false, false, true); 

		EReference xmlType_ParserFactory = getXmlType_ParserFactory();
		EClass parserFactoryType = getParserFactoryType();
		Class xmlTypeParserFactoryClass = xmlTypeClassCache;
		if (xmlTypeParserFactoryClass == null) {
			 try {xmlTypeParserFactoryClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xmlTypeClassCache = xmlTypeParserFactoryClass;
		}
		initEReference(xmlType_ParserFactory, parserFactoryType, null, "parserFactory",  null, 0, 1, xmlTypeParserFactoryClass, false, false, true, true, false, false, true, false, true);  

		EReference xmlType_EntityMapping = getXmlType_EntityMapping();
		EClass entityMappingType = getEntityMappingType();
		Class xmlTypeEntityMappingClass = xmlTypeClassCache;
		if (xmlTypeEntityMappingClass == null) {
			 try {xmlTypeEntityMappingClass = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType"); }
			 catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			 xmlTypeClassCache = xmlTypeEntityMappingClass;
		}
		initEReference(xmlType_EntityMapping, entityMappingType, null, "entityMapping",  null, 0, -1, xmlTypeEntityMappingClass, false, false, true, true, false, false, true, false, true);  


		// Create resource
		createResource("platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_1_0.xsd");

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
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";				
		addAnnotation(this, 
			source, 
			new String[] {
				 "qualified", "false"
			});		
		addAnnotation(applicationParamTypeEClass, 
			source, 
			new String[] {
				 "name", "application-param_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getApplicationParamType_Description(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "description",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getApplicationParamType_ParamName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "param-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getApplicationParamType_ParamValue(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "param-value",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(connectionCheckParamsTypeEClass, 
			source, 
			new String[] {
				 "name", "connection-check-params_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getConnectionCheckParamsType_TableName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "table-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getConnectionCheckParamsType_CheckOnReserveEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "check-on-reserve-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getConnectionCheckParamsType_CheckOnReleaseEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "check-on-release-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getConnectionCheckParamsType_RefreshMinutes(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "refresh-minutes",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(connectionFactoryTypeEClass, 
			source, 
			new String[] {
				 "name", "connection-factory_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getConnectionFactoryType_FactoryName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "factory-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getConnectionFactoryType_ConnectionProperties(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "connection-properties",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(connectionParamsTypeEClass, 
			source, 
			new String[] {
				 "name", "connection-params_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getConnectionParamsType_Parameter(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "parameter",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(connectionPropertiesTypeEClass, 
			source, 
			new String[] {
				 "name", "connection-properties_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getConnectionPropertiesType_UserName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "user-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getConnectionPropertiesType_Url(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "url",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getConnectionPropertiesType_DriverClassName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "driver-class-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getConnectionPropertiesType_ConnectionParams(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "connection-params",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(documentRootEClass, 
			source, 
			new String[] {
				 "name", "",
				 "kind", "mixed"
			});		
		addAnnotation
			(getDocumentRoot_Mixed(), 
			 source, 
			 new String[] {
				 "kind", "elementWildcard",
				 "name", ":mixed"
			 });		
		addAnnotation
			(getDocumentRoot_XMLNSPrefixMap(), 
			 source, 
			 new String[] {
				 "kind", "attribute",
				 "name", "xmlns:prefix"
			 });		
		addAnnotation
			(getDocumentRoot_XSISchemaLocation(), 
			 source, 
			 new String[] {
				 "kind", "attribute",
				 "name", "xsi:schemaLocation"
			 });		
		addAnnotation
			(getDocumentRoot_AclName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "acl-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ApplicationParam(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "application-param",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_Bytes(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "bytes",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_CacheProfilingThreshold(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "cache-profiling-threshold",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_CacheSize(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "cache-size",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_CacheTimeoutInterval(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "cache-timeout-interval",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_CachingStrategy(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "caching-strategy",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_CapacityIncrement(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "capacity-increment",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_CheckOnReleaseEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "check-on-release-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_CheckOnReserveEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "check-on-reserve-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ConnectionCheckParams(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "connection-check-params",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ConnectionFactory(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "connection-factory",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ConnectionParams(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "connection-params",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ConnectionProperties(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "connection-properties",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_DataSourceName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "data-source-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_DebugLevel(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "debug-level",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_Description(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "description",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_DocumentBuilderFactory(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "document-builder-factory",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_DriverClassName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "driver-class-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_DriverParams(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "driver-params",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_Ejb(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "ejb",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_EndOnlyOnceEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "end-only-once-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_EntityCache(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "entity-cache",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_EntityCacheName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "entity-cache-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_EntityMapping(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "entity-mapping",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_EntityMappingName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "entity-mapping-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_EntityUri(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "entity-uri",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_FactoryName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "factory-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_InitialCapacity(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "initial-capacity",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_JdbcConnectionPool(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "jdbc-connection-pool",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_KeepConnUntilTxCompleteEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "keep-conn-until-tx-complete-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_KeepLogicalConnOpenOnRelease(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "keep-logical-conn-open-on-release",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_LeakProfilingEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "leak-profiling-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_LocalTransactionSupported(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "local-transaction-supported",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_LoginDelaySeconds(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "login-delay-seconds",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_MaxBeansInCache(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "max-beans-in-cache",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_MaxCacheSize(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "max-cache-size",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_MaxCapacity(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "max-capacity",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_MaxParameterLength(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "max-parameter-length",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_Megabytes(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "megabytes",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_NewConnForCommitEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "new-conn-for-commit-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_Parameter(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "parameter",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ParameterLoggingEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "parameter-logging-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ParamName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "param-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ParamValue(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "param-value",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ParserFactory(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "parser-factory",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_PoolParams(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "pool-params",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_PreparedStatement(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "prepared-statement",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_PreparedStatementCacheSize(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "prepared-statement-cache-size",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ProfilingEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "profiling-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_PublicId(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "public-id",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_RealmName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "realm-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_RecoverOnlyOnceEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "recover-only-once-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_RefreshMinutes(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "refresh-minutes",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ResourceHealthMonitoringEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "resource-health-monitoring-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_RowPrefetchEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "row-prefetch-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_RowPrefetchSize(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "row-prefetch-size",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_SaxparserFactory(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "saxparser-factory",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_Security(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "security",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ShrinkingEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "shrinking-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_ShrinkPeriodMinutes(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "shrink-period-minutes",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_SizeParams(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "size-params",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_StartMdbsWithApplication(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "start-mdbs-with-application",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_Statement(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "statement",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_StreamChunkSize(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "stream-chunk-size",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_SystemId(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "system-id",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_TableName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "table-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_TransformerFactory(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "transformer-factory",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_TxContextOnCloseNeeded(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "tx-context-on-close-needed",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_Url(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "url",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_UserName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "user-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_WeblogicApplication(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "weblogic-application",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_WhenToCache(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "when-to-cache",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_XaParams(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "xa-params",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDocumentRoot_Xml(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "xml",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(driverParamsTypeEClass, 
			source, 
			new String[] {
				 "name", "driver-params_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getDriverParamsType_Statement(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "statement",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDriverParamsType_PreparedStatement(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "prepared-statement",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDriverParamsType_RowPrefetchEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "row-prefetch-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDriverParamsType_RowPrefetchSize(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "row-prefetch-size",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getDriverParamsType_StreamChunkSize(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "stream-chunk-size",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(ejbTypeEClass, 
			source, 
			new String[] {
				 "name", "ejb_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getEjbType_EntityCache(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "entity-cache",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getEjbType_StartMdbsWithApplication(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "start-mdbs-with-application",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(entityCacheTypeEClass, 
			source, 
			new String[] {
				 "name", "entity-cache_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getEntityCacheType_EntityCacheName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "entity-cache-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getEntityCacheType_MaxBeansInCache(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "max-beans-in-cache",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getEntityCacheType_MaxCacheSize(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "max-cache-size",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getEntityCacheType_CachingStrategy(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "caching-strategy",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(entityMappingTypeEClass, 
			source, 
			new String[] {
				 "name", "entity-mapping_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getEntityMappingType_EntityMappingName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "entity-mapping-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getEntityMappingType_PublicId(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "public-id",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getEntityMappingType_SystemId(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "system-id",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getEntityMappingType_EntityUri(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "entity-uri",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getEntityMappingType_WhenToCache(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "when-to-cache",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getEntityMappingType_CacheTimeoutInterval(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "cache-timeout-interval",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(jdbcConnectionPoolTypeEClass, 
			source, 
			new String[] {
				 "name", "jdbc-connection-pool_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getJdbcConnectionPoolType_DataSourceName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "data-source-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getJdbcConnectionPoolType_ConnectionFactory(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "connection-factory",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getJdbcConnectionPoolType_PoolParams(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "pool-params",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getJdbcConnectionPoolType_DriverParams(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "driver-params",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getJdbcConnectionPoolType_AclName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "acl-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(maxCacheSizeTypeEClass, 
			source, 
			new String[] {
				 "name", "max-cache-size_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getMaxCacheSizeType_Bytes(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "bytes",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getMaxCacheSizeType_Megabytes(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "megabytes",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(parameterTypeEClass, 
			source, 
			new String[] {
				 "name", "parameter_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getParameterType_Description(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "description",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getParameterType_ParamName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "param-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getParameterType_ParamValue(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "param-value",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(parserFactoryTypeEClass, 
			source, 
			new String[] {
				 "name", "parser-factory_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getParserFactoryType_SaxparserFactory(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "saxparser-factory",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getParserFactoryType_DocumentBuilderFactory(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "document-builder-factory",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getParserFactoryType_TransformerFactory(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "transformer-factory",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(poolParamsTypeEClass, 
			source, 
			new String[] {
				 "name", "pool-params_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getPoolParamsType_SizeParams(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "size-params",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getPoolParamsType_XaParams(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "xa-params",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getPoolParamsType_LoginDelaySeconds(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "login-delay-seconds",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getPoolParamsType_LeakProfilingEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "leak-profiling-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getPoolParamsType_ConnectionCheckParams(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "connection-check-params",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(preparedStatementTypeEClass, 
			source, 
			new String[] {
				 "name", "prepared-statement_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getPreparedStatementType_ProfilingEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "profiling-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getPreparedStatementType_CacheProfilingThreshold(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "cache-profiling-threshold",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getPreparedStatementType_CacheSize(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "cache-size",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getPreparedStatementType_ParameterLoggingEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "parameter-logging-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getPreparedStatementType_MaxParameterLength(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "max-parameter-length",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(securityTypeEClass, 
			source, 
			new String[] {
				 "name", "security_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getSecurityType_RealmName(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "realm-name",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(sizeParamsTypeEClass, 
			source, 
			new String[] {
				 "name", "size-params_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getSizeParamsType_InitialCapacity(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "initial-capacity",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getSizeParamsType_MaxCapacity(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "max-capacity",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getSizeParamsType_CapacityIncrement(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "capacity-increment",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getSizeParamsType_ShrinkingEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "shrinking-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getSizeParamsType_ShrinkPeriodMinutes(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "shrink-period-minutes",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(statementTypeEClass, 
			source, 
			new String[] {
				 "name", "statement_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getStatementType_ProfilingEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "profiling-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(weblogicApplicationTypeEClass, 
			source, 
			new String[] {
				 "name", "weblogic-application_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getWeblogicApplicationType_Ejb(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "ejb",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getWeblogicApplicationType_Xml(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "xml",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getWeblogicApplicationType_JdbcConnectionPool(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "jdbc-connection-pool",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getWeblogicApplicationType_Security(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "security",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getWeblogicApplicationType_ApplicationParam(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "application-param",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(xaParamsTypeEClass, 
			source, 
			new String[] {
				 "name", "xa-params_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getXaParamsType_DebugLevel(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "debug-level",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getXaParamsType_KeepConnUntilTxCompleteEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "keep-conn-until-tx-complete-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getXaParamsType_EndOnlyOnceEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "end-only-once-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getXaParamsType_RecoverOnlyOnceEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "recover-only-once-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getXaParamsType_TxContextOnCloseNeeded(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "tx-context-on-close-needed",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getXaParamsType_NewConnForCommitEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "new-conn-for-commit-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getXaParamsType_PreparedStatementCacheSize(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "prepared-statement-cache-size",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getXaParamsType_KeepLogicalConnOpenOnRelease(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "keep-logical-conn-open-on-release",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getXaParamsType_LocalTransactionSupported(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "local-transaction-supported",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getXaParamsType_ResourceHealthMonitoringEnabled(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "resource-health-monitoring-enabled",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation(xmlTypeEClass, 
			source, 
			new String[] {
				 "name", "xml_._type",
				 "kind", "elementOnly"
			});		
		addAnnotation
			(getXmlType_ParserFactory(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "parser-factory",
				 "namespace", "##targetNamespace"
			 });		
		addAnnotation
			(getXmlType_EntityMapping(), 
			 source, 
			 new String[] {
				 "kind", "element",
				 "name", "entity-mapping",
				 "namespace", "##targetNamespace"
			 });
	}

} //WeblogicApplication10PackageImpl
