/*
 * Parse node for a field type given as a list of symbolic constants. translate returns the list's
 * identifier text, and getSc is exposed as the single reflective property.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class FieldType extends Expression {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    protected SymbolicConstantList sc;

    public FieldType(String image, SymbolicConstantList sc, int tokenStart, int tokenEnd) {
        super(image, tokenStart, tokenEnd);
        this.sc = sc;
    }

    private static Method[] properties = null;

    static Class class$com$ibm$etools$mft$esql$parser$FieldType;

    public Method[] getPropertyGetters() {
        // Filled on the first call and shared across instances; a failed lookup is logged and the
        // null slot remains.
        if (properties == null) {
            try {
                properties = new Method[1];
                properties[0] = (class$com$ibm$etools$mft$esql$parser$FieldType != null ? 
                    class$com$ibm$etools$mft$esql$parser$FieldType : 
                    (class$com$ibm$etools$mft$esql$parser$FieldType = class$("com.ibm.etools.mft.esql.parser.FieldType"))).getMethod("getSc", null);
            }
            catch (Exception ex) {
                EsqlUtil.logError(ex);
            }
        }
        return properties;
    }

    public SymbolicConstantList getSc() {
		return sc;
	}

	public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append('(');
        // Wraps the constant list's own text in parentheses, for example (T) when sc prints as T.
        sb.append(sc.toString());
        sb.append(')');
        return sb.toString();
    }

    public String translate() {
        String str = "";
        // A null list translates to an empty string.
        if (sc != null) { str += sc.getIdString(); }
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
