package com.ibm.as400ad.webfacing.common;

/**
 * Version of the WebFacing conversion tooling: version/release/modification, service pack and the
 * date stamp that converted files and projects record (compared as text: a later stamp is greater).
 * Written for the tooling (no part holds it); values follow the runtime's version
 * (com.ibm.etools.iseries.webfacing.runtime.Version, 7.1.0.1 of 2008-08-15).
 */
public class Version
{
	/** Version tag used in the names of migration logs and backups. */
	public static final String JSVersion = "V7R1M0";

	private static final int VERSION_NO = 7;
	private static final int RELEASE_NO = 1;
	private static final int MODIFICATION_NO = 0;
	private static final int SP_NO = 1;
	/** Sub-level of the service pack; '`' means none. */
	private static final char SUB_SP_NO = '`';
	private static final String DT_STAMP = "20080815155502";

	public static String getDTStamp()
	{
		return DT_STAMP;
	}

	public static int getVersionNo()
	{
		return VERSION_NO;
	}

	public static int getReleaseNo()
	{
		return RELEASE_NO;
	}

	public static int getModificationNo()
	{
		return MODIFICATION_NO;
	}

	public static int getSPNo()
	{
		return SP_NO;
	}

	public static char getSubSPNo()
	{
		return SUB_SP_NO;
	}
}
