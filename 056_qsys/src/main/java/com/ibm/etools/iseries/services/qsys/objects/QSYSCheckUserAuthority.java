package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.etools.iseries.comm.ISeriesAbstractRetrieveAPIProcessor;

import java.util.StringTokenizer;

/**
 * Checks whether a user (or *CURRENT) has authorities to an object through the QSYCUSRA host API
 * (check user authority to an object).
 */
public class QSYSCheckUserAuthority extends ISeriesAbstractRetrieveAPIProcessor
{
	private static final String HOST_API = "QSYCUSRA";
	private static final String HOST_API_PATH = "/QSYS.LIB/QSYCUSRA.PGM";

	private final String user;
	private final String library;
	private final String object;
	private final String objectType;

	public QSYSCheckUserAuthority(AS400 system, String user, String library, String object, String objectType)
	{
		super(system);
		this.user = user;
		this.library = library;
		this.object = object;
		this.objectType = objectType;
	}

	/**
	 * Whether the user has every authority of the list (blank separated, e.g. "*OBJOPR *READ", or
	 * one of *ALL, *CHANGE, *USE, *EXCLUDE).
	 */
	public boolean checkAuthority(String authorityList) throws Exception
	{
		StringTokenizer tokens = new StringTokenizer(authorityList == null ? "" : authorityList);
		int count = tokens.countTokens();
		if (count == 0)
			throw new IllegalArgumentException("No authority to check");
		StringBuffer authorities = new StringBuffer();
		while (tokens.hasMoreTokens())
			authorities.append(padString(tokens.nextToken().toUpperCase(), 10));

		ProgramParameter[] parms = new ProgramParameter[8];
		parms[0] = new ProgramParameter(1);
		parms[1] = new ProgramParameter(text(user, 10));
		parms[2] = new ProgramParameter(text(padString(object, 10) + padString(library, 10), 20));
		parms[3] = new ProgramParameter(text(objectType, 10));
		parms[4] = new ProgramParameter(text(authorities.toString(), 10 * count));
		parms[5] = new ProgramParameter(bin4.toBytes(count));
		parms[6] = new ProgramParameter(bin4.toBytes(0)); // call level: the caller
		parms[7] = errorCodeParameter();
		byte[] result = callRetrieveAPI(HOST_API, HOST_API_PATH, parms, 0);
		checkErrorCode();
		return "Y".equals(text(result, 0, 1));
	}
}
