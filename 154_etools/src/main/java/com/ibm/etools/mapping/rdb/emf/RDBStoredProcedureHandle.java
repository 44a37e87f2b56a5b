package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mft.rdb.protocol.RDBSPProtocol;

import org.eclipse.emf.common.util.URI;

/**
 * Identifies a stored procedure by data source, schema and signature. The other details stay at
 * Java defaults until their setters are called.
 */
public class RDBStoredProcedureHandle {

	private String dsnName;
	private String schemaName;
	private String signature;
	
	private int maxResultSets;
	private String language;
	private String procedureName;
	private String publicSymbolData;

	public RDBStoredProcedureHandle(String dsnName, String schemaName, String signature) {
		this.dsnName = dsnName;
		this.schemaName = schemaName;
		this.signature = signature;
	}
	public String getSignature() {
		return signature;
	}
	/**
	 * The URI comes only from the data source, schema and signature, so two handles with the same
	 * three values give the same URI.
	 */
	public URI getUri() {
		return URI.createURI(RDBSPProtocol.composeUriForProcedure(dsnName, schemaName, signature));
	}
	
	/**
	 * Returns the signature unchanged, so it always equals getSignature().
	 */
	public String getSimpleName() {
		return signature;
	}
	
	public String getDsnName() {
		return dsnName;
	}
	
	public String getSchemaName() {
		return schemaName;
	}
	
	/**
	 * @return the maximum number of results sets that the SP may return
	 */
	public int getMaxResultSets() {
		// This is 0 until setMaxResultSets is called.
		return maxResultSets;
	}
	
	/**
	 * @param maxResultSets the maximum number of results sets that the SP may
	 * return
	 */
	public void setMaxResultSets(int maxResultSets) {
		this.maxResultSets = maxResultSets;
	}
	
	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}
	
	/**
	 * @param language the language
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
	
	/**
	 * @return the procedureName
	 */
	public String getProcedureName() {
		return procedureName;
	}
	
	/**
	 * @param procedureName the procedureName to set
	 */
	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}
	/**
	 * @return the publicSymbolData
	 */
	public String getPublicSymbolData() {
		return publicSymbolData;
	}
	
	/**
	 * @param publicSymbolData the publicSymbolData to set
	 */
	public void setPublicSymbolData(String publicSymbolData) {
		this.publicSymbolData = publicSymbolData;
	}


}
