package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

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
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Factory;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplicationType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.XmlType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class WeblogicApplication20FactoryImpl extends EFactoryImpl implements WeblogicApplication20Factory {

	/**
	 * Creates an instance of the Factory.
	 * @generated
	 */
	public WeblogicApplication20FactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0 : return createApplicationParamType();
			case 1 : return createClassloaderStructureType();
			case 2 : return createConnectionCheckParamsType();
			case 3 : return createConnectionFactoryType();
			case 4 : return createConnectionParamsType();
			case 5 : return createConnectionPropertiesType();
			case 6 : return createDocumentRoot();
			case 7 : return createDriverParamsType();
			case 8 : return createEjbType();
			case 9 : return createEntityCacheType();
			case 10 : return createEntityMappingType();
			case 11 : return createJdbcConnectionPoolType();
			case 12 : return createListenerType();
			case 13 : return createMaxCacheSizeType();
			case 14 : return createModuleRefType();
			case 15 : return createParameterType();
			case 16 : return createParserFactoryType();
			case 17 : return createPoolParamsType();
			case 18 : return createPreparedStatementType();
			case 19 : return createSecurityRoleAssignmentType();
			case 20 : return createSecurityType();
			case 21 : return createShutdownType();
			case 22 : return createSizeParamsType();
			case 23 : return createStartupType();
			case 24 : return createStatementType();
			case 25 : return createWeblogicApplicationType();
			case 26 : return createXaParamsType();
			case 27 : return createXmlType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public ApplicationParamType createApplicationParamType() {
		ApplicationParamTypeImpl applicationParamType = new ApplicationParamTypeImpl();
		return applicationParamType;
	}

	/**
	 * @generated
	 */
	public ClassloaderStructureType createClassloaderStructureType() {
		ClassloaderStructureTypeImpl classloaderStructureType = new ClassloaderStructureTypeImpl();
		return classloaderStructureType;
	}

	/**
	 * @generated
	 */
	public ConnectionCheckParamsType createConnectionCheckParamsType() {
		ConnectionCheckParamsTypeImpl connectionCheckParamsType = new ConnectionCheckParamsTypeImpl();
		return connectionCheckParamsType;
	}

	/**
	 * @generated
	 */
	public ConnectionFactoryType createConnectionFactoryType() {
		ConnectionFactoryTypeImpl connectionFactoryType = new ConnectionFactoryTypeImpl();
		return connectionFactoryType;
	}

	/**
	 * @generated
	 */
	public ConnectionParamsType createConnectionParamsType() {
		ConnectionParamsTypeImpl connectionParamsType = new ConnectionParamsTypeImpl();
		return connectionParamsType;
	}

	/**
	 * @generated
	 */
	public ConnectionPropertiesType createConnectionPropertiesType() {
		ConnectionPropertiesTypeImpl connectionPropertiesType = new ConnectionPropertiesTypeImpl();
		return connectionPropertiesType;
	}

	/**
	 * @generated
	 */
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	/**
	 * @generated
	 */
	public DriverParamsType createDriverParamsType() {
		DriverParamsTypeImpl driverParamsType = new DriverParamsTypeImpl();
		return driverParamsType;
	}

	/**
	 * @generated
	 */
	public EjbType createEjbType() {
		EjbTypeImpl ejbType = new EjbTypeImpl();
		return ejbType;
	}

	/**
	 * @generated
	 */
	public EntityCacheType createEntityCacheType() {
		EntityCacheTypeImpl entityCacheType = new EntityCacheTypeImpl();
		return entityCacheType;
	}

	/**
	 * @generated
	 */
	public EntityMappingType createEntityMappingType() {
		EntityMappingTypeImpl entityMappingType = new EntityMappingTypeImpl();
		return entityMappingType;
	}

	/**
	 * @generated
	 */
	public JdbcConnectionPoolType createJdbcConnectionPoolType() {
		JdbcConnectionPoolTypeImpl jdbcConnectionPoolType = new JdbcConnectionPoolTypeImpl();
		return jdbcConnectionPoolType;
	}

	/**
	 * @generated
	 */
	public ListenerType createListenerType() {
		ListenerTypeImpl listenerType = new ListenerTypeImpl();
		return listenerType;
	}

	/**
	 * @generated
	 */
	public MaxCacheSizeType createMaxCacheSizeType() {
		MaxCacheSizeTypeImpl maxCacheSizeType = new MaxCacheSizeTypeImpl();
		return maxCacheSizeType;
	}

	/**
	 * @generated
	 */
	public ModuleRefType createModuleRefType() {
		ModuleRefTypeImpl moduleRefType = new ModuleRefTypeImpl();
		return moduleRefType;
	}

	/**
	 * @generated
	 */
	public ParameterType createParameterType() {
		ParameterTypeImpl parameterType = new ParameterTypeImpl();
		return parameterType;
	}

	/**
	 * @generated
	 */
	public ParserFactoryType createParserFactoryType() {
		ParserFactoryTypeImpl parserFactoryType = new ParserFactoryTypeImpl();
		return parserFactoryType;
	}

	/**
	 * @generated
	 */
	public PoolParamsType createPoolParamsType() {
		PoolParamsTypeImpl poolParamsType = new PoolParamsTypeImpl();
		return poolParamsType;
	}

	/**
	 * @generated
	 */
	public PreparedStatementType createPreparedStatementType() {
		PreparedStatementTypeImpl preparedStatementType = new PreparedStatementTypeImpl();
		return preparedStatementType;
	}

	/**
	 * @generated
	 */
	public SecurityRoleAssignmentType createSecurityRoleAssignmentType() {
		SecurityRoleAssignmentTypeImpl securityRoleAssignmentType = new SecurityRoleAssignmentTypeImpl();
		return securityRoleAssignmentType;
	}

	/**
	 * @generated
	 */
	public SecurityType createSecurityType() {
		SecurityTypeImpl securityType = new SecurityTypeImpl();
		return securityType;
	}

	/**
	 * @generated
	 */
	public ShutdownType createShutdownType() {
		ShutdownTypeImpl shutdownType = new ShutdownTypeImpl();
		return shutdownType;
	}

	/**
	 * @generated
	 */
	public SizeParamsType createSizeParamsType() {
		SizeParamsTypeImpl sizeParamsType = new SizeParamsTypeImpl();
		return sizeParamsType;
	}

	/**
	 * @generated
	 */
	public StartupType createStartupType() {
		StartupTypeImpl startupType = new StartupTypeImpl();
		return startupType;
	}

	/**
	 * @generated
	 */
	public StatementType createStatementType() {
		StatementTypeImpl statementType = new StatementTypeImpl();
		return statementType;
	}

	/**
	 * @generated
	 */
	public WeblogicApplicationType createWeblogicApplicationType() {
		WeblogicApplicationTypeImpl weblogicApplicationType = new WeblogicApplicationTypeImpl();
		return weblogicApplicationType;
	}

	/**
	 * @generated
	 */
	public XaParamsType createXaParamsType() {
		XaParamsTypeImpl xaParamsType = new XaParamsTypeImpl();
		return xaParamsType;
	}

	/**
	 * @generated
	 */
	public XmlType createXmlType() {
		XmlTypeImpl xmlType = new XmlTypeImpl();
		return xmlType;
	}

	/**
	 * @generated
	 */
	public WeblogicApplication20Package getWeblogicApplication20Package() {
		return (WeblogicApplication20Package)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static WeblogicApplication20Package getPackage() {
		return WeblogicApplication20Package.eINSTANCE;
	}

}
