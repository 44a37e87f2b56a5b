package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * LASTMOVE function: whether the last MOVE of a reference variable succeeded.
 */
public class LastMove extends BOOL {

	protected LeftValue reference;

	private static Method[] properties = null;

	public LastMove(LeftValue reference, int start, int end) {
		super(null, BOOL.UNKNOWN, start, end);
		this.reference = reference;
	}

	public LeftValue getReference() {
		return reference;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = LastMove.class.getMethod("getReference", null); //$NON-NLS-1$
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
		if (reference != null) {
			args += (args.length() > 0 ? ", " : "") + reference.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "LASTMOVE(" + args + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
