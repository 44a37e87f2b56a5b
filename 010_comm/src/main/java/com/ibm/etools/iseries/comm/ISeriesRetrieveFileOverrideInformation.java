package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.etools.iseries.comm.interfaces.ISeriesFileOverrideInformation;

/**
 * Retrieves where the overrides in effect in the server job lead a file name, through the QDMRTVFO
 * host API, format RTFO0100.
 */
public class ISeriesRetrieveFileOverrideInformation extends ISeriesAbstractRetrieveAPIProcessor
{
	private static final String HOST_API = "QDMRTVFO";
	private static final String HOST_API_PATH = "/QSYS.LIB/QDMRTVFO.PGM";
	private static final int RECEIVER_LENGTH = 38;

	// RTFO0100 offsets
	private static final int FILE = 8;
	private static final int LIBRARY = 18;
	private static final int MEMBER = 28;

	public ISeriesRetrieveFileOverrideInformation(AS400 system)
	{
		super(system);
	}

	/** The file, library and member the name leads to (the name itself when not overridden). */
	public ISeriesFileOverrideInformation retrieveFileOverride(String fileName) throws Exception
	{
		if (fileName == null || fileName.trim().length() == 0 || fileName.trim().length() > 10)
			throw new IllegalArgumentException("Not a file name: " + fileName);
		ProgramParameter[] parms = new ProgramParameter[6];
		parms[0] = new ProgramParameter(RECEIVER_LENGTH);
		parms[1] = new ProgramParameter(bin4.toBytes(RECEIVER_LENGTH));
		parms[2] = new ProgramParameter(text("RTFO0100", 8));
		parms[3] = new ProgramParameter(text(fileName.toUpperCase(), 10));
		parms[4] = new ProgramParameter(text("*", 10)); // call level: the job's current one
		parms[5] = errorCodeParameter();
		byte[] data = callRetrieveAPI(HOST_API, HOST_API_PATH, parms, 0);
		checkErrorCode();

		ISeriesFileOverrideInformation override = new ISeriesFileOverrideInformation();
		override.setFileName(text(data, FILE, 10));
		override.setLibrary(text(data, LIBRARY, 10));
		override.setMember(text(data, MEMBER, 10));
		return override;
	}
}
