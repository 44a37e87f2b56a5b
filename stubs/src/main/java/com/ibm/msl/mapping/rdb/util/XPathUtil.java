package com.ibm.msl.mapping.rdb.util;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the mapping engine's RDB XPathUtil (com.ibm.msl.mapping.rdb.util, not available): splitting of a function call text. */
public class XPathUtil {

	/**
	 * Splits "name(arg1, arg2, ...)" into a mutable list: the function name first, then each argument trimmed. Commas inside
	 * nested brackets or quotes do not split. Text without an opening bracket gives a list of the trimmed text alone.
	 */
	public static List<String> parseFunction(String function) {
		List<String> parts = new ArrayList<String>();
		int open = function.indexOf('(');
		if (open < 0) {
			parts.add(function.trim());
			return parts;
		}
		parts.add(function.substring(0, open).trim());
		int close = function.lastIndexOf(')');
		String args = function.substring(open + 1, close > open ? close : function.length());
		int depth = 0, start = 0;
		char quote = 0;
		for (int i = 0; i < args.length(); i++) {
			char c = args.charAt(i);
			if (quote != 0) {
				if (c == quote)
					quote = 0;
			} else if (c == '\'' || c == '"') {
				quote = c;
			} else if (c == '(' || c == '[') {
				depth++;
			} else if (c == ')' || c == ']') {
				depth--;
			} else if (c == ',' && depth == 0) {
				parts.add(args.substring(start, i).trim());
				start = i + 1;
			}
		}
		if (args.trim().length() > 0 || parts.size() > 1)
			parts.add(args.substring(start).trim());
		return parts;
	}
}
