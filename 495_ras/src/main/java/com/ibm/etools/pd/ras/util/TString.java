package com.ibm.etools.pd.ras.util;

/**
 * String operations of the plug-in.
 */
public class TString {
	/** Replaces every non-overlapping match of oldStr in line, left to right. */
	public static String change(String line, String oldStr, String newStr) {
		if (oldStr.length() == 0)
			return line;
		StringBuffer newLine = new StringBuffer();
		int cur = 0, loc;
		while ((loc = line.indexOf(oldStr, cur)) != -1) {
			newLine.append(line.substring(cur, loc)).append(newStr);
			cur = loc + oldStr.length();
		}
		return newLine.append(line.substring(cur)).toString();
	}
}
