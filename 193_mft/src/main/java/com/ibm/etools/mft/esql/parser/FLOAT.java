/*
 * Parse node for a floating-point literal, storing the parsed double next to the token image. The
 * value is exposed as the single property getVal through a reflective table that is built lazily
 * and shared.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class FLOAT extends Expression {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    protected double val;

    public FLOAT(String image, double val, int tokenStart, int tokenEnd) {
        super(image, tokenStart, tokenEnd);
        this.val = val;
    }

    private static Method[] properties = null;

    static Class class$com$ibm$etools$mft$esql$parser$FLOAT;

    public double getVal() {
		return val;
	}
	public Method[] getPropertyGetters() {
        // Built on the first call and shared across instances. If getVal cannot be found, the
        // error is logged and the one-slot array keeps a null entry.
        if (properties == null) {
            try {
                properties = new Method[1];
                properties[0] = (class$com$ibm$etools$mft$esql$parser$FLOAT != null ? 
                    class$com$ibm$etools$mft$esql$parser$FLOAT : 
                    (class$com$ibm$etools$mft$esql$parser$FLOAT = class$("com.ibm.etools.mft.esql.parser.FLOAT"))).getMethod("getVal", null);
            }
            catch (Exception ex) {
                EsqlUtil.logError(ex);
            }
        }
        return properties;
    }
	/**
	 * Loads a class by name and converts a missing class into NoClassDefFoundError.
	 */
	static Class class$(String x0) {
        try {
            return Class.forName(x0);
        }
        catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

}
