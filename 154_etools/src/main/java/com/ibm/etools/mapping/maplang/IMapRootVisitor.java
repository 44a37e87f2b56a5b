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
	public void visit(StoredProcedureStatement statement);

}
