/*
 * Wraps one result-column expression of a select statement as a row of the column grid.
 * getColumnText supplies text for column 0 (the expression, or the bare referenced column name
 * when unqualified) and column 1 (the alias), and modify writes an edited alias back into the
 * expression, creating a correlation if none exists.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLQueryFactory;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.impl.SQLQueryFactoryImpl;

/**
 * ColumnTableElement
 * 
 * 
 */
public class ColumnTableElement {
	public static final String copyright = "(c) Copyright Example Systems Inc. 2001, 2002.";
	SQLExpression	expr;
	SQLSelectStatement	selectStatement;
	/**
	 * ColumnTableElement constructor comment.
	 */

	public ColumnTableElement(SQLExpression aExpr) {
		expr = aExpr;
	}
	/* Return Alias string
	 * 
	 */
	String getAlias() 
	{
		String result = "";
	
		if(expr != null)
		{
			SQLCorrelation cor = expr.getAlias();
			
			// An alias with a null name is shown as an empty string, the same as no alias at all.
			if(cor != null)
			{
				result = expr.getAlias().getName() ;
				if(result == null)
					result = "" ;

			}
		}
	
		return result;
	}
	/**
	 * Returns the text shown in the given grid column.
	 */
	public String getColumnText(int col,boolean aQualifiedName)
	{
		String columnText = "";
	
		if(col == 0)
		{
			//	Set column column
	
			if((expr instanceof SQLColumnExpression) && !aQualifiedName)
			{
				// Only plain column references can drop their qualifier; every other expression
				// shows its full toString text.
				columnText = ((RDBField)((SQLColumnExpression)expr).getReferencedColumn()).getName() ;
			}
			else
				columnText = expr.toString() ;
		}
		else if (col == 1)
		{
			columnText = getAlias(); 
		}
	
		return columnText;
	}
	/**
	 * Returns the wrapped expression.
	 */
	public SQLExpression getSQLExpression()
	{
		return expr;

	}
	/**
	 * Applies an edited cell value to the expression.
	 */
	public void modify(Object property,Object value)
	{
		boolean changed = false;
	
		if(property == "Prop Alias")
		{
			changed = updateAlias((String)value);
		}
	}
	private boolean updateAlias(String value)
	{

		SQLCorrelation cor = expr.getAlias();
		
		// An expression with no alias gets a new correlation from the factory before the name is
		// set, so editing the alias of an unaliased column creates one.
		if(cor == null)
		{	
			SQLQueryFactory  queryFactory = SQLQueryFactoryImpl.instance();
			cor = queryFactory.createSQLCorrelation() ;
			expr.setAlias(cor) ;			
		}
		cor.setName(value);

	
		return true;
	}
}
