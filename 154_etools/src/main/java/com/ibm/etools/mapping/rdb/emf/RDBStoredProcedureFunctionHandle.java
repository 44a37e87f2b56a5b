/*
 * Holds the identity of a stored procedure or function: data source, schema and displayable
 * signature. Its URI and simple name are built from these. It also carries descriptive attributes
 * that are filled in through setters after construction.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mft.rdb.protocol.RDBSPProtocol;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;

public class RDBStoredProcedureFunctionHandle {

	public static final String copyright = "Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 "
        + "(c)Copyright Acme Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights "
        + "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

    private String dsnName;
    private String schemaName;

    /**
     * These stay null, or zero for maxResultSets, until the matching setter is called, because the
     * constructor sets none of them.
     */
    private String publicSymbolData;
    private int maxResultSets;
    private String language;
    private String procedureName;
    private boolean isUDF;
    
    /**
     * Optional owning project; stays null unless setProject is called.
     */
    private IProject project = null;

    private String signature;

	public RDBStoredProcedureFunctionHandle(String dsnName, String schemaName, String procedureSignature, boolean udf)
	{
		this.dsnName = dsnName;
		this.schemaName = schemaName;
		// Only the displayable form of the signature is kept, so getSignature, getSimpleName and
		// getUri all see the converted value, not the constructor argument.
		this.signature = RDBSPProtocol.getDisplayableProcedureSignature(procedureSignature);
		this.isUDF=udf;
		
	}

	public String getSignature()
	{
		return signature;
	}

	/**
	 * Returns the URI for this stored procedure or function.
	 */
	public URI getUri()
	{
		// Combines the data source and schema names with the stored displayable signature, not the
		// raw one.
		return URI.createURI(RDBSPProtocol.composeUriForProcedure(dsnName, schemaName, signature));
	}

	public String getSimpleName()
	{
		return signature;
	}

	public String getDsnName()
	{
		return dsnName;
	}

	public String getSchemaName()
	{
		return schemaName;
	}

	public int getMaxResultSets()
	{
		return maxResultSets;
	}

	public void setMaxResultSets(int maxResultSets)
	{
		this.maxResultSets = maxResultSets;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getProcedureName()
	{
		return procedureName;
	}

	public void setProcedureName(String procedureName)
	{
		this.procedureName = procedureName;
	}

	public String getPublicSymbolData() 
    {
        return publicSymbolData;
    }

    public void setPublicSymbolData(String symbolData) 
    {
        this.publicSymbolData = symbolData;
    }

    public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public boolean isUDF() {
		return isUDF;
	}

	/**
	 * Overrides the flag that was given to the constructor.
	 */
	public void setUDF(boolean isUDF) {
		this.isUDF = isUDF;
	}
}
