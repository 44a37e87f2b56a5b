package com.ibm.etools.iseries.subsystems.qsys.prompter;

/**
 * A CL command statement as typed: whether it asks to be prompted, by a leading '?' before the
 * command name or by a selective prompt character (??, ?*, ?<, ?/, ?-, ?&) before a keyword.
 */
public class ClStatement
{
	private final String statement;

	public ClStatement(String statement)
	{
		this.statement = statement == null ? "" : statement.trim(); //$NON-NLS-1$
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
