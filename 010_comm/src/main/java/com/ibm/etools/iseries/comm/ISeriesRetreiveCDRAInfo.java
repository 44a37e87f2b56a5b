package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ProgramParameter;

/**
 * Reads the character data representation (CDRA) facts of a CCSID through the QTQGESP host API
 * (get encoding scheme, character set and code page elements).
 */
public class ISeriesRetreiveCDRAInfo extends ISeriesAbstractRetrieveAPIProcessor
{
	private static final String HOST_API = "QTQGESP";
	private static final String HOST_API_PATH = "/QSYS.LIB/QTQGESP.PGM";
	private static final int PAIRS = 8;

	public ISeriesRetreiveCDRAInfo(AS400 system)
	{
		super(system);
	}

	/** The encoding scheme id of the CCSID (e.g. 0x1100 single-byte EBCDIC). */
	public int getEncodingScheme(int ccsid) throws Exception
	{
		if (ccsid <= 0 || ccsid > 65535)
			throw new IllegalArgumentException("Not a CCSID: " + ccsid);
		ProgramParameter[] parms = new ProgramParameter[6];
		parms[0] = new ProgramParameter(bin4.toBytes(ccsid));
		parms[1] = new ProgramParameter(bin4.toBytes(PAIRS * 8));
		parms[2] = new ProgramParameter(4);
		parms[3] = new ProgramParameter(4);
		parms[4] = new ProgramParameter(PAIRS * 8);
		parms[5] = new ProgramParameter(12); // feedback
		byte[] es = callRetrieveAPI(HOST_API, HOST_API_PATH, parms, 3);
		byte[] feedback = parms[5].getOutputData();
		if (feedback != null && bin4.toInt(feedback, 0) != 0)
			throw new ISeriesAPIErrorCodeException("CCSID " + ccsid + " is not known to the system");
		return bin4.toInt(es, 0);
	}
}
