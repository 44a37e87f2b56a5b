package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validation support for object attribute names. 
 * Can selectively specify maximum length.
 */
public class ValidatorQSYSObjectAttr extends ValidatorIBMiObject 
{

	public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	/// constants
	public static final int MAX_OBJATTR_LENGTH =10;

	private boolean starBlankAllowed=false;
	private boolean starAllAllowed=false;
	
	/**
	 * Constructor that defaults empty to be not allowed, and generic is passed in
	 */
	public ValidatorQSYSObjectAttr(boolean genericAllowed)
	{
		this(false,genericAllowed);
	}
	/**
	 * Constructor for ValidatorQSYSObjectAttr when creating a validator prior to knowing
	 * the text it is to validate.
	 * @param emptyAllowed if true, empty strings are allowed. If false, are not allowed.
	 * @param genericAllowed if true, can have * for leading or trailing wildcards. If false, they are not allowed.
	 */
	public ValidatorQSYSObjectAttr(boolean emptyAllowed, boolean genericAllowed)
	{
		super(emptyAllowed,genericAllowed);
		// Quoted names are turned off for attributes, and the length limit is fixed at ten.
		setQuotesAllowed(false);
		maxLength = MAX_OBJATTR_LENGTH;
	}
	/**
	 * Allows you to enable/disable use of "*blank" in this type of attribute.
	 * The default is disabled.
	 */
	public void setStarBlankAllowed(boolean allowed)
	{
		this.starBlankAllowed = allowed;
	}

	/**
	 * Allows you to enable/disable use of "*all" in this type of attribute.
	 * The default is disabled.
	 */
	public void setStarAllAllowed(boolean allowed)
	{
		this.starAllAllowed = allowed;
	}

	/**
	 * Engineered to subclass. Get the maximum unqualified name length allowed.
	 */
	public int getMaximumNameLength()
	{
		return MAX_OBJATTR_LENGTH;
	}

	/**
	 * Test a given value to see if it is valid. The value is always of type String.
	 */
	public String isValid(String newText) 
	{
		// *BLANK and *ALL are accepted only when generic names are off and the matching flag is
		// set; with generics on they go to the base validation.
		if (!isGenericAllowed() &&
		    (   (starBlankAllowed && newText.equalsIgnoreCase("*BLANK")) //$NON-NLS-1$
		     || (starAllAllowed   && newText.equalsIgnoreCase("*ALL"))   //$NON-NLS-1$
		    ) 
		   )
		 return null;
		 
		else if (newText.equalsIgnoreCase("PF-DTA") //$NON-NLS-1$
				||newText.equalsIgnoreCase("PF-SRC") //$NON-NLS-1$
				||newText.equalsIgnoreCase("PF38-DTA") //$NON-NLS-1$
				||newText.equalsIgnoreCase("PF38-SRC")) //$NON-NLS-1$
			return null;

		// Neither this method nor the other shown checks tolerate null; newText must not be null.
		return super.isValid(newText);	    
	}
	/**
	 * Get the SystemMessage to show when the field is empty and the empty flag is false.
	 */
	public SystemMessage getEmptyMessage()
	{
		SimpleSystemMessage emptyMessage = null;
		// Both branches use the same message id; only the text differs between generic and scalar
		// mode.
		if (isGenericAllowed)
		{
			String msgTxt = IBMiUIResources.MSG_OBJATTR_GENERIC_EMPTY;
			String msgDetails = IBMiUIResources.MSG_OBJATTR_GENERIC_EMPTY_DETAILS;
			emptyMessage = new SimpleSystemMessage("EVFF1010",IStatus.ERROR,msgTxt,msgDetails); //$NON-NLS-1$
		}
		else
		{
			String msgTxt = IBMiUIResources.MSG_OBJATTR_SCALAR_EMPTY;
			String msgDetails = IBMiUIResources.MSG_OBJATTR_SCALAR_EMPTY_DETAILS;
			emptyMessage = new SimpleSystemMessage("EVFF1010",IStatus.ERROR,msgTxt,msgDetails); //$NON-NLS-1$
		}
		return emptyMessage;
	}
	/**
	 * Get the SystemMessage to show when the field content is not valid for the field type.
	 * For generic attributes the substitution string is bound into the message text.
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		SimpleSystemMessage notValidMessage = null;
		if (isGenericAllowed)
		{
			// Only the generic text binds the substitution string; the scalar text is used as it
			// stands.
			String msgTxt = NLS.bind(IBMiUIResources.MSG_OBJATTR_GENERIC_NOTVALID,substitutionString);
			String msgDetails = IBMiUIResources.MSG_OBJATTR_GENERIC_NOTVALID_DETAILS;
			notValidMessage = new SimpleSystemMessage("EVFF1011",IStatus.ERROR,msgTxt,msgDetails); //$NON-NLS-1$
		}
		else
		{
			String msgTxt = IBMiUIResources.MSG_OBJATTR_SCALAR_NOTVALID;
			String msgDetails = IBMiUIResources.MSG_OBJATTR_SCALAR_NOTVALID_DETAILS;
			notValidMessage = new SimpleSystemMessage("EVFF1011",IStatus.ERROR,msgTxt,msgDetails); //$NON-NLS-1$
		}
		return notValidMessage;
	}
}
