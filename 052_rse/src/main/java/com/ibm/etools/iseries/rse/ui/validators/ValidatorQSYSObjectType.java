/*
 * Checks an object type with its own isValid, which replaces the superclass object-name checks
 * entirely. The text is trimmed and upper-cased, then must be '*' followed by letters or digits,
 * with a total length of at most MAX_OBJTYPE_LENGTH. A lone '*' passes only after
 * setAsteriskAllowed(true).
 */
package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validates an IBM i object type: '*' followed by 1 to 7 letters or digits (*PGM, *FILE, ...);
 * "*" alone only when setAsteriskAllowed(true); "*ALL" is always accepted.
 */
public class ValidatorQSYSObjectType extends ValidatorIBMiObject
{
	public static final int MAX_OBJTYPE_LENGTH = 8;

	/**
	 * Defaults to false, so a lone "*" is rejected until the setter is called.
	 */
	private boolean asteriskAllowed;

	public ValidatorQSYSObjectType()
	{
		super(false, false);
		maxLength = MAX_OBJTYPE_LENGTH;
	}

	public void setAsteriskAllowed(boolean allowed)
	{
		asteriskAllowed = allowed;
	}

	public int getMaximumNameLength()
	{
		return MAX_OBJTYPE_LENGTH;
	}

	public String isValid(String newText)
	{
		// Both fields are reset here because the superclass isValid, which normally resets them,
		// is never called; a type is never treated as quoted.
		currentMessage = null;
		wasQuoted = false;
		// Unlike the superclass, a text of only blanks counts as empty.
		if (newText == null || newText.trim().length() == 0)
		{
			if (isEmptyAllowed)
				return null;
			currentMessage = getEmptyMessage();
			return getSystemMessageText(currentMessage);
		}
		String t = newText.trim().toUpperCase();
		if (t.equals("*")) //$NON-NLS-1$
			currentMessage = asteriskAllowed ? null : getInvalidMessage(newText);
		else if (t.length() < 2 || t.length() > MAX_OBJTYPE_LENGTH || t.charAt(0) != '*'
				|| !onlyContains(t, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", 1)) //$NON-NLS-1$
			currentMessage = getInvalidMessage(newText);
		return currentMessage == null ? null : getSystemMessageText(currentMessage);
	}

	public SystemMessage getInvalidMessage(String substitutionString)
	{
		// The rejected text is bound into the message, so the error names what the user typed.
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1012", 4, //$NON-NLS-1$ //$NON-NLS-2$
				NLS.bind(IBMiUIResources.MSG_OBJTYPE_NOTVALID, substitutionString), IBMiUIResources.MSG_OBJTYPE_NOTVALID_DETAILS);
	}

	public SystemMessage getEmptyMessage()
	{
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1013", 4, //$NON-NLS-1$ //$NON-NLS-2$
				IBMiUIResources.MSG_OBJTYPE_EMPTY, IBMiUIResources.MSG_OBJTYPE_EMPTY_DETAILS);
	}
}
