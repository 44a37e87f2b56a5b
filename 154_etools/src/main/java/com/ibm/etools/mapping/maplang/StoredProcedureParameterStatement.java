package com.ibm.etools.mapping.maplang;

/**
 * Stored procedure parameter.
 * <p>
 * Stored procedure 'parameter' declared in context of parent stored procedure,
 * see {@link StoredProcedureStatement}.
 * </p>
 */

public interface StoredProcedureParameterStatement extends NamedMapStructureStatement, IMappableStatement {
	/**
	 * Parameter name
	 * @return this parameter name
	 */
	public String getName();
	/**
	 * Sets this parameter's name.
	 */
	public void setName( String name );
	
	/**
	 * The 'mode' of the parameter.
	 * @return A String representing the mode of this parameter.
	 */
	public String getMode();
	/**
	 * Sets the parameter mode, held as a free-form String.
	 */
	public void setMode( String mode );
	
	/**
	 * @return Name of type corresponding to the {@link #getTypeNo() number}.
	 */
	public String getTypeName();
	/**
	 * Sets the type name; keep it consistent with the type number.
	 */
	public void setTypeName( String typeName );

	/**
	 * @return Type number
	 */
	public Integer getTypeNo();
	/**
	 * Sets the type number as an Integer, so null is allowed.
	 */
	public void setTypeNo( Integer num );
}
