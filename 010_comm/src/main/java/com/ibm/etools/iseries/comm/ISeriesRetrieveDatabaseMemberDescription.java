/*
 * Builds a member definition from one call to a host retrieve API. The parameters give the
 * receiver size, the format, a 20-character qualified name with the file before the library, the
 * member and a no-overrides flag. Once the error code is checked, fixed offsets in the returned
 * buffer yield four 13-character time stamps and two 4-byte record counts.
 */
package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostMemberDefinition;

/**
 * Retrieves the description of a database file member (time stamps and record counts) through the
 * QUSRMBRD host API, format MBRD0200.
 */
public class ISeriesRetrieveDatabaseMemberDescription extends ISeriesAbstractRetrieveAPIProcessor
{
	private static final String HOST_API = "QUSRMBRD";
	private static final String HOST_API_PATH = "/QSYS.LIB/QUSRMBRD.PGM";
	/**
	 * The buffer must reach past the last field read: the restore stamp ends at 186 + 13 = 199,
	 * well inside 266.
	 */
	private static final int RECEIVER_LENGTH = 266;

	// MBRD0200 offsets
	private static final int CREATION_TIME = 58;
	private static final int RECORDS = 140;
	private static final int DELETED_RECORDS = 144;
	private static final int CHANGE_TIME = 160;
	private static final int SAVE_TIME = 173;
	private static final int RESTORE_TIME = 186;
	/**
	 * Each of the four time stamps is read as this many characters of text.
	 */
	private static final int TIME_STAMP_LENGTH = 13;

	public ISeriesRetrieveDatabaseMemberDescription(AS400 system)
	{
		super(system);
	}

	/** The description of member (a name, *FIRST or *LAST) of library/file. */
	public ISeriesHostMemberDefinition retrieveMemberDefinition(String library, String file, String member) throws Exception
	{
		ProgramParameter[] parms = new ProgramParameter[7];
		parms[0] = new ProgramParameter(RECEIVER_LENGTH);
		parms[1] = new ProgramParameter(bin4.toBytes(RECEIVER_LENGTH));
		parms[2] = new ProgramParameter(text("MBRD0200", 8));
		// The file name must come first and the library second in this combined 20-character name.
		parms[3] = new ProgramParameter(text(padString(file, 10) + padString(library, 10), 20));
		parms[4] = new ProgramParameter(text(member, 10));
		parms[5] = new ProgramParameter(text("0", 1)); // no overrides
		parms[6] = errorCodeParameter();
		byte[] data = callRetrieveAPI(HOST_API, HOST_API_PATH, parms, 0);
		// The error check runs before any parsing, so a failed call throws instead of yielding
		// fields decoded from an unfilled buffer.
		checkErrorCode();

		ISeriesHostMemberDefinition definition = new ISeriesHostMemberDefinition();
		definition.setCreationTimeStamp(text(data, CREATION_TIME, TIME_STAMP_LENGTH));
		definition.setChangeTimeStamp(text(data, CHANGE_TIME, TIME_STAMP_LENGTH));
		definition.setSaveTimeStamp(text(data, SAVE_TIME, TIME_STAMP_LENGTH));
		definition.setRestoreTimeStamp(text(data, RESTORE_TIME, TIME_STAMP_LENGTH));
		// The record counts are 4-byte binary values, unlike the text time stamps.
		definition.setNumberOfRecords(bin4.toInt(data, RECORDS));
		definition.setNumberOfDeleted(bin4.toInt(data, DELETED_RECORDS));
		return definition;
	}
}
