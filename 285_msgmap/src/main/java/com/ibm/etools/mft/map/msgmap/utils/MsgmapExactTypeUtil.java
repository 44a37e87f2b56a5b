/*
 * Rewrites msgmap:exact-type(path, namespace, name) calls into XPath tests on the xsi:type
 * attribute, either on expression trees or on raw text. exactArguments and
 * exactArgumentsCalledForAnyNamespace check a call's three arguments and return them for
 * conversion. convert(String, String, String) picks one of three templates by the form of the
 * namespace text. convert(String) finds the first call in a text and splits its arguments with a
 * parenthesis-aware delimiter search. It then splices in the converted test and repeats until a
 * pass changes nothing.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.LiteralExpression;

import java.text.MessageFormat;
import java.util.List;

public class MsgmapExactTypeUtil {
	/**
	 * Templates use {0} for the path, {1} for the namespace and {2} for the name, except this one,
	 * which takes the name as {1}. It checks only that the type ends with the name; the literal
	 * form checks equality with the namespace, a colon and the name; the generic form tests at run
	 * time whether the namespace is "*".
	 */
	private static final String XPATH_ANY_NAMESPACE = "fn:ends-with({0}/@xsi:type, {1})"; //$NON-NLS-1$
	private static final String XPATH_LITERAL_NAMESPACE = "{0}/@xsi:type = fn:concat({1}, \":\", {2})"; //$NON-NLS-1$
	private static final String XPATH_GENERIC_NAMESPACE = 
		"if ({1} = \"*\")\nthen\n  fn:ends-with({0}/@xsi:type, {2})\nelse\n  {0}/@xsi:type = fn:concat({1}, \":\", {2})"; //$NON-NLS-1$
	
	/**
	 * The namespace argument selects the any-namespace template only when it is exactly "*" or
	 * '*', quotes included.
	 */
	private static final String ANY_NAMESPACE_1 = "\"*\""; //$NON-NLS-1$
	private static final String ANY_NAMESPACE_2 = "\'*\'"; //$NON-NLS-1$
	
	private static final char open = '(';
	private static final char close = ')';
	private static final char comma = ',';
	
	/**
	 * Text that marks a call in convert(String); its length gives where the first argument starts.
	 */
	private static final String callOpen = "msgmap:exact-type("; //$NON-NLS-1$
	private static final int callOpenLength = callOpen.length(); 
	
	/**
	 * Returns the path, namespace and name expressions of a three-argument call whose first
	 * argument is a mappable reference, or null for any other shape.
	 */
	public static Object[] exactArguments(FunctionCallExpression fnCall) {
		
		List<?> args = fnCall.getArgumentList();
		if (args.size() == 3 &&
			args.get(0) instanceof MappableReferenceExpression &&
			args.get(1) instanceof Expression &&
			args.get(2) instanceof Expression) {
			
			MappableReferenceExpression mrexpr = (MappableReferenceExpression)args.get(0);
			Expression expr1 = (Expression)args.get(1);
			Expression expr2 = (Expression)args.get(2);
			
			return new Object[] { mrexpr, expr1, expr2 };
		}
		
		return null;
	}
	
	public static String convert(String mappable, String namespace, String name) {
		
		if (isAnyNamespace(namespace)) {
			return new MessageFormat(XPATH_ANY_NAMESPACE).format(new String[] { mappable, name });
		}
		else if (isLiteralNamespace(namespace)) {
			return new MessageFormat(XPATH_LITERAL_NAMESPACE).format(new Object[] { mappable, namespace, name });
		}
			
		return new MessageFormat(XPATH_GENERIC_NAMESPACE).format(new Object[] { mappable, namespace, name });
	}
	
	/**
	 * Like exactArguments, but matches only when the namespace is a literal reading "*" or '*',
	 * and returns just the path and the name.
	 */
	public static Object[] exactArgumentsCalledForAnyNamespace(FunctionCallExpression fnCall) {
		
		List<?> args = fnCall.getArgumentList();
		if (args.size() == 3 &&
			args.get(0) instanceof MappableReferenceExpression &&
			args.get(1) instanceof LiteralExpression &&
			args.get(2) instanceof Expression) {
			
			Expression nsExpr = (Expression)args.get(1);
			if (isAnyNamespace(nsExpr.getText())) {
				
				MappableReferenceExpression mrexpr = (MappableReferenceExpression)args.get(0);
				Expression expr2 = (Expression)args.get(2);
				
				return new Object[] { mrexpr, expr2 };
			}
		}
		
		return null;
	}
	
	/**
	 * Builds the any-namespace test from the path and name text, then parses it back into an
	 * expression tree.
	 */
	public static Expression convertCalledForAnyNamespace(MappableReferenceExpression mappable, Expression name) {
		String xpath = new MessageFormat(XPATH_ANY_NAMESPACE).format(new String[] { mappable.getPath(), name.getText() });
		MappingExpressionParser parser = new MappingExpressionParser(xpath);
		return parser.getExpression();
	}
	
	/**
	 * Example: x = msgmap:exact-type($a, "*", "T") becomes x = on one line and the converted test
	 * on the next. Text before and after the call is trimmed and kept on its own line.
	 */
	public static String convert(String content) {

		String convertedContent = content;
		
		int first = convertedContent.indexOf(callOpen);
		if (first > -1) {
			
			// The first argument ends at the next comma with no nesting check, so it must contain
			// no comma.
			int second = convertedContent.indexOf(comma, first + callOpenLength);
			if (second > -1) {
				
				int third = getDelimiter(convertedContent, second + 1, comma);				
				if (third > -1) {
					
					int fourth = getDelimiter(convertedContent, third + 1, close);					
					if (fourth > -1) {
						
						String prev = (first == 0 ? "" : convertedContent.substring(0, first).trim()); //$NON-NLS-1$
						String expr1 = convertedContent.substring(first + callOpenLength, second).trim();
						String expr2 = convertedContent.substring(second + 1, third).trim();
						String cntnt = convertedContent.substring(third + 1, fourth).trim();	
						String next = (fourth == convertedContent.length() ? "" : convertedContent.substring(fourth + 1).trim()); //$NON-NLS-1$
						
						if (prev.length() == 0 && next.length() == 0) {							
							convertedContent = convert(expr1, expr2, cntnt);							
						}
						else if (prev.length() == 0) {
							
							String converted = convert(expr1, expr2, cntnt);							
							convertedContent = converted + "\n" + next; //$NON-NLS-1$
						}
						else if (next.length() == 0) {
							
							String converted = convert(expr1, expr2, cntnt);							
							convertedContent = prev + "\n" + converted; //$NON-NLS-1$
						}
						else {
							
							String converted = convert(expr1, expr2, cntnt);								
							convertedContent = prev + "\n" + converted + "\n" + next; //$NON-NLS-1$ //$NON-NLS-2$
						}						
					}
				}
			}
		}
		
		// Identity comparison: a new string is assigned only when a call was replaced, so the
		// recursion ends on the first pass that replaces nothing.
		if (convertedContent != content) {
			// check recursively
			convertedContent = convert(convertedContent);
		}
		
		return convertedContent;
	}
	
	/**
	 * Only the exact quoted forms match; surrounding spaces make the result false.
	 */
	private static boolean isAnyNamespace(String expression) {
		
		if (ANY_NAMESPACE_1.equals(expression) || ANY_NAMESPACE_2.equals(expression)) {
			return true;
		}
			
		return false;
	}
	
	/**
	 * True when the text begins with a double or single quote and no other quote of that kind
	 * occurs between the first and last characters; null gives false.
	 */
	private static boolean isLiteralNamespace(String expression) {
		
		if (expression != null) {
			if (expression.startsWith("\"") && expression.startsWith("\"")) { //$NON-NLS-1$ //$NON-NLS-2$
				
				String str = expression.substring(1, expression.length() - 1);
				int pos = str.indexOf("\""); //$NON-NLS-1$
				if (pos == -1) {
					// no more quote char.
					return true;
				}
			} else if (expression.startsWith("'") && expression.startsWith("'")) { //$NON-NLS-1$ //$NON-NLS-2$
				
				String str = expression.substring(1, expression.length() - 1);
				int pos = str.indexOf("'"); //$NON-NLS-1$
				if (pos == -1) {
					// no more quote char.
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Finds the next ch from indexFrom that is not inside parentheses opened after indexFrom. In
	 * f($b, 1), x searched for a comma from 0, the candidate at 4 follows one '(', so the search
	 * skips past the first ')' to 8 and returns the comma there. If too few ')' exist, the first
	 * candidate is returned.
	 */
	private static int getDelimiter(String s, int indexFrom, char ch) {
		
		int index = s.indexOf(ch, indexFrom);
		if (index > -1) {
			
			int openCount = countOccurrence(s.substring(indexFrom, index), open);
			if(openCount == 0) {
				// found
				return index;
			} else {
				
				if (openCount > 0) {
					
					int pos = skipOccurrence(s.substring(indexFrom), close, openCount);
    				if (pos > -1) {
    					return getDelimiter(s, indexFrom + pos, ch);
    				}
    				else {
    					return index;
    				}
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * Counts every occurrence of ch in s; an empty string gives 0.
	 */
	private static int countOccurrence(String s, char ch) {
		int idx = 0;
		int occurrence = 0;
		do {
			idx = s.indexOf(ch, idx);
			if (idx > -1) {
				occurrence++;
				++idx;
			}
		} while (idx > -1);
		
		return occurrence;
	}
	
	/**
	 * Returns the index just past the occurrence-th ch, e.g. 4 for the second ')' in a)b)c;
	 * returns -1 when there are fewer, and 0 when occurrence is 0.
	 */
	private static int skipOccurrence(String s, char ch, int occurrence) {
		int idx = 0;
		while (occurrence > 0 && idx > -1) {
			idx = s.indexOf(ch, idx);
			--occurrence;
			if (idx > -1) {
				++idx;
			}
		}
		
		return idx;
	}
}
