/*
 * Adapts a DatasourceConnection to the RuntimeConnectionWrapper type and keeps a typed reference
 * so each accessor forwards straight to it. Setters change the wrapped connection itself, so edits
 * made through the wrapper reach every holder of that connection. The isSet and unset methods pass
 * through its flags for whether the port number, vendor type and auto-deploy values were
 * explicitly set. getURL builds a JDBC URL from the server name, port and database name for two
 * vendor families.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection;

public class DatasourceConnectionWrapper extends RuntimeConnectionWrapper {
	/**
	 * Holds the same object handed to the superclass, kept under its concrete type so the
	 * datasource-specific accessors need no cast.
	 */
	private DatasourceConnection fDatasourceConnection;

	public DatasourceConnectionWrapper(DatasourceConnection runtimeConnection) {
		super(runtimeConnection);
		fDatasourceConnection = runtimeConnection;
	}
    public String getDatabaseName() {
        return fDatasourceConnection.getDatabaseName();
    }

    public void setDatabaseName(String value) {
        fDatasourceConnection.setDatabaseName(value);
    }

    public String getJndiName() {
        return fDatasourceConnection.getJndiName();
    }

    public void setJndiName(String value) {
        fDatasourceConnection.setJndiName(value);
    }

    public String getPassword() {
        return fDatasourceConnection.getPassword();
    }

    public void setPassword(String value) {
        fDatasourceConnection.setPassword(value);
    }

    public int getPortNumber() {
        return fDatasourceConnection.getPortNumber();
    }

    public void setPortNumber(int value) {
        fDatasourceConnection.setPortNumber(value);
    }

    public String getResourceReferenceName() {
        return fDatasourceConnection.getResourceReferenceName();
    }

    public void setResourceReferenceName(String value) {
        fDatasourceConnection.setResourceReferenceName(value);
    }

    public String getServerName() {
        return fDatasourceConnection.getServerName();
    }

    public void setServerName(String value) {
        fDatasourceConnection.setServerName(value);
    }

    public int getSqlVendorType() {
        return fDatasourceConnection.getSqlVendorType();
    }

    public void setSqlVendorType(int value) {
        fDatasourceConnection.setSqlVendorType(value);
    }

    public String getUserid() {
        return fDatasourceConnection.getUserid();
    }

    public void setUserid(String value) {
        fDatasourceConnection.setUserid(value);
    }

    public String getDatabaseLocation() {
        return fDatasourceConnection.getDatabaseLocation();
    }

    public boolean isSetPortNumber() {
        return fDatasourceConnection.isSetPortNumber();
    }

    public boolean isSetSqlVendorType() {
        return fDatasourceConnection.isSetSqlVendorType();
    }

    public void setDatabaseLocation(String value) {
        fDatasourceConnection.setDatabaseLocation(value);
    }

    public void unsetPortNumber() {
        fDatasourceConnection.unsetPortNumber();
    }

    public void unsetSqlVendorType() {
        fDatasourceConnection.unsetSqlVendorType();
    }
    
    public boolean isSetAutoDeploy() {
    	return fDatasourceConnection.isSetAutoDeploy();
    }
    
    public void unsetAutoDeploy() {
    	fDatasourceConnection.unsetAutoDeploy();
    }
    
    public void setClassname(String classname) {
    	fDatasourceConnection.setClassname(classname);
    }
    
    public String getClassname() {
    	return fDatasourceConnection.getClassname();
    }

    public String getConnectionString(){
    	return fDatasourceConnection.getConnectionString();
    }
    
    /**
     * The vendor type code is mapped through RSCSQLVendorType to a product name, and
     * RSCConnectionsHelper decides which URL form applies, with Oracle checked first.
     */
    public String getURL() {
    	// Create Oracle URL or MS SQL Server URL.
    	String ret = null;
        if (RSCConnectionsHelper.isOracleDatabase(RSCSQLVendorType.get(getSqlVendorType()).getProductName())){
        	// Uses the thin-driver form with colon separators: server db1, port 1521 and database
        	// ORCL give jdbc:oracle:thin:@db1:1521:ORCL.
        	ret = new StringBuffer("jdbc:oracle:thin:@") //$NON-NLS-1$
    	    .append(getServerName())
    	    .append(":").append(getPortNumber()) //$NON-NLS-1$
    	    .append(":").append(getDatabaseName()) //$NON-NLS-1$
    	    .toString();
        }
        else if (RSCConnectionsHelper.isMSSQLDatabase(RSCSQLVendorType.get(getSqlVendorType()).getProductName())){
        	ret = new StringBuffer("jdbc:ibm:sqlserver://") //$NON-NLS-1$
            .append(getServerName())
            .append(":").append(getPortNumber()) //$NON-NLS-1$
            .append(";").append("DatabaseName=") //$NON-NLS-1$ //$NON-NLS-2$
            .append(getDatabaseName()).toString();
        }  
        
        // Stays null for any vendor that matches neither check.
        return ret;
    }
}
