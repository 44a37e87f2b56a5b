package com.ibm.etools.iseries.comm.interfaces;

/**
 * The option keys of the SQL syntax check (a key per option record).
 */
public interface IISeriesSQLSyntaxOptionConstants
{
	/** *NONE, *SYS or *SQL */
	public static final int KEY_NAMING_CONVENTION = 1;
	public static final int KEY_OPERATION = 2;
	public static final int KEY_HOST_STRINGS_DELIMITER = 3;
	public static final int KEY_SQL_STRINGS_DELIMITER = 4;
	public static final int KEY_DECIMAL_POINT = 5;
	public static final int KEY_LEFT_MARGIN = 6;
	public static final int KEY_RIGHT_MARGIN = 7;
	public static final int KEY_CCSID = 8;
	public static final int KEY_TARGET_RELEASE = 9;
}
