/*
 * Represents an EXISTS subquery built from a select specifier, an optional FROM list and an
 * optional WHERE clause, and rebuilds its ESQL text in translate.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Exists extends Expression {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, "
			+ "2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public Exists(String xmiid, String spec, SelectFromList selFromList, WhereClause where, int s , int e) {
		super(xmiid,s,e);
		this.spec = spec;
		this.selFromList = selFromList;
		this.where = where;
	}
	protected String spec;
	protected SelectFromList selFromList;
	protected WhereClause where;
		
	/**
	 * Cached across all Exists instances; the three getters are listed in specifier, FROM, WHERE
	 * order, and a failed lookup is logged, leaving its slot null.
	 */
	private static Method[] properties = null;
	
	public Method[] getPropertyGetters() {
		if(properties == null)
		{
			try
			{
				properties = new Method[3];
				properties[0] = Exists.class.getMethod("getSpec", null); //$NON-NLS-1$
				properties[1] = Exists.class.getMethod("getSelFromList", null); //$NON-NLS-1$
				properties[2] = Exists.class.getMethod("getWhere", null); //$NON-NLS-1$
			}
			catch(Exception exc)
			{	
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
	
	public SelectFromList getSelFromList() {
		return selFromList;
	}

	public String getSpec() {
		return spec;
	}

	public WhereClause getWhere() {
			return where;
	}
	
	/**
	 * This operation returns a String representation of the expression with which it is invoked.  
	 * @return java.lang.String
	 */
	public String translate(){
		// Each part is added only when present. With spec * and clauses translating to A and B,
		// the result is EXISTS(SELECT * FROM A WHERE B); with only a spec of *, it is
		// EXISTS(SELECT *).
		String info = ""; //$NON-NLS-1$
		if (spec != null)
			info = spec.toString();
		if (selFromList != null)
			info += " FROM " + selFromList.translate(); //$NON-NLS-1$
		if (where != null)
			info += " WHERE " + where.translate(); //$NON-NLS-1$
		return "EXISTS(SELECT " + info + ")";  //$NON-NLS-2$//$NON-NLS-1$
	}
}
