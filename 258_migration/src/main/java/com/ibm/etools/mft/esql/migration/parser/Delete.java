/*
 * Parse-tree node for a DELETE statement, holding the target left value, an optional correlation
 * and an optional WHERE clause, all fixed by the constructor. getPropertyGetters lists them as
 * reflective getters in the order target, correlation, where. These are cached in a static array
 * shared by all Delete nodes and built on the first call.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

/**
delete-statement ::= 
	DELETE FROM LEFTWARD-VALUE [correlation-name] [WHERE boolean-expression]
 */
public class Delete extends Expression {

	public static final String	copyright	= "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private LeftValue lval;
	private Correlation correlation;
	private WhereClause where;

	private static java.lang.reflect.Method[] _properties = null;

	/**
	 * Stores the arguments without checks, so an omitted correlation or WHERE part is simply null.
	 */
	public Delete(String xmiid, LeftValue lval, Correlation correlation, WhereClause where, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
		this.lval = lval;
		this.correlation = correlation;
		this.where = where;
	}
	
	public Correlation getCorrelation() {
		return correlation;
	}
	
	public LeftValue getLval() {
		return lval;
	}
	
	@Override
	public java.lang.reflect.Method[] getPropertyGetters() {
		if (_properties == null) {
			try {
				// Index order matches the statement's written order.
				_properties = new java.lang.reflect.Method[3];
				_properties[0] = Delete.class.getMethod("getLval", null);//$NON-NLS-1$
				_properties[1] = Delete.class.getMethod("getCorrelation", null);//$NON-NLS-1$
				_properties[2] = Delete.class.getMethod("getWhere", null);//$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return _properties;
	}
	
	public WhereClause getWhere() {
		return where;
	}
	
}
