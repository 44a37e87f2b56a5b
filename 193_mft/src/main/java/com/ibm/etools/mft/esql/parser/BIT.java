package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * A bit-string literal. It holds only the digits, so B'0101' is stored as 0101.
 */
public class BIT extends Expression {

	public static final String copyright="Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	protected String bits;

	private static Method[] properties = null;

	/**
	 * BIT
	 * @param b a string which contains the string of binary digits without the B' prefix
	 *                and ' suffix, eg 01110110110110
	 * @param tstart Token offset
	 * @param tend	Token offset
	 */
	public BIT(String txt, String b, int tstart, int tend) {
		super(txt, tstart, tend);
		bits = b;
	}

	public String getBits() {
		return bits;
	}

	/**
	 * Returns the property get methods (for use with BeanInfo)
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = BIT.class.getMethod("getBits", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	/**
	 * The prefix and quotes are not restored, so 0101 translates to 0101 and a null value yields
	 * an empty string.
	 */
	public String translate() {
		String op = ""; //$NON-NLS-1$
		if (bits != null) {
			op = bits.toString();
		}
		return op;
	}
	

}
