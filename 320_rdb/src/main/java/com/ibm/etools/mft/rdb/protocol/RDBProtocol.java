package com.ibm.etools.mft.rdb.protocol;

import org.eclipse.emf.common.util.URI;

public class RDBProtocol {
	
	public static final String copyright =  "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights" + //$NON-NLS-1$
			" - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	static final public String PROTOCOL_NAME = "rdb"; //$NON-NLS-1$
	static final public String TABLE_VIEW = "view"; //$NON-NLS-1$
	static final public String PROTOCOL_NAME_SEPARATOR = "://"; //$NON-NLS-1$
	/**
	 * Separates the database, schema, table and column names; because the getters split on the
	 * first occurrences, a name that itself contains /// moves every later boundary.
	 */
	static final public String RDB_URI_DELIMITER = "///"; //$NON-NLS-1$
	
	
	public String getProtocolName()
	{
		return PROTOCOL_NAME;		
	}
	
	
	public String composeUriForDatabase(String database)
	{
		StringBuffer buffer = new StringBuffer(PROTOCOL_NAME);
		buffer.append(PROTOCOL_NAME_SEPARATOR).append(database);
		return buffer.toString();
	}
	
	
	public String composeUriForSchema(String database, String schemaName)
	{
		StringBuffer buffer = new StringBuffer(PROTOCOL_NAME);
		buffer.append(PROTOCOL_NAME_SEPARATOR).append(database).append(RDB_URI_DELIMITER).append(schemaName);
		return buffer.toString();
	}
	
	public String composeUriForTable(String database, String schemaName, String tableName)
	{
		StringBuffer buffer = new StringBuffer(PROTOCOL_NAME);
		buffer.append(PROTOCOL_NAME_SEPARATOR).append(database).append(RDB_URI_DELIMITER)
			  .append(schemaName).append(RDB_URI_DELIMITER).append(tableName);		
		return buffer.toString();
	}
	
	
	/**
	 * StringBuffer appends a null part as the four letters null, which the getters would then
	 * return as a name.
	 */
	public String composeUriForColumn(String database, String schemaName, String tableName, String columnName)
	{
		StringBuffer buffer = new StringBuffer(PROTOCOL_NAME);
		buffer.append(PROTOCOL_NAME_SEPARATOR).append(database).append(RDB_URI_DELIMITER)
			.append(schemaName).append(RDB_URI_DELIMITER).append(tableName).append(RDB_URI_DELIMITER)
			.append(columnName);
		return buffer.toString();
	}
	
	
	public String getDatabaseNameFromURI(URI uri)
	{
		String databaseName = null;
		String symbolString = uri.toString();
		if(symbolString.startsWith(PROTOCOL_NAME + PROTOCOL_NAME_SEPARATOR))
		{
			int schemaIndex  = symbolString.indexOf(RDB_URI_DELIMITER);
			if(schemaIndex > 0)
			{
				databaseName = symbolString.substring((PROTOCOL_NAME + PROTOCOL_NAME_SEPARATOR).length(),schemaIndex);
			}
			else
			{
				databaseName = symbolString.substring((PROTOCOL_NAME + PROTOCOL_NAME_SEPARATOR).length());
			}
		}
		
		return databaseName;
	}
	
	public String getDatabaseNameFromURI(String symbolString)
	{
		URI uri = URI.createURI(symbolString);
		return this.getDatabaseNameFromURI(uri);
	}
	
	
	public String getSchemaNameFromURI(URI uri)
	{
		String schemaName = null;
		String symbolString = uri.toString();
		int schemaStartIndex = RDB_URI_DELIMITER.length();
		int schemaIndex = symbolString.indexOf(RDB_URI_DELIMITER);
		
		// A delimiter at index 0 is not accepted, so text starting with /// yields null.
		if(schemaIndex > 0)
		{
			int tableIndex = symbolString.indexOf(RDB_URI_DELIMITER, schemaIndex + schemaStartIndex);
			if(tableIndex > schemaIndex)
			{
				schemaName = symbolString.substring(schemaIndex +  schemaStartIndex, tableIndex);
			}
			else
			{
				schemaName = symbolString.substring(schemaIndex +  schemaStartIndex);
			}
		}
		
		return schemaName;
	}
	
	public String getSchemaNameFromURI(String symbolString)
	{
		URI uri = URI.createURI(symbolString);
		return this.getSchemaNameFromURI(uri);
	}
	
	
	public String getTableNameFromURI(URI uri)
	{
		String tableName = null;
		String symbolString = uri.toString();
		int schemaStartIndex = RDB_URI_DELIMITER.length();
		int schemaIndex = symbolString.indexOf(RDB_URI_DELIMITER);
		
		if(schemaIndex > 0)
		{
			int tableIndex = symbolString.indexOf(RDB_URI_DELIMITER, schemaIndex + schemaStartIndex);
			if(tableIndex > schemaIndex)
			{
				int columnIndex = symbolString.indexOf(RDB_URI_DELIMITER, tableIndex + schemaStartIndex);
				if(columnIndex > tableIndex)
				{
					tableName = symbolString.substring(tableIndex +  schemaStartIndex, columnIndex);	
				}
				else
				{
					tableName = symbolString.substring(tableIndex +  schemaStartIndex);
				}
			}
			
		}
		return tableName;
	}
	
	public String getTableNameFromURI(String symbolString)
	{
		URI uri = URI.createURI(symbolString);
		return this.getTableNameFromURI(uri);
	}
	
	
	
	public String getColumnNameFromURI(URI uri)
	{
		String columnName = null;
		String symbolString = uri.toString();
		int schemaStartIndex = RDB_URI_DELIMITER.length();
		int schemaIndex = symbolString.indexOf(RDB_URI_DELIMITER);
		
		if(schemaIndex > 0)
		{
			int tableIndex = symbolString.indexOf(RDB_URI_DELIMITER, schemaIndex + schemaStartIndex);
			if(tableIndex > schemaIndex)
			{
				int columnIndex = symbolString.indexOf(RDB_URI_DELIMITER, tableIndex + schemaStartIndex);
				if(columnIndex > tableIndex)
				{
					int nextTableIndex = symbolString.indexOf(RDB_URI_DELIMITER, tableIndex + schemaStartIndex);
					if(nextTableIndex > columnIndex)
					{
						columnName = symbolString.substring(columnIndex +  schemaStartIndex, nextTableIndex);	
					}
					else
					{
						columnName = symbolString.substring(columnIndex +  schemaStartIndex);	
					}
				}
				
			}
			
		}
		return columnName;
	}
	public String getColumnNameFromURI(String symbolString)
	{
		URI uri = URI.createURI(symbolString);
		return this.getColumnNameFromURI(uri);
	}
	

	public boolean isRDBDatabaseUri(Object uri)
	{
		URI uriToCheck = null;
		if(uri instanceof String)
		{
			uriToCheck = URI.createURI((String) uri);
		}
		else if(uri instanceof URI)
		{
			uriToCheck = (URI) uri;
		}
		if(uriToCheck != null)
		{
			if(PROTOCOL_NAME.equals(uriToCheck.scheme())) 
			{
				// A null schema already implies a null table and column, since each getter needs
				// the delimiters of the level above it.
				if((getDatabaseNameFromURI(uriToCheck) != null) &&
						(getSchemaNameFromURI(uriToCheck) == null) &&
						(getTableNameFromURI(uriToCheck) == null) &&
						(getColumnNameFromURI(uriToCheck) == null))
				{
					return true;
				}
			}
			return false;
			
		}
		return false;
	}
	
	
	/**
	 * Matches a schema-level URI whose database name equals database ignoring case; a null
	 * database never matches, because equalsIgnoreCase returns false for null.
	 */
	public boolean isRDBSchemaUri(Object uri, String database)
	{
		URI uriToCheck = null;
		if(uri instanceof String)
		{
			uriToCheck = URI.createURI((String) uri);
		}
		else if(uri instanceof URI)
		{
			uriToCheck = (URI) uri;
		}
		if(uriToCheck != null)
		{
			if(PROTOCOL_NAME.equals(uriToCheck.scheme())) 
			{
				// The null check comes first so equalsIgnoreCase is never called on a null name.
				if((getDatabaseNameFromURI(uriToCheck) != null) && (this.getDatabaseNameFromURI(uriToCheck).equalsIgnoreCase(database)) &&
						(getSchemaNameFromURI(uriToCheck) != null) &&
						(getTableNameFromURI(uriToCheck) == null) &&
						(getColumnNameFromURI(uriToCheck) == null))
				{
					return true;
				}
			}
			return false;			
		}
		return false;
	}
	
	
	/**
	 * Same test as the two-argument form, without comparing the database name.
	 */
	public boolean isRDBSchemaUri(Object uri)
	{
		URI uriToCheck = null;
		if(uri instanceof String)
		{
			uriToCheck = URI.createURI((String) uri);
		}
		else if(uri instanceof URI)
		{
			uriToCheck = (URI) uri;
		}
		if(uriToCheck != null)
		{
			if(PROTOCOL_NAME.equals(uriToCheck.scheme())) 
			{
				if((getDatabaseNameFromURI(uriToCheck) != null) &&
						(getSchemaNameFromURI(uriToCheck) != null) &&
						(getTableNameFromURI(uriToCheck) == null) &&
						(getColumnNameFromURI(uriToCheck) == null))
				{
					return true;
				}
			}
			return false;
			
		}
		return false;
	}
	
	
	/**
	 * Matches a table-level URI under the given database and schema, both compared ignoring case;
	 * the table name itself is not compared.
	 */
	public boolean isRDBTableUri(Object uri, String database, String schema)
	{
		URI uriToCheck = null;
		if(uri instanceof String)
		{
			uriToCheck = URI.createURI((String) uri);
		}
		else if(uri instanceof URI)
		{
			uriToCheck = (URI) uri;
		}
		if(uriToCheck != null)
		{
			if(PROTOCOL_NAME.equals(uriToCheck.scheme())) 
			{
				if((getDatabaseNameFromURI(uriToCheck) != null) && 
						(this.getDatabaseNameFromURI(uriToCheck).equalsIgnoreCase(database)) &&
						(getSchemaNameFromURI(uriToCheck) != null) && 
						(this.getSchemaNameFromURI(uriToCheck).equalsIgnoreCase(schema)) &&
						(getTableNameFromURI(uriToCheck) != null) &&
						(getColumnNameFromURI(uriToCheck) == null))
				{
					return true;
				}
			}
			return false;
			
		}
		return false;
	}
	
	
	/**
	 * Checks only the schema name; any database is accepted.
	 */
	public boolean isRDBTableUri(Object uri, String schema)
	{
		URI uriToCheck = null;
		if(uri instanceof String)
		{
			uriToCheck = URI.createURI((String) uri);
		}
		else if(uri instanceof URI)
		{
			uriToCheck = (URI) uri;
		}
		if(uriToCheck != null)
		{
			if(PROTOCOL_NAME.equals(uriToCheck.scheme())) 
			{
				if((getDatabaseNameFromURI(uriToCheck) != null) &&
						(getSchemaNameFromURI(uriToCheck) != null) && 
						(this.getSchemaNameFromURI(uriToCheck).equalsIgnoreCase(schema)) &&
						(getTableNameFromURI(uriToCheck) != null) &&
						(getColumnNameFromURI(uriToCheck) == null))
				{
					return true;
				}
			}
			return false;
			
		}
		return false;
	}
	
	
	public boolean isRDBTableUri(Object uri)
	{
		URI uriToCheck = null;
		if(uri instanceof String)
		{
			uriToCheck = URI.createURI((String) uri);
		}
		else if(uri instanceof URI)
		{
			uriToCheck = (URI) uri;
		}
		if(uriToCheck != null)
		{
			if(PROTOCOL_NAME.equals(uriToCheck.scheme())) 
			{
				if((getDatabaseNameFromURI(uriToCheck) != null) &&
						(getSchemaNameFromURI(uriToCheck) != null) &&
						(getTableNameFromURI(uriToCheck) != null) &&
						(getColumnNameFromURI(uriToCheck) == null))
				{
					return true;
				}
			}
			return false;
			
		}
		return false;
	}
	
	
	public boolean isRDBColumnUri(Object uri, String database, String schema, String table)
	{
		URI uriToCheck = null;
		if(uri instanceof String)
		{
			uriToCheck = URI.createURI((String) uri);
		}
		else if(uri instanceof URI)
		{
			uriToCheck = (URI) uri;
		}
		if(uriToCheck != null)
		{
			if(PROTOCOL_NAME.equals(uriToCheck.scheme())) 
			{
				if((getDatabaseNameFromURI(uriToCheck) != null) &&
						(this.getDatabaseNameFromURI(uriToCheck).equalsIgnoreCase(database)) &&
						(getSchemaNameFromURI(uriToCheck) != null) &&
						(this.getSchemaNameFromURI(uriToCheck).equalsIgnoreCase(schema)) &&
						(getTableNameFromURI(uriToCheck) != null) &&
						(this.getTableNameFromURI(uriToCheck).equalsIgnoreCase(table)) &&
						(getColumnNameFromURI(uriToCheck) != null))
				{
					return true;
				}
			}
			return false;
			
		}
		return false;
	}
	
	
	/**
	 * Compares the schema and table only; the database may be anything.
	 */
	public boolean isRDBColumnUri(Object uri, String schema, String table)
	{
		URI uriToCheck = null;
		if(uri instanceof String)
		{
			uriToCheck = URI.createURI((String) uri);
		}
		else if(uri instanceof URI)
		{
			uriToCheck = (URI) uri;
		}
		if(uriToCheck != null)
		{
			if(PROTOCOL_NAME.equals(uriToCheck.scheme())) 
			{
				if((getDatabaseNameFromURI(uriToCheck) != null) &&
						(getSchemaNameFromURI(uriToCheck) != null) && 
						(this.getSchemaNameFromURI(uriToCheck).equalsIgnoreCase(schema)) &&
						(getTableNameFromURI(uriToCheck) != null) &&
						(this.getTableNameFromURI(uriToCheck).equalsIgnoreCase(table)) &&
						(getColumnNameFromURI(uriToCheck) != null))
				{
					return true;
				}
			}
			return false;
			
		}
		return false;
	}
	
	
	/**
	 * Compares only the table name.
	 */
	public boolean isRDBColumnUri(Object uri, String table)
	{
		URI uriToCheck = null;
		if(uri instanceof String)
		{
			uriToCheck = URI.createURI((String) uri);
		}
		else if(uri instanceof URI)
		{
			uriToCheck = (URI) uri;
		}
		if(uriToCheck != null)
		{
			if(PROTOCOL_NAME.equals(uriToCheck.scheme())) 
			{
				if((getDatabaseNameFromURI(uriToCheck) != null) &&
						(getSchemaNameFromURI(uriToCheck) != null) &&
						(getTableNameFromURI(uriToCheck) != null) &&
						(this.getTableNameFromURI(uriToCheck).equalsIgnoreCase(table)) &&
						(getColumnNameFromURI(uriToCheck) != null))
				{
					return true;
				}
			}
			return false;
			
		}
		return false;
	}
	
	
	/**
	 * Takes only a String; the instanceof test is false just for null, so a null argument returns
	 * false. Unlike the Object overloads, it compares no names and matches any column-level URI.
	 */
	public boolean isRDBColumnUri(String string)
	{
		URI uri = null;
		if(string instanceof String)
		{
			uri = URI.createURI(string);
		}
		if(uri != null)
		{
			if(PROTOCOL_NAME.equals(uri.scheme())) 
			{
				if((getDatabaseNameFromURI(uri) != null) &&
						(getSchemaNameFromURI(uri) != null) && 
						(getTableNameFromURI(uri) != null) &&
						(getColumnNameFromURI(uri) != null))
				{
					return true;
				}
			}
			return false;
			
		}
		return false;
	}
}
