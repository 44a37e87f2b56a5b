/*
 * Wraps one ORDER BY expression as a grid row: it supplies the text for the column cell and the
 * sort cell, and it writes edits of the sort direction back to the expression.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLOrderByExpression;
import com.ibm.etools.sqlquery.SQLOrderByKind;
import com.ibm.etools.sqlquery.SQLSelectStatement;

public class OrderTableElement
{
	public static final String copyright = "(c) Copyright Example Co. 2001, 2002."; //$NON-NLS-1$

	SQLSelectStatement selectStatement;
	SQLOrderByExpression orderByExpr;
	
	public OrderTableElement(SQLOrderByExpression aOrderByExpr)
	{
		orderByExpr = aOrderByExpr;		
	}
		
	public String getColumnText(int columnIndex, boolean qualifiedColumns)
	{
		
		// Column 0 shows the sorted expression. A plain column reference shows only its field name
		// unless qualified names are asked for, and other expressions, or qualified mode, use the
		// expression's toString.
		if (columnIndex == 0)
		{
			SQLExpression colExpr = orderByExpr.getReferencedColumn();
			if (colExpr != null)
			{
				if (colExpr instanceof SQLColumnExpression && !qualifiedColumns)
				{
					SQLColumnExpression colExpr2 = (SQLColumnExpression)colExpr;
					RDBField col = (RDBField)colExpr2.getReferencedColumn();
					return col.getName();				
				}
				else
					return colExpr.toString();
			}
		}
			
		else if (columnIndex == 1)
		{
			return orderByExpr.getOrderByKindString();
		}
		
		// Reached when column 0 has no referenced expression, or for any index other than 0 or 1.
		return ""; //$NON-NLS-1$
	}
	
	public SQLOrderByExpression getSQLOrderByExpression()
	{
		return orderByExpr;
	}
	
	public void modify(Object column, Object value)
	{		
		boolean modelChanged = false;
		// 0 = ascending, 1 = descending
		int newKind = 0;
		
		// Only the sort-type column is handled: "ASC" selects kind 0 and "DESC" selects kind 1
		// before the kind is set on the expression.
		if (column == "Prop OrderType" && value instanceof String)
		{
			if (((String)value).equals("ASC"))
			{
				newKind = 0;
			}
			else if (((String)value).equals("DESC"))
			{
				newKind = 1;
			}
			
			orderByExpr.setOrderByKind(SQLOrderByKind.get(newKind));			
		}						
	}
}
