/*
 * Holds static lookup tables that map ESQL function names, written with the esql: prefix, to XPath
 * 2.0 replacements, plus a helper that reads the leading function name out of a replacement
 * template. ExpressionToCodeConverter consults esql2xpath first for plain renames that keep the
 * argument list. It then consults esql2custom, keyed by name plus argument count, whose
 * MessageFormat templates have their {n} marks filled with argument texts. The tables are filled
 * once in static initializers.
 */
package com.ibm.etools.mft.map.msgmap.analyze;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Contains maps containing pointers used to convert ESQL functions to XPath.
 * Used for both analysis and conversion code generation.
 */
public class EsqlLibraryFunctionDisposition {
	
	// ESQL functions that are convertible by simple renaming
	static Map<String, String> esql2xpath = new HashMap<String, String>(20);
	static {
		// Keys are the full prefixed names as FunctionCallExpression.getName() returns them.
		// Because the converter checks this map before esql2custom, a name listed here is renamed
		// whatever its argument count, so esql:length is handled here rather than by the
		// esql:length1 template.
		esql2xpath.put("esql:current-date",			"fn:current-date");
		esql2xpath.put("esql:current-time",			"fn:current-time");
		esql2xpath.put("esql:current-timestamp",	"fn:current-dateTime");
		esql2xpath.put("esql:local-timezone",		"fn:implicit-timezone");

		esql2xpath.put("esql:length",				"fn:string-length");
		esql2xpath.put("esql:lcase",				"fn:lower-case");
		esql2xpath.put("esql:lower",				"fn:lower-case");
		esql2xpath.put("esql:ucase",				"fn:upper-case");
		esql2xpath.put("esql:upper",				"fn:upper-case");

		esql2xpath.put("esql:abs",					"fn:abs");
		esql2xpath.put("esql:absval",				"fn:abs");
		esql2xpath.put("esql:ceil",					"fn:ceiling");
		esql2xpath.put("esql:ceiling",				"fn:ceiling");
		esql2xpath.put("esql:floor",				"fn:floor");
		esql2xpath.put("esql:round",				"fn:round-half-to-even");
	}

	static Set<String> esql2xs; 
	static {
		esql2xs = new HashSet<String>(2);
		esql2xs.add("esql:date");
		esql2xs.add("esql:time");
	}

	static Map<String, String> esql2math;
	static {
		esql2math = new HashMap<String, String>(10);
		esql2math.put("esql:asin",					"math:asin");
		esql2math.put("esql:acos",					"math:acos");
		esql2math.put("esql:atan",					"math:atan");
		esql2math.put("esql:atan2",					"math:atan2");
		esql2math.put("esql:cos",					"math:cos");
		esql2math.put("esql:log",					"math:log");
		esql2math.put("esql:log",					"math:log");
		esql2math.put("esql:power",					"math:pow");
		esql2math.put("esql:sin",					"math:sin");
		esql2math.put("esql:sqrt",					"math:sqrt");
		esql2math.put("esql:tan",					"math:tan");
	}

	// ESQL functions that need custom conversion logic
	// Not a complete list.  The above are also covered by this list, although
	// in most cases the custom logic is the same as the above.
	static Map<String, String> esql2custom = new HashMap<String, String>(40);
	static {
		// Keys join the ESQL name with the call's argument count, so a two-argument esql:left
		// looks up "esql:left2". In each template {n} is replaced by the text of argument n,
		// counted from 0, and every template refers only to indices below its key's count.
		esql2custom.put("esql:length1",				"fn:string-length({0})");
		esql2custom.put("esql:lcase1",				"fn:lower-case({0})");
		esql2custom.put("esql:lower1",				"fn:lower-case({0})");
		esql2custom.put("esql:ucase1",				"fn:upper-case({0})");
		esql2custom.put("esql:upper1",				"fn:upper-case({0})");

		esql2custom.put("esql:left2",				"fn:substring({0}, 1, {1})");
		// Keeps the last {1} characters: for a 10-character {0} and {1} = 3 the start is 10 - 3 +
		// 1 = 8, giving characters 8 to 10.
		esql2custom.put("esql:right2",				"fn:substring({0}, fn:string-length({0}) - {1} + 1)");
		// Writes {1} over {0} from position {2}, covering as many characters as {1} is long:
		// "abcdef", "XY", 3 gives "ab" + "XY" + the substring from 3 + 2 = 5, i.e. "abXYef". The
		// four-argument form covers {3} characters instead.
		esql2custom.put("esql:overlay3",			"fn:concat(fn:substring({0}, 1, {2} - 1), {1}, fn:substring({0}, {2} + fn:string-length({1})))");
		esql2custom.put("esql:overlay4",			"fn:concat(fn:substring({0}, 1, {2} - 1), {1}, fn:substring({0}, {2} + {3}))");
		// {0} is the string sought and {1} the string searched; one plus the length of the text
		// before the first match is the 1-based position, e.g. "c" in "abcd" gives 1 +
		// length("ab") = 3.
		esql2custom.put("esql:position2",			"1 + fn:string-length(fn:substring-before({1}, {0}))");
		esql2custom.put("esql:position3",			"1 + fn:string-length(fn:substring-before(fn:substring({1}, {2}), {0}))");
		esql2custom.put("esql:replace2",			"fn:replace({0}, {1}, \"\")");
		esql2custom.put("esql:replace3",			"fn:replace({0}, {1}, {2})");
		esql2custom.put("esql:translate2",			"fn:translate({0}, {1}, \"\")");
		esql2custom.put("esql:translate3",			"fn:translate({0}, {1}, {2})");
		esql2custom.put("esql:trim1",				"fn:normalize-space({0})");
		esql2custom.put("esql:trim-both1",			"fn:normalize-space({0})");

		esql2custom.put("esql:abs1",				"fn:abs({0})");
		esql2custom.put("esql:absval1",				"fn:abs({0})");
		esql2custom.put("esql:ceil1",				"fn:ceiling({0})");
		esql2custom.put("esql:ceiling1",			"fn:ceiling({0})");
		esql2custom.put("esql:floor1",				"fn:floor({0})");
		esql2custom.put("esql:round1",				"fn:round-half-to-even({0})");

		esql2custom.put("esql:fieldname1",			"fn:local-name({0})");
		esql2custom.put("esql:fieldnamespace1",		"fn:namespace-uri({0})");

		esql2custom.put("esql:fieldvalue1",			"fn:data({0})");

		esql2custom.put("esql:current-date0",		"fn:current-date()");
		esql2custom.put("esql:current-time0",		"fn:current-time()");
		esql2custom.put("esql:current-timestamp0",	"fn:current-dateTime()");
		esql2custom.put("esql:local-timezone0",		"fn:implicit-timezone()");
		
		
		esql2custom.put("esql:date1",				"xs:date({0})");
		esql2custom.put("esql:time1",				"xs:time({0})");
		// {0} appears twice, so MessageFormat inserts the argument text at both places and the
		// argument expression is written out twice.
		esql2custom.put("esql:is-null1",			"fn:empty({0}) or fn:nilled({0})");
	}

	/**
	 * Returns the first fn:-prefixed name up to its opening parenthesis, trying xs: and then math:
	 * only when no earlier prefix occurs anywhere in the template. A template with no such prefix,
	 * or none followed by "(", comes back whole. For "1 +
	 * fn:string-length(fn:substring-before({1}, {0}))" the result is "fn:string-length"; for
	 * "fn:empty({0}) or fn:nilled({0})" it is "fn:empty".
	 */
	static String extractMainFunctionName(String templateStr){
		int begin = templateStr.indexOf("fn:");
		if(begin == -1)
			begin = templateStr.indexOf("xs:");
		if(begin == -1)
			begin = templateStr.indexOf("math:");
		if(begin > -1){
			int end = templateStr.indexOf("(", begin);
			if(end > -1)
				return templateStr.substring(begin, end);
		}
		return templateStr;
	}
}
