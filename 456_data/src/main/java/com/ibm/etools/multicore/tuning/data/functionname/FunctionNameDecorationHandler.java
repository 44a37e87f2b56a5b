package com.ibm.etools.multicore.tuning.data.functionname;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handler for special symbol names. 
 * Use this class to handle compiler (xlc/xlC/gcc) symbol names that have a prefix or 
 * suffix decoration embedded. 
 * These symbols names originate from a binary in which the compiler has generated
 * them annotating special versions of a function, making a more precise 
 * reference to the function. 
 */
public class FunctionNameDecorationHandler {

	// optional "@digits@" prefixes, the identifier (group 2), then optional "@..." suffixes
	private final static Pattern TPO_PREFIX_SUFFIX_PATTERN =
	        Pattern.compile("^(@\\d+@)*([a-zA-Z_$][0-9a-zA-Z_$]*)(@[0-9a-zA-Z_$@]+)*$"); //$NON-NLS-1$

	/**
	 * Removes any prefix/suffix decorations from the given unmangled symbol name and returns 
	 * a simple name that is easier to process. 
	 * Symbols that are decorated are often version of the 
	 * multiple definitions of the same function. By stripping the decoration,
	 * we can associate two different pieces of data at the same level in a function
	 * attribution and comparison tree. As an example, foo and foo@2@2@ 
	 * would reduce to foo. 
	 * @param fullyQualifiedsymbolName the unmangled symbol name
	 * @return the name with any prefix/suffix snippets removed
	 */
	public static String trimDecoration(String fullyQualifiedsymbolName) {
		// The leading dot is removed first, because the pattern does not allow '.' and would
		// otherwise fail to match ".foo@1".
		fullyQualifiedsymbolName = trimLeadingDot(fullyQualifiedsymbolName);
		fullyQualifiedsymbolName = trimPrefixSuffix(fullyQualifiedsymbolName);
		return fullyQualifiedsymbolName;
	}

	/**
	 * Remove leading dot from function name. This is from AIX symbols that have the dual options.
	 * 
	 * @param symbolName
	 *            the possible mangled symbol name
	 * @return the symbol name with the leading dot removed
	 */
	private static String trimLeadingDot(String symbolName) {
		if (symbolName.startsWith(".")) { //$NON-NLS-1$
			symbolName = symbolName.substring(1);
		}
		return symbolName;
	}

	/**
	 * Remove prefixes and suffixes from function name.
	 * 
	 * @param symbolName
	 *            the possible function name including prefixes and/or suffixed
	 * @return the symbol name with prefixes and suffixes removed
	 */
	private static String trimPrefixSuffix(String symbolName) {
		Matcher matcher = TPO_PREFIX_SUFFIX_PATTERN.matcher(symbolName);
		// A name that does not match, for example one containing "::" or "(", is returned
		// unchanged.
		if (matcher.matches()) {
			symbolName = matcher.group(2);
		}
		return symbolName;
	}
}
