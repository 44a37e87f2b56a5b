/*
 * Validates member types. When generic names are off, *BLANK and *ALL are accepted, each only
 * while its flag is enabled. All other input goes to the inherited object-name validation. The
 * empty and not-valid messages switch between a generic and a scalar variant, based on the same
 * isGenericAllowed setting.
 */
package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

public class ValidatorIBMiMemberType extends ValidatorIBMiObject
{
	public static String copyright = "\u00a9 Copyright Example Vendor 2002, 2008."; //$NON-NLS-1$

	public static final int MAX_MBRTYPE_LENGTH = 10;
	
	/**
	 * Both flags default to true, so *BLANK and *ALL pass until a setter turns them off. They only
	 * matter while generic names are disallowed.
	 */
	private boolean starBlankAllowed = true;
	private boolean starAllAllowed = true;

	/**
	 * Constructor 
	 * @param genericAllowed whether generic names are allowed
	 */
	public ValidatorIBMiMemberType(boolean genericAllowed)
	{
		// Empty member types are always rejected here, because false is passed for isEmptyAllowed.
		// Quotes are switched off, and maxLength is set to ten, the same value
		// getMaximumNameLength returns.
		super(false, genericAllowed);
		setQuotesAllowed(false);
		maxLength = MAX_MBRTYPE_LENGTH;
	}

	public void setStarBlankAllowed(boolean allowed)
	{
		starBlankAllowed = allowed;
	}

	public void setStarAllAllowed(boolean allowed)
	{
		starAllAllowed = allowed;
	}

	/* 
	 * @see com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject#getMaximumNameLength()
	 */
	public int getMaximumNameLength()
	{
		return 10;
	}

	/**
	 * Validates if the given string is a valid member type. Accepts *BLANK or *ALL when they
	 * are allowed and generic names are not.
	 */
	public String isValid(String newText)
	{
		// The comparison ignores case, so "*blank" also passes. When generic names are allowed,
		// this whole check is skipped. In that case "*ALL" goes to super.isValid even if
		// starAllAllowed is true.
		if ((newText != null) && !isGenericAllowed() && 
				((starBlankAllowed && newText.equalsIgnoreCase("*BLANK")) ||
				 (starAllAllowed && newText.equalsIgnoreCase("*ALL"))))
		{
			return null; // valid
		}
		else
			return super.isValid(newText);
	}

	public SystemMessage getInvalidMessage(String substitutionString)
	{
		SimpleSystemMessage notValidMessage = null;

		if (isGenericAllowed)
		{
			// NLS.bind places substitutionString into the text's placeholder. The generic variant
			// uses id EVFF1018 and the scalar variant uses EVFF1033.
			String msgTxt = NLS.bind(IBMiUIResources.MSG_MBRTYPE_GENERIC_NOTVALID, substitutionString);
			String msgDetails = IBMiUIResources.MSG_MBRTYPE_GENERIC_NOTVALID_DETAILS;
			notValidMessage =
				new SimpleSystemMessage(
					"EVFF1018",
					4,
					msgTxt,
					msgDetails);
		}
		else
		{
			String msgTxt = NLS.bind(IBMiUIResources.MSG_MBRTYPE_SCALAR_NOTVALID, substitutionString);
			String msgDetails = IBMiUIResources.MSG_MBRTYPE_SCALAR_NOTVALID_DETAILS;
			notValidMessage =
				new SimpleSystemMessage(
					"EVFF1033",
					4,
					msgTxt,
					msgDetails);
		}
		return notValidMessage;
	}

	public SystemMessage getEmptyMessage()
	{
		SimpleSystemMessage emptyMessage = null;

		// This uses the same branch as getInvalidMessage: EVFF1017 when generic names are allowed,
		// EVFF1032 when they are not.
		if (isGenericAllowed)
		{
			String msgTxt = IBMiUIResources.MSG_MBRTYPE_GENERIC_EMPTY;
			String msgDetails = IBMiUIResources.MSG_MBRTYPE_GENERIC_EMPTY_DETAILS;
			emptyMessage = new SimpleSystemMessage("EVFF1017", 4, msgTxt, msgDetails);
		}
		else
		{
			String msgTxt = IBMiUIResources.MSG_MBRTYPE_SCALAR_EMPTY;
			String msgDetails = IBMiUIResources.MSG_MBRTYPE_SCALAR_EMPTY_DETAILS;
			emptyMessage = new SimpleSystemMessage("EVFF1032", 4, msgTxt, msgDetails);
		}
		return emptyMessage;
	}

}
