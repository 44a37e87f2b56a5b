package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mft.map.msgmap.visitor.FindMappableReferenceExpsVisitor;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.msl.mapping.rdb.util.XPathUtil;

import java.util.List;
import java.util.Set;

public class EsqlCoalesceUtil
{
	public static final String XPATH_IMPLEMENTATION_FUNCTION = "(if...else...)"; //$NON-NLS-1$
	private static final String INTERMEDIATE_FUNCTION = "ComIbmEsqlCoalesceConversionFunction"; //$NON-NLS-1$
	private static final String NULL_TEST_1 = "if ( ";
	private static final String NULL_TEST_2 = " instance of node() and fn:nilled(";
	private static final String NULL_TEST_3 = ")=fn:false() ) then";
	private static final String NULL_TEST_4 = "else";

	/**
	 * Builds text like "F( ref1, arg1, ref2, arg2, last )", pairing each leading argument with its
	 * first source reference. Every leading argument must have at least one, otherwise conversion
	 * stops there.
	 */
	public static Expression createFunctionToConvert(FunctionCallExpression initialCoalesceExpression) {

		List list = initialCoalesceExpression.getArgumentList();
		int iExceptLast = list.size() - 1;  // this bound represents all but the last argument

		StringBuilder buffer = new StringBuilder();
		buffer.append(INTERMEDIATE_FUNCTION);
		buffer.append("( ");  //$NON-NLS-1$
		boolean epic_fail = false;
		for (int i = 0; i < iExceptLast; i++) {
			Expression arg = (Expression) list.get(i);
			Set sources = getSourceReferences(arg);
			if (sources.size() == 0) {
				//  The argument has no source references, e.g. 123; it ends the argument list
				buffer.append(arg.getText());
				// The argument without references closes the list, so the last argument must not
				// be appended as well.
				epic_fail = true; 
				break;
			}
			
			buffer.append(((MappableReferenceExpression) sources.iterator().next()).getText());
			buffer.append(", ");  //$NON-NLS-1$	
			buffer.append(arg.getText());			
			buffer.append(", ");  //$NON-NLS-1$
		}
		if (!epic_fail) {
			buffer.append(((Expression) list.get(iExceptLast)).getText());
		}
		buffer.append(" )");  //$NON-NLS-1$

		return new MappingExpressionParser(buffer.toString()).getExpression();		
	}


	/**
	 * Convert an intermediate function to the implementation language of the XPath model, XPath or XQuery.
	 * Nested intermediate functions are not handled.
	 * 
	 * @param source an XPath or XQuery expression that contains one or more intermediate functions.
	 * 
	 * @return the fully populated source expression 
	 */
	public static String convertIntermediateFunction(String source) {
		// Rewrites each intermediate function call in order, copying the text between calls
		// unchanged; any malformed call stops the loop and the remainder is kept with only the
		// function name stripped.
		int ifComIbmEsqlCoalesceConversionFunction = source.indexOf(INTERMEDIATE_FUNCTION);
		if (ifComIbmEsqlCoalesceConversionFunction < 0) {
			// no intermediate function present
			return source;  
		}
		
		StringBuffer fullExpression = new StringBuffer();   
		fullExpression.append(source.substring(0, ifComIbmEsqlCoalesceConversionFunction));    // grab the head of the expression
		
		while (ifComIbmEsqlCoalesceConversionFunction > -1) {
			int locationOfOpenBracket = source.indexOf("(", ifComIbmEsqlCoalesceConversionFunction);
			if (locationOfOpenBracket <= ifComIbmEsqlCoalesceConversionFunction) {
				// this is a defect.  The intermediate function must have open bracket.
				fullExpression.append(convertErroreousIntermediateCode(source.substring(ifComIbmEsqlCoalesceConversionFunction)));
				break;
			}
			else {
				// parse to the matching closing bracket
				int indexOfClosingBracketForTrueConditional = locationOfOpenBracket + indexOfMatchingClosingBracket(source.substring(locationOfOpenBracket));
				if (indexOfClosingBracketForTrueConditional <= locationOfOpenBracket) {
					// this is a defect.  
					fullExpression.append(convertErroreousIntermediateCode(source.substring(ifComIbmEsqlCoalesceConversionFunction)));
					break;
				}							
				else {
					List parsedFunction;
 					if (indexOfClosingBracketForTrueConditional < source.length()) {
 						parsedFunction = XPathUtil.parseFunction(source.substring(ifComIbmEsqlCoalesceConversionFunction, indexOfClosingBracketForTrueConditional + 1));						
 					}
 					else {
 						parsedFunction = XPathUtil.parseFunction(source.substring(ifComIbmEsqlCoalesceConversionFunction));
 					}
 					int nbrOfArguments = parsedFunction.size();
 					// After the name, a valid call has reference/value pairs plus a default, so
 					// the count is even and at least 4, e.g. name, ref, value, default.
 					if (nbrOfArguments > 3 && nbrOfArguments % 2 == 0) {
						parsedFunction.remove(0);  // Remove the function name					
						fullExpression.append(composeConvertedExpression(parsedFunction));

						ifComIbmEsqlCoalesceConversionFunction = source.indexOf(INTERMEDIATE_FUNCTION, indexOfClosingBracketForTrueConditional); // next intermediate function
						// Tested with greater than zero, not minus one; a later match cannot be at
						// index 0 because the search starts after the closing bracket.
						if (ifComIbmEsqlCoalesceConversionFunction > 0) {
							// save the code between the function call and the next start
							fullExpression.append(source.substring(indexOfClosingBracketForTrueConditional + 1, ifComIbmEsqlCoalesceConversionFunction));
						}
						else {
							// no more matches. Copy the remaining code and quit
							fullExpression.append(source.substring(indexOfClosingBracketForTrueConditional + 1));
						}
					}
 					else {
						// arguments do not conform to expected structure.  Abort and return the erroneous code
						fullExpression.append(convertErroreousIntermediateCode(source.substring(ifComIbmEsqlCoalesceConversionFunction)));
						break;						
 					}
				}
			}
		}
		
		return fullExpression.toString();		
	}
	
	/**
	 * Returns the offset of the bracket that balances the first one, e.g. 5 for "(a(b))x", or -1
	 * when the brackets never balance.
	 */
	private static int indexOfMatchingClosingBracket(String expressionStartingAtOpenBracket) {
		int nbrOpened = 0;
		int nbrClosed = 0;
		int len = expressionStartingAtOpenBracket.length();
		for (int i = 0; i < len; i++) {
			char c = expressionStartingAtOpenBracket.charAt(i);
			if (c == '(') {
				nbrOpened++;
			}
			else if (c == ')') {
				nbrClosed++;
				if (nbrOpened == nbrClosed) {
					return i;
				}
			}
			
		}
		return -1;  // mismatch
	}
	
	private static String convertErroreousIntermediateCode(String expressionStartingAtFunctionName) {
		// strip out the specific function name.  
		return expressionStartingAtFunctionName.replaceAll(INTERMEDIATE_FUNCTION, "");
	}
	
	/**
	 * For pairs (t1,v1),(t2,v2) and default d, nests "if (t1 is a non-nilled node) then v1 else if
	 * ... else d", indenting one tab per level.
	 */
	private static String composeConvertedExpression(List<String> parsedFunction) {
		int nbrCoalesceArgsExcludingLast = (parsedFunction.size() - 1) / 2;
		StringBuffer buffer = new StringBuffer();
		buffer.append('(');
	
		for (int i = 0; i < nbrCoalesceArgsExcludingLast; i++) {
			String term = parsedFunction.get(i * 2);
			String valueIfTermNotNil = parsedFunction.get(i * 2+ 1);
			
			StringBuffer codeIndent = indent(buffer, i);
			codeIndent.append(NULL_TEST_1);
			codeIndent.append(term);
			codeIndent.append(NULL_TEST_2);
			codeIndent.append(term);
			codeIndent.append(NULL_TEST_3);
			codeIndent.append('\n');

			codeIndent = indent(buffer, i + 1);
			codeIndent.append(valueIfTermNotNil);
			codeIndent.append('\n');
			
			codeIndent = indent(buffer, i);
			codeIndent.append(NULL_TEST_4);
			codeIndent.append('\n'); // new line
		}
		// the last 'if' pops out one indent
		StringBuffer codeIndent = indent(buffer, nbrCoalesceArgsExcludingLast);
		codeIndent.append(parsedFunction.get(parsedFunction.size()-1));  // default is last entry

		// Closes the parenthesis opened at the start; the buffer and the returned indent buffer
		// are the same object.
		codeIndent.append(')');

		return codeIndent.toString();
	}
	
	/**
	 * Appends delta tabs to the given buffer and returns that same buffer, not a copy.
	 */
	private static StringBuffer indent(StringBuffer source, int delta) {
		for (int i = 0; i < delta; i++) {
			source.append('\t');
		}
		return source;
	}
	
	/**
	 * A function is a convertible coalesce if the following conditions are true
	 * <ul>
	 *     <li>The function is an ESQL coalesce function, <code>esql:coalesce</code> </li>
	 *     <li>The number of terms/arguments/operands is greater than 1</li>
	 *     <li>All of the terms, except the last term, are convertible</li>
	 * </ul>
	 */
	public static boolean isConvertibleCoalesce(FunctionCallExpression expression, String name) {
		if (name.equals("esql:coalesce")) { //$NON-NLS-1$
			List list = expression.getArgumentList();
			int last = list.size() - 1; // the last operand is not analyzed, but always included
			if (last > 0) {  // there must be at least one term in addition to the default value
				boolean allArgumentsConvertible = true;
				for (int i = 0; i < last; i++) {
					if (!isConvertible((Expression) list.get(i))) {
						allArgumentsConvertible = false;
						break;
					}
				}
				return allArgumentsConvertible;
			}			
		}
		// Return false to use the 'fail to convert' path.
		return false;    
	}

	/**
	 * Allow
	 * <ul>
	 *    <li> mappable references
	 *    <li> functions that require no arguments, e.g. position()
	 *    <li> functions with a single argument, e.g. number("3"), but the argument must be convertible
	 *    <li> other functions with at most one source reference
	 *    <li> other expressions without source references
	 * </ul>
	 * ESQL coalesce functions are never convertible.
	 */
	private static boolean isConvertible(Expression expression) {
		if (expression instanceof MappableReferenceExpression) {
			return true;
		}
		else if (expression instanceof FunctionCallExpression) {
			if ("esql:coalesce".equals( ((FunctionCallExpression) expression).getName())) { //$NON-NLS-1$
				return false;
			}
			switch (((FunctionCallExpression) expression).getArgumentList().size()) {
			case 0:		// e.g. position()
				return true;
			case 1:  	// e.g. number(a/b/value), string(3)
				Object arg1 = ((FunctionCallExpression) expression).getArgumentList().get(0);
				if (arg1 instanceof Expression) {
					return isConvertible((Expression) arg1);
				}
				return false;
			// A function with two or more arguments is convertible with at most one source
			// reference; otherwise it falls through to the final test, which then fails.
			default:	// e.g. concat(a/b/'Last', 'a/b/Middles', 'a/b/First')
				Set sources = getSourceReferences(expression);
				if (sources.size() <= 1) {
					return true;
				}				
			}
		}
		// otherwise convertible only when there are no source references
		return getSourceReferences(expression).isEmpty();
	}

	private static Set<MappableReferenceExpression> getSourceReferences(Expression expression) {
		return new FindMappableReferenceExpsVisitor().getReferences(expression, false);
	}	

}
