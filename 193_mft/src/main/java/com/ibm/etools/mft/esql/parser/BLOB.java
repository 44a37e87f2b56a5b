package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * A hex literal. It holds only the hex digits, so X'0123' is stored as 0123.
 */
public class BLOB  extends Expression {

	public static final String copyright="Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	protected String hexits;

	private static Method[] properties = null;

	/**
	 * BLOB
	 * @param h a string which contains the hexits (without the X' prefix and ' suffix,
	 *				so that X'0123' becomes 0123) 
	 * @param tstart Token offset
	 * @param tend	Token offset
	 */
	public BLOB(String txt, String h, int tstart, int tend) {
		super(txt, tstart, tend);
		hexits = h;
	}

	public String getHexits() {
		return hexits;
	}

	/**
	 * Returns the property get methods (for use with BeanInfo)
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = BLOB.class.getMethod("getHexits", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	/**
	 * The X' prefix and closing quote are not restored. 0123 translates to 0123, and a null value
	 * yields an empty string.
	 */
	public String translate() {
		String op = ""; //$NON-NLS-1$
		if (hexits != null) {
			op = hexits.toString();
		}
		return op;
	}

}
