package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLSelectStatement;

/**
 * FromTableElement
 * 
 * 
 */
public class FromTableElement {
	public static final String copyright = "(c) Copyright Example Systems Inc. 2001, 2002.";
	SQLCorrelation	cor;
	SQLSelectStatement	selectStatement;
	/**
	 * FromTableElement constructor comment.
	 */

	public FromTableElement(SQLCorrelation aCor) {
		cor = aCor;
	}
	/* Return Alias string
	 * 
	 */
	String getAlias() 
	{
		String result = "";
	
		if(cor != null)
		{
			// This can return null when the correlation has no name, unlike the "" returned for a
			// missing correlation.
			return cor.getName();
		}
	
		return result;
	}
	/**
	 * Returns the text shown in the given grid column.
	 */
	public String getColumnText(int col)
	{
		String columnText = "";
	
		if(col == 0)
		{
			//	Set table column
			RDBAbstractTable table = cor.getReferencedTable();
			if( table == null) 
			{
				return columnText;
			}
			else
			{
				String tableName = table.getName();
				if(table.getSchema() != null)
				{
					// The name is qualified with the schema only when a schema exists, for example
					// SCHEMA1.ORDERS; otherwise the bare table name is used.
					tableName = table.getSchema().getName() + '.' + tableName;
				}
				columnText = tableName;
			}

		}
		else if (col == 1)
		{
			columnText = getAlias(); 
		}
	
		return columnText;
	}
	/**
	 * Return the correlation name
	 * 
	 */
	String getName()
	{
		if (cor != null) return cor.getName();
		else return "";
	}
	/**
	 * Returns the wrapped correlation.
	 */
	public SQLCorrelation getSQLCorrelation()
	{
		return cor;

	}
	/**
	 * Return the rdbtable
	 * 
	 */
	RDBAbstractTable getTable()
	{
		if (cor != null) 
		{
			RDBAbstractTable table = cor.getReferencedTable();
			return table;
		}
		else return null;
	}
	/**
	 * Applies an edited cell value to the correlation.
	 */
	public void modify(Object property,Object value)
	{
		boolean changed = false;
	
		// The comparison is by reference against the interned literal that FromGridViewer uses as
		// its column property.
		if(property == "Prop Alias")
		{
			changed = updateAlias((String)value);

		}
	}
	private boolean updateAlias(String value)
	{
		// Assumes cor is not null. The alias is set directly on the correlation, and an empty
		// string is stored as given.
		cor.setName(value);
	
		return true;
	}
}
