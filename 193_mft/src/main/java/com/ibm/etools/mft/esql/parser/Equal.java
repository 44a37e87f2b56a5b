package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * The Equal class represents a <b>assignment</b> expression.
 */
public class Equal extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +     //$NON-NLS-1$
	"(c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US " +  //$NON-NLS-1$
	"Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	"Contract with Example Corp.";  //$NON-NLS-1$
	
	/**
	 * The lhs(or left hand side of the assignment statement)
	 */
	protected Expression lhs;

	/**
	 * The rhs(or right hand side of the assignment statement)
	 */
	protected Expression rhs;

	/**
	 * Create an instance of Equal.
	 * 
	 * @param xmiid
	 *            the xmi id for the generated element
	 * @param lhs
	 *            The left hand side of the assignment or an assignment like
	 *            FieldRef or ConstantField where an assignment is not possible.
	 * @param rhs
	 *            The right hand side of the assignment.
	 * @param start
	 *            the offset in the source file for the beginning of the tokens
	 *            that were used to create this object
	 * @param end
	 *            the offset in the source file for the end of the tokens that
	 *            were used to create this object
	 */
	public Equal(String xmiid, Expression lhs, Expression rhs, int start,
			int end) {
		super(xmiid, start, end);
		this.lhs = lhs;
		this.rhs = rhs;
	}

	public Expression getLhs() {
		return lhs;
	}

	private static Method[] properties = null;

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = Equal.class.getMethod(
						"getLhs", null);
				properties[1] = Equal.class.getMethod(
						"getRhs", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	public Expression getRhs() {
		return rhs;
	}

	public String translate() {
		String tempString = ""; //$NON-NLS-1$
		if (lhs != null) {
			// A UDRCall on the left is translated through its one-argument translate with an empty
			// string rather than its plain translate.
			if (lhs instanceof UDRCall) {
				UDRCall udr = (UDRCall) lhs;
				tempString = udr.translate(""); //$NON-NLS-1$
			}
			else {
				tempString = lhs.translate();
			}
		}
		// The " = " separator is always written, so a missing side still leaves the operator, for
		// example "X = " when rhs is null.
		tempString = tempString + " = "; //$NON-NLS-1$
		if (rhs != null) {
			tempString = tempString + rhs.translate();
		}
		return tempString;
	}
}
