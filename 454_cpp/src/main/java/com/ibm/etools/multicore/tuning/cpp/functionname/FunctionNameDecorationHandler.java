package com.ibm.etools.multicore.tuning.cpp.functionname;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FunctionNameDecorationHandler {
	// Function names may carry prepended attributes of the form @<number>@
	// IPA generated functions look like <function_name>@92@@123@452@etc.
	private static final Pattern TPO_PREFIX_SUFFIX_PATTERN = Pattern.compile("^(@\\d+@)*([a-zA-Z_$][0-9a-zA-Z_$]*)(@[0-9a-zA-Z_$@]+)*$");
	
	/**
	 * Trims artifacts from the function name string and returns the cleaned string
	 * @param name The string containing the function name, and possibly artifacts
	 * @return a clean string with only the function name
	 */
	public static String trimDecoration(String name) {
		// The dot is removed first so that the pattern below can match names like ".@1@foo@2@".
		name = trimLeadingDot(name);
		name = trimPrefixSuffix(name);
		return name;
	}

	private static String trimLeadingDot(String name) {
		// A lone "." is kept as it is; only longer names lose a leading dot.
		if (name.length() > 1 && name.charAt(0) == '.') {
			name = name.substring(1);
		}
		return name;
	}
	
	private static String trimPrefixSuffix(String name) {
		Matcher matcher = TPO_PREFIX_SUFFIX_PATTERN.matcher(name);
		// Names that do not fully match, for example ones containing other characters, are
		// returned unchanged.
		if (matcher.matches()) {
			// Group 2 is the identifier between the @number@ prefixes and the @ suffixes, e.g.
			// "@3@foo@92@@123@" gives "foo".
			name = matcher.group(2);
		}
		return name;
	}
}
