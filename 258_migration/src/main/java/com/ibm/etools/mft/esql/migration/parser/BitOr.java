package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * BITOR function: bitwise or of an integer expression and a list of others.
 */
public class BitOr extends Expression {

	protected Expression expr;

	protected CommaSepExprList exprList;

	private static Method[] properties = null;

	public BitOr(Expression expr, CommaSepExprList exprList, int start, int end) {
		super(start, end);
		this.expr = expr;
		this.exprList = exprList;
	}

	public Expression getExpr() {
		return expr;
	}

	public CommaSepExprList getExprList() {
		return exprList;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = BitOr.class.getMethod("getExpr", null); //$NON-NLS-1$
				properties[1] = BitOr.class.getMethod("getExprList", null); //$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	/**
	 * Operands that are missing are left out of the argument list.
	 */
	public String translate() {
		String args = ""; //$NON-NLS-1$
		if (expr != null) {
			args += (args.length() > 0 ? ", " : "") + expr.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (exprList != null) {
			args += (args.length() > 0 ? ", " : "") + exprList.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "BITOR(" + args + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
