package com.ibm.etools.iseries.comm;

import com.ibm.etools.iseries.util.NlsUtil;

/**
 * Matches host names against a name pattern as PDM does: '*' stands for any run of characters,
 * "*" or "*ALL" (or an empty pattern) for every name. A quoted pattern ("...") keeps its case and
 * is matched against names without their quotes.
 * <p>
 * The pattern type tells a list API whether it can subset itself: PATTERN_ALL (every name),
 * PATTERN_NAME (a plain name), PATTERN_QUOTED_NAME, PATTERN_GENERIC (ABC*, which the APIs accept
 * unless quoted), and the kinds only a local match can handle: PATTERN_ENDS_WITH (*ABC),
 * PATTERN_CONTAINS (*ABC*) and PATTERN_OTHER (e.g. A*C).
 */
public class ISeriesPDMPatternMatch
{
	public static final int PATTERN_ALL = -1;
	public static final int PATTERN_NAME = 0;
	public static final int PATTERN_QUOTED_NAME = 1;
	public static final int PATTERN_GENERIC = 2;
	public static final int PATTERN_ENDS_WITH = 3;
	public static final int PATTERN_CONTAINS = 4;
	public static final int PATTERN_OTHER = 5;

	private final String pattern;
	private final boolean quoted;
	private final int patternType;

	/**
	 * @param pattern the name pattern
	 * @param upperCaseUnquoted whether an unquoted pattern is uppercased first, as the host
	 *            uppercases unquoted names
	 */
	/** A pattern whose unquoted form is uppercased, as the host uppercases unquoted names. */
	public ISeriesPDMPatternMatch(String pattern)
	{
		this(pattern, true);
	}

	public ISeriesPDMPatternMatch(String pattern, boolean upperCaseUnquoted)
	{
		String p = pattern == null ? "" : pattern.trim();
		quoted = p.length() >= 2 && p.charAt(0) == '"' && p.charAt(p.length() - 1) == '"';
		if (quoted)
			p = p.substring(1, p.length() - 1);
		else if (upperCaseUnquoted)
			p = NlsUtil.toUpperCase(p);
		this.pattern = p;

		int stars = 0;
		for (int i = 0; i < p.length(); i++)
			if (p.charAt(i) == '*')
				stars++;
		if (p.length() == 0 || p.equals("*") || (!quoted && p.equals("*ALL")))
			patternType = PATTERN_ALL;
		else if (stars == 0)
			patternType = quoted ? PATTERN_QUOTED_NAME : PATTERN_NAME;
		else if (stars == 1 && p.endsWith("*"))
			patternType = PATTERN_GENERIC;
		else if (stars == 1 && p.startsWith("*"))
			patternType = PATTERN_ENDS_WITH;
		else if (stars == 2 && p.startsWith("*") && p.endsWith("*"))
			patternType = PATTERN_CONTAINS;
		else
			patternType = PATTERN_OTHER;
	}

	public int getPatternType()
	{
		return patternType;
	}

	public boolean isQuoted()
	{
		return quoted;
	}

	/** Whether the name (quoted or not) matches the pattern. */
	public boolean matches(String name)
	{
		if (patternType == PATTERN_ALL)
			return true;
		if (name == null)
			return false;
		String n = name.trim();
		if (n.length() >= 2 && n.charAt(0) == '"' && n.charAt(n.length() - 1) == '"')
			n = n.substring(1, n.length() - 1);
		return matches(pattern, 0, n, 0);
	}

	private static boolean matches(String p, int pi, String n, int ni)
	{
		while (pi < p.length())
		{
			char c = p.charAt(pi);
			if (c == '*')
			{
				for (int k = ni; k <= n.length(); k++)
				{
					if (matches(p, pi + 1, n, k))
						return true;
				}
				return false;
			}
			if (ni >= n.length() || n.charAt(ni) != c)
				return false;
			pi++;
			ni++;
		}
		return ni == n.length();
	}
}
