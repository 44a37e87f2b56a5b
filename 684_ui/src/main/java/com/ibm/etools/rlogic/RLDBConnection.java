package com.ibm.etools.rlogic;

import com.ibm.etools.rdbschema.RDBConnection;

import org.eclipse.emf.ecore.EObject;

/** The routine model's view of a database connection: the connection, user, product and offline state. */
public interface RLDBConnection extends EObject {
	String getName();
	RDBConnection getRDBConnection();
	String getDbProductName();
	void setDbProductName(String value);
	void setDbProductVersion(String value);
	void setUserid(String value);
	void setPassword(String value);
	void setDefaultUserId(boolean value);
	void setOffline(boolean value);
	String getUserid();
	String getPassword();
	boolean isDefaultUserId();
	boolean isOffline();
	/** The JDBC driver class: the connection's own, else its RDBConnection's. */
	String getDriver();
	/** The driver's jar files (String paths). */
	java.util.List getJars();
	/** The schemas (RDBSchema) of the connection's databases. */
	org.eclipse.emf.common.util.EList getSchemata();
}
