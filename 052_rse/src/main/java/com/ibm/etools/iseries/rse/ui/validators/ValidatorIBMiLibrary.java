package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiMessageIDs;

import java.util.Vector;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validator for i5/OS library name. Adds i5/OS library name limits to ValidatorIBMiObject
 */
public class ValidatorIBMiLibrary extends ValidatorIBMiObject implements IIBMiMessageIDs
{
    public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";

	public static final int MAX_LIBNAME_LENGTH = 10;

	protected boolean specialNamesAllowed = false;
	protected boolean allSpecialNamesAllowed = false;
	protected Vector<String> specialNames;

	/**
	 * This is one shared instance that rejects empty and generic names and has special names
	 * switched off. Adding names to it changes validation for every user.
	 */
	public static ValidatorIBMiLibrary DEFAULT_SINGLETON = new ValidatorIBMiLibrary(false, false).setSpecialNamesAllowed(false);

	/**
	 * Constructor for ValidatorIBMiLibrary.
	 */
	public ValidatorIBMiLibrary()
	{
		this(false, true); // by default generic names are allowed
		maxLength = MAX_LIBNAME_LENGTH;
	}

	/**
	 * Constructor for ValidatorIBMiLibrary.
	 */
	public ValidatorIBMiLibrary(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		super(isEmptyAllowed, isGenericAllowed);
		// This is switched on here, but isValid only honours special tokens when generic names are
		// off. So the no-argument constructor never takes the special-token path.
		setSpecialNamesAllowed(true); // by default special library names are allowed (*CURLIB, et al)
	}

	/**
	 * Set if special library names should be accepted (*CURLIB, *LIBL, etc)
	 */
	public ValidatorIBMiLibrary setSpecialNamesAllowed(boolean allowed)
	{
		specialNamesAllowed = allowed;
		return this;
	}

	/**
	 * Set if ALL special names should be allowed.
     * If false, then we limit support to *CURLIB and *LIBL only. If true, we also allow
     * *USRLIBL, *ALL and *ALLUSR.
	 */
	public ValidatorIBMiLibrary setAllSpecialNamesAllowed(boolean allowed)
	{
		// Setting this alone is enough, because isValid checks either flag. *LIBL and *CURLIB are
		// then accepted as well, but only when generic names are off.
		allSpecialNamesAllowed = allowed;
		return this;
	}

	/**
	 * Add a special library name to be tolerated, irrespective of validation rules.
	 * These names will NOT be thrown through the validation process and will be considered
	 * valid.
	 * <p>
	 * Example: "frodo"
	 * <p>
	 */
	public void addSpecialName(String name)
	{
	    // The list is created on first use. A duplicate entry does no harm, since the list is only
	    // read with contains.
	    if (specialNames == null)
	        specialNames = new Vector<String>();
	    specialNames.add(name);
	}

	/**
	 * Validates library names
	 */
	public String isValid(String newText)
	{
	    // check user-defined special names first
	    if ((newText != null) && (specialNames != null) && (specialNames.contains(newText)))
	    {
	        // An exact, case-sensitive match with a name from addSpecialName wins before every
	        // other rule, including length and generic checks.
	        return null; // valid
	    }
	    else if (newText != null && !isGenericAllowed && (specialNamesAllowed || allSpecialNamesAllowed))
		{
			// Reset before matching, so a value from an earlier call does not survive when a
			// special token returns early.
			wasQuoted = false;
			// we support special names...
		    if (newText.equalsIgnoreCase("*LIBL") || newText.equalsIgnoreCase("*CURLIB")) //$NON-NLS-1$ //$NON-NLS-2$
		    {
				return null; // no error, it is one of the special token.
			}
		    else if (allSpecialNamesAllowed)
		    {
		        // check for other special values
			    if (newText.equalsIgnoreCase("*USRLIBL") 
			            || newText.equalsIgnoreCase("*ALLusr") 
			            || newText.equalsIgnoreCase("*ALL")) //$NON-NLS-1$
				{
					return null; // no error, it is one of the special token.
				}
			    else
	    			return super.isValid(newText);
		    }
		    else
    			return super.isValid(newText);
		}
		else
			return super.isValid(newText);
	}

	/**
	 * see @getEmptyMessage()
	 */
	public SystemMessage getInvalidMessage(String substitutionString)
	{
		String msgTxt = IBMiUIResources.RESID_MSG_LIBNAME_NOTVALID;
		String msgDetails = IBMiUIResources.RESID_MSG_LIBNAME_NOTVALID_DETAILS;
		SimpleSystemMessage msg_objname_notvalid = new SimpleSystemMessage(
		    "com.ibm.etools.iseries.rse.ui", "EVFF1002", //$NON-NLS-1$
			4, msgTxt, msgDetails);
		return msg_objname_notvalid;
	}

	/**
	 * see @getInvalidMessage()
	 */
	public SystemMessage getEmptyMessage()
	{
		String msgTxt = IBMiUIResources.RESID_MSG_LIBNAME_EMPTY;
		String msgDetails = IBMiUIResources.RESID_MSG_LIBNAME_EMPTY_DETAILS;
		SimpleSystemMessage msg_objname_empty = new SimpleSystemMessage(
		    "com.ibm.etools.iseries.rse.ui", "EVFF1001", //$NON-NLS-1$
			4, msgTxt, msgDetails);
		return msg_objname_empty;
	}

}
