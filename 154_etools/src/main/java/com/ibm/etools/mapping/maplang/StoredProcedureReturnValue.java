package com.ibm.etools.mapping.maplang;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Declares a stored procedure return value.
 *  
 */

public interface StoredProcedureReturnValue extends EObject {
	/**
	 * @return Return value name.
	 */
	public String getName();
	/**
	 * Sets the return value name.
	 */
	public void setName( String name );
	
	/**
	 * @return Type number of the return value
	 */
	public Integer getTypeNo();
	/**
	 * Sets the type number as an Integer, so null is allowed.
	 */
	public void setTypeNo( Integer no );
	
	/**
	 * @return Name of type corresponding to the {@link #getTypeNo() number}.
	 */
	public String getTypeName();
	/**
	 * Sets the type name; keep it consistent with getTypeNo.
	 */
	public void setTypeName( String typeName );
}
