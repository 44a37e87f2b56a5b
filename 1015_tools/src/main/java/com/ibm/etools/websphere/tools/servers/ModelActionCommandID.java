/*
 * Integer codes carried by ModelActionEvent to say what a model reported. They are grouped by
 * tens: servlet engine 10-17, name server 20-23, server 30-35, application 40-47, module 50-57.
 * Listeners compare getActionCommandID against these values, so each code must stay unique within
 * this interface.
 */
package com.ibm.etools.websphere.tools.servers;

public interface ModelActionCommandID
{
    public static final String copyright = "(c) Copyright IBM Corporation 2001.";
    public static final int NO_ACTION = 0;
    // Servlet engine related commands
    public static final int STARTING_SERVLET_ENGINE = 10;
    public static final int UNLOADING_SERVLET_ENGINE = 11;
    public static final int RESTARTING_SERVLET_ENGINE = 12;
    public static final int STARTED_SERVLET_ENGINE = 13;
    public static final int UNLOADED_SERVLET_ENGINE = 14;
    public static final int RESTARTED_SERVLET_ENGINE = 15;
    public static final int CANNOT_START_SERVLET_ENGINE = 16;
    public static final int CANNOT_STOP_SERVLET_ENGINE = 17;
    // Name Server related commands
    public static final int STARTING_NAME_SERVER = 20;
    public static final int STOPPING_NAME_SERVER = 21;
    public static final int STARTED_NAME_SERVER = 22;
    public static final int STOPPED_NAME_SERVER = 23;
    // Server related commands
    public static final int SERVER_STARTED = 30;
    public static final int SERVER_STOPPED = 31;
    public static final int CANNOT_START_SERVER = 32;
    public static final int CANNOT_STOP_SERVER = 33;
    public static final int SERVER_IS_KILLED = 34;
    public static final int CANNOT_KILL_SERVER = 35;
    // Application related commands
    public static final int APPLICATION_STARTED = 40;
    public static final int APPLICATION_STOPPED = 41;
    public static final int CANNOT_START_APPLICATION = 42;
    public static final int CANNOT_STOP_APPLICATION = 43;
    public static final int CANNOT_RESTART_APPLICATION = 44;
    public static final int STARTING_APPLICATION = 45;
    public static final int STOPPING_APPLICATION = 46;
    public static final int RESTARTING_APPLICATION = 47;
    // Module related commands
    public static final int MODULE_STARTED = 50;
    public static final int MODULE_STOPPED = 51;
    public static final int CANNOT_START_MODULE = 52;
    public static final int CANNOT_STOP_MODULE = 53;
    public static final int CANNOT_RESTART_MODULE = 54;
    public static final int STARTING_MODULE = 55;
    public static final int STOPPING_MODULE = 56;
    public static final int RESTARTING_MODULE = 57;
}
