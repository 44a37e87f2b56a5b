package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validator for i5/OS module name. Adds i5/OS module name limits to
 * ValidatorIBMiObject
 */
public class ValidatorIBMiModule extends ValidatorIBMiObject
{
	public static final String	Copyright	= "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * This only takes effect in isValid when generic names are off. It defaults to false, so
	 * *RESOLVE is rejected until enabled.
	 */
	protected boolean				specialNamesAllowed	= false;

	/**
	 * This is one shared instance with special names off, so it never accepts *RESOLVE.
	 */
	public static ValidatorIBMiModule DEFAULT_SINGLETON = new ValidatorIBMiModule(false, false);

	/**
	 * Constructor for ValidatorIBMiModule
	 */
	public ValidatorIBMiModule()
	{
		// No maxLength is set in either constructor, so the module name limit is whatever
		// ValidatorIBMiObject uses.
		this(false, true); // by default generic names are allowed
	}

	/**
	 * Constructor for ValidatorIBMiModule
	 */
	public ValidatorIBMiModule(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super(isEmptyAllowed, isGenericAllowed);
	}

	/**
	 * Set if special module names should be accepted: *RESOLVE
	 */
	public void setSpecialNamesAllowed(boolean allowed)
	{
		specialNamesAllowed = allowed;
	}

	/**
	 * Validates module names
	 */
	public String isValid(String newText)
	{
		if ((newText != null) && !isGenericAllowed && specialNamesAllowed)
		{
			// The comparison ignores case, so "*resolve" also passes. Any other text falls through
			// to the inherited checks.
			if ((newText.equalsIgnoreCase("*RESOLVE"))) //$NON-NLS-1$
			{
				return null; // no error, it is the special token.
			}
			else
			{
			return super.isValid(newText);
			}
		}
		else
		{
			return super.isValid(newText);
		}
	}

	/**
	 * see @getInvalidMessage()
	 */
	public SystemMessage getEmptyMessage()
	{
		String msgTxt = IBMiUIResources.RESID_MSG_MODULENAME_EMPTY;
		String msgDetails = IBMiUIResources.RESID_MSG_MODULENAME_EMPTY_DETAILS;
		SimpleSystemMessage msg_modulename_empty = new SimpleSystemMessage(
			"com.ibm.etools.iseries.rse.ui", "EVFF1089", // modulename is empty //$NON-NLS-1$
			4, msgTxt, msgDetails);
		return msg_modulename_empty;
	}

	/**
	 * see @getEmptyMessage()
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		String msgTxt = IBMiUIResources.RESID_MSG_MODULENAME_NOTVALID;
		String msgDetails = IBMiUIResources.RESID_MSG_MODULENAME_NOTVALID_DETAILS;
		SimpleSystemMessage msg_modulename_notvalid = new SimpleSystemMessage(
			"com.ibm.etools.iseries.rse.ui", "EVFF1090", //$NON-NLS-1$
			4, msgTxt, msgDetails);
		return msg_modulename_notvalid;
	}

}
