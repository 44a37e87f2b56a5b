package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot;
import com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.SecurityType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Factory;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Factory</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class WeblogicApplication10FactoryImpl extends EFactoryImpl implements WeblogicApplication10Factory {
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case WeblogicApplication10Package.APPLICATION_PARAM_TYPE :
				return createApplicationParamType();
			case WeblogicApplication10Package.CONNECTION_CHECK_PARAMS_TYPE :
				return createConnectionCheckParamsType();
			case WeblogicApplication10Package.CONNECTION_FACTORY_TYPE :
				return createConnectionFactoryType();
			case WeblogicApplication10Package.CONNECTION_PARAMS_TYPE :
				return createConnectionParamsType();
			case WeblogicApplication10Package.CONNECTION_PROPERTIES_TYPE :
				return createConnectionPropertiesType();
			case WeblogicApplication10Package.DOCUMENT_ROOT :
				return createDocumentRoot();
			case WeblogicApplication10Package.DRIVER_PARAMS_TYPE :
				return createDriverParamsType();
			case WeblogicApplication10Package.EJB_TYPE :
				return createEjbType();
			case WeblogicApplication10Package.ENTITY_CACHE_TYPE :
				return createEntityCacheType();
			case WeblogicApplication10Package.ENTITY_MAPPING_TYPE :
				return createEntityMappingType();
			case WeblogicApplication10Package.JDBC_CONNECTION_POOL_TYPE :
				return createJdbcConnectionPoolType();
			case WeblogicApplication10Package.MAX_CACHE_SIZE_TYPE :
				return createMaxCacheSizeType();
			case WeblogicApplication10Package.PARAMETER_TYPE :
				return createParameterType();
			case WeblogicApplication10Package.PARSER_FACTORY_TYPE :
				return createParserFactoryType();
			case WeblogicApplication10Package.POOL_PARAMS_TYPE :
				return createPoolParamsType();
			case WeblogicApplication10Package.PREPARED_STATEMENT_TYPE :
				return createPreparedStatementType();
			case WeblogicApplication10Package.SECURITY_TYPE :
				return createSecurityType();
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE :
				return createSizeParamsType();
			case WeblogicApplication10Package.STATEMENT_TYPE :
				return createStatementType();
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE :
				return createWeblogicApplicationType();
			case WeblogicApplication10Package.XA_PARAMS_TYPE :
				return createXaParamsType();
			case WeblogicApplication10Package.XML_TYPE :
				return createXmlType();
			default :
				throw new IllegalArgumentException(new StringBuffer("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ApplicationParamType createApplicationParamType() {
		ApplicationParamTypeImpl applicationParamType = new ApplicationParamTypeImpl();
		return applicationParamType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ConnectionCheckParamsType createConnectionCheckParamsType() {
		ConnectionCheckParamsTypeImpl connectionCheckParamsType = new ConnectionCheckParamsTypeImpl();
		return connectionCheckParamsType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ConnectionFactoryType createConnectionFactoryType() {
		ConnectionFactoryTypeImpl connectionFactoryType = new ConnectionFactoryTypeImpl();
		return connectionFactoryType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ConnectionParamsType createConnectionParamsType() {
		ConnectionParamsTypeImpl connectionParamsType = new ConnectionParamsTypeImpl();
		return connectionParamsType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ConnectionPropertiesType createConnectionPropertiesType() {
		ConnectionPropertiesTypeImpl connectionPropertiesType = new ConnectionPropertiesTypeImpl();
		return connectionPropertiesType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public DriverParamsType createDriverParamsType() {
		DriverParamsTypeImpl driverParamsType = new DriverParamsTypeImpl();
		return driverParamsType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EjbType createEjbType() {
		EjbTypeImpl ejbType = new EjbTypeImpl();
		return ejbType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EntityCacheType createEntityCacheType() {
		EntityCacheTypeImpl entityCacheType = new EntityCacheTypeImpl();
		return entityCacheType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EntityMappingType createEntityMappingType() {
		EntityMappingTypeImpl entityMappingType = new EntityMappingTypeImpl();
		return entityMappingType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public JdbcConnectionPoolType createJdbcConnectionPoolType() {
		JdbcConnectionPoolTypeImpl jdbcConnectionPoolType = new JdbcConnectionPoolTypeImpl();
		return jdbcConnectionPoolType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public MaxCacheSizeType createMaxCacheSizeType() {
		MaxCacheSizeTypeImpl maxCacheSizeType = new MaxCacheSizeTypeImpl();
		return maxCacheSizeType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ParameterType createParameterType() {
		ParameterTypeImpl parameterType = new ParameterTypeImpl();
		return parameterType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public ParserFactoryType createParserFactoryType() {
		ParserFactoryTypeImpl parserFactoryType = new ParserFactoryTypeImpl();
		return parserFactoryType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public PoolParamsType createPoolParamsType() {
		PoolParamsTypeImpl poolParamsType = new PoolParamsTypeImpl();
		return poolParamsType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public PreparedStatementType createPreparedStatementType() {
		PreparedStatementTypeImpl preparedStatementType = new PreparedStatementTypeImpl();
		return preparedStatementType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public SecurityType createSecurityType() {
		SecurityTypeImpl securityType = new SecurityTypeImpl();
		return securityType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public SizeParamsType createSizeParamsType() {
		SizeParamsTypeImpl sizeParamsType = new SizeParamsTypeImpl();
		return sizeParamsType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public StatementType createStatementType() {
		StatementTypeImpl statementType = new StatementTypeImpl();
		return statementType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicApplicationType createWeblogicApplicationType() {
		WeblogicApplicationTypeImpl weblogicApplicationType = new WeblogicApplicationTypeImpl();
		return weblogicApplicationType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public XaParamsType createXaParamsType() {
		XaParamsTypeImpl xaParamsType = new XaParamsTypeImpl();
		return xaParamsType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public XmlType createXmlType() {
		XmlTypeImpl xmlType = new XmlTypeImpl();
		return xmlType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicApplication10Package getWeblogicApplication10Package() {
		return (WeblogicApplication10Package) getEPackage();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static WeblogicApplication10Package getPackage() {
		return WeblogicApplication10Package.eINSTANCE;
	}

} //WeblogicApplication10FactoryImpl
