// Stand-in for the WebFacing server runtime's WebfacingConstants (maker's runtime library, not served): its text helpers.
package com.ibm.as400ad.webfacing.common;

public class WebfacingConstants {

	/** Replaces every occurrence of a text. */
	public static String replaceSubstring(String source, String from, String to) {
		return replaceSubstring(source, from, to, 0);
	}

	/** Replaces every occurrence of a text found at or after the start index. */
	public static String replaceSubstring(String source, String from, String to, int start) {
		if (source == null || from == null || from.length() == 0) {
			return source;
		}
		StringBuffer sb = new StringBuffer(source.substring(0, Math.min(Math.max(start, 0), source.length())));
		int pos = sb.length();
		for (int i; (i = source.indexOf(from, pos)) >= 0; pos = i + from.length()) {
			sb.append(source.substring(pos, i)).append(to);
		}
		return sb.append(source.substring(pos)).toString();
	}

	/** Makes a host object name usable as a file name: the name characters $, # and @ are spelled out. */
	public static String replaceSpecialCharacters(String name) {
		if (name == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			switch (c) {
			case '$': sb.append("_dl_"); break;
			case '#': sb.append("_nm_"); break;
			case '@': sb.append("_at_"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
