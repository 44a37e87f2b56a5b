/*
 * Represents a SET statement: a target, an optional qualifier keyword and a value expression.
 * translate records build errors in these cases: the target names a constant (96), the target is
 * one of eight message-tree names (99), or the value is a LeftValue not marked as a right-hand
 * side (57). It then emits an indented "SET target [qualifier] = value; -- (start, end)" line. A
 * user-defined routine call as the value never reaches that line. A call to a routine that returns
 * a value is handed to UDRCall.translate with the target text; every other such call produces an
 * error and a commented-out placeholder line. setArguments passes the argument vector on to both
 * sides.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;
import java.util.Vector;

public class Assignment extends Expression {
	
	public static final String copyright="Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	protected LeftValue lval;
	protected Expression expr;
	protected KeyWord setQualifier;

	/**
	 * Filled once by getPropertyGetters and shared by every instance: the target, then the value,
	 * then the qualifier.
	 */
	private static Method[] properties = null;

	/**
	 * Leaves setQualifier null, so translate writes no qualifier keyword.
	 */
	public Assignment(String txt, LeftValue lv, Expression e, int tstart, int tend) {
		super(txt, tstart, tend);
		lval = lv;
		expr = e;
	}
	
	public Assignment(String txt, LeftValue lv, KeyWord setQual, Expression e, int tstart, int tend) {
		super(txt, tstart, tend);
		lval = lv;
		expr = e;
		setQualifier = setQual;
	}

	public Expression getExpr() {
		return expr;
	}
		
	public LeftValue getLval() {
		return lval;
	}
	
	public KeyWord getSetQualifier() {
		return setQualifier;
	}
	/**
	 * Returns the property get methods (for use with BeanInfo)
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = Assignment.class.getMethod("getLval", null);
				properties[1] = Assignment.class.getMethod("getExpr", null);
				properties[2] = Assignment.class.getMethod("getSetQualifier", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	/**
	 * Sides that are null are skipped.
	 */
	public void setArguments(Vector args) {
		if (lval != null) lval.setArguments(args);
		if (expr != null) expr.setArguments(args);
	}
	
	public String translate() {
		// Read when translate runs, so every emitted line, including the invalid-statement
		// placeholders, uses the indent current at that moment.
		String ic = Scopes.getIndentString();
		String lhs = null;
		String expTerm = "";//$NON-NLS-1$
		if (lval != null) {
			// Only a target with terms is checked against scope entries keyed by its id string
			// plus a suffix. For a target X the lookups are X::CONSTANT, then X::CONSTANT_NAME,
			// then X::CONSTANT_NS. They stop at the first hit, so this block records at most one
			// error.
			if (lval.getTerms() != null) {
				String lvalIdString = lval.getIdString();
				// Verify that this is not a CONSTANT
				SyntaxNode n = Scopes.getNodeByIdentifier(lvalIdString + "::CONSTANT"); //$NON-NLS-1$
				if (n == null) {
					// Check for a CONSTANT_NAME
					n = Scopes.getNodeByIdentifier(lvalIdString + "::CONSTANT_NAME"); //$NON-NLS-1$
				}
				if (n == null) {
					// Check for CONSTANT_NS
					n = Scopes.getNodeByIdentifier(lvalIdString + "::CONSTANT_NS"); //$NON-NLS-1$
				}
				if (n != null) {
					Scopes.addBuildError(new ParseProblem(xmiid, lval, 96, new String[] {lvalIdString}, 2));
				}
			}
			// This check on the leading identifier is independent of the previous one, so a single
			// target can record error 96 twice.
			Identifier lid = lval.getId();
			if (lid != null) {
				String lidString = lid.getIdString();
				// Verify that this is not a CONSTANT name
				if (Scopes.isIdentifierConstant(lidString)) {
					Scopes.addBuildError(new ParseProblem(xmiid, lval, 96, new String[] {lidString}, 2));
				}
				// The comparison is case-sensitive: InputRoot records error 99, but inputroot does
				// not.
				if (lidString.equals("Root") || //$NON-NLS-1$
						lidString.equals("Body") || //$NON-NLS-1$
						lidString.equals("Properties") || //$NON-NLS-1$
						lidString.equals("ExceptionList") || //$NON-NLS-1$
						lidString.equals("InputRoot") || //$NON-NLS-1$
						lidString.equals("InputBody") || //$NON-NLS-1$
						lidString.equals("InputProperties") || //$NON-NLS-1$
						lidString.equals("InputExceptionList")) { //$NON-NLS-1$
					Scopes.addBuildError(new ParseProblem(xmiid, lval, 99, new String[] {lidString}, 2));
				}
			}
			// Runs after the checks. lhs is kept because a returning routine call needs the target
			// text.
			lhs = lval.translate();
			expTerm += lhs;
		}
		// The keyword text is appended after a single space, following the target.
		if (setQualifier != null) {
			expTerm += " " + setQualifier.getIdString(); //$NON-NLS-1$
		}

		if (expr != null) {
			// Each path through this branch returns. A routine returning a value delegates; a
			// routine without one records error 48; a name found in no project records error 75
			// naming it; any other call records error 90. The early returns skip
			// reportSchemaScopeStatementError.
			if (expr instanceof UDRCall) {
				if (((UDRCall) expr).isRoutine()) {
					if (((UDRCall) expr).isReturnRoutine())
						return ((UDRCall) expr).translate(lhs);
					Scopes.addBuildError(new ParseProblem(xmiid, this, 48, 2));            		
					// The placeholder starts with "--", so the generated output carries it as a
					// comment line.
					return ic + "-- invalid statement (" + tokenStart + ", " + tokenEnd + ")\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
				else if (!((UDRCall) expr).isRoutineInAllProjects()) {
					String rname = ((UDRCall) expr).getName();
	            	Scopes.addBuildError(new ParseProblem(xmiid, expr, 75, new String [] {rname}, 2));
					return ic + "-- invalid statement " + expr.toString() + " (" + tokenStart + ", " + tokenEnd + ")\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				}
				Scopes.addBuildError(new ParseProblem(xmiid, this, 90, 2));            	
				return ic + "-- invalid statement " + expr.toString() + " (" + tokenStart + ", " + tokenEnd + ")\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		    }
			// Only a LeftValue on the right is checked; error 57 is recorded, but the SET line is
			// still emitted.
			if (expr instanceof LeftValue) { 
				if (!((LeftValue) expr).isRhs()) {
					Scopes.addBuildError(new ParseProblem(xmiid, expr, 57, 2));
				}
			}
			// With indent "  ", target x, a value that translates to 1 and tokens 3 to 7, the
			// result is "  SET x = 1; -- (3, 7)".
			expTerm += " = " +  expr.translate(); //$NON-NLS-1$
		}
		reportSchemaScopeStatementError();
		// When both the target and the value are null, the line is just "SET ; -- (start, end)".
		return ic + "SET " + expTerm + "; -- (" + tokenStart + ", " + tokenEnd + ")\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}


}
