/*
 * Checks extra SBMJOB parameter text in a single character scan that tracks parenthesis depth and
 * quote state. It collects the keyword typed at depth zero, so a reserved keyword is rejected as
 * soon as its opening parenthesis arrives. The outcome is kept in currentMessage; validate and
 * getSystemMessage read it, so they reflect only the most recent isValid call.
 */
package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.validators.ISystemValidator;

/**
 * Validates the extra SBMJOB parameters used for batch commands: keyword(value) pairs with
 * balanced parentheses and quotes; CMD and JOBD are set elsewhere and may not be given here.
 */
public class ValidatorIBMiSBMJOBParms implements ISystemValidator
{
	/**
	 * Keywords are upper-cased before this comparison, so "cmd(X)" is rejected just like "CMD(X)".
	 */
	private static final String[] RESERVED = { "CMD", "JOBD" }; //$NON-NLS-1$ //$NON-NLS-2$

	private SystemMessage currentMessage;

	public String isValid(Object input)
	{
		return isValid(input == null ? null : input.toString());
	}

	public String isValid(String text)
	{
		currentMessage = null;
		// Blank or null text means no extra parameters and is valid.
		if (text == null || text.trim().length() == 0)
			return null;
		int depth = 0;
		boolean inQuote = false;
		StringBuffer word = new StringBuffer();
		// The scan stops at the first error because the loop condition requires currentMessage to
		// still be null.
		for (int i = 0; i < text.length() && currentMessage == null; i++)
		{
			char c = text.charAt(i);
			// Characters between single quotes are skipped, parentheses included, so "TEXT('a(b')"
			// keeps a balanced depth.
			if (c == '\'')
				inQuote = !inQuote;
			else if (inQuote)
				continue;
			else if (c == '(')
			{
				// The keyword is checked only at top level. For "JOBQ(Q) CMD(X)", the blank after
				// ')' clears the word, "CMD" is collected, and its '(' raises the reserved error.
				if (depth == 0)
				{
					String kw = word.toString().trim().toUpperCase();
					for (int r = 0; r < RESERVED.length; r++)
						if (RESERVED[r].equals(kw))
							currentMessage = error(NLS.bind(IBMiUIResources.MSG_SBMJOB_PARMS_RESERVED, kw));
					// The word is cleared so that characters after the matching ')' start a new
					// keyword: in "A(1)B(2)" the second keyword is "B".
					word.setLength(0);
				}
				depth++;
			}
			else if (c == ')')
			{
				depth--;
				// A ')' with no open '(' makes the depth negative, as in "A)".
				if (depth < 0)
					currentMessage = error(IBMiUIResources.MSG_SBMJOB_PARMS_NOTVALID);
			}
			else if (depth == 0)
			{
				if (Character.isWhitespace(c))
					word.setLength(0);
				else
					word.append(c);
			}
		}
		// An unclosed parenthesis or quote left at the end, as in "A(1" or "A('x)", is reported
		// with the same not-valid message.
		if (currentMessage == null && (depth != 0 || inQuote))
			currentMessage = error(IBMiUIResources.MSG_SBMJOB_PARMS_NOTVALID);
		return currentMessage == null ? null : currentMessage.getLevelOneText();
	}

	private static SystemMessage error(String text)
	{
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1090", 4, text); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public SystemMessage validate(String text)
	{
		isValid(text);
		return currentMessage;
	}

	public SystemMessage getSystemMessage()
	{
		return currentMessage;
	}

	public int getMaximumNameLength()
	{
		return 2000;
	}
}
