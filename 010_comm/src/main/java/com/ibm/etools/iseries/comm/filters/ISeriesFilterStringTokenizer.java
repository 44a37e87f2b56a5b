package com.ibm.etools.iseries.comm.filters;

import com.ibm.etools.iseries.util.NlsUtil;

/**
 * Splits a filter string into its tokens: names (a quoted name, in double quotes, may hold any
 * character), the separator "/" as a token of its own, and keyword values in parentheses, which
 * getParameterValue reads. Blanks separate tokens. For example "QGPL/Q* OBJTYPE(*PGM)" gives
 * QGPL, /, Q*, OBJTYPE and then the value *PGM.
 */
public class ISeriesFilterStringTokenizer
{
	private final String input;
	private int pos = 0;

	public ISeriesFilterStringTokenizer(String input)
	{
		this.input = input == null ? "" : input;
	}

	/**
	 * The next token, or null at the end. A parenthesized value not read by getParameterValue is
	 * returned whole, parentheses included.
	 */
	public String nextToken()
	{
		skipBlanks();
		if (pos >= input.length())
			return null;
		char c = input.charAt(pos);
		if (c == '/')
		{
			pos++;
			return "/";
		}
		if (c == '(')
		{
			int start = pos;
			pos = closingParenthesis(pos) + 1;
			return input.substring(start, pos);
		}
		int start = pos;
		boolean quoted = false;
		while (pos < input.length())
		{
			c = input.charAt(pos);
			if (c == '"')
				quoted = !quoted;
			else if (!quoted && (c == ' ' || c == '/' || c == '(' || c == ')'))
				break;
			pos++;
		}
		if (pos == start)
		{
			// a stray ')' is a token of its own
			pos++;
		}
		return input.substring(start, pos);
	}

	/**
	 * The value in the parentheses that follow, without them and trimmed (nested parentheses and
	 * quoted text kept); null when no '(' follows, in which case nothing is read.
	 */
	public String getParameterValue()
	{
		skipBlanks();
		if (pos >= input.length() || input.charAt(pos) != '(')
			return null;
		int end = closingParenthesis(pos);
		String value = input.substring(pos + 1, Math.min(end, input.length()));
		pos = end + 1;
		return value.trim();
	}

	/**
	 * The value uppercased as the host uppercases names, unless it is quoted ("..."), which keeps
	 * its case.
	 */
	public static String upperCase_UnquotedValue(String value)
	{
		if (value == null || value.startsWith("\""))
			return value;
		return NlsUtil.toUpperCase(value);
	}

	/** The index of the ')' closing the '(' at open, or the input's length when it is missing. */
	private int closingParenthesis(int open)
	{
		int depth = 0;
		boolean quoted = false;
		for (int i = open; i < input.length(); i++)
		{
			char c = input.charAt(i);
			if (c == '"')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')' && --depth == 0)
				return i;
		}
		return input.length();
	}

	private void skipBlanks()
	{
		while (pos < input.length() && input.charAt(pos) == ' ')
			pos++;
	}
}
