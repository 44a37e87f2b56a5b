/*
 * A JDBC pool element holds a data source name and an access control list name as text. Its three
 * nested objects, for connection factory, pool parameters and driver parameters, are each replaced
 * whole through their setters.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;jdbc-connection-pool&gt;</code> element of the descriptor.
 */
public interface JdbcConnectionPoolType extends EObject {
	String getDataSourceName();

	void setDataSourceName(String value);

	ConnectionFactoryType getConnectionFactory();

	void setConnectionFactory(ConnectionFactoryType value);

	PoolParamsType getPoolParams();

	void setPoolParams(PoolParamsType value);

	DriverParamsType getDriverParams();

	void setDriverParams(DriverParamsType value);

	String getAclName();

	void setAclName(String value);
}
