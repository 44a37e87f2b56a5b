/*
 * Translates an ESQL built-in function call with an argument list into COBOL source text, checking
 * the argument count for each known function name as it goes. The only work happens in toString,
 * which reads the inherited functionName and expressionList nodes, picks a branch by a
 * case-insensitive name match, and either returns the COBOL text or records a ParseProblem through
 * Scopes.addBuildError and returns an empty string. Printing a node therefore also reports its
 * build errors, so the problems appear only when toString is called.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.ExprListBuiltInFunction;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

public class COBOLExprListBuiltInFunction extends ExprListBuiltInFunction {

	private static final String copyright = "Licensed Materials - Property of IBM 5655-F25 5639-L40 AIMCSFM00 5724T07(C) Copyright IBM Corp. 2000, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	

	/**
	 * Passes every value through to the parent; the name node and argument list stored there are
	 * what toString reads later.
	 */
	public COBOLExprListBuiltInFunction(String xmiid,SyntaxNode functionName,SyntaxNode expressionList,int s,int e){
		super(xmiid, functionName, expressionList, s ,e);
	}

	/**
	 * Returns COBOL text only for UPPER/UCASE, LOWER/LCASE, LENGTH, SQRT, ACOS, ASIN, ATAN, COS,
	 * LOG, LOG10, SIN, TAN and SPACE, each with exactly one argument. Other names only have their
	 * argument count checked. Any path that produces no text returns "" after at least one problem
	 * has been recorded.
	 */
	public String toString(){
		// -1 stands for "no argument list", so every count test below fails when expressionList is
		// null, including the ones that expect exactly one argument.
		int argumentCount=-1;
		String functionNameString = "";
		// A name node of any other type leaves the name empty; no branch matches "" and the call
		// ends with the code 999 problem below.
		if((functionName!=null) && (functionName instanceof COBOLFunction))
			functionNameString = ((COBOLFunction)functionName).getFunction();
		if(expressionList!=null)
			argumentCount = expressionList.getEntryCount();
		// Stays null unless a branch records a problem; the final check uses this to decide
		// whether to add the code 999 problem.
		ParseProblem error=null;
		// Branches like this one only validate arity: a wrong count records problem 52 with the
		// function name as its argument, while a correct count still produces no text and so falls
		// through to the code 999 problem.
		if (("LTRIM").equalsIgnoreCase(functionNameString)) {
			if (argumentCount!=1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("RTRIM").equalsIgnoreCase(functionNameString)) {
			if (argumentCount!=1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("UCASE").equalsIgnoreCase(functionNameString)
			|| ("UPPER").equalsIgnoreCase(functionNameString)) {
			if (argumentCount==1) {
				String value = " FUNCTION UPPER-CASE(";
				value += expressionList.toString();
				return (value+")");
			}
			else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("LCASE").equalsIgnoreCase(functionNameString)
			|| ("LOWER").equalsIgnoreCase(functionNameString)) {
			if (argumentCount==1) {
				String value = " FUNCTION LOWER-CASE(";
				value += expressionList.toString();
				return (value+")");
			}
			else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("CARDINALITY").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("FIELDNAME").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("FIELDNAMESPACE").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("ABS").equalsIgnoreCase(functionNameString)
			|| ("ABSVAL").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("CEILING").equalsIgnoreCase(functionNameString)
			|| ("CEIL").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("FLOOR").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("LENGTH").equalsIgnoreCase(functionNameString)) {
			// Unlike the FUNCTION branches, the argument is appended without parentheses, giving "
			// LENGTH OF " followed by the argument list's text.
			if (argumentCount == 1) {
				String value = " LENGTH OF ";
				value += expressionList.toString();
				return value;
			} else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("BITNOT").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("FIELDTYPE").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("SQRT").equalsIgnoreCase(functionNameString)) {
			// Like the other translated math functions, this only wraps the argument text in the
			// same-named COBOL intrinsic and does not check the argument's type or value.
			if (argumentCount == 1) {
				String value = " FUNCTION SQRT(";
				value += expressionList.toString();
				return (value+")");
			} else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("FIELDVALUE").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("ACOS").equalsIgnoreCase(functionNameString)) {
			if (argumentCount == 1) {
				String value = " FUNCTION ACOS(";
				value += expressionList.toString();
				return (value+")");
			}
			else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("ASIN").equalsIgnoreCase(functionNameString)) {
			if (argumentCount == 1) {
				String value = " FUNCTION ASIN(";
				value += expressionList.toString();
				return (value+")");
			}
			else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("ATAN").equalsIgnoreCase(functionNameString)) {
			if (argumentCount == 1) {
				String value = " FUNCTION ATAN(";
				value += expressionList.toString();
				return (value+")");
			}
			else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("COS").equalsIgnoreCase(functionNameString)) {
			if (argumentCount == 1) {
				String value = " FUNCTION COS(";
				value += expressionList.toString();
				return (value+")");
			}
			else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("COSH").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("COT").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("DEGREES").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("EXP").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("LN").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("LOG").equalsIgnoreCase(functionNameString)) {
			if (argumentCount == 1) {
				String value = " FUNCTION LOG(";
				value += expressionList.toString();
				return (value+")");
			}
			else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("LOG10").equalsIgnoreCase(functionNameString)) {
			if (argumentCount == 1) {
				String value = " FUNCTION LOG10(";
				value += expressionList.toString();
				return (value+")");
			}
			else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("RADIANS").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("RAND").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("SIGN").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("SIN").equalsIgnoreCase(functionNameString)) {
			if (argumentCount == 1) {
				String value = " FUNCTION SIN(";
				value += expressionList.toString();
				return (value+")");
			}
			else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("SINH").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("TAN").equalsIgnoreCase(functionNameString)) {
			if (argumentCount == 1) {
				String value = " FUNCTION TAN(";
				value += expressionList.toString();
				return (value+")");
			}
			else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("TANH").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("SPACE").equalsIgnoreCase(functionNameString)) {
			// The argument's value is ignored: any text that parses as an int, such as "5" or
			// "80", becomes SPACES.
			if (argumentCount == 1){
				try {
					// only a numeric argument maps to SPACES
					new Integer(expressionList.toString()).intValue();
					return "SPACES";
				} catch (NumberFormatException e) {
					// A literal null argument, matched case-insensitively, maps to LOW-VALUES. Any
					// other non-numeric text, for example a field name, leaves error null, so the
					// call ends with the code 999 problem and returns "".
					if(expressionList.toString().equalsIgnoreCase("null")){
						return "LOW-VALUES";
					}
				}
			}
			else {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("SUBSTR").equalsIgnoreCase(functionNameString) ||
			("SUBSTRING").equalsIgnoreCase(functionNameString)) {
			// Accepts either two or three arguments; a count of 1 or 4 records problem 52.
			if (argumentCount!=2 && argumentCount!=3) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("REPLACE").equalsIgnoreCase(functionNameString)
			|| ("TRANSLATE").equalsIgnoreCase(functionNameString)) {
			if (argumentCount!=2 && argumentCount!=3) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("ROUND").equalsIgnoreCase(functionNameString)) {
			// Two-argument functions from here on follow the same pattern: any count other than 2
			// records problem 52, and a correct count still yields the code 999 problem.
			if (argumentCount != 2) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("TRUNCATE").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 2) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("MOD").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 2) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("BITXOR").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 2) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("NULLIF").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 2) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("ATAN2").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 2) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("POWER").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 2) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("LEFT").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 2) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("REPLICATE").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 2) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("RIGHT").equalsIgnoreCase(functionNameString)) {
			if (argumentCount != 2) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
		}
		else if (("BITSTREAM").equalsIgnoreCase(functionNameString)) {
			// After the count check, every argument must also be a LeftValue node. The first one
			// that is not records problem 52 and stops the scan.
			if (argumentCount !=1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
			else {
				// The count has already been checked as 1 here, so the list is non-null whenever
				// this guard is reached.
				if (expressionList != null) {
					int entryCount = expressionList.getEntryCount();
					// The break keeps the report to at most one problem per call, however many
					// arguments fail.
					for (int ii=0; ii<entryCount; ii++) {
						Object obj = expressionList.elementAt(ii);
						if (! (obj instanceof LeftValue)) {
							error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
							Scopes.addBuildError(error);
							break;
						}
					}
				}
			}
		}
		else if (("LASTMOVE").equalsIgnoreCase(functionNameString)) {
			// Uses the same LeftValue check as BITSTREAM. If the single argument passes, error
			// stays null and the code 999 problem is still added.
			if (argumentCount != 1) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
			else {
				if (expressionList != null) {
					int entryCount = expressionList.getEntryCount();
					for (int ii=0; ii<entryCount; ii++) {
						Object obj = expressionList.elementAt(ii);
						if (! (obj instanceof LeftValue)) {
							error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
							Scopes.addBuildError(error);
							break;
						}
					}
				}
			}
		}
		else if (("SAMEFIELD").equalsIgnoreCase(functionNameString)) {
			// Needs two arguments, and both must be LeftValue nodes. When both pass, nothing is
			// returned, so the call again ends in the code 999 problem.
			if (argumentCount != 2) {
				error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
				Scopes.addBuildError(error);
			}
			else {
				if (expressionList != null) {
					int entryCount = expressionList.getEntryCount();
					for (int ii=0; ii<entryCount; ii++) {
						Object obj = expressionList.elementAt(ii);
						if (! (obj instanceof LeftValue)) {
							error = new ParseProblem(xmiid,this,52,new String[] {functionNameString}, 2);
							Scopes.addBuildError(error);
							break;
						}
					}
				}
			}
		}
		// no COBOL translation was produced and no other error was reported
		if (error == null) {
			// Uses the ParseProblem constructor that takes no message arguments. An unknown name,
			// a missing name node, a correct arity for an untranslated function and a non-numeric,
			// non-null SPACE argument all end here.
			error = new ParseProblem(xmiid,this,999,2);
			Scopes.addBuildError(error);
		}
		// Reached on every path that did not return translated text, so callers receive an empty
		// string rather than null.
		return "";
	}
}
