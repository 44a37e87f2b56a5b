package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.validators.ValidatorUniqueString;

/**
 * Validates an IBM i object name: at most 10 characters, first character A-Z, $, # or @, the
 * others also 0-9, _ or '.'; a quoted name ("...") may hold any character but a quote, blank or
 * one of a few special characters. Generic names (ending in '*') are accepted when allowed.
 * The subclasses (library, file, member, ...) change the length, the messages and the special
 * values they accept.
 */
public class ValidatorIBMiObject extends ValidatorUniqueString
{
	public static final int MAX_OBJNAME_LENGTH = 10;

	/** Characters valid in the first position of an unquoted name. */
	public static final String VALIDCHARS_FIRSTPOS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ$#@"; //$NON-NLS-1$
	/** Characters valid after the first position of an unquoted name. */
	public static final String VALIDCHARS_ENDPOS = VALIDCHARS_FIRSTPOS + "0123456789_."; //$NON-NLS-1$
	/** Characters not allowed inside a quoted name. */
	public static final String specialCharsExtended = "\"'*?( )"; //$NON-NLS-1$

	public static ValidatorIBMiObject DEFAULT_SINGLETON = new ValidatorIBMiObject(false, false);

	protected boolean isEmptyAllowed;
	protected boolean isGenericAllowed;
	protected boolean areQuotesAllowed = true;
	protected boolean wasQuoted;
	protected int maxLength = MAX_OBJNAME_LENGTH;
	/** When set, a name that passed the syntax checks must also be unique in this validator's list. */
	protected ValidatorUniqueString uniqueNameValidator;

	public ValidatorIBMiObject()
	{
		this(false, true);
	}

	public ValidatorIBMiObject(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super((String[]) null, false);
		this.isEmptyAllowed = isEmptyAllowed;
		this.isGenericAllowed = isGenericAllowed;
		msg_Empty = getEmptyMessage();
		msg_Invalid = getInvalidMessage(null);
	}

	public boolean isGenericAllowed()
	{
		return isGenericAllowed;
	}

	public void setGenericAllowed(boolean allowed)
	{
		isGenericAllowed = allowed;
	}

	public boolean isEmptyAllowed()
	{
		return isEmptyAllowed;
	}

	public void setEmptyAllowed(boolean allowed)
	{
		isEmptyAllowed = allowed;
	}

	public void setQuotesAllowed(boolean allowed)
	{
		areQuotesAllowed = allowed;
	}

	public boolean wasQuoted()
	{
		return wasQuoted;
	}

	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

	/** Clears the last message and answers this validator (for chained use from adapters). */
	public ValidatorIBMiObject reset()
	{
		currentMessage = null;
		wasQuoted = false;
		return this;
	}

	public int getMaximumNameLength()
	{
		return maxLength;
	}

	public void setUniqueNameValidator(ValidatorUniqueString validator)
	{
		uniqueNameValidator = validator;
	}

	/** True when text is not empty and holds only the digits 0-9. */
	public static boolean isNumeric(String text)
	{
		if (text == null || text.length() == 0)
			return false;
		for (int i = 0; i < text.length(); i++)
			if (!Character.isDigit(text.charAt(i)))
				return false;
		return true;
	}

	public static boolean isQuoted(String name)
	{
		return name != null && name.length() >= 2 && name.charAt(0) == '"' && name.charAt(name.length() - 1) == '"';
	}

	protected static boolean isOneOf(char c, String chars)
	{
		return chars.indexOf(c) >= 0;
	}

	/** True when every character of text from position start on is one of chars. */
	protected static boolean onlyContains(String text, String chars, int start)
	{
		for (int i = start; i < text.length(); i++)
			if (chars.indexOf(text.charAt(i)) < 0)
				return false;
		return true;
	}

	protected static boolean containsBadCharacters(String text, String badChars)
	{
		for (int i = 0; i < text.length(); i++)
			if (badChars.indexOf(text.charAt(i)) >= 0)
				return true;
		return false;
	}

	public String isValid(String proposedNewText)
	{
		currentMessage = null;
		wasQuoted = isQuoted(proposedNewText);
		msg_Invalid = getInvalidMessage(proposedNewText);
		if (proposedNewText == null || proposedNewText.length() == 0)
		{
			if (isEmptyAllowed)
				return null;
			currentMessage = msg_Empty = getEmptyMessage();
			return getSystemMessageText(currentMessage);
		}
		if (wasQuoted && !areQuotesAllowed)
			return invalid();
		String text = proposedNewText;
		if (isGenericAllowed && text.indexOf('*') >= 0)
		{
			if (!ISeriesObjectFilterString.verifyGenericNameAdvanced(text))
			{
				SimpleSystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1011", 4, //$NON-NLS-1$ //$NON-NLS-2$
						NLS.bind(IBMiUIResources.RESID_MSG_GENERICNAME_NOTVALID, text));
				currentMessage = msg;
				return getSystemMessageText(msg);
			}
			text = text.replace('*', 'A');
		}
		if (text.length() > maxLength)
			return invalid();
		if (wasQuoted)
		{
			String inner = text.length() > 2 ? text.substring(1, text.length() - 1) : ""; //$NON-NLS-1$
			if (inner.length() == 0 || containsBadCharacters(inner, specialCharsExtended))
				return invalid();
		}
		else
		{
			String upper = text.toUpperCase();
			if (!isOneOf(upper.charAt(0), VALIDCHARS_FIRSTPOS) || !onlyContains(upper, VALIDCHARS_ENDPOS, 1))
				return invalid();
		}
		currentMessage = isSyntaxOk(proposedNewText);
		if (currentMessage == null && uniqueNameValidator != null)
			currentMessage = uniqueNameValidator.validate(proposedNewText);
		return currentMessage == null ? null : getSystemMessageText(currentMessage);
	}

	private String invalid()
	{
		currentMessage = msg_Invalid;
		return getSystemMessageText(currentMessage);
	}

	public SystemMessage getInvalidMessage(String substitutionString)
	{
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1002", 4, //$NON-NLS-1$ //$NON-NLS-2$
				IBMiUIResources.RESID_MSG_OBJNAME_NOTVALID, IBMiUIResources.RESID_MSG_OBJNAME_NOTVALID_DETAILS);
	}

	public SystemMessage getEmptyMessage()
	{
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1001", 4, //$NON-NLS-1$ //$NON-NLS-2$
				IBMiUIResources.RESID_MSG_OBJNAME_EMPTY, IBMiUIResources.RESID_MSG_OBJNAME_EMPTY_DETAILS);
	}
}
