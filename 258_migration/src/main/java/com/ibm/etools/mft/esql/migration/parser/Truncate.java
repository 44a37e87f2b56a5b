package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * TRUNCATE function: a numeric expression truncated to a number of decimal places.
 */
public class Truncate extends Expression {

	protected Expression trunc;

	protected Expression decimalPlaces;

	private static Method[] properties = null;

	public Truncate(Expression trunc, Expression decimalPlaces, int start, int end) {
		super(start, end);
		this.trunc = trunc;
		this.decimalPlaces = decimalPlaces;
	}

	public Expression getTrunc() {
		return trunc;
	}

	public Expression getDecimalPlaces() {
		return decimalPlaces;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = Truncate.class.getMethod("getTrunc", null); //$NON-NLS-1$
				properties[1] = Truncate.class.getMethod("getDecimalPlaces", null); //$NON-NLS-1$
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
		if (trunc != null) {
			args += (args.length() > 0 ? ", " : "") + trunc.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (decimalPlaces != null) {
			args += (args.length() > 0 ? ", " : "") + decimalPlaces.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "TRUNCATE(" + args + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
