package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * BITSTREAM function: the bit stream of a message tree.
 */
public class Bitstream extends Expression {

	protected LeftValue lval;

	private static Method[] properties = null;

	public Bitstream(LeftValue lval, int start, int end) {
		super(start, end);
		this.lval = lval;
	}

	public LeftValue getLval() {
		return lval;
	}

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = Bitstream.class.getMethod("getLval", null); //$NON-NLS-1$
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
		if (lval != null) {
			args += (args.length() > 0 ? ", " : "") + lval.translate(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "BITSTREAM(" + args + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
