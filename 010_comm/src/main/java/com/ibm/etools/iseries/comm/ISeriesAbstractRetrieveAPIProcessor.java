package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;

/**
 * A host API that answers in a receiver variable (not a user space): the call is made with the
 * parameters its subclass builds from its inputs; a failed call throws the first host message (or
 * the API's error code) as an ISeriesAPIErrorCodeException.
 */
public abstract class ISeriesAbstractRetrieveAPIProcessor extends ISeriesAbstractHostAPIProcessor
{
	protected final AS400Bin4 bin4 = new AS400Bin4();

	public ISeriesAbstractRetrieveAPIProcessor(AS400 system)
	{
		super(system);
	}

	/** Calls the program (e.g. /QSYS.LIB/QUSRMBRD.PGM) and returns the output of the parameter at receiverIndex. */
	protected byte[] callRetrieveAPI(String apiName, String programPath, ProgramParameter[] parms, int receiverIndex) throws Exception
	{
		ProgramCall pgm = new ProgramCall(getSystem(), programPath, parms);
		if (!pgm.run())
		{
			logHostMessages(pgm, apiName);
			AS400Message[] msgs = pgm.getMessageList();
			if (msgs != null && msgs.length > 0)
				throw new ISeriesAPIErrorCodeException(msgs[0].getID(), msgs[0].getText());
			throw new Exception("Error running host API " + apiName);
		}
		return parms[receiverIndex].getOutputData();
	}

	/** The error code parameter; a reported error is thrown after the call. */
	protected ProgramParameter errorCodeParameter()
	{
		return getErrorCodeStructure().getInputProgramParameter();
	}

	/** Throws the error the API reported in its error code parameter, if any. */
	protected void checkErrorCode() throws ISeriesAPIErrorCodeException
	{
		String error = getErrorCodeStructure().getReturnedError();
		if (error != null)
			throw new ISeriesAPIErrorCodeException(error);
	}

	/** Text of a fixed length (blank padded or cut), as host bytes. */
	protected byte[] text(String value, int length)
	{
		return new AS400Text(length, getSystem()).toBytes(padString(value == null ? "" : value, length));
	}

	protected String text(byte[] data, int offset, int length)
	{
		return ((String) new AS400Text(length, getSystem()).toObject(data, offset)).trim();
	}
}
