package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

/**
 * Represents a CL variable
 * <br>
 * Checks that name is not too short or too long.<br>
 * If name is too long, will generate a syntax error message.
 */
public class ClVariable {
	public static final String Copyright =
		"(C) Copyright IBM Corp. 2004  All Rights Reserved.";

	/** maximum variable name length */
	public static final int VARIABLE_NAME_LENGTH = 21; // including first ampersand		
	/** maximum DCL variable name length */
	public static final int DCL_VARIABLE_NAME_LENGTH = 10; // not including first ampersand		
	
	private String m_variable;

	/**
	 * Constructor
	 *
	 * @param text variable text, must yield valid variable.
	 * @exception ClParseException on error
	 * @exception ClSyntaxException on error
	 */
	public ClVariable(String text)
		throws ClParseException, ClSyntaxException {
		this(text, null);
	}

	/**
	 * Constructor
	 *
	 * @param text variable text, must yield valid variable.
	 * @param kwd keyword, if this is non-null, then warnings to syntax checker
	 * @exception ClParseException on parse error
	 * @exception ClSyntaxException on error
	 */
	public ClVariable(String text, String kwd)
		throws ClParseException, ClSyntaxException {
		// Checks run in this order: at least two characters, a leading & or $, allowed characters,
		// then the length limit.
		if (text.length() < 2)
			throw new ClParseException("Variable length is too short!");
		if (!text.startsWith("&") && !text.startsWith("$"))
			throw new ClParseException("Variable name doesn't start with a & or $");

		if (!ClSyntax.checkName(null, text, "0123456789_.", kwd, null, false))
			throw new ClParseException("Variable name contains invalid characters!");
		// The limit is VARIABLE_NAME_LENGTH plus one, so text up to 22 characters is accepted.
		if (text.length() > VARIABLE_NAME_LENGTH + 1) {
			// With no keyword an over-long name is a parse error, meaning not a variable; with a
			// keyword it becomes a syntax message for that keyword.
			if (kwd == null) {
				/* Not a variable because the variable name is too long.: */
				throw new ClParseException("Not a variable because the variable name is too long.");
			}
			throw new ClSyntaxException(
				ClPanel.getMessage(
					CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_TOO_LONG,
					CLPrompterResources.CLPROMPTER_MESSAGE_VARIABLE_TOO_LONG_DETAILS,
					"EVFCL0106",
					4,
					kwd,
					text),
				false,
				true,
				true,
				false,
				false);
		} else
			m_variable = text.toUpperCase();
	}
	
	/** 
	 * return the variable as a string
	 * @return the variable name.
	 */
	@Override
	public String toString()
	{
		return m_variable;
	}
}
