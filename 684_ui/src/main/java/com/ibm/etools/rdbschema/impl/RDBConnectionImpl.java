package com.ibm.etools.rdbschema.impl;

import org.eclipse.emf.common.util.EList;

import com.ibm.etools.rdbschema.*;

/** A connection of the relational model: how to reach its databases (user, URL, JDBC driver). */
public class RDBConnectionImpl extends RDBSchemaObjectImpl implements RDBConnection {
	public RDBConnectionImpl() {
		super(RDBSchemaPackage.eINSTANCE.getRDBConnection());
	}
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	public String getUserid() { return (String) get("userid"); }
	public void setUserid(String value) { set("userid", value); }
	public String getPassword() { return (String) get("password"); }
	public void setPassword(String value) { set("password", value); }
	public String getUrl() { return (String) get("url"); }
	public void setUrl(String value) { set("url", value); }
	public String getDriver() { return (String) get("driver"); }
	public void setDriver(String value) { set("driver", value); }
	public String getOtherDriver() { return getDriver(); }
	public String getHost() { return (String) get("host"); }
	public String getDbName() { return (String) get("dbName"); }
	public void setDbName(String value) { set("dbName", value); }
	public String getClassLocation() { return (String) get("classLocation"); }
	public void setClassLocation(String value) { set("classLocation", value); }
	public EList getDatabase() { return list("database"); }
	private transient java.sql.Connection sqlConnection;
	public java.sql.Connection getSQLConnection() { return sqlConnection; }
	public void setSQLConnection(java.sql.Connection connection) { sqlConnection = connection; }
	public boolean isLive() {
		try {
			return sqlConnection != null && !sqlConnection.isClosed();
		} catch (java.sql.SQLException e) {
			return false;
		}
	}
	public RDBConnection getCopyWithFilterElements() {
		RDBConnection copy = (RDBConnection) org.eclipse.emf.ecore.util.EcoreUtil.copy(this);
		copy.getDatabase().clear();
		return copy;
	}
}
