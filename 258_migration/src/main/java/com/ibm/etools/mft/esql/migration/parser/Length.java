package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * LENGTH function: the length of a string expression.
 */
public class Length extends Expression {

	protected Expression sourceString;

	private static Method[] properties = null;

	public Length(Expression sourceString, int start, int end) {
		super(start, end);
		this.sourceString = sourceString;
	}

	public Expression getSourceString() {
		return sourceString;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = Length.class.getMethod("getSourceString", null); //$NON-NLS-1$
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
		if (sourceString != null) {
			args += (args.length() > 0 ? ", " : "") + sourceString.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "LENGTH(" + args + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
