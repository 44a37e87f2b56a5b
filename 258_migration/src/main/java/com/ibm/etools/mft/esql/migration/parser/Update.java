/*
 * Node holding the four parts of an update: the target left value, a correlation, the assignment
 * list and the where clause. The parts are stored as given and exposed through four getters, which
 * are also published reflectively in that order.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Update extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected LeftValue lval;
	protected Correlation correlation;
	protected UpdateAssignmentList assignList;
	protected WhereClause where;

	private static Method[] properties = null;

	/**
	 * Unlike the SyntaxNode-based constructors, this one takes typed parts and does no checks; any
	 * part may be null.
	 */
	public Update(String xmiid, LeftValue lval, Correlation correlation, UpdateAssignmentList assignList, WhereClause where, int start, int end) {
		super(xmiid, start, end);
		this.lval = lval;
		this.correlation = correlation;
		this.assignList = assignList;
		this.where = where;
	}

	public UpdateAssignmentList getAssignList() {
		return assignList;
	}

	public Correlation getCorrelation() {
		return correlation;
	}

	public LeftValue getLval() {
		return lval;
	}

	@Override
	public Method[] getPropertyGetters() {
		// The array is static and is built on the first call. Its order is target, correlation,
		// assignments, where, which is not the order of the getter declarations.
		if (properties == null) {
			try {
				properties = new Method[4];
				properties[0] = Update.class.getMethod("getLval", null);
				properties[1] = Update.class.getMethod("getCorrelation", null);
				properties[2] = Update.class.getMethod("getAssignList", null);
				properties[3] = Update.class.getMethod("getWhere", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public WhereClause getWhere() {
		return where;
	}
}
