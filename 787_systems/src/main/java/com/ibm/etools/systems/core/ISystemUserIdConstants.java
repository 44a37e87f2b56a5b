package com.ibm.etools.systems.core;

/**
 * Where a user id is kept: on the subsystem, on its connection, as the default of the system
 * type, or as the overall default.
 */
public interface ISystemUserIdConstants {
	public static final int USERID_LOCATION_NOTSET = 0;
	public static final int USERID_LOCATION_SUBSYSTEM = 1;
	public static final int USERID_LOCATION_CONNECTION = 2;
	public static final int USERID_LOCATION_DEFAULT_SYSTEMTYPE = 3;
	public static final int USERID_LOCATION_DEFAULT_OVERALL = 4;
}
