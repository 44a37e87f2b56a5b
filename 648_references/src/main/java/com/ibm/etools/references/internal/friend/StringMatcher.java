package com.ibm.etools.references.internal.friend;

import java.util.regex.Pattern;

/**
 * Matches strings against a wildcard pattern: <code>*</code> stands for any run of characters and
 * <code>?</code> for one character; every other character stands for itself. The whole string
 * must match.
 */
public class StringMatcher {

	private final String pattern;

	private final Pattern regex;

	public StringMatcher(String pattern) {
		this.pattern = pattern;
		StringBuilder b = new StringBuilder();
		StringBuilder literal = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c == '*' || c == '?') {
				if (literal.length() > 0) {
					b.append(Pattern.quote(literal.toString()));
					literal.setLength(0);
				}
				b.append(c == '*' ? ".*" : "."); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else {
				literal.append(c);
			}
		}
		if (literal.length() > 0) {
			b.append(Pattern.quote(literal.toString()));
		}
		this.regex = Pattern.compile(b.toString(), Pattern.DOTALL);
	}

	public boolean match(String text) {
		return text != null && regex.matcher(text).matches();
	}

	/**
	 * @return <code>true</code> when the pattern is meant for whole paths rather than single path
	 *         segments
	 */
	public boolean containsSlash() {
		return pattern.indexOf('/') >= 0;
	}

	public String getPattern() {
		return pattern;
	}

	@Override
	public String toString() {
		return pattern;
	}
}
