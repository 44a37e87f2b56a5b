package com.ibm.etools.iseries.subsystems.qsys.prompter;

/** Text helpers for CL command strings: comments and hidden parameters. */
public class ClUtilities
{
	/**
	 * The command without its CL comments (/* ... *&#47; outside quoted strings); the comments
	 * are appended to the buffer, each as written.
	 * 
	 * @param keepSpacing whether each comment leaves a blank in its place (else it is dropped)
	 */
	public static String getCommandWithoutComments(String command, StringBuffer comments, boolean keepSpacing)
	{
		if (command == null)
			return null;
		StringBuilder out = new StringBuilder(command.length());
		boolean quoted = false;
		int i = 0;
		while (i < command.length())
		{
			char c = command.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			if (!quoted && c == '/' && i + 1 < command.length() && command.charAt(i + 1) == '*')
			{
				int end = command.indexOf("*/", i + 2); //$NON-NLS-1$
				end = end < 0 ? command.length() : end + 2;
				if (comments != null)
					comments.append(command.substring(i, end));
				if (keepSpacing)
					out.append(' ');
				i = end;
				continue;
			}
			out.append(c);
			i++;
		}
		return out.toString();
	}

	/**
	 * The command without its hidden parameters: the keyword(value) parameters marked hidden with
	 * the selective prompt characters ?- (a value the prompter did not show, such as a
	 * password), so that logs and histories do not keep them.
	 */
	public static String getCommandStringWithoutHiddenParameters(String command)
	{
		if (command == null)
			return null;
		command = withoutRegisteredHiddenParameters(command);
		StringBuilder out = new StringBuilder(command.length());
		boolean quoted = false;
		int i = 0;
		while (i < command.length())
		{
			char c = command.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			if (!quoted && c == '?' && i + 1 < command.length() && command.charAt(i + 1) == '-' && (i == 0 || command.charAt(i - 1) == ' '))
			{
				int end = endOfParameter(command, i);
				i = end;
				while (i < command.length() && command.charAt(i) == ' ')
					i++;
				continue;
			}
			out.append(c);
			i++;
		}
		return out.toString().trim();
	}

	/** The index just after the keyword(value) parameter starting at the index (nested parentheses and quotes kept). */
	private static int endOfParameter(String command, int start)
	{
		int depth = 0;
		boolean quoted = false;
		for (int i = start; i < command.length(); i++)
		{
			char c = command.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')')
			{
				depth--;
				if (depth == 0)
					return i + 1;
			}
			else if (!quoted && c == ' ' && depth == 0)
				return i;
		}
		return command.length();
	}

	/** Hidden parameters (DSPINPUT(*NO), such as passwords) by command name: keyword to position. */
	private static final java.util.Map<String, java.util.Map<String, Integer>> hiddenParameters = new java.util.HashMap<String, java.util.Map<String, Integer>>();

	/**
	 * Records that a parameter of a command is not to be shown in logs and histories; the
	 * prompter registers them from the command definitions it loads. Position 0 means the
	 * parameter can only be given by keyword.
	 */
	public static synchronized void addHiddenParameter(String commandName, String keyword, int position)
	{
		if (commandName == null || keyword == null)
			return;
		String cmd = commandName.toUpperCase();
		java.util.Map<String, Integer> kwds = hiddenParameters.get(cmd);
		if (kwds == null)
		{
			kwds = new java.util.HashMap<String, Integer>();
			hiddenParameters.put(cmd, kwds);
		}
		kwds.put(keyword.toUpperCase(), Integer.valueOf(position));
	}

	/** The command without the keyword(value) parameters registered hidden for its command name. */
	private static synchronized String withoutRegisteredHiddenParameters(String command)
	{
		if (hiddenParameters.isEmpty())
			return command;
		ClStatement stmt;
		try { stmt = new ClStatement(command); } catch (ClParseException e) { return command; }
		java.util.Map<String, Integer> kwds = hiddenParameters.get(stmt.getCommand().toUpperCase());
		if (kwds == null)
			return command;
		StringBuilder out = new StringBuilder(command.length());
		boolean quoted = false;
		int i = 0;
		while (i < command.length())
		{
			char c = command.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			if (!quoted && (i == 0 || command.charAt(i - 1) == ' '))
			{
				int open = command.indexOf('(', i);
				String word = open > i ? command.substring(i, open) : null;
				if (word != null && word.indexOf(' ') < 0 && kwds.containsKey(word.toUpperCase()))
				{
					i = endOfParameter(command, i);
					while (i < command.length() && command.charAt(i) == ' ')
						i++;
					continue;
				}
			}
			out.append(c);
			i++;
		}
		return out.toString().trim();
	}
}
