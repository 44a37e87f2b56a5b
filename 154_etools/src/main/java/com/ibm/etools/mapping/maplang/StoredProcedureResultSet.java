package com.ibm.etools.mapping.maplang;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Defines a stored procedure result set, which may have a name.
 * @see #getName() Retrieve the name from this object
 *  
 */
public interface StoredProcedureResultSet extends EObject {

	/** 
	 * Get the name of this result set.
	 * @return Result set name
	 */
	public String getName();
	
	/**
	 * Set result set name.
	 * @param name Result set name
	 */
	void setName(String name);

	/**
	 * @return List of result set columns.
	 * @see StoredProcedureResultSetColumn 
	 */
	public EList getResultSetColumns();

}
