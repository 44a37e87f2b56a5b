package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * A JDBC driver of the relational schema model (written: no part holds the model; members as its callers here,
 * AvailableDrivers, and the template wizard's connection pages use them). A vendor (SQLVendor) holds its drivers.
 */
public interface JDBCDriver extends EObject {

	/** The fully qualified class name of the JDBC driver. */
	String getDriverClassName();

	/** Whether the driver class name has been set. */
	boolean isSetDriverClassName();

	/** The driver's name as shown in the driver lists. */
	String getName();

	/** Whether the driver reaches a database on this machine (no host or port in its URLs). */
	boolean isLocal();

	/** Whether this is the vendor's "other" driver: its class name and URL are typed in, not formed. */
	boolean isOtherDriver();

	/** The port number the driver's URLs use when none is given. */
	String getDefaultPortNumber();

	/** Whether the default port number has been set. */
	boolean isSetDefaultPortNumber();

	/**
	 * The JDBC URL for a database: the driver's protocol and subprotocol, then its host, port and database parts
	 * (each template formed with its value; host and port only when given), the database part also taking the
	 * additional values (such as a server name).
	 */
	String formURL(String host, String port, String database, String[] additional);
}
