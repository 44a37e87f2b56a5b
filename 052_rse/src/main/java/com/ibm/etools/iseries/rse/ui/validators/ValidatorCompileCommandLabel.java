package com.ibm.etools.iseries.rse.ui.validators;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.validators.ValidatorUniqueString;

/**
 * The label of a compile command: not empty, at most 50 characters, no double quote, and unique (case-insensitive)
 * among the labels of its compile type.
 */
public class ValidatorCompileCommandLabel extends ValidatorUniqueString
{
	public static final int MAX_LABEL_LENGTH = 50;
	private static final String PLUGIN = "com.ibm.etools.iseries.rse.ui"; //$NON-NLS-1$

	public ValidatorCompileCommandLabel()
	{
		super(new String[0], CASE_INSENSITIVE);
	}

	public int getMaximumNameLength()
	{
		return MAX_LABEL_LENGTH;
	}

	public SystemMessage validate(String text)
	{
		String t = text == null ? "" : text.trim(); //$NON-NLS-1$
		if (t.length() == 0)
			currentMessage = new SimpleSystemMessage(PLUGIN, IStatus.ERROR, "Enter a label for the compile command"); //$NON-NLS-1$
		else if (t.length() > MAX_LABEL_LENGTH)
			currentMessage = new SimpleSystemMessage(PLUGIN, IStatus.ERROR, "The label is longer than " + MAX_LABEL_LENGTH + " characters"); //$NON-NLS-1$ //$NON-NLS-2$
		else if (t.indexOf('"') >= 0)
			currentMessage = new SimpleSystemMessage(PLUGIN, IStatus.ERROR, "The label cannot contain a double quote"); //$NON-NLS-1$
		else
			return super.validate(t);
		return currentMessage;
	}
}
