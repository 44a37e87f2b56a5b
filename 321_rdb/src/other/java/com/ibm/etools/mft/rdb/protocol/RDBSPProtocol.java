/*
 * Composes and parses rdbsp URIs that name a database, a schema within it, or a procedure within a
 * schema. The database is the authority, the schema is the path after its leading slash and the
 * procedure signature is the fragment; no query part is composed. The predicates accept a URI or a
 * String, check which parts are present and, where names are passed in, compare them ignoring
 * case.
 */
package com.ibm.etools.mft.rdb.protocol;

import org.eclipse.emf.common.util.URI;

public class RDBSPProtocol
{
    public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    private static final String PROTOCOL_NAME = "rdbsp"; //$NON-NLS-1$

    public String getProtocolName()
    {
        return PROTOCOL_NAME;
    }

    public String composeUriForDatabase(String databaseName)
    {
        StringBuffer sb = new StringBuffer(PROTOCOL_NAME);
        sb.append("://"); //$NON-NLS-1$
        sb.append(databaseName);
        return sb.toString();
    }

    public String composeUriForSchema(String databaseName, String schemaName)
    {
        StringBuffer sb = new StringBuffer(PROTOCOL_NAME);
        sb.append("://"); //$NON-NLS-1$
        sb.append(databaseName);
        sb.append('/');
        sb.append(schemaName);
        return sb.toString();
    }

    public String composeUriForProcedure(String databaseName,String schemaName, String procedureSignature) 
    {
        StringBuffer sb = new StringBuffer(PROTOCOL_NAME);
        sb.append("://"); //$NON-NLS-1$
        sb.append(databaseName);
        sb.append('/');
        sb.append(schemaName);
        sb.append('#');
        sb.append(procedureSignature);
        return sb.toString();
    }

    public String getDatabaseNameFromURI(URI uri)
    {
        return uri.authority();
    }

    public String getDatabaseNameFromURI(String uriString)
    {
        URI uri = URI.createURI(uriString);
        return getDatabaseNameFromURI(uri);
    }

    /**
     * Uses the same rule as the rdb parser: the leading slash is stripped, and a missing path or
     * one without a leading slash gives null.
     */
    public String getSchemaNameFromURI(URI uri)
    {
        String queryOnly = uri.path();
        if (queryOnly == null || !queryOnly.startsWith("/")) //$NON-NLS-1$
        {
            return null;
        }
        else
        {
            return queryOnly.substring(1);
        }
    }

    public String getSchemaNameFromURI(String uriString)
    {
        URI uri = URI.createURI(uriString);
        return getSchemaNameFromURI(uri);
    }

    /**
     * Everything after '#' is returned whole as the signature, or null if there is no fragment.
     */
    public String getProcedureSignatureFromURI(URI uri)
    {
        return uri.fragment();
    }

    public String getProcedureSignatureFromURI(String uriString)
    {
        URI uri = URI.createURI(uriString);
        return getProcedureSignatureFromURI(uri);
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

		// The scheme must equal rdbsp exactly, so the rdb scheme fails here.
		if (RDBSPProtocol.PROTOCOL_NAME.equals(xURI.scheme()) && 
				getDatabaseNameFromURI(xURI) != null
				&& getSchemaNameFromURI(xURI) == null
				&& getProcedureSignatureFromURI(xURI) == null)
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

		if (RDBSPProtocol.PROTOCOL_NAME.equals(xURI.scheme())
				&& getDatabaseNameFromURI(xURI) != null
				&& getDatabaseNameFromURI(xURI).equalsIgnoreCase(databaseName)
				&& getSchemaNameFromURI(xURI) != null
				&& getProcedureSignatureFromURI(xURI) == null)
		{
			return true;
		}

		return false;
	}

	/**
	 * Requires a signature. Database and schema are compared ignoring case, but the signature
	 * value is not compared.
	 */
	public boolean isRDBProcedureUri(Object uri, String databaseName,
			String schemaName)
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

		if (RDBSPProtocol.PROTOCOL_NAME.equals(xURI.scheme())
				&& getDatabaseNameFromURI(xURI) != null
				&& getDatabaseNameFromURI(xURI).equalsIgnoreCase(databaseName)
				&& getSchemaNameFromURI(xURI) != null
				&& getSchemaNameFromURI(xURI).equalsIgnoreCase(schemaName)
				&& getProcedureSignatureFromURI(xURI) != null)
		{
			return true;
		}

		return false;
	}

	/**
	 * Checks that all three parts are present without comparing any names.
	 */
	public boolean isRDBProcedureUri(Object uri)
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

		if (RDBSPProtocol.PROTOCOL_NAME.equals(xURI.scheme())
				&& getDatabaseNameFromURI(xURI) != null
				&& getSchemaNameFromURI(xURI) != null
				&& getProcedureSignatureFromURI(xURI) != null)
		{
			return true;
		}

		return false;
	}

	/**
	 * Returns true for a procedure-shaped URI whose database, schema and signature all equal the
	 * given values ignoring case. No further part is read.
	 */
	public boolean isRDBParameterUri(Object uri, String databaseName, String schemaName,
	        String procedureSignature)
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

		if (RDBSPProtocol.PROTOCOL_NAME.equals(xURI.scheme())
				&& getDatabaseNameFromURI(xURI) != null
				&& getDatabaseNameFromURI(xURI).equalsIgnoreCase(
						databaseName)
				&& getSchemaNameFromURI(xURI) != null
				&& getSchemaNameFromURI(xURI).equalsIgnoreCase(schemaName)
				&& getProcedureSignatureFromURI(xURI) != null
				&& getProcedureSignatureFromURI(xURI).equalsIgnoreCase(
						procedureSignature))
		{
			return true;
		}

		return false;
	}
}
