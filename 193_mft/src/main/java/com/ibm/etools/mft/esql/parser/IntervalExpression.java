/*
 * Pairs an expression with an interval qualifier. The constructor keeps each argument only if it
 * has the expected type. translate() translates both children for their side effects, throws away
 * their text and returns an empty string. The two getters are exposed reflectively through a
 * static cached array.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class IntervalExpression extends Expression {

	protected Expression expression;

	protected IntervalQualifier qualifier;

    private static Method [] properties      = null;

	static Class class$com$ibm$etools$mft$esql$parser$IntervalExpression;

	public IntervalExpression(String xmiid, SyntaxNode expression, SyntaxNode qualifier, int ts, int te) {
		super(xmiid,ts,te);
		// A SyntaxNode of any other type, or null, leaves the field null, and translate then skips
		// that child.
		if (expression instanceof Expression)
			this.expression = (Expression) expression;
		if (qualifier instanceof IntervalQualifier)
			this.qualifier = (IntervalQualifier) qualifier;
	}

	public Method [] getPropertyGetters () {
		if (properties == null) {
			try {
                // Getter order is expression first, then qualifier. If a lookup fails, the error
                // is logged and the array stays cached.
                properties = new Method [2];
				properties[0] = (class$com$ibm$etools$mft$esql$parser$IntervalExpression == null ? class$com$ibm$etools$mft$esql$parser$IntervalExpression = class$("com.ibm.etools.mft.esql.parser.IntervalExpression") : class$com$ibm$etools$mft$esql$parser$IntervalExpression).getMethod("getExpression",null);
				properties[1] = (class$com$ibm$etools$mft$esql$parser$IntervalExpression == null ? class$com$ibm$etools$mft$esql$parser$IntervalExpression = class$("com.ibm.etools.mft.esql.parser.IntervalExpression") : class$com$ibm$etools$mft$esql$parser$IntervalExpression).getMethod("getQualifier",null);
			}
			catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		
		return properties;
	}
    
	public String translate() {
	    // The children's returned strings are ignored, so this node always yields "".
	    String statement = "";
		if (expression != null)
			expression.translate();
		if (qualifier != null)
			qualifier.translate();
		return statement;
	}
	public Expression getExpression() {
		return expression;
	}

	public IntervalQualifier getQualifier() {
		return qualifier;
	}
	
    /**
     * Resolves a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
