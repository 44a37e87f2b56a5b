package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.api.ISeriesMessage;
import com.ibm.etools.iseries.remotebuild.internal.RBMessage;

import org.eclipse.core.runtime.Status;

/**
 * Represents a success, warning, info, or error status resulting from the invocation of remote build
 * i.e. this class is defined to cover a wide variety of success and failure modes.
 * <p>
 * 
 * If the call succeeded, the status object indicates the result returned,
 * if any. 
 * 
 */
public class RBStatus extends Status
{

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * Declared before CODE_OK, but it still receives 0, because a static final int constant is
	 * inlined at compile time.
	 */
	public static final RBStatus OK= new RBStatus(RBStatus.CODE_OK);

	public static final int CODE_OK= 0;

	public static final int CODE_JOB_SUBMITTED= 2;
	public static final int CODE_COMMAND_RUN= 899;

	/** General info */
	public static final int CODE_INFO= 1000;
	public static final int CODE_1001= 1001;
	public static final int CODE_1002= 1002;
	public static final int CODE_COMMAND_INFO= 1899;

	/** General warning */
	public static final int CODE_WARNING= 2000;	
	public static final int CODE_COMMAND_WARNING= 2899;

	/** General error */
	public static final int CODE_ERROR= 3000;
	public static final int CODE_COMMAND_FAILED= 3001;
	public static final int CODE_RESOURCE_ACCESS= 3002;
	/** Target access error */
	public static final int CODE_TARGET_TRANSFER= 3003;
	public static final int CODE_IO= 3004;
	public static final int CODE_XML= 3005;
	public static final int CODE_PROPERTY= 3006;
	public static final int CODE_OPERATION_FAILED= 3007;
	public static final int CODE_3008= 3008;
	public static final int CODE_TARGET_INFO= 3009;
	public static final int CODE_SIGNON_ERROR= 3010;
	public static final int CODE_SECURITY= 3011;
	public static final int CODE_IMPROMPTU_ERROR= 3012;
	public static final int CODE_3101= 3101;
	public static final int CODE_3102= 3102;
	public static final int CODE_3103= 3103;
	public static final int CODE_3104= 3104;
	public static final int CODE_3105= 3105;
	public static final int CODE_3106= 3106;
	public static final int CODE_3107= 3107;
	public static final int CODE_3108= 3108;
	public static final int CODE_3109= 3109;
	public static final int CODE_3110= 3110;
	/** Invalid local resource name */
	public static final int CODE_INVALID_NAME= 3111;
	public static final int CODE_3112= 3112;
	public static final int CODE_3113= 3113;
	public static final int CODE_3114= 3114;
	public static final int CODE_3115= 3115;
	public static final int CODE_3201= 3201;
	public static final int CODE_3202= 3202;
	public static final int CODE_3203= 3203;
	public static final int CODE_3204= 3204;
	public static final int CODE_3205= 3205;
	public static final int CODE_3206= 3206;
	public static final int CODE_3207= 3207;
	public static final int CODE_3208= 3208;
	public static final int CODE_3209= 3209;

	/** Object already exists */
	public static final int CODE_OBJECT_EXISTS= 3210;
	/** Conflict when pushing the contents of a local member onto remote member */
	public static final int CODE_PUSH_CONFLICT= 3211;
	/** Object does not exist */
	public static final int CODE_OBJECT_MISSING= 3212;
	/** Record length conflict */
	public static final int CODE_RCDLEN_CONFLICT= 3213;
	public static final int CODE_3301= 3301;
	public static final int CODE_3302= 3302;
	public static final int CODE_3303= 3303;
	public static final int CODE_3304= 3304;
	public static final int CODE_3305= 3305;
	public static final int CODE_3306= 3306;
	public static final int CODE_COMMAND_ERROR= 3899;

	/** An internal error occurred */
	public static final int CODE_INTERNAL_ERROR=  9999; 


    private static final Object[] EMPTY= new Object[0];
	
	private static int getSeverity(int aCode)
	{
		int severity;
		// Severity comes from the thousands digit of the code: 0 gives OK, 1 gives INFO, 2 gives
		// WARNING, and 3 or higher gives ERROR. For example, 3211 maps to ERROR, and 9999 also
		// maps to ERROR through the default branch.
		switch(aCode/1000)
		{
			case 0: severity= 0; break; // IStatus.OK, hidden by the OK field
			case 1: severity= INFO; break;
			case 2: severity= WARNING; break;
			case 3: severity= ERROR; break;
			default: severity= ERROR; 
		}
		return severity;
	}
	
    /** 
     * The message arguments.
     */
    private Object[] objects; 
    
    /**
     * Creates either a warning, info, or error status.
     */
	public RBStatus(int aCode, Throwable aThrowable, Object[] someObjects)
	{		
		// The message text passed to Status is empty. The text is instead built on demand by
		// getMessage.
		super(getSeverity(aCode), "com.ibm.etools.iseries.remotebuild", aCode, "", aThrowable); //$NON-NLS-1$
		objects= someObjects;
	} 
	
    public RBStatus(int aCode)
    {
        this(aCode, null, EMPTY);
    }

	public RBStatus(int aCode, Throwable aThrowable)
	{
		this(aCode, aThrowable, EMPTY);
	}
	
    public RBStatus(int aCode, Object anObject)
    {
        this(aCode, null, new Object[] { anObject });
    }
    
    public RBStatus(int aCode, Object anObject1, Object anObject2)
    {
        this(aCode, null, new Object[] { anObject1, anObject2 });
    }

    public RBStatus(int aCode, Throwable aThrowable, Object anObject)
    {
        this(aCode, aThrowable, new Object[] { anObject });
    }

    public RBStatus(int aCode, Throwable aThrowable, Object anObject1, Object anObject2)
    {
        this(aCode, aThrowable, new Object[] { anObject1, anObject2 });
    }


    public RBStatus(int aCode, Object[] someObjects)
    {
        this(aCode, null, someObjects);
    }

    public Object[] getObjects() {
		return objects;
	}    

	/**
	 * Returns the message id associated with the status code.
	 * Codes must range between 0 and 99999.
	 * <p>
	 * This is the formula.
	 * <ol>
	 *   <li>9999: the error is internal, IPSBE9999
	 *   <li>Info: IPSBInnnn
	 *   <li>Warnings: IPSBWnnnn
	 *   <li>Errors: IPSBEnnnn
	 *   <li>ok: IPSB0nnnn
	 * </ol>
	 * where nnnn is the code modulo 1000, padded with zeros.
	 * 
	 * @return The message id
	 * @see #getMessage()
	 */
	public String getMessageID()
	{
		int code= getCode();
		// Codes outside 0 to 99999 throw an exception whenever a message ID is requested.
		if (code < 0)
			throw new IllegalArgumentException();
		if (code > 99999)
			throw new IllegalArgumentException();
		if (code == 9999)
			return "IPSBE9999";
			
		// The last three digits are padded to four places. For example, 3211 gives "0211", so the
		// ID is IPSBE0211.
		String zeroedNumber= "0000"+code%1000;
		String number= zeroedNumber.substring(zeroedNumber.length()-4);
		String letter= "0";
		
		int severity= getSeverity();
		// These numbers are the IStatus severity values INFO=1, WARNING=2 and ERROR=4. OK keeps
		// the letter "0".
		if (severity == 1)
			letter= "I";
		if (severity == 2)
			letter= "W";
		if (severity == 4)
			letter= "E";

		return "IPSB"+letter+number;
	}
	
	/**
	 * Returns the message text.
	 *
	 * @return The message
	 * @see #getMessageID()
	 */
	public String getMessage() {

		String message= "";
		
		// Command statuses join the text of every ISeriesMessage argument, one per line. Arguments
		// of any other type are skipped.
		if (isCommandStatus())
		{
			Object[] objects= getObjects(); // ISeriesMessages
			// If a command status was built with null arguments, this loop throws.
			for (int idx = 0; idx < objects.length; idx++)
			{
				if (objects[idx] instanceof ISeriesMessage)
				{
					ISeriesMessage iSeriesMessage = (ISeriesMessage)objects[idx];
					if (message.length() > 0)
						message+= "\n";
					message+= iSeriesMessage.getMessage();
				}
			}
		}
		else if (isImpromptu())
		{
			Object[] objects= getObjects();
			// An impromptu status uses its first argument as the whole message.
			if (objects != null && objects.length != 0)
				message= objects[0].toString();
			else
				message= "Data not found for impromptu status " + getCode();
		}
		else
		{
			// Every other status looks up its text by message ID. Any exception message is
			// appended on a new line.
			message= RBMessage.bind(getMessageID(), getObjects());
			Throwable t= getException();						
			if (t != null && t.getMessage()!= null)
				message+= "\n"+t.getMessage(); //$NON-NLS-1$
		}
		return message;
	}

	
	public boolean isCommandStatus() {
		int code= getCode();
		if (code == CODE_COMMAND_RUN)
			return true;
		if (code == CODE_COMMAND_INFO)
			return true;
		if (code == CODE_COMMAND_WARNING)
			return true;
		if (code == CODE_COMMAND_ERROR)
			return true;
		return false;
	}


	public boolean isImpromptu() {
		return getCode() == CODE_IMPROMPTU_ERROR;
	}

	public boolean isInfo() {
		return getSeverity() == INFO;
	}
	
	public boolean isWarning() {
		return getSeverity() == WARNING;
	}
	
	public boolean isError() {
		return getSeverity() == ERROR;
	}
    
    public String toString()
    {
        StringBuffer buf= new StringBuffer();
        buf.append("[code: "); //$NON-NLS-1$
        buf.append(getCode());
        buf.append("], [message: "); //$NON-NLS-1$
        // This calls getMessage, so toString is subject to the same exceptions for out-of-range
        // codes.
        buf.append(getMessage());
        buf.append("], [cause: "); //$NON-NLS-1$
        buf.append(getException());
        buf.append("]\n"); //$NON-NLS-1$
        return buf.toString();
    }

}
