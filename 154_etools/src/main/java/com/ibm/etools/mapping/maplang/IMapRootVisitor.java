package com.ibm.etools.mapping.maplang;

/**
 * Visitor for the Map source roots.
 * 
 * 
 *  
 */
public interface IMapRootVisitor {

	/**
	 * Called for an SQL select source root.
	 */
	public void visit(SelectStatement sql);

	/**
	 * Called for a stored procedure source root.
	 */
	public default void visit(StoredProcedureStatement statement) {
		// visitors written before stored procedure calls existed ignore them
	}

}
