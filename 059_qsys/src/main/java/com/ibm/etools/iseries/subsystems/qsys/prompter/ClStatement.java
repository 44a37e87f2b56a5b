package com.ibm.etools.iseries.subsystems.qsys.prompter;

/**
 * A CL command statement as typed: whether it asks to be prompted, by a leading '?' before the
 * command name or by a selective prompt character (??, ?*, ?<, ?/, ?-, ?&) before a keyword; and
 * its parts: an optional label ("LABEL:"), the prompt character, the command name with its
 * optional library qualifier ("LIB/CMD"), the parameters, and the comment.
 */
public class ClStatement
{
	private final String statement;

	private String label = ""; //$NON-NLS-1$
	private boolean promptChar;
	private String library;
	private String command = ""; //$NON-NLS-1$
	private String parms = ""; //$NON-NLS-1$
	private String comment = ""; //$NON-NLS-1$

	public ClStatement(String statement) throws ClParseException
	{
		this.statement = statement == null ? "" : statement.trim(); //$NON-NLS-1$
		parse();
	}

	private void parse() throws ClParseException
	{
		StringBuffer comments = new StringBuffer();
		String text = ClUtilities.getCommandWithoutComments(statement, comments, true).trim();
		comment = comments.toString();
		// bad CL: a quote left open, or parentheses that do not pair, outside quoted text
		boolean quoted = false;
		int depth = 0;
		for (int i = 0; i < text.length() && depth >= 0; i++)
		{
			char c = text.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted)
				depth += c == '(' ? 1 : c == ')' ? -1 : 0;
		}
		if (quoted || depth != 0)
			throw new ClParseException(quoted ? "Closing apostrophe missing" : "Parentheses do not pair"); //$NON-NLS-1$ //$NON-NLS-2$
		// a label: a name ending in ':' before the command
		int colon = text.indexOf(':');
		if (colon > 0 && text.substring(0, colon).trim().matches("[A-Za-z$#@][A-Za-z0-9$#@_]*")) //$NON-NLS-1$
		{
			label = text.substring(0, colon).trim();
			text = text.substring(colon + 1).trim();
		}
		if (text.startsWith("?")) //$NON-NLS-1$
		{
			promptChar = true;
			text = text.substring(1).trim();
		}
		int end = 0;
		while (end < text.length() && !Character.isWhitespace(text.charAt(end)) && text.charAt(end) != '(')
			end++;
		String name = text.substring(0, end);
		parms = text.substring(end).trim();
		int slash = name.indexOf('/');
		if (slash >= 0)
		{
			library = name.substring(0, slash);
			command = name.substring(slash + 1);
		}
		else
			command = name;
	}

	/** The statement's label (without the colon); empty when there is none. */
	public String getLabel()
	{
		return label;
	}

	/** Whether the command name is preceded by '?' (prompt the whole command). */
	public boolean isPromptCharSpecified()
	{
		return promptChar;
	}

	/** The command name without its library. */
	public String getCommand()
	{
		return command;
	}

	/** The command's library qualifier; *LIBL when the command is not qualified. */
	public String getDefaultLibrary()
	{
		return library == null || library.length() == 0 ? "*LIBL" : library; //$NON-NLS-1$
	}

	/** LIBRARY/COMMAND. */
	public String getQualifiedCommand()
	{
		return getDefaultLibrary() + "/" + command; //$NON-NLS-1$
	}

	/** The parameters as typed (everything after the command name, comments removed). */
	public String getParms()
	{
		return parms;
	}

	/** The comment as written, with its /* and *&#47; wrappers; empty when there is none. */
	public String getCommentWithWrappers()
	{
		return comment;
	}

	/** The comment's text without its wrappers and the blanks inside them. */
	public String getComment()
	{
		String c = comment.trim();
		if (c.startsWith("/*")) //$NON-NLS-1$
			c = c.substring(2);
		if (c.endsWith("*/")) //$NON-NLS-1$
			c = c.substring(0, c.length() - 2);
		return c.trim();
	}

	/**
	 * Whether the comment is the plain form "/* text *&#47;" (a blank inside each wrapper), which
	 * the prompter shows as its text alone; other forms keep their wrappers.
	 */
	public boolean isCommentHaveSpace()
	{
		String c = comment.trim();
		return c.length() >= 6 && c.startsWith("/* ") && c.endsWith(" */") && c.indexOf("*/") == c.length() - 2; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public boolean needsPrompting()
	{
		String text = ClUtilities.getCommandWithoutComments(statement, new StringBuffer(), false).trim();
		if (text.startsWith("?")) //$NON-NLS-1$
			return true;
		boolean quoted = false;
		for (int i = 0; i + 1 < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '?' && (i == 0 || text.charAt(i - 1) == ' ') && "?*</-&".indexOf(text.charAt(i + 1)) >= 0) //$NON-NLS-1$
				return true;
		}
		return false;
	}

	public String toString()
	{
		return statement;
	}
}
