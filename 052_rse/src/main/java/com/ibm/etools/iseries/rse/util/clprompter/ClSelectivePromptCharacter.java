package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * A CL selective prompting character: the character after '?' in front of a parameter keyword
 * (??KWD, ?*KWD, ?<KWD, ?/KWD, ?-KWD, ?&KWD, ?%KWD). It says whether the parameter is shown,
 * whether it can be changed, whether it is shown only for F9 (all parameters), whether F5 resets
 * it to its default, and whether the default rather than the shown value is passed to the
 * command processing program when the value is not changed.
 */
public class ClSelectivePromptCharacter
{
	public static final String VALID_CHARACTERS = "?*<-/&%"; //$NON-NLS-1$

	private final char m_char;
	private final boolean m_valueSpecified;

	/**
	 * @param c the character after '?'
	 * @param valueSpecified whether the parameter was given a value in the command string
	 * @throws ClSyntaxException when c is not a selective prompting character
	 */
	public ClSelectivePromptCharacter(char c, boolean valueSpecified) throws ClSyntaxException
	{
		if (VALID_CHARACTERS.indexOf(c) < 0)
			throw new ClSyntaxException(ClPanel.getMessage(CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SELECTIVE_PROMPT,
					CLPrompterResources.CLPROMPTER_MESSAGE_INVALID_SELECTIVE_PROMPT_DETAILS, "EVFCL0039", 4, "?" + c)); //$NON-NLS-1$ //$NON-NLS-2$
		m_char = c;
		m_valueSpecified = valueSpecified;
	}

	public char getSelectivePromptCharacter()
	{
		return m_char;
	}

	public boolean isValueSpecified()
	{
		return m_valueSpecified;
	}

	/** ??, ?*, ?< and ?% show the parameter at once. */
	public boolean isVisible()
	{
		return m_char == '?' || m_char == '*' || m_char == '<' || m_char == '%';
	}

	/** ?& shows the parameter only when all parameters are shown (F9). */
	public boolean isVisibleOnlyWhenF9()
	{
		return m_char == '&';
	}

	/** ?* and ?% show the value but it cannot be changed. */
	public boolean isProtected()
	{
		return m_char == '*' || m_char == '%';
	}

	/** ?< marks a value that goes to the program only when it is changed. */
	public boolean isShowAngleBracket()
	{
		return m_char == '<';
	}

	/** ?<, ?/ and ?% pass the parameter's default, not the shown value, unless it is changed. */
	public boolean isDefaultPassedToCPP()
	{
		return m_char == '<' || m_char == '/' || m_char == '%';
	}

	/** ?< and ?/ show the default again when F5 (refresh) is pressed. */
	public boolean isF5BlankDefault()
	{
		return m_char == '<' || m_char == '/';
	}

	public String toString()
	{
		return "?" + m_char; //$NON-NLS-1$
	}
}
