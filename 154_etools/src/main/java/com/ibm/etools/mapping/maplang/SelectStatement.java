package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;

/**
 * SQL SELECT statement
 * <p>
 * Represents the 'SQL Select' statement that is parent statement
 * </p>
 *  
 */
public interface SelectStatement extends BlockOpenStatement, SourceRoot, IIntegrity {

	/**
	 * Returns the value of the '<em><b>Select Name</b></em>' attribute.
	 * 
	 * @return Select name string
	 * @see #setSelectName(String)
	 *  
	 */

	String getSelectName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mapping.maplang.SelectStatement#getSelectName <em>Select Name</em>}' attribute.
	 * 
	 * @param value
	 *            Value to set
	 * @see #getSelectName()
	 *  
	 */

	void setSelectName(String value);

	/**
	 * Returns the value of the '<em><b>Where Clause</b></em>' reference.
	 * <p>
	 * The table's 'where' expression
	 * </p>
	 * 
	 * @return Expression representing table's 'where' clause
	 * @see #setWhereClause(Expression)
	 *  
	 */
	Expression getWhereClause();

	/**
	 * Sets the value of the ' {@link com.ibm.etools.mapping.maplang.SelectStatement#getWhereClause <em>Where Clause</em>}' reference.
	 * 
	 * @param value
	 *            Value to set
	 * @see #getWhereClause()
	 *  
	 */
	void setWhereClause(Expression value);

	/**
	 * Returns the value of the '<em><b>Dsn Name</b></em>' attribute.
	 * <p>
	 * The table's DSN override
	 * </p>
	 * 
	 * @return A selector for the context datasource
	 * @see #setDsnName(String)
	 *  
	 */
	String getDsnName();

	/**
	 * Sets the value of the ' {@link com.ibm.etools.mapping.maplang.SelectStatement#getDsnName <em>Dsn Name</em>}' attribute.
	 * 
	 * @param value
	 *            Value to set
	 * @see #getDsnName()
	 *  
	 */
	void setDsnName(String value);
}
