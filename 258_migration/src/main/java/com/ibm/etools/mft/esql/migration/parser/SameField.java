package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * SAMEFIELD function: whether two references point at the same field.
 */
public class SameField extends BOOL {

	protected LeftValue firstRef;

	protected LeftValue secondRef;

	private static Method[] properties = null;

	public SameField(LeftValue firstRef, LeftValue secondRef, int start, int end) {
		super(null, BOOL.UNKNOWN, start, end);
		this.firstRef = firstRef;
		this.secondRef = secondRef;
	}

	public LeftValue getFirstReference() {
		return firstRef;
	}

	public LeftValue getSecondReference() {
		return secondRef;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = SameField.class.getMethod("getFirstReference", null); //$NON-NLS-1$
				properties[1] = SameField.class.getMethod("getSecondReference", null); //$NON-NLS-1$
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
		if (firstRef != null) {
			args += (args.length() > 0 ? ", " : "") + firstRef.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (secondRef != null) {
			args += (args.length() > 0 ? ", " : "") + secondRef.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "SAMEFIELD(" + args + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
