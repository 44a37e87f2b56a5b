package com.ibm.etools.webedit.commands.utils;

/**
 * Turns plain text into HTML source for the paste and import-file commands.
 */
public class HTMLGenerator {

	private HTMLGenerator() {
	}

	/**
	 * Escapes the characters that would be read as markup ('&', '<', '>', '"') as general entities,
	 * so the text shows literally.
	 */
	public static String convertGeneralEntities(String text) {
		if (text == null)
			return null;
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&' :
					buf.append("&amp;"); //$NON-NLS-1$
					break;
				case '<' :
					buf.append("&lt;"); //$NON-NLS-1$
					break;
				case '>' :
					buf.append("&gt;"); //$NON-NLS-1$
					break;
				case '"' :
					buf.append("&quot;"); //$NON-NLS-1$
					break;
				default :
					buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Replaces each line break (CR LF, CR or LF) with a BR tag, so the lines stay apart in HTML.
	 */
	public static String convertCtlrToBr(String text) {
		if (text == null)
			return null;
		StringBuffer buf = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\r') {
				if (i + 1 < text.length() && text.charAt(i + 1) == '\n')
					i++;
				buf.append("<BR>"); //$NON-NLS-1$
			} else if (c == '\n') {
				buf.append("<BR>"); //$NON-NLS-1$
			} else {
				buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Puts the document prefix before the source, so that it is taken as body content when
	 * imported (the prefix PasteCommand gives page editor data the same way).
	 */
	public static String setBodyElement(String source) {
		if (source == null)
			return null;
		return "<HTML><BODY>" + source; //$NON-NLS-1$
	}
}
