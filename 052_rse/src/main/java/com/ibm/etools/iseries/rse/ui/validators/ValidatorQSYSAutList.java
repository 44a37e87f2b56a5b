/*
 * Validates an authorization list name with the ValidatorIBMiObject rules, or accepts *NONE. *NONE
 * has to be matched before those rules, because generic names are refused here and '*' is not a
 * valid first character, so the object checks would reject it.
 */
package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validates an authorization list name (an IBM i object name) or *NONE.
 */
public class ValidatorQSYSAutList extends ValidatorIBMiObject
{
	public static final String[] SPECIAL_VALUES = { "*NONE" };

	public ValidatorQSYSAutList()
	{
		super(false, false);
		maxLength = 10;
		msg_Empty = getEmptyMessage();
		msg_Invalid = getInvalidMessage(null);
	}

	public String isValid(String newText)
	{
		// The text is trimmed and case is ignored, so "*none" and " *NONE " pass.
		if (newText != null)
			for (int i = 0; i < SPECIAL_VALUES.length; i++)
				if (SPECIAL_VALUES[i].equalsIgnoreCase(newText.trim()))
				{
					// The message is cleared here because the superclass isValid, which normally
					// resets it, is not reached.
					currentMessage = null;
					return null;
				}
		return super.isValid(newText);
	}

	public SystemMessage getInvalidMessage(String substitutionString)
	{
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1002", 4, //$NON-NLS-1$ //$NON-NLS-2$
				IBMiUIResources.MSG_AUTL_NOTVALID, IBMiUIResources.MSG_AUTL_NOTVALID_DETAILS);
	}

	public SystemMessage getEmptyMessage()
	{
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1001", 4, //$NON-NLS-1$ //$NON-NLS-2$
				IBMiUIResources.MSG_AUTL_EMPTY, IBMiUIResources.MSG_AUTL_EMPTY_DETAILS);
	}
}
