/*
 * Composes and parses rdb URIs that name a database, a schema, a table or a column. The database
 * is the authority, the schema is the path after its leading slash, the table is the query and the
 * column is the fragment. The compose methods join the parts into strings. The parse methods read
 * them back through EMF URI accessors. The is...Uri predicates combine those parsers to check that
 * exactly the expected parts are present. The class holds no state, so a new instance can be made
 * for each use.
 */
package com.ibm.etools.mft.rdb.protocol;

import org.eclipse.emf.common.util.URI;

public class RDBProtocol {
	public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	private static final String PROTOCOL_NAME = "rdb"; //$NON-NLS-1$

	public String getProtocolName() {
		return PROTOCOL_NAME;
	}

	public String composeUriForDatabase(String databaseName) {
		StringBuffer sb = new StringBuffer(PROTOCOL_NAME);
		sb.append("://"); //$NON-NLS-1$
		sb.append(databaseName);
		return sb.toString();
	}

	public String composeUriForSchema(String databaseName, String schemaName) {
		StringBuffer sb = new StringBuffer(PROTOCOL_NAME);
		sb.append("://"); //$NON-NLS-1$
		sb.append(databaseName);
		sb.append('/');
		sb.append(schemaName);
		return sb.toString();
	}

	public String composeUriForTable(String databaseName, String schemaName, String tableName) {
		StringBuffer sb = new StringBuffer(PROTOCOL_NAME);
		sb.append("://"); //$NON-NLS-1$
		sb.append(databaseName);
		sb.append('/');
		sb.append(schemaName);
		sb.append('?');
		sb.append(tableName);
		return sb.toString();
	}

	public String composeUriForColumn(String databaseName, String schemaName, String tableName, String columnName) {
		StringBuffer sb = new StringBuffer(PROTOCOL_NAME);
		sb.append("://"); //$NON-NLS-1$
		sb.append(databaseName);
		sb.append('/');
		sb.append(schemaName);
		sb.append('?');
		sb.append(tableName);
		sb.append('#');
		sb.append(columnName);
		return sb.toString();
	}

	/**
	 * Returns null when the URI has no authority.
	 */
	public String getDatabaseNameFromURI(URI uri) {
		return uri.authority();
	}

	/**
	 * Each String overload parses its argument with URI.createURI and delegates to the URI form,
	 * so every call parses the string again.
	 */
	public String getDatabaseNameFromURI(String uriString) {
		URI uri = URI.createURI(uriString);
		return getDatabaseNameFromURI(uri);
	}

	/**
	 * The path /S becomes S. A missing path, or one without a leading slash, gives null. A path of
	 * just "/" gives an empty string, which the predicates treat as a schema being present.
	 */
	public String getSchemaNameFromURI(URI uri) {
		String queryOnly = uri.path();
		if (queryOnly == null || !queryOnly.startsWith("/")) { //$NON-NLS-1$
			return null;
		} else {
			return queryOnly.substring(1);
		}
	}

	public String getSchemaNameFromURI(String uriString) {
		URI uri = URI.createURI(uriString);
		return getSchemaNameFromURI(uri);
	}

	/**
	 * The whole query string is the table name. It is null when there is no '?'.
	 */
	public String getTableNameFromURI(URI uri) {
		return uri.query();
	}

	public String getTableNameFromURI(String uriString) {
		URI uri = URI.createURI(uriString);
		return getTableNameFromURI(uri);
	}

	/**
	 * The text after '#' is the column name. It is null when there is no fragment.
	 */
	public String getColumnNameFromURI(URI uri) {
		return uri.fragment();
	}

	public String getColumnNameFromURI(String uriString) {
		URI uri = URI.createURI(uriString);
		return getColumnNameFromURI(uri);
	}

	public boolean isRDBDatabaseUri(Object uri)
	{
	    URI xURI = null;
	    if (uri instanceof URI)
		{
			xURI = (URI) uri;
		}
	    else if (uri instanceof String)
	    {
	    	xURI = URI.createURI((String) uri);
	    }
	    
	    if (xURI == null)
	    {
	      return false;
	    }
	    
	    // The scheme must equal rdb exactly, case included. Names are not compared here.
	    if (RDBProtocol.PROTOCOL_NAME.equals(xURI.scheme()) &&
	    		getDatabaseNameFromURI(xURI) != null &&
	    		getSchemaNameFromURI(xURI) == null &&
	    		getTableNameFromURI(xURI) == null &&
	    		getColumnNameFromURI(xURI) == null)
	    {
	      return true;
	    }
	    
	    return false;
	}
	
	public boolean isRDBSchemaUri(Object uri, String databaseName)
	{
	    URI xURI = null;
	    if (uri instanceof URI)
		{
			xURI = (URI) uri;
		}
	    else if (uri instanceof String)
	    {
	    	xURI = URI.createURI((String) uri);
	    }
	    
	    if (xURI == null)
	    {
	      return false;
	    }
	    
	    if (RDBProtocol.PROTOCOL_NAME.equals(xURI.scheme()) &&
	    		getDatabaseNameFromURI(xURI) != null &&
	    		getDatabaseNameFromURI(xURI).equalsIgnoreCase(databaseName) &&
	    		getSchemaNameFromURI(xURI) != null &&
	    		getTableNameFromURI(xURI) == null &&
	    		getColumnNameFromURI(xURI) == null)
	    {
	      return true;
	    }
	    
	    return false;
	}

	/**
	 * Requires a table and no column. Database and schema are compared ignoring case, but the
	 * table name itself is only checked for presence.
	 */
	public boolean isRDBTableUri(Object uri, String databaseName, String schemaName)
	{
	    URI xURI = null;
	    if (uri instanceof URI)
		{
			xURI = (URI) uri;
		}
	    else if (uri instanceof String)
	    {
	    	xURI = URI.createURI((String) uri);
	    }
	    
	    if (xURI == null)
	    {
	      return false;
	    }
	    
	    if (RDBProtocol.PROTOCOL_NAME.equals(xURI.scheme()) &&
	    		getDatabaseNameFromURI(xURI) != null &&
	    		getDatabaseNameFromURI(xURI).equalsIgnoreCase(databaseName) &&
	    		getSchemaNameFromURI(xURI) != null &&
	    		getSchemaNameFromURI(xURI).equalsIgnoreCase(schemaName) &&
	    		getTableNameFromURI(xURI) != null &&
	    		getColumnNameFromURI(xURI) == null)
	    {
	      return true;
	    }
	    
	    return false;
	}

	/**
	 * Checks the same part layout as the three-argument form without comparing any names, so any
	 * rdb table URI passes.
	 */
	public boolean isRDBTableUri(Object uri)
	{
	    URI xURI = null;
	    if (uri instanceof URI)
		{
			xURI = (URI) uri;
		}
	    else if (uri instanceof String)
	    {
	    	xURI = URI.createURI((String) uri);
	    }
	    
	    if (xURI == null)
	    {
	      return false;
	    }
	    
	    if (RDBProtocol.PROTOCOL_NAME.equals(xURI.scheme()) &&
	    		getDatabaseNameFromURI(xURI) != null &&
	    		getSchemaNameFromURI(xURI) != null &&
	    		getTableNameFromURI(xURI) != null &&
	    		getColumnNameFromURI(xURI) == null)
	    {
	      return true;
	    }
	    
	    return false;
	}
	
	/**
	 * Database, schema and table must all match the given values ignoring case. The column only
	 * has to be present.
	 */
	public boolean isRDBColumnUri(Object uri, String databaseName, String schemaName, String tableName)
	{
	    URI xURI = null;
	    if (uri instanceof URI)
		{
			xURI = (URI) uri;
		}
	    else if (uri instanceof String)
	    {
	    	xURI = URI.createURI((String) uri);
	    }
	    
	    if (xURI == null)
	    {
	      return false;
	    }
	    
	    if (RDBProtocol.PROTOCOL_NAME.equals(xURI.scheme()) &&
	    		getDatabaseNameFromURI(xURI) != null &&
	    		getDatabaseNameFromURI(xURI).equalsIgnoreCase(databaseName) &&
	    		getSchemaNameFromURI(xURI) != null &&
	    		getSchemaNameFromURI(xURI).equalsIgnoreCase(schemaName) &&
	    		getTableNameFromURI(xURI) != null &&
	    		getTableNameFromURI(xURI).equalsIgnoreCase(tableName) &&
	    		getColumnNameFromURI(xURI) != null)
	    {
	      return true;
	    }
	    
	    return false;
	}
	
	
}
