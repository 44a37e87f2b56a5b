package com.ibm.etools.portal.internal.css.contentproperties;

import java.io.IOException;
import java.io.Reader;
import java.util.regex.Pattern;

/**
 * Guesses whether a JSP (or, in guess mode, a JSP fragment) generates CSS. A JSP does when a page directive
 * declares a text/css content type. A fragment has no such directive; in guess mode it counts as CSS when,
 * outside comments and scripting elements, it holds at least one style rule (selector { ... }) and no markup.
 * Static state, as the callers use it (one parse at a time, under their lock).
 */
public class ContentTypeCSSJSPGuesser implements ContentTypeCSSJSPGuesserConstants {

	public static boolean isJSPedCSS;

	private static Reader input;

	private static boolean guessMode;

	private static final Pattern CSS_DECL = Pattern.compile(
			"@\\s*page\\b.*\\bcontentType\\s*=\\s*[\"']\\s*text/css\\b.*", Pattern.DOTALL | Pattern.CASE_INSENSITIVE); //$NON-NLS-1$

	private static final Pattern STYLE_RULE = Pattern.compile("[^{}]*[^\\s{}][^{}]*\\{[^{}]*\\}"); //$NON-NLS-1$

	public ContentTypeCSSJSPGuesser(Reader reader) {
		ReInit(reader);
	}

	public static void ReInit(Reader reader) {
		input = reader;
		isJSPedCSS = false;
	}

	public void setGuessMode(boolean fragment) {
		guessMode = fragment;
	}

	public static void disable_tracing() {
		// the guesser does not trace
	}

	public static void JSPedCSSFileParseUnit() throws ParseException {
		isJSPedCSS = false;
		String text;
		try {
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[4096];
			int n;
			while ((n = input.read(buf)) > 0)
				sb.append(buf, 0, n);
			text = sb.toString();
		} catch (IOException e) {
			throw new ParseException(e.getMessage());
		}
		StringBuilder outside = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			if (text.startsWith("<%--", i)) { //$NON-NLS-1$
				i = skipTo(text, i + 4, "--%>"); //$NON-NLS-1$
			} else if (text.startsWith("<%", i)) { //$NON-NLS-1$
				int end = text.indexOf("%>", i + 2); //$NON-NLS-1$
				String element = text.substring(i + 2, end < 0 ? text.length() : end);
				if (CSS_DECL.matcher(element).matches()) {
					isJSPedCSS = true;
					return;
				}
				i = end < 0 ? text.length() : end + 2;
			} else if (text.startsWith("/*", i)) { //$NON-NLS-1$
				i = skipTo(text, i + 2, "*/"); //$NON-NLS-1$
			} else {
				outside.append(text.charAt(i++));
			}
		}
		if (guessMode) {
			String rest = outside.toString();
			isJSPedCSS = rest.indexOf('<') < 0 && STYLE_RULE.matcher(rest).lookingAt();
		}
	}

	private static int skipTo(String text, int from, String end) {
		int at = text.indexOf(end, from);
		return at < 0 ? text.length() : at + end.length();
	}
}
