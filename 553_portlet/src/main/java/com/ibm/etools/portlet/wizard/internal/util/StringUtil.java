package com.ibm.etools.portlet.wizard.internal.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class StringUtil {

	/**
	 * Helper method to return a input string to native2ascii string.
	 */
	public static String nativeToAscii(String input) {
		if (input == null)
			return ""; //$NON-NLS-1$

		StringBuffer outputBuff = new StringBuffer();
		for (int i = 0; i < input.length(); i++) {
			char ch = input.charAt(i);
			if (ch <= '\u007F')
				outputBuff.append(ch);
			else {
				String escStr = new StringBuffer("0000").append(Integer.toHexString(ch & 0xffff)).toString(); //$NON-NLS-1$
				outputBuff.append("\\u") //$NON-NLS-1$
						.append(escStr.substring(escStr.length() - 4)); // Use the last 4 of 0000 + Hex String
			}
		}
		return outputBuff.toString();
	}

	/**
	 * Helper method to convert a string[] to a Set object
	 */
	public static Set stringToSet(String[] str) {
		if (str == null)
			return new LinkedHashSet();
		return new LinkedHashSet(Arrays.asList(str));
	}

	/**
	 * Helper method to convert a Set to a String[] object
	 */
	public static String[] setToString(Set set) {
		if (set == null)
			return new String[0];
		return (String[]) set.toArray(new String[set.size()]);
	}

	/**
	 * Splits on the delimiter, trims each item and skips empty ones. For example " a, ,b " gives
	 * [a, b]. The input must not be null.
	 */
	public static String[] stringToArray(String input, char delimiter) {
		List list = new ArrayList();
		input = input.trim();
		while (input.length() > 0) {
			int nPos = input.indexOf(delimiter);
			String item;
			if (nPos != -1) {
				item = input.substring(0, nPos).trim();
				input = input.substring(nPos + 1).trim();
			} else {
				item = input;
				input = ""; //$NON-NLS-1$
			}
			if (item.length() > 0)
				list.add(item);
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Replace the string tokens based on the list of replace table passed in
	 * @param input the original string
	 * @param replaceList the token table. Each element in the replaceList is a two elements String
	 *  array. The first item is the token name and the second is the token value.
	 * @return the token replaced string
	 */
	public static String replaceString(String input, List replaceList) {
		for (int i = 0; i < replaceList.size(); i++) {
			//String[0] = search string.  String[1] = replace string.
			String[] replace = (String[]) replaceList.get(i);
			int found = 0;
			// Scanning resumes after the inserted text, so a replacement containing its token is
			// not re-expanded. Pairs are applied in list order, so later pairs see earlier output.
			// An empty token would never advance and loops forever.
			while ((found = input.indexOf(replace[0], found)) != -1) {
				input = new StringBuffer().append(input.substring(0, found)).append(replace[1]).append(
						input.substring(found + replace[0].length())).toString();
				found += replace[1].length();
			}
		}
		return input;
	}
}
