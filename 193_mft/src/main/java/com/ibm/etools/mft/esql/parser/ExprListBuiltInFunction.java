/*
 * Checks the number of arguments passed to ESQL built-in functions that take a comma-separated
 * expression list. The constructor keeps the arguments only when they form a CommaSepExprList.
 * translate reads the function name, translates the arguments, and compares their count with the
 * count expected for that name, matched without regard to case. A mismatch adds problem 52 through
 * Scopes.addBuildError. BITSTREAM, LASTMOVE and SAMEFIELD also require every argument to be a
 * LeftValue.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;

/**
 * Built In Function with Expression list
 * functionName: identifies the function name.
 */
public class ExprListBuiltInFunction extends Expression {

	public static final String copyright = 
	"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Only used when it is a Function; any other node leaves the name empty in translate.
	 */
	protected SyntaxNode functionName;
	/**
	 * Stays null when the parsed arguments were not a CommaSepExprList.
	 */
	protected CommaSepExprList expressionList;

	private static Method[] properties = null;
	static Class thisClass;

	public ExprListBuiltInFunction(String uri, SyntaxNode functionName, SyntaxNode arguments, int start, int stop) {
		super(uri, start, stop);

		this.functionName = functionName;
		if (arguments instanceof CommaSepExprList) {
			this.expressionList = (CommaSepExprList)arguments;
		}
	}
	
	public Method[] getPropertyGetters() {
		if(properties == null) {
			try {
				properties = new Method[1];
				// The method name string must match the spelling of the getter declared below, or
				// getMethod fails and the error is only logged.
				properties[0] = (thisClass != null ? thisClass : (thisClass = loadClass("com.ibm.etools.mft.esql.parser.ExprListBuiltInFunction"))).getMethod("getEpressionList", new Class[0]);
			} catch(Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}
	
	public String translate() {
		// The value -1 marks an absent argument list, so every count check below fails. For
		// example, LTRIM with no list keeps -1, which is not 1, and an error is added.
		int expressionCount = -1;
		// An empty name matches none of the branches, so unknown or non-Function names produce no
		// error.
		String function = "";
		if ((functionName != null) && (functionName instanceof Function)) {
			function = ((Function)functionName).getFunction();
		}
		if (expressionList != null) {
			expressionCount = expressionList.getEntryCount();
			// The arguments are translated before and regardless of the count check, so their own
			// problems are reported even when the count is wrong.
			expressionList.translate();
		}
			
		if ("LTRIM".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				// Each count failure reports the same problem 52 with the function name as its
				// only insert. For example, LTRIM(a, b) gives a count of 2, which is not 1, so an
				// error is added.
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("RTRIM".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("UCASE".equalsIgnoreCase(function) ||
				"UPPER".equalsIgnoreCase(function)) {
			// UCASE and UPPER share one branch, so both spellings get the same check.
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("LCASE".equalsIgnoreCase(function) ||
				"LOWER".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("CARDINALITY".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("FIELDNAME".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("FIELDNAMESPACE".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("ABS".equalsIgnoreCase(function) ||
				"ABSVAL".equalsIgnoreCase(function)) {
			// Aliases such as ABS and ABSVAL share a branch and both expect exactly one argument.
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("CEILING".equalsIgnoreCase(function) ||
				"CEIL".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("FLOOR".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("LENGTH".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("BITNOT".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("FIELDTYPE".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("SQRT".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("FIELDVALUE".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("ACOS".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("ASIN".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("ATAN".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("COS".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("COSH".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("COT".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("DEGREES".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("EXP".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("LN".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("LOG".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("LOG10".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("RADIANS".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("RAND".equalsIgnoreCase(function)) {
			// RAND is grouped with the one-argument functions, so a call with zero or two
			// arguments is reported.
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("SIGN".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("SIN".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("SINH".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("TAN".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("TANH".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("SPACE".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("SUBSTR".equalsIgnoreCase(function)) {
			// These functions accept either 2 or 3 arguments. SUBSTR(a, 1) passes with a count of
			// 2, while SUBSTR(a) with a count of 1 is reported.
			if ((expressionCount != 2) && (expressionCount != 3)) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("REPLACE".equalsIgnoreCase(function)) {
			if ((expressionCount != 2) && (expressionCount != 3)) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("SUBSTRING".equalsIgnoreCase(function)) {
			if ((expressionCount != 2) && (expressionCount != 3)) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("TRANSLATE".equalsIgnoreCase(function)) {
			if ((expressionCount != 2) && (expressionCount != 3)) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("ROUND".equalsIgnoreCase(function)) {
			// These functions require exactly two arguments. ROUND(x) has a count of 1 and is
			// reported.
			if (expressionCount != 2) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("TRUNCATE".equalsIgnoreCase(function)) {
			if (expressionCount != 2) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("MOD".equalsIgnoreCase(function)) {
			if (expressionCount != 2) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("BITXOR".equalsIgnoreCase(function)) {
			if (expressionCount != 2) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("NULLIF".equalsIgnoreCase(function)) {
			if (expressionCount != 2) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("ATAN2".equalsIgnoreCase(function)) {
			if (expressionCount != 2) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("POWER".equalsIgnoreCase(function)) {
			if (expressionCount != 2) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("LEFT".equalsIgnoreCase(function)) {
			if (expressionCount != 2) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("REPLICATE".equalsIgnoreCase(function)) {
			if (expressionCount != 2) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("RIGHT".equalsIgnoreCase(function)) {
			if (expressionCount != 2) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
		}
		else if ("BITSTREAM".equalsIgnoreCase(function)) {
			// BITSTREAM needs exactly one argument, and the else branch also requires that
			// argument to be a LeftValue.
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
			else {
				// expressionCount is not used below
				if (expressionList != null) {
					// Reaching this point means the count was 1, so the list is non-null; the
					// count is read again only to bound the loop.
					expressionCount = expressionList.getEntryCount();
					for (int i = 0; i < expressionCount; i++) {
						SyntaxNode node = (SyntaxNode) expressionList.elementAt(i);
						// Any argument that is not a LeftValue, such as a literal, is reported.
						if (!(node instanceof LeftValue)) {
							Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
							// The loop stops at the first bad argument, so at most one such error
							// is added per call.
							break;
						}
					}
				}
			}
		}
		else if ("LASTMOVE".equalsIgnoreCase(function)) {
			if (expressionCount != 1) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
			else {
				// expressionCount is not used below
				if (expressionList != null) {
					// LASTMOVE uses the same single-LeftValue rule as BITSTREAM.
					expressionCount = expressionList.getEntryCount();
					for (int i = 0; i < expressionCount; i++) {
						SyntaxNode node = (SyntaxNode) expressionList.elementAt(i);
						if (!(node instanceof LeftValue)) {
							Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
							break;
						}
					}
				}
			}
		}
		else if ("SAMEFIELD".equalsIgnoreCase(function)) {
			// SAMEFIELD needs exactly two arguments, and both must be LeftValues. For SAMEFIELD(a,
			// 5) the count of 2 passes, but element 1 is not a LeftValue, so one error is added.
			if (expressionCount != 2) {
				Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
			}
			else {
				// expressionCount is not used below
				if (expressionList != null) {
					expressionCount = expressionList.getEntryCount();
					for (int i = 0; i < expressionCount; i++) {
						SyntaxNode node = (SyntaxNode) expressionList.elementAt(i);
						if (!(node instanceof LeftValue)) {
							Scopes.addBuildError(new ParseProblem(xmiid, this, 52, new String[] {function}, 2));				
							break;
						}
					}
				}
			}
		}
		
		// No text is produced; the method's effect is the translation of the arguments and the
		// errors it adds.
		return "";
	}

	
	/**
	 * Also reached by reflection through the getter array, which makes the list visible to the
	 * offset search in Expression.
	 */
	public CommaSepExprList getEpressionList() {
		return expressionList;
	}
	
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
