package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * Binary division node; translate() joins both operands with "/" and adds no spaces or
 * parentheses.
 */
public class Divide extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +     //$NON-NLS-1$
	"(c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US " +  //$NON-NLS-1$
	"Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	"Contract with Example Corp.";  //$NON-NLS-1$

	protected Expression lhs, rhs;

	/**
	 * Create an instance of Divide.
	 * 
	 * @param xmiid
	 *            the xmi id for the generated element
	 * @param lhs
	 *            The left hand side of the divide expression.
	 * @param rhs
	 *            The right hand side of the divide expression.
	 * @param start
	 *            the offset in the source file for the beginning of the tokens
	 *            that were used to create this object
	 * @param end
	 *            the offset in the source file for the end of the tokens that
	 *            were used to create this object
	 */
	public Divide(String xmiid, Expression lhs, Expression rhs, int start,
			int end) {
		super(xmiid, start, end);
		this.lhs = lhs;
		this.rhs = rhs;

	}

	public Expression getLhs() {
		return lhs;
	}

	public Expression getRhs() {
		return rhs;
	}

	private static Method[] properties = null;

	/**
	 * Getters are looked up once and cached in a static array shared by all instances; index order
	 * gives the property order reported for the node.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = Divide.class.getMethod(
						"getLhs", null);
				properties[1] = Divide.class.getMethod(
						"getRhs", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	public String translate() {
		String tempString = ""; //$NON-NLS-1$
		// An operand that is null is left out with its separator, so a missing rhs yields only the
		// lhs text and a missing lhs yields text starting with "/".
		if (lhs != null) {
			tempString = tempString + lhs.translate();
		}
		if (rhs != null) {
			tempString = tempString + "/" + rhs.translate(); //$NON-NLS-1$
		}
		return tempString;
	}
}
