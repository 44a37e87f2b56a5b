package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * A connection to a database of the relational schema model (written: no part holds the model; members as its callers,
 * the RAD model utilities (626_rad RDBUtil), use them).
 */
public interface RDBConnection extends EObject {

	String getName();
	void setName(String name);

	String getUserid();
	void setUserid(String userid);

	String getPassword();
	void setPassword(String password);

	/** The JDBC URL the connection is made with. */
	String getUrl();

	/** The class name of the JDBC driver the connection loads. */
	String getDriver();
	void setDriver(String driver);

	/** The JDBC driver class name typed in for a driver not in the known list; the same as getDriver(). */
	String getOtherDriver();

	/** The host name of the database server; null when none was recorded. */
	String getHost();

	/** The databases read through this connection (RDBDatabase); empty before one is loaded. */
	org.eclipse.emf.common.util.EList getDatabase();

	/** The name of the database the connection is made to. */
	String getDbName();
	void setDbName(String dbName);

	void setUrl(String url);

	/** The class path entry (jar or folder) the JDBC driver is loaded from. */
	void setClassLocation(String classLocation);
	String getClassLocation();
	/** The workspace folder of the document that holds this connection ("" when it is in none). */
	String getDocumentPath();
	/** The open JDBC connection made through this connection, or null. */
	java.sql.Connection getSQLConnection();
	void setSQLConnection(java.sql.Connection connection);
	/** Whether the JDBC connection is open. */
	boolean isLive();
	/** A copy of this connection's settings (not in any document, without its databases or JDBC connection). */
	RDBConnection getCopyWithFilterElements();
}
