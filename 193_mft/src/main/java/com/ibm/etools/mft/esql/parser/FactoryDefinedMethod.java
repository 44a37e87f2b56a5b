/*
 * Parse node for a call to a named method with a comma-separated argument list. translate rebuilds
 * the call as text, and getPropertyGetters exposes the name and the arguments through a reflective
 * table that all instances share.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class FactoryDefinedMethod extends Expression {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected String methodName;
    protected CommaSepExprList args;

    public FactoryDefinedMethod(String image, String methodName, CommaSepExprList args, int tokenStart, int tokenEnd) {
        super(image, tokenStart, tokenEnd);
        this.methodName = methodName;
        this.args = args;
    }

    private static Method[] properties = null;
    static Class class$com$ibm$etools$mft$esql$parser$FactoryDefinedMethod;

    public CommaSepExprList getArgs() {
		return args;
	}
    
    public String getMethodName() {
		return methodName;
	}

	public Method[] getPropertyGetters() {
        // Lookups run only while the shared array is null. A failure is logged and leaves null
        // slots that are never retried.
        if (properties == null) {
            try {
                properties = new Method[2];
                properties[0] = (class$com$ibm$etools$mft$esql$parser$FactoryDefinedMethod != null ? 
                    class$com$ibm$etools$mft$esql$parser$FactoryDefinedMethod : 
                    (class$com$ibm$etools$mft$esql$parser$FactoryDefinedMethod = class$("com.ibm.etools.mft.esql.parser.FactoryDefinedMethod"))).getMethod("getMethodName", null);
                properties[1] = (class$com$ibm$etools$mft$esql$parser$FactoryDefinedMethod != null ? 
                    class$com$ibm$etools$mft$esql$parser$FactoryDefinedMethod : 
                    (class$com$ibm$etools$mft$esql$parser$FactoryDefinedMethod = class$("com.ibm.etools.mft.esql.parser.FactoryDefinedMethod"))).getMethod("getArgs", null);
            }
            catch (Exception ex) {
                EsqlUtil.logError(ex);
            }
        }
        return properties;
    }

    public String translate() {

        String xlate = "";
        
        // Text is produced only when a method name is present. Name f with args translating to T
        // gives f(T), and null args give f(). A null name gives an empty string even when args
        // exist.
        if (methodName != null) {
            xlate += methodName.toString() + "(";

            if (args != null) {
                xlate += args.translate();
            }

            xlate += ")";
        }
        return xlate;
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
