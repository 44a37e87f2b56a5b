package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * NULLIF function: NULL when both expressions are equal, else the first.
 */
public class NullIf extends Expression {

	protected Expression lhs;

	protected Expression rhs;

	private static Method[] properties = null;

	public NullIf(Expression lhs, Expression rhs, int start, int end) {
		super(start, end);
		this.lhs = lhs;
		this.rhs = rhs;
	}

	public Expression getLhs() {
		return lhs;
	}

	public Expression getRhs() {
		return rhs;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = NullIf.class.getMethod("getLhs", null); //$NON-NLS-1$
				properties[1] = NullIf.class.getMethod("getRhs", null); //$NON-NLS-1$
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
		if (lhs != null) {
			args += (args.length() > 0 ? ", " : "") + lhs.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (rhs != null) {
			args += (args.length() > 0 ? ", " : "") + rhs.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "NULLIF(" + args + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
