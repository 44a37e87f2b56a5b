/*
 * Represents the bracketed index of a field reference: an optional '>' or '<' marker or a keyword,
 * followed by an optional expression. It renders as "[...]". The constructor keeps each child only
 * if it has the expected node type. translate also spots the deprecated LAST written as an
 * expression and reports it as a problem, with a severity taken from the validation preferences.
 * toString builds the same shape without that check.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.preference.EsqlValidationOptions;

import java.lang.reflect.Method;

public class IndexExpression extends Expression {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
            "Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government " + //$NON-NLS-1$
            "Users Restricted Rights - Use,duplication or disclosure restricted " + //$NON-NLS-1$
            "by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$


    /**
     * Initialised to null here. The other three fields are set to null in the constructor before
     * their conditional assignment, which has the same effect.
     */
    protected Punctuation gtPunct = null;

    protected Punctuation ltPunct;

    protected KeyWord lastKW;

    protected Expression expression;

    private static Method[] properties = null;
    static Class indexExpressionClass;

    public IndexExpression(String text, SyntaxNode gtNode, SyntaxNode ltNode, SyntaxNode lastKWNode, SyntaxNode exprNode,
            int tokenStart, int tokenEnd) {

        super(text, tokenStart, tokenEnd);

        if (gtNode instanceof Punctuation) {
            this.gtPunct = (Punctuation) gtNode;
        }

        this.ltPunct = null;

        if (ltNode instanceof Punctuation) {
            this.ltPunct = (Punctuation) ltNode;
        }

        this.lastKW = null;

        if (lastKWNode instanceof KeyWord) {
            this.lastKW = (KeyWord) lastKWNode;
        }

        this.expression = null;

        if (exprNode instanceof Expression) {
            this.expression = (Expression) exprNode;
        }

    }


    /**
     * Translate this index expression
     * 
     */
    public String translate() {

        String result = ""; //$NON-NLS-1$

        // Each later marker overwrites the earlier one, so a keyword wins over '<', which wins
        // over '>'. Only the expression text is appended after the marker.
        if (gtPunct != null) {
            result = ">"; //$NON-NLS-1$
        }

        if (ltPunct != null) {
            result = "<"; //$NON-NLS-1$
        }

        if (lastKW != null) {
            result = lastKW.translate();
        }

        if (this.expression != null) {

            // The comparison ignores case, so an expression spelled "last" is emitted as
            // upper-case "LAST" instead of its own translation.
            if (expression.getIdString().equalsIgnoreCase("LAST")) { //$NON-NLS-1$
                result += "LAST"; //$NON-NLS-1$

                // The preference falls back to its default when it is unset or empty. "ERROR"
                // fires problem 98 with severity 2, "WARNING" fires it with severity 1, and any
                // other value reports nothing. The problem is attached to the expression node,
                // with arguments "LAST" and "'<'".
                String option = EsqlValidationOptions.getOption("Preference.Validation.DeprecatedKeywords"); //$NON-NLS-1$
                if (option == null || option.equals("")) { //$NON-NLS-1$
                    option = EsqlValidationOptions.getDefaultOption("Preference.Validation.DeprecatedKeywords"); //$NON-NLS-1$
                }
                ParseProblem np = null;
                if (option.equals("ERROR")) { //$NON-NLS-1$
                    np = new ParseProblem(xmiid, expression, 98, new String[] { "LAST", //$NON-NLS-1$
                            "'<'" }, 2); //$NON-NLS-1$
                    Scopes.addBuildError(np);
                }
                if (option.equals("WARNING")) { //$NON-NLS-1$
                    np = new ParseProblem(xmiid, expression, 98, new String[] { "LAST", //$NON-NLS-1$
                            "'<'" }, 1); //$NON-NLS-1$
                    Scopes.addBuildError(np);
                }
            } else {
                result += expression.translate();
            }
        }

        // Text is wrapped only when something was produced. A '<' marker with an expression
        // translating to 1 gives "[<1]", while an index with no parts gives "" and no brackets.
        if (result.equals("") == false) { //$NON-NLS-1$

            result = "[" + result + "]"; //$NON-NLS-2$ //$NON-NLS-1$
        }

        return result;
    }

    /**
     * toString
     * 
     */
    public String toString() {

        String result = ""; //$NON-NLS-1$

        if (gtPunct != null) {
            result = ">"; //$NON-NLS-1$
        }

        if (ltPunct != null) {
            result = "<"; //$NON-NLS-1$
        }

        // Unlike translate, this uses the keyword's toString. It appends the expression's
        // translation without the LAST check, so it never reports a problem.
        if (lastKW != null) {
            result = lastKW.toString();
        }

        if (this.expression != null) {
            result += expression.translate();
        }

        if (result.equals("") == false) { //$NON-NLS-1$

            result = "[" + result + "]"; //$NON-NLS-2$ //$NON-NLS-1$
        }

        return result;
    }

    public Punctuation getGTPunct() {
        return gtPunct;
    }

    public Punctuation getLTPunct() {
        return ltPunct;
    }

    public KeyWord getKeyWord() {
        return lastKW;
    }

    public Expression getExpr() {
        return expression;
    }

    /**
     * Answer the property getters for this node.
     * 
     */
    public Method[] getPropertyGetters() {

        // The getters are cached once in a static. Their order is '>' marker, '<' marker, keyword,
        // expression, matching the getter names.
        if (properties == null) {
            try {
                properties = new Method[4];
                properties[0] = (indexExpressionClass==null?(indexExpressionClass=classForName("com.ibm.etools.mft.esql.parser.IndexExpression")):indexExpressionClass).getMethod("getGTPunct", new Class[] {}); //$NON-NLS-2$ //$NON-NLS-1$
                properties[1] = (indexExpressionClass==null?(indexExpressionClass=classForName("com.ibm.etools.mft.esql.parser.IndexExpression")):indexExpressionClass).getMethod("getLTPunct", new Class[] {}); //$NON-NLS-2$ //$NON-NLS-1$
                properties[2] = (indexExpressionClass==null?(indexExpressionClass=classForName("com.ibm.etools.mft.esql.parser.IndexExpression")):indexExpressionClass).getMethod("getKeyWord", new Class[] {}); //$NON-NLS-2$ //$NON-NLS-1$
                properties[3] = (indexExpressionClass==null?(indexExpressionClass=classForName("com.ibm.etools.mft.esql.parser.IndexExpression")):indexExpressionClass).getMethod("getExpr", new Class[] {}); //$NON-NLS-2$ //$NON-NLS-1$
            }

            catch (Exception e) {
                EsqlUtil.logError(e);
            }
        }
        return properties;
    }
    /**
     * The Error thrown here escapes the catch of Exception in getPropertyGetters rather than being
     * logged.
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
