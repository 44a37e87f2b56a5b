/*
 * Turns an ESQL COALESCE call into XPath in two passes. The first convert writes the call's
 * argument texts between a header marker and a quoted trailer marker and parses the result as a
 * mapping expression. The second convert later rewrites each marked span in expression text into
 * an XPath for-loop that keeps its first non-nilled item. For example, header(a, b, trailer)
 * becomes (for item in (a, b) return ...)[1].
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;

import java.util.List;

/**
 * Coalesce function support code
 * 
 *
 */
public class EsqlCoalesceUtil {

	private static final String ITEM_VAR = "$ComIbmEsqlCoalesceItem"; //$NON-NLS-1$
	private static final String HEADER_DUMMY = "ComIbmEsqlCoalesceConversionHeader"; //$NON-NLS-1$
	private static final int HEADER_DUMMY_LENGTH = HEADER_DUMMY.length();
	private static final String TRAILER_DUMMY = "'ComIbmEsqlCoalesceConversionTrailer'"; //$NON-NLS-1$
	private static final int TRAILER_DUMMY_LENGTH = TRAILER_DUMMY.length();

	private static final String HEADER_CONVERTED = "(for "+ITEM_VAR+" in "; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Returns the empty sequence for nilled nodes, so [1] picks the first item left. The leading
	 * ')' closes the '(' that is kept from the marked text.
	 */
	private static final String TRAILER_CONVERTED = ") return if("+ITEM_VAR+" instance of node() and fn:nilled("+ITEM_VAR+")) then () else "+ITEM_VAR+")[1]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/**
	 * name of XPATH implementation of ESQL COALESCE function
	 */
	public static final String XPATH_IMPLEMENTATION_FUNCTION = "(...)[1]"; //$NON-NLS-1$

	public static Expression convert(FunctionCallExpression fcall) {
		List argumentList = fcall.getArgumentList();

		StringBuilder sb = new StringBuilder();

		sb.append(HEADER_DUMMY);
		sb.append('(');

		// Every argument, the last one included, is followed by ", ". The string convert relies on
		// this to find a comma two characters before the trailer.
		for (int i=0; i<argumentList.size(); i++) {
			sb.append(((Expression)argumentList.get(i)).getText());
			sb.append(", "); //$NON-NLS-1$
		}

		sb.append(TRAILER_DUMMY);
		sb.append(")"); //$NON-NLS-1$

		MappingExpressionParser p = new MappingExpressionParser(sb.toString());
		return p.getExpression();
	}

	public static String convert(String text) {
		int startIndex = text.indexOf(HEADER_DUMMY);
		if (startIndex > -1) {
			StringBuffer sb = new StringBuffer();
			int afterIndex = 0;
			int maxIndex = text.length()-1;

			int endIndex = text.indexOf(TRAILER_DUMMY);
			while (startIndex > -1) {
				sb.append(text.substring(afterIndex, startIndex));
				sb.append(HEADER_CONVERTED);

				if (endIndex > 1) {
					int trailingCommaIndex = endIndex-2;
					if (text.charAt(trailingCommaIndex) == ',') {
						// Copies from the '(' after the header up to, but not including, that last
						// comma, such as "(a, b".
						sb.append(text.substring(startIndex + HEADER_DUMMY_LENGTH, trailingCommaIndex));
					}

					sb.append(TRAILER_CONVERTED);

					int trailingParenIndex = endIndex + TRAILER_DUMMY_LENGTH;
					if (trailingParenIndex <= maxIndex
							&& text.charAt(trailingParenIndex) == ')') {
						// consume the trailing ")" to form valid matching syntax
						afterIndex = trailingParenIndex + 1;
					}
					else {
						// otherwise don't consume
						afterIndex = trailingParenIndex;
					}
				}
				else {
					// No trailer was found after this header, since endIndex is -1. Only the
					// header marker is replaced, and scanning resumes after it.
					afterIndex = startIndex + HEADER_DUMMY_LENGTH;
				}

				startIndex = text.indexOf(HEADER_DUMMY, afterIndex);
				endIndex = text.indexOf(TRAILER_DUMMY, afterIndex);
			}

			sb.append(text.substring(afterIndex));
			return sb.toString();
		}
		return text;
	}

}
