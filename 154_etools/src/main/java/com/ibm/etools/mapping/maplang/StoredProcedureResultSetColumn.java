package com.ibm.etools.mapping.maplang;

import org.eclipse.emf.ecore.EObject;

/**
 *  Stored procedure result set column definition.
 */

public interface StoredProcedureResultSetColumn extends EObject {
	/**
	 * @return Name of this column.
	 */
	public String getName();
	/**
	 * Sets the name of this result set column.
	 */
	public void setName( String name );
}
