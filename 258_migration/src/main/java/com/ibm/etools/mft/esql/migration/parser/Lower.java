package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * LOWER function: a string expression in lower case.
 */
public class Lower extends Expression {

	protected Expression source;

	private static Method[] properties = null;

	public Lower(Expression source, int start, int end) {
		super(start, end);
		this.source = source;
	}

	public Expression getSource() {
		return source;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = Lower.class.getMethod("getSource", null); //$NON-NLS-1$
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
		if (source != null) {
			args += (args.length() > 0 ? ", " : "") + source.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "LOWER(" + args + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
