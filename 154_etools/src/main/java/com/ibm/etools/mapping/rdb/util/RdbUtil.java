/*
 * Helpers for mapping expressions: one reports whether a string fails to parse as a mapping
 * expression, the other doubles every double-quote character in a name.
 */
package com.ibm.etools.mapping.rdb.util;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.model.gplang.ErrorInExpression;

public class RdbUtil {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	public static boolean isContainingNonNCNameCharacters(String expression) {
		
		MappingExpressionParser parser = new MappingExpressionParser(expression);
		// Any parse that yields an error node counts as containing non-NCName characters.
		if(parser.getExpression() instanceof ErrorInExpression) {
			return true;
		}
		return false;
	}
	
	public static String convertXPathNameWithDoubleQuote(String xPathName) {
		String convertedXPathName = "";
	
		int head = -1;
		int end = xPathName.indexOf("\"");
		// Each pass copies text up to and including the next quote, then adds a second quote; a"b
		// becomes a""b.
		while(end > -1) {
			convertedXPathName += xPathName.substring(head + 1, end + 1) + "\"";
			head = end;
			end = xPathName.indexOf("\"", head + 1);
		}
		
		convertedXPathName += xPathName.substring(head + 1);
		return convertedXPathName;
	}
}
