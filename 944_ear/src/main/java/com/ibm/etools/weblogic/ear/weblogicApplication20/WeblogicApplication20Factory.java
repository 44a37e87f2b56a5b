/*
 * Builds empty instances of each listed element type in the 2.0 application descriptor model, with
 * one create method per type, through a single shared factory object. Callers create an object
 * here, fill it with setters and attach it to a parent's list or setter. The test adds a created
 * ApplicationParamType to the application's parameter list before saving.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import com.ibm.etools.weblogic.ear.weblogicApplication20.impl.WeblogicApplication20FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the WeblogicApplication20 descriptor model.
 */
public interface WeblogicApplication20Factory extends EFactory {
	/**
	 * Interface fields are implicitly static and final, so this single implementation object is
	 * built when the interface initializes and is shared by all callers.
	 */
	WeblogicApplication20Factory eINSTANCE = new WeblogicApplication20FactoryImpl();

	ApplicationParamType createApplicationParamType();

	ClassloaderStructureType createClassloaderStructureType();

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

	ListenerType createListenerType();

	MaxCacheSizeType createMaxCacheSizeType();

	ModuleRefType createModuleRefType();

	ParameterType createParameterType();

	ParserFactoryType createParserFactoryType();

	PoolParamsType createPoolParamsType();

	PreparedStatementType createPreparedStatementType();

	SecurityRoleAssignmentType createSecurityRoleAssignmentType();

	SecurityType createSecurityType();

	ShutdownType createShutdownType();

	SizeParamsType createSizeParamsType();

	StartupType createStartupType();

	StatementType createStatementType();

	WeblogicApplicationType createWeblogicApplicationType();

	XaParamsType createXaParamsType();

	XmlType createXmlType();

	/**
	 * Returns the EMF package that describes the metadata of these types.
	 */
	WeblogicApplication20Package getWeblogicApplication20Package();
}
