package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ProgramParameter;

/**
 * Reads the name of the auxiliary storage pool group of the server job through the QWCRASPJ host
 * API (retrieve ASP group information of a job), format ASPJ0100.
 */
public class ISeriesRetreiveASPGroupName extends ISeriesAbstractRetrieveAPIProcessor
{
	private static final String HOST_API = "QWCRASPJ";
	private static final String HOST_API_PATH = "/QSYS.LIB/QWCRASPJ.PGM";
	private static final int RECEIVER_LENGTH = 18;
	private static final int ASP_GROUP = 8;

	public ISeriesRetreiveASPGroupName(AS400 system)
	{
		super(system);
	}

	/** The job's ASP group, or null when it has none (*NONE). */
	public String getASPGroupName() throws Exception
	{
		ProgramParameter[] parms = new ProgramParameter[4];
		parms[0] = new ProgramParameter(RECEIVER_LENGTH);
		parms[1] = new ProgramParameter(bin4.toBytes(RECEIVER_LENGTH));
		parms[2] = new ProgramParameter(text("ASPJ0100", 8));
		parms[3] = errorCodeParameter();
		byte[] data = callRetrieveAPI(HOST_API, HOST_API_PATH, parms, 0);
		checkErrorCode();
		String name = text(data, ASP_GROUP, 10);
		return name.length() == 0 || "*NONE".equals(name) ? null : name;
	}
}
