/*
 * Represents an ESQL CASE statement node and turns it back into ESQL text. The constructor keeps
 * each child node only when it has the expected type. translate writes the CASE header, then asks
 * the clause list for its WHEN parts. It then puts the ELSE statements in their own block scope,
 * one indent level deeper, and closes with END CASE. getPropertyGetters exposes the three children
 * by reflection; it builds the Method array on the first call and caches it in a static field that
 * all instances share.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class CaseStatement extends Expression {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected Expression caseExpression;		// this case optional for SQL CASE
	protected ElseClauseList caseClauseList;
	protected StatementList elseList;

	private static Method[] properties = null;
	public CaseStatement(String xmiid, SyntaxNode casesyntaxnode,
			SyntaxNode elseclauselistsyntaxnode,
			SyntaxNode caseelsesyntaxnode, int tks, int tke) {
		super(xmiid, tks, tke);
		try
		{
			// If the child has another type, the cast throws ClassCastException, which is
			// swallowed, so the field stays null. A null argument casts without error and also
			// leaves null.
			caseExpression = (Expression)casesyntaxnode;
		}
		catch (ClassCastException e) {}

		try
		{		
			caseClauseList = (ElseClauseList)elseclauselistsyntaxnode;
		}
		catch (ClassCastException cce) {}
		
		try
		{
			elseList = (StatementList)caseelsesyntaxnode;			
		}
		catch (ClassCastException cce) {}
	}

	public String translate() {
		String stmt = "";
		StringBuffer result = new StringBuffer(stmt);		
		// This is read before incrIndent, so the CASE, ELSE and END CASE lines use the indent in
		// effect on entry, while the ELSE body is translated after the increment.
		String indStr = Scopes.getIndentString();
		if (caseExpression != null){
			result.append(indStr+"CASE "+caseExpression.translate()+"\n");
		}
		
		if(this.caseClauseList != null){
			result.append(caseClauseList.translateCase());
		}				
		Scopes.incrIndent();
		if (elseList != null)
		{
			// The ELSE statements get a fresh block scope, pushed and popped around their
			// translation, so names they declare are not left in the enclosing scope.
			Scopes.pushScope(new BlockSymbolTable());
			result.append( indStr+"ELSE\n"+elseList.translate());
			Scopes.popScope();
		}
		Scopes.decrIndent();
		stmt = result.toString();
		// Example: with all three children null nothing was appended, stmt stays empty, and no END
		// CASE line is added.
		if(!stmt.equals("")){
			stmt = stmt +indStr + "END CASE;\n";
		}		
		
		// Report statements that are not allowed in schema scope
		reportSchemaScopeStatementError();
		return stmt;
	}

	/**
	 * Returns the caseExpression.
	 * @return Expression
	 */
	public Expression getCaseExpression() {
		return caseExpression;
	}

	/**
	 * Returns the caseClauseList.
	 * @return ElseClauseList
	 */
	public ElseClauseList getCaseClauseList() {
		return caseClauseList;
	}

	/**
	 * Returns the elseList.
	 * @return StatementList
	 */
	public StatementList getElseList() {
		return elseList;
	}

	public Method[] getPropertyGetters() {
			if (properties == null) {
				try 
				{
					// The slot order (expression, clause list, else list) fixes the index at which
					// each child's getter is returned to callers.
					properties = new Method[3];
					properties[0] = classForName("com.ibm.etools.mft.esql.parser.CaseStatement").getMethod("getCaseExpression",null);
					properties[1] = classForName("com.ibm.etools.mft.esql.parser.CaseStatement").getMethod("getCaseClauseList",null);
					properties[2] = classForName("com.ibm.etools.mft.esql.parser.CaseStatement").getMethod("getElseList",null);
				} catch (Exception e) {
					EsqlUtil.logError (e);
							}
			}
            return properties;
	}

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so callers
     * need no checked-exception handling.
     */
    static Class classForName(String className)
    {
    	try
    	{
    		return Class.forName(className);
    	}
    	catch (ClassNotFoundException e)
    	{
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
