/*
 * Models a bracketed index that may hold a greater-than or less-than mark, a keyword and an
 * expression; the constructor keeps each part only if its node has the expected type, and toString
 * rebuilds the bracket text from whichever parts are present.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class IndexExpression extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    protected Punctuation gtPunct = null;
    protected Punctuation ltPunct;
    protected KeyWord lastKW;
    protected Expression expression;

    /**
     * Every field starts null and is filled only through an instanceof check, so a node of the
     * wrong type is treated as absent.
     */
    public IndexExpression(String xmiid, SyntaxNode gtPunct, SyntaxNode ltPunct, SyntaxNode lastKW, SyntaxNode expression, int tokenStart, int tokenEnd) {
        super(xmiid, tokenStart, tokenEnd);
        if(gtPunct instanceof Punctuation)
            this.gtPunct = (Punctuation)gtPunct;
        this.ltPunct = null;
        if(ltPunct instanceof Punctuation)
            this.ltPunct = (Punctuation)ltPunct;
        this.lastKW = null;
        if(lastKW instanceof KeyWord)
            this.lastKW = (KeyWord)lastKW;
        this.expression = null;
        if(expression instanceof Expression)
            this.expression = (Expression)expression;
    }

    public String toString() {
        String transl = "";
        // These checks overwrite rather than append, so with both marks set the result uses <, and
        // a keyword replaces either mark.
        if(gtPunct != null)
            transl = ">";
        if(ltPunct != null)
            transl = "<";
        if(lastKW != null)
            transl = lastKW.toString();
        // Only the expression is appended, so a keyword LAST with no expression gives [<LAST>] by
        // way of KeyWord.toString.
        if(expression != null)
            transl += expression.translate();
        // With no parts set the empty string is returned without brackets; gtPunct alone gives
        // [>].
        if(!transl.equals(""))
            transl = "[" + transl + "]";
        return transl;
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

    private static Method[] properties = null;

    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[4];
                properties[0] = IndexExpression.class.getMethod("getGTPunct", null);
                properties[1] = IndexExpression.class.getMethod("getLTPunct", null);
                properties[2] = IndexExpression.class.getMethod("getKeyWord", null);
                properties[3] = IndexExpression.class.getMethod("getExpr", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }

}
