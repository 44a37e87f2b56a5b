/*
 * Parse node for an EXTRACT expression: a qualifier string plus the expression it is taken from.
 * translate rebuilds the ESQL text, and getQualifier and getExpr are exposed as properties through
 * a lazily built reflective table.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Extract extends Expression {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    protected String qualifier;
    protected Expression expr;

    public Extract(String image, String qual, Expression e, int tokenStart, int tokenEnd) {
        super(image, tokenStart, tokenEnd);
        qualifier = qual;
        expr = e;
    }

    private static Method[] properties = null;

    static Class class$com$ibm$etools$mft$esql$parser$Extract;

    public Expression getExpr() {
		return expr;
	}
    
    public Method[] getPropertyGetters() {
        // Filled once and shared by all Extract instances. If a lookup fails, the error is logged
        // and the partly filled array is returned from then on.
        if (properties == null) {
            try {
                properties = new Method[2];
                properties[0] = (class$com$ibm$etools$mft$esql$parser$Extract != null ? 
                    class$com$ibm$etools$mft$esql$parser$Extract : 
                    (class$com$ibm$etools$mft$esql$parser$Extract = class$("com.ibm.etools.mft.esql.parser.Extract"))).getMethod("getQualifier", null);
                properties[1] = (class$com$ibm$etools$mft$esql$parser$Extract != null ? 
                    class$com$ibm$etools$mft$esql$parser$Extract : 
                    (class$com$ibm$etools$mft$esql$parser$Extract = class$("com.ibm.etools.mft.esql.parser.Extract"))).getMethod("getExpr", null);
            }
            catch (Exception ex) {
                EsqlUtil.logError(ex);
            }
        }
        return properties;
    }

    public String getQualifier() {
		return qualifier;
	}

	public String translate() {
        String str="";
        String operator = "";

        // Each part is optional. With qualifier YEAR and an expression that translates to x, the
        // result is EXTRACT(YEAR FROM x); with no expression it is EXTRACT(YEAR); with neither it
        // is EXTRACT().
        if (qualifier != null) { 
            operator = qualifier.toString(); 
        }
        
        if (expr != null) { 
            operator += " FROM " + expr.translate(); 
        }
        
        str+= "EXTRACT(" + operator + ")";
        
        return str;
    }
    /**
     * Resolves a class by name and rethrows a missing class as NoClassDefFoundError.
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
