package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Factory;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ApplicationParamType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ClassloaderStructureType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionCheckParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionPropertiesType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.DocumentRoot;
import com.ibm.etools.weblogic.ear.weblogicApplication20.DriverParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.EjbType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.EntityCacheType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.EntityMappingType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.JdbcConnectionPoolType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ListenerType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.MaxCacheSizeType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ModuleRefType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ParameterType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ParserFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.PoolParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.PreparedStatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ShutdownType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.SizeParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.StartupType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.StatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplicationType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.XmlType;
import org.eclipse.emf.ecore.EPackage.Registry;

/**
 * Package implementation for the weblogic application descriptor schema. It holds the
 * metaclass fields, the one-time initialisation entry point, and the accessors that return
 * the metaclasses and their features.
 */
public class WeblogicApplication20PackageImpl extends EPackageImpl implements WeblogicApplication20Package {
	private EClass applicationParamTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass xaParamsTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass shutdownTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass moduleRefTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass classloaderStructureTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass sizeParamsTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass parserFactoryTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass connectionParamsTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass maxCacheSizeTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass ejbTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass parameterTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass entityCacheTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass startupTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass driverParamsTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass connectionFactoryTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass connectionCheckParamsTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass connectionPropertiesTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass listenerTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass securityRoleAssignmentTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass entityMappingTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass documentRootEClass = null;
	/**
	 * @generated
	 */
	private EClass preparedStatementTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass securityTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass jdbcConnectionPoolTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass weblogicApplicationTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass poolParamsTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass statementTypeEClass = null;
	/**
	 * @generated
	 */
	private EClass xmlTypeEClass = null;
	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private WeblogicApplication20PackageImpl() {
		super("platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_2_0.xsd", WeblogicApplication20Factory.eINSTANCE);
	}

	/**
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package, or returns the registered
	 * package if it has already been initialized.
	 * @generated
	 */
	public static WeblogicApplication20Package init() {
		if (isInited) return (WeblogicApplication20Package)EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_2_0.xsd");

		// Reuse the registered package instance if there is one, otherwise create it
		WeblogicApplication20PackageImpl theWeblogicApplication20Package = (WeblogicApplication20PackageImpl)(EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_2_0.xsd") instanceof WeblogicApplication20PackageImpl ? EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_2_0.xsd") : new WeblogicApplication20PackageImpl());

		isInited = true;

		XMLTypePackageImpl.init();

		theWeblogicApplication20Package.createPackageContents();

		theWeblogicApplication20Package.initializePackageContents();

		theWeblogicApplication20Package.freeze();

		return theWeblogicApplication20Package;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getApplicationParamType() {
		return applicationParamTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getApplicationParamType_Description() {
		return (EAttribute)applicationParamTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getApplicationParamType_ParamName() {
		return (EAttribute)applicationParamTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getApplicationParamType_ParamValue() {
		return (EAttribute)applicationParamTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getClassloaderStructureType() {
		return classloaderStructureTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getClassloaderStructureType_ModuleRef() {
		return (EReference)classloaderStructureTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getClassloaderStructureType_ClassloaderStructure() {
		return (EReference)classloaderStructureTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getConnectionCheckParamsType() {
		return connectionCheckParamsTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_TableName() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_CheckOnReserveEnabled() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_CheckOnReleaseEnabled() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_RefreshMinutes() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_CheckOnCreateEnabled() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_ConnectionReserveTimeoutSeconds() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_ConnectionCreationRetryFrequencySeconds() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_InactiveConnectionTimeoutSeconds() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_TestFrequencySeconds() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionCheckParamsType_InitSql() {
		return (EAttribute)connectionCheckParamsTypeEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getConnectionFactoryType() {
		return connectionFactoryTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionFactoryType_FactoryName() {
		return (EAttribute)connectionFactoryTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getConnectionFactoryType_ConnectionProperties() {
		return (EReference)connectionFactoryTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getConnectionParamsType() {
		return connectionParamsTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getConnectionParamsType_Parameter() {
		return (EReference)connectionParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getConnectionPropertiesType() {
		return connectionPropertiesTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionPropertiesType_UserName() {
		return (EAttribute)connectionPropertiesTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionPropertiesType_Password() {
		return (EAttribute)connectionPropertiesTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionPropertiesType_Url() {
		return (EAttribute)connectionPropertiesTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getConnectionPropertiesType_DriverClassName() {
		return (EAttribute)connectionPropertiesTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getConnectionPropertiesType_ConnectionParams() {
		return (EReference)connectionPropertiesTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_AclName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ApplicationParam() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_Bytes() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_CacheProfilingThreshold() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_CacheSize() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_CacheTimeoutInterval() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_CacheType() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_CachingStrategy() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_CapacityIncrement() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_CheckOnCreateEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_CheckOnReleaseEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_CheckOnReserveEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ClassloaderStructure() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ConnectionCheckParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ConnectionCreationRetryFrequencySeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ConnectionFactory() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ConnectionParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ConnectionProperties() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ConnectionReserveTimeoutSeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_DataSourceName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_DebugLevel() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(23);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_Description() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(24);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_DocumentBuilderFactory() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(25);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_DriverClassName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(26);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_DriverParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(27);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_Ejb() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(28);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_EndOnlyOnceEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(29);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_EntityCache() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(30);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_EntityCacheName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(31);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_EntityMapping() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(32);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_EntityMappingName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(33);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_EntityUri() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(34);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_FactoryName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(35);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_HighestNumUnavailable() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(36);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_HighestNumWaiters() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(37);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_InactiveConnectionTimeoutSeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(38);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_InitialCapacity() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(39);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_InitSql() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(40);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_JdbcConnectionPool() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(41);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_JdbcxaDebugLevel() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(42);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_KeepConnUntilTxCompleteEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(43);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_KeepLogicalConnOpenOnRelease() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(44);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_LeakProfilingEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(45);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_Listener() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(46);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ListenerClass() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(47);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ListenerUri() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(48);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_LocalTransactionSupported() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(49);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_LoginDelaySeconds() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(50);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_MaxBeansInCache() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(51);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_MaxCacheSize() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(52);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_MaxCapacity() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(53);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_MaxParameterLength() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(54);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_Megabytes() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(55);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ModuleRef() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(56);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ModuleUri() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(57);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_NewConnForCommitEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(58);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_Parameter() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(59);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ParameterLoggingEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(60);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ParamName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(61);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ParamValue() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(62);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ParserFactory() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(63);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_Password() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(64);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_PoolParams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(65);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_PreparedStatement() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(66);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_PreparedStatementCacheSize() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(67);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_PrincipalName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(68);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ProfilingEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(69);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_PublicId() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(70);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_RealmName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(71);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_RecoverOnlyOnceEnabled() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(72);
	}


	/**
	 * The index is the feature's position in weblogicApplicationTypeEClass. Features are appended
	 * in the order createEReference is called, so index 5 is the sixth reference created for that
	 * class. Reordering those calls silently remaps this getter.
	 */
	public EReference getWeblogicApplicationType_ClassloaderStructure() {
		// The cast only holds while position 5 is created with createEReference. Changing that
		// call to createEAttribute makes this cast throw ClassCastException.
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getWeblogicApplicationType_Listener() {
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(6);
	}

	public EReference getWeblogicApplicationType_Startup() {
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(7);
	}

	public EReference getWeblogicApplicationType_Shutdown() {
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns null until createPackageContents has run.
	 */
	public EClass getXaParamsType() {
		return xaParamsTypeEClass;
	}

	/**
	 * The xaParams features occupy positions 0 to 11, all created with createEAttribute, so every
	 * getter in this group casts to EAttribute. Adding a feature in the middle shifts every later
	 * index by one. For example, a new feature at 3 would move XaTransactionTimeout from 11 to 12.
	 */
	public EAttribute getXaParamsType_DebugLevel() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getXaParamsType_KeepConnUntilTxCompleteEnabled() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getXaParamsType_EndOnlyOnceEnabled() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getXaParamsType_RecoverOnlyOnceEnabled() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getXaParamsType_TxContextOnCloseNeeded() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getXaParamsType_NewConnForCommitEnabled() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getXaParamsType_PreparedStatementCacheSize() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getXaParamsType_KeepLogicalConnOpenOnRelease() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getXaParamsType_LocalTransactionSupported() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getXaParamsType_ResourceHealthMonitoringEnabled() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getXaParamsType_XaSetTransactionTimeout() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Position 11 is the last of the twelve xaParams features. If a feature is removed, this index
	 * runs past the end of the list and throws IndexOutOfBoundsException.
	 */
	public EAttribute getXaParamsType_XaTransactionTimeout() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(11);
	}

	public EClass getXmlType() {
		return xmlTypeEClass;
	}

	/**
	 * Positions 0 and 1 of xmlType are both references, so these two getters cast to EReference.
	 */
	public EReference getXmlType_ParserFactory() {
		return (EReference) xmlTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getXmlType_EntityMapping() {
		return (EReference) xmlTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The cast fails with ClassCastException if the package's factory instance is not a
	 * WeblogicApplication20Factory.
	 */
	public WeblogicApplication20Factory getWeblogicApplication20Factory() {
		return (WeblogicApplication20Factory) getEFactoryInstance();
	}

	/**
	 * Marks that the classes and features already exist, so a second build would not add them
	 * again.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A repeated call returns before anything is built, so classes and features are never
		// created twice.
		if (isCreated)
			return;
		// The flag is set before any class is created, so a call that reaches this method again
		// while the build is under way also returns at once.
		isCreated = true;
		// Create classes and their features
		applicationParamTypeEClass = createEClass(0);

		createEAttribute(applicationParamTypeEClass, 0);
		createEAttribute(applicationParamTypeEClass, 1);
		createEAttribute(applicationParamTypeEClass, 2);

		// Classifier ids run from 0 to 27 in the order the classes are declared here. Each id must
		// stay unique and in step with the position the class takes in the package, or lookups by
		// id land on the wrong class.
		classloaderStructureTypeEClass = createEClass(1);
		createEReference(classloaderStructureTypeEClass, 0);
		createEReference(classloaderStructureTypeEClass, 1);

		// Within each class, feature ids start at 0 and rise by one with no gaps. The id passed to
		// each call must equal the number of features already created for that class.
		connectionCheckParamsTypeEClass = createEClass(2);
		createEAttribute(connectionCheckParamsTypeEClass, 0);
		createEAttribute(connectionCheckParamsTypeEClass, 1);
		createEAttribute(connectionCheckParamsTypeEClass, 2);
		createEAttribute(connectionCheckParamsTypeEClass, 3);
		createEAttribute(connectionCheckParamsTypeEClass, 4);
		createEAttribute(connectionCheckParamsTypeEClass, 5);
		createEAttribute(connectionCheckParamsTypeEClass, 6);
		createEAttribute(connectionCheckParamsTypeEClass, 7);
		createEAttribute(connectionCheckParamsTypeEClass, 8);
		createEAttribute(connectionCheckParamsTypeEClass, 9);

		// Attributes and references share one numbering within a class. Here the single attribute
		// takes 0 and the reference takes 1.
		connectionFactoryTypeEClass = createEClass(3);
		createEAttribute(connectionFactoryTypeEClass, 0);
		createEReference(connectionFactoryTypeEClass, 1);

		connectionParamsTypeEClass = createEClass(4);
		createEReference(connectionParamsTypeEClass, 0);

		connectionPropertiesTypeEClass = createEClass(5);
		createEAttribute(connectionPropertiesTypeEClass, 0);
		createEAttribute(connectionPropertiesTypeEClass, 1);
		createEAttribute(connectionPropertiesTypeEClass, 2);
		createEAttribute(connectionPropertiesTypeEClass, 3);
		createEReference(connectionPropertiesTypeEClass, 4);

		// The document root holds 108 features, numbered 0 to 107, with attributes and references
		// interleaved. A getter for any of them must use the same position and the cast that
		// matches its create call.
		documentRootEClass = createEClass(6);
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
		createEAttribute(documentRootEClass, 13);
		createEAttribute(documentRootEClass, 14);
		createEReference(documentRootEClass, 15);
		createEReference(documentRootEClass, 16);
		createEAttribute(documentRootEClass, 17);
		createEReference(documentRootEClass, 18);
		createEReference(documentRootEClass, 19);
		createEReference(documentRootEClass, 20);
		createEAttribute(documentRootEClass, 21);
		createEAttribute(documentRootEClass, 22);
		createEAttribute(documentRootEClass, 23);
		createEAttribute(documentRootEClass, 24);
		createEAttribute(documentRootEClass, 25);
		createEAttribute(documentRootEClass, 26);
		createEReference(documentRootEClass, 27);
		createEReference(documentRootEClass, 28);
		createEAttribute(documentRootEClass, 29);
		createEReference(documentRootEClass, 30);
		createEAttribute(documentRootEClass, 31);
		createEReference(documentRootEClass, 32);
		createEAttribute(documentRootEClass, 33);
		createEAttribute(documentRootEClass, 34);
		createEAttribute(documentRootEClass, 35);
		createEAttribute(documentRootEClass, 36);
		createEAttribute(documentRootEClass, 37);
		createEAttribute(documentRootEClass, 38);
		createEAttribute(documentRootEClass, 39);
		createEAttribute(documentRootEClass, 40);
		createEReference(documentRootEClass, 41);
		createEAttribute(documentRootEClass, 42);
		createEAttribute(documentRootEClass, 43);
		createEAttribute(documentRootEClass, 44);
		createEAttribute(documentRootEClass, 45);
		createEReference(documentRootEClass, 46);
		createEAttribute(documentRootEClass, 47);
		createEAttribute(documentRootEClass, 48);
		createEAttribute(documentRootEClass, 49);
		createEAttribute(documentRootEClass, 50);
		createEAttribute(documentRootEClass, 51);
		createEReference(documentRootEClass, 52);
		createEAttribute(documentRootEClass, 53);
		createEAttribute(documentRootEClass, 54);
		createEAttribute(documentRootEClass, 55);
		createEReference(documentRootEClass, 56);
		createEAttribute(documentRootEClass, 57);
		createEAttribute(documentRootEClass, 58);
		createEReference(documentRootEClass, 59);
		createEAttribute(documentRootEClass, 60);
		createEAttribute(documentRootEClass, 61);
		createEAttribute(documentRootEClass, 62);
		createEReference(documentRootEClass, 63);
		createEAttribute(documentRootEClass, 64);
		createEReference(documentRootEClass, 65);
		createEReference(documentRootEClass, 66);
		createEAttribute(documentRootEClass, 67);
		createEAttribute(documentRootEClass, 68);
		createEAttribute(documentRootEClass, 69);
		createEAttribute(documentRootEClass, 70);
		createEAttribute(documentRootEClass, 71);
		createEAttribute(documentRootEClass, 72);
		createEAttribute(documentRootEClass, 73);
		createEAttribute(documentRootEClass, 74);
		createEAttribute(documentRootEClass, 75);
		createEAttribute(documentRootEClass, 76);
		createEAttribute(documentRootEClass, 77);
		createEAttribute(documentRootEClass, 78);
		createEAttribute(documentRootEClass, 79);
		createEReference(documentRootEClass, 80);
		createEReference(documentRootEClass, 81);
		createEAttribute(documentRootEClass, 82);
		createEAttribute(documentRootEClass, 83);
		createEAttribute(documentRootEClass, 84);
		createEReference(documentRootEClass, 85);
		createEAttribute(documentRootEClass, 86);
		createEAttribute(documentRootEClass, 87);
		createEReference(documentRootEClass, 88);
		createEAttribute(documentRootEClass, 89);
		createEReference(documentRootEClass, 90);
		createEAttribute(documentRootEClass, 91);
		createEAttribute(documentRootEClass, 92);
		createEReference(documentRootEClass, 93);
		createEAttribute(documentRootEClass, 94);
		createEAttribute(documentRootEClass, 95);
		createEAttribute(documentRootEClass, 96);
		createEAttribute(documentRootEClass, 97);
		createEAttribute(documentRootEClass, 98);
		createEAttribute(documentRootEClass, 99);
		createEAttribute(documentRootEClass, 100);
		createEAttribute(documentRootEClass, 101);
		createEReference(documentRootEClass, 102);
		createEAttribute(documentRootEClass, 103);
		createEReference(documentRootEClass, 104);
		createEAttribute(documentRootEClass, 105);
		createEAttribute(documentRootEClass, 106);
		createEReference(documentRootEClass, 107);

		driverParamsTypeEClass = createEClass(7);
		createEReference(driverParamsTypeEClass, 0);
		createEReference(driverParamsTypeEClass, 1);
		createEAttribute(driverParamsTypeEClass, 2);
		createEAttribute(driverParamsTypeEClass, 3);
		createEAttribute(driverParamsTypeEClass, 4);

		ejbTypeEClass = createEClass(8);
		createEReference(ejbTypeEClass, 0);
		createEAttribute(ejbTypeEClass, 1);

		entityCacheTypeEClass = createEClass(9);
		createEAttribute(entityCacheTypeEClass, 0);
		createEAttribute(entityCacheTypeEClass, 1);
		createEReference(entityCacheTypeEClass, 2);
		createEAttribute(entityCacheTypeEClass, 3);

		entityMappingTypeEClass = createEClass(10);
		createEAttribute(entityMappingTypeEClass, 0);
		createEAttribute(entityMappingTypeEClass, 1);
		createEAttribute(entityMappingTypeEClass, 2);
		createEAttribute(entityMappingTypeEClass, 3);
		createEAttribute(entityMappingTypeEClass, 4);
		createEAttribute(entityMappingTypeEClass, 5);

		jdbcConnectionPoolTypeEClass = createEClass(11);
		createEAttribute(jdbcConnectionPoolTypeEClass, 0);
		createEReference(jdbcConnectionPoolTypeEClass, 1);
		createEReference(jdbcConnectionPoolTypeEClass, 2);
		createEReference(jdbcConnectionPoolTypeEClass, 3);
		createEAttribute(jdbcConnectionPoolTypeEClass, 4);

		listenerTypeEClass = createEClass(12);
		createEAttribute(listenerTypeEClass, 0);
		createEAttribute(listenerTypeEClass, 1);

		maxCacheSizeTypeEClass = createEClass(13);
		createEAttribute(maxCacheSizeTypeEClass, 0);
		createEAttribute(maxCacheSizeTypeEClass, 1);

		moduleRefTypeEClass = createEClass(14);
		createEAttribute(moduleRefTypeEClass, 0);

		parameterTypeEClass = createEClass(15);
		createEAttribute(parameterTypeEClass, 0);
		createEAttribute(parameterTypeEClass, 1);
		createEAttribute(parameterTypeEClass, 2);

		parserFactoryTypeEClass = createEClass(16);
		createEAttribute(parserFactoryTypeEClass, 0);
		createEAttribute(parserFactoryTypeEClass, 1);
		createEAttribute(parserFactoryTypeEClass, 2);

		poolParamsTypeEClass = createEClass(17);
		createEReference(poolParamsTypeEClass, 0);
		createEReference(poolParamsTypeEClass, 1);
		createEAttribute(poolParamsTypeEClass, 2);
		createEAttribute(poolParamsTypeEClass, 3);
		createEReference(poolParamsTypeEClass, 4);
		createEAttribute(poolParamsTypeEClass, 5);
		createEAttribute(poolParamsTypeEClass, 6);

		preparedStatementTypeEClass = createEClass(18);
		createEAttribute(preparedStatementTypeEClass, 0);
		createEAttribute(preparedStatementTypeEClass, 1);
		createEAttribute(preparedStatementTypeEClass, 2);
		createEAttribute(preparedStatementTypeEClass, 3);
		createEAttribute(preparedStatementTypeEClass, 4);
		createEAttribute(preparedStatementTypeEClass, 5);

		securityRoleAssignmentTypeEClass = createEClass(19);
		createEAttribute(securityRoleAssignmentTypeEClass, 0);
		createEAttribute(securityRoleAssignmentTypeEClass, 1);

		securityTypeEClass = createEClass(20);
		createEAttribute(securityTypeEClass, 0);
		createEReference(securityTypeEClass, 1);

		shutdownTypeEClass = createEClass(21);
		createEAttribute(shutdownTypeEClass, 0);
		createEAttribute(shutdownTypeEClass, 1);

		sizeParamsTypeEClass = createEClass(22);
		createEAttribute(sizeParamsTypeEClass, 0);
		createEAttribute(sizeParamsTypeEClass, 1);
		createEAttribute(sizeParamsTypeEClass, 2);
		createEAttribute(sizeParamsTypeEClass, 3);
		createEAttribute(sizeParamsTypeEClass, 4);
		createEAttribute(sizeParamsTypeEClass, 5);
		createEAttribute(sizeParamsTypeEClass, 6);
		createEAttribute(sizeParamsTypeEClass, 7);

		startupTypeEClass = createEClass(23);
		createEAttribute(startupTypeEClass, 0);
		createEAttribute(startupTypeEClass, 1);

		statementTypeEClass = createEClass(24);
		createEAttribute(statementTypeEClass, 0);

		// All nine weblogicApplicationType features are references. The getters shown for
		// ClassloaderStructure, Listener, Startup and Shutdown depend on positions 5 to 8 staying
		// in this order.
		weblogicApplicationTypeEClass = createEClass(25);
		createEReference(weblogicApplicationTypeEClass, 0);
		createEReference(weblogicApplicationTypeEClass, 1);
		createEReference(weblogicApplicationTypeEClass, 2);
		createEReference(weblogicApplicationTypeEClass, 3);
		createEReference(weblogicApplicationTypeEClass, 4);
		createEReference(weblogicApplicationTypeEClass, 5);
		createEReference(weblogicApplicationTypeEClass, 6);
		createEReference(weblogicApplicationTypeEClass, 7);
		createEReference(weblogicApplicationTypeEClass, 8);

		// This is the order the xaParams getters above depend on: DebugLevel is at 0 and
		// XaTransactionTimeout is at 11.
		xaParamsTypeEClass = createEClass(26);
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
		createEAttribute(xaParamsTypeEClass, 10);
		createEAttribute(xaParamsTypeEClass, 11);

		// Position 0 is read as ParserFactory and position 1 as EntityMapping. Swapping these two
		// calls would swap what the two getters return.
		xmlTypeEClass = createEClass(27);
		createEReference(xmlTypeEClass, 0);
		createEReference(xmlTypeEClass, 1);
	}

	private boolean isInitialized = false;

    /**
     * Fills in the classes and features of this package.
     * Does nothing once the package has been initialized.
	 */
    public void initializePackageContents() {
        // Later calls stop here, so repeated initialization never re-adds or resets features.
        if (isInitialized)
            return;
        // The flag is set before any other work. A second call, including one made while this call
        // is still running, returns at once instead of initializing the same features twice.
        isInitialized = true;

        // Initialize package
        setName("weblogicApplication20"); //$NON-NLS-1$
        setNsPrefix("weblogicApplication20"); //$NON-NLS-1$
        // Namespace URI under which this package is identified in the package registry and in
        // saved documents. The same string is passed to createResource at the end, so change the
        // two together.
        setNsURI(
                "platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_2_0.xsd"); //$NON-NLS-1$

        // Obtain other dependent packages
        XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl) Registry.INSTANCE
                .getEPackage("http://www.eclipse.org/emf/2003/XMLType"); //$NON-NLS-1$

        // Initialize classes and features.
        // Attribute flags: transient, volatile, changeable, unsettable, id, unique, derived, ordered.
        // Reference flags: transient, volatile, changeable, containment, resolve proxies, unsettable, unique, derived, ordered.
        initEClass(
                applicationParamTypeEClass,
                ApplicationParamType.class,
                "ApplicationParamType", //$NON-NLS-1$
                false,
                false,
                true);
        // Bounds 0..1 make description optional, and the null default means a new object starts
        // with no value. The attribute flag pattern false, false, true, false, false, false,
        // false, true reads as follows: stored and saved, changeable, not unsettable, not an ID,
        // not unique, not derived, ordered. Because unsettable is off, setting null counts the
        // same as never setting a value. Almost every attribute outside DocumentRoot repeats this
        // pattern.
        initEAttribute(
                getApplicationParamType_Description(),
                theXMLTypePackage.getString(),
                "description",
                null,
                0,
                1,
                ApplicationParamType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // Lower bound 1 makes paramName required, and a validated ApplicationParamType without it
        // is reported as a multiplicity error. The null default means a new instance starts out
        // invalid until a name is set.
        initEAttribute(
                getApplicationParamType_ParamName(),
                theXMLTypePackage.getString(),
                "paramName",
                null,
                1,
                1,
                ApplicationParamType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // paramValue is required as well, so an application parameter needs both a name and a
        // value to validate.
        initEAttribute(
                getApplicationParamType_ParamValue(),
                theXMLTypePackage.getString(),
                "paramValue",
                null,
                1,
                1,
                ApplicationParamType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        // initEClass flags false, false, true: the class is concrete, is not an interface, and has
        // a generated instance class. Every class in this package uses the same three flags.
        initEClass(
                classloaderStructureTypeEClass,
                ClassloaderStructureType.class,
                "ClassloaderStructureType", //$NON-NLS-1$
                false,
                false,
                true);
        // Upper bound -1 is unbounded, so any number of module references may be listed. Reference
        // flags false, false, true, true, false, false, true, false, true mean: stored,
        // changeable, containment, proxies not resolved, unique, ordered. Because this is a
        // containment, each ModuleRefType has exactly one owner. Adding it here takes it out of
        // its previous container.
        initEReference(
                getClassloaderStructureType_ModuleRef(),
                getModuleRefType(),
                null,
                "moduleRef",
                null,
                0,
                -1,
                ClassloaderStructureType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        // The class contains a list of its own type, so classloader structures can nest to any
        // depth. As a containment, a nested structure belongs to exactly one parent list at a
        // time.
        initEReference(
                getClassloaderStructureType_ClassloaderStructure(),
                getClassloaderStructureType(),
                null,
                "classloaderStructure",
                null,
                0,
                -1,
                ClassloaderStructureType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);

        // All ten features of ConnectionCheckParamsType are optional 0..1 strings. The timing
        // settings ending in Seconds or Minutes are text like the rest.
        initEClass(
                connectionCheckParamsTypeEClass,
                ConnectionCheckParamsType.class,
                "ConnectionCheckParamsType", //$NON-NLS-1$
                false,
                false,
                true);
        initEAttribute(
                getConnectionCheckParamsType_TableName(),
                theXMLTypePackage.getString(),
                "tableName",
                null,
                0,
                1,
                ConnectionCheckParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // The enabled flags on this class are strings, not booleans. "true" and "false" are
        // ordinary text, and any other text is stored just as readily.
        initEAttribute(
                getConnectionCheckParamsType_CheckOnReserveEnabled(),
                theXMLTypePackage.getString(),
                "checkOnReserveEnabled",
                null,
                0,
                1,
                ConnectionCheckParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getConnectionCheckParamsType_CheckOnReleaseEnabled(),
                theXMLTypePackage.getString(),
                "checkOnReleaseEnabled",
                null,
                0,
                1,
                ConnectionCheckParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // refreshMinutes is held as text, so a value such as "5" is never turned into a number
        // here. A non-numeric value passes the model unchanged.
        initEAttribute(
                getConnectionCheckParamsType_RefreshMinutes(),
                theXMLTypePackage.getString(),
                "refreshMinutes",
                null,
                0,
                1,
                ConnectionCheckParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getConnectionCheckParamsType_CheckOnCreateEnabled(),
                theXMLTypePackage.getString(),
                "checkOnCreateEnabled",
                null,
                0,
                1,
                ConnectionCheckParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getConnectionCheckParamsType_ConnectionReserveTimeoutSeconds(),
                theXMLTypePackage.getString(),
                "connectionReserveTimeoutSeconds",
                null,
                0,
                1,
                ConnectionCheckParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getConnectionCheckParamsType_ConnectionCreationRetryFrequencySeconds(),
                theXMLTypePackage.getString(),
                "connectionCreationRetryFrequencySeconds",
                null,
                0,
                1,
                ConnectionCheckParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getConnectionCheckParamsType_InactiveConnectionTimeoutSeconds(),
                theXMLTypePackage.getString(),
                "inactiveConnectionTimeoutSeconds",
                null,
                0,
                1,
                ConnectionCheckParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getConnectionCheckParamsType_TestFrequencySeconds(),
                theXMLTypePackage.getString(),
                "testFrequencySeconds",
                null,
                0,
                1,
                ConnectionCheckParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getConnectionCheckParamsType_InitSql(),
                theXMLTypePackage.getString(),
                "initSql",
                null,
                0,
                1,
                ConnectionCheckParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        initEClass(
                connectionFactoryTypeEClass,
                ConnectionFactoryType.class,
                "ConnectionFactoryType", //$NON-NLS-1$
                false,
                false,
                true);
        initEAttribute(
                getConnectionFactoryType_FactoryName(),
                theXMLTypePackage.getString(),
                "factoryName",
                null,
                0,
                1,
                ConnectionFactoryType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // Single-valued containment: assigning a different ConnectionPropertiesType removes the
        // previous one from this factory.
        initEReference(
                getConnectionFactoryType_ConnectionProperties(),
                getConnectionPropertiesType(),
                null,
                "connectionProperties",
                null,
                0,
                1,
                ConnectionFactoryType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);

        initEClass(
                connectionParamsTypeEClass,
                ConnectionParamsType.class,
                "ConnectionParamsType", //$NON-NLS-1$
                false,
                false,
                true);
        // ConnectionParamsType only wraps an unbounded, ordered list of ParameterType entries. An
        // empty list is allowed, since the lower bound is 0.
        initEReference(
                getConnectionParamsType_Parameter(),
                getParameterType(),
                null,
                "parameter",
                null,
                0,
                -1,
                ConnectionParamsType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);

        initEClass(
                connectionPropertiesTypeEClass,
                ConnectionPropertiesType.class,
                "ConnectionPropertiesType", //$NON-NLS-1$
                false,
                false,
                true);
        initEAttribute(
                getConnectionPropertiesType_UserName(),
                theXMLTypePackage.getString(),
                "userName",
                null,
                0,
                1,
                ConnectionPropertiesType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getConnectionPropertiesType_Password(),
                theXMLTypePackage.getString(),
                "password",
                null,
                0,
                1,
                ConnectionPropertiesType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getConnectionPropertiesType_Url(),
                theXMLTypePackage.getString(),
                "url",
                null,
                0,
                1,
                ConnectionPropertiesType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getConnectionPropertiesType_DriverClassName(),
                theXMLTypePackage.getString(),
                "driverClassName",
                null,
                0,
                1,
                ConnectionPropertiesType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // Unbounded, unlike the single connectionProperties on a factory, so several
        // connectionParams blocks may appear and keep their order.
        initEReference(
                getConnectionPropertiesType_ConnectionParams(),
                getConnectionParamsType(),
                null,
                "connectionParams",
                null,
                0,
                -1,
                ConnectionPropertiesType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);

        // DocumentRoot features pass null as their container class, while every other class in
        // this package passes its own interface. Keep that difference when adding a root feature.
        initEClass(
                documentRootEClass,
                DocumentRoot.class,
                "DocumentRoot", //$NON-NLS-1$
                false,
                false,
                true);
        // The mixed feature map is 0..* and typed as a feature map entry. It is the only
        // document-root feature that is neither transient nor derived. The attribute and reference
        // entries that follow are all transient, volatile and derived.
        initEAttribute(
                getDocumentRoot_Mixed(),
                ecorePackage.getEFeatureMapEntry(),
                "mixed",
                null,
                0,
                -1,
                null,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // A transient containment of string-to-string map entries. The prefix map exists only in
        // memory and is not saved as a feature. Unique is off, so adding an entry equal to one
        // already present is not rejected.
        initEReference(
                getDocumentRoot_XMLNSPrefixMap(),
                ecorePackage.getEStringToStringMapEntry(),
                null,
                "xMLNSPrefixMap",
                null,
                0,
                -1,
                null,
                true,
                false,
                true,
                true,
                false,
                false,
                false,
                false,
                true);
        // Same flags as the prefix map: the schema location entries are transient, contained and
        // non-unique. Like the prefix map, they are kept apart from the derived element features
        // that follow.
        initEReference(
                getDocumentRoot_XSISchemaLocation(),
                ecorePackage.getEStringToStringMapEntry(),
                null,
                "xSISchemaLocation",
                null,
                0,
                -1,
                null,
                true,
                false,
                true,
                true,
                false,
                false,
                false,
                false,
                true);
        // Upper bound -2 is the unspecified multiplicity used for document-root features. Flags
        // true, true, true, false, false, false, true, true mean: transient, volatile, changeable,
        // not unsettable, not an ID, not unique, derived, ordered. The root therefore keeps no
        // stored value of its own for aclName, and nothing is saved under this feature separately.
        initEAttribute(
                getDocumentRoot_AclName(),
                theXMLTypePackage.getString(),
                "aclName",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        // Document-root references use the flags true, true, true, true, false, false, true, true,
        // true: transient, volatile, changeable, containment, no proxy resolution, not unsettable,
        // unique, derived, ordered. Apart from being containments and unique, they match the
        // document-root attributes. As with those, the container class is null and the upper bound
        // is -2.
        initEReference(
                getDocumentRoot_ApplicationParam(),
                getApplicationParamType(),
                null,
                "applicationParam",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_Bytes(),
                theXMLTypePackage.getString(),
                "bytes",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_CacheProfilingThreshold(),
                theXMLTypePackage.getString(),
                "cacheProfilingThreshold",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_CacheSize(),
                theXMLTypePackage.getString(),
                "cacheSize",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_CacheTimeoutInterval(),
                theXMLTypePackage.getString(),
                "cacheTimeoutInterval",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_CacheType(),
                theXMLTypePackage.getString(),
                "cacheType",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_CachingStrategy(),
                theXMLTypePackage.getString(),
                "cachingStrategy",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_CapacityIncrement(),
                theXMLTypePackage.getString(),
                "capacityIncrement",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_CheckOnCreateEnabled(),
                theXMLTypePackage.getString(),
                "checkOnCreateEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_CheckOnReleaseEnabled(),
                theXMLTypePackage.getString(),
                "checkOnReleaseEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_CheckOnReserveEnabled(),
                theXMLTypePackage.getString(),
                "checkOnReserveEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        // Root feature for classloaderStructure. The same class also contains itself, as set up on
        // ClassloaderStructureType.
        initEReference(
                getDocumentRoot_ClassloaderStructure(),
                getClassloaderStructureType(),
                null,
                "classloaderStructure",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEReference(
                getDocumentRoot_ConnectionCheckParams(),
                getConnectionCheckParamsType(),
                null,
                "connectionCheckParams",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ConnectionCreationRetryFrequencySeconds(),
                theXMLTypePackage.getString(),
                "connectionCreationRetryFrequencySeconds",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_ConnectionFactory(),
                getConnectionFactoryType(),
                null,
                "connectionFactory",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEReference(
                getDocumentRoot_ConnectionParams(),
                getConnectionParamsType(),
                null,
                "connectionParams",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEReference(
                getDocumentRoot_ConnectionProperties(),
                getConnectionPropertiesType(),
                null,
                "connectionProperties",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ConnectionReserveTimeoutSeconds(),
                theXMLTypePackage.getString(),
                "connectionReserveTimeoutSeconds",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_DataSourceName(),
                theXMLTypePackage.getString(),
                "dataSourceName",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_DebugLevel(),
                theXMLTypePackage.getString(),
                "debugLevel",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        // The root has only one feature named description, although ApplicationParamType and
        // ParameterType each declare their own description attribute. paramName and paramValue are
        // shared the same way, as are the root's checkOn*, tableName and other names that appear
        // on several classes.
        initEAttribute(
                getDocumentRoot_Description(),
                theXMLTypePackage.getString(),
                "description",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_DocumentBuilderFactory(),
                theXMLTypePackage.getString(),
                "documentBuilderFactory",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_DriverClassName(),
                theXMLTypePackage.getString(),
                "driverClassName",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_DriverParams(),
                getDriverParamsType(),
                null,
                "driverParams",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEReference(
                getDocumentRoot_Ejb(),
                getEjbType(),
                null,
                "ejb",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_EndOnlyOnceEnabled(),
                theXMLTypePackage.getString(),
                "endOnlyOnceEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_EntityCache(),
                getEntityCacheType(),
                null,
                "entityCache",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_EntityCacheName(),
                theXMLTypePackage.getString(),
                "entityCacheName",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_EntityMapping(),
                getEntityMappingType(),
                null,
                "entityMapping",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_EntityMappingName(),
                theXMLTypePackage.getString(),
                "entityMappingName",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_EntityUri(),
                theXMLTypePackage.getString(),
                "entityUri",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_FactoryName(),
                theXMLTypePackage.getString(),
                "factoryName",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_HighestNumUnavailable(),
                theXMLTypePackage.getString(),
                "highestNumUnavailable",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_HighestNumWaiters(),
                theXMLTypePackage.getString(),
                "highestNumWaiters",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_InactiveConnectionTimeoutSeconds(),
                theXMLTypePackage.getString(),
                "inactiveConnectionTimeoutSeconds",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_InitialCapacity(),
                theXMLTypePackage.getString(),
                "initialCapacity",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_InitSql(),
                theXMLTypePackage.getString(),
                "initSql",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        // Root feature for the jdbcConnectionPool element. Like the other root references, it is
        // derived and transient.
        initEReference(
                getDocumentRoot_JdbcConnectionPool(),
                getJdbcConnectionPoolType(),
                null,
                "jdbcConnectionPool",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_JdbcxaDebugLevel(),
                theXMLTypePackage.getString(),
                "jdbcxaDebugLevel",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_KeepConnUntilTxCompleteEnabled(),
                theXMLTypePackage.getString(),
                "keepConnUntilTxCompleteEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_KeepLogicalConnOpenOnRelease(),
                theXMLTypePackage.getString(),
                "keepLogicalConnOpenOnRelease",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_LeakProfilingEnabled(),
                theXMLTypePackage.getString(),
                "leakProfilingEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_Listener(),
                getListenerType(),
                null,
                "listener",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ListenerClass(),
                theXMLTypePackage.getString(),
                "listenerClass",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ListenerUri(),
                theXMLTypePackage.getString(),
                "listenerUri",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_LocalTransactionSupported(),
                theXMLTypePackage.getString(),
                "localTransactionSupported",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_LoginDelaySeconds(),
                theXMLTypePackage.getString(),
                "loginDelaySeconds",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_MaxBeansInCache(),
                theXMLTypePackage.getString(),
                "maxBeansInCache",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_MaxCacheSize(),
                getMaxCacheSizeType(),
                null,
                "maxCacheSize",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_MaxCapacity(),
                theXMLTypePackage.getString(),
                "maxCapacity",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_MaxParameterLength(),
                theXMLTypePackage.getString(),
                "maxParameterLength",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_Megabytes(),
                theXMLTypePackage.getString(),
                "megabytes",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_ModuleRef(),
                getModuleRefType(),
                null,
                "moduleRef",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ModuleUri(),
                theXMLTypePackage.getString(),
                "moduleUri",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_NewConnForCommitEnabled(),
                theXMLTypePackage.getString(),
                "newConnForCommitEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_Parameter(),
                getParameterType(),
                null,
                "parameter",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ParameterLoggingEnabled(),
                theXMLTypePackage.getString(),
                "parameterLoggingEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ParamName(),
                theXMLTypePackage.getString(),
                "paramName",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ParamValue(),
                theXMLTypePackage.getString(),
                "paramValue",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_ParserFactory(),
                getParserFactoryType(),
                null,
                "parserFactory",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_Password(),
                theXMLTypePackage.getString(),
                "password",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_PoolParams(),
                getPoolParamsType(),
                null,
                "poolParams",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEReference(
                getDocumentRoot_PreparedStatement(),
                getPreparedStatementType(),
                null,
                "preparedStatement",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_PreparedStatementCacheSize(),
                theXMLTypePackage.getString(),
                "preparedStatementCacheSize",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_PrincipalName(),
                theXMLTypePackage.getString(),
                "principalName",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ProfilingEnabled(),
                theXMLTypePackage.getString(),
                "profilingEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_PublicId(),
                theXMLTypePackage.getString(),
                "publicId",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_RealmName(),
                theXMLTypePackage.getString(),
                "realmName",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_RecoverOnlyOnceEnabled(),
                theXMLTypePackage.getString(),
                "recoverOnlyOnceEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_RefreshMinutes(),
                theXMLTypePackage.getString(),
                "refreshMinutes",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_RemoveInfectedConnectionsEnabled(),
                theXMLTypePackage.getString(),
                "removeInfectedConnectionsEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ResourceHealthMonitoringEnabled(),
                theXMLTypePackage.getString(),
                "resourceHealthMonitoringEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_RoleName(),
                theXMLTypePackage.getString(),
                "roleName",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_RowPrefetchEnabled(),
                theXMLTypePackage.getString(),
                "rowPrefetchEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_RowPrefetchSize(),
                theXMLTypePackage.getString(),
                "rowPrefetchSize",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_SaxparserFactory(),
                theXMLTypePackage.getString(),
                "saxparserFactory",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_Security(),
                getSecurityType(),
                null,
                "security",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEReference(
                getDocumentRoot_SecurityRoleAssignment(),
                getSecurityRoleAssignmentType(),
                null,
                "securityRoleAssignment",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ShrinkFrequencySeconds(),
                theXMLTypePackage.getString(),
                "shrinkFrequencySeconds",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ShrinkingEnabled(),
                theXMLTypePackage.getString(),
                "shrinkingEnabled",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ShrinkPeriodMinutes(),
                theXMLTypePackage.getString(),
                "shrinkPeriodMinutes",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_Shutdown(),
                getShutdownType(),
                null,
                "shutdown",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ShutdownClass(),
                theXMLTypePackage.getString(),
                "shutdownClass",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_ShutdownUri(),
                theXMLTypePackage.getString(),
                "shutdownUri",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_SizeParams(),
                getSizeParamsType(),
                null,
                "sizeParams",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_StartMdbsWithApplication(),
                theXMLTypePackage.getString(),
                "startMdbsWithApplication",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_Startup(),
                getStartupType(),
                null,
                "startup",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_StartupClass(),
                theXMLTypePackage.getString(),
                "startupClass",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_StartupUri(),
                theXMLTypePackage.getString(),
                "startupUri",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_Statement(),
                getStatementType(),
                null,
                "statement",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_StreamChunkSize(),
                theXMLTypePackage.getString(),
                "streamChunkSize",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_SystemId(),
                theXMLTypePackage.getString(),
                "systemId",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_TableName(),
                theXMLTypePackage.getString(),
                "tableName",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_TestFrequencySeconds(),
                theXMLTypePackage.getString(),
                "testFrequencySeconds",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_TransformerFactory(),
                theXMLTypePackage.getString(),
                "transformerFactory",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_TxContextOnCloseNeeded(),
                theXMLTypePackage.getString(),
                "txContextOnCloseNeeded",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_Url(),
                theXMLTypePackage.getString(),
                "url",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_UserName(),
                theXMLTypePackage.getString(),
                "userName",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        // Root feature for the top-level weblogicApplication element. A loaded document reaches
        // WeblogicApplicationType through this reference, and it carries the same derived,
        // transient flags as the rest of the root.
        initEReference(
                getDocumentRoot_WeblogicApplication(),
                getWeblogicApplicationType(),
                null,
                "weblogicApplication",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_WhenToCache(),
                theXMLTypePackage.getString(),
                "whenToCache",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEReference(
                getDocumentRoot_XaParams(),
                getXaParamsType(),
                null,
                "xaParams",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);
        initEAttribute(
                getDocumentRoot_XaSetTransactionTimeout(),
                theXMLTypePackage.getString(),
                "xaSetTransactionTimeout",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        initEAttribute(
                getDocumentRoot_XaTransactionTimeout(),
                theXMLTypePackage.getString(),
                "xaTransactionTimeout",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                false,
                false,
                false,
                true,
                true);
        // Last root feature. After it, the document root has one entry per element name used in
        // this schema.
        initEReference(
                getDocumentRoot_Xml(),
                getXmlType(),
                null,
                "xml",
                null,
                0,
                -2,
                null,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                true,
                true);

        initEClass(
                driverParamsTypeEClass,
                DriverParamsType.class,
                "DriverParamsType", //$NON-NLS-1$
                false,
                false,
                true);
        // At most one statement settings block per driver parameter set. Setting another replaces
        // and detaches the first.
        initEReference(
                getDriverParamsType_Statement(),
                getStatementType(),
                null,
                "statement",
                null,
                0,
                1,
                DriverParamsType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEReference(
                getDriverParamsType_PreparedStatement(),
                getPreparedStatementType(),
                null,
                "preparedStatement",
                null,
                0,
                1,
                DriverParamsType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEAttribute(
                getDriverParamsType_RowPrefetchEnabled(),
                theXMLTypePackage.getString(),
                "rowPrefetchEnabled",
                null,
                0,
                1,
                DriverParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getDriverParamsType_RowPrefetchSize(),
                theXMLTypePackage.getString(),
                "rowPrefetchSize",
                null,
                0,
                1,
                DriverParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getDriverParamsType_StreamChunkSize(),
                theXMLTypePackage.getString(),
                "streamChunkSize",
                null,
                0,
                1,
                DriverParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        // EjbType holds a list of entity caches and one optional string flag.
        initEClass(
                ejbTypeEClass,
                EjbType.class,
                "EjbType", //$NON-NLS-1$
                false,
                false,
                true);
        // An EJB section may hold any number of entity caches, including none. Each cache is
        // contained here, so it has no other owner.
        initEReference(
                getEjbType_EntityCache(),
                getEntityCacheType(),
                null,
                "entityCache",
                null,
                0,
                -1,
                EjbType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEAttribute(
                getEjbType_StartMdbsWithApplication(),
                theXMLTypePackage.getString(),
                "startMdbsWithApplication",
                null,
                0,
                1,
                EjbType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        initEClass(
                entityCacheTypeEClass,
                EntityCacheType.class,
                "EntityCacheType", //$NON-NLS-1$
                false,
                false,
                true);
        // entityCacheName is required. The other features of an entity cache are optional.
        initEAttribute(
                getEntityCacheType_EntityCacheName(),
                theXMLTypePackage.getString(),
                "entityCacheName",
                null,
                1,
                1,
                EntityCacheType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getEntityCacheType_MaxBeansInCache(),
                theXMLTypePackage.getString(),
                "maxBeansInCache",
                null,
                0,
                1,
                EntityCacheType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // Optional single containment of a MaxCacheSizeType. The bounds inside it are strings as
        // well.
        initEReference(
                getEntityCacheType_MaxCacheSize(),
                getMaxCacheSizeType(),
                null,
                "maxCacheSize",
                null,
                0,
                1,
                EntityCacheType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEAttribute(
                getEntityCacheType_CachingStrategy(),
                theXMLTypePackage.getString(),
                "cachingStrategy",
                null,
                0,
                1,
                EntityCacheType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        initEClass(
                entityMappingTypeEClass,
                EntityMappingType.class,
                "EntityMappingType", //$NON-NLS-1$
                false,
                false,
                true);
        // entityMappingName is required. The public and system IDs, URI and caching settings are
        // all optional.
        initEAttribute(
                getEntityMappingType_EntityMappingName(),
                theXMLTypePackage.getString(),
                "entityMappingName",
                null,
                1,
                1,
                EntityMappingType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getEntityMappingType_PublicId(),
                theXMLTypePackage.getString(),
                "publicId",
                null,
                0,
                1,
                EntityMappingType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getEntityMappingType_SystemId(),
                theXMLTypePackage.getString(),
                "systemId",
                null,
                0,
                1,
                EntityMappingType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getEntityMappingType_EntityUri(),
                theXMLTypePackage.getString(),
                "entityUri",
                null,
                0,
                1,
                EntityMappingType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getEntityMappingType_WhenToCache(),
                theXMLTypePackage.getString(),
                "whenToCache",
                null,
                0,
                1,
                EntityMappingType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getEntityMappingType_CacheTimeoutInterval(),
                theXMLTypePackage.getString(),
                "cacheTimeoutInterval",
                null,
                0,
                1,
                EntityMappingType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        // JdbcConnectionPoolType mixes required and optional features. It is the only class with a
        // required reference.
        initEClass(
                jdbcConnectionPoolTypeEClass,
                JdbcConnectionPoolType.class,
                "JdbcConnectionPoolType", //$NON-NLS-1$
                false,
                false,
                true);
        // dataSourceName is required, so a pool without it fails validation just as one without a
        // connection factory does.
        initEAttribute(
                getJdbcConnectionPoolType_DataSourceName(),
                theXMLTypePackage.getString(),
                "dataSourceName",
                null,
                1,
                1,
                JdbcConnectionPoolType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // connectionFactory is the only reference in this package with lower bound 1. A JDBC
        // connection pool without a connection factory fails the multiplicity check when
        // validated. Being 1..1 and a containment, setting a new factory detaches the old one.
        initEReference(
                getJdbcConnectionPoolType_ConnectionFactory(),
                getConnectionFactoryType(),
                null,
                "connectionFactory",
                null,
                1,
                1,
                JdbcConnectionPoolType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEReference(
                getJdbcConnectionPoolType_PoolParams(),
                getPoolParamsType(),
                null,
                "poolParams",
                null,
                0,
                1,
                JdbcConnectionPoolType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEReference(
                getJdbcConnectionPoolType_DriverParams(),
                getDriverParamsType(),
                null,
                "driverParams",
                null,
                0,
                1,
                JdbcConnectionPoolType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEAttribute(
                getJdbcConnectionPoolType_AclName(),
                theXMLTypePackage.getString(),
                "aclName",
                null,
                0,
                1,
                JdbcConnectionPoolType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        initEClass(
                listenerTypeEClass,
                ListenerType.class,
                "ListenerType", //$NON-NLS-1$
                false,
                false,
                true);
        // listenerClass is required, while listenerUri stays optional.
        initEAttribute(
                getListenerType_ListenerClass(),
                theXMLTypePackage.getString(),
                "listenerClass",
                null,
                1,
                1,
                ListenerType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getListenerType_ListenerUri(),
                theXMLTypePackage.getString(),
                "listenerUri",
                null,
                0,
                1,
                ListenerType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        // MaxCacheSizeType has two optional string bounds and no references.
        initEClass(
                maxCacheSizeTypeEClass,
                MaxCacheSizeType.class,
                "MaxCacheSizeType", //$NON-NLS-1$
                false,
                false,
                true);
        // bytes and megabytes are both 0..1. The model therefore allows either, both, or neither
        // to be set on one MaxCacheSizeType.
        initEAttribute(
                getMaxCacheSizeType_Bytes(),
                theXMLTypePackage.getString(),
                "bytes",
                null,
                0,
                1,
                MaxCacheSizeType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getMaxCacheSizeType_Megabytes(),
                theXMLTypePackage.getString(),
                "megabytes",
                null,
                0,
                1,
                MaxCacheSizeType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        initEClass(
                moduleRefTypeEClass,
                ModuleRefType.class,
                "ModuleRefType", //$NON-NLS-1$
                false,
                false,
                true);
        // moduleUri is the only feature of ModuleRefType, and it is required. An empty module
        // reference fails validation.
        initEAttribute(
                getModuleRefType_ModuleUri(),
                theXMLTypePackage.getString(),
                "moduleUri",
                null,
                1,
                1,
                ModuleRefType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        initEClass(
                parameterTypeEClass,
                ParameterType.class,
                "ParameterType", //$NON-NLS-1$
                false,
                false,
                true);
        initEAttribute(
                getParameterType_Description(),
                theXMLTypePackage.getString(),
                "description",
                null,
                0,
                1,
                ParameterType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // Same shape as ApplicationParamType: an optional description and required paramName and
        // paramValue.
        initEAttribute(
                getParameterType_ParamName(),
                theXMLTypePackage.getString(),
                "paramName",
                null,
                1,
                1,
                ParameterType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getParameterType_ParamValue(),
                theXMLTypePackage.getString(),
                "paramValue",
                null,
                1,
                1,
                ParameterType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        // ParserFactoryType has three optional factory names, each a string.
        initEClass(
                parserFactoryTypeEClass,
                ParserFactoryType.class,
                "ParserFactoryType", //$NON-NLS-1$
                false,
                false,
                true);
        initEAttribute(
                getParserFactoryType_SaxparserFactory(),
                theXMLTypePackage.getString(),
                "saxparserFactory",
                null,
                0,
                1,
                ParserFactoryType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getParserFactoryType_DocumentBuilderFactory(),
                theXMLTypePackage.getString(),
                "documentBuilderFactory",
                null,
                0,
                1,
                ParserFactoryType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getParserFactoryType_TransformerFactory(),
                theXMLTypePackage.getString(),
                "transformerFactory",
                null,
                0,
                1,
                ParserFactoryType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        initEClass(
                poolParamsTypeEClass,
                PoolParamsType.class,
                "PoolParamsType", //$NON-NLS-1$
                false,
                false,
                true);
        // sizeParams and xaParams below are each optional single containments inside the pool
        // parameters.
        initEReference(
                getPoolParamsType_SizeParams(),
                getSizeParamsType(),
                null,
                "sizeParams",
                null,
                0,
                1,
                PoolParamsType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEReference(
                getPoolParamsType_XaParams(),
                getXaParamsType(),
                null,
                "xaParams",
                null,
                0,
                1,
                PoolParamsType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEAttribute(
                getPoolParamsType_LoginDelaySeconds(),
                theXMLTypePackage.getString(),
                "loginDelaySeconds",
                null,
                0,
                1,
                PoolParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getPoolParamsType_LeakProfilingEnabled(),
                theXMLTypePackage.getString(),
                "leakProfilingEnabled",
                null,
                0,
                1,
                PoolParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // Optional single containment. Moving a ConnectionCheckParamsType here detaches it from
        // any other pool parameters.
        initEReference(
                getPoolParamsType_ConnectionCheckParams(),
                getConnectionCheckParamsType(),
                null,
                "connectionCheckParams",
                null,
                0,
                1,
                PoolParamsType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEAttribute(
                getPoolParamsType_JdbcxaDebugLevel(),
                theXMLTypePackage.getString(),
                "jdbcxaDebugLevel",
                null,
                0,
                1,
                PoolParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getPoolParamsType_RemoveInfectedConnectionsEnabled(),
                theXMLTypePackage.getString(),
                "removeInfectedConnectionsEnabled",
                null,
                0,
                1,
                PoolParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        // PreparedStatementType settings are all optional strings, including cacheSize and
        // maxParameterLength.
        initEClass(
                preparedStatementTypeEClass,
                PreparedStatementType.class,
                "PreparedStatementType", //$NON-NLS-1$
                false,
                false,
                true);
        initEAttribute(
                getPreparedStatementType_ProfilingEnabled(),
                theXMLTypePackage.getString(),
                "profilingEnabled",
                null,
                0,
                1,
                PreparedStatementType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getPreparedStatementType_CacheProfilingThreshold(),
                theXMLTypePackage.getString(),
                "cacheProfilingThreshold",
                null,
                0,
                1,
                PreparedStatementType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getPreparedStatementType_CacheSize(),
                theXMLTypePackage.getString(),
                "cacheSize",
                null,
                0,
                1,
                PreparedStatementType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getPreparedStatementType_ParameterLoggingEnabled(),
                theXMLTypePackage.getString(),
                "parameterLoggingEnabled",
                null,
                0,
                1,
                PreparedStatementType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getPreparedStatementType_MaxParameterLength(),
                theXMLTypePackage.getString(),
                "maxParameterLength",
                null,
                0,
                1,
                PreparedStatementType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getPreparedStatementType_CacheType(),
                theXMLTypePackage.getString(),
                "cacheType",
                null,
                0,
                1,
                PreparedStatementType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        initEClass(
                securityRoleAssignmentTypeEClass,
                SecurityRoleAssignmentType.class,
                "SecurityRoleAssignmentType", //$NON-NLS-1$
                false,
                false,
                true);
        // roleName is required, and so is at least one principalName below.
        initEAttribute(
                getSecurityRoleAssignmentType_RoleName(),
                theXMLTypePackage.getString(),
                "roleName",
                null,
                1,
                1,
                SecurityRoleAssignmentType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // Bounds 1..-1 make principalName a many-valued attribute that needs at least one entry.
        // With unique off, the same principal name may appear twice in one assignment. For
        // example, a list of "a", "a" is accepted.
        initEAttribute(
                getSecurityRoleAssignmentType_PrincipalName(),
                theXMLTypePackage.getString(),
                "principalName",
                null,
                1,
                -1,
                SecurityRoleAssignmentType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        initEClass(
                securityTypeEClass,
                SecurityType.class,
                "SecurityType", //$NON-NLS-1$
                false,
                false,
                true);
        initEAttribute(
                getSecurityType_RealmName(),
                theXMLTypePackage.getString(),
                "realmName",
                null,
                0,
                1,
                SecurityType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        // Unbounded, ordered list of role assignments. An empty list is valid.
        initEReference(
                getSecurityType_SecurityRoleAssignment(),
                getSecurityRoleAssignmentType(),
                null,
                "securityRoleAssignment",
                null,
                0,
                -1,
                SecurityType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);

        initEClass(
                shutdownTypeEClass,
                ShutdownType.class,
                "ShutdownType", //$NON-NLS-1$
                false,
                false,
                true);
        // shutdownClass is required, while shutdownUri is optional.
        initEAttribute(
                getShutdownType_ShutdownClass(),
                theXMLTypePackage.getString(),
                "shutdownClass",
                null,
                1,
                1,
                ShutdownType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getShutdownType_ShutdownUri(),
                theXMLTypePackage.getString(),
                "shutdownUri",
                null,
                0,
                1,
                ShutdownType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        // SizeParamsType has eight optional string settings and no references.
        initEClass(
                sizeParamsTypeEClass,
                SizeParamsType.class,
                "SizeParamsType", //$NON-NLS-1$
                false,
                false,
                true);
        // initialCapacity and maxCapacity are plain strings. Nothing here relates one to the
        // other, so "10" and "5" are accepted together.
        initEAttribute(
                getSizeParamsType_InitialCapacity(),
                theXMLTypePackage.getString(),
                "initialCapacity",
                null,
                0,
                1,
                SizeParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getSizeParamsType_MaxCapacity(),
                theXMLTypePackage.getString(),
                "maxCapacity",
                null,
                0,
                1,
                SizeParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getSizeParamsType_CapacityIncrement(),
                theXMLTypePackage.getString(),
                "capacityIncrement",
                null,
                0,
                1,
                SizeParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getSizeParamsType_ShrinkingEnabled(),
                theXMLTypePackage.getString(),
                "shrinkingEnabled",
                null,
                0,
                1,
                SizeParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getSizeParamsType_ShrinkPeriodMinutes(),
                theXMLTypePackage.getString(),
                "shrinkPeriodMinutes",
                null,
                0,
                1,
                SizeParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getSizeParamsType_ShrinkFrequencySeconds(),
                theXMLTypePackage.getString(),
                "shrinkFrequencySeconds",
                null,
                0,
                1,
                SizeParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getSizeParamsType_HighestNumWaiters(),
                theXMLTypePackage.getString(),
                "highestNumWaiters",
                null,
                0,
                1,
                SizeParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getSizeParamsType_HighestNumUnavailable(),
                theXMLTypePackage.getString(),
                "highestNumUnavailable",
                null,
                0,
                1,
                SizeParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        initEClass(
                startupTypeEClass,
                StartupType.class,
                "StartupType", //$NON-NLS-1$
                false,
                false,
                true);
        // startupClass is required, while startupUri is optional.
        initEAttribute(
                getStartupType_StartupClass(),
                theXMLTypePackage.getString(),
                "startupClass",
                null,
                1,
                1,
                StartupType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getStartupType_StartupUri(),
                theXMLTypePackage.getString(),
                "startupUri",
                null,
                0,
                1,
                StartupType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        // StatementType has a single optional attribute, profilingEnabled.
        initEClass(
                statementTypeEClass,
                StatementType.class,
                "StatementType", //$NON-NLS-1$
                false,
                false,
                true);
        initEAttribute(
                getStatementType_ProfilingEnabled(),
                theXMLTypePackage.getString(),
                "profilingEnabled",
                null,
                0,
                1,
                StatementType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        // Class of the top-level application element. It only holds references, with no attributes
        // of its own.
        initEClass(
                weblogicApplicationTypeEClass,
                WeblogicApplicationType.class,
                "WeblogicApplicationType", //$NON-NLS-1$
                false,
                false,
                true);
        // ejb, xml, security and classloaderStructure are each 0..1 on the application. The lists
        // that follow are unbounded.
        initEReference(
                getWeblogicApplicationType_Ejb(),
                getEjbType(),
                null,
                "ejb",
                null,
                0,
                1,
                WeblogicApplicationType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEReference(
                getWeblogicApplicationType_Xml(),
                getXmlType(),
                null,
                "xml",
                null,
                0,
                1,
                WeblogicApplicationType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        // An application may declare any number of JDBC connection pools. Each pool is contained
        // in this list only.
        initEReference(
                getWeblogicApplicationType_JdbcConnectionPool(),
                getJdbcConnectionPoolType(),
                null,
                "jdbcConnectionPool",
                null,
                0,
                -1,
                WeblogicApplicationType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEReference(
                getWeblogicApplicationType_Security(),
                getSecurityType(),
                null,
                "security",
                null,
                0,
                1,
                WeblogicApplicationType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        // Application parameters keep document order, because the reference is ordered.
        initEReference(
                getWeblogicApplicationType_ApplicationParam(),
                getApplicationParamType(),
                null,
                "applicationParam",
                null,
                0,
                -1,
                WeblogicApplicationType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEReference(
                getWeblogicApplicationType_ClassloaderStructure(),
                getClassloaderStructureType(),
                null,
                "classloaderStructure",
                null,
                0,
                1,
                WeblogicApplicationType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEReference(
                getWeblogicApplicationType_Listener(),
                getListenerType(),
                null,
                "listener",
                null,
                0,
                -1,
                WeblogicApplicationType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        // Startup entries are an ordered list, so their order in the document is preserved in the
        // model. The same holds for listener and shutdown.
        initEReference(
                getWeblogicApplicationType_Startup(),
                getStartupType(),
                null,
                "startup",
                null,
                0,
                -1,
                WeblogicApplicationType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        initEReference(
                getWeblogicApplicationType_Shutdown(),
                getShutdownType(),
                null,
                "shutdown",
                null,
                0,
                -1,
                WeblogicApplicationType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);

        // XaParamsType has twelve optional string settings and no references.
        initEClass(
                xaParamsTypeEClass,
                XaParamsType.class,
                "XaParamsType", //$NON-NLS-1$
                false,
                false,
                true);
        // Every XA setting below is an optional string. The timeout and cache-size values are not
        // parsed into numbers.
        initEAttribute(
                getXaParamsType_DebugLevel(),
                theXMLTypePackage.getString(),
                "debugLevel",
                null,
                0,
                1,
                XaParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getXaParamsType_KeepConnUntilTxCompleteEnabled(),
                theXMLTypePackage.getString(),
                "keepConnUntilTxCompleteEnabled",
                null,
                0,
                1,
                XaParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getXaParamsType_EndOnlyOnceEnabled(),
                theXMLTypePackage.getString(),
                "endOnlyOnceEnabled",
                null,
                0,
                1,
                XaParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getXaParamsType_RecoverOnlyOnceEnabled(),
                theXMLTypePackage.getString(),
                "recoverOnlyOnceEnabled",
                null,
                0,
                1,
                XaParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getXaParamsType_TxContextOnCloseNeeded(),
                theXMLTypePackage.getString(),
                "txContextOnCloseNeeded",
                null,
                0,
                1,
                XaParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getXaParamsType_NewConnForCommitEnabled(),
                theXMLTypePackage.getString(),
                "newConnForCommitEnabled",
                null,
                0,
                1,
                XaParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getXaParamsType_PreparedStatementCacheSize(),
                theXMLTypePackage.getString(),
                "preparedStatementCacheSize",
                null,
                0,
                1,
                XaParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getXaParamsType_KeepLogicalConnOpenOnRelease(),
                theXMLTypePackage.getString(),
                "keepLogicalConnOpenOnRelease",
                null,
                0,
                1,
                XaParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getXaParamsType_LocalTransactionSupported(),
                theXMLTypePackage.getString(),
                "localTransactionSupported",
                null,
                0,
                1,
                XaParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getXaParamsType_ResourceHealthMonitoringEnabled(),
                theXMLTypePackage.getString(),
                "resourceHealthMonitoringEnabled",
                null,
                0,
                1,
                XaParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getXaParamsType_XaSetTransactionTimeout(),
                theXMLTypePackage.getString(),
                "xaSetTransactionTimeout",
                null,
                0,
                1,
                XaParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);
        initEAttribute(
                getXaParamsType_XaTransactionTimeout(),
                theXMLTypePackage.getString(),
                "xaTransactionTimeout",
                null,
                0,
                1,
                XaParamsType.class,
                false,
                false,
                true,
                false,
                false,
                false,
                false,
                true);

        // XmlType only holds references: an optional parser factory and a list of entity mappings.
        initEClass(
                xmlTypeEClass,
                XmlType.class,
                "XmlType", //$NON-NLS-1$
                false,
                false,
                true);
        // At most one parser factory per XML section. Setting another detaches the first.
        initEReference(
                getXmlType_ParserFactory(),
                getParserFactoryType(),
                null,
                "parserFactory",
                null,
                0,
                1,
                XmlType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);
        // Unbounded list of entity mappings. An XML section may have none.
        initEReference(
                getXmlType_EntityMapping(),
                getEntityMappingType(),
                null,
                "entityMapping",
                null,
                0,
                -1,
                XmlType.class,
                false,
                false,
                true,
                true,
                false,
                false,
                true,
                false,
                true);

        // Create resource
        createResource("platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_2_0.xsd"); //$NON-NLS-1$

        // Create annotations
        createExtendedMetaDataAnnotations();
    }

    /*
     * Registers the extended metadata annotations that map each type and
     * feature of the package to its XML element or attribute name.
     */
    protected void createExtendedMetaDataAnnotations() {
        // This is the annotation source that EMF's ExtendedMetaData looks up. Any other string
        // would still store the annotations, but the XML mapping would never see them, and every
        // feature would fall back to its Ecore name.
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
        // On the package, "qualified" set to "false" means the package has no XML namespace. Every
        // "##targetNamespace" below therefore resolves to no namespace, so all elements of this
        // schema are read and written unqualified.
        addAnnotation(this, source, new String[] {
            "qualified", "false"
        });

        // Every array passed to addAnnotation is a flat list of key/value pairs: key at even
        // positions, value at odd ones. An odd-length array or a swapped pair would turn a value
        // into a key. The "_._type" suffix follows the library's naming for a type declared inline
        // under the element of the same name.
        addAnnotation(this.applicationParamTypeEClass, source, new String[] {
            "name", "application-param_._type",
            "kind", "elementOnly"
        });		
        // The "description", "param-name" and "param-value" children here use the same names as in
        // the parameter type and the document root. Each feature carries its own copy of the name,
        // so a rename in the schema has to be made in every one of those places.
        addAnnotation(getApplicationParamType_Description(), source, new String[] {
            "kind", "element",
            "name", "description",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getApplicationParamType_ParamName(), source, new String[] {
            "kind", "element",
            "name", "param-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getApplicationParamType_ParamValue(), source, new String[] {
            "kind", "element",
            "name", "param-value",
            "namespace", "##targetNamespace"
        });
		
        // The "elementOnly" kind means this type holds child elements and no character content.
        // Text between its children has no feature to land in.
        addAnnotation(this.classloaderStructureTypeEClass, source, new String[] {
            "name", "classloader-structure_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getClassloaderStructureType_ModuleRef(), source, new String[] {
            "kind", "element",
            "name", "module-ref",
            "namespace", "##targetNamespace"
        });		
        // The classloader-structure type holds a child with its own element name. Structures can
        // therefore nest to any depth, each level parsed with this same type.
        addAnnotation(getClassloaderStructureType_ClassloaderStructure(), source, new String[] {
            "kind", "element",
            "name", "classloader-structure",
            "namespace", "##targetNamespace"
        });

        // All ten children of connection-check-params also appear as document-root features
        // further down. The XML name of each pair must stay identical, because both sides describe
        // the same element.
        addAnnotation(this.connectionCheckParamsTypeEClass, source, new String[] {
            "name", "connection-check-params_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getConnectionCheckParamsType_TableName(), source, new String[] {
            "kind", "element",
            "name", "table-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_CheckOnReserveEnabled(), source, new String[] {
            "kind", "element",
            "name", "check-on-reserve-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_CheckOnReleaseEnabled(), source, new String[] {
            "kind", "element",
            "name", "check-on-release-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_RefreshMinutes(), source, new String[] {
            "kind", "element",
            "name", "refresh-minutes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_CheckOnCreateEnabled(), source, new String[] {
            "kind", "element",
            "name", "check-on-create-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_ConnectionReserveTimeoutSeconds(), source, new String[] {
            "kind", "element",
            "name", "connection-reserve-timeout-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_ConnectionCreationRetryFrequencySeconds(), source, new String[] {
            "kind", "element",
            "name", "connection-creation-retry-frequency-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_InactiveConnectionTimeoutSeconds(), source, new String[] {
            "kind", "element",
            "name", "inactive-connection-timeout-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_TestFrequencySeconds(), source, new String[] {
            "kind", "element",
            "name", "test-frequency-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_InitSql(), source, new String[] {
            "kind", "element",
            "name", "init-sql",
            "namespace", "##targetNamespace"
        });
		
        // A connection-factory holds a factory name and a nested connection-properties element.
        // That nested element is in turn annotated with its own type further down.
        addAnnotation(this.connectionFactoryTypeEClass, source, new String[] {
            "name", "connection-factory_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getConnectionFactoryType_FactoryName(), source, new String[] {
            "kind", "element",
            "name", "factory-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionFactoryType_ConnectionProperties(), source, new String[] {
            "kind", "element",
            "name", "connection-properties",
            "namespace", "##targetNamespace"
        });
		
        // The connection-params type has a single child, "parameter", typed by the parameter type
        // below. A repeated parameter element is read into that one feature, so the repetition has
        // to be allowed by the feature itself.
        addAnnotation(this.connectionParamsTypeEClass, source, new String[] {
            "name", "connection-params_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getConnectionParamsType_Parameter(), source, new String[] {
            "kind", "element",
            "name", "parameter",
            "namespace", "##targetNamespace"
        });
		
        // The user-name, password, url and driver-class-name children are plain elements like
        // every other here. Nothing in these annotations distinguishes the password from any other
        // text element.
        addAnnotation(this.connectionPropertiesTypeEClass, source, new String[] {
            "name", "connection-properties_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getConnectionPropertiesType_UserName(), source, new String[] {
            "kind", "element",
            "name", "user-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionPropertiesType_Password(), source, new String[] {
            "kind", "element",
            "name", "password",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionPropertiesType_Url(), source, new String[] {
            "kind", "element",
            "name", "url",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionPropertiesType_DriverClassName(), source, new String[] {
            "kind", "element",
            "name", "driver-class-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionPropertiesType_ConnectionParams(), source, new String[] {
            "kind", "element",
            "name", "connection-params",
            "namespace", "##targetNamespace"
        });
		
        // Unlike the named types, the document root uses the "mixed" kind. That kind lets it hold
        // the top-level content of a whole document, along with the wildcard and namespace
        // features that follow.
        addAnnotation(this.documentRootEClass, source, new String[] {
            "name", "",
            "kind", "mixed"
        });		
        // The ":mixed" name with kind "elementWildcard" marks the feature that collects the
        // document's content in order. The "mixed" kind of the root depends on this feature being
        // present.
        addAnnotation(getDocumentRoot_Mixed(), source, new String[] {
            "kind", "elementWildcard",
            "name", ":mixed"
        });		
        // The "xmlns:prefix" attribute feature keeps the prefix-to-namespace declarations seen at
        // the top of a document. This lets a save write them back. It carries no namespace entry
        // because it is an attribute.
        addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {
            "kind", "attribute",
            "name", "xmlns:prefix"
        });		
        // The "xsi:schemaLocation" attribute feature holds the schema location hint of a loaded
        // document, so it can be preserved on save.
        addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] {
            "kind", "attribute",
            "name", "xsi:schemaLocation"
        });		
        // From here to the end of the document root, each feature stands for one global element of
        // the schema. The names repeat those of the child features in the named types: "acl-name"
        // here matches "acl-name" in the jdbc-connection-pool type. Keep each pair in step.
        addAnnotation(getDocumentRoot_AclName(), source, new String[] {
            "kind", "element",
            "name", "acl-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ApplicationParam(), source, new String[] {
            "kind", "element",
            "name", "application-param",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Bytes(), source, new String[] {
            "kind", "element",
            "name", "bytes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CacheProfilingThreshold(), source, new String[] {
            "kind", "element",
            "name", "cache-profiling-threshold",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CacheSize(), source, new String[] {
            "kind", "element",
            "name", "cache-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CacheTimeoutInterval(), source, new String[] {
            "kind", "element",
            "name", "cache-timeout-interval",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CacheType(), source, new String[] {
            "kind", "element",
            "name", "cache-type",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CachingStrategy(), source, new String[] {
            "kind", "element",
            "name", "caching-strategy",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CapacityIncrement(), source, new String[] {
            "kind", "element",
            "name", "capacity-increment",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CheckOnCreateEnabled(), source, new String[] {
            "kind", "element",
            "name", "check-on-create-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CheckOnReleaseEnabled(), source, new String[] {
            "kind", "element",
            "name", "check-on-release-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CheckOnReserveEnabled(), source, new String[] {
            "kind", "element",
            "name", "check-on-reserve-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ClassloaderStructure(), source, new String[] {
            "kind", "element",
            "name", "classloader-structure",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ConnectionCheckParams(), source, new String[] {
            "kind", "element",
            "name", "connection-check-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ConnectionCreationRetryFrequencySeconds(), source, new String[] {
            "kind", "element",
            "name", "connection-creation-retry-frequency-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ConnectionFactory(), source, new String[] {
            "kind", "element",
            "name", "connection-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ConnectionParams(), source, new String[] {
            "kind", "element",
            "name", "connection-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ConnectionProperties(), source, new String[] {
            "kind", "element",
            "name", "connection-properties",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ConnectionReserveTimeoutSeconds(), source, new String[] {
            "kind", "element",
            "name", "connection-reserve-timeout-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_DataSourceName(), source, new String[] {
            "kind", "element",
            "name", "data-source-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_DebugLevel(), source, new String[] {
            "kind", "element",
            "name", "debug-level",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Description(), source, new String[] {
            "kind", "element",
            "name", "description",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_DocumentBuilderFactory(), source, new String[] {
            "kind", "element",
            "name", "document-builder-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_DriverClassName(), source, new String[] {
            "kind", "element",
            "name", "driver-class-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_DriverParams(), source, new String[] {
            "kind", "element",
            "name", "driver-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Ejb(), source, new String[] {
            "kind", "element",
            "name", "ejb",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_EndOnlyOnceEnabled(), source, new String[] {
            "kind", "element",
            "name", "end-only-once-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_EntityCache(), source, new String[] {
            "kind", "element",
            "name", "entity-cache",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_EntityCacheName(), source, new String[] {
            "kind", "element",
            "name", "entity-cache-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_EntityMapping(), source, new String[] {
            "kind", "element",
            "name", "entity-mapping",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_EntityMappingName(), source, new String[] {
            "kind", "element",
            "name", "entity-mapping-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_EntityUri(), source, new String[] {
            "kind", "element",
            "name", "entity-uri",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_FactoryName(), source, new String[] {
            "kind", "element",
            "name", "factory-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_HighestNumUnavailable(), source, new String[] {
            "kind", "element",
            "name", "highest-num-unavailable",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_HighestNumWaiters(), source, new String[] {
            "kind", "element",
            "name", "highest-num-waiters",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_InactiveConnectionTimeoutSeconds(), source, new String[] {
            "kind", "element",
            "name", "inactive-connection-timeout-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_InitialCapacity(), source, new String[] {
            "kind", "element",
            "name", "initial-capacity",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_InitSql(), source, new String[] {
            "kind", "element",
            "name", "init-sql",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_JdbcConnectionPool(), source, new String[] {
            "kind", "element",
            "name", "jdbc-connection-pool",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_JdbcxaDebugLevel(), source, new String[] {
            "kind", "element",
            "name", "jdbcxa-debug-level",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_KeepConnUntilTxCompleteEnabled(), source, new String[] {
            "kind", "element",
            "name", "keep-conn-until-tx-complete-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_KeepLogicalConnOpenOnRelease(), source, new String[] {
            "kind", "element",
            "name", "keep-logical-conn-open-on-release",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_LeakProfilingEnabled(), source, new String[] {
            "kind", "element",
            "name", "leak-profiling-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Listener(), source, new String[] {
            "kind", "element",
            "name", "listener",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ListenerClass(), source, new String[] {
            "kind", "element",
            "name", "listener-class",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ListenerUri(), source, new String[] {
            "kind", "element",
            "name", "listener-uri",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_LocalTransactionSupported(), source, new String[] {
            "kind", "element",
            "name", "local-transaction-supported",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_LoginDelaySeconds(), source, new String[] {
            "kind", "element",
            "name", "login-delay-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_MaxBeansInCache(), source, new String[] {
            "kind", "element",
            "name", "max-beans-in-cache",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_MaxCacheSize(), source, new String[] {
            "kind", "element",
            "name", "max-cache-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_MaxCapacity(), source, new String[] {
            "kind", "element",
            "name", "max-capacity",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_MaxParameterLength(), source, new String[] {
            "kind", "element",
            "name", "max-parameter-length",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Megabytes(), source, new String[] {
            "kind", "element",
            "name", "megabytes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ModuleRef(), source, new String[] {
            "kind", "element",
            "name", "module-ref",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ModuleUri(), source, new String[] {
            "kind", "element",
            "name", "module-uri",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_NewConnForCommitEnabled(), source, new String[] {
            "kind", "element",
            "name", "new-conn-for-commit-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Parameter(), source, new String[] {
            "kind", "element",
            "name", "parameter",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ParameterLoggingEnabled(), source, new String[] {
            "kind", "element",
            "name", "parameter-logging-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ParamName(), source, new String[] {
            "kind", "element",
            "name", "param-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ParamValue(), source, new String[] {
            "kind", "element",
            "name", "param-value",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ParserFactory(), source, new String[] {
            "kind", "element",
            "name", "parser-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Password(), source, new String[] {
            "kind", "element",
            "name", "password",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_PoolParams(), source, new String[] {
            "kind", "element",
            "name", "pool-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_PreparedStatement(), source, new String[] {
            "kind", "element",
            "name", "prepared-statement",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_PreparedStatementCacheSize(), source, new String[] {
            "kind", "element",
            "name", "prepared-statement-cache-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_PrincipalName(), source, new String[] {
            "kind", "element",
            "name", "principal-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ProfilingEnabled(), source, new String[] {
            "kind", "element",
            "name", "profiling-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_PublicId(), source, new String[] {
            "kind", "element",
            "name", "public-id",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RealmName(), source, new String[] {
            "kind", "element",
            "name", "realm-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RecoverOnlyOnceEnabled(), source, new String[] {
            "kind", "element",
            "name", "recover-only-once-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RefreshMinutes(), source, new String[] {
            "kind", "element",
            "name", "refresh-minutes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RemoveInfectedConnectionsEnabled(), source, new String[] {
            "kind", "element",
            "name", "remove-infected-connections-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ResourceHealthMonitoringEnabled(), source, new String[] {
            "kind", "element",
            "name", "resource-health-monitoring-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RoleName(), source, new String[] {
            "kind", "element",
            "name", "role-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RowPrefetchEnabled(), source, new String[] {
            "kind", "element",
            "name", "row-prefetch-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RowPrefetchSize(), source, new String[] {
            "kind", "element",
            "name", "row-prefetch-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_SaxparserFactory(), source, new String[] {
            "kind", "element",
            "name", "saxparser-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Security(), source, new String[] {
            "kind", "element",
            "name", "security",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_SecurityRoleAssignment(), source, new String[] {
            "kind", "element",
            "name", "security-role-assignment",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ShrinkFrequencySeconds(), source, new String[] {
            "kind", "element",
            "name", "shrink-frequency-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ShrinkingEnabled(), source, new String[] {
            "kind", "element",
            "name", "shrinking-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ShrinkPeriodMinutes(), source, new String[] {
            "kind", "element",
            "name", "shrink-period-minutes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Shutdown(), source, new String[] {
            "kind", "element",
            "name", "shutdown",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ShutdownClass(), source, new String[] {
            "kind", "element",
            "name", "shutdown-class",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ShutdownUri(), source, new String[] {
            "kind", "element",
            "name", "shutdown-uri",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_SizeParams(), source, new String[] {
            "kind", "element",
            "name", "size-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_StartMdbsWithApplication(), source, new String[] {
            "kind", "element",
            "name", "start-mdbs-with-application",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Startup(), source, new String[] {
            "kind", "element",
            "name", "startup",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_StartupClass(), source, new String[] {
            "kind", "element",
            "name", "startup-class",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_StartupUri(), source, new String[] {
            "kind", "element",
            "name", "startup-uri",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Statement(), source, new String[] {
            "kind", "element",
            "name", "statement",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_StreamChunkSize(), source, new String[] {
            "kind", "element",
            "name", "stream-chunk-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_SystemId(), source, new String[] {
            "kind", "element",
            "name", "system-id",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_TableName(), source, new String[] {
            "kind", "element",
            "name", "table-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_TestFrequencySeconds(), source, new String[] {
            "kind", "element",
            "name", "test-frequency-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_TransformerFactory(), source, new String[] {
            "kind", "element",
            "name", "transformer-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_TxContextOnCloseNeeded(), source, new String[] {
            "kind", "element",
            "name", "tx-context-on-close-needed",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Url(), source, new String[] {
            "kind", "element",
            "name", "url",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_UserName(), source, new String[] {
            "kind", "element",
            "name", "user-name",
            "namespace", "##targetNamespace"
        });		
        // The "weblogic-application" feature is the entry point for a deployment descriptor. Its
        // element type is annotated as "weblogic-application_._type" further down, and that type
        // lists the top-level sections.
        addAnnotation(getDocumentRoot_WeblogicApplication(), source, new String[] {
            "kind", "element",
            "name", "weblogic-application",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_WhenToCache(), source, new String[] {
            "kind", "element",
            "name", "when-to-cache",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_XaParams(), source, new String[] {
            "kind", "element",
            "name", "xa-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_XaSetTransactionTimeout(), source, new String[] {
            "kind", "element",
            "name", "xa-set-transaction-timeout",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_XaTransactionTimeout(), source, new String[] {
            "kind", "element",
            "name", "xa-transaction-timeout",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Xml(), source, new String[] {
            "kind", "element",
            "name", "xml",
            "namespace", "##targetNamespace"
        });
		
        // In driver-params, the "statement" and "prepared-statement" children each have their own
        // type below. The row-prefetch and stream-chunk settings are plain elements.
        addAnnotation(this.driverParamsTypeEClass, source, new String[] {
            "name", "driver-params_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getDriverParamsType_Statement(), source, new String[] {
            "kind", "element",
            "name", "statement",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDriverParamsType_PreparedStatement(), source, new String[] {
            "kind", "element",
            "name", "prepared-statement",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDriverParamsType_RowPrefetchEnabled(), source, new String[] {
            "kind", "element",
            "name", "row-prefetch-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDriverParamsType_RowPrefetchSize(), source, new String[] {
            "kind", "element",
            "name", "row-prefetch-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDriverParamsType_StreamChunkSize(), source, new String[] {
            "kind", "element",
            "name", "stream-chunk-size",
            "namespace", "##targetNamespace"
        });
		
        // The ejb type holds the entity-cache child and the start-mdbs-with-application flag. Both
        // names also appear as document-root features.
        addAnnotation(this.ejbTypeEClass, source, new String[] {
            "name", "ejb_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getEjbType_EntityCache(), source, new String[] {
            "kind", "element",
            "name", "entity-cache",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEjbType_StartMdbsWithApplication(), source, new String[] {
            "kind", "element",
            "name", "start-mdbs-with-application",
            "namespace", "##targetNamespace"
        });
		
        // The "max-cache-size" child of entity-cache is not a simple value. It is typed by the
        // max-cache-size type below, which holds the bytes and megabytes children.
        addAnnotation(this.entityCacheTypeEClass, source, new String[] {
            "name", "entity-cache_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getEntityCacheType_EntityCacheName(), source, new String[] {
            "kind", "element",
            "name", "entity-cache-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityCacheType_MaxBeansInCache(), source, new String[] {
            "kind", "element",
            "name", "max-beans-in-cache",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityCacheType_MaxCacheSize(), source, new String[] {
            "kind", "element",
            "name", "max-cache-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityCacheType_CachingStrategy(), source, new String[] {
            "kind", "element",
            "name", "caching-strategy",
            "namespace", "##targetNamespace"
        });
		
        // The entity-mapping type lists six children in the order annotated here. Each name is
        // used for both reading and writing, so a spelling change breaks round trips of existing
        // files.
        addAnnotation(this.entityMappingTypeEClass, source, new String[] {
            "name", "entity-mapping_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getEntityMappingType_EntityMappingName(), source, new String[] {
            "kind", "element",
            "name", "entity-mapping-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityMappingType_PublicId(), source, new String[] {
            "kind", "element",
            "name", "public-id",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityMappingType_SystemId(), source, new String[] {
            "kind", "element",
            "name", "system-id",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityMappingType_EntityUri(), source, new String[] {
            "kind", "element",
            "name", "entity-uri",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityMappingType_WhenToCache(), source, new String[] {
            "kind", "element",
            "name", "when-to-cache",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityMappingType_CacheTimeoutInterval(), source, new String[] {
            "kind", "element",
            "name", "cache-timeout-interval",
            "namespace", "##targetNamespace"
        });
		
        // The jdbc-connection-pool type ties together the factory, pool and driver parameters plus
        // an ACL name. Each of the three parameter blocks is its own element type, annotated
        // separately below.
        addAnnotation(this.jdbcConnectionPoolTypeEClass, source, new String[] {
            "name", "jdbc-connection-pool_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getJdbcConnectionPoolType_DataSourceName(), source, new String[] {
            "kind", "element",
            "name", "data-source-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getJdbcConnectionPoolType_ConnectionFactory(), source, new String[] {
            "kind", "element",
            "name", "connection-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getJdbcConnectionPoolType_PoolParams(), source, new String[] {
            "kind", "element",
            "name", "pool-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getJdbcConnectionPoolType_DriverParams(), source, new String[] {
            "kind", "element",
            "name", "driver-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getJdbcConnectionPoolType_AclName(), source, new String[] {
            "kind", "element",
            "name", "acl-name",
            "namespace", "##targetNamespace"
        });
		
        addAnnotation(this.listenerTypeEClass, source, new String[] {
            "name", "listener_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getListenerType_ListenerClass(), source, new String[] {
            "kind", "element",
            "name", "listener-class",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getListenerType_ListenerUri(), source, new String[] {
            "kind", "element",
            "name", "listener-uri",
            "namespace", "##targetNamespace"
        });
		
        // The max-cache-size type has two children, "bytes" and "megabytes". They are separate
        // features, and nothing in these annotations makes them exclusive.
        addAnnotation(this.maxCacheSizeTypeEClass, source, new String[] {
            "name", "max-cache-size_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getMaxCacheSizeType_Bytes(), source, new String[] {
            "kind", "element",
            "name", "bytes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getMaxCacheSizeType_Megabytes(), source, new String[] {
            "kind", "element",
            "name", "megabytes",
            "namespace", "##targetNamespace"
        });
		
        addAnnotation(this.moduleRefTypeEClass, source, new String[] {
            "name", "module-ref_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getModuleRefType_ModuleUri(), source, new String[] {
            "kind", "element",
            "name", "module-uri",
            "namespace", "##targetNamespace"
        });
		
        // The parameter type uses the same three child names as the application-param type:
        // description, param-name and param-value. They are still two distinct classes, so
        // changing one does not affect the other.
        addAnnotation(this.parameterTypeEClass, source, new String[] {
            "name", "parameter_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getParameterType_Description(), source, new String[] {
            "kind", "element",
            "name", "description",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getParameterType_ParamName(), source, new String[] {
            "kind", "element",
            "name", "param-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getParameterType_ParamValue(), source, new String[] {
            "kind", "element",
            "name", "param-value",
            "namespace", "##targetNamespace"
        });
		
        // The parser-factory type names three factory elements: saxparser-factory,
        // document-builder-factory and transformer-factory. The "saxparser" spelling has no hyphen
        // and must stay that way to match the schema.
        addAnnotation(this.parserFactoryTypeEClass, source, new String[] {
            "name", "parser-factory_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getParserFactoryType_SaxparserFactory(), source, new String[] {
            "kind", "element",
            "name", "saxparser-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getParserFactoryType_DocumentBuilderFactory(), source, new String[] {
            "kind", "element",
            "name", "document-builder-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getParserFactoryType_TransformerFactory(), source, new String[] {
            "kind", "element",
            "name", "transformer-factory",
            "namespace", "##targetNamespace"
        });
		
        // The pool-params type nests size-params, xa-params and connection-check-params as typed
        // children. The remaining pool settings are plain elements alongside them.
        addAnnotation(this.poolParamsTypeEClass, source, new String[] {
            "name", "pool-params_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getPoolParamsType_SizeParams(), source, new String[] {
            "kind", "element",
            "name", "size-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPoolParamsType_XaParams(), source, new String[] {
            "kind", "element",
            "name", "xa-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPoolParamsType_LoginDelaySeconds(), source, new String[] {
            "kind", "element",
            "name", "login-delay-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPoolParamsType_LeakProfilingEnabled(), source, new String[] {
            "kind", "element",
            "name", "leak-profiling-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPoolParamsType_ConnectionCheckParams(), source, new String[] {
            "kind", "element",
            "name", "connection-check-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPoolParamsType_JdbcxaDebugLevel(), source, new String[] {
            "kind", "element",
            "name", "jdbcxa-debug-level",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPoolParamsType_RemoveInfectedConnectionsEnabled(), source, new String[] {
            "kind", "element",
            "name", "remove-infected-connections-enabled",
            "namespace", "##targetNamespace"
        });
		
        // The "profiling-enabled" child here shares its name with the one in the statement type.
        // Each is a separate feature of its own class, and both map to the single
        // "profiling-enabled" global element of the document root.
        addAnnotation(this.preparedStatementTypeEClass, source, new String[] {
            "name", "prepared-statement_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getPreparedStatementType_ProfilingEnabled(), source, new String[] {
            "kind", "element",
            "name", "profiling-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPreparedStatementType_CacheProfilingThreshold(), source, new String[] {
            "kind", "element",
            "name", "cache-profiling-threshold",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPreparedStatementType_CacheSize(), source, new String[] {
            "kind", "element",
            "name", "cache-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPreparedStatementType_ParameterLoggingEnabled(), source, new String[] {
            "kind", "element",
            "name", "parameter-logging-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPreparedStatementType_MaxParameterLength(), source, new String[] {
            "kind", "element",
            "name", "max-parameter-length",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPreparedStatementType_CacheType(), source, new String[] {
            "kind", "element",
            "name", "cache-type",
            "namespace", "##targetNamespace"
        });
		
        // A security-role-assignment pairs a role name with principal names. It is reached through
        // the "security-role-assignment" child of the security type below.
        addAnnotation(this.securityRoleAssignmentTypeEClass, source, new String[] {
            "name", "security-role-assignment_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getSecurityRoleAssignmentType_RoleName(), source, new String[] {
            "kind", "element",
            "name", "role-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSecurityRoleAssignmentType_PrincipalName(), source, new String[] {
            "kind", "element",
            "name", "principal-name",
            "namespace", "##targetNamespace"
        });
		
        // The security type holds the realm name and the role-assignment children. Its element is
        // a direct child of the weblogic-application type.
        addAnnotation(this.securityTypeEClass, source, new String[] {
            "name", "security_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getSecurityType_RealmName(), source, new String[] {
            "kind", "element",
            "name", "realm-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSecurityType_SecurityRoleAssignment(), source, new String[] {
            "kind", "element",
            "name", "security-role-assignment",
            "namespace", "##targetNamespace"
        });
		
        // The shutdown and startup types have the same shape: a class name and a URI. Each has its
        // own element names, so the two cannot be merged without changing the XML.
        addAnnotation(this.shutdownTypeEClass, source, new String[] {
            "name", "shutdown_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getShutdownType_ShutdownClass(), source, new String[] {
            "kind", "element",
            "name", "shutdown-class",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getShutdownType_ShutdownUri(), source, new String[] {
            "kind", "element",
            "name", "shutdown-uri",
            "namespace", "##targetNamespace"
        });
		
        // The size-params type carries eight pool sizing children. Their names are spelled with
        // "num", "minutes" and "seconds" exactly as in the schema; no unit conversion happens at
        // this level.
        addAnnotation(this.sizeParamsTypeEClass, source, new String[] {
            "name", "size-params_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getSizeParamsType_InitialCapacity(), source, new String[] {
            "kind", "element",
            "name", "initial-capacity",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_MaxCapacity(), source, new String[] {
            "kind", "element",
            "name", "max-capacity",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_CapacityIncrement(), source, new String[] {
            "kind", "element",
            "name", "capacity-increment",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_ShrinkingEnabled(), source, new String[] {
            "kind", "element",
            "name", "shrinking-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_ShrinkPeriodMinutes(), source, new String[] {
            "kind", "element",
            "name", "shrink-period-minutes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_ShrinkFrequencySeconds(), source, new String[] {
            "kind", "element",
            "name", "shrink-frequency-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_HighestNumWaiters(), source, new String[] {
            "kind", "element",
            "name", "highest-num-waiters",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_HighestNumUnavailable(), source, new String[] {
            "kind", "element",
            "name", "highest-num-unavailable",
            "namespace", "##targetNamespace"
        });
		
        addAnnotation(this.startupTypeEClass, source, new String[] {
            "name", "startup_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getStartupType_StartupClass(), source, new String[] {
            "kind", "element",
            "name", "startup-class",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getStartupType_StartupUri(), source, new String[] {
            "kind", "element",
            "name", "startup-uri",
            "namespace", "##targetNamespace"
        });
		
        // The statement type has a single child, "profiling-enabled". It is still an element-only
        // type, so a statement element cannot carry text directly.
        addAnnotation(this.statementTypeEClass, source, new String[] {
            "name", "statement_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getStatementType_ProfilingEnabled(), source, new String[] {
            "kind", "element",
            "name", "profiling-enabled",
            "namespace", "##targetNamespace"
        });
		
        // The weblogic-application type lists the top-level sections of the descriptor. Each
        // section name must match its document-root counterpart and the element name annotated on
        // the section's own type.
        addAnnotation(this.weblogicApplicationTypeEClass, source, new String[] {
            "name", "weblogic-application_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getWeblogicApplicationType_Ejb(), source, new String[] {
            "kind", "element",
            "name", "ejb",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_Xml(), source, new String[] {
            "kind", "element",
            "name", "xml",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_JdbcConnectionPool(), source, new String[] {
            "kind", "element",
            "name", "jdbc-connection-pool",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_Security(), source, new String[] {
            "kind", "element",
            "name", "security",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_ApplicationParam(), source, new String[] {
            "kind", "element",
            "name", "application-param",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_ClassloaderStructure(), source, new String[] {
            "kind", "element",
            "name", "classloader-structure",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_Listener(), source, new String[] {
            "kind", "element",
            "name", "listener",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_Startup(), source, new String[] {
            "kind", "element",
            "name", "startup",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_Shutdown(), source, new String[] {
            "kind", "element",
            "name", "shutdown",
            "namespace", "##targetNamespace"
        });
		
        // The xa-params type has the largest set of simple children in the schema. All twelve are
        // annotated as elements in the schema's namespace, which the package-level setting makes
        // unqualified.
        addAnnotation(this.xaParamsTypeEClass, source, new String[] {
            "name", "xa-params_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getXaParamsType_DebugLevel(), source, new String[] {
            "kind", "element",
            "name", "debug-level",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_KeepConnUntilTxCompleteEnabled(), source, new String[] {
            "kind", "element",
            "name", "keep-conn-until-tx-complete-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_EndOnlyOnceEnabled(), source, new String[] {
            "kind", "element",
            "name", "end-only-once-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_RecoverOnlyOnceEnabled(), source, new String[] {
            "kind", "element",
            "name", "recover-only-once-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_TxContextOnCloseNeeded(), source, new String[] {
            "kind", "element",
            "name", "tx-context-on-close-needed",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_NewConnForCommitEnabled(), source, new String[] {
            "kind", "element",
            "name", "new-conn-for-commit-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_PreparedStatementCacheSize(), source, new String[] {
            "kind", "element",
            "name", "prepared-statement-cache-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_KeepLogicalConnOpenOnRelease(), source, new String[] {
            "kind", "element",
            "name", "keep-logical-conn-open-on-release",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_LocalTransactionSupported(), source, new String[] {
            "kind", "element",
            "name", "local-transaction-supported",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_ResourceHealthMonitoringEnabled(), source, new String[] {
            "kind", "element",
            "name", "resource-health-monitoring-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_XaSetTransactionTimeout(), source, new String[] {
            "kind", "element",
            "name", "xa-set-transaction-timeout",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_XaTransactionTimeout(), source, new String[] {
            "kind", "element",
            "name", "xa-transaction-timeout",
            "namespace", "##targetNamespace"
        });
		
        // The xml type holds the parser-factory and entity-mapping children. Both are typed
        // elements whose own annotations appear above, under their "_._type" names.
        addAnnotation(this.xmlTypeEClass, source, new String[] {
            "name", "xml_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getXmlType_ParserFactory(), source, new String[] {
            "kind", "element",
            "name", "parser-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXmlType_EntityMapping(), source, new String[] {
            "kind", "element",
            "name", "entity-mapping",
            "namespace", "##targetNamespace"
        });
    }

	public EAttribute getDocumentRoot_RefreshMinutes() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(73);
	}

	public EAttribute getDocumentRoot_RemoveInfectedConnectionsEnabled() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(74);
	}

	public EAttribute getDocumentRoot_ResourceHealthMonitoringEnabled() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(75);
	}

	public EAttribute getDocumentRoot_RoleName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(76);
	}

	public EAttribute getDocumentRoot_RowPrefetchEnabled() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(77);
	}

	public EAttribute getDocumentRoot_RowPrefetchSize() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(78);
	}

	public EAttribute getDocumentRoot_SaxparserFactory() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(79);
	}

	public EReference getDocumentRoot_Security() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(80);
	}

	public EReference getDocumentRoot_SecurityRoleAssignment() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(81);
	}

	public EAttribute getDocumentRoot_ShrinkFrequencySeconds() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(82);
	}

	public EAttribute getDocumentRoot_ShrinkingEnabled() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(83);
	}

	public EAttribute getDocumentRoot_ShrinkPeriodMinutes() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(84);
	}

	public EReference getDocumentRoot_Shutdown() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(85);
	}

	public EAttribute getDocumentRoot_ShutdownClass() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(86);
	}

	public EAttribute getDocumentRoot_ShutdownUri() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(87);
	}

	public EReference getDocumentRoot_SizeParams() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(88);
	}

	public EAttribute getDocumentRoot_StartMdbsWithApplication() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(89);
	}

	public EReference getDocumentRoot_Startup() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(90);
	}

	public EAttribute getDocumentRoot_StartupClass() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(91);
	}

	public EAttribute getDocumentRoot_StartupUri() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(92);
	}

	public EReference getDocumentRoot_Statement() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(93);
	}

	public EAttribute getDocumentRoot_StreamChunkSize() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(94);
	}

	public EAttribute getDocumentRoot_SystemId() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(95);
	}

	public EAttribute getDocumentRoot_TableName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(96);
	}

	public EAttribute getDocumentRoot_TestFrequencySeconds() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(97);
	}

	public EAttribute getDocumentRoot_TransformerFactory() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(98);
	}

	public EAttribute getDocumentRoot_TxContextOnCloseNeeded() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(99);
	}

	public EAttribute getDocumentRoot_Url() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(100);
	}

	public EAttribute getDocumentRoot_UserName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(101);
	}

	public EReference getDocumentRoot_WeblogicApplication() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(102);
	}

	public EAttribute getDocumentRoot_WhenToCache() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(103);
	}

	public EReference getDocumentRoot_XaParams() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(104);
	}

	public EAttribute getDocumentRoot_XaSetTransactionTimeout() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(105);
	}

	public EAttribute getDocumentRoot_XaTransactionTimeout() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(106);
	}

	public EReference getDocumentRoot_Xml() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(107);
	}

	public EClass getDriverParamsType() {
		return driverParamsTypeEClass;
	}

	public EReference getDriverParamsType_Statement() {
		return (EReference) driverParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDriverParamsType_PreparedStatement() {
		return (EReference) driverParamsTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDriverParamsType_RowPrefetchEnabled() {
		return (EAttribute) driverParamsTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDriverParamsType_RowPrefetchSize() {
		return (EAttribute) driverParamsTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDriverParamsType_StreamChunkSize() {
		return (EAttribute) driverParamsTypeEClass.getEStructuralFeatures().get(4);
	}

	public EClass getEjbType() {
		return ejbTypeEClass;
	}

	public EReference getEjbType_EntityCache() {
		return (EReference) ejbTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEjbType_StartMdbsWithApplication() {
		return (EAttribute) ejbTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getEntityCacheType() {
		return entityCacheTypeEClass;
	}

	public EAttribute getEntityCacheType_EntityCacheName() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEntityCacheType_MaxBeansInCache() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getEntityCacheType_MaxCacheSize() {
		return (EReference) entityCacheTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getEntityCacheType_CachingStrategy() {
		return (EAttribute) entityCacheTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getEntityMappingType() {
		return entityMappingTypeEClass;
	}

	public EAttribute getEntityMappingType_EntityMappingName() {
		return (EAttribute) entityMappingTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEntityMappingType_PublicId() {
		return (EAttribute) entityMappingTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getEntityMappingType_SystemId() {
		return (EAttribute) entityMappingTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getEntityMappingType_EntityUri() {
		return (EAttribute) entityMappingTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getEntityMappingType_WhenToCache() {
		return (EAttribute) entityMappingTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getEntityMappingType_CacheTimeoutInterval() {
		return (EAttribute) entityMappingTypeEClass.getEStructuralFeatures().get(5);
	}

	public EClass getJdbcConnectionPoolType() {
		return jdbcConnectionPoolTypeEClass;
	}

	public EAttribute getJdbcConnectionPoolType_DataSourceName() {
		return (EAttribute) jdbcConnectionPoolTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getJdbcConnectionPoolType_ConnectionFactory() {
		return (EReference) jdbcConnectionPoolTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getJdbcConnectionPoolType_PoolParams() {
		return (EReference) jdbcConnectionPoolTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getJdbcConnectionPoolType_DriverParams() {
		return (EReference) jdbcConnectionPoolTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getJdbcConnectionPoolType_AclName() {
		return (EAttribute) jdbcConnectionPoolTypeEClass.getEStructuralFeatures().get(4);
	}

	public EClass getListenerType() {
		return listenerTypeEClass;
	}

	public EAttribute getListenerType_ListenerClass() {
		return (EAttribute) listenerTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getListenerType_ListenerUri() {
		return (EAttribute) listenerTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMaxCacheSizeType() {
		return maxCacheSizeTypeEClass;
	}

	public EAttribute getMaxCacheSizeType_Bytes() {
		return (EAttribute) maxCacheSizeTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMaxCacheSizeType_Megabytes() {
		return (EAttribute) maxCacheSizeTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getModuleRefType() {
		return moduleRefTypeEClass;
	}

	public EAttribute getModuleRefType_ModuleUri() {
		return (EAttribute) moduleRefTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getParameterType() {
		return parameterTypeEClass;
	}

	public EAttribute getParameterType_Description() {
		return (EAttribute) parameterTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParameterType_ParamName() {
		return (EAttribute) parameterTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getParameterType_ParamValue() {
		return (EAttribute) parameterTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getParserFactoryType() {
		return parserFactoryTypeEClass;
	}

	public EAttribute getParserFactoryType_SaxparserFactory() {
		return (EAttribute) parserFactoryTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParserFactoryType_DocumentBuilderFactory() {
		return (EAttribute) parserFactoryTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getParserFactoryType_TransformerFactory() {
		return (EAttribute) parserFactoryTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPoolParamsType() {
		return poolParamsTypeEClass;
	}

	public EReference getPoolParamsType_SizeParams() {
		return (EReference) poolParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPoolParamsType_XaParams() {
		return (EReference) poolParamsTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPoolParamsType_LoginDelaySeconds() {
		return (EAttribute) poolParamsTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPoolParamsType_LeakProfilingEnabled() {
		return (EAttribute) poolParamsTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getPoolParamsType_ConnectionCheckParams() {
		return (EReference) poolParamsTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPoolParamsType_JdbcxaDebugLevel() {
		return (EAttribute) poolParamsTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getPoolParamsType_RemoveInfectedConnectionsEnabled() {
		return (EAttribute) poolParamsTypeEClass.getEStructuralFeatures().get(6);
	}

	public EClass getPreparedStatementType() {
		return preparedStatementTypeEClass;
	}

	public EAttribute getPreparedStatementType_ProfilingEnabled() {
		return (EAttribute) preparedStatementTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPreparedStatementType_CacheProfilingThreshold() {
		return (EAttribute) preparedStatementTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPreparedStatementType_CacheSize() {
		return (EAttribute) preparedStatementTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPreparedStatementType_ParameterLoggingEnabled() {
		return (EAttribute) preparedStatementTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPreparedStatementType_MaxParameterLength() {
		return (EAttribute) preparedStatementTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPreparedStatementType_CacheType() {
		return (EAttribute) preparedStatementTypeEClass.getEStructuralFeatures().get(5);
	}

	public EClass getSecurityRoleAssignmentType() {
		return securityRoleAssignmentTypeEClass;
	}

	public EAttribute getSecurityRoleAssignmentType_RoleName() {
		return (EAttribute) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSecurityRoleAssignmentType_PrincipalName() {
		return (EAttribute) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSecurityType() {
		return securityTypeEClass;
	}

	public EAttribute getSecurityType_RealmName() {
		return (EAttribute) securityTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSecurityType_SecurityRoleAssignment() {
		return (EReference) securityTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getShutdownType() {
		return shutdownTypeEClass;
	}

	public EAttribute getShutdownType_ShutdownClass() {
		return (EAttribute) shutdownTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getShutdownType_ShutdownUri() {
		return (EAttribute) shutdownTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSizeParamsType() {
		return sizeParamsTypeEClass;
	}

	public EAttribute getSizeParamsType_InitialCapacity() {
		return (EAttribute) sizeParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSizeParamsType_MaxCapacity() {
		return (EAttribute) sizeParamsTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSizeParamsType_CapacityIncrement() {
		return (EAttribute) sizeParamsTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSizeParamsType_ShrinkingEnabled() {
		return (EAttribute) sizeParamsTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSizeParamsType_ShrinkPeriodMinutes() {
		return (EAttribute) sizeParamsTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getSizeParamsType_ShrinkFrequencySeconds() {
		return (EAttribute) sizeParamsTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getSizeParamsType_HighestNumWaiters() {
		return (EAttribute) sizeParamsTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getSizeParamsType_HighestNumUnavailable() {
		return (EAttribute) sizeParamsTypeEClass.getEStructuralFeatures().get(7);
	}

	public EClass getStartupType() {
		return startupTypeEClass;
	}

	public EAttribute getStartupType_StartupClass() {
		return (EAttribute) startupTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getStartupType_StartupUri() {
		return (EAttribute) startupTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getStatementType() {
		return statementTypeEClass;
	}

	public EAttribute getStatementType_ProfilingEnabled() {
		return (EAttribute) statementTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getWeblogicApplicationType() {
		return weblogicApplicationTypeEClass;
	}

	public EReference getWeblogicApplicationType_Ejb() {
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getWeblogicApplicationType_Xml() {
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getWeblogicApplicationType_JdbcConnectionPool() {
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getWeblogicApplicationType_Security() {
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getWeblogicApplicationType_ApplicationParam() {
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(4);
	}
}
