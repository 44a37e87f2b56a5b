/*
 * Represents an ESQL IN predicate, made of a tested expression and a comma-separated list of
 * candidates, and renders it as text. getPropertyGetters exposes both parts reflectively, the
 * tested expression first.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class In extends Expression {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
            "Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government " + //$NON-NLS-1$
            "Users Restricted Rights - Use,duplication or disclosure restricted " + //$NON-NLS-1$
            "by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /** Expression to be tested */
    protected Expression testExpr;

    /** List of comma separated values */
    protected CommaSepExprList exprList;

    private static Method[] properties = null;
    static Class inClass;

    /**
     * Constructor
     * 
     */
    public In(String text, Expression testExpr, CommaSepExprList exprList, int tokenStart, int tokenEnd) {
        // Neither argument is checked, and either may be null. translate skips whichever part is
        // missing.
        super(text, tokenStart, tokenEnd);

        this.testExpr = testExpr;
        this.exprList = exprList;
    }

    public CommaSepExprList getExprList() {
        return exprList;
    }

    /**
     * Answer the property getters for this node.
     * 
     */
    public Method[] getPropertyGetters() {

        // The getters are built once and cached in a static shared by every In node.
        if (properties == null) {
            try {
                properties = new Method[2];
                properties[0] = (inClass==null?(inClass=classForName("com.ibm.etools.mft.esql.parser.In")):inClass).getMethod("getTestExpr", new Class[] {}); //$NON-NLS-2$ //$NON-NLS-1$
                properties[1] = (inClass==null?(inClass=classForName("com.ibm.etools.mft.esql.parser.In")):inClass).getMethod("getExprList", new Class[] {}); //$NON-NLS-2$ //$NON-NLS-1$
            }

            catch (Exception e) {
                EsqlUtil.logError(e);
            }
        }
        return properties;
    }

    public Expression getTestExpr() {
        return testExpr;
    }

    /**
     * Translate this in
     * 
     */
    public String translate() {

        String result = ""; //$NON-NLS-1$

        // Missing parts are skipped. A test expression x and a list translating to L give "x IN
        // (L)". With no test expression, the result begins with " IN (", and with no list, only
        // the test expression is returned.
        if (testExpr != null) {
            result = testExpr.translate();
        }

        if (exprList != null) {
            result += " IN (" + exprList.translate() + ")"; //$NON-NLS-2$ //$NON-NLS-1$
        }

        return result;
    }
    
    /**
     * The Error thrown here is not caught by the catch of Exception in getPropertyGetters.
     */
    static Class classForName(String name) {
        Class clazz;
        try {
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }
    
}
