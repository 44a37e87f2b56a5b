package com.ibm.etools.systems.as400cmdsubsys;

import org.eclipse.swt.widgets.Shell;

/** Runs CL commands on the host of a connection. */
public interface CmdSubSystem
{
    /** Run immediately (in the connection's job). */
    int RUN_IMMEDIATE = 0;
    /** Submit to batch. */
    int RUN_BATCH = 1;

    /** @return the messages the command left (ISeriesMessage objects) */
    Object[] runCommand(String command, Shell shell, int type) throws Exception;
}
