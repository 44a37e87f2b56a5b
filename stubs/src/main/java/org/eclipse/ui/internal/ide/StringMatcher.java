// Stand-in for the Eclipse IDE's internal name matcher (org.eclipse.ui.internal.ide.StringMatcher, dropped
// from the IDE bundle of the 4.26 platform): matches text against a filter where '*' stands for any run of
// characters and '?' for one character.
package org.eclipse.ui.internal.ide;

import java.util.regex.Pattern;

public class StringMatcher {

	private final Pattern pattern;

	public StringMatcher(String pattern, boolean ignoreCase, boolean ignoreWildCards) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			if (!ignoreWildCards && c == '*')
				regex.append(".*"); //$NON-NLS-1$
			else if (!ignoreWildCards && c == '?')
				regex.append('.');
			else
				regex.append(Pattern.quote(String.valueOf(c)));
		}
		this.pattern = Pattern.compile(regex.toString(), ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
	}

	/** True when the whole text matches the pattern (never for null). */
	public boolean match(String text) {
		return text != null && pattern.matcher(text).matches();
	}
}
