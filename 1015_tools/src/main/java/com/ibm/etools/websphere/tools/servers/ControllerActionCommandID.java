/*
 * Integer command codes grouped by tens: 0 for none, 1 for exit, then servlet engine (10s), name
 * server (20s), data sources (30s), applications (40s) and modules (50s). Within each group the
 * last digit picks the operation; for example, 41 is APPLICATION_STOP.
 */
package com.ibm.etools.websphere.tools.servers;

public interface ControllerActionCommandID
{
    public static final String copyright = "(c) Copyright IBM Corporation 2001.";
    public static final int NO_ACTION = 0;

    public static final int APPLICATION_EXIT = 1;

    public static final int START_SERVLET_ENGINE = 10;
    public static final int UNLOAD_SERVLET_ENGINE = 11;
    public static final int RESTART_SERVLET_ENGINE = 12;

    public static final int START_NAME_SERVER = 20;
    public static final int STOP_NAME_SERVER = 21;

    public static final int ADD_DATA_SOURCE = 30;
    public static final int REMOVE_DATA_SOURCE = 31;
    public static final int UPDATE_DATA_SOURCE = 32;
    public static final int UPDATE_DATASOURCELIST = 33;
    public static final int GET_DETAILS_DATA_SOURCE = 34;

    public static final int APPLICATION_START = 40;
    public static final int APPLICATION_STOP = 41;
    public static final int APPLICATION_RESTART = 42;

    public static final int MODULE_START = 50;
    public static final int MODULE_STOP = 51;
    public static final int MODULE_RESTART = 52;
}
