/*
 * Creates empty instances of the descriptor types in this package, one create method per type, so
 * code builds a descriptor tree by creating objects here and linking them through the setters and
 * lists of their parents. getWeblogicApplication10Package returns the package object that
 * describes the same types.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import com.ibm.etools.weblogic.ear.weblogicApplication10.impl.WeblogicApplication10FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the WeblogicApplication10 descriptor model.
 */
public interface WeblogicApplication10Factory extends EFactory {
	/**
	 * Shared factory, built once when the interface is first initialized; code calls its create
	 * methods instead of constructing implementation classes.
	 */
	WeblogicApplication10Factory eINSTANCE = new WeblogicApplication10FactoryImpl();

	ApplicationParamType createApplicationParamType();

	ConnectionCheckParamsType createConnectionCheckParamsType();

	ConnectionFactoryType createConnectionFactoryType();

	ConnectionParamsType createConnectionParamsType();

	ConnectionPropertiesType createConnectionPropertiesType();

	DocumentRoot createDocumentRoot();

	DriverParamsType createDriverParamsType();

	EjbType createEjbType();

	EntityCacheType createEntityCacheType();

	EntityMappingType createEntityMappingType();

	JdbcConnectionPoolType createJdbcConnectionPoolType();

	MaxCacheSizeType createMaxCacheSizeType();

	ParameterType createParameterType();

	ParserFactoryType createParserFactoryType();

	PoolParamsType createPoolParamsType();

	PreparedStatementType createPreparedStatementType();

	SecurityType createSecurityType();

	SizeParamsType createSizeParamsType();

	StatementType createStatementType();

	WeblogicApplicationType createWeblogicApplicationType();

	XaParamsType createXaParamsType();

	XmlType createXmlType();

	WeblogicApplication10Package getWeblogicApplication10Package();
}
