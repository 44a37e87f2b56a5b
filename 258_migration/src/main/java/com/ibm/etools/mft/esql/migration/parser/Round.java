package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * ROUND function: a numeric expression rounded to a number of decimal places.
 */
public class Round extends Expression {

	protected Expression round;

	protected Expression decimalPlaces;

	private static Method[] properties = null;

	public Round(Expression round, Expression decimalPlaces, int start, int end) {
		super(start, end);
		this.round = round;
		this.decimalPlaces = decimalPlaces;
	}

	public Expression getRound() {
		return round;
	}

	public Expression getDecimalPlaces() {
		return decimalPlaces;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = Round.class.getMethod("getRound", null); //$NON-NLS-1$
				properties[1] = Round.class.getMethod("getDecimalPlaces", null); //$NON-NLS-1$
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
		if (round != null) {
			args += (args.length() > 0 ? ", " : "") + round.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (decimalPlaces != null) {
			args += (args.length() > 0 ? ", " : "") + decimalPlaces.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "ROUND(" + args + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
