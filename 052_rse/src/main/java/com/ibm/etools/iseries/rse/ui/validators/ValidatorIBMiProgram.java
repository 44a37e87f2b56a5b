package com.ibm.etools.iseries.rse.ui.validators;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Validates a program (or service program) name: an IBM i object name of up to 10 characters.
 */
public class ValidatorIBMiProgram extends ValidatorIBMiObject
{
	public static final int MAX_PGMNAME_LENGTH = 10;

	public static ValidatorIBMiProgram DEFAULT_SINGLETON = new ValidatorIBMiProgram(false, false);
	public static ValidatorIBMiProgram DEFAULT_SINGLETON_SRVPGM = new ValidatorIBMiProgram(false, false, true);

	private boolean serviceProgram;

	public ValidatorIBMiProgram()
	{
		this(false, true);
	}

	public ValidatorIBMiProgram(boolean isEmptyAllowed, boolean isGenericAllowed)
	{
		this(isEmptyAllowed, isGenericAllowed, false);
	}

	public ValidatorIBMiProgram(boolean isEmptyAllowed, boolean isGenericAllowed, boolean serviceProgram)
	{
		super(isEmptyAllowed, isGenericAllowed);
		this.serviceProgram = serviceProgram;
		maxLength = MAX_PGMNAME_LENGTH;
		msg_Empty = getEmptyMessage();
		msg_Invalid = getInvalidMessage(null);
	}

	/** Only service programs are valid names here; the messages name service programs. */
	public void setOnlyServicePrograms() { setServiceProgram(true); }
	/** Programs and service programs are both valid here; the messages name programs. */
	public void setAllowServicePrograms() { setServiceProgram(false); }
	private void setServiceProgram(boolean srv) { serviceProgram = srv; msg_Empty = getEmptyMessage(); msg_Invalid = getInvalidMessage(null); }

	public SystemMessage getInvalidMessage(String substitutionString)
	{
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", serviceProgram ? "EVFF1070" : "EVFF1068", 4, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				serviceProgram ? IBMiUIResources.MSG_SRVPGMNAME_NOTVALID : IBMiUIResources.MSG_PGMNAME_NOTVALID,
				serviceProgram ? IBMiUIResources.MSG_SRVPGMNAME_NOTVALID_DETAILS : IBMiUIResources.MSG_PGMNAME_NOTVALID_DETAILS);
	}

	public SystemMessage getEmptyMessage()
	{
		return new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", serviceProgram ? "EVFF1069" : "EVFF1067", 4, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				serviceProgram ? IBMiUIResources.MSG_SRVPGMNAME_EMPTY : IBMiUIResources.MSG_PGMNAME_EMPTY,
				serviceProgram ? IBMiUIResources.MSG_SRVPGMNAME_EMPTY_DETAILS : IBMiUIResources.MSG_PGMNAME_EMPTY_DETAILS);
	}
}
