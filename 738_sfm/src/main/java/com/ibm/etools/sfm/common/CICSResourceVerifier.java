package com.ibm.etools.sfm.common;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * Class to only allow valid CICS resource name characters (transaction ids, program names,
 * system ids) as user input: letters, digits and the national characters $, @ and #. The length
 * is limited by the fields themselves (4 or 8 characters).
 */
public class CICSResourceVerifier implements VerifyListener
{
	private static final int MAX_LENGTH = 8;

	/**
	 * Rejects an insertion holding a character not allowed in a CICS resource name; an empty
	 * insertion, such as a delete, is accepted.
	 * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
	 */
	public void verifyText(VerifyEvent e)
	{
		String text = e.text;
		for (int i = 0; i < text.length(); ++i)
		{
			if (!isValidChar(text.charAt(i)))
			{
				e.doit = false;
				return;
			}
		}
	}

	/**
	 * Whether the whole value is a CICS resource name: 1 to 8 letters, digits, $, @ or #.
	 */
	public boolean isTextValid(String text)
	{
		if (text.length() == 0 || text.length() > MAX_LENGTH)
			return false;
		for (int i = 0; i < text.length(); ++i)
		{
			if (!isValidChar(text.charAt(i)))
				return false;
		}
		return true;
	}

	private static boolean isValidChar(char c)
	{
		return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
				|| c == '$' || c == '@' || c == '#';
	}
}
