package com.ibm.etools.systems.core.ui;

import org.eclipse.jface.dialogs.IInputValidator;

import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * A validator of the text a user types: null when valid, else the error text; also the message
 * of the last error and the longest text allowed (which entry fields use as their limit).
 */
public interface ISystemValidator extends IInputValidator
{
	/** The longest text allowed; -1 when there is no limit. */
	public int getMaximumNameLength();

	/** Validates the object's text (as {@link #isValid(String)}). */
	public String isValid(Object input);

	/** The message of the last error found; null after a valid input. */
	public SystemMessage getSystemMessage();
}
