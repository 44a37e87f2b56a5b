package com.ibm.etools.msg.editor.util;

import java.util.regex.Pattern;

/** Matches names against a filter pattern where '*' is any run of characters and '?' one character. */
public class StringMatcher {

    private final Pattern fPattern;

    public StringMatcher(String pattern, boolean ignoreCase, boolean ignoreWildCards) {
        StringBuffer regex = new StringBuffer();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (!ignoreWildCards && c == '*') {
                regex.append(".*"); //$NON-NLS-1$
            } else if (!ignoreWildCards && c == '?') {
                regex.append('.');
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        fPattern = Pattern.compile(regex.toString(), ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
    }

    /** True if the whole text matches the pattern. */
    public boolean match(String text) {
        return text != null && fPattern.matcher(text).matches();
    }
}
