package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;

/**
 * Stored procedure source
 * <p>
 * Represents 'Stored procedure' that is parent statement and declares specific context
 * for mapping from result sets produced by stored procedure under mapping 
 * </p>
 *  
 */

public interface StoredProcedureStatement extends BlockOpenStatement, SourceRoot, IIntegrity {
	/**
	 * @return The stored procedure name
	 */
	public String getProcedureName();
	/**
	 * Sets the stored procedure name.
	 */
	public void setProcedureName( String value );

	/**
	 * @return The DSN name
	 */
	public String getDsnName();
	/**
	 * Sets the DSN name for this stored procedure.
	 */
	public void setDsnName( String name );
	
	/**
	 *  @return The schema name
	 */
	public String getSchemaName();
	/**
	 * Sets the schema name that qualifies the procedure.
	 */
	public void setSchemaName( String name );
	
	/**
	 * @return The stored procedure signature
	 */
	public String getSignature();
	/**
	 * Sets the procedure signature string.
	 */
	public void setSignature( String value );
	
	/**
	 * The node name is a stored procedure nickname, an internal map variable name.
	 * @return This stored procedure node name.
	 */
	public String getNodeName();
	/**
	 * Sets the internal map variable name, that is, the nickname used inside the map.
	 */
	public void setNodeName( String value );
	
	/**
	 * @return <code>true</code> if this entry defines a user-defined function call
	 */
	public Boolean getIsUDF();
	/**
	 * Sets the UDF flag; it is a Boolean, so it may be null as well as true or false.
	 */
	public void setIsUDF( Boolean value );
	
	/**
	 * @return The database type
	 */
	public String getDatabaseType();
	/**
	 * Sets the database type string.
	 */
	public void setDatabaseType( String value );

	/**
	 * List of all defined result sets.
	 * @return List of defined stored procedure result set
	 */
	public EList getResultSets();

	/**
	 * Returns the declared return value of the stored procedure, or replaces it through
	 * setReturnValue.
	 */
	public StoredProcedureReturnValue getReturnValue();
	/**
	 * Replaces the stored procedure return value that getReturnValue returns.
	 */
	public void setReturnValue( StoredProcedureReturnValue value );
	
	/**
	 * @return <code>URI</code> that identifies this stored procedure
	 */
	public URI getURI();
}
