package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * RTRIM function: a string expression without its trailing blanks.
 */
public class RTrim extends Expression {

	protected Expression expr;

	private static Method[] properties = null;

	public RTrim(Expression expr, int start, int end) {
		super(start, end);
		this.expr = expr;
	}

	public Expression getExpr() {
		return expr;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = RTrim.class.getMethod("getExpr", null); //$NON-NLS-1$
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
		return "RTRIM(" + args + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
