package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.IGpStatementVisitor;

/**
 * Extends the IGpStatementVisitor interface and adds abstractions for visiting Map-specific statement elements.
 */
public interface IMapStatementVisitor extends IGpStatementVisitor {

	/**
	 * Called when the traversal introduces a ConditionStatement.
	 * 
	 * @param cs
	 *            Conditional statement
	 */
	public void visit(ConditionStatement cs);

	/**
	 * Called when the traversal introduces a DefaultStatement.
	 * 
	 * @param ds
	 *            Default statement
	 */
	public void visit(DefaultStatement ds);

	/**
	 * Called when the traversal introduces a ForEachStatement.
	 * 
	 * @param fes
	 *            For-each statement
	 */
	public void visit(ForEachStatement fes);

	/**
	 * Called when the traversal introduces a MapOperation.
	 * 
	 * @param mo
	 *            Map operation
	 */
	public void visit(MapOperation mo);

	/**
	 * Called when the traversal introduces a MapFromStatement.
	 * 
	 * @param ms
	 *            Map-from statement
	 */
	public void visit(MapFromStatement ms);

	/**
	 * Called when the traversal introduces a QualifyStatement.
	 * 
	 * @param qs
	 *            Qualify statement
	 */
	public void visit(QualifyStatement qs);

	/**
	 * Called when the traversal introduces a SelectStatement.
	 * 
	 * @param sql
	 *            SQL-select statement
	 */
	public void visit(SelectStatement sql);

	/**
	 * Called when the traversal introduces a StoredProcedureStatement.
	 * 
	 * @param statement
	 *            Stored procedure statement
	 */
	public default void visit(StoredProcedureStatement statement) {
		// visitors written before stored procedure calls existed ignore them
	}

	/**
	 * Called when the traversal introduces a StoredProcedureParameterStatement.
	 * 
	 * @param statement
	 *            Stored procedure PARAMETER statement
	 */
	public default void visit(StoredProcedureParameterStatement statement) {
		// visitors written before stored procedure parameters existed ignore them
	}

}
