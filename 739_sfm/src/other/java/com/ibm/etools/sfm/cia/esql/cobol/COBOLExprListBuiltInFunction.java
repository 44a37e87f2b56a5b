/*
 * Translates an ESQL built-in function call that takes an expression list into COBOL text, and
 * checks its argument count. toString takes the function name from a COBOLFunction node and the
 * argument count from the expression list, then walks a case-insensitive chain of name tests in
 * which the first match wins. A few one-argument functions become a COBOL intrinsic FUNCTION call
 * or LENGTH OF, and that text is returned. All other names only have their argument count checked,
 * and for three of them also the kind of each argument. Every path that returns no translation
 * records exactly one build error through Scopes and returns an empty string, so each call of
 * toString reports again.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.ExprListBuiltInFunction;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

/**
 * COBOL generation for built-in function calls that take an expression list.
 */

public class COBOLExprListBuiltInFunction extends ExprListBuiltInFunction {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
			+ "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government "
			+ "Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor";

	/**
	 * The name, function node and argument list go to the superclass; toString later reads them
	 * back through the inherited functionName and expressionList fields.
	 */
	public COBOLExprListBuiltInFunction(
		String name,
		SyntaxNode function,
		SyntaxNode expressionList,
		int bp,
		int ep) {
		super(name, function, expressionList, bp, ep);
	}
	
	/**
	 * Generate the COBOL equivalent of the syntax defined by this parser.
	 * 
	 * @return a String representation of the COBOL produced by this parser.
	 */
	public String toString() {
		// Stays null unless an argument-count error is recorded, and the final check uses that to
		// decide whether the catch-all error is still needed.
		ParseProblem problem = null;
		// An empty default matches none of the names below, so a call whose function node gives no
		// name always ends in the catch-all error.
		String builtInFuncName = "";
		// With no argument list the count stays -1, which fails every arity test (1, 2 or 3); for
		// example UCASE with no list reports problem 52 instead of reaching
		// expressionList.toString() on a null list.
		int nParms = -1;
		// Only a COBOLFunction node supplies a name; any other node type leaves builtInFuncName
		// empty.
		if (functionName != null
			&& functionName instanceof COBOLFunction) {
			// If getFunction returns null, equalsIgnoreCase(null) is false for every branch, so
			// the call falls through to the catch-all error.
			builtInFuncName = ((COBOLFunction) functionName).getFunction();
		}
		if (expressionList != null) {
			// The entry count is the number of arguments in the call, e.g. 2 for SUBSTR(A, 3).
			nParms = expressionList.getEntryCount();
		}
		// Comparisons ignore case, so "ltrim", "LTrim" and "LTRIM" all take this branch.
		if ("LTRIM".equalsIgnoreCase(builtInFuncName)) {
			// LTRIM, and RTRIM below, are only checked for exactly one argument; when the count is
			// right no text is produced and the catch-all error is raised at the end.
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("RTRIM".equalsIgnoreCase(builtInFuncName)) {
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("UCASE".equalsIgnoreCase(builtInFuncName)) {
			if (nParms == 1) {
				// The leading space keeps the generated text apart from whatever the caller has
				// already concatenated before it.
				StringBuffer sb = new StringBuffer(" FUNCTION UPPER-CASE(");
				// The single argument is rendered by the list's own toString; for an argument that
				// prints as WS-NAME the result is " FUNCTION UPPER-CASE(WS-NAME)".
				sb.append(expressionList.toString());
				sb.append(")");
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		}else if ("UPPER".equalsIgnoreCase(builtInFuncName)) {
				// UPPER takes the same path as UCASE and yields the same UPPER-CASE text.
				if (nParms == 1) {
					StringBuffer sb = new StringBuffer(" FUNCTION UPPER-CASE(");
					sb.append(expressionList.toString());
					sb.append(")");
					return sb.toString();
				}else {
					problem = new ParseProblem(this.xmiid, this,
							52,
							new String[] { builtInFuncName },
							2);
					Scopes.addBuildError(problem);
				}
		} else if ("LCASE".equalsIgnoreCase(builtInFuncName)) {
			// LCASE, and LOWER below, both map to the COBOL LOWER-CASE intrinsic with one
			// argument.
			if (nParms == 1) {
				StringBuffer sb = new StringBuffer(" FUNCTION LOWER-CASE(");
				sb.append(expressionList.toString());
				sb.append(")");
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("LOWER".equalsIgnoreCase(builtInFuncName)) {
			if (nParms == 1) {
				StringBuffer sb = new StringBuffer(" FUNCTION LOWER-CASE(");
				sb.append(expressionList.toString());
				sb.append(")");
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("CARDINALITY".equalsIgnoreCase(builtInFuncName)) {
			// CARDINALITY and the other field functions that follow only have their argument count
			// checked; with one argument the call still ends in the catch-all error.
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		}  else if ("FIELDNAME".equalsIgnoreCase(builtInFuncName)) {
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("FIELDNAMESPACE".equalsIgnoreCase(builtInFuncName)) {
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("ABS".equalsIgnoreCase(builtInFuncName)) {
			// ABS/ABSVAL and CEILING/CEIL are separate branches with identical one-argument checks
			// and no translation.
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("ABSVAL".equalsIgnoreCase(builtInFuncName)) {
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		}else if ("CEILING".equalsIgnoreCase(builtInFuncName)) {
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		}else if ("CEIL".equalsIgnoreCase(builtInFuncName)) {
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		}else if ("FLOOR".equalsIgnoreCase(builtInFuncName)) {
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("LENGTH".equalsIgnoreCase(builtInFuncName)) { 
			if (nParms == 1) {
				// LENGTH is translated without parentheses: an argument that prints as WS-NAME
				// gives " LENGTH OF WS-NAME".
				StringBuffer sb = new StringBuffer(" LENGTH OF ");
				sb.append(expressionList.toString());
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("BITNOT".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("FIELDTYPE".equalsIgnoreCase(builtInFuncName)) {
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("SQRT".equalsIgnoreCase(builtInFuncName)) {
			// SQRT, like ACOS, ASIN, ATAN, COS, LOG, LOG10, SIN and TAN below, maps to the COBOL
			// intrinsic of the same name, and only when there is exactly one argument.
			if (nParms == 1) {
				StringBuffer sb = new StringBuffer(" FUNCTION SQRT(");
				sb.append(expressionList.toString());
				sb.append(")");
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("FIELDVALUE".equalsIgnoreCase(builtInFuncName)) {
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("ACOS".equalsIgnoreCase(builtInFuncName)) {
			if (nParms == 1) {
				StringBuffer sb = new StringBuffer(" FUNCTION ACOS(");
				sb.append(expressionList.toString());
				sb.append(")");
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("ASIN".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms == 1) {
				StringBuffer sb = new StringBuffer(" FUNCTION ASIN(");
				sb.append(expressionList.toString());
				sb.append(")");
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("ATAN".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms == 1) {
				StringBuffer sb = new StringBuffer(" FUNCTION ATAN(");
				sb.append(expressionList.toString());
				sb.append(")");
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("COS".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms == 1) {
				StringBuffer sb = new StringBuffer(" FUNCTION COS(");
				sb.append(expressionList.toString());
				sb.append(")");
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		}  else if ("COSH".equalsIgnoreCase(builtInFuncName)) {		
			// COSH, COT, DEGREES, EXP, LN, RADIANS, RAND, SIGN, SINH, TANH and SPACE are only
			// checked for exactly one argument and yield no text.
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		} else if ("COT".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		} else if ("DEGREES".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		} else if ("EXP".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		} else if ("LN".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		} else if ("LOG".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms == 1) {
				StringBuffer sb = new StringBuffer(" FUNCTION LOG(");
				sb.append(expressionList.toString());
				sb.append(")");
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("LOG10".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms == 1) {
				// The name passes through as LOG10, so one argument gives " FUNCTION LOG10("
				// followed by the argument and ")".
				StringBuffer sb = new StringBuffer(" FUNCTION LOG10(");
				sb.append(expressionList.toString());
				sb.append(")");
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("RADIANS".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		} else if ("RAND".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("SIGN".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		} else if ("SIN".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms == 1) {
				StringBuffer sb = new StringBuffer(" FUNCTION SIN(");
				sb.append(expressionList.toString());
				sb.append(")");
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		}  else if ("SINH".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		} else if ("TAN".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms == 1) {
				StringBuffer sb = new StringBuffer(" FUNCTION TAN(");
				sb.append(expressionList.toString());
				sb.append(")");
				return sb.toString();
			}else {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		}  else if ("TANH".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		} else if ("SPACE".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 1) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		} else if ("SUBSTR".equalsIgnoreCase(builtInFuncName)) {		
			// SUBSTR, REPLACE, SUBSTRING and TRANSLATE accept two or three arguments; a count of
			// 1, 4 or the -1 for a missing list records problem 52.
			if (nParms != 2 && nParms != 3) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("REPLACE".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 2 && nParms != 3) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("SUBSTRING".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 2 && nParms != 3) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("TRANSLATE".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 2 && nParms != 3) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("ROUND".equalsIgnoreCase(builtInFuncName)) {		
			// ROUND, TRUNCATE, MOD, BITXOR, NULLIF, ATAN2, POWER, LEFT, REPLICATE and RIGHT need
			// exactly two arguments and are never translated.
			if (nParms != 2) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("TRUNCATE".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 2) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("MOD".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 2) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("BITXOR".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 2) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("NULLIF".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 2) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("ATAN2".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 2) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("POWER".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 2) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("LEFT".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 2) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("REPLICATE".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 2) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		}  else if ("RIGHT".equalsIgnoreCase(builtInFuncName)) {		
			if (nParms != 2) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		} else if ("BITSTREAM".equalsIgnoreCase(builtInFuncName)) {
			// BITSTREAM needs one argument, and that argument must be a LeftValue node; both
			// conditions feed a single error flag so at most one problem is recorded.
			boolean error = false;
			if (nParms != 1) {
				error = true;
			} else {
				// With nParms equal to 1 the list is already known to be present, because a null
				// list leaves the count at -1.
				if (expressionList != null) {
					int numargs = expressionList.getEntryCount();
					// The scan stops at the first argument that is not a LeftValue, since one such
					// argument is enough to reject the call.
					for (int i = 0; i < numargs; i++) {
						Object node =
							expressionList.elementAt(i);
						if (!(node instanceof LeftValue)) {
							error = true;
							break;
						}
					}
				}
			}
			if (error) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		} else if ("LASTMOVE".equalsIgnoreCase(builtInFuncName)) {	
			// LASTMOVE uses the same rule as BITSTREAM: exactly one argument, and it must be a
			// LeftValue.
			boolean error = false;
			if (nParms != 1) {
				error = true;
			} else {
				if (expressionList != null) {
					int numargs = expressionList.getEntryCount();
					for (int i = 0; i < numargs; i++) {
						Object node =
							expressionList.elementAt(i);
						if (!(node instanceof LeftValue)) {
							error = true;
							break;
						}
					}
				}
			}
			if (error) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}
		}  else if ("SAMEFIELD".equalsIgnoreCase(builtInFuncName)) {		
			// SAMEFIELD needs two arguments and both must be LeftValue nodes; for example, a
			// literal as the second argument sets the error flag during the scan.
			boolean error = false;
			if (nParms != 2) {
				error = true;
			} else {
				if (expressionList != null) {
					int numargs = expressionList.getEntryCount();
					for (int i = 0; i < numargs; i++) {
						Object node =
							expressionList.elementAt(i);
						if (!(node instanceof LeftValue)) {
							error = true;
							break;
						}
					}
				}
			}
			if (error) {
				problem = new ParseProblem(this.xmiid, this,
						52,
						new String[] { builtInFuncName },
						2);
				Scopes.addBuildError(problem);
			}	
		} 
		//no COBOL translation was produced for this function 
		if(problem == null) {
			// Reached by every path that did not return a translation: an unknown or empty name,
			// or a check-only function whose arguments were valid. A branch that already recorded
			// problem 52 skips this, so each call adds at most one build error.
			problem = new ParseProblem(this.xmiid, this,
					999,
					2);
			Scopes.addBuildError(problem);
		}
		// The empty string drops this call from the caller's concatenated COBOL; the recorded
		// build error is the only trace of it.
		return "";
	}
}
