/*
 * Copies the connection settings of an existing JDBC driver into a new driver that reports the
 * fixed family product name and the vendor returned by getVendorFor(22). The copy is also given
 * the same XMI ID as the source. setDB2ConnectionInfo in ConnectionUtil treats this type specially
 * and always resets its reader class name.
 */
package com.ibm.etools.rsc.core.ui.connection;

import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.impl.JDBCDriverImpl;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;

import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * Copy of a JDBC driver that reports the DB2 family product name and vendor.
 * 
 */

public class DB2JDBCDriverImpl extends JDBCDriverImpl {
	protected static String DB2_FAMILY_NAME = "IBM DB2 Universal Database"; //$NON-NLS-1$
	public DB2JDBCDriverImpl(JDBCDriver jdbcDriver) {
		metaData = jdbcDriver.getMetaData();
		setName(jdbcDriver.getName());
		setIsLocal(jdbcDriver.getIsLocal());
		setProductName(DB2_FAMILY_NAME);
		setProtocol(jdbcDriver.getProtocol());
		setSubprotocol(jdbcDriver.getSubprotocol());
		setDriverClassName(jdbcDriver.getDriverClassName());
		setDefaultPortNumber(jdbcDriver.getDefaultPortNumber());
		setSubprotocolTemplate(jdbcDriver.getSubprotocolTemplate());
		setHostSubnameTemplate(jdbcDriver.getHostSubnameTemplate());
		setPortSubnameTemplate(jdbcDriver.getPortSubnameTemplate());
		setDbSubnameTemplate(jdbcDriver.getDbSubnameTemplate());
		setReaderClassName(jdbcDriver.getReaderClassName());
		setVendor(RDBSchemaFactoryImpl.getVendorFor(22));
		// The source must sit in an XMLResourceImpl; its ID is set on this object in this object's
		// own resource.
		String id = ((XMLResourceImpl)jdbcDriver.eResource()).getID(jdbcDriver);
		((XMLResourceImpl)this.eResource()).setID(this, id);
	}

	/**
	 * @see com.ibm.etools.rdbschema.JDBCDriver#validateProductName(String)
	 */
	public boolean validateProductName(String aValue) {
		// The match is a case-sensitive substring test, so "DB2/NT" is accepted and "db2" is not;
		// a null value throws.
		if (aValue.indexOf("DB2") > -1) //$NON-NLS-1$
			return true;
		return false;
	}
	

}
