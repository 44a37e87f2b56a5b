package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * COALESCE function: the first of its arguments that is not NULL.
 */
public class Coalesce extends Expression {

	protected CommaSepExprList argList;

	private static Method[] properties = null;

	public Coalesce(CommaSepExprList argList, int start, int end) {
		super(start, end);
		this.argList = argList;
	}

	public CommaSepExprList getArgList() {
		return argList;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = Coalesce.class.getMethod("getArgList", null); //$NON-NLS-1$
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
		if (argList != null) {
			args += (args.length() > 0 ? ", " : "") + argList.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "COALESCE(" + args + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
